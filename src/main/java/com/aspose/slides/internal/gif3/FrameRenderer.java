/*
 * Draws one decoded GIF frame onto a canvas the size of the whole image. In transparent mode the
 * canvas comes from BufferedImageFactory and pixels with value -1 become a zero-alpha background;
 * otherwise each frame gets an indexed canvas built from the palette PaletteProvider supplies for
 * its index, and every value, -1 included, goes through setRGB.
 */
package com.aspose.slides.internal.gif3;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.gif.GifFrame;
import com.aspose.slides.internal.imaging2.GifImage2;
import com.aspose.slides.internal.colormodel.BufferedImageFactory;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;

class FrameRenderer {
	private final GifImage2 image;
	private final List<GifFrame> frames;
	private final boolean transparent;
	private final PaletteProvider palettes;

	FrameRenderer(GifImage2 image, List<GifFrame> frames, boolean transparent, PaletteProvider palettes) {
		this.image = image;
		this.frames = frames;
		this.transparent = transparent;
		this.palettes = palettes;
	}

	// pixel format code: 32bpp ARGB or 8bpp indexed
	public int getSampleType() {
		// Same code renderFrame hands to the factory in transparent mode.
		return transparent ? 2498570 : 198659;
	}

	public BufferedImage renderFrame(int index) {
		GifFrame frame = frames.get_Item(index);
		int[] data = frame.decodePixels(frame.getPixelCount());
		BufferedImage result = null;

		boolean mapColoredImage = false;
		if (transparent) {
			result = BufferedImageFactory.createBufferedImage(image.getWidth(), image.getHeight(), 2498570);
		} else {
			mapColoredImage = true;

			IndexColorModel colorMode = palettes.getColorModel(index);
			result = new BufferedImage(colorMode,
					colorMode.createCompatibleWritableRaster(image.getWidth(), image.getHeight()), false, null);
		}

		// setting default background - transparent color.
		int backgroundColor = ArgbColor.withAlpha(0, ArgbColor.empty()).toArgb();
		for (int y = frame.getTop(); y < frame.getTop() + frame.getHeight(); y++) {
			for (int x = frame.getLeft(); x < frame.getLeft() + frame.getWidth(); x++) {
				// Row-major offset into the frame's own pixels: with left 10, top 5 and width 20,
				// pixel (12, 7) maps to 2 + 2 * 20 = 42.
				int frameIndex = x - frame.getLeft() + (y - frame.getTop()) * frame.getWidth();

				if (data[frameIndex] == -1 && !mapColoredImage) {
					result.setRGB(x, y, backgroundColor);
				} else {
					result.setRGB(x, y, data[frameIndex]);
				}
			}
		}

		return result;
	}
}
