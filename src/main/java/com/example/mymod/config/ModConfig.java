/*
 * Holds the mod's settings in one lazily created ModConfig and mirrors them to config.json inside
 * a mymod folder under the Fabric config directory. load() reads the file with Gson into the
 * nested private data classes and copies each section onto the live fields, and save() builds the
 * same structure from those fields and writes it back. Packs are kept in per-category lists,
 * alongside a set of enabled ids that the pack methods keep in step with each pack's own enabled
 * flag. Profiles capture those ids plus a category listing, and profile keybinds map a key code to
 * a profile name. Plain setters only change memory, so callers must call save() to persist them;
 * the profile operations save on their own.
 */
package com.example.mymod.config;

import com.example.mymod.data.PackCategory;
import com.example.mymod.data.PackInfo;
import com.example.mymod.data.Profile;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reached only through get(), because the constructor is private, so every caller shares the same
 * packs, profiles and settings.
 */
public class ModConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("mymod");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Stays null until the first get() call, which both creates and loads the instance.
     */
    private static ModConfig INSTANCE;

    /**
     * The constructor inserts one list per category in PackCategory.values() order, and
     * LinkedHashMap keeps that order. As a result findPack, getAllPacks and getEnabledPacksByOrder
     * visit categories in enum order.
     */
    private final Map<PackCategory, List<PackInfo>> categorizedPacks = new LinkedHashMap<>();
    /**
     * Mirrors the isEnabled flag of the packs in categorizedPacks. It is rebuilt in load and
     * updated by addPack, removePack, togglePack and loadProfile. getEnabledCount counts the flags
     * themselves rather than this set.
     */
    private final Set<String> enabledPackIds = new HashSet<>();
    private final List<Profile> profiles = new ArrayList<>();
    /**
     * Maps a key code to a profile name. A key can point to one profile only, and
     * setProfileKeybind also removes any older key of that profile, so each profile ends up with
     * at most one key.
     */
    private final Map<String, String> profileKeybinds = new LinkedHashMap<>();

    /**
     * These initial values apply when no config file exists or its section is absent, and they
     * match the initializers in ArmorHudData.
     */
    private int armorHudX = -1;
    private int armorHudY = -1;
    private float armorHudScale = 1.0f;
    private boolean armorHudEnabled = true;
    private boolean texturePackManagerEnabled = true;
    private String openSettingsKeybind = "M";
    private String openManagerKeybind = "K";
    private String editHudKeybind = "H";

    // Hitbox settings
    private boolean hitboxesEnabled = false;
    private boolean hitboxRemoveViewLine = false;
    private float hitboxLineWidth = 3.0f;
    private int hitboxColor = 0xFFFFFFFF; // white
    private boolean targetHighlightEnabled = false;
    private int targetHighlightColor = 0xFFFF0000; // red

    // Coordinates HUD settings
    private boolean coordinatesEnabled = true;
    private int coordinatesX = 4;
    private int coordinatesY = 4;
    private String coordinatesKeybind = "C";

    /**
     * All four of these toggle keybinds are persisted inside the coordinates section of the JSON,
     * so they are restored only when that section is present.
     */
    private String toggleTexturePackKeybind = "";
    private String toggleArmorHudKeybind = "";
    private String toggleHitboxKeybind = "";
    private String toggleCoordinatesKeybind = "";

    // Saturation HUD settings
    private boolean saturationEnabled = true;
    private int saturationX = 4;
    private int saturationY = 30;
    private String toggleSaturationKeybind = "";

    // Fullbright settings
    private boolean fullbrightEnabled = false;
    private String toggleFullbrightKeybind = "";

    // Hit colour settings
    private boolean hitColourEnabled = false;
    private int hitColourR = 255;
    private int hitColourG = 0;
    private int hitColourB = 0;
    private int hitColourAlpha = 255;
    private String toggleHitColourKeybind = "";

    // Zoom settings
    private boolean zoomEnabled = false;
    private String zoomKeybind = "V";
    /**
     * load keeps a stored zoom level only when it is above zero; otherwise it falls back to this
     * same 0.14.
     */
    private float zoomLevel = 0.14f;
    private String toggleZoomKeybind = "";

    /**
     * Creating an empty list for every category up front lets movePack call
     * categorizedPacks.get(...) for a pack's category without a null check.
     */
    private ModConfig() {
        for (PackCategory cat : PackCategory.values()) {
            categorizedPacks.put(cat, new ArrayList<>());
        }
    }

    /**
     * First call builds the instance and runs load(), which may write a default file. Later calls
     * return the same object without touching disk.
     */
    public static ModConfig get() {
        if (INSTANCE == null) {
            INSTANCE = new ModConfig();
            INSTANCE.load();
        }
        return INSTANCE;
    }

    private Path getConfigDir() {
        // Resolves to a mymod subfolder of the directory the Fabric loader reports for configs.
        return FabricLoader.getInstance().getConfigDir().resolve("mymod");
    }

    private Path getConfigPath() {
        return getConfigDir().resolve("config.json");
    }

    /**
     * Overwrites in-memory state from config.json section by section. A section missing from the
     * file leaves the matching fields as they were, except profiles and profile keybinds, which
     * are always cleared first.
     */
    public void load() {
        Path path = getConfigPath();
        // With no file yet, the current defaults are written out so the next start finds a
        // complete config.
        if (!Files.exists(path)) {
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(path)) {
            // Gson fills a fresh ConfigData built through its no-arg constructor, so keys absent
            // from the JSON keep the field initializers. A key written as null still yields null,
            // which is why strings are checked below. An empty file makes fromJson return null,
            // and then no field is changed.
            ConfigData data = GSON.fromJson(reader, ConfigData.class);
            if (data != null) {
                // Only when a packs section exists are the lists and the enabled set rebuilt;
                // without it the packs already in memory survive.
                if (data.packs != null) {
                    categorizedPacks.clear();
                    for (PackCategory cat : PackCategory.values()) {
                        categorizedPacks.put(cat, new ArrayList<>());
                    }
                    enabledPackIds.clear();

                    if (data.packs.textures != null) {
                        for (PackInfo p : data.packs.textures) {
                            // The category comes from which JSON list held the pack, so any
                            // category value stored inside the pack itself is replaced.
                            p.setCategory(PackCategory.TEXTURES);
                            categorizedPacks.get(PackCategory.TEXTURES).add(p);
                            // The enabled set is derived from the flags just read, so duplicate
                            // ids collapse into one entry.
                            if (p.isEnabled()) enabledPackIds.add(p.getPackId());
                        }
                    }
                    if (data.packs.overlays != null) {
                        for (PackInfo p : data.packs.overlays) {
                            p.setCategory(PackCategory.OVERLAYS);
                            categorizedPacks.get(PackCategory.OVERLAYS).add(p);
                            if (p.isEnabled()) enabledPackIds.add(p.getPackId());
                        }
                    }
                    if (data.packs.other != null) {
                        for (PackInfo p : data.packs.other) {
                            p.setCategory(PackCategory.OTHER);
                            categorizedPacks.get(PackCategory.OTHER).add(p);
                            if (p.isEnabled()) enabledPackIds.add(p.getPackId());
                        }
                    }
                }

                // Cleared even when the file has no profiles key, so such a file loads with no
                // profiles.
                profiles.clear();
                if (data.profiles != null) {
                    for (ProfileData pd : data.profiles) {
                        profiles.add(new Profile(pd.name, pd.enabledPackIds, pd.categoryOrder));
                    }
                }
                profileKeybinds.clear();
                if (data.profileKeybinds != null) {
                    profileKeybinds.putAll(data.profileKeybinds);
                }
                if (data.armorHud != null) {
                    armorHudX = data.armorHud.armorHudX;
                    armorHudY = data.armorHud.armorHudY;
                    armorHudScale = data.armorHud.armorHudScale;
                    armorHudEnabled = data.armorHud.armorHudEnabled;
                    editHudKeybind = data.armorHud.editHudKeybind != null ? data.armorHud.editHudKeybind : "H";
                }
                // The top-level values have no section guard. An absent key keeps ConfigData's own
                // initializer, true for the flag and M or K for the keybinds.
                texturePackManagerEnabled = data.texturePackManagerEnabled;
                openSettingsKeybind = data.openSettingsKeybind != null ? data.openSettingsKeybind : "M";
                openManagerKeybind = data.openManagerKeybind != null ? data.openManagerKeybind : "K";
                if (data.hitboxes != null) {
                    hitboxesEnabled = data.hitboxes.hitboxesEnabled;
                    hitboxRemoveViewLine = data.hitboxes.hitboxRemoveViewLine;
                    hitboxLineWidth = data.hitboxes.hitboxLineWidth;
                    hitboxColor = data.hitboxes.hitboxColor;
                    targetHighlightEnabled = data.hitboxes.targetHighlightEnabled;
                    targetHighlightColor = data.hitboxes.targetHighlightColor;
                }
                if (data.coordinates != null) {
                    coordinatesEnabled = data.coordinates.coordinatesEnabled;
                    coordinatesX = data.coordinates.coordinatesX;
                    coordinatesY = data.coordinates.coordinatesY;
                    coordinatesKeybind = data.coordinates.coordinatesKeybind != null ? data.coordinates.coordinatesKeybind : "C";
                    // The toggle keybinds are read from the coordinates object because save()
                    // writes them there; a null falls back to an empty string.
                    toggleTexturePackKeybind = data.coordinates.toggleTexturePackKeybind != null ? data.coordinates.toggleTexturePackKeybind : "";
                    toggleArmorHudKeybind = data.coordinates.toggleArmorHudKeybind != null ? data.coordinates.toggleArmorHudKeybind : "";
                    toggleHitboxKeybind = data.coordinates.toggleHitboxKeybind != null ? data.coordinates.toggleHitboxKeybind : "";
                    toggleCoordinatesKeybind = data.coordinates.toggleCoordinatesKeybind != null ? data.coordinates.toggleCoordinatesKeybind : "";
                }
                if (data.saturation != null) {
                    saturationEnabled = data.saturation.saturationEnabled;
                    saturationX = data.saturation.saturationX;
                    saturationY = data.saturation.saturationY;
                    toggleSaturationKeybind = data.saturation.toggleSaturationKeybind != null ? data.saturation.toggleSaturationKeybind : "";
                }
                if (data.fullbright != null) {
                    fullbrightEnabled = data.fullbright.fullbrightEnabled;
                    toggleFullbrightKeybind = data.fullbright.toggleFullbrightKeybind != null ? data.fullbright.toggleFullbrightKeybind : "";
                }
                if (data.hitColour != null) {
                    hitColourEnabled = data.hitColour.hitColourEnabled;
                    hitColourR = data.hitColour.hitColourR;
                    hitColourG = data.hitColour.hitColourG;
                    hitColourB = data.hitColour.hitColourB;
                    hitColourAlpha = data.hitColour.hitColourAlpha;
                    toggleHitColourKeybind = data.hitColour.toggleHitColourKeybind != null ? data.hitColour.toggleHitColourKeybind : "";
                }
                if (data.zoom != null) {
                    zoomEnabled = data.zoom.zoomEnabled;
                    zoomKeybind = data.zoom.zoomKeybind != null ? data.zoom.zoomKeybind : "V";
                    // Only a positive stored value is kept. For example, 0 or -0.5 becomes 0.14,
                    // while 2.0 is used as is, with no upper limit.
                    zoomLevel = data.zoom.zoomLevel > 0 ? data.zoom.zoomLevel : 0.14f;
                    toggleZoomKeybind = data.zoom.toggleZoomKeybind != null ? data.zoom.toggleZoomKeybind : "";
                }
            }
            LOGGER.info("Loaded mymod config from {}", path);
        } catch (Exception e) {
            LOGGER.error("Failed to load mymod config", e);
        }
    }

    /**
     * Rebuilds the whole file from the current fields each time, so every section is always
     * written, even ones still at their defaults.
     */
    public void save() {
        ConfigData data = new ConfigData();
        data.packs = new PacksData();
        // The live category lists are handed to Gson as is, and only these three categories are
        // written to the file.
        data.packs.textures = categorizedPacks.getOrDefault(PackCategory.TEXTURES, Collections.emptyList());
        data.packs.overlays = categorizedPacks.getOrDefault(PackCategory.OVERLAYS, Collections.emptyList());
        data.packs.other = categorizedPacks.getOrDefault(PackCategory.OTHER, Collections.emptyList());

        data.profiles = new ArrayList<>();
        for (Profile p : profiles) {
            // Each Profile is flattened into ProfileData with its name, enabled ids and category
            // order, the same three values load passes back into the Profile constructor.
            ProfileData pd = new ProfileData();
            pd.name = p.getName();
            pd.enabledPackIds = p.getEnabledPackIds();
            pd.categoryOrder = p.getCategoryOrder();
            data.profiles.add(pd);
        }
        // Copied into a new map, so the written data is a snapshot of the keybinds at this moment.
        data.profileKeybinds = new LinkedHashMap<>(profileKeybinds);
        data.armorHud = new ArmorHudData();
        data.armorHud.armorHudX = armorHudX;
        data.armorHud.armorHudY = armorHudY;
        data.armorHud.armorHudScale = armorHudScale;
        data.armorHud.armorHudEnabled = armorHudEnabled;
        data.armorHud.editHudKeybind = editHudKeybind;
        data.texturePackManagerEnabled = texturePackManagerEnabled;
        data.openSettingsKeybind = openSettingsKeybind;
        data.openManagerKeybind = openManagerKeybind;
        data.hitboxes = new HitboxData();
        data.hitboxes.hitboxesEnabled = hitboxesEnabled;
        data.hitboxes.hitboxRemoveViewLine = hitboxRemoveViewLine;
        data.hitboxes.hitboxLineWidth = hitboxLineWidth;
        data.hitboxes.hitboxColor = hitboxColor;
        data.hitboxes.targetHighlightEnabled = targetHighlightEnabled;
        data.hitboxes.targetHighlightColor = targetHighlightColor;
        data.coordinates = new CoordinatesData();
        data.coordinates.coordinatesEnabled = coordinatesEnabled;
        data.coordinates.coordinatesX = coordinatesX;
        data.coordinates.coordinatesY = coordinatesY;
        data.coordinates.coordinatesKeybind = coordinatesKeybind;
        data.coordinates.toggleTexturePackKeybind = toggleTexturePackKeybind;
        data.coordinates.toggleArmorHudKeybind = toggleArmorHudKeybind;
        data.coordinates.toggleHitboxKeybind = toggleHitboxKeybind;
        data.coordinates.toggleCoordinatesKeybind = toggleCoordinatesKeybind;
        data.saturation = new SaturationData();
        data.saturation.saturationEnabled = saturationEnabled;
        data.saturation.saturationX = saturationX;
        data.saturation.saturationY = saturationY;
        data.saturation.toggleSaturationKeybind = toggleSaturationKeybind;
        data.fullbright = new FullbrightData();
        data.fullbright.fullbrightEnabled = fullbrightEnabled;
        data.fullbright.toggleFullbrightKeybind = toggleFullbrightKeybind;
        data.hitColour = new HitColourData();
        data.hitColour.hitColourEnabled = hitColourEnabled;
        data.hitColour.hitColourR = hitColourR;
        data.hitColour.hitColourG = hitColourG;
        data.hitColour.hitColourB = hitColourB;
        data.hitColour.hitColourAlpha = hitColourAlpha;
        data.hitColour.toggleHitColourKeybind = toggleHitColourKeybind;
        data.zoom = new ZoomData();
        data.zoom.zoomEnabled = zoomEnabled;
        data.zoom.zoomKeybind = zoomKeybind;
        data.zoom.zoomLevel = zoomLevel;
        data.zoom.toggleZoomKeybind = toggleZoomKeybind;

        Path path = getConfigPath();
        try {
            // Creates the mymod folder when missing, so the first save on a fresh install
            // succeeds.
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(data, writer);
            }
            LOGGER.info("Saved mymod config to {}", path);
        } catch (Exception e) {
            LOGGER.error("Failed to save mymod config", e);
        }
    }

    // Pack management
    public Map<PackCategory, List<PackInfo>> getCategorizedPacks() { return categorizedPacks; }

    /**
     * Returns the live list for that category, or an immutable empty list when the map has no
     * entry for it.
     */
    public List<PackInfo> getPacksForCategory(PackCategory category) {
        return categorizedPacks.getOrDefault(category, Collections.emptyList());
    }

    /**
     * Appends to the pack's own category list, creating the list if needed. No check is made for
     * an existing pack with the same id; findPack returns the first such match.
     */
    public void addPack(PackInfo pack) {
        PackCategory cat = pack.getCategory();
        categorizedPacks.computeIfAbsent(cat, k -> new ArrayList<>()).add(pack);
        if (pack.isEnabled()) enabledPackIds.add(pack.getPackId());
    }

    /**
     * Removes every pack with this id from all categories and drops it from the enabled set.
     */
    public void removePack(String packId) {
        for (List<PackInfo> list : categorizedPacks.values()) {
            list.removeIf(p -> p.getPackId().equals(packId));
        }
        enabledPackIds.remove(packId);
    }

    /**
     * Does nothing for an unknown id or when the pack is already in the target category. Otherwise
     * it removes the pack from the old list, updates its category and appends it to the end of the
     * new one.
     */
    public void movePack(String packId, PackCategory newCategory) {
        PackInfo pack = findPack(packId);
        if (pack == null) return;
        PackCategory oldCategory = pack.getCategory();
        if (oldCategory == newCategory) return;
        categorizedPacks.get(oldCategory).remove(pack);
        pack.setCategory(newCategory);
        categorizedPacks.computeIfAbsent(newCategory, k -> new ArrayList<>()).add(pack);
    }

    /**
     * Linear search through the categories in map order, returning the first pack whose id
     * matches, or null.
     */
    public PackInfo findPack(String packId) {
        for (List<PackInfo> list : categorizedPacks.values()) {
            for (PackInfo p : list) {
                if (p.getPackId().equals(packId)) return p;
            }
        }
        return null;
    }

    /**
     * True whenever any category holds a pack with this id, whether or not it is enabled.
     */
    public boolean isPackAssigned(String packId) { return findPack(packId) != null; }

    /**
     * Returns the live set, so changes made by callers bypass the pack flags it is meant to
     * mirror.
     */
    public Set<String> getEnabledPackIds() { return enabledPackIds; }

    /**
     * Builds a new list in category order, then list order; changing it does not change the stored
     * lists.
     */
    public List<PackInfo> getAllPacks() {
        List<PackInfo> all = new ArrayList<>();
        for (List<PackInfo> list : categorizedPacks.values()) all.addAll(list);
        return all;
    }

    /**
     * Flips the pack's flag and then adds or removes the id so the set matches the new flag. An
     * unknown id is ignored.
     */
    public void togglePack(String packId) {
        PackInfo pack = findPack(packId);
        if (pack == null) return;
        pack.setEnabled(!pack.isEnabled());
        if (pack.isEnabled()) enabledPackIds.add(packId);
        else enabledPackIds.remove(packId);
    }

    /**
     * Collects enabled packs across all categories and sorts them by their order value. For
     * example, A(order 3) in textures and B(order 1) in overlays come back as B, A.
     */
    public List<PackInfo> getEnabledPacksByOrder() {
        List<PackInfo> enabled = new ArrayList<>();
        for (List<PackInfo> list : categorizedPacks.values()) {
            for (PackInfo p : list) {
                if (p.isEnabled()) enabled.add(p);
            }
        }
        // List.sort is stable, so packs with equal order keep their category-then-list position.
        enabled.sort(Comparator.comparingInt(PackInfo::getOrder));
        return enabled;
    }

    /**
     * Swaps the pack with the one before it in enabled order, then renumbers. For example, orders
     * A=5, B=9, C=12 with movePackUp("C") give A=0, C=1, B=2. A disabled, unknown or already-first
     * pack changes nothing.
     */
    public void movePackUp(String packId) {
        List<PackInfo> enabled = getEnabledPacksByOrder();
        for (int i = 0; i < enabled.size(); i++) {
            if (enabled.get(i).getPackId().equals(packId) && i > 0) {
                PackInfo temp = enabled.get(i);
                enabled.set(i, enabled.get(i - 1));
                enabled.set(i - 1, temp);
                // Every enabled pack is renumbered 0..n-1 after the swap, so gaps and ties
                // disappear; disabled packs keep their old order values.
                for (int j = 0; j < enabled.size(); j++) {
                    enabled.get(j).setOrder(j);
                }
                return;
            }
        }
    }

    /**
     * Mirror of movePackUp: swaps with the next enabled pack and renumbers. The last enabled pack,
     * or one that is not enabled, is left alone.
     */
    public void movePackDown(String packId) {
        List<PackInfo> enabled = getEnabledPacksByOrder();
        for (int i = 0; i < enabled.size(); i++) {
            if (enabled.get(i).getPackId().equals(packId) && i < enabled.size() - 1) {
                PackInfo temp = enabled.get(i);
                enabled.set(i, enabled.get(i + 1));
                enabled.set(i + 1, temp);
                for (int j = 0; j < enabled.size(); j++) {
                    enabled.get(j).setOrder(j);
                }
                return;
            }
        }
    }

    /**
     * Counts packs whose flag is set, so a duplicate id present in two lists is counted twice here
     * but appears only once in enabledPackIds.
     */
    public int getEnabledCount() {
        return (int) getAllPacks().stream().filter(PackInfo::isEnabled).count();
    }

    // Profile management
    public List<Profile> getProfiles() { return profiles; }

    /**
     * Captures the enabled ids in display order, plus every pack in every category, and persists
     * the result immediately.
     */
    public void saveProfile(String name) {
        List<String> enabledIds = getEnabledPacksByOrder().stream()
                .map(PackInfo::getPackId)
                .collect(Collectors.toList());
        List<String> catOrder = new ArrayList<>();
        for (PackCategory cat : PackCategory.values()) {
            for (PackInfo p : getPacksForCategory(cat)) {
                // Each entry has the form categoryKey:packId and follows enum order, then list
                // order. For example, two texture packs and one overlay give three entries, the
                // textures first.
                catOrder.add(cat.getKey() + ":" + p.getPackId());
            }
        }
        // Saving under an existing name overwrites the first profile with that name instead of
        // adding a second one.
        for (Profile p : profiles) {
            if (p.getName().equals(name)) {
                p.setEnabledPackIds(enabledIds);
                p.setCategoryOrder(catOrder);
                save();
                return;
            }
        }
        profiles.add(new Profile(name, enabledIds, catOrder));
        save();
    }

    /**
     * Removes every profile with that name along with every key bound to it, then writes the file.
     */
    public void deleteProfile(String name) {
        profiles.removeIf(p -> p.getName().equals(name));
        // Removing through the values view deletes the whole map entries, so those keys no longer
        // resolve to anything.
        profileKeybinds.values().removeIf(v -> v.equals(name));
        save();
    }

    /**
     * Does nothing and skips saving when no profile has this name. Otherwise it sets exactly the
     * profile's ids as enabled and saves.
     */
    public void loadProfile(String name) {
        for (Profile profile : profiles) {
            if (profile.getName().equals(name)) {
                // Turning everything off first means packs absent from the profile end up disabled
                // rather than keeping their previous state.
                for (PackInfo pack : getAllPacks()) {
                    pack.setEnabled(false);
                }
                enabledPackIds.clear();
                // Ids that no longer match any stored pack are skipped, so a profile may enable
                // fewer packs than it lists.
                for (String packId : profile.getEnabledPackIds()) {
                    PackInfo pack = findPack(packId);
                    if (pack != null) {
                        pack.setEnabled(true);
                        enabledPackIds.add(packId);
                    }
                }
                save();
                return;
            }
        }
    }

    /**
     * Rebinds a profile to a single key. For example, with {K1→A, K2→B}, calling
     * setProfileKeybind("A", "K2") removes K1, then maps K2 to A, leaving {K2→A}, and B loses its
     * key.
     */
    public void setProfileKeybind(String profileName, String keyCode) {
        profileKeybinds.values().removeIf(v -> v.equals(profileName));
        // put replaces any profile already bound to this key, and a new key is added at the end of
        // the insertion order.
        profileKeybinds.put(keyCode, profileName);
        save();
    }

    /**
     * Removes every key pointing at this profile and saves; a profile with no key leaves the map
     * unchanged apart from the write.
     */
    public void removeProfileKeybind(String profileName) {
        profileKeybinds.values().removeIf(v -> v.equals(profileName));
        save();
    }

    /**
     * Returns null when no profile is bound to the key.
     */
    public String getProfileForKey(String keyCode) { return profileKeybinds.get(keyCode); }
    /**
     * Returns a copy, so callers must use setProfileKeybind or removeProfileKeybind to change
     * bindings.
     */
    public Map<String, String> getProfileKeybinds() { return new LinkedHashMap<>(profileKeybinds); }

    // Armor HUD
    public int getArmorHudX() { return armorHudX; }
    public int getArmorHudY() { return armorHudY; }
    public float getArmorHudScale() { return armorHudScale; }
    public boolean isArmorHudEnabled() { return armorHudEnabled; }
    public boolean isTexturePackManagerEnabled() { return texturePackManagerEnabled; }
    public String getOpenSettingsKeybind() { return openSettingsKeybind; }
    public String getOpenManagerKeybind() { return openManagerKeybind; }
    public String getEditHudKeybind() { return editHudKeybind; }
    /**
     * This setter and the plain setters below only change memory, with no range checks; a later
     * save() call is what persists them.
     */
    public void setArmorHudPos(int x, int y) { armorHudX = x; armorHudY = y; }
    public void setArmorHudScale(float s) { armorHudScale = s; }
    public void setArmorHudEnabled(boolean e) { armorHudEnabled = e; }
    public void setTexturePackManagerEnabled(boolean e) { texturePackManagerEnabled = e; }
    public void setOpenSettingsKeybind(String k) { openSettingsKeybind = k; }
    public void setOpenManagerKeybind(String k) { openManagerKeybind = k; }
    public void setEditHudKeybind(String k) { editHudKeybind = k; }

    // Hitbox settings
    public boolean isHitboxesEnabled() { return hitboxesEnabled; }
    public boolean isHitboxRemoveViewLine() { return hitboxRemoveViewLine; }
    public float getHitboxLineWidth() { return hitboxLineWidth; }
    public int getHitboxColor() { return hitboxColor; }
    public boolean isTargetHighlightEnabled() { return targetHighlightEnabled; }
    public int getTargetHighlightColor() { return targetHighlightColor; }
    /**
     * Width and colours are stored exactly as given; only load's section guard limits what is read
     * back.
     */
    public void setHitboxesEnabled(boolean v) { hitboxesEnabled = v; }
    public void setHitboxRemoveViewLine(boolean v) { hitboxRemoveViewLine = v; }
    public void setHitboxLineWidth(float v) { hitboxLineWidth = v; }
    public void setHitboxColor(int v) { hitboxColor = v; }
    public void setTargetHighlightEnabled(boolean v) { targetHighlightEnabled = v; }
    public void setTargetHighlightColor(int v) { targetHighlightColor = v; }

    // Coordinates HUD
    public boolean isCoordinatesEnabled() { return coordinatesEnabled; }
    public int getCoordinatesX() { return coordinatesX; }
    public int getCoordinatesY() { return coordinatesY; }
    public String getCoordinatesKeybind() { return coordinatesKeybind; }
    public void setCoordinatesEnabled(boolean v) { coordinatesEnabled = v; }
    /**
     * Position is set as a pair, and both values go to the coordinates section on save.
     */
    public void setCoordinatesPos(int x, int y) { coordinatesX = x; coordinatesY = y; }
    public void setCoordinatesKeybind(String v) { coordinatesKeybind = v; }

    public String getToggleTexturePackKeybind() { return toggleTexturePackKeybind; }
    public String getToggleArmorHudKeybind() { return toggleArmorHudKeybind; }
    public String getToggleHitboxKeybind() { return toggleHitboxKeybind; }
    public String getToggleCoordinatesKeybind() { return toggleCoordinatesKeybind; }
    public void setToggleTexturePackKeybind(String v) { toggleTexturePackKeybind = v; }
    public void setToggleArmorHudKeybind(String v) { toggleArmorHudKeybind = v; }
    public void setToggleHitboxKeybind(String v) { toggleHitboxKeybind = v; }
    public void setToggleCoordinatesKeybind(String v) { toggleCoordinatesKeybind = v; }

    // Saturation settings
    public boolean isSaturationEnabled() { return saturationEnabled; }
    public int getSaturationX() { return saturationX; }
    public int getSaturationY() { return saturationY; }
    public String getToggleSaturationKeybind() { return toggleSaturationKeybind; }
    public void setSaturationEnabled(boolean v) { saturationEnabled = v; }
    public void setSaturationPos(int x, int y) { saturationX = x; saturationY = y; }
    public void setToggleSaturationKeybind(String v) { toggleSaturationKeybind = v; }

    // Fullbright settings
    public boolean isFullbrightEnabled() { return fullbrightEnabled; }
    public String getToggleFullbrightKeybind() { return toggleFullbrightKeybind; }
    public void setFullbrightEnabled(boolean v) { fullbrightEnabled = v; }
    public void setToggleFullbrightKeybind(String v) { toggleFullbrightKeybind = v; }

    // Hit colour settings
    public boolean isHitColourEnabled() { return hitColourEnabled; }
    public int getHitColourR() { return hitColourR; }
    public int getHitColourG() { return hitColourG; }
    public int getHitColourB() { return hitColourB; }
    public int getHitColourAlpha() { return hitColourAlpha; }
    public String getToggleHitColourKeybind() { return toggleHitColourKeybind; }
    public void setHitColourEnabled(boolean v) { hitColourEnabled = v; }
    /**
     * The colour components are not clamped, so values outside 0..255 are stored and saved as
     * given.
     */
    public void setHitColourR(int v) { hitColourR = v; }
    public void setHitColourG(int v) { hitColourG = v; }
    public void setHitColourB(int v) { hitColourB = v; }
    public void setHitColourAlpha(int v) { hitColourAlpha = v; }
    public void setToggleHitColourKeybind(String v) { toggleHitColourKeybind = v; }

    // Zoom settings
    public boolean isZoomEnabled() { return zoomEnabled; }
    public String getZoomKeybind() { return zoomKeybind; }
    public float getZoomLevel() { return zoomLevel; }
    public String getToggleZoomKeybind() { return toggleZoomKeybind; }
    public void setZoomEnabled(boolean v) { zoomEnabled = v; }
    public void setZoomKeybind(String v) { zoomKeybind = v; }
    /**
     * Any value is kept in memory and written out, but on the next load a value of zero or below
     * is replaced by 0.14.
     */
    public void setZoomLevel(float v) { zoomLevel = v; }
    public void setToggleZoomKeybind(String v) { toggleZoomKeybind = v; }

    /**
     * Root of the JSON layout. Section objects stay null when their key is absent, which load uses
     * to decide which fields to overwrite.
     */
    private static class ConfigData {
        PacksData packs;
        List<ProfileData> profiles;
        Map<String, String> profileKeybinds;
        ArmorHudData armorHud;
        HitboxData hitboxes;
        CoordinatesData coordinates;
        SaturationData saturation;
        FullbrightData fullbright;
        HitColourData hitColour;
        ZoomData zoom;
        /**
         * These initializers are what load applies when the top-level keys are absent from the
         * file.
         */
        boolean texturePackManagerEnabled = true;
        String openSettingsKeybind = "M";
        String openManagerKeybind = "K";
    }

    /**
     * One JSON array per category; load assigns each pack's category from the array it appears in.
     */
    private static class PacksData {
        List<PackInfo> textures;
        List<PackInfo> overlays;
        List<PackInfo> other;
    }

    /**
     * Persisted form of a Profile; both lists are passed to and from Profile as is.
     */
    private static class ProfileData {
        String name;
        List<String> enabledPackIds;
        List<String> categoryOrder;
    }

    /**
     * The initializers match ModConfig's own defaults, so an armorHud object with missing keys
     * still loads them.
     */
    private static class ArmorHudData {
        int armorHudX = -1;
        int armorHudY = -1;
        float armorHudScale = 1.0f;
        boolean armorHudEnabled = true;
        String editHudKeybind = "H";
    }

    private static class HitboxData {
        boolean hitboxesEnabled = false;
        boolean hitboxRemoveViewLine = false;
        float hitboxLineWidth = 3.0f;
        int hitboxColor = 0xFFFFFFFF;
        boolean targetHighlightEnabled = false;
        int targetHighlightColor = 0xFFFF0000;
    }

    /**
     * Besides its own position and key, this section carries the texture pack, armor HUD, hitbox
     * and coordinates toggle keybinds.
     */
    private static class CoordinatesData {
        boolean coordinatesEnabled = true;
        int coordinatesX = 4;
        int coordinatesY = 4;
        String coordinatesKeybind = "C";
        String toggleTexturePackKeybind = "";
        String toggleArmorHudKeybind = "";
        String toggleHitboxKeybind = "";
        String toggleCoordinatesKeybind = "";
    }

    private static class SaturationData {
        boolean saturationEnabled = true;
        int saturationX = 4;
        int saturationY = 30;
        String toggleSaturationKeybind = "";
    }

    private static class FullbrightData {
        boolean fullbrightEnabled = false;
        String toggleFullbrightKeybind = "";
    }

    private static class HitColourData {
        boolean hitColourEnabled = false;
        int hitColourR = 255;
        int hitColourG = 0;
        int hitColourB = 0;
        int hitColourAlpha = 255;
        String toggleHitColourKeybind = "";
    }

    /**
     * A zoomLevel missing from this object keeps 0.14 from the initializer, and load also maps
     * zero or negative values back to 0.14.
     */
    private static class ZoomData {
        boolean zoomEnabled = false;
        String zoomKeybind = "V";
        float zoomLevel = 0.14f;
        String toggleZoomKeybind = "";
    }
}
