// Stand-in for Minecraft's Text (class_2561): a literal or translatable text.
package net.minecraft;

/**
 * A concrete class here, while in the game Text is an interface.
 */
public class class_2561 {
    private final class_7417 content;

    private class_2561(class_7417 content) {
        this.content = content;
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(() -> literal);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(new class_2588(key));
    }

    public class_7417 method_10851() {
        return content;
    }

    public String getString() {
        return content.getString();
    }
}
