/*
 * Shows a panel of saved profiles taken from ModConfig, with Load, Del and key buttons for each
 * row, a name field with Save, and a Done button. rebuildButtons calls method_37067 and then adds
 * every widget again from the current config, and it runs after each Del, Save and captured key.
 * The labels and the rows therefore follow the config. The profiles field is shared by
 * rebuildButtons and method_25394, so names and buttons are drawn from the same list and the same
 * panel helpers. bindPending links a row's key button, the click and key handlers and the hint
 * text. Config is saved from method_25432.
 */
package com.example.mymod.screen;

import com.example.mymod.config.ModConfig;
import com.example.mymod.data.Profile;
import com.example.mymod.util.ResourcePackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/**
 * Profile manager screen.
 *
 * Lists the saved profiles (up to VISIBLE_ROWS). Each row shows the
 * profile name plus Load, Del and key buttons. The name field at the
 * top saves the current state under a new name.
 *
 * The key button starts an inline keybind capture; the next key pressed
 * is bound to that profile.
 */
public class ProfileScreen extends class_437 {

    /**
     * Screen passed to method_1507 by the Done button; Load passes null instead.
     */
    private final class_437 parent;
    /**
     * Replaced on every rebuild, and only read by method_25394, so drawn names stay in step with
     * the row buttons.
     */
    private List<Profile> profiles = new ArrayList<>();
    private class_342 nameInput;
    /**
     * Keyed by profile name rather than row index. It is cleared by any click, by Esc or by a
     * captured key.
     */
    private String bindPending = null; // profile name being keybound, null = not active

    /**
     * The panel height is VISIBLE_ROWS * ROW_HEIGHT + 56 = 8 * 22 + 56 = 232, and getPanelTop and
     * the Done and hint positions all assume it.
     */
    private static final int ROW_HEIGHT = 22;
    private static final int VISIBLE_ROWS = 8;
    private static final int PANEL_W = 320;

