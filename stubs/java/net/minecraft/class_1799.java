// Stand-in for Minecraft's ItemStack (class_1799): an item and its damage.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162);
    public final class_1792 item;
    private int damage;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /**
     * Only Air counts as empty; the game also checks count zero.
     */
    public boolean method_7960() { return item == class_1802.field_8162; }
    public boolean method_7963() { return item.maxDamage > 0; }
    public int method_7936() { return item.maxDamage; }
    public int method_7919() { return damage; }
    public void method_7974(int damage) { this.damage = damage; }
}
