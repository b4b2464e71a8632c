// Stand-in for Minecraft's RenderTickCounter (class_9779): how far the frame is into the tick.
package net.minecraft;

public record class_9779(float tickDelta) {
}
