/*
 * A java.awt.Paint that fills with a region of an image. The constructors check the image, the
 * source bounds and the wrap mode, then keep only the region cut to the rounded bounds as the
 * brush bitmap. When painting, createContext merges the brush transform with the device transform
 * and builds the cached image once. That image is a mirrored tile for the flip wrap modes or a
 * copy otherwise, with the optional per-channel colour adjustment applied. It then returns a
 * context that paints the cached image directly or, in wrap mode 4, through a tile rendered in
 * device space. dispose drops the image and freezes the brush, and from then on the checked
 * members throw ArgumentException.
 */
package com.aspose.slides.internal.fs;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidEnumArgumentException;
import com.aspose.slides.exceptions.OutOfMemoryException;
import com.aspose.slides.internal.color.DisplayInfo;
import com.aspose.slides.internal.color.ImageDrawer;
import com.aspose.slides.internal.color.RenderTarget;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.drawing6.WrapMode;
import com.aspose.slides.internal.imaging.ColorTransform;
import com.aspose.slides.internal.imaging.FrameDimension;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.imaging.ImageFrame;
import com.aspose.slides.internal.imaging.ImageWrapper;
import com.aspose.slides.internal.imaging.MultiFrameImage;
import com.aspose.slides.internal.codecs.ColorConversion;
import com.aspose.slides.internal.texture.ImagePaint;
import com.aspose.slides.ms.System.EnumBase;

import java.awt.Image;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

public final class TextureBrush2 extends TransformedPaint
{
	/**
	 * Copy of the source bounds, used when building the wrapped image.
	 */
	private final FloatRectangle scratchBounds = new FloatRectangle();
	/**
	 * The cropped brush bitmap, set to null by dispose. Read through getImage as a deep clone, so
	 * callers never get the brush's own bitmap.
	 */
	private Bitmap image;
	/**
	 * Built lazily on the first createContext and never cleared in this class. A wrap mode or
	 * colour adjustment changed after the first paint therefore leaves it unchanged.
	 */
	private Bitmap cachedImage = null;
	/**
	 * While true (the default), painting uses the rendering hints of a fresh 1x1 graphics context
	 * instead of the caller's hints.
	 */
	private boolean opaque = true;
	private int wrapMode;
	private MultiFrameImage colorAdjust = null;
	private int adjustFlags = 0;

	public TextureBrush2(ImageTypes img)
	{
		this(img, 0);
	}

	public TextureBrush2(ImageTypes img, int wrapMode)
	{
		this(img, wrapMode, getBounds(img));
	}

	public TextureBrush2(ImageTypes img, IntRectangle rect)
	{
		this(img, 0, rect.copy());
	}

	public TextureBrush2(ImageTypes img, FloatRectangle bounds)
	{
		this(img, 0, bounds.copy());
	}

	public TextureBrush2(ImageTypes img, FloatRectangle bounds, MultiFrameImage colorAdjust)
	{
		// Supplying a colour adjustment selects wrap mode 4, so painting goes through the
		// device-space tile path. Without one, wrap mode 0 is used.
		this(img, colorAdjust != null ? 4 : 0, bounds.copy(), colorAdjust);
	}

