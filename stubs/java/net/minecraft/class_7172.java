// Stand-in for Minecraft's SimpleOption (class_7172): a labelled option value.
package net.minecraft;

public class class_7172<T> {
    private final class_2561 field_38280;
    private T value;

    public class_7172(class_2561 label, T value) {
        this.field_38280 = label;
        this.value = value;
    }

    public T method_41753() { return value; }
    public void method_41748(T value) { this.value = value; }
}
