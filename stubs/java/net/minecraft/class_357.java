// Stand-in for Minecraft's SliderWidget (class_357): a value 0..1 set from the mouse x by a click or a drag.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();
    protected abstract void method_25344();

    /**
     * No arrow-key handling here, unlike Minecraft's slider, where the left and right keys step
     * the value while it has focus.
     */
    @Override
    public void onClick(double mouseX, double mouseY) {
        onDrag(mouseX, mouseY);
    }

    @Override
    public void onDrag(double mouseX, double mouseY) {
        double value = Math.max(0.0, Math.min(1.0, (mouseX - (x + 4)) / (width - 8)));
        if (value != field_22753) {
            field_22753 = value;
            method_25344();
        }
        method_25346();
    }

    @Override
    public void render(class_332 g, class_327 font, int mouseX, int mouseY) {
        g.method_25294(x, y, x + width, y + height, 0xFF303030);
        int knob = x + (int) (field_22753 * (width - 8));
        g.method_25294(knob, y, knob + 8, y + height, 0xFFA0A0A0);
        g.method_25300(font, message.getString(), x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }
}
