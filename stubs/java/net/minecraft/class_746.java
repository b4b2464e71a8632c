// Stand-in for Minecraft's ClientPlayerEntity (class_746): the player this client controls.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(double x, double y, double z) {
        super(x, y, z);
    }

    public void equip(class_1304 slot, class_1792 item, int damage) {
        class_1799 stack = new class_1799(item);
        stack.method_7974(damage);
        armor.put(slot, stack);
    }

    /** One tick of walking: one block along (dx, dz), 0.5 saturation a block, down to 0. */
    public void walk(double dx, double dz) {
        x += dx;
        z += dz;
        hunger.saturation = Math.max(0, hunger.saturation - 0.5f);
    }

    public void turn(float degrees) {
        yaw += degrees;
    }

    /** Called as each tick starts, so interpolation runs from the last tick's position. */
    public void startTick() {
        prevX = x;
        prevY = y;
        prevZ = z;
    }
}
