/*
 * Covers start-up and the hub screen. It checks that Game.start() runs the mod's entrypoint and
 * writes a default config, and that a config which fails to parse is logged and left untouched
 * while the defaults stay. It also checks that each hub row toggles and saves its module, shows
 * the state as a coloured dot and opens its settings screen.
 */
package com.example.mymod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.mymod.config.ModConfig;
import com.example.mymod.screen.ArmorHudSettingsScreen;
import com.example.mymod.screen.CoordinatesSettingsScreen;
import com.example.mymod.screen.FullbrightSettingsScreen;
import com.example.mymod.screen.HitColourSettingsScreen;
import com.example.mymod.screen.HitboxSettingsScreen;
import com.example.mymod.screen.LuffedClientScreen;
import com.example.mymod.screen.SaturationSettingsScreen;
import com.example.mymod.screen.TexturePackSettingsScreen;
import com.example.mymod.screen.ZoomSettingsScreen;

import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class StartAndHubTest {

    @Test
    void startRunsTheEntrypointWithTheMixinsAndCreatesTheConfig() throws Exception {
        Game.start();
        assertTrue(Game.startLog.contains("[host] entrypoint ran: com.example.mymod.MyMod"));
        // Game.defaults holds the default config text, whose settings key is "M".
        assertTrue(Game.defaults.contains("\"openSettingsKeybind\": \"M\""));
        Game.reset();
        // The HUD mixin draws the mod's coordinates HUD into the game's frame.
        assertTrue(Game.frame().contains("Facing: South"));
    }

    @Test
    void brokenConfigIsLoggedAndTheDefaultsKept() throws Exception {
        Game.reset();
        // Writes broken JSON straight to the file; load() must log the failure, keep "M" and leave
        // the file as written.
        Files.writeString(Game.CONFIG, "{broken");
        ModConfig.get().load();
        assertTrue(Game.LOG.stream().anyMatch(line -> line.contains("Failed to load mymod config")));
        assertEquals("M", ModConfig.get().getOpenSettingsKeybind());
        assertEquals("{broken", Game.read(Game.CONFIG));
    }

    @Test
    void hubTogglesEachModuleAndOpensItsSettings() {
        class_310 mc = Game.reset();
        List<BooleanSupplier> flags = Game.moduleFlags();
        // Lists the settings screens in hub row order, matching Game.moduleFlags() by index.
        List<Class<?>> screens = List.of(TexturePackSettingsScreen.class, ArmorHudSettingsScreen.class,
            HitboxSettingsScreen.class, CoordinatesSettingsScreen.class, SaturationSettingsScreen.class,
            FullbrightSettingsScreen.class, HitColourSettingsScreen.class, ZoomSettingsScreen.class);

        Game.press("m");
        assertInstanceOf(LuffedClientScreen.class, mc.field_1755);
        for (int i = 0; i < 8; i++) {
            int rowY = 138 + 26 * i;
            boolean before = flags.get(i).getAsBoolean();
            String saved = Game.read(Game.CONFIG);
            // Button 1 on a row toggles its module and changes the saved file.
            Game.click(427, rowY + 11, 1);
            assertEquals(!before, flags.get(i).getAsBoolean(), "row " + i);
            assertNotEquals(saved, Game.read(Game.CONFIG), "row " + i);
            Game.frame();
            // The status dot at x 520 is 0xFF55FF55 when the module is now on and 0xFF555555 when
            // it is now off, so a row that started off shows green.
            int dot = mc.lastFrame().getRGB(520, rowY + 10);
            assertEquals(before ? 0xFF555555 : 0xFF55FF55, dot, "status of row " + i);

            // Button 3 on the same row opens its settings screen, and (327, 51) comes back to the
            // hub.
            Game.click(427, rowY + 11, 3);
            assertInstanceOf(screens.get(i), mc.field_1755);
            Game.click(327, 51, 1);
            assertInstanceOf(LuffedClientScreen.class, mc.field_1755);
        }
    }
}
