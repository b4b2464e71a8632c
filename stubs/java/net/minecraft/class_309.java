// Stand-in for Minecraft's Keyboard (class_309): the clipboard.
package net.minecraft;

import net.minecraft.client.main.Main;
import org.lwjgl.glfw.GLFW;

public class class_309 {
    private final class_310 client;

    public class_309(class_310 client) {
        this.client = client;
    }

    public void method_1455(String text) {
        GLFW.glfwSetClipboardString(client.method_22683().method_4490(), text);
        // The log line is extra, unlike the game.
        Main.log("clipboard: " + text);
    }
}
