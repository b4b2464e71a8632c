/*
 * Covers the pack files on disk: icon lookup through PackIconCache, mapping config ids to the
 * repository's pack ids, and display names read from pack.mcmeta. Game.makePacks builds the same
 * resourcepacks/ folder for each test.
 */
package com.example.mymod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.mymod.config.ModConfig;
import com.example.mymod.data.PackCategory;
import com.example.mymod.data.PackInfo;
import com.example.mymod.util.PackIconCache;
import com.example.mymod.util.ResourcePackHelper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.minecraft.class_3283;

import org.junit.jupiter.api.Test;

class PackFilesTest {

    private static final Path PACKS = Game.RUN.resolve("resourcepacks");

    @Test
    void iconCacheFindsFolderAndZipIconsAndRemembersMisses() throws Exception {
        Game.reset();
        Game.makePacks();
        // delta.zip holds its pack.png only under sub/, yet the cache still finds an icon for it.
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(PACKS.resolve("delta.zip")))) {
            zip.putNextEntry(new ZipEntry("sub/pack.png"));
            zip.write(Game.png());
        }
        PackIconCache.clear();
        assertEquals(16, PackIconCache.get("alpha").width());
        assertNotNull(PackIconCache.get("beta"));
        assertNotNull(PackIconCache.get("delta"));
        assertNull(PackIconCache.get("gamma"));
        // A miss is remembered: an icon added after the first lookup stays unseen until clear().
        Files.write(PACKS.resolve("gamma/pack.png"), Game.png());
        assertNull(PackIconCache.get("gamma"));
        PackIconCache.clear();
        assertNotNull(PackIconCache.get("gamma"));
    }

    @Test
    void configIdsResolveToTheGamesPackIds() {
        Game.reset();
        Game.makePacks();
        class_3283 repository = Game.mc.method_1520();
        // A bare name, a name with .zip and a name with file/ all resolve to the repository's
        // "file/..." id; vanilla and unknown ids give null.
        assertEquals("file/beta.zip", resolve(repository, "beta"));
        assertEquals("file/beta.zip", resolve(repository, "beta.zip"));
        assertEquals("file/alpha", resolve(repository, "file/alpha"));
        assertNull(resolve(repository, "vanilla"));
        assertNull(resolve(repository, "nope"));

        ModConfig config = ModConfig.get();
        config.addPack(new PackInfo("nope", "Nope", PackCategory.TEXTURES, true, 0));
        config.addPack(new PackInfo("alpha", "Alpha", PackCategory.OTHER, true, 1));
        ResourcePackHelper.applyPacks();
        // The unresolvable "nope" is left out, while vanilla stays first ahead of the config's
        // packs.
        assertTrue(Game.logged("resource packs applied: [vanilla, file/alpha]"));
    }

    @Test
    void displayNamesComeFromPackMcmetaOrTheFileName() throws Exception {
        Game.reset();
        Game.makePacks();
        assertEquals("Alpha Pack", ResourcePackHelper.getPackDisplayName(PACKS.resolve("alpha")));
        assertEquals("gamma", ResourcePackHelper.getPackDisplayName(PACKS.resolve("gamma")));
        // A zip with no pack.mcmeta is named after its file, without the .zip.
        assertEquals("beta", ResourcePackHelper.getPackDisplayName(PACKS.resolve("beta.zip")));
        Files.writeString(PACKS.resolve("gamma/pack.mcmeta"), "{\"pack\": {\"description\": \"" + "x".repeat(70) + "\"}}");
        // A 70-character description is cut to 61 characters plus "..."; unreadable JSON falls
        // back to the folder name.
        assertEquals("x".repeat(61) + "...", ResourcePackHelper.getPackDisplayName(PACKS.resolve("gamma")));
        Files.writeString(PACKS.resolve("gamma/pack.mcmeta"), "{broken");
        assertEquals("gamma", ResourcePackHelper.getPackDisplayName(PACKS.resolve("gamma")));
    }

    private static String resolve(class_3283 repository, String packId) {
        return ResourcePackHelper.resolveMcPackId(repository, new PackInfo(packId, packId, PackCategory.TEXTURES, true, 0));
    }
}
