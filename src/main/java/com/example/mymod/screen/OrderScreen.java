/*
 * Reorder screen for enabled packs. Each of up to ten rows shows a number, icon and name, with
 * arrows that call ModConfig's move methods by pack id. Each move is followed at once by a rebuild
 * from the config's new order. Done and method_25432 both write each pack's list position through
 * setOrder and save, and Done then returns to the parent screen. There is no scrolling, so packs
 * after the tenth get neither a row nor arrows.
 */
package com.example.mymod.screen;

import com.example.mymod.config.ModConfig;
import com.example.mymod.data.PackInfo;
import com.example.mymod.util.PackIconCache;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class OrderScreen extends class_437 {

    private final class_437 parent;
    private List<PackInfo> orderedPacks = new ArrayList<>();

    private static final int ROW_HEIGHT = 22;
    private static final int VISIBLE_ROWS = 10;
    private static final int PANEL_W = 320;

    public OrderScreen(class_437 parent) {
        super(class_2561.method_43470("Pack Order"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        rebuildButtons();
    }

    private int getPanelLeft() { return (this.field_22789 - PANEL_W) / 2; }
    private int getPanelTop() {
        // A 24 px header area plus ten 22 px rows gives 244. The panel is centred on that height,
        // then lifted 10 px.
        int panelH = 24 + VISIBLE_ROWS * ROW_HEIGHT;
        return (this.field_22790 - panelH) / 2 - 10;
    }

    private void rebuildButtons() {
        method_37067();
        orderedPacks = new ArrayList<>(ModConfig.get().getEnabledPacksByOrder());

        int px = getPanelLeft();
        int py = getPanelTop();
        int listTop = py + 24;

        for (int i = 0; i < orderedPacks.size() && i < VISIBLE_ROWS; i++) {
            int ry = listTop + i * ROW_HEIGHT;
            // A copy of i so that each row's lambdas capture a fixed index.
            int idx = i;

            // Arrows appear only where a move is possible. With 3 packs, row 0 has only down, row
            // 1 has both and row 2 has only up.
            if (i > 0) {
                method_37063(class_4185.method_46430(class_2561.method_43470("\u25B2"), b -> {
                    // The move changes the config's order but does not save it. rebuildButtons
                    // then rereads getEnabledPacksByOrder, so the rows and arrows match the new
                    // order.
                    ModConfig.get().movePackUp(orderedPacks.get(idx).getPackId());
                    rebuildButtons();
                }).method_46433(px + PANEL_W - 50, ry + 2).method_46437(18, 16).method_46431());
            }

            if (i < orderedPacks.size() - 1) {
                method_37063(class_4185.method_46430(class_2561.method_43470("\u25BC"), b -> {
                    ModConfig.get().movePackDown(orderedPacks.get(idx).getPackId());
                    rebuildButtons();
                }).method_46433(px + PANEL_W - 26, ry + 2).method_46437(18, 16).method_46431());
            }
        }

        int by = py + 24 + VISIBLE_ROWS * ROW_HEIGHT + 4;
        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> {
            // Orders are renumbered from 0 in list order, so three packs get 0, 1 and 2 whatever
            // values they held before.
            for (int i = 0; i < orderedPacks.size(); i++) {
                orderedPacks.get(i).setOrder(i);
            }
            ModConfig.get().save();
            field_22787.method_1507(parent);
        }).method_46433(px + PANEL_W / 2 - 30, by).method_46437(60, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        int px = getPanelLeft();
        int py = getPanelTop();
        int listTop = py + 24;

        // Pack rows
        for (int i = 0; i < orderedPacks.size() && i < VISIBLE_ROWS; i++) {
            PackInfo pack = orderedPacks.get(i);
            int ry = listTop + i * ROW_HEIGHT;

            // Icon
            PackIconCache.IconResult icon = PackIconCache.get(pack.getPackId());
            if (icon != null) {
                context.method_70845(icon.id(), px + 4, ry + 2, px + 4 + 16, ry + 2 + 16,
                    0.0F, 1.0F, 0.0F, 1.0F);
            }

            // Name with number
            String name = field_22793.method_27524(pack.getDisplayName(), PANEL_W - 68, true);
            context.method_51433(field_22793, (i + 1) + ". " + name, px + 4 + 20, ry + 5, 0xFFCCCCCC, true);
        }

        if (orderedPacks.isEmpty()) {
            int listBottom = listTop + VISIBLE_ROWS * ROW_HEIGHT;
            context.method_25300(field_22793, "No packs enabled",
                px + PANEL_W / 2, (listTop + listBottom) / 2 - 4, 0xFF888888);
        }

        // Header
        context.method_25300(field_22793, "Pack Load Order", px + PANEL_W / 2, py - 12, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25422() { return true; }

    @Override
    public void method_25432() {
        // Repeats the renumbering and save that Done performs, so the current order is stored here
        // as well.
        for (int i = 0; i < orderedPacks.size(); i++) {
            orderedPacks.get(i).setOrder(i);
        }
        ModConfig.get().save();
        super.method_25432();
    }
}
