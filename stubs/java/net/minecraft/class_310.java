// Stand-in for Minecraft's client (class_310): the window and its input, the world, the screens, the
// 20 ticks a second and the frames. It runs the members the mod calls and the game loop around them.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.main.Main;
import org.lwjgl.glfw.GLFW;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_437 field_1755;
    public class_239 field_1765;
    public final class_327 field_1772 = new class_327();
    public final File field_1697;
    public final class_315 field_1690 = new class_315();
    public final class_757 field_1773 = new class_757();
    public final class_329 field_1705 = new class_329();
    public final class_312 field_1729 = new class_312(this);
    public final class_309 field_1774 = new class_309(this);
    public final List<class_1297> entities = new ArrayList<>();
    public boolean showHitboxes;
    private final class_1041 window = new class_1041();
    private final class_3300 resourceManager = new class_3300();
    private final class_1060 textureManager = new class_1060();
    private final class_3283 packManager;
    private final class_12155 hitboxRenderer = new class_12155();
    private final class_4184 camera = new class_4184();
    private BufferedImage lastFrame;
    private List<String> lastTexts = List.of();
    private float lastFov = Float.NaN;
    private List<String> lastGizmos = List.of();
    private long lastClickTime;

    private class_310(File runDirectory) {
        instance = this;
        field_1697 = runDirectory;
        packManager = new class_3283(new File(runDirectory, "resourcepacks"));
        long handle = window.method_4490();
        GLFW.glfwSetKeyCallback(handle, (w, key, scancode, action, mods) -> {
            // Only presses reach onKey; the game also passes key repeats and releases to the
            // screen.
            if (action == GLFW.GLFW_PRESS) onKey(key, scancode, mods);
        });
        GLFW.glfwSetCharCallback(handle, (w, codepoint) -> {
            if (field_1755 != null) field_1755.method_25400((char) codepoint);
        });
        GLFW.glfwSetMouseButtonCallback(handle, (w, button, action, mods) -> onMouseButton(button, action));
        GLFW.glfwSetCursorPosCallback(handle, (w, x, y) -> {
            field_1729.x = x;
            field_1729.y = y;
            // Only a left-button drag reaches the screen here; the game drags with whichever
            // button is held.
            if (field_1755 != null && GLFW.glfwGetMouseButton(w, 0) == GLFW.GLFW_PRESS) {
                field_1755.method_25403(new class_11909(x, y, 0));
            }
        });
        GLFW.glfwSetScrollCallback(handle, (w, h, v) -> field_1729.method_1598(w, h, v));
    }

    /** What Fabric Loader and the game do on start: build the client, run the mods' client entrypoints, show the title screen. */
    public static class_310 launch(File runDirectory) {
        class_310 client = new class_310(runDirectory);
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
            Main.log("entrypoint ran: " + mod.getClass().getName());
        }
        client.method_1507(new class_442());
        return client;
    }

    public static class_310 method_1551() { return instance; }
    public class_1041 method_22683() { return window; }
    public class_3300 method_1478() { return resourceManager; }
    public class_1060 method_1531() { return textureManager; }
    public class_3283 method_1520() { return packManager; }

    /** Calls method_25432 on the old screen, then builds the new one. With no world, null shows the title screen. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        // The game also opens a death screen here for a dead player.
        if (screen == null && field_1724 == null) screen = new class_442();
        field_1755 = screen;
        // Screens get the raw 854x480 size, and clicks use raw pixels; the game gives screens the
        // window's scaled GUI size.
        if (screen != null) screen.init(this, class_1041.WIDTH, class_1041.HEIGHT);
        Main.log("screen: " + (screen == null ? "none (in world)" : screen.getClass().getName()));
    }

    /** The player at (100.5, 64, -200.5) facing south in diamond armour, a pig riding a minecart under the crosshair. */
    public void enterWorld() {
        field_1724 = new class_746(100.5, 64, -200.5);
        field_1724.equip(class_1304.field_6169, class_1802.field_8805, 0);
        field_1724.equip(class_1304.field_6174, class_1802.field_8058, 400);
        field_1724.equip(class_1304.field_6166, class_1802.field_8285, 300);
        class_1297 minecart = new class_1297(100.5, 64, -197.5, 0.98f, 0.7f, 0.595f);
        class_1309 pig = new class_1309(100.5, 64, -197.5, 0.9f, 0.9f, 0.765f);
        pig.startRiding(minecart);
        entities.clear();
        entities.addAll(List.of(field_1724, minecart, pig));
        field_1765 = new class_3966(pig);
        method_1507(null);
    }

    private void onKey(int key, int scancode, int mods) {
        long handle = window.method_4490();
        if (key == GLFW.GLFW_KEY_F2) {
            screenshot();
        } else if (key == GLFW.GLFW_KEY_B && GLFW.glfwGetKey(handle, GLFW.GLFW_KEY_F3) == GLFW.GLFW_PRESS) {
            showHitboxes = !showHitboxes;
            Main.log("entity hitboxes: " + (showHitboxes ? "on" : "off"));
        } else if (field_1755 != null) {
            field_1755.method_25404(new class_11908(key, scancode, mods));
        } else if (field_1724 != null && (key == GLFW.GLFW_KEY_LEFT || key == GLFW.GLFW_KEY_RIGHT)) {
            // Arrow keys turn the player 90 degrees here; the game turns with the mouse.
            field_1724.turn(key == GLFW.GLFW_KEY_LEFT ? -90 : 90);
        }
    }

    private void onMouseButton(int button, int action) {
        // With no screen open a click does nothing here; in the game it attacks, uses or picks a
        // block.
        if (field_1755 == null) return;
        class_11909 click = new class_11909(field_1729.x, field_1729.y, button);
        if (action == GLFW.GLFW_PRESS) {
            long now = System.currentTimeMillis();
            boolean doubleClick = now - lastClickTime < 250;
            lastClickTime = now;
            field_1755.method_25402(click, doubleClick);
        } else {
            field_1755.method_25406(click);
        }
    }

    /** One tick: the open screen, the lightmap and, with no screen open, walking (W/A/S/D). */
    public void method_1574() {
        if (field_1755 != null) field_1755.method_25393();
        field_1773.method_22974().method_3314();
        if (field_1724 == null) return;
        field_1724.startTick();
        if (field_1755 != null) return;
        long handle = window.method_4490();
        double rad = Math.toRadians(field_1724.method_36454());
        double forward = key(handle, GLFW.GLFW_KEY_W) - key(handle, GLFW.GLFW_KEY_S);
        double left = key(handle, GLFW.GLFW_KEY_A) - key(handle, GLFW.GLFW_KEY_D);
        if (forward != 0 || left != 0) {
            field_1724.walk(-Math.sin(rad) * forward + Math.cos(rad) * left, Math.cos(rad) * forward + Math.sin(rad) * left);
        }
    }

    private static int key(long handle, int key) {
        return GLFW.glfwGetKey(handle, key) == GLFW.GLFW_PRESS ? 1 : 0;
    }

    /** One frame: FOV, lightmap, overlay, hitboxes (F3+B), then the HUD and the open screen. */
    public void render(float tickDelta) {
        float fov = field_1773.method_3196(camera, tickDelta, true);
        if (fov != lastFov) Main.log("fov: " + fov);
        lastFov = fov;
        class_765 lightmap = field_1773.method_22974();
        lightmap.method_3313(tickDelta);
        field_1773.method_22975().method_76037();

        class_12180.drawn.clear();
        if (showHitboxes && field_1724 != null) {
            for (class_1297 entity : entities) hitboxRenderer.method_75432(entity, tickDelta, false);
        }
        if (!class_12180.drawn.equals(lastGizmos)) Main.log("hitbox gizmos: " + class_12180.drawn);
        lastGizmos = List.copyOf(class_12180.drawn);

        BufferedImage frame = new BufferedImage(class_1041.WIDTH, class_1041.HEIGHT, BufferedImage.TYPE_INT_ARGB);
        class_332 context = new class_332(this, frame);
        if (field_1724 != null) {
            int light = (int) (255 * lightmap.brightness());
            // No world is drawn: the screen is one fill tinted by the lightmap's brightness.
            context.method_25294(0, 0, class_1041.WIDTH, class_1041.HEIGHT, 0xFF000000 | (light / 3) << 16 | (light / 2) << 8 | light);
            field_1705.method_1753(context, new class_9779(tickDelta));
        }
        if (field_1755 != null) field_1755.method_25394(context, (int) field_1729.x, (int) field_1729.y, tickDelta);
        lastFrame = frame;
        lastTexts = context.texts;
    }

    /** The last frame drawn and the texts on it, as a user would see them. */
    public BufferedImage lastFrame() { return lastFrame; }
    public List<String> lastTexts() { return lastTexts; }

    private void screenshot() {
        File dir = new File(field_1697, "screenshots");
        dir.mkdirs();
        // Screenshots are named by count here; the game names them by date and time.
        File file = new File(dir, (dir.list().length + 1) + ".png");
        try {
            ImageIO.write(lastFrame, "png", file);
            Main.log("screenshot: screenshots/" + file.getName());
        } catch (IOException e) {
            Main.log("screenshot failed: " + e);
        }
    }

    /** Runs until the window is closed: input, 20 ticks a second, about 30 frames a second. */
    public void method_1514() {
        long handle = window.method_4490();
        long nextTick = System.nanoTime();
        while (!GLFW.glfwWindowShouldClose(handle)) {
            GLFW.glfwPollEvents();
            long now = System.nanoTime();
            while (now >= nextTick) {
                method_1574();
                nextTick += 50_000_000L;
            }
            render(1.0f - (nextTick - now) / 50_000_000f);
            try {
                // A fixed 30 ms sleep sets the frame rate, not the game's frame limit or vsync.
                Thread.sleep(30);
            } catch (InterruptedException e) {
                break;
            }
        }
        GLFW.glfwDestroyWindow(handle);
        GLFW.glfwTerminate();
    }
}