    public ProfileScreen(class_437 parent) {
        super(class_2561.method_43470("Profiles"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // rebuildButtons overwrites this with its own copy straight away.
        profiles = ModConfig.get().getProfiles();
        rebuildButtons();
    }

    /**
     * Centres the 320-wide panel; for example, width 854 gives (854 - 320) / 2 = 267.
     */
    private int getPanelLeft() { return (this.field_22789 - PANEL_W) / 2; }

    private int getPanelTop() {
        int panelH = VISIBLE_ROWS * ROW_HEIGHT + 56;
        // Centres the 232-high panel and lifts it by 10; for example, height 480 gives (480 - 232)
        // / 2 - 10 = 114.
        return (this.field_22790 - panelH) / 2 - 10;
    }

    private void rebuildButtons() {
        // Runs before the widgets are added, because each rebuild adds the full set again.
        this.method_37067();

        profiles = new ArrayList<>(ModConfig.get().getProfiles());

        int px = getPanelLeft();
        int py = getPanelTop();
        // The name field spans py+26 to py+44, so rows start 4 px below it.
        int listTop = py + 48;

        // Profiles past the eighth get no row, and method_25394 stops at the same bound.
        for (int i = 0; i < profiles.size() && i < VISIBLE_ROWS; i++) {
            final Profile profile = profiles.get(i);
            // For example, the third row (i = 2) sits at listTop + 44.
            int ry = listTop + i * ROW_HEIGHT;
            final String profileName = profile.getName();

            // ── Show current binding for this profile ──
            Map<String, String> binds = ModConfig.get().getProfileKeybinds();
            // The map goes from key name to profile name, so finding a profile's key is a reverse
            // search. If several keys point at it, whichever the map gives first is shown.
            String boundKey = null;
            for (Map.Entry<String, String> e : binds.entrySet()) {
                if (e.getValue().equals(profileName)) { boundKey = e.getKey(); break; }
            }
            String keyLabel = boundKey != null ? boundKey : "Set Key";

            // Load
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Load"), b -> {
                        // Loads, applies packs, then passes null to method_1507 instead of
                        // returning to parent.
                        ModConfig.get().loadProfile(profileName);
                        ResourcePackHelper.applyPacks();
                        this.field_22787.method_1507(null);
                    })
                    .method_46433(px + PANEL_W - 138, ry + 2).method_46437(40, 16)
                    .method_46431());

            // Delete
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Del"), b -> {
                        // The rebuild reloads profiles, so the deleted row disappears and later
                        // rows move up.
                        ModConfig.get().deleteProfile(profileName);
                        rebuildButtons();
                    })
                    .method_46433(px + PANEL_W - 94, ry + 2).method_46437(34, 16)
                    .method_46431());

            // Keybind — press to bind this profile to a key
            this.method_37063(class_4185.method_46430(class_2561.method_43470(keyLabel), b -> {
                        // No rebuild happens here, so the button keeps its label. The prompt comes
                        // only from the hint drawn in method_25394.
                        bindPending = profileName;
                    })
                    .method_46433(px + PANEL_W - 56, ry + 2).method_46437(50, 16)
                    .method_46431());
        }

        // The field spans px+4 to px+236, and the Save button sits at px+240 with width 76, ending
        // at px+316. Row buttons end at px+264+50 = px+314.
        nameInput = new class_342(this.field_22793, px + 4, py + 26, 232, 18, class_2561.method_43470("Profile name"));
        nameInput.method_1880(32);
        // Each rebuild empties the field, so text typed before a Del or a key capture is lost.
        nameInput.method_1852("");
        nameInput.method_47404(class_2561.method_43470("Profile name..."));
        this.method_37063(nameInput);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save"), b -> {
                    // Blank or whitespace-only names are ignored, and surrounding spaces are
                    // trimmed off before saving.
                    String name = nameInput.method_1882().trim();
                    if (!name.isEmpty()) {
                        ModConfig.get().saveProfile(name);
                        nameInput.method_1852("");
                        rebuildButtons();
                    }
                })
                .method_46433(px + PANEL_W - 80, py + 26).method_46437(76, 18)
                .method_46431());

        // Placed 4 px below the 232-high panel; for example, py = 114 gives 350.
        int by = py + VISIBLE_ROWS * ROW_HEIGHT + 56 + 4;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b ->
                        this.field_22787.method_1507(parent))
                .method_46433(px + PANEL_W / 2 - 30, by).method_46437(60, 20)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);

        int px = getPanelLeft();
        int py = getPanelTop();
        int listTop = py + 48;

        for (int i = 0; i < profiles.size() && i < VISIBLE_ROWS; i++) {
            Profile profile = profiles.get(i);
            int ry = listTop + i * ROW_HEIGHT;
            // Drawn 3 px below the top of the 16-high row buttons at ry+2, which lines the text up
            // with them.
            graphics.method_51433(this.field_22793, profile.getName(), px + 6, ry + 5, 0xFFCCCCCC, true);
        }

        if (profiles.isEmpty()) {
            // listBottom is listTop + 176, so the message is centred in the empty list area.
            int listBottom = listTop + VISIBLE_ROWS * ROW_HEIGHT;
            graphics.method_25300(this.field_22793, "No profiles saved",
                    px + PANEL_W / 2, (listTop + listBottom) / 2 - 4, 0xFF888888);
        }

        graphics.method_25300(this.field_22793, "Profiles", px + PANEL_W / 2, py - 12, 0xFFFFFFFF);

        // Show hint text while waiting for keybind
        if (bindPending != null) {
            graphics.method_25300(this.field_22793, "Press a key for '" + bindPending + "' (Esc to cancel)",
                    this.field_22789 / 2, py + VISIBLE_ROWS * ROW_HEIGHT + 36, 0xFFFFFF55);
        }
    }

    @Override
    public boolean method_25402(class_11909 input, boolean doubled) {
        // Any click cancels a pending keybind capture
        if (bindPending != null) {
            // Returning true before super means the click only cancels the capture. It never
            // reaches a button.
            bindPending = null;
            return true;
        }
        return super.method_25402(input, doubled);
    }

    @Override
    public boolean method_25422() {
        // While a capture is pending, the first call only clears it and reports false.
        if (bindPending != null) {
            bindPending = null;
            return false;
        }
        return true;
    }

    @Override
    public boolean method_25404(class_11908 input) {
        if (bindPending != null) {
            int glfwKey = input.comp_4795();
            // Esc cancels the capture without storing a binding.
            if (glfwKey == GLFW.GLFW_KEY_ESCAPE) {
                bindPending = null;
                return true;
            }
            // GLFW returns null for keys with no printable name. Those keys fall back to their
            // code, so GLFW_KEY_F5 (294) becomes "key_294". A one-letter name such as "a" is
            // stored as "A".
            String keyName = GLFW.glfwGetKeyName(glfwKey, input.comp_4796());
            if (keyName == null) keyName = "key_" + glfwKey;
            else if (keyName.length() == 1) keyName = keyName.toUpperCase();
            ModConfig.get().setProfileKeybind(bindPending, keyName);
            bindPending = null;
            // The rebuild refreshes the row labels so the new key appears.
            rebuildButtons();
            return true;
        }
        return super.method_25404(input);
    }

    @Override
    public void method_25432() {
        // Edits made here are written out before super.method_25432 runs.
        ModConfig.get().save();
        super.method_25432();
    }
}
