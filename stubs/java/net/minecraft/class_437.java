// Stand-in for Minecraft's Screen (class_437): a title, a size and widgets that take the input
// handed on by the client.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.lwjgl.glfw.GLFW;

public class class_437 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;
    private final List<class_339> widgets = new ArrayList<>();
    private class_339 focused;
    private class_339 dragged;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** What the client does on setScreen: hand over client, font and size, then build the screen. */
    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() {}
    public void method_25393() {}
    public void method_25432() {}
    public boolean method_25421() { return true; }
    public boolean method_25422() { return true; }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void method_25394(class_332 g, int mouseX, int mouseY, float delta) {
        g.method_25294(0, 0, field_22789, field_22790, 0x90101010);
        for (class_339 widget : widgets) widget.render(g, field_22793, mouseX, mouseY);
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void method_37067() {
        widgets.clear();
        focused = null;
        dragged = null;
    }

    public boolean method_25404(class_11908 input) {
        if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE && method_25422()) {
            method_25419();
            return true;
        }
        if (focused == null) return false;
        focused.onKey(input.comp_4795());
        // Returns true whenever a widget has focus, unlike Minecraft's screen, which returns the
        // focused element's own answer and also moves focus on Tab.
        return true;
    }

    public boolean method_25400(char c) {
        if (focused == null) return false;
        focused.onChar(c);
        return true;
    }

    public boolean method_25402(class_11909 click, boolean doubleClick) {
        for (class_339 widget : List.copyOf(widgets)) {
            if (click.method_74245() == 0 && widget.isMouseOver(click.comp_4798(), click.comp_4799())) {
                focused = dragged = widget;
                widget.onClick(click.comp_4798(), click.comp_4799());
                return true;
            }
        }
        focused = null;
        return false;
    }

    public boolean method_25403(class_11909 click) {
        if (dragged == null) return false;
        dragged.onDrag(click.comp_4798(), click.comp_4799());
        return true;
    }

    public boolean method_25406(class_11909 click) {
        dragged = null;
        return false;
    }

    /**
     * Scrolling never reaches a widget here, unlike Minecraft, where the element under the mouse
     * gets the scroll.
     */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }
}
