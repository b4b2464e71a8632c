/*
 * Settings panel for the texture pack feature: an on/off button, two keybind captures, and links
 * to MainManagerScreen and ProfileScreen. Each change writes to ModConfig, saves, and calls
 * rebuildUI. rebuildUI calls method_37067 and adds all buttons again, so labels always show the
 * stored values or a capture prompt. waitingForKey records which keybind the next key press goes
 * to. method_25404 uses it to pick the setter and then clears it, whether or not a key name was
 * found.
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

/**
 * Core settings screen for the Texture Pack sub-module.
 * Enable/disable toggle, keybinds, and Pack Manager + Profiles buttons.
 */
public class TexturePackSettingsScreen extends class_437 {

    private static final int PANEL_W = 260;
    private static final int ROW_H = 22;
    private static final int GAP = 4;

    private final class_437 parent;
    /**
     * Holds "openManager" or "toggleTex" while a capture is pending, otherwise null.
     */
    private String waitingForKey = null;

    public TexturePackSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Texture Pack Settings"));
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
        // For example, width 854 gives a left edge of (854 - 260) / 2 = 297.
        int px = (this.field_22789 - PANEL_W) / 2;
        int y = 40;

        // Back
        this.method_37063(class_4185.method_46430(class_2561.method_43470("\u2190 Back"), b ->
                class_310.method_1551().method_1507(parent)
        ).method_46433(px, y).method_46437(60, ROW_H).method_46431());
        // y moves 40 to 70 here, then to 96, 122, 152 and 178 for the later rows.
        y += ROW_H + GAP + 4;

        // Enable/disable
        String enabledText = config.isTexturePackManagerEnabled() ? "\u00a7aEnabled" : "\u00a7cDisabled";
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Toggle: " + enabledText), b -> {
            // Flips the stored value rather than the shown text, then saves right away.
            config.setTexturePackManagerEnabled(!config.isTexturePackManagerEnabled());
            config.save();
            rebuildUI();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
        y += ROW_H + GAP;

        // Open keybind
        String kbText = "openManager".equals(waitingForKey) ? "> Press a key <" : "Keybind: " + config.getOpenManagerKeybind();
        this.method_37063(class_4185.method_46430(class_2561.method_43470(kbText), b -> {
            // The rebuild shows the prompt on this button only, because the label is chosen by
            // comparing with waitingForKey.
            waitingForKey = "openManager";
            rebuildUI();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
        y += ROW_H + GAP;

        // Toggle keybind
        String toggleKb = config.getToggleTexturePackKeybind().isEmpty() ? "None" : config.getToggleTexturePackKeybind();
        String toggleText = "toggleTex".equals(waitingForKey) ? "> Press a key <" : "Toggle Keybind: " + toggleKb;
        this.method_37063(class_4185.method_46430(class_2561.method_43470(toggleText), b -> {
            waitingForKey = "toggleTex";
            rebuildUI();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
        // The extra 4 px separates the keybind rows from the navigation buttons.
        y += ROW_H + GAP + 4;

        // Open Pack Manager
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Open Pack Manager"), b ->
                class_310.method_1551().method_1507(new MainManagerScreen())
        ).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
        y += ROW_H + GAP;

        // Profiles
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Profiles"), b ->
                class_310.method_1551().method_1507(new ProfileScreen(this))
        ).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        graphics.method_25300(this.field_22793, "Texture Packs", this.field_22789 / 2, 16, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25404(class_11908 event) {
        if (waitingForKey != null) {
            String keyName = MyMod.glfwKeyToName(event.comp_4795());
            // A null name skips storing but still ends the capture.
            if (keyName != null) {
                ModConfig config = ModConfig.get();
                // Any pending value other than "toggleTex" sets the open manager keybind.
                if ("toggleTex".equals(waitingForKey)) {
                    config.setToggleTexturePackKeybind(keyName);
                } else {
                    config.setOpenManagerKeybind(keyName);
                }
                config.save();
            }
            waitingForKey = null;
            // The rebuild puts the normal keybind labels back in place of the prompt.
            rebuildUI();
            return true;
        }
        return super.method_25404(event);
    }

    @Override
    public boolean method_25421() { return true; }
}
