/*
 * Finds a resource pack's pack.png by its normalized id, reads it into a class_1011 image, builds
 * a class_1043 from it and passes that, with a class_2960 id, to method_4616, then returns the id
 * with the image's width and height. get is the entry point: it checks a static map, then walks
 * the resourcepacks directory for a matching folder or .zip and delegates to loadIcon or
 * loadIconFromZip. Misses and failures are stored as null so later calls skip the disk until clear
 * empties the map.
 */
package com.example.mymod.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PackIconCache {

    private static final Logger LOGGER = LoggerFactory.getLogger("mymod");
    /**
     * A key mapped to null records a known miss, which get tells apart from an absent key through
     * containsKey.
     */
    private static final Map<String, IconResult> cache = new HashMap<>();

    public record IconResult(class_2960 id, int width, int height) {}

    public static IconResult get(String packId) {
        IconResult cached = cache.get(packId);
        if (cached != null) return cached;
        if (cache.containsKey(packId)) return null;

        Path packsDir = ResourcePackHelper.getResourcePacksDir();
        for (Path entry : listDir(packsDir)) {
            // Entries are compared by their .zip-stripped file names, so the id clouds matches
            // both a folder clouds and a file clouds.zip.
            String name = ResourcePackHelper.normalizePackId(entry.getFileName().toString());
            if (!name.equals(packId)) continue;

            if (Files.isDirectory(entry)) {
                Path icon = entry.resolve("pack.png");
                if (Files.exists(icon))
                    return loadIcon(packId, icon);
            } else if (entry.toString().endsWith(".zip")) {
                return loadIconFromZip(packId, entry);
            }
            // Stops at the first matching entry even when it yielded nothing, so a later entry
            // with the same name is never tried and the miss is cached below.
            break;
        }

        cache.put(packId, null);
        return null;
    }

    /**
     * Any exception while reading or handing over the image is logged and cached as a miss.
     */
    private static IconResult loadIcon(String packId, Path iconPath) {
        try (InputStream is = Files.newInputStream(iconPath)) {
            class_1011 nativeImage = class_1011.method_4309(is);
            if (nativeImage == null) return null;

            int w = nativeImage.method_4307();
            int h = nativeImage.method_4323();

            // The id path comes from sanitize, so the pack id "My Pack!" yields
            // mymod:pack_icon/my_pack_; two ids that sanitize alike get the same class_2960 id.
            class_2960 loc = class_2960.method_60655("mymod", "pack_icon/" + sanitize(packId));
            class_1043 dynTex = new class_1043(loc::toString, nativeImage);
            dynTex.method_4524();
            class_310.method_1551().method_1531().method_4616(loc, dynTex);

            IconResult result = new IconResult(loc, w, h);
            cache.put(packId, result);
            LOGGER.info("Loaded pack icon for {}", packId);
            return result;
        } catch (Exception e) {
            LOGGER.warn("Failed to load pack icon from {}: {}", iconPath, e.getMessage());
            cache.put(packId, null);
            return null;
        }
    }

    /**
     * Same steps as loadIcon, but the image comes from the first zip entry, in entry order, named
     * pack.png at the root or ending in /pack.png in any folder.
     */
    private static IconResult loadIconFromZip(String packId, Path zipPath) {
        try (ZipFile zip = new ZipFile(zipPath.toFile())) {
            ZipEntry entry = null;
            Enumeration<? extends ZipEntry> en = zip.entries();
            while (en.hasMoreElements()) {
                ZipEntry e = en.nextElement();
                if (e.getName().equals("pack.png") || e.getName().endsWith("/pack.png")) {
                    entry = e;
                    break;
                }
            }
            if (entry == null) { cache.put(packId, null); return null; }

            try (InputStream is = zip.getInputStream(entry)) {
                class_1011 nativeImage = class_1011.method_4309(is);
                if (nativeImage == null) { cache.put(packId, null); return null; }

                int w = nativeImage.method_4307();
                int h = nativeImage.method_4323();

                class_2960 loc = class_2960.method_60655("mymod", "pack_icon/" + sanitize(packId));
                class_1043 dynTex = new class_1043(loc::toString, nativeImage);
                dynTex.method_4524();
                class_310.method_1551().method_1531().method_4616(loc, dynTex);

                IconResult result = new IconResult(loc, w, h);
                cache.put(packId, result);
                LOGGER.info("Loaded pack icon for {}", packId);
                return result;
            }
        } catch (Exception e) {
            LOGGER.warn("Failed to load pack icon from zip {}: {}", zipPath, e.getMessage());
            cache.put(packId, null);
            return null;
        }
    }

    /**
     * Lowercases, then turns every character outside a-z, 0-9, underscore, dot, hyphen and slash
     * into an underscore: "My Pack!" becomes "my_pack_".
     */
    private static String sanitize(String s) {
        return s.toLowerCase().replaceAll("[^a-z0-9_.\\-/]", "_");
    }

    /**
     * An unreadable or missing directory gives an empty list, which makes get cache a miss.
     */
    private static List<Path> listDir(Path dir) {
        List<Path> result = new ArrayList<>();
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(dir)) {
            for (Path p : stream) result.add(p);
        } catch (IOException ignored) {}
        return result;
    }

    public static void clear() { cache.clear(); }
}
