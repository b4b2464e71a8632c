/*
 * Checks that key names round-trip between MyMod.glfwKeyToName and MyMod.getKeyFromName, including
 * the layout-dependent names GLFW gives printable keys.
 */
package com.example.mymod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class KeyNamesTest {

    @Test
    void everyNameTheSettingsScreensStoreMapsBackToItsKey() {
        int named = 0;
        // Every GLFW code that gets a name must map back to that same code.
        for (int key = 0; key <= GLFW.GLFW_KEY_LAST; key++) {
            String name = MyMod.glfwKeyToName(key);
            if (name == null) continue;
            named++;
            assertEquals(key, MyMod.getKeyFromName(name), name);
        }
        assertTrue(named >= 26 + 10 + 12, "named " + named);
        assertEquals("F12", MyMod.glfwKeyToName(GLFW.GLFW_KEY_F12));
        assertNull(MyMod.glfwKeyToName(GLFW.GLFW_KEY_ESCAPE));
    }

    @Test
    void namesTheProfileScreenStoresMapBackToTheirKey() {
        // glfwGetKeyName needs GLFW initialised, which starting the game does; the count is
        // checked rather than a fixed list, because the names depend on the keyboard layout.
        Game.start();
        int named = 0;
        for (int key = GLFW.GLFW_KEY_SPACE; key <= GLFW.GLFW_KEY_GRAVE_ACCENT; key++) {
            String name = GLFW.glfwGetKeyName(key, 0);
            if (name == null) continue;
            named++;
            assertEquals(key, MyMod.getKeyFromName(name.toUpperCase()), name);
        }
        assertTrue(named >= 26 + 10, "named " + named);
        assertEquals(GLFW.GLFW_KEY_INSERT, MyMod.getKeyFromName("key_" + GLFW.GLFW_KEY_INSERT));
    }

    @Test
    void emptyAndUnknownNamesGiveNoKey() {
        // F13 and F0 fail the F-key pattern, "key_x" fails parsing, and "é" is a single character
        // outside the letters, digits and punctuation.
        for (String name : new String[] {"", "F13", "F0", "key_x", "NOPE", "é"}) {
            assertEquals(-1, MyMod.getKeyFromName(name), name);
        }
    }
}
