// Stand-in for Minecraft's Item (class_1792): a name and a maximum damage (0: not damageable).
package net.minecraft;

public class class_1792 {
    public final String name;
    public final int maxDamage;

    public class_1792(String name, int maxDamage) {
        this.name = name;
        this.maxDamage = maxDamage;
    }
}
