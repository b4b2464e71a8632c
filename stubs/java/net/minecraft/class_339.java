// Stand-in for Minecraft's ClickableWidget (class_339): a box with a message that takes clicks.
package net.minecraft;

public abstract class class_339 {
    protected int x, y, width, height;
    protected class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) { this.message = message; }

    /**
     * Ignores any active or visible state, unlike Minecraft's ClickableWidget, whose isMouseOver
     * is false for an inactive or hidden widget.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void onClick(double mouseX, double mouseY) {}
    public void onDrag(double mouseX, double mouseY) {}
    public void onChar(char c) {}
    public void onKey(int key) {}

    public void render(class_332 g, class_327 font, int mouseX, int mouseY) {
        g.method_25294(x, y, x + width, y + height, isMouseOver(mouseX, mouseY) ? 0xFF6A6A6A : 0xFF505050);
        g.method_73198(x, y, width, height, 0xFF000000);
        g.method_25300(font, message.getString(), x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }
}
