/*
 * Settings screen for fullbright, with an on/off button and one toggle keybind that can be
 * captured. Switching the setting also calls FullbrightManager right away, apply when turning on
 * and restore when turning off, before the config is saved. Each change rebuilds every button from
 * ModConfig, and waitingForKey holds the capture state between the button click and the next key
 * press.
 */
package com.example.mymod.screen;

import com.example.mymod.FullbrightManager;
import com.example.mymod.MyMod;
import com.example.mymod.config.ModConfig;

import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class FullbrightSettingsScreen extends class_437 {
    private static final int PANEL_W = 260;
    private static final int ROW_H = 22;
    private static final int GAP = 4;
    private final class_437 parent;
    /**
     * Holds "toggleFb" while a key is awaited, otherwise null.
     */
    private String waitingForKey = null;

    public FullbrightSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Fullbright Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        rebuildUI();
    }

    private void rebuildUI() {
        this.method_37067();
        ModConfig config = ModConfig.get();
        int px = (this.field_22789 - PANEL_W) / 2;
        // Rows start at y = 40 and advance 22 px plus a 4 px gap, with 4 px more after Back.
        int y = 40;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("← Back"), btn -> class_310.method_1551().method_1507(parent))
                .method_46433(px, y).method_46437(60, ROW_H).method_46431());
        y += ROW_H + GAP + 4;

        String enabled = config.isFullbrightEnabled() ? "§aEnabled" : "§cDisabled";
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Fullbright: " + enabled), btn -> {
            // The flag is flipped first and then read back, so the manager call matches the new
            // state: on means apply, off means restore.
            config.setFullbrightEnabled(!config.isFullbrightEnabled());
            if (config.isFullbrightEnabled()) {
                FullbrightManager.apply();
            } else {
                FullbrightManager.restore();
            }
            config.save();
            rebuildUI();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
        y += ROW_H + GAP;

        // An empty toggle keybind is displayed as None.
        String toggleKb = config.getToggleFullbrightKeybind().isEmpty() ? "None" : config.getToggleFullbrightKeybind();
        String toggleText = "toggleFb".equals(waitingForKey) ? "> Press a key <" : "Toggle Keybind: " + toggleKb;
        this.method_37063(class_4185.method_46430(class_2561.method_43470(toggleText), btn -> {
            waitingForKey = "toggleFb"; rebuildUI();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_25300(field_22793, "Fullbright", this.field_22789 / 2, 16, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        if (waitingForKey != null) {
            // With a single capture target, any named key becomes the fullbright toggle keybind; a
            // null name just ends the wait, and the press is consumed either way.
            String keyName = MyMod.glfwKeyToName(input.comp_4795());
            if (keyName != null) {
                ModConfig config = ModConfig.get();
                config.setToggleFullbrightKeybind(keyName);
                config.save();
            }
            waitingForKey = null;
            rebuildUI();
            return true;
        }
        return super.method_25404(input);
    }

    @Override
    public boolean method_25421() {
        return true;
    }
}
