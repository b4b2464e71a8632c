/*
 * A slider that keeps a 0..1 position in its base class and maps it linearly onto min..max,
 * showing the value as "label: formatted" and handing it to onApply.
 */
package com.example.mymod.screen;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_357;

public class ConfigSlider extends class_357 {
    private final Consumer<Double> onApply;
    private final String label;
    private final String format;
    private double min;
    private double max;

    public ConfigSlider(int x, int y, int width, int height, class_2561 label,
                        double value, double min, double max, String format,
                        Consumer<Double> onApply) {
        // The starting value is normalised to a fraction, e.g. 128 on 0..255 gives about 0.502.
        super(x, y, width, height, label, (value - min) / (max - min));
        this.onApply = onApply;
        this.label = label.getString();
        this.format = format;
        this.min = min;
        this.max = max;
        // Called only after the fields are set, since it reads label, format, min and max to build
        // the first message.
        method_25346();
    }

    @Override
    protected void method_25346() {
        double actual = min + this.field_22753 * (max - min);
        this.method_25355(class_2561.method_43470(String.format("%s: " + format, label, actual)));
    }

    @Override
    protected void method_25344() {
        double actual = min + this.field_22753 * (max - min);
        onApply.accept(actual);
    }
}