	public TextureBrush2(ImageTypes img, int wrapMode, IntRectangle rect)
	{
		this(img, wrapMode, new FloatRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
	}

	public TextureBrush2(ImageTypes img, int wrapMode, FloatRectangle bounds)
	{
		this(img, wrapMode, bounds, null);
	}

	private TextureBrush2(ImageTypes img, int wrapMode, FloatRectangle bounds, MultiFrameImage colorAdjust)
	{
		if (img == null)
			throw new ArgumentNullException("image");
		if (bounds == null)
			throw new ArgumentNullException("image");
		// The bounds must be non-empty and lie wholly inside the image. For example, bounds (0, 0,
		// 20, 20) on a 10x10 image fail here.
		if (bounds.isEmpty() || !getBounds(img).containsRect(bounds))
			throw new OutOfMemoryException("Out of memory");

		if (!EnumBase.isDefined(WrapMode.class, wrapMode))
			throw new InvalidEnumArgumentException("wrapMode");

		// Keeps the unrounded float bounds for later. createWrappedImage sizes its tile from them,
		// while the bitmap below is cut to the rounded rectangle.
		bounds.copyTo(scratchBounds);

		// Only Bitmap and ImageWrapper sources are accepted. Either way the result is a Bitmap
		// restricted to the rounded bounds.
		if (img instanceof Bitmap)
		{
			image = ((Bitmap) img).setTransform5(IntRectangle.roundOf(bounds));
		}
		else if (img instanceof ImageWrapper)
		{
			image = createImageFromBitmap((ImageWrapper) img, IntRectangle.roundOf(bounds));
		}
		else
		{
			throw new IllegalArgumentException("Image neither Bitmap nor Metafile");
		}

		this.wrapMode = wrapMode;
		this.colorAdjust = colorAdjust;
	}

	@Override
	public Paint createPaint()
	{
		checkNotDisposed();
		return this;
	}

	@Override
	public PaintContext createContext(ColorModel colorModel, Rectangle deviceBounds, Rectangle2D userBounds, AffineTransform xform, RenderingHints hints)
	{
		// A non-invertible brush transform is left out of the merge with the device transform.
		if (getTransform().isInvertible())
		{
			Matrix2.combine(xform, getTransform().getTransform(), 1);
		}

		RenderingHints hints1 = opaque ? getDefaultHints() : hints;

		ensureCachedImage();

		// Wrap mode 4 renders into a device-sized tile first. Every other mode hands the cached
		// image straight to ImagePaint with the device transform.
		if (getWrapMode() == 4)
		{
			return createTiledContext(colorModel, deviceBounds, userBounds, xform, hints1);
		}

		return createImageContext(cachedImage, colorModel, deviceBounds, userBounds, xform, hints1);

	}

	private RenderingHints getDefaultHints()
	{
		return GraphicsContext.create(new Bitmap(1, 1)).getGraphics3().getRenderingHints();
	}

	@Override
	public int getTransparency()
	{
		return isFrozen() ? Transparency.OPAQUE : Transparency.TRANSLUCENT;
	}

	public ImageTypes getImage()
	{
		checkNotDisposed();
		return (ImageTypes) image.deepClone();
	}

	public Matrix2 getTransform5()
	{
		checkNotDisposed();
		return getTransform();
	}

	public void setTransform7(Matrix2 matrix)
	{
		checkNotDisposed();
		setTransform6(matrix);
	}

	public int getWrapMode()
	{
		checkNotDisposed();
		return wrapMode;
	}

	public void setWrapMode(int wrapMode)
	{
		checkNotDisposed();
		if (!EnumBase.isDefined(WrapMode.class, wrapMode))
			throw new InvalidEnumArgumentException("wrapMode");

		this.wrapMode = wrapMode;
	}

	@Override
	public Object deepClone()
	{
		checkNotDisposed();
		// The base copy is followed by a deep clone of the bitmap, so the two brushes do not share
		// the image.
		TextureBrush2 brush = (TextureBrush2) copy();
		if (image != null)
			brush.image = (Bitmap) image.deepClone();
		return brush;
	}

	public void multiplyTransform(Matrix2 matrix)
	{
		checkNotDisposed();
		super.multiplyBy(matrix);
	}

	public void multiplyTransformOrdered(Matrix2 matrix, int order)
	{
		checkNotDisposed();
		super.multiplyBy(matrix, order);
	}

	public void rotate4(float angle, int order)
	{
		checkNotDisposed();
		super.rotate(angle, order);
	}

	public void scale3(float sx, float sy)
	{
		checkNotDisposed();
		super.scale(sx, sy);
	}

	public void scaleOrdered(float sx, float sy, int order)
	{
		checkNotDisposed();
		super.scale(sx, sy, order);
	}

	public void translate4(float dx, float dy)
	{
		checkNotDisposed();
		super.translate(dx, dy);
	}

	public void translateOrdered(float dx, float dy, int order)
	{
		checkNotDisposed();
		super.translate(dx, dy, order);
	}

	@Override
	public void dispose()
	{
		// Freezing marks the brush as disposed. checkNotDisposed tests isFrozen, so the checked
		// getters, setters and transform calls throw after this.
		image = null;

		freeze();
	}

	public Size2 getImageInfo()
	{
		return image.getSize();
	}

	/**
	 * Only the value 4 has an effect. createTiledContext then passes it to the tile's graphics
	 * context.
	 */
	public void setAdjustFlags(int adjustFlags)
	{
		this.adjustFlags = adjustFlags;
	}

	private int getAdjustFlags()
	{
		return adjustFlags;
	}

	public void setOpaque(boolean opaque)
	{
		this.opaque = opaque;
	}

	private void ensureCachedImage()
	{
		if (cachedImage != null)
		{
			return;
		}

		// Mode 0 deep-clones the image so the colour adjustment does not touch the brush bitmap.
		// For mode 4, createWrappedImage returns the brush bitmap itself, so the adjustment is
		// written into it.
		if (wrapMode != 0)
		{
			cachedImage = createWrappedImage(image, wrapMode, scratchBounds);
		}
		else
		{
			cachedImage = (Bitmap) image.deepClone();
		}

		applyColorAdjust();
	}

	// Builds a tile holding the source and its mirrored copies for the flip wrap modes.
	private Bitmap createWrappedImage(Bitmap source, int wrapMode, FloatRectangle bounds)
	{
		Matrix2 opmatrix = null;
		Bitmap result = null;

		// The tile size truncates the float bounds, so a width of 10.7 becomes 10.
		int width = (int) bounds.getWidth();
		int height = (int) bounds.getHeight();

		switch (wrapMode)
		{
		// Horizontal flip: the tile is twice as wide. The mirror matrix maps x to width - x, so
		// for 10x4 bounds the tile is 20x4 and the flipped copy fills x from 10 to 20. A width of
		// 1 is not doubled, since its mirror is identical.
		case 1:
			if (width != 1)
			{
				width *= 2;
			}

			result = new Bitmap(width, height, true);
			GraphicsContext graphics = GraphicsContext.create(result);

			opmatrix = new Matrix2();
			drawTransformed(graphics, source, opmatrix);

			if (width != 1)
			{
				opmatrix = new Matrix2(-1f, 0f, 0f, 1f, width, 0f);
				drawTransformed(graphics, source, opmatrix);
			}

			break;
		// Vertical flip: the same as the horizontal case but on y, with the mirrored copy drawn
		// below the original.
		case 2:
			if (height != 1)
			{
				height *= 2;
			}

			result = new Bitmap(width, height, true);
			graphics = GraphicsContext.create(result);

			opmatrix = new Matrix2();
			drawTransformed(graphics, source, opmatrix);

			if (height != 1)
			{
				opmatrix = new Matrix2(1f, 0f, 0f, -1f, 0f, height);
				drawTransformed(graphics, source, opmatrix);
			}

			break;
		// Flip in both directions: a 2x2 tile of the original, the horizontal mirror, the vertical
		// mirror and the copy mirrored both ways. For 10x4 bounds this gives a 20x8 tile.
		case 3:
			if (width != 1)
			{
				width *= 2;
			}

			if (height != 1)
			{
				height *= 2;
			}

			result = new Bitmap(width, height, true);
			graphics = GraphicsContext.create(result);

			opmatrix = new Matrix2();
			drawTransformed(graphics, source, opmatrix);

			if (width != 1)
			{
				opmatrix = new Matrix2(-1f, 0f, 0f, 1f, width, 0f);
				drawTransformed(graphics, source, opmatrix);
			}

			if (height != 1)
			{
				opmatrix = new Matrix2(1f, 0f, 0f, -1f, 0f, height);
				drawTransformed(graphics, source, opmatrix);
			}

			if (width != 1 && height != 1)
			{
				opmatrix = new Matrix2(-1f, 0f, 0f, -1f, width, height);
				drawTransformed(graphics, source, opmatrix);
			}

			break;
		default:

			// Modes without mirroring, including 4, reuse the source bitmap unchanged.
			result = source;

			break;
		}

		return result;
	}
	
	private void drawTransformed(GraphicsContext graphics, ImageTypes img, Matrix2 matrix)
    {
		new ImageDrawer((RenderTarget) graphics).drawPreparedImage(img, matrix, false);
    }

	private void applyColorAdjust()
	{
		if (colorAdjust == null)
			return;

		// The adjustment is read from layer 1 of the MultiFrameImage. A missing layer or transform
		// leaves the cached image as it is.
		MultiFrameImage.FrameLayer frameLayer = colorAdjust.getLayer(1);
		if (frameLayer == null)
			return;

		ColorTransform adjust = frameLayer.source;

		if (adjust == null)
			return;

		BufferedImage image = (BufferedImage) cachedImage.getFrame().getImage();

		// A factor of 1, so each scale and offset is used as stored.
		float mUn = 1;

		// Scale each channel, then add its offset, clamping both steps at 255.
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				int pixel = image.getRGB(x, y);

				int a = (pixel >> 24) & 0xff;
				int r = (pixel >> 16) & 0xff;
				int g = (pixel >> 8) & 0xff;
				int b = (pixel) & 0xff;

				int nR = 0, nG = 0, nB = 0, nA = 0;

				// Scale step: for example, red 200 with scale 1.5 gives 300, which is capped at
				// 255.
				nR = (int) (((adjust.getRedScale() * mUn) * r) > 255 ? 255
						: (r * (adjust.getRedScale() * mUn)));
				nG = (int) (((adjust.getGreenScale() * mUn) * g) > 255 ? 255
						: (g * (adjust.getGreenScale() * mUn)));
				nB = (int) (((adjust.getBlueScale() * mUn) * b) > 255 ? 255
						: (b * (adjust.getBlueScale() * mUn)));
				nA = (int) (((adjust.getAlphaScale() * mUn) * a) > 255 ? 255
						: (a * (adjust.getAlphaScale() * mUn)));
				
				// Offset step on the scaled value: 255 with offset -30 gives 225. The cast
				// truncates toward zero.
				nR = (int) (((adjust.getRedOffset() * mUn) + nR) > 255 ? 255
						: (nR + (adjust.getRedOffset() * mUn)));
				nG = (int) (((adjust.getGreenOffset() * mUn) + nG) > 255 ? 255
						: (nG + (adjust.getGreenOffset() * mUn)));
				nB = (int) (((adjust.getBlueOffset() * mUn) + nB) > 255 ? 255
						: (nB + (adjust.getBlueOffset() * mUn)));
				nA = (int) (((adjust.getAlphaOffset() * mUn) + nA) > 255 ? 255
						: (nA + (adjust.getAlphaOffset() * mUn)));

				// Lower clamp after both steps: red 100 with scale 0.5 and offset -80 gives 50 -
				// 80 = -30, which becomes 0.
				nR = java.lang.Math.max(0, nR);
				nG = java.lang.Math.max(0, nG);
				nB = java.lang.Math.max(0, nB);
				nA = java.lang.Math.max(0, nA);

				pixel = ((nA & 0xff) << 24) | ((nR & 0xff) << 16)
						| ((nG & 0xff) << 8) | ((nB & 0xff));

				image.setRGB(x, y, pixel);
			}
		}
	}

	private PaintContext createImageContext(Bitmap bitmap, ColorModel colorModel, Rectangle deviceBounds,
			Rectangle2D userBounds, AffineTransform xform, RenderingHints hints)
	{
		// The image is anchored at (0, 0) with the bitmap's own size. Any placement comes from
		// xform.
		return new ImagePaint((BufferedImage) bitmap.getFrame().getImage(), new Rectangle2D.Double(0, 0,
				bitmap.getWidth(), bitmap.getHeight())).createContext(colorModel, deviceBounds, userBounds, xform, hints);
	}

	private PaintContext createTiledContext(ColorModel colorModel, Rectangle deviceBounds, Rectangle2D userBounds,
			AffineTransform xform, RenderingHints hints)
	{
		// The tile spans from the device origin to the far edge of the painted area. For example,
		// deviceBounds x = 10 with width 50.4 gives tw = ceil(60.4) = 61.
		final int tw = (int) Math.ceil(deviceBounds.getMaxX());
		final int th = (int) Math.ceil(deviceBounds.getMaxY());

		// A degenerate device area paints nothing.
		if (tw < 1 || th < 1)
		{
			return new EmptyPaintContext();
		}
		else if (tw * (long) th < Integer.MAX_VALUE)
		{
			// The area is multiplied in long to avoid int overflow, so 50000 x 50000 (2.5e9
			// pixels) skips this branch. The cached image is drawn already transformed into the
			// tile, which is why the context below gets an identity transform.
			Bitmap tile = new Bitmap(tw, th, true);
			GraphicsContext graphics = GraphicsContext.create(tile);
			
			if (getAdjustFlags() == 4) {
				graphics.setRenderingHints2(getAdjustFlags());
			}
			
			new ImageDrawer((RenderTarget) graphics)
	            .drawPreparedImage(
	                cachedImage,
	                Matrix2.wrap(xform),
	                true);

			return createImageContext(tile, colorModel, deviceBounds, userBounds, new AffineTransform(), hints);
		}
		else
		{
			// Too large for a tile: paint directly and clip to the transformed image area.
			Matrix2 matrix = Matrix2.wrap(xform);
			PaintContext context = createImageContext(cachedImage, colorModel, deviceBounds, userBounds, xform, hints);

			// Without shear the transformed image stays an axis-aligned box, so its two corners
			// define a rectangle. Corner (w, h) uses the size of the brush bitmap.
			if (xform.getShearX() == 0 && xform.getShearY() == 0)
			{
				IntPoint2 p1 = new IntPoint2(0, 0);
				IntPoint2 p2 = new IntPoint2(image.getWidth(), image.getHeight());
				matrix.transformPoints(new IntPoint2[]{p1, p2});

				IntRectangle rect = IntRectangle.fromEdges(p1.getX(), p1.getY(), p2.getX(), p2.getY());
				return new CachingPaintContext(rect, context);
			}
			else
			{
				// Rotated or sheared images use the transformed outline of the bitmap as the clip.
				Geometry g = new Geometry();
				g.addRectangle(0, 0, image.getWidth(), image.getHeight());
				g.transform(matrix);
				return new ClipPaintContext(g, context);
			}
		}
	}

	private void checkNotDisposed()
	{
		if (isFrozen())
			throw new ArgumentException("TextureBrush object already disposed.");
	}

	private static FloatRectangle getBounds(ImageTypes img)
	{
		if (img == null)
			throw new ArgumentNullException("image");

		// For an ImageWrapper the size comes from its frame's AWT Image. Other image types report
		// their own width and height.
		if (img instanceof ImageWrapper)
		{
			Image im =  ((ImageWrapper) img).getFrame().getImage();
			return new FloatRectangle(0, 0, im.getWidth(null), im.getHeight(null));
		}
		else
		{
			return new FloatRectangle(0, 0, img.getWidth(), img.getHeight());
		}

	}

	private Bitmap createImageFromBitmap(ImageWrapper imageWrapper, IntRectangle rect)
	{
		BufferedImage cutImage;
				
		// Cuts the wrapper's BufferedImage to the rounded bounds and wraps the result as a single
		// PNG-format frame at the default resolution.
		cutImage = ColorConversion
				.cropImage((BufferedImage) imageWrapper.getFrame().getImage(),
						rect.getX(), rect.getY(), rect.getWidth(),
						rect.getHeight());
		ImageFrame frame = new ImageFrame(
				cutImage,
				null,
				ImageFormat.getPng(),
				DisplayInfo.getDefaultResolution(),
				DisplayInfo.getDefaultResolution(),
				FrameDimension.getPage());

		return new Bitmap(frame);
	}
}
