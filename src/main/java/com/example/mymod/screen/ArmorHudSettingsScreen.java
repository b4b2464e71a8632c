/*
 * Settings screen for the armor HUD, with buttons that toggle it, capture two keybinds, open the
 * position editor and step the scale, each writing ModConfig and saving at once. Every change
 * calls rebuildUI, which re-reads the config and re-creates all buttons so their labels show
 * current values. Keybind capture takes two steps: a button sets waitingForKey and rebuilds to
 * show a prompt, and the next key press is stored under that target.
 */
package com.example.mymod.screen;

import com.example.mymod.MyMod;
import com.example.mymod.config.ModConfig;
import com.example.mymod.hud.ArmorHudRenderer;

import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ArmorHudSettingsScreen extends class_437 {
    private static final int PANEL_W = 260;
    private static final int ROW_H = 22;
    private static final int GAP = 4;
    private final class_437 parent;
    /**
     * Holds the capture target, "editHud" or "toggleArmor", or null when no key is awaited; it
     * picks both the prompt label and the setting the next key press writes.
     */
    private String waitingForKey = null;

    public ArmorHudSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Armor HUD Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() { super.method_25426(); rebuildUI(); }

    private void rebuildUI() {
        this.method_37067();
        ModConfig config = ModConfig.get();
        int px = (this.field_22789 - PANEL_W) / 2;
        // Buttons stack downward from y = 40, one 22 px row plus a 4 px gap each, with 4 px extra
        // after Back.
        int y = 40;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("← Back"), btn -> class_310.method_1551().method_1507(parent))
                .method_46433(px, y).method_46437(60, ROW_H).method_46431());
        y += ROW_H + GAP + 4;

        String enabledText = config.isArmorHudEnabled() ? "§aEnabled" : "§cDisabled";
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Toggle: " + enabledText), btn -> {
            config.setArmorHudEnabled(!config.isArmorHudEnabled());
            config.save();
            rebuildUI();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
        y += ROW_H + GAP;

        String kbText = "editHud".equals(waitingForKey) ? "> Press a key <" : "Keybind: " + config.getEditHudKeybind();
        this.method_37063(class_4185.method_46430(class_2561.method_43470(kbText), btn -> {
            waitingForKey = "editHud"; rebuildUI();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
        y += ROW_H + GAP;

        // An empty toggle keybind is shown as None, while the edit keybind above is shown as
        // stored.
        String toggleKb = config.getToggleArmorHudKeybind().isEmpty() ? "None" : config.getToggleArmorHudKeybind();
        String toggleText = "toggleArmor".equals(waitingForKey) ? "> Press a key <" : "Toggle Keybind: " + toggleKb;
        this.method_37063(class_4185.method_46430(class_2561.method_43470(toggleText), btn -> {
            waitingForKey = "toggleArmor"; rebuildUI();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
        y += ROW_H + GAP;

        y += ROW_H + GAP;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Edit Position"), btn -> {
            // Switches the client to no screen first, then opens the editor.
            class_310.method_1551().method_1507(null);
            ArmorHudRenderer.openEditor();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
        y += ROW_H + GAP;

        this.method_37063(class_4185.method_46430(class_2561.method_43470(String.format("Scale: %.1fx", config.getArmorHudScale())), btn -> {
            // Each click adds 0.1 and wraps anything past 3.0 back to 0.5, so 3.0 + 0.1 becomes
            // 0.5; rounding to one decimal clears float drift such as 1.3000001 down to 1.3.
            float s = config.getArmorHudScale() + 0.1f;
            if (s > 3.0f) s = 0.5f;
            s = Math.round(s * 10f) / 10f;
            config.setArmorHudScale(s);
            config.save();
            rebuildUI();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_25300(field_22793, "Armor HUD", this.field_22789 / 2, 16, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        if (waitingForKey != null) {
            // A key whose name comes back null leaves both bindings unchanged but still ends the
            // wait; either way the press is consumed and not passed on.
            String keyName = MyMod.glfwKeyToName(input.comp_4795());
            if (keyName != null) {
                ModConfig config = ModConfig.get();
                if ("toggleArmor".equals(waitingForKey)) {
                    config.setToggleArmorHudKeybind(keyName);
                } else {
                    config.setEditHudKeybind(keyName);
                }
                config.save();
            }
            waitingForKey = null;
            rebuildUI();
            return true;
        }
        return super.method_25404(input);
    }

    @Override
    public boolean method_25421() { return true; }
}
