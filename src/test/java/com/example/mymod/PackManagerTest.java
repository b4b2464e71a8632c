/*
 * End-to-end tests that drive the pack manager screens with Game key presses and clicks at fixed
 * window coordinates. Each step is checked through the open screen in mc.field_1755, text from
 * Game.frame(), ModConfig state, log lines or the saved config file. Every test starts from
 * Game.reset(), and the first and third tests call Game.makePacks() so that the packs alpha, beta
 * and gamma can be found. Within a test, each step relies on the state the earlier steps left
 * behind.
 */
package com.example.mymod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.mymod.config.ModConfig;
import com.example.mymod.data.PackCategory;
import com.example.mymod.data.PackInfo;
import com.example.mymod.screen.AddPackScreen;
import com.example.mymod.screen.MainManagerScreen;
import com.example.mymod.screen.OrderScreen;
import com.example.mymod.screen.ProfileScreen;
import com.example.mymod.util.PackIconCache;

import java.util.List;
import java.util.Set;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class PackManagerTest {

    /**
     * Returns the ids of the TEXTURES category in stored order, so indexes 0 and 1 match the first
     * two rows of the main screen that the enable clicks below use.
     */
    private static List<String> packIds() {
        return ModConfig.get().getPacksForCategory(PackCategory.TEXTURES).stream().map(PackInfo::getPackId).toList();
    }

    @Test
    void addEnableOrderApplyAndRemovePacks() {
        class_310 mc = Game.reset();
        Game.makePacks();
        // Cleared so that the icon asserts below see only what this test's AddPackScreen visit put
        // in the cache; gamma has no icon and must stay null.
        PackIconCache.clear();
        Game.press("k");
        assertInstanceOf(MainManagerScreen.class, mc.field_1755);

        Game.click(297, 367, 1);
        assertInstanceOf(AddPackScreen.class, mc.field_1755);
        List<String> shown = Game.frame();
        assertTrue(shown.containsAll(List.of("Alpha Pack", "beta", "gamma")), shown.toString());
        // Files that are not packs, such as notes.txt, are not offered.
        assertTrue(!shown.contains("notes.txt"));
        assertNotNull(PackIconCache.get("alpha"));
        assertNotNull(PackIconCache.get("beta"));
        assertNull(PackIconCache.get("gamma"));
        // Two clicks on one row before a tick rebuilds the buttons add that pack once.
        Game.xdotool("mousemove", "--window", String.valueOf(Game.wid), "552", "142", "click", "--repeat", "2", "1");
        // The count is read only after Game.settle() and method_1574, so a second add from the
        // double click would still show up as a size of 2.
        Game.settle();
        mc.method_1574();
        assertEquals(1, packIds().size());
        // After one pack is added, the row at (552, 142) holds the next unassigned pack. Two
        // single clicks there add the remaining two and empty the list.
        for (int i = 0; i < 2; i++) Game.click(552, 142, 1);
        assertTrue(Game.frame().contains("No unassigned packs"));
        assertEquals(Set.of("alpha", "beta", "gamma"), Set.copyOf(packIds()));
        // The click at (427, 366) leaves AddPackScreen for MainManagerScreen, and the same spot
        // later leaves OrderScreen.
        Game.click(427, 366, 1);
        assertInstanceOf(MainManagerScreen.class, mc.field_1755);

        // Other tabs show their own (empty) category.
        Game.click(429, 120, 1);
        assertTrue(Game.frame().contains("No packs in this category"));
        // Returns to the textures tab, which is the tab packIds() reads.
        Game.click(323, 120, 1);

        String first = packIds().get(0);
        String second = packIds().get(1);
        // Rows are 22 px apart, so y 143 and y 165 enable the first and second listed packs.
        Game.click(523, 143, 1);
        Game.click(523, 165, 1);
        assertEquals(Set.of(first, second), ModConfig.get().getEnabledPackIds());

        Game.click(361, 367, 1);
        assertInstanceOf(OrderScreen.class, mc.field_1755);
        // This click on OrderScreen swaps the two enabled packs, so the applied list has second
        // ahead of first, after vanilla.
        Game.click(546, 164, 1);
        Game.click(427, 366, 1);
        Game.click(489, 367, 1);
        assertTrue(Game.logged("resource packs applied: [vanilla, " + mcId(second) + ", " + mcId(first) + "]"), Game.LOG.toString());

        Game.press("k");
        // After reopening with k, the click on the third row (y 187) removes that pack and leaves
        // two.
        Game.click(553, 187, 1);
        assertEquals(2, packIds().size());
        // After this click, the config file on disk holds the second pack's id.
        Game.click(557, 367, 1);
        assertTrue(Game.read(Game.CONFIG).contains("\"packId\": \"" + second + "\""));
    }

    @Test
    void packManagerKeysDoNothingWhileTheModuleIsOff() {
        class_310 mc = Game.reset();
        // With the module flag off, k must not open any screen, so field_1755 stays null.
        ModConfig.get().setTexturePackManagerEnabled(false);
        Game.press("k");
        assertNull(mc.field_1755);
    }

    @Test
    void profilesSaveLoadBindAndDelete() {
        class_310 mc = Game.reset();
        Game.makePacks();
        ModConfig config = ModConfig.get();
        // alpha is an enabled TEXTURES pack and beta a disabled OVERLAYS pack, so a profile saved
        // now holds only alpha.
        config.addPack(new PackInfo("alpha", "Alpha Pack", PackCategory.TEXTURES, true, 0));
        config.addPack(new PackInfo("beta", "beta", PackCategory.OVERLAYS, false, 1));
        Game.press("k");
        Game.click(425, 367, 1);
        assertInstanceOf(ProfileScreen.class, mc.field_1755);

        // A save click before any name is typed must not create a profile.
        Game.click(545, 149, 1);
        assertTrue(config.getProfiles().isEmpty());
        Game.click(380, 149, 1);
        Game.type("pvp");
        Game.click(545, 149, 1);
        assertEquals(List.of("alpha"), config.getProfiles().get(0).getEnabledPackIds());

        // The two togglePack calls change the enabled set so the load at (469, 172) has something
        // to restore. The result is {alpha} again, the packs are applied and the screen closes.
        config.togglePack("alpha");
        config.togglePack("beta");
        Game.click(469, 172, 1);
        assertEquals(Set.of("alpha"), config.getEnabledPackIds());
        assertTrue(Game.logged("resource packs applied: [vanilla, file/alpha]"));
        assertNull(mc.field_1755);

        Game.press("k");
        Game.click(425, 367, 1);
        // Starts binding a key to the first profile; the next key, p, is stored as "P" and shown
        // in the frame.
        Game.click(556, 172, 1);
        Game.press("p");
        assertEquals("pvp", config.getProfileForKey("P"));
        assertTrue(Game.frame().contains("P"));
        Game.press("Escape");

        // Makes the same change as before, then presses p with no screen open, which loads the
        // bound profile.
        config.togglePack("alpha");
        config.togglePack("beta");
        Game.LOG.clear();
        Game.press("p");
        assertEquals(Set.of("alpha"), config.getEnabledPackIds());
        assertTrue(Game.logged("resource packs applied: [vanilla, file/alpha]"));

        Game.press("k");
        Game.click(425, 367, 1);
        // Deleting the profile also drops its key binding.
        Game.click(510, 172, 1);
        assertTrue(config.getProfiles().isEmpty());
        assertNull(config.getProfileForKey("P"));
    }

    /**
     * Gives the id the applied-packs log uses for a pack. beta gives file/beta.zip and any other
     * id gives file/ plus the id, so alpha gives file/alpha.
     */
    private static String mcId(String packId) {
        return packId.equals("beta") ? "file/beta.zip" : "file/" + packId;
    }
}
