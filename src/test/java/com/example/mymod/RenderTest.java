/*
 * Checks the fullbright, hit colour, zoom, hitbox and watermark modules through the hub and their
 * settings screens, reading host log lines, frame text and pixels of the last frame. Hub row i
 * sits at y = 138 + 26 * i, so a click at 138 + 26 * 5 + 11 with button 3 opens row 5's settings
 * screen. Rows 2, 5, 6 and 7 are the hitbox, fullbright, hit colour and zoom rows in
 * StartAndHubTest's screen list.
 */
package com.example.mymod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.mymod.config.ModConfig;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_442;

import org.junit.jupiter.api.Test;

class RenderTest {

    /**
     * Returns the last log line that starts with "[host] " plus the prefix, or "" when there is
     * none, so an empty result means no such line was logged.
     */
    private static String lastLog(String prefix) {
        List<String> lines = Game.LOG.stream().filter(line -> line.startsWith("[host] " + prefix)).toList();
        return lines.isEmpty() ? "" : lines.get(lines.size() - 1);
    }

    @Test
    void fullbrightBuildsTheLightmapAtFullGammaAndKeepsTheStoredOne() {
        class_310 mc = Game.reset();
        Game.press("m");
        Game.click(427, 138 + 26 * 5 + 11, 3);
        // A click at (427, 81) on a settings screen toggles its module, and turning fullbright on
        // builds the lightmap at gamma 1000.0.
        Game.click(427, 81, 1);
        assertTrue(Game.logged("lightmap built with gamma 1000.0"));
        // Writes 0.9 while fullbright is on; turning it off must still build the lightmap with the
        // stored 0.5, not 0.9.
        mc.field_1690.method_42473().method_41748(0.9);

        Game.LOG.clear();
        Game.click(427, 81, 1);
        assertTrue(Game.logged("lightmap built with gamma 0.5"));
    }

    @Test
    void hitColourRecoloursTheOverlayHitRows() {
        Game.reset();
        Game.press("m");
        Game.click(427, 138 + 26 * 6 + 11, 3);
        // Turns hit colour on; with the first colour the hit rows get #00FF0000.
        Game.click(427, 81, 1);
        Game.frame();
        assertEquals("[host] overlay hit row colour: #00FF0000", lastLog("overlay"));
        // Picking another colour at (477, 211) changes the rows to #0000FF00.
        Game.click(477, 211, 1);
        Game.frame();
        assertEquals("[host] overlay hit row colour: #0000FF00", lastLog("overlay"));
        // Opacity slider at its left end: alpha 0, stored inverted.
        Game.click(297, 182, 1);
        Game.frame();
        assertEquals("[host] overlay hit row colour: #FF00FF00", lastLog("overlay"));
        // With the module off again, the rows get #B2FF0000, which is none of the picked colours.
        Game.click(427, 81, 1);
        Game.frame();
        assertEquals("[host] overlay hit row colour: #B2FF0000", lastLog("overlay"));
    }

