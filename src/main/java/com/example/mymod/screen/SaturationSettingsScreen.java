/*
 * Settings panel for the saturation HUD, with an on/off button and one toggle keybind. Every
 * change writes to ModConfig, saves, and calls rebuildUI, which calls method_37067 and adds the
 * buttons again from the config so their labels follow it. A key capture is started by setting
 * waitingForKey and rebuilding, so the button shows a prompt. The next key goes through
 * MyMod.glfwKeyToName and is stored only if a name comes back.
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

public class SaturationSettingsScreen extends class_437 {

    private static final int PANEL_W = 260;
    private static final int ROW_H = 22;
    private static final int GAP = 4;
    private final class_437 parent;
    /**
     * Either null or "toggleSat"; no other value is ever assigned.
     */
    private String waitingForKey = null;

    public SaturationSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Saturation Settings"));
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
        // Centres the 260-wide column; for example, width 854 gives 297.
        int px = (this.field_22789 - PANEL_W) / 2;
        int y = 40;

        // Back
        this.method_37063(class_4185.method_46430(class_2561.method_43470("\u2190 Back"), b ->
                class_310.method_1551().method_1507(parent)
        ).method_46433(px, y).method_46437(60, ROW_H).method_46431());
        // The Back row gets 4 px of extra gap, moving y from 40 to 70.
        y += ROW_H + GAP + 4;

        // Toggle Saturation HUD
        String enabled = config.isSaturationEnabled() ? "\u00a7aEnabled" : "\u00a7cDisabled";
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Saturation HUD: " + enabled), b -> {
            // Reads the current value back from the config instead of the label, so repeated
            // clicks always flip the stored value.
            config.setSaturationEnabled(!config.isSaturationEnabled());
            config.save();
            rebuildUI();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
        // The keybind button sits at y = 96.
        y += ROW_H + GAP;

        // Toggle keybind
        String toggleKb = config.getToggleSaturationKeybind().isEmpty()
                ? "None" : config.getToggleSaturationKeybind();
        String toggleText = "toggleSat".equals(waitingForKey) ? "> Press a key <" : "Toggle Keybind: " + toggleKb;
        this.method_37063(class_4185.method_46430(class_2561.method_43470(toggleText), b -> {
            // The rebuild is what swaps the label for the prompt.
            waitingForKey = "toggleSat";
            rebuildUI();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        graphics.method_25300(this.field_22793, "Saturation HUD", this.field_22789 / 2, 16, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25404(class_11908 event) {
        if (waitingForKey != null) {
            String keyName = MyMod.glfwKeyToName(event.comp_4795());
            // A key with no name stores nothing, but the capture still ends below.
            if (keyName != null) {
                ModConfig config = ModConfig.get();
                config.setToggleSaturationKeybind(keyName);
                config.save();
            }
            waitingForKey = null;
            rebuildUI();
            return true;
        }
        return super.method_25404(event);
    }

    @Override
    public boolean method_25421() { return true; }
}
