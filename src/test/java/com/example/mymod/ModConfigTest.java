/*
 * Exercises ModConfig's pack ordering, profiles and profile keys, its loading of a hand-written
 * config.json, and its reload from disk. Each test resets the game first, so it starts from the
 * default config file.
 */
package com.example.mymod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.example.mymod.config.ModConfig;
import com.example.mymod.data.PackCategory;
import com.example.mymod.data.PackInfo;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ModConfigTest {

    private static List<String> enabledIds(ModConfig config) {
        return config.getEnabledPacksByOrder().stream().map(PackInfo::getPackId).toList();
    }

    @Test
    void movingPacksRenumbersOnlyTheEnabledOnes() {
        Game.reset();
        ModConfig config = ModConfig.get();
        // Enabled orders 5, 7 and 9 with a disabled pack at 3, so renumbering can be seen to skip
        // the disabled pack.
        config.addPack(new PackInfo("a", "A", PackCategory.TEXTURES, true, 5));
        config.addPack(new PackInfo("b", "B", PackCategory.OVERLAYS, true, 7));
        config.addPack(new PackInfo("c", "C", PackCategory.OTHER, false, 3));
        config.addPack(new PackInfo("d", "D", PackCategory.OTHER, true, 9));
        config.movePackUp("d");
        assertEquals(List.of("a", "d", "b"), enabledIds(config));
        // After the move, the enabled packs are renumbered 0, 1 and 2, so b gets 2; the disabled c
        // keeps its 3.
        assertEquals(2, config.findPack("b").getOrder());
        assertEquals(3, config.findPack("c").getOrder());
        // Moving the first pack up, or the last one down, leaves the order as it was.
        config.movePackUp("a");
        config.movePackDown("b");
        assertEquals(List.of("a", "d", "b"), enabledIds(config));
        config.movePackDown("a");
        assertEquals(List.of("d", "a", "b"), enabledIds(config));
    }

    @Test
    void profilesOverwriteByNameLoadExactlyTheirPacksAndKeepOneKeyEach() {
        Game.reset();
        ModConfig config = ModConfig.get();
        config.addPack(new PackInfo("a", "A", PackCategory.TEXTURES, true, 0));
        config.addPack(new PackInfo("b", "B", PackCategory.TEXTURES, false, 1));
        config.saveProfile("p1");
        config.saveProfile("p2");
        config.togglePack("b");
        // Saving under an existing name replaces that profile rather than adding one, so the count
        // stays at 2.
        config.saveProfile("p1");
        assertEquals(2, config.getProfiles().size());
        assertEquals(List.of("a", "b"), config.getProfiles().get(0).getEnabledPackIds());
        // Each assigned pack is stored with its lower-case category key, whether it is enabled or
        // not.
        assertEquals(List.of("textures:a", "textures:b"), config.getProfiles().get(0).getCategoryOrder());

        config.loadProfile("p2");
        assertEquals(Set.of("a"), config.getEnabledPackIds());
        // A profile id that no longer matches an assigned pack is dropped on load, leaving nothing
        // enabled.
        config.removePack("a");
        config.loadProfile("p2");
        assertEquals(Set.of(), config.getEnabledPackIds());

        // A key belongs to one profile at a time: binding V to p2 takes it from p1, and rebinding
        // p2 to X frees V.
        config.setProfileKeybind("p1", "V");
        config.setProfileKeybind("p2", "V");
        assertEquals("p2", config.getProfileForKey("V"));
        config.setProfileKeybind("p2", "X");
        assertNull(config.getProfileForKey("V"));
        config.deleteProfile("p2");
        assertNull(config.getProfileForKey("X"));
        assertEquals(1, config.getProfiles().size());
    }

    @Test
    void loadTakesTheCategoryFromTheListAndFallsBackOnABadZoomLevel() throws Exception {
        Game.reset();
        // The pack sits in the "overlays" list while its own category field says TEXTURES, and the
        // zoom object gives level 0 with no keybind.
        Files.writeString(Game.CONFIG, "{\"packs\": {\"overlays\": [{\"packId\": \"o\", \"displayName\": \"O\","
            + " \"category\": \"TEXTURES\", \"enabled\": true, \"order\": 0}]}, \"zoom\": {\"zoomLevel\": 0}}");
        ModConfig config = ModConfig.get();
        config.load();
        assertEquals(PackCategory.OVERLAYS, config.findPack("o").getCategory());
        assertEquals(Set.of("o"), config.getEnabledPackIds());
        // A zoom level of 0 is replaced by 0.14, and the missing keybind reads as "V".
        assertEquals(0.14f, config.getZoomLevel());
        assertEquals("V", config.getZoomKeybind());
    }

    /** A restart: the next ModConfig.get() builds the config anew from the file. */
    @Test
    void configSurvivesARestart() throws Exception {
        Game.reset();
        ModConfig config = ModConfig.get();
        config.addPack(new PackInfo("a", "A", PackCategory.OVERLAYS, true, 0));
        config.setProfileKeybind("p", "key_300");
        config.setToggleZoomKeybind("F6");
        config.setArmorHudPos(40, 50);
        config.save();

        // Clearing the private static INSTANCE by reflection makes the next get() build a new
        // config from config.json.
        Field instance = ModConfig.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        ModConfig restarted = ModConfig.get();
        assertNotSame(config, restarted);
        assertEquals(PackCategory.OVERLAYS, restarted.findPack("a").getCategory());
        assertEquals("p", restarted.getProfileForKey("key_300"));
        assertEquals("F6", restarted.getToggleZoomKeybind());
        assertEquals(40, restarted.getArmorHudX());
        assertEquals(Set.of("a"), restarted.getEnabledPackIds());
    }
}
