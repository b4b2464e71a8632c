package com.example.mymod;

import com.example.mymod.config.ModConfig;
import com.example.mymod.hud.ArmorHudRenderer;
import com.example.mymod.hud.CoordinatesHud;
import com.example.mymod.screen.LuffedClientScreen;
import com.example.mymod.screen.MainManagerScreen;
import com.example.mymod.util.ResourcePackHelper;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

public class MyMod implements ClientModInitializer {

    /** Names the settings screens store for keys that are not a letter, digit or F-key. */
    private static final Map<String, Integer> NAMED_KEYS = Map.ofEntries(
        Map.entry("SPACE", GLFW.GLFW_KEY_SPACE), Map.entry("TAB", GLFW.GLFW_KEY_TAB),
        Map.entry("LSHIFT", GLFW.GLFW_KEY_LEFT_SHIFT), Map.entry("RSHIFT", GLFW.GLFW_KEY_RIGHT_SHIFT),
        Map.entry("LCTRL", GLFW.GLFW_KEY_LEFT_CONTROL), Map.entry("RCTRL", GLFW.GLFW_KEY_RIGHT_CONTROL),
        Map.entry("LALT", GLFW.GLFW_KEY_LEFT_ALT), Map.entry("RALT", GLFW.GLFW_KEY_RIGHT_ALT),
        Map.entry("UP", GLFW.GLFW_KEY_UP), Map.entry("DOWN", GLFW.GLFW_KEY_DOWN),
        Map.entry("LEFT", GLFW.GLFW_KEY_LEFT), Map.entry("RIGHT", GLFW.GLFW_KEY_RIGHT));
    /** The characters GLFW names printable non-letter keys with; ProfileScreen stores these. */
    private static final String PUNCTUATION = "-=[]\\;',./`";
    private static final int[] PUNCTUATION_KEYS = {
        GLFW.GLFW_KEY_MINUS, GLFW.GLFW_KEY_EQUAL, GLFW.GLFW_KEY_LEFT_BRACKET, GLFW.GLFW_KEY_RIGHT_BRACKET,
        GLFW.GLFW_KEY_BACKSLASH, GLFW.GLFW_KEY_SEMICOLON, GLFW.GLFW_KEY_APOSTROPHE, GLFW.GLFW_KEY_COMMA,
        GLFW.GLFW_KEY_PERIOD, GLFW.GLFW_KEY_SLASH, GLFW.GLFW_KEY_GRAVE_ACCENT
    };

    /** Keys seen down in the last tick and in this one, so each press acts once. */
    private static Set<Integer> wasDown = new HashSet<>();
    private static Set<Integer> isDown = new HashSet<>();

    @Override
    public void onInitializeClient() {
        ModConfig.get();
    }

    /**
     * Letters "A".."Z", digits, "F1".."F12" and the NAMED_KEYS; null for any other key, Escape
     * included, so a capture ended by it changes nothing.
     */
    public static String glfwKeyToName(int key) {
        if (key >= GLFW.GLFW_KEY_A && key <= GLFW.GLFW_KEY_Z) return String.valueOf((char) key);
        if (key >= GLFW.GLFW_KEY_0 && key <= GLFW.GLFW_KEY_9) return String.valueOf((char) key);
        if (key >= GLFW.GLFW_KEY_F1 && key <= GLFW.GLFW_KEY_F12) return "F" + (key - GLFW.GLFW_KEY_F1 + 1);
        for (Map.Entry<String, Integer> e : NAMED_KEYS.entrySet()) {
            if (e.getValue() == key) return e.getKey();
        }
        return null;
    }

    /**
     * Takes back every name glfwKeyToName gives, the "key_<code>" form and the upper-cased
     * characters ProfileScreen stores; -1 for an empty or unknown name.
     */
    public static int getKeyFromName(String name) {
        if (name == null || name.isEmpty()) return -1;
        if (name.length() == 1) {
            char c = name.charAt(0);
            if ((c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) return c;
            int i = PUNCTUATION.indexOf(c);
            return i >= 0 ? PUNCTUATION_KEYS[i] : -1;
        }
        if (name.startsWith("key_")) {
            try {
                return Integer.parseInt(name.substring(4));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        if (name.matches("F([1-9]|1[0-2])")) return GLFW.GLFW_KEY_F1 + Integer.parseInt(name.substring(1)) - 1;
        return NAMED_KEYS.getOrDefault(name, -1);
    }

    /** True once per press of the named key, read from the game window. */
    private static boolean pressed(String name) {
        int key = getKeyFromName(name);
        if (key == -1) return false;
        if (GLFW.glfwGetKey(class_310.method_1551().method_22683().method_4490(), key) != GLFW.GLFW_PRESS) return false;
        isDown.add(key);
        return !wasDown.contains(key);
    }

    /** Each client tick: the config's keys, acting only with no screen open (H also closes the HUD editor). */
    public static void onClientTick() {
        class_310 mc = class_310.method_1551();
        ModConfig config = ModConfig.get();
        if (mc.field_1755 instanceof ArmorHudRenderer.EditScreen editor) {
            if (pressed(config.getEditHudKeybind())) editor.method_25419();
        } else if (mc.field_1755 == null && mc.field_1724 != null) {
            handleKeys(mc, config);
        }
        wasDown = isDown;
        isDown = new HashSet<>();
    }

    private static void handleKeys(class_310 mc, ModConfig config) {
        boolean packs = config.isTexturePackManagerEnabled();
        if (pressed(config.getOpenSettingsKeybind())) mc.method_1507(new LuffedClientScreen());
        else if (packs && pressed(config.getOpenManagerKeybind())) mc.method_1507(new MainManagerScreen());
        else if (pressed(config.getEditHudKeybind())) ArmorHudRenderer.openEditor();
        if (pressed(config.getCoordinatesKeybind())) mc.field_1774.method_1455(CoordinatesHud.positionLine(mc.field_1724));

        toggle(config.getToggleTexturePackKeybind(), config::isTexturePackManagerEnabled, config::setTexturePackManagerEnabled);
        toggle(config.getToggleArmorHudKeybind(), config::isArmorHudEnabled, config::setArmorHudEnabled);
        toggle(config.getToggleHitboxKeybind(), config::isHitboxesEnabled, config::setHitboxesEnabled);
        toggle(config.getToggleCoordinatesKeybind(), config::isCoordinatesEnabled, config::setCoordinatesEnabled);
        toggle(config.getToggleSaturationKeybind(), config::isSaturationEnabled, config::setSaturationEnabled);
        toggle(config.getToggleHitColourKeybind(), config::isHitColourEnabled, config::setHitColourEnabled);
        toggle(config.getToggleZoomKeybind(), config::isZoomEnabled, config::setZoomEnabled);
        if (toggle(config.getToggleFullbrightKeybind(), config::isFullbrightEnabled, config::setFullbrightEnabled)) {
            if (config.isFullbrightEnabled()) FullbrightManager.apply();
            else FullbrightManager.restore();
        }

        if (!packs) return;
        for (Map.Entry<String, String> bind : config.getProfileKeybinds().entrySet()) {
            if (pressed(bind.getKey())) {
                config.loadProfile(bind.getValue());
                ResourcePackHelper.applyPacks();
            }
        }
    }

    /** Flips a module and saves when its toggle key is pressed, as its hub button does. */
    private static boolean toggle(String key, BooleanSupplier get, Consumer<Boolean> set) {
        if (!pressed(key)) return false;
        set.accept(!get.getAsBoolean());
        ModConfig.get().save();
        return true;
    }
}
