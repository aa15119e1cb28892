/*
 * Samples colors from a bitmap through a chain of smaller and smaller copies, each held as a
 * TextureTile in tiles with the full-size image first. The constructor builds the chain. uploadAll
 * must run before sampleColor, because a tile's pixel bytes exist only after its upload, and
 * unloadAll drops them again. selectTile picks the current tile from a size coefficient, and
 * sampleColor maps (u, v) through the wrap mode to one pixel of that tile.
 */
package com.aspose.slides.internal.curves;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.buffers.ByteBuffers;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.operators.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

/** 
 Represents texture-based brush.
*/
public final class TextureBrush2 implements ByteBuffer2 {
	/**
	 * Index 0 holds the original image; later entries are smaller versions in the order
	 * createMipLevels adds them.
	 */
	private List<TextureTile> tiles;

	private TextureTile currentTile;


	/** 
	 Initializes new instance of texture-based brush with specified texture and wrap mode
	 
	 @param texture
	 @param wrapMode
	*/
	public TextureBrush2(Bitmap texture, int wrapMode) {
		this(texture, wrapMode, 32);
	}

	/** 
	 Initializes new instance of texture-based brush with specified texture and wrap mode
	 
	 @param texture
	 @param wrapMode
	 @param mipLevels
	*/
	public TextureBrush2(Bitmap texture, int wrapMode, int mipLevels) {
		tiles = new List<TextureTile>();

		if (texture == null) {
			throw new ArgumentNullException("texture");
		}

		this.wrapMode = wrapMode;

		TextureTile tile = new TextureTile(texture);
		tiles.addItem(tile);
		currentTile = tile;

		// mipLevels only switches the chain on; its value does not limit the number of levels,
		// which createMipLevels decides by image size.
		if (mipLevels > 0) {
			createMipLevels();
		}
	}

