// Stand-in for Minecraft's InGameHud (class_329). The game's own HUD is not drawn here; mods draw
// theirs by hooking method_1753.
package net.minecraft;

public class class_329 {
    public void method_1753(class_332 context, class_9779 tickCounter) {
    }
}
