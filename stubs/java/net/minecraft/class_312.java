// Stand-in for Minecraft's Mouse (class_312): the cursor and the scroll wheel.
package net.minecraft;

import net.minecraft.client.main.Main;

public class class_312 {
    private final class_310 client;
    double x, y;

    public class_312(class_310 client) {
        this.client = client;
    }

    /** Scrolls the open screen or, with none open, changes the hotbar slot. */
    public void method_1598(long window, double horizontal, double vertical) {
        if (window != client.method_22683().method_4490()) return;
        if (client.field_1755 != null) {
            client.field_1755.method_25401(x, y, horizontal, vertical);
        } else if (client.field_1724 != null && vertical != 0) {
            client.field_1724.selectedSlot = Math.floorMod(client.field_1724.selectedSlot - (int) Math.signum(vertical), 9);
            Main.log("hotbar slot: " + client.field_1724.selectedSlot);
        }
    }
}
