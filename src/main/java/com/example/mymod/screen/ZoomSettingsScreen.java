/*
 * Settings panel for zoom: an on/off button, a zoom level slider, and captures for a hold key and
 * a toggle key. Each button change writes to ModConfig, saves, and calls rebuildUI, which calls
 * method_37067 and adds the widgets again from the config. The slider is rebuilt with them and
 * starts at the stored level. waitingForKey names the keybind being captured and decides the
 * button's prompt and the setter used by method_25404.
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

public class ZoomSettingsScreen extends class_437 {

    private static final int PANEL_W = 260;
    private static final int ROW_H = 22;
    private static final int SLIDER_H = 20;
    private static final int GAP = 4;
    private final class_437 parent;
    /**
     * Holds "zoomKey" or "toggleZoom" during a capture, otherwise null.
     */
    private String waitingForKey = null;

    public ZoomSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Zoom Settings"));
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
        // Rows land at y = 70 for the toggle, 100 for the slider, 128 for the hold key and 154 for
        // the toggle key.
        y += ROW_H + GAP + 4;

        // Toggle
        String enabled = config.isZoomEnabled() ? "\u00a7aEnabled" : "\u00a7cDisabled";
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Zoom: " + enabled), b -> {
            // Flips the stored flag, saves, then rebuilds so the label matches.
            config.setZoomEnabled(!config.isZoomEnabled());
            config.save();
            rebuildUI();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
        y += ROW_H + GAP + 4;

        // Zoom level slider (0.05x - 1.0x); ConfigSlider maps it onto 0.0-1.0, so its label shows
        // the level itself
        this.method_37063(new ConfigSlider(px, y, PANEL_W, SLIDER_H,
                class_2561.method_43470("Zoom Level"), config.getZoomLevel(), 0.05, 1.0, "%.2f",
                val -> {
                    // The left end gives 0.05 and the right end 1.0. Every slider change is saved
                    // immediately.
                    config.setZoomLevel(val.floatValue());
                    config.save();
                }));
        // The slider is 20 high rather than the usual 22, so the next row moves by 20 + 4 + 4 =
        // 28.
        y += SLIDER_H + GAP + 4;

        // Zoom keybind (hold)
        String zoomKb = config.getZoomKeybind().isEmpty() ? "None" : config.getZoomKeybind();
        String zoomText = "zoomKey".equals(waitingForKey) ? "> Press a key <" : "Zoom Key (Hold): " + zoomKb;
        this.method_37063(class_4185.method_46430(class_2561.method_43470(zoomText), b -> {
            // Only the clicked button switches to the prompt after the rebuild.
            waitingForKey = "zoomKey";
            rebuildUI();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
        y += ROW_H + GAP;

        // Toggle keybind
        String toggleKb = config.getToggleZoomKeybind().isEmpty() ? "None" : config.getToggleZoomKeybind();
        String toggleText = "toggleZoom".equals(waitingForKey) ? "> Press a key <" : "Toggle Keybind: " + toggleKb;
        this.method_37063(class_4185.method_46430(class_2561.method_43470(toggleText), b -> {
            waitingForKey = "toggleZoom";
            rebuildUI();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        graphics.method_25300(this.field_22793, "Zoom", this.field_22789 / 2, 16, 0xFFFFFFFF);
        // The subtitle sits at y = 28, between the title at 16 and the Back button at 40.
        graphics.method_25300(this.field_22793, "Hold key to zoom in like a spyglass",
                this.field_22789 / 2, 28, 0xFF888888);
    }

    @Override
    public boolean method_25404(class_11908 event) {
        if (waitingForKey != null) {
            String keyName = MyMod.glfwKeyToName(event.comp_4795());
            // A key with no name stores nothing, but the capture is still cleared below.
            if (keyName != null) {
                ModConfig config = ModConfig.get();
                if ("zoomKey".equals(waitingForKey)) {
                    config.setZoomKeybind(keyName);
                } else if ("toggleZoom".equals(waitingForKey)) {
                    config.setToggleZoomKeybind(keyName);
                }
                config.save();
            }
            waitingForKey = null;
            // The rebuild puts back the normal labels, which now show any new key.
            rebuildUI();
            return true;
        }
        return super.method_25404(event);
    }

    @Override
    public boolean method_25421() { return true; }
}
