// Stand-in for Minecraft's TextFieldWidget (class_342): one line of typed text.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /**
     * Unlike Minecraft's setMaxLength, a lower limit here does not cut text that is already
     * entered.
     */
    public void method_1880(int maxLength) { this.maxLength = maxLength; }
    public void method_1852(String text) { this.text = text.length() > maxLength ? text.substring(0, maxLength) : text; }
    public String method_1882() { return text; }
    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }

    @Override
    public void onChar(char c) {
        // Appends at the end, where Minecraft inserts the character at the cursor.
        method_1852(text + c);
    }

    @Override
    public void onKey(int key) {
        if (key == GLFW.GLFW_KEY_BACKSPACE && !text.isEmpty()) text = text.substring(0, text.length() - 1);
    }

    @Override
    public void render(class_332 g, class_327 font, int mouseX, int mouseY) {
        g.method_25294(x, y, x + width, y + height, 0xFF000000);
        g.method_73198(x, y, width, height, 0xFFA0A0A0);
        boolean empty = text.isEmpty() && placeholder != null;
        g.method_51433(font, empty ? placeholder.getString() : text, x + 4, y + (height - 8) / 2,
            empty ? 0xFF707070 : 0xFFE0E0E0, false);
    }
}
