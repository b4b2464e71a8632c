/*
 * Main module menu with eight entries in one column. Each entry is a ModuleBtn record that pairs
 * its look and position with callbacks: one flips and saves a ModConfig flag, the other opens that
 * module's settings screen with this screen as parent. The entries are not widgets. rebuildButtons
 * lays them out, method_25394 paints each one by hand every frame, and method_25402 hit-tests
 * clicks against the same rectangles. A left click toggles and a right click opens settings. The
 * enabled state is read through isEnabled on every frame, so a toggle shows without a rebuild.
 */
package com.example.mymod.screen;

import com.example.mymod.config.ModConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class LuffedClientScreen extends class_437 {

    private static final int BTN_W = 200;
    private static final int BTN_H = 22;
    private static final int GAP = 4;

    /**
     * x and y are the top-left corner. Every entry is BTN_W by BTN_H, so the size is not stored
     * per entry.
     */
    private record ModuleBtn(
        String label,
        String emoji,
        int emojiColor,
        int x,
        int y,
        Runnable toggle,
        BooleanSupplier isEnabled,
        Runnable openSettings
    ) {}

    /**
     * Filled by rebuildButtons. Drawing and click handling both scan it in this order.
     */
    private List<ModuleBtn> buttons = new ArrayList<>();

    public LuffedClientScreen() {
        super(class_2561.method_43470("Luffed Client"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        rebuildButtons();
    }

    private void rebuildButtons() {
        // Cleared first so that a repeated call does not append a second set of eight.
        buttons.clear();
        ModConfig config = ModConfig.get();

        // The column is centred vertically. totalH = 8 * 22 + 7 * 4 = 204, so a height of 300
        // gives startY = 150 - 102 = 48. Row k sits at startY + k * 26.
        int totalH = 8 * BTN_H + 7 * GAP;
        int startY = this.field_22790 / 2 - totalH / 2;
        int x = this.field_22789 / 2 - BTN_W / 2;

        buttons.add(new ModuleBtn("Texture Packs", "\u2709", 0xFF55FFFF, x, startY,
            () -> { config.setTexturePackManagerEnabled(!config.isTexturePackManagerEnabled()); config.save(); },
            config::isTexturePackManagerEnabled,
            () -> class_310.method_1551().method_1507(new TexturePackSettingsScreen(this))));

        buttons.add(new ModuleBtn("Armor HUD", "\uD83D\uDEE1", 0xFFAAAAAA, x, startY + BTN_H + GAP,
            () -> { config.setArmorHudEnabled(!config.isArmorHudEnabled()); config.save(); },
            config::isArmorHudEnabled,
            () -> class_310.method_1551().method_1507(new ArmorHudSettingsScreen(this))));

        buttons.add(new ModuleBtn("Hitboxes", "\u25A1", 0xFFFF5555, x, startY + 2 * (BTN_H + GAP),
            () -> { config.setHitboxesEnabled(!config.isHitboxesEnabled()); config.save(); },
            config::isHitboxesEnabled,
            () -> class_310.method_1551().method_1507(new HitboxSettingsScreen(this))));

        buttons.add(new ModuleBtn("Coordinates", "\u2601", 0xFF55FF55, x, startY + 3 * (BTN_H + GAP),
            () -> { config.setCoordinatesEnabled(!config.isCoordinatesEnabled()); config.save(); },
            config::isCoordinatesEnabled,
            () -> class_310.method_1551().method_1507(new CoordinatesSettingsScreen(this))));

        buttons.add(new ModuleBtn("Saturation", "\u26A1", 0xFFFFFF55, x, startY + 4 * (BTN_H + GAP),
            () -> { config.setSaturationEnabled(!config.isSaturationEnabled()); config.save(); },
            config::isSaturationEnabled,
            () -> class_310.method_1551().method_1507(new SaturationSettingsScreen(this))));

        buttons.add(new ModuleBtn("Fullbright", "\u2600", 0xFFFFAA00, x, startY + 5 * (BTN_H + GAP),
            () -> { config.setFullbrightEnabled(!config.isFullbrightEnabled()); config.save(); },
            config::isFullbrightEnabled,
            () -> class_310.method_1551().method_1507(new FullbrightSettingsScreen(this))));

        buttons.add(new ModuleBtn("Hit Colour", "\u2694", 0xFFFF4444, x, startY + 6 * (BTN_H + GAP),
            () -> { config.setHitColourEnabled(!config.isHitColourEnabled()); config.save(); },
            config::isHitColourEnabled,
            () -> class_310.method_1551().method_1507(new HitColourSettingsScreen(this))));

        buttons.add(new ModuleBtn("Zoom", "\uD83D\uDD0D", 0xFF55AAFF, x, startY + 7 * (BTN_H + GAP),
            () -> { config.setZoomEnabled(!config.isZoomEnabled()); config.save(); },
            config::isZoomEnabled,
            () -> class_310.method_1551().method_1507(new ZoomSettingsScreen(this))));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        for (int i = 0; i < buttons.size(); i++) {
            ModuleBtn btn = buttons.get(i);
            // Both edges count as inside, the same as the test in method_25402.
            boolean hover = mouseX >= btn.x() && mouseX <= btn.x() + BTN_W &&
                            mouseY >= btn.y() && mouseY <= btn.y() + BTN_H;
            boolean enabled = btn.isEnabled().getAsBoolean();

            // Background
            int bg = enabled
                ? (hover ? 0xFF2E7D32 : 0xFF1B5E20)
                : (hover ? 0xFF424242 : 0xFF2A2A2A);
            // Green shades mean enabled and grey shades mean disabled. The lighter shade of each
            // is used while the pointer is over the row.
            context.method_25294(btn.x(), btn.y(), btn.x() + BTN_W, btn.y() + BTN_H, bg);

            // Subtle highlight at top, shadow at bottom
            context.method_25294(btn.x(), btn.y(), btn.x() + BTN_W, btn.y() + 1, 0x33FFFFFF);
            context.method_25294(btn.x(), btn.y() + BTN_H - 1, btn.x() + BTN_W, btn.y() + BTN_H, 0x22000000);

            // Icon + label
            int textY = btn.y() + (BTN_H - field_22793.field_2000) / 2;
            // textY centres the text in the row; with a field_2000 of 9 it is y + (22 - 9) / 2 = y
            // + 6 in integer division.
            int iconX = btn.x() + 6;

            // Emoji scaled 1.5x
            context.method_51448().pushMatrix();
            // The push and pop keep the 1.5x scale to the emoji alone. The translate moves its
            // origin to (iconX, textY - 2), which is why it is drawn at 0, 0.
            context.method_51448().translate(iconX, textY - 2);
            context.method_51448().scale(1.5f, 1.5f);
            context.method_51433(field_22793, btn.emoji(), 0, 0, btn.emojiColor(), false);
            context.method_51448().popMatrix();

            // The label starts 6 px past the scaled emoji. An emoji 8 px wide takes 12 px, so
            // nameX = x + 6 + 12 + 6 = x + 24.
            int nameX = iconX + (int)(field_22793.method_1727(btn.emoji()) * 1.5f) + 6;
            context.method_51433(field_22793, btn.label(), nameX, textY, 0xFFFFFFFF, false);

            // Status dot
            int dotX = btn.x() + BTN_W - 10;
            // The dot is a 6 by 6 square 10 px in from the right edge. dotY = y + 11 - 3 = y + 8,
            // which centres it in the 22 px row.
            int dotY = btn.y() + BTN_H / 2 - 3;
            int dotColor = enabled ? 0xFF55FF55 : 0xFF555555;
            context.method_25294(dotX, dotY, dotX + 6, dotY + 6, dotColor);
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        int button = click.method_74245();
        // The rows do not overlap, so at most one matches. Button 0 toggles and button 1 opens
        // settings. Any other button, or a click outside every row, goes to super.
        for (ModuleBtn btn : buttons) {
            if (mouseX >= btn.x() && mouseX <= btn.x() + BTN_W &&
                mouseY >= btn.y() && mouseY <= btn.y() + BTN_H) {
                if (button == 0) {
                    btn.toggle().run();
                    return true;
                } else if (button == 1) {
                    btn.openSettings().run();
                    return true;
                }
            }
        }
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25421() { return true; }
}
