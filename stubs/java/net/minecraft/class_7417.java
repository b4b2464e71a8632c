// Stand-in for Minecraft's TextContent (class_7417): what a text holds.
package net.minecraft;

public interface class_7417 {
    String getString();
}
