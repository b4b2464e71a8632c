// Stand-in for Minecraft's DrawContext (class_332): draws the GUI into an image with Java2D, through
// the matrix stack's translate and scale. A colour whose alpha is 0 draws nothing, as in the game.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;

public class class_332 {
    private static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 10);
    private final class_310 client;
    private final BufferedImage target;
    private final Graphics2D g;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    /** Every text drawn, § codes stripped, so a test can read the screen. */
    public final List<String> texts = new ArrayList<>();

    public class_332(class_310 client, BufferedImage target) {
        this.client = client;
        this.target = target;
        this.g = target.createGraphics();
        g.setFont(FONT);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    public Matrix3x2fStack method_51448() { return matrices; }
    public int method_51421() { return target.getWidth(); }
    public int method_51443() { return target.getHeight(); }

    private boolean use(int argb) {
        if ((argb >>> 24) == 0) return false;
        Matrix3x2f m = matrices;
        g.setTransform(new AffineTransform(m.m00, m.m01, m.m10, m.m11, m.m20, m.m21));
        g.setColor(new Color(argb, true));
        return true;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        if (use(argb)) g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_73198(int x, int y, int width, int height, int argb) {
        method_25294(x, y, x + width, y + 1, argb);
        method_25294(x, y + height - 1, x + width, y + height, argb);
        method_25294(x, y + 1, x + 1, y + height - 1, argb);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, argb);
    }

    public int method_51433(class_327 font, String text, int x, int y, int argb, boolean shadow) {
        String plain = class_327.strip(text);
        if (shadow && use((argb & 0xFF000000) | ((argb & 0xFCFCFC) >> 2))) g.drawString(plain, x + 1, y + 9);
        if (use(argb)) {
            g.drawString(plain, x, y + 8);
            texts.add(plain);
        }
        return x + font.method_1727(text);
    }

    public void method_25300(class_327 font, String text, int centerX, int y, int argb) {
        method_51433(font, text, centerX - font.method_1727(text) / 2, y, argb, true);
    }

    /** An item: a plain square with the item's first letter; nothing for an empty stack. */
    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        method_25294(x + 1, y + 1, x + 15, y + 15, 0xFF4AEDD9);
        method_51433(client.field_1772, stack.item.name.substring(0, 1), x + 5, y + 4, 0xFF000000, false);
    }

    /** A textured quad from a registered texture, u and v in 0..1. */
    public void method_70845(class_2960 id, int x1, int y1, int x2, int y2, float u1, float u2, float v1, float v2) {
        class_1043 texture = client.method_1531().method_4619(id);
        if (texture == null || !use(0xFFFFFFFF)) return;
        BufferedImage img = texture.uploaded;
        g.drawImage(img, x1, y1, x2, y2, Math.round(u1 * img.getWidth()), Math.round(v1 * img.getHeight()),
            Math.round(u2 * img.getWidth()), Math.round(v2 * img.getHeight()), null);
    }
}