    @Test
    void zoomMultipliesTheFovAndScrollingChangesTheLevel() {
        Game.reset();
        Game.press("m");
        Game.click(427, 138 + 26 * 7 + 11, 3);
        Game.click(427, 81, 1);
        // Turning zoom on shows the level 0.14, and the click at (427, 110) then sets it to 0.525.
        assertTrue(Game.frame().contains("Zoom Level: 0.14"));
        Game.click(427, 110, 1);
        assertEquals(0.525f, ModConfig.get().getZoomLevel(), 0.001f);
        Game.click(427, 139, 1);
        Game.press("z");
        assertEquals("Z", ModConfig.get().getZoomKeybind());
        Game.press("Escape");

        ModConfig.get().setZoomLevel(0.5f);
        // Holding z at level 0.5 gives fov 35.0, half of the 70.0 seen after release, so the level
        // multiplies the fov.
        Game.keyDown("z");
        Game.frame();
        assertEquals("[host] fov: 35.0", lastLog("fov"));
        // Two button-4 clicks while zooming lower the level by 0.01 each, from 0.5 to 0.48, and
        // the new level is saved to the file.
        Game.click(427, 240, 4);
        Game.click(427, 240, 4);
        assertEquals(0.48f, ModConfig.get().getZoomLevel(), 0.0001f);
        assertTrue(Game.read(Game.CONFIG).contains("\"zoomLevel\": 0.48"));
        ModConfig.get().setZoomLevel(0.95f);
        // Button 5 at 0.95 leaves the level at 0.95. While zooming, none of these clicks reach the
        // hotbar, so no hotbar line is logged.
        Game.click(427, 240, 5);
        assertEquals(0.95f, ModConfig.get().getZoomLevel());
        assertEquals("", lastLog("hotbar"));
        Game.keyUp("z");
        Game.frame();
        assertEquals("[host] fov: 70.0", lastLog("fov"));
        // Once z is released, the same button-4 click goes to the hotbar instead and logs slot 8.
        Game.click(427, 240, 4);
        assertEquals("[host] hotbar slot: 8", lastLog("hotbar"));
    }

    @Test
    void hitboxesDrawTheModsBoxesInsteadOfTheGames() {
        Game.reset();
        // F3+b turns entity hitboxes on, and the game first draws its own white 0.60x1.80 box with
        // width 1.0.
        Game.keyDown("F3");
        Game.press("b");
        Game.keyUp("F3");
        assertTrue(Game.logged("entity hitboxes: on"));
        Game.frame();
        assertTrue(lastLog("hitbox gizmos").contains("box 0.60x1.80 #FFFFFFFF width 1.0"), lastLog("hitbox gizmos"));

        Game.press("m");
        Game.click(427, 138 + 26 * 2 + 11, 3);
        Game.click(427, 81, 1);
        // With the hitbox module on and (427, 187) clicked, the next frame holds the mod's
        // width-3.0 shapes and no width-1.0 box, so the game's box has been replaced.
        Game.click(427, 187, 1);
        Game.mc.method_1507(null);
        Game.frame();
        String gizmos = lastLog("hitbox gizmos");
        for (String shape : List.of("box 0.90x0.90 #FFFF0000 width 3.0", "box 0.98x0.70 #FFFFFFFF width 3.0",
                "box 0.90x0.06 #FFFFFF00 width 3.0", "point #FFFF0000 size 2.0", "line #FF0000FF width 3.0")) {
            assertTrue(gizmos.contains(shape), shape + " in " + gizmos);
        }
        assertFalse(gizmos.contains("width 1.0"), gizmos);

        // Turning the view-line removal on drops the line shape from the next frame.
        ModConfig.get().setHitboxRemoveViewLine(true);
        Game.frame();
        assertFalse(lastLog("hitbox gizmos").contains("line"));
        Game.keyDown("F3");
        Game.press("b");
        Game.keyUp("F3");
    }

    @Test
    void watermarkShowsOnEveryScreenButTheTitleAndOnlyTheIconOnTheHub() {
        class_310 mc = Game.reset();
        Game.press("m");
        // On the hub, the watermark letter L is absent, but the pixel at (830, 446) has the icon
        // colour 0xFFCC2222.
        assertFalse(Game.frame().contains("L"));
        assertEquals(0xFFCC2222, mc.lastFrame().getRGB(830, 446));

        // Button 3 on row 0 (y 149) opens a settings screen, where the watermark letters are
        // drawn.
        Game.click(427, 149, 3);
        assertTrue(Game.frame().containsAll(List.of("L", "U", "F", "E", "D")));

        // On a class_442 screen, neither the letters nor the icon pixel appear.
        mc.method_1507(new class_442());
        assertFalse(Game.frame().contains("L"));
        assertNotEquals(0xFFCC2222, mc.lastFrame().getRGB(830, 446));
    }
}
