/*
 * Maps resource packs on disk and in the game's pack repository to the ids kept in ModConfig.
 * getAvailablePacks lists folders and .zip files in the resourcepacks directory, keyed by
 * normalizePackId and labeled by getPackDisplayName. resolveMcPackId turns a config PackInfo into
 * a repository id, and applyPacks collects vanilla plus each enabled, resolvable pack in order,
 * passes the list to method_14447, then calls method_49598 on mc.field_1690.
 */
package com.example.mymod.util;

import com.example.mymod.config.ModConfig;
import com.example.mymod.data.PackInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.class_310;
import net.minecraft.class_3283;
import net.minecraft.class_3288;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourcePackHelper {

    private static final Logger LOGGER = LoggerFactory.getLogger("mymod");

    public static Path getResourcePacksDir() {
        // The directory is only resolved here; getAvailablePacks is what creates it when missing.
        return class_310.method_1551().field_1697.toPath().resolve("resourcepacks");
    }

    /**
     * Strips a trailing ".zip" extension from a pack ID.
     */
    public static String normalizePackId(String rawId) {
        // Only the final four characters go: "clouds.zip" becomes "clouds", "a.zip.zip" becomes
        // "a.zip", and the check is case-sensitive.
        if (rawId.endsWith(".zip")) {
            return rawId.substring(0, rawId.length() - 4);
        }
        return rawId;
    }

    /**
     * Scans the resourcepacks directory and returns pack-id to readable-name mapping.
     */
    public static Map<String, String> getAvailablePacks() {
        Map<String, String> packs = new LinkedHashMap<>();
        Path dir = getResourcePacksDir();
        // If creation fails an empty map is returned instead of throwing.
        if (!Files.exists(dir)) {
            try {
                Files.createDirectories(dir);
            } catch (IOException e) {
                LOGGER.error("Failed to create resourcepacks directory", e);
                return packs;
            }
        }

        try (DirectoryStream<Path> stream = Files.newDirectoryStream(dir)) {
            for (Path entry : stream) {
                // Plain files without .zip are skipped. A folder clouds and a file clouds.zip
                // share the id clouds; the later one listed replaces the name but keeps the first
                // position in the LinkedHashMap.
                if (!Files.isDirectory(entry) && !entry.toString().endsWith(".zip")) continue;
                String id = normalizePackId(entry.getFileName().toString());
                String name = getPackDisplayName(entry);
                packs.put(id, name);
            }
        } catch (IOException e) {
            LOGGER.error("Failed to scan resourcepacks directory", e);
        }

        return packs;
    }

    /**
     * Tries to read the pack.mcmeta description, falls back to the normalized file name.
     */
    public static String getPackDisplayName(Path packPath) {
        // Only folders have pack.mcmeta read; zip packs always get their normalized file name.
        if (Files.isDirectory(packPath)) {
            Path packMcMeta = packPath.resolve("pack.mcmeta");
            if (!Files.exists(packMcMeta)) return normalizePackId(packPath.getFileName().toString());
            try (Reader reader = Files.newBufferedReader(packMcMeta)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                if (json.has("pack")) {
                    JsonObject pack = json.getAsJsonObject("pack");
                    if (pack.has("description")) {
                        String desc = pack.get("description").getAsString();
                        // Over 64 characters the text is cut to 61 plus "...", so a 100-character
                        // description ends up exactly 64; a description that is a JSON object
                        // makes getAsString throw and falls back to the name.
                        if (desc.length() > 64) desc = desc.substring(0, 61) + "...";
                        return desc;
                    }
                }
            } catch (Exception e) {
                LOGGER.warn("Failed to read pack.mcmeta from {}", packPath, e);
            }
            return normalizePackId(packPath.getFileName().toString());
        }
        return normalizePackId(packPath.getFileName().toString());
    }

    /**
     * Resolves a config PackInfo to the matching MC pack ID.
     * Matches the full MC ID, the ID without a "file/" prefix, or that ID without ".zip".
     */
    public static String resolveMcPackId(class_3283 repository, PackInfo configPack) {
        String configId = configPack.getPackId();
        for (class_3288 pack : repository.method_14441()) {
            String mcId = pack.method_14463();
            // Because vanilla is skipped, a config id of vanilla resolves to null.
            if (mcId.equals("vanilla")) continue;

            // Extract the raw zip/folder name from the full MC ID
            String stripped = mcId;
            if (stripped.startsWith("file/")) stripped = stripped.substring(5);
            String normalized = normalizePackId(stripped);

            // Example: file/clouds.zip strips to clouds.zip and normalizes to clouds, so config
            // ids file/clouds.zip, clouds.zip and clouds all return it; the first matching
            // repository pack wins.
            if (mcId.equals(configId) || stripped.equals(configId) || normalized.equals(configId)) {
                return mcId;
            }
        }
        return null;
    }

    public static void applyPacks() {
        var mc = class_310.method_1551();
        ModConfig config = ModConfig.get();
        class_3283 repository = mc.method_1520();

        List<String> selectedIds = new ArrayList<>();
        // vanilla always sits ahead of every config pack in the list passed to method_14447.
        selectedIds.add("vanilla");

        // The sort is ascending by getOrder and stable, so equal orders keep getAllPacks order.
        List<PackInfo> enabledPacks = config.getAllPacks().stream()
                .filter(PackInfo::isEnabled)
                .sorted(Comparator.comparingInt(PackInfo::getOrder))
                .collect(Collectors.toList());

        for (PackInfo configPack : enabledPacks) {
            String mcId = resolveMcPackId(repository, configPack);
            if (mcId != null) {
                selectedIds.add(mcId);
            } else {
                LOGGER.warn("Could not find MC pack ID for config pack: {}", configPack.getPackId());
            }
        }

        repository.method_14447(selectedIds);
        mc.field_1690.method_49598(repository);
        LOGGER.info("Applied {} texture packs: {}", enabledPacks.size(), selectedIds);
    }
}
