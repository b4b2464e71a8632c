// Stand-in for Minecraft's HungerManager (class_1702): food and saturation.
package net.minecraft;

public class class_1702 {
    int food = 17;
    float saturation = 7.0f;

    public int method_7586() { return food; }
    public float method_7589() { return saturation; }
}
