/*
 * Checks the overlays by driving the game through Game and reading the texts and pixels of the
 * last rendered frame. Every test starts with Game.reset, so each one sees a fresh world, the
 * default config and an empty log. Positions are window pixels, and screens are reached through
 * the default keys and the hub's rows, which are 26 px apart from y 138.
 */
package com.example.mymod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.mymod.config.ModConfig;
import com.example.mymod.hud.ArmorHudRenderer;

import java.awt.image.BufferedImage;
import java.util.List;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class HudTest {

    /**
     * Scans the half-open box x1..x2-1 by y1..y2-1 for an exact ARGB match, alpha included, so
     * colours need their 0xFF prefix.
     */
    private static boolean hasColour(int x1, int y1, int x2, int y2, int argb) {
        BufferedImage frame = Game.mc.lastFrame();
        for (int y = y1; y < y2; y++) {
            for (int x = x1; x < x2; x++) {
                if (frame.getRGB(x, y) == argb) return true;
            }
        }
        return false;
    }

    /** Row i of the armour HUD at (4, 4), scale 1: helmet, chestplate, leggings, boots. */
    private static boolean rowHas(int row, int argb) {
        // Each row is a 56 by 16 px box; for example, row 2 covers x 4..59 and y 37..52.
        return hasColour(4, 5 + 16 * row, 60, 21 + 16 * row, argb);
    }

    @Test
    void armourHudShowsRemainingDurabilityByColour() {
        Game.reset();
        ModConfig.get().setCoordinatesEnabled(false);
        List<String> texts = Game.frame();
        assertTrue(texts.containsAll(List.of("363", "128", "129")), texts.toString());
        assertTrue(rowHas(0, 0xFF55FF55));
        assertTrue(rowHas(1, 0xFFFF5555));
        // The leggings row must show none of the three colours the other rows use.
        assertFalse(rowHas(2, 0xFF4AEDD9) || rowHas(2, 0xFFFFFF55) || rowHas(2, 0xFF55FF55));
        assertTrue(rowHas(3, 0xFFFFFF55));

        // GuiMixin skips the armour HUD once this flag is off, so its green disappears from the
        // next frame.
        ModConfig.get().setArmorHudEnabled(false);
        Game.frame();
        assertFalse(rowHas(0, 0xFF55FF55));
    }

    @Test
    void armourHudScaleButtonWrapsToHalf() {
        Game.reset();
        ModConfig.get().setArmorHudScale(3.0f);
        Game.press("m");
        // Right-clicks 11 px into row 1, the armour HUD's row in the moduleFlags order, opening
        // that module's settings.
        Game.click(427, 138 + 26 + 11, 3);
        // Pressed at the 3.0 maximum, the scale button wraps round to 0.5.
        Game.click(427, 211, 1);
        assertEquals(0.5f, ModConfig.get().getArmorHudScale());
        assertTrue(Game.frame().contains("Scale: 0.5x"));
    }

    @Test
    void hudEditorDragsSnapsScalesAndSavesOnH() {
        class_310 mc = Game.reset();
        Game.press("h");
        assertInstanceOf(ArmorHudRenderer.EditScreen.class, mc.field_1755);
        Game.frame();

        // Grabbed 6 px into the HUD and let go with its left edge at 398: snapped to the centre, 400.
        Game.drag(10, 10, 404, 300);
        // The HUD is grabbed 6 px below its top as well, and y is not snapped: 300 - 6 = 294.
        assertEquals(400, ModConfig.get().getArmorHudX());
        assertEquals(294, ModConfig.get().getArmorHudY());
        // The drop is already written to config.json before the editor closes.
        assertTrue(Game.read(Game.CONFIG).contains("\"armorHudX\": 400"));

        // The armour HUD has moved away, so this drag grabs the coordinates HUD 6 px in, which
        // lands it at 194, 94.
        Game.drag(10, 10, 200, 100);
        assertEquals(194, ModConfig.get().getCoordinatesX());
        assertEquals(94, ModConfig.get().getCoordinatesY());

        // Scrolling up (button 4) adds 0.1 to the default scale of 1.0; at 3.0 the scale stays
        // put.
        Game.click(600, 400, 4);
        assertEquals(1.1f, ModConfig.get().getArmorHudScale());
        ModConfig.get().setArmorHudScale(3.0f);
        Game.click(600, 400, 4);
        assertEquals(3.0f, ModConfig.get().getArmorHudScale());

        Game.press("h");
        assertNull(mc.field_1755);
        assertTrue(Game.read(Game.CONFIG).contains("\"armorHudScale\": 3.0"));
        Game.press("h");
        assertInstanceOf(ArmorHudRenderer.EditScreen.class, mc.field_1755);
        Game.press("Escape");
        assertNull(mc.field_1755);
    }

    @Test
    void coordinatesHudFollowsThePlayerAndTheSaveKeyCopiesIt() {
        Game.reset();
        // The default spawn is shown facing south; holding w for one tick moves the player one
        // block along +Z, and Right turns it to face west.
        assertTrue(Game.frame().containsAll(List.of("X: 100.5  Y: 64  Z: -200.5", "Facing: South")));
        Game.keyDown("w");
        Game.keyUp("w");
        Game.press("Right");
        assertTrue(Game.frame().containsAll(List.of("X: 100.5  Y: 64  Z: -199.5", "Facing: West")));
        Game.press("c");
        assertTrue(Game.logged("clipboard: X: 100.5  Y: 64  Z: -199.5"));

        ModConfig.get().setCoordinatesPos(50, 60);
        Game.press("m");
        // Right-clicks row 3, the coordinates row; the button at y 159 puts the HUD back at 4, 4.
        Game.click(427, 138 + 26 * 3 + 11, 3);
        Game.click(427, 159, 1);
        assertEquals(4, ModConfig.get().getCoordinatesX());
        assertEquals(4, ModConfig.get().getCoordinatesY());

        // After the click at y 81, the text is gone from the first frame drawn with no screen
        // open.
        Game.click(427, 81, 1);
        Game.mc.method_1507(null);
        assertFalse(Game.frame().contains("Facing: West"));
    }

    @Test
    void saturationIconsFollowSaturationAndHideUnderAScreen() {
        class_310 mc = Game.reset();
        Game.frame();
        BufferedImage frame = mc.lastFrame();
        // 7.0 gives four icons from x 509 leftwards, 8 px apart; the last, at 485, is drawn from u 9.
        assertEquals(0xFFFFD700, frame.getRGB(517, 445));
        // x 486 falls inside the fourth icon at 485, and x 478 lies left of it, where the
        // background shows.
        assertEquals(0xFFFFFF55, frame.getRGB(486, 445));
        int background = frame.getRGB(600, 445);
        assertEquals(background, frame.getRGB(478, 445));

        // Two short walks drop saturation from 7.0 to 6.0, which removes the fourth icon.
        Game.keyDown("w");
        Game.keyUp("w");
        Game.keyDown("w");
        Game.keyUp("w");
        Game.frame();
        assertEquals(6.0f, mc.field_1724.method_7344().method_7589());
        assertEquals(background, mc.lastFrame().getRGB(486, 445));

        // With a screen open, the icon spot matches that frame's own background.
        Game.press("m");
        Game.frame();
        assertEquals(mc.lastFrame().getRGB(600, 445), mc.lastFrame().getRGB(517, 445));
        mc.method_1507(null);
        ModConfig.get().setSaturationEnabled(false);
        Game.frame();
        assertEquals(background, mc.lastFrame().getRGB(517, 445));
    }
}
