package com.example.mymod;

import com.example.mymod.config.ModConfig;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWNativeX11;

/**
 * The game as the start runs it (stand-in client, mixins applied by the agent, the mod's entrypoint),
 * started once in the test run directory, and driven with xdotool on its window.
 */
final class Game {
    static final Path RUN = Paths.get("").toAbsolutePath();
    static final Path CONFIG = RUN.resolve("config/mymod/config.json");
    /** The [host] lines and the rest of stdout since the last reset. */
    static final List<String> LOG = Collections.synchronizedList(new ArrayList<>());
    /** What the start logged. */
    static List<String> startLog;
    static class_310 mc;
    static String defaults;
    static long wid;

    private Game() {}

    static class_310 start() {
        if (mc != null) return mc;
        System.setOut(new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                LOG.add(line);
                super.println(line);
            }
        });
        for (String dir : new String[] {"config", "resourcepacks", "screenshots"}) delete(RUN.resolve(dir));
        mc = class_310.launch(RUN.toFile());
        defaults = read(CONFIG);
        startLog = List.copyOf(LOG);
        wid = GLFWNativeX11.glfwGetX11Window(mc.method_22683().method_4490());
        return mc;
    }

    /** A fresh world, no screen open, the default config drawn once, and an empty log. */
    static class_310 reset() {
        start();
        mc.enterWorld();
        try {
            Files.writeString(CONFIG, defaults);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ModConfig.get().load();
        settle();
        mc.method_1574();
        mc.render(1.0f);
        LOG.clear();
        return mc;
    }

    /** Presses and releases a key (an xdotool key name), with a tick while it is held and after. */
    static void press(String key) {
        keyDown(key);
        keyUp(key);
    }

    static void keyDown(String key) {
        xdotool("keydown", "--window", String.valueOf(wid), key);
        settle();
        mc.method_1574();
    }

    static void keyUp(String key) {
        xdotool("keyup", "--window", String.valueOf(wid), key);
        settle();
        mc.method_1574();
    }

    /** Clicks (button 1 left, 3 right, 4/5 scroll) at window coordinates, then ticks. */
    static void click(int x, int y, int button) {
        xdotool("mousemove", "--window", String.valueOf(wid), String.valueOf(x), String.valueOf(y), "click", String.valueOf(button));
        settle();
        mc.method_1574();
    }

    /** Drags with the left button from one window point to another, drawing a frame on the way. */
    static void drag(int fromX, int fromY, int toX, int toY) {
        xdotool("mousemove", "--window", String.valueOf(wid), String.valueOf(fromX), String.valueOf(fromY), "mousedown", "1");
        settle();
        xdotool("mousemove", "--window", String.valueOf(wid), String.valueOf(toX), String.valueOf(toY));
        settle();
        mc.render(1.0f);
        xdotool("mouseup", "1");
        settle();
    }

    /** The modules' flags in the hub's row order. */
    static List<BooleanSupplier> moduleFlags() {
        ModConfig config = ModConfig.get();
        return List.of(config::isTexturePackManagerEnabled, config::isArmorHudEnabled,
            config::isHitboxesEnabled, config::isCoordinatesEnabled, config::isSaturationEnabled,
            config::isFullbrightEnabled, config::isHitColourEnabled, config::isZoomEnabled);
    }

    static void type(String text) {
        xdotool("type", "--window", String.valueOf(wid), text);
        settle();
    }

    /** Runs xdotool with these arguments, e.g. a drag: "mousedown", "1". */
    static void xdotool(String... args) {
        List<String> command = new ArrayList<>(List.of("xdotool"));
        command.addAll(List.of(args));
        try {
            if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) throw new IllegalStateException("failed: " + command);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the window's pending input to the game. */
    static void settle() {
        long end = System.currentTimeMillis() + 120;
        while (System.currentTimeMillis() < end) {
            GLFW.glfwPollEvents();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Draws one frame and returns the texts on it. */
    static List<String> frame() {
        mc.render(1.0f);
        return mc.lastTexts();
    }

    static boolean logged(String line) {
        return LOG.contains("[host] " + line);
    }

    /**
     * resourcepacks/: folder "alpha" (pack.mcmeta "Alpha Pack", pack.png), folder "gamma" (no
     * pack.mcmeta), "beta.zip" (pack.png) and a file that is no pack.
     */
    static void makePacks() {
        Path dir = RUN.resolve("resourcepacks");
        delete(dir);
        try {
            Files.createDirectories(dir.resolve("alpha"));
            Files.createDirectories(dir.resolve("gamma"));
            Files.writeString(dir.resolve("alpha/pack.mcmeta"), "{\"pack\": {\"description\": \"Alpha Pack\", \"pack_format\": 46}}");
            Files.write(dir.resolve("alpha/pack.png"), png());
            Files.writeString(dir.resolve("notes.txt"), "not a pack");
            try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(dir.resolve("beta.zip")))) {
                zip.putNextEntry(new ZipEntry("pack.png"));
                zip.write(png());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }

    static String read(Path path) {
        try {
            return Files.readString(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void delete(Path path) {
        if (!Files.exists(path)) return;
        try (Stream<Path> walk = Files.walk(path)) {
            for (Path p : walk.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
