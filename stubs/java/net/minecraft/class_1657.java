// Stand-in for Minecraft's PlayerEntity (class_1657): worn armour and hunger.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1657 extends class_1309 {
    final Map<class_1304, class_1799> armor = new EnumMap<>(class_1304.class);
    final class_1702 hunger = new class_1702();
    int selectedSlot;

    public class_1657(double x, double y, double z) {
        // Always the standing size; the game changes it with pose.
        super(x, y, z, 0.6f, 1.8f, 1.62f);
    }

    public class_1799 method_6118(class_1304 slot) {
        return armor.getOrDefault(slot, class_1799.field_8037);
    }

    public class_1702 method_7344() { return hunger; }
}
