/*
 * Settings screen for the hit colour: an on/off toggle, red, green, blue and opacity sliders, ten
 * colour presets in a 2 by 5 grid and a toggle keybind that can be captured, all writing ModConfig
 * and saving at once. rebuildUI lays out the widgets and records previewY, the y just below them,
 * which the draw pass uses to paint a swatch of the current colour read live from the config.
 * Sliders save without rebuilding, while the toggle, presets and keybind rebuild so labels and
 * slider positions match the config.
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

public class HitColourSettingsScreen extends class_437 {
    private static final int PANEL_W = 260;
    private static final int ROW_H = 22;
    private static final int SLIDER_H = 20;
    private static final int GAP = 4;
    private final class_437 parent;
    private String waitingForKey = null;
    /**
     * Set by rebuildUI to the y below the last widget; drawing relies on rebuildUI having run
     * first.
     */
    private int previewY;

    public HitColourSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Hit Colour Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() { super.method_25426(); rebuildUI(); }

    private void rebuildUI() {
        this.method_37067();
        ModConfig config = ModConfig.get();
        int px = (this.field_22789 - PANEL_W) / 2;
        int y = 40;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("← Back"), btn -> class_310.method_1551().method_1507(parent))
                .method_46433(px, y).method_46437(60, ROW_H).method_46431());
        y += ROW_H + GAP + 4;

        String enabled = config.isHitColourEnabled() ? "§aEnabled" : "§cDisabled";
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Hit Colour: " + enabled), btn -> {
            config.setHitColourEnabled(!config.isHitColourEnabled()); config.save(); rebuildUI();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
        y += ROW_H + GAP + 4;

        // Each slider spans 0..255 and shows whole numbers, and v.intValue() truncates, so 200.9
        // is stored as 200.
        this.method_37063(new ConfigSlider(px, y, PANEL_W, SLIDER_H, class_2561.method_43470("Red"),
                config.getHitColourR(), 0, 255, "%.0f", v -> { config.setHitColourR(v.intValue()); config.save(); }));
        y += SLIDER_H + GAP;

        this.method_37063(new ConfigSlider(px, y, PANEL_W, SLIDER_H, class_2561.method_43470("Green"),
                config.getHitColourG(), 0, 255, "%.0f", v -> { config.setHitColourG(v.intValue()); config.save(); }));
        y += SLIDER_H + GAP;

        this.method_37063(new ConfigSlider(px, y, PANEL_W, SLIDER_H, class_2561.method_43470("Blue"),
                config.getHitColourB(), 0, 255, "%.0f", v -> { config.setHitColourB(v.intValue()); config.save(); }));
        y += SLIDER_H + GAP;

        this.method_37063(new ConfigSlider(px, y, PANEL_W, SLIDER_H, class_2561.method_43470("Opacity"),
                config.getHitColourAlpha(), 0, 255, "%.0f", v -> { config.setHitColourAlpha(v.intValue()); config.save(); }));
        y += SLIDER_H + GAP + 4;

        int presetW = 48;
        // presets and names are parallel arrays read at idx = row * 5 + col, so both need at least
        // ten entries, in the same order, for the 2 by 5 loop.
        int[][] presets = {
            {255,0,0},{255,128,0},{255,255,0},{0,255,0},{0,255,255},
            {0,128,255},{0,0,255},{128,0,255},{255,0,255},{255,255,255},
        };
        String[] names = {"Red","Org","Yel","Grn","Cya","Blu","Navy","Pur","Pnk","Wht"};

        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 5; col++) {
                int idx = row * 5 + col;
                // Copies the channels into per-iteration locals so each button's lambda keeps its
                // own colour.
                int pr = presets[idx][0], pg = presets[idx][1], pb = presets[idx][2];
                // Columns are 48 px wide with 4 px gaps, so five of them span 5 * 48 + 4 * 4 = 256
                // px of the 260 px panel.
                int bx = px + col * (presetW + GAP);
                this.method_37063(class_4185.method_46430(class_2561.method_43470(names[idx]), btn -> {
                    // Presets set only red, green and blue and leave opacity as it was; the
                    // rebuild re-creates the sliders at the new values.
                    config.setHitColourR(pr); config.setHitColourG(pg); config.setHitColourB(pb);
                    config.save(); rebuildUI();
                }).method_46433(bx, y).method_46437(presetW, ROW_H).method_46431());
            }
            y += ROW_H + GAP;
        }
        y += GAP;

        String toggleKb = config.getToggleHitColourKeybind().isEmpty() ? "None" : config.getToggleHitColourKeybind();
        String toggleText = "toggleHc".equals(waitingForKey) ? "> Press a key <" : "Toggle Keybind: " + toggleKb;
        this.method_37063(class_4185.method_46430(class_2561.method_43470(toggleText), btn -> {
            waitingForKey = "toggleHc"; rebuildUI();
        }).method_46433(px, y).method_46437(PANEL_W, ROW_H).method_46431());
        y += ROW_H + 8;

        previewY = y;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_25300(field_22793, "Hit Colour", this.field_22789 / 2, 16, 0xFFFFFFFF);
        context.method_25300(field_22793, "Changes the hurt overlay color on entities and armor", this.field_22789 / 2, 28, 0xFF888888);

        ModConfig config = ModConfig.get();
        int r = config.getHitColourR(), g = config.getHitColourG(), b = config.getHitColourB(), a = config.getHitColourAlpha();
        // Packs the four 0..255 channels as ARGB, e.g. alpha 128 with pure red gives 0x80FF0000;
        // values outside 0..255 would spill into the neighbouring channel.
        int previewColor = (a << 24) | (r << 16) | (g << 8) | b;
        int cx = this.field_22789 / 2;
        int cy = previewY;
        // A 40 by 40 swatch centred horizontally, with its label 46 px down, just under it.
        context.method_25294(cx - 20, cy, cx + 20, cy + 40, previewColor);
        context.method_25300(field_22793, "Preview", cx, cy + 46, 0xFFAAAAAA);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        if (waitingForKey != null) {
            // With a single capture target, a null key name ends the wait without changing the
            // binding, and the press is consumed either way.
            String keyName = MyMod.glfwKeyToName(input.comp_4795());
            if (keyName != null) {
                ModConfig config = ModConfig.get();
                config.setToggleHitColourKeybind(keyName);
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
