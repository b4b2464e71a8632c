/*
 * Settings page for the hitbox and target-highlight options, laid out as one centred column of
 * buttons with a line-width slider. Each widget reads its state from ModConfig.get() when
 * rebuildUI builds it. Each button click writes the new value, saves at once and calls rebuildUI
 * again, so the labels show the new state. The keybind row sets waitingForKey, and method_25404
 * then takes the next key press as the new binding.
 */
package com.example.mymod.screen;

import com.example.mymod.MyMod;
import com.example.mymod.config.ModConfig;

import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class HitboxSettingsScreen extends class_437 {

    private static final int PANEL_W = 260;
    private static final int ROW_H = 22;
    private static final int SLIDER_H = 20;
    private static final int GAP = 4;

    private final class_437 parent;
    /**
     * Non-null only while a keybind capture is pending. It names the binding the next key press
     * will set, and rebuildUI checks it to show a prompt in place of that row's label.
     */
    private String waitingForKey = null;

    public HitboxSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Hitbox Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        rebuildUI();
    }

    private void rebuildUI() {
        method_37067();
        ModConfig config = ModConfig.get();

        // The column is centred, so a width of 480 gives px = 110. Rows advance 26 px, with 4 more
        // between groups: Back at 40, hitbox toggle at 70, view line at 96, slider at 122, colour
        // at 146, highlight toggle at 176, highlight colour at 202 and keybind at 232.
        int px = (this.field_22789 - PANEL_W) / 2;
        int y = 40;

        method_37063(class_4185.method_46430(class_2561.method_43470("\u2190 Back"), btn -> {
            class_310.method_1551().method_1507(parent);
        }).method_46433(px, y).method_46437(60, ROW_H).method_46431());
        y += ROW_H + GAP + 4;

        String hbEnabled = config.isHitboxesEnabled() ? "\u00a7aEnabled" : "\u00a7cDisabled";
        method_37063(class_4185.method_46430(class_2561.method_43470("Hitboxes: " + hbEnabled), btn -> {
            config.setHitboxesEnabled(!config.isHitboxesEnabled());
            config.save();
            rebuildUI();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
        y += ROW_H + GAP;

        String removeLine = config.isHitboxRemoveViewLine() ? "\u00a7aON" : "\u00a7cOFF";
        method_37063(class_4185.method_46430(class_2561.method_43470("Remove View Line: " + removeLine), btn -> {
            config.setHitboxRemoveViewLine(!config.isHitboxRemoveViewLine());
            config.save();
            rebuildUI();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
        y += ROW_H + GAP;

        // The slider spans 1.0 to 9.0 and shows one decimal. Its callback narrows the value to
        // float and saves it, and it does not rebuild the column.
        method_37063(new ConfigSlider(px, y, PANEL_W, SLIDER_H,
            class_2561.method_43470("Line Width"), config.getHitboxLineWidth(), 1.0, 9.0, "%.1f",
            v -> { config.setHitboxLineWidth(v.floatValue()); config.save(); }));
        y += SLIDER_H + GAP;

        int hbColor = config.getHitboxColor();
        method_37063(class_4185.method_46430(class_2561.method_43470("Hitbox Color: " + colorName(hbColor)), btn -> {
            config.setHitboxColor(cycleColor(config.getHitboxColor()));
            config.save();
            rebuildUI();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
        y += ROW_H + GAP + 4;

        String thEnabled = config.isTargetHighlightEnabled() ? "\u00a7aEnabled" : "\u00a7cDisabled";
        method_37063(class_4185.method_46430(class_2561.method_43470("Target Highlight: " + thEnabled), btn -> {
            config.setTargetHighlightEnabled(!config.isTargetHighlightEnabled());
            config.save();
            rebuildUI();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
        y += ROW_H + GAP;

        int thColor = config.getTargetHighlightColor();
        method_37063(class_4185.method_46430(class_2561.method_43470("Highlight Color: " + colorName(thColor)), btn -> {
            config.setTargetHighlightColor(cycleColor(config.getTargetHighlightColor()));
            config.save();
            rebuildUI();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
        y += ROW_H + GAP + 4;

        String toggleKb = config.getToggleHitboxKeybind().isEmpty() ? "None" : config.getToggleHitboxKeybind();
        String toggleText = "toggleHitbox".equals(waitingForKey) ? "> Press a key <" : "Toggle Keybind: " + toggleKb;
        method_37063(class_4185.method_46430(class_2561.method_43470(toggleText), btn -> {
            waitingForKey = "toggleHitbox";
            rebuildUI();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
    }

    /**
     * COLORS and COLOR_NAMES are parallel arrays, so entry i of one names entry i of the other.
     * Both must keep the same length and order.
     */
    private static final int[] COLORS = {
        0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFF00,
        0xFFFF00FF, 0xFF00FFFF, 0xFFFFFFFF, 0xFFFF8800,
        0xFF88FF00, 0xFF0088FF,
    };
    private static final String[] COLOR_NAMES = {
        "Red", "Green", "Blue", "Yellow", "Magenta", "Cyan", "White", "Orange", "Lime", "Light Blue",
    };

    /**
     * Returns the entry after current and wraps at the end, so Light Blue at index 9 goes to (9 +
     * 1) % 10 = 0, which is Red. Any value not in the table restarts the cycle at Red.
     */
    private int cycleColor(int current) {
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == current) return COLORS[(i + 1) % COLORS.length];
        }
        return COLORS[0];
    }

    /**
     * A stored colour that matches no entry is shown as Custom.
     */
    private String colorName(int color) {
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == color) return COLOR_NAMES[i];
        }
        return "Custom";
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // The title is drawn after super, centred at width / 2 and 16 px from the top.
        context.method_25300(field_22793, "Hitboxes", field_22789 / 2, 16, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25421() { return true; }

    @Override
    public boolean method_25404(class_11908 input) {
        // While a capture is pending, every key press is consumed here and never reaches super. If
        // glfwKeyToName gives null, the old binding is kept, but the capture still ends and the
        // label returns to normal.
        if (waitingForKey != null) {
            String keyName = MyMod.glfwKeyToName(input.comp_4795());
            if (keyName != null) {
                ModConfig config = ModConfig.get();
                config.setToggleHitboxKeybind(keyName);
                config.save();
            }
            waitingForKey = null;
            rebuildUI();
            return true;
        }
        return super.method_25404(input);
    }
}