	/** 
	 Loads texture data into memory.
	*/
	@Override
	public final void uploadAll() {
		if (tiles != null && tiles.size() != 0) {
			Iterator iterator = tiles.iterator();
			try {
				while (iterator.hasNext()) {
					((TextureTile) iterator.next()).upload();
				}
			} finally {
				if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
					((IDisposable) iterator).dispose();
				}
			}
		} else {
			throw new NullReferenceException("texture");
		}
	}

	/** 
	 Unloads texture data from memory.
	*/
	@Override
	public final void unloadAll() {
		if (tiles != null && tiles.size() != 0) {
			Iterator iterator = tiles.iterator();
			try {
				while (iterator.hasNext()) {
					((TextureTile) iterator.next()).setBytes(null);
				}
			} finally {
				if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
					((IDisposable) iterator).dispose();
				}
			}
		} else {
			throw new NullReferenceException("texture");
		}
	}




	/** 
	 Texture sampling mode.
	*/
	private int wrapMode;

	/** 
	 Samples color from the internal texture
	 
	 @param u
	 @param v
	 @param colorOut
	*/
	@Override
	public final void sampleColor(float u, float v, Color2[] colorOut) {
		int width = currentTile.getImage().getWidth(), height = currentTile.getImage().getHeight();
		float color_utw, color_vtw;

		if (wrapMode == 1) {
			if (u < 0) {
				// Mode 1 mirrors: the parity of the integer part decides whether the fraction runs
				// forward or backward, so u 1.25 gives 0.75 and u -0.25 gives 0.25.
				color_utw = (int) (u) % 2 == 0 ? -u % 1 : 1 + u % 1;
			} else {
				color_utw = (int) (u) % 2 == 0 ? u % 1 : 1 - u % 1;
			}
			if (v < 0) {
				color_vtw = (int) (v) % 2 == 0 ? -v % 1 : 1 + v % 1;
			} else {
				color_vtw = (int) (v) % 2 == 0 ? v % 1 : 1 - v % 1;
			}
		} else if (wrapMode == 2) {
			// Mode 2 clamps both coordinates to [0, 1].
			color_utw = (u < 0) ? 0 : ((u > 1) ? 1 : u);
			color_vtw = (v < 0) ? 0 : ((v > 1) ? 1 : v);
		} else // Default: Tile
		{
			// Tiling keeps the fractional part and shifts negatives up by one, so u -0.25 gives
			// 0.75.
			color_utw = (u < 0) ? u % 1 + 1 : u % 1;
			color_vtw = (v < 0) ? v % 1 + 1 : v % 1;
		}

		// Byte offset of the nearest pixel, at 4 bytes per pixel and width pixels per row;
		// roundToEven rounds halves to even. For example, width 3, height 3, u 0.5 and v 1 give
		// 4·(1 + 2·3) = 28.
		int samplePos = 4
				* ((int) MathHelper.roundToEven(color_utw * (width - 1)) + (int) MathHelper
				.roundToEven(color_vtw * (height - 1)) * width);

		// Four consecutive bytes, in buffer order, each scaled from 0..255 to 0..1.
		colorOut[0] = new Color2(
				(currentTile.getBytes()[samplePos] & 0xff) / 255.0f,
				(currentTile.getBytes()[samplePos + 1] & 0xff) / 255.0f,
				(currentTile.getBytes()[samplePos + 2] & 0xff) / 255.0f,
				(currentTile.getBytes()[samplePos + 3] & 0xff) / 255.0f);
	}

	private void createMipLevels() {
		if (tiles != null && tiles.size() != 0) {
			TextureTile texture = tiles.get_Item(0);
			Bitmap initialTileImage = texture.getImage();

			// Each level halves the previous size while both sides exceed 64, but is always drawn
			// from the original image. For example, 300×200 yields 150×100 and then 75×50 before
			// stopping.
			while ((texture.getImage().getWidth() > 64) && (texture.getImage().getHeight() > 64)) {
				int targetWidth = texture.getImage().getWidth() / 2;
				int targetHeight = texture.getImage().getHeight() / 2;

				Bitmap newTileImage = new Bitmap(targetWidth, targetHeight, 2498570);
				GraphicsContext g = GraphicsContext.create(newTileImage);
				try {
					g.setStrokeWidth(2);
					g.setCapStyle(7);
					g.setRenderingHints2(4);
					g.setAlpha(1);

					g.fillShape(initialTileImage, new IntRectangle(0, 0, targetWidth, targetHeight));
				} finally {
					if (g != null) {
						g.dispose();
					}
				}
				texture = new TextureTile(newTileImage);
				tiles.addItem(texture);
			}
		} else {
			throw new NullReferenceException("texture");
		}
	}

	/** 
	 Select texture tile for the convenient sampling
	 
	 @param coeff
	*/
	@Override
	public final void selectTile(float coeff) {
		// Tiles run largest first, so the loop stops at the first, and thus largest, tile whose
		// threshold does not exceed coeff; if none qualifies, the smallest stays selected. For
		// example, thresholds of about 255, 127 and 64 with coeff 100 pick the third tile.
		currentTile = null;
		Iterator iterator = tiles.iterator();
		try {
			while (iterator.hasNext()) {
				TextureTile tile = (TextureTile) iterator.next();
				currentTile = tile;

				if (coeff >= tile.getThreshold()) {
					break;
				}
			}
		} finally {
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
	}



	private static class TextureTile {
		private Bitmap image;

		public final Bitmap getImage() {
			return image;
		}

		public final void setImage(Bitmap value) {
			image = value;
		}

		private byte[] bytes;

		public final byte[] getBytes() {
			return bytes;
		}

		public final void setBytes(byte[] value) {
			bytes = value;
		}

		private float threshold;

		public final float getThreshold() {
			return threshold;
		}

		public final void setThreshold(float value) {
			threshold = value;
		}


		public TextureTile(Bitmap image) {
			if (image == null) {
				throw new ArgumentNullException("texture");
			}

			setImage(image);

			// The threshold is the diagonal divided by √2, which equals the side for a square
			// image; 300×200 gives about 255.
			setThreshold(new Vector2(image.getWidth(), image.getHeight()).getLength()
					/ (float) MathHelper.sqrt(2.0));
		}

		public final void upload() {
			IntRectangle rect = new IntRectangle(0, 0, getImage().getWidth(),
					getImage().getHeight());
			BitmapData data = getImage().lockBits(rect.toRectangle(), 1, 2498570);
			// The buffer size is the absolute value from getFlags times the height, and the bytes
			// are copied out before unlockBits.
			int bytesNumber = MathHelper.abs(data.getFlags()) * getImage().getHeight();
			setBytes(new byte[bytesNumber]);

			ByteBuffers.readBytes(data.getPixelBuffer(), getBytes(), 0, bytesNumber);
			getImage().unlockBits(data);
		}
	}
}
