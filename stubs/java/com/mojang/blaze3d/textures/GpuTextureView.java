// Stand-in for Minecraft's GpuTextureView: a view of a texture on the GPU. Nothing is on a GPU here.
package com.mojang.blaze3d.textures;

public class GpuTextureView {
}
