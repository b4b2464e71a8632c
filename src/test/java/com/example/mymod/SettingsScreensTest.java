/*
 * Walks the eight module settings screens opened from the hub. It checks that each screen's toggle
 * flips its flag, that key capture stores the pressed key and that Escape cancels a capture. It
 * also checks that toggle keybinds act in the world but not while the hub is open. The lists are
 * indexed in hub row order, the same order as Game.moduleFlags().
 */
package com.example.mymod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.mymod.config.ModConfig;
import com.example.mymod.screen.LuffedClientScreen;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class SettingsScreensTest {

    /** Each settings screen, opened from its hub row: its toggle and its first key capture. */
    @Test
    void eachSettingsScreenTogglesCapturesAKeyAndGoesBack() {
        class_310 mc = Game.reset();
        ModConfig config = ModConfig.get();
        List<BooleanSupplier> flags = Game.moduleFlags();
        // Holds the y of each screen's first key row in hub order; the click adds 11, so screen 2
        // (hitbox) is clicked at y 243.
        int[] captureRowY = {96, 122, 232, 96, 96, 96, 256, 128};
        List<Supplier<String>> keys = List.of(config::getOpenManagerKeybind, config::getToggleArmorHudKeybind,
            config::getToggleHitboxKeybind, config::getCoordinatesKeybind, config::getToggleSaturationKeybind,
            config::getToggleFullbrightKeybind, config::getToggleHitColourKeybind, config::getZoomKeybind);

        Game.press("m");
        for (int i = 0; i < 8; i++) {
            // Row i of the hub is at 138 + 26 * i, and button 3 opens its settings, so i = 7 is
            // clicked at y 331.
            Game.click(427, 138 + 26 * i + 11, 3);
            boolean before = flags.get(i).getAsBoolean();
            Game.click(427, 81, 1);
            assertEquals(!before, flags.get(i).getAsBoolean(), "screen " + i);

            Game.click(427, captureRowY[i] + 11, 1);
            assertTrue(Game.frame().contains("> Press a key <"), "screen " + i);
            // Keys are stored in upper case, so j becomes "J".
            Game.press("j");
            assertEquals("J", keys.get(i).get(), "screen " + i);

            // Escape ends a capture unchanged and leaves the screen open.
            Game.click(427, captureRowY[i] + 11, 1);
            Game.press("Escape");
            assertEquals("J", keys.get(i).get(), "screen " + i);
            assertFalse(Game.frame().contains("> Press a key <"), "screen " + i);

            // The click at (327, 51) returns to the hub, so the next iteration starts from there.
            Game.click(327, 51, 1);
            assertInstanceOf(LuffedClientScreen.class, mc.field_1755, "screen " + i);
        }
    }

    @Test
    void settingsTitlesAreDrawn() {
        class_310 mc = Game.reset();
        Game.press("m");
        // Row 1 (y 175) is the Armor HUD screen and row 6 (y 307) the Hit Colour screen.
        Game.click(427, 138 + 26 + 11, 3);
        assertTrue(Game.frame().contains("Armor HUD"));
        Game.click(327, 51, 1);
        Game.click(427, 138 + 26 * 6 + 11, 3);
        assertTrue(Game.frame().contains("Hit Colour"));
        mc.method_1507(null);
    }

    @Test
    void toggleKeysFlipTheirModuleInTheWorldAndSave() {
        class_310 mc = Game.reset();
        ModConfig config = ModConfig.get();
        config.setToggleSaturationKeybind("J");
        config.setToggleFullbrightKeybind("G");
        // Saturation starts on here, so j turns it off, and the change is written to the config
        // file at once.
        Game.press("j");
        assertFalse(config.isSaturationEnabled());
        assertTrue(Game.read(Game.CONFIG).contains("\"saturationEnabled\": false"));
        Game.press("g");
        assertTrue(config.isFullbrightEnabled());
        assertTrue(Game.logged("lightmap built with gamma 1000.0"));

        Game.press("m");
        // With the hub open, j leaves saturation off, so toggle keys do not act while that screen
        // is shown.
        Game.press("j");
        assertFalse(config.isSaturationEnabled());
        mc.method_1507(null);
    }
}
