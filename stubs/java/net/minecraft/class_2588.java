// Stand-in for Minecraft's TranslatableTextContent (class_2588). No language files here: the key is the text.
package net.minecraft;

public record class_2588(String key) implements class_7417 {
    public String method_11022() {
        return key;
    }

    @Override
    public String getString() {
        return key;
    }
}
