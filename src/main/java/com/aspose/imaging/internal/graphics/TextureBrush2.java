/*
 * Builds a java.awt TexturePaint from a bitmap or a rasterized metafile region, optionally
 * mirrored by the wrap mode and recoloured by image attributes. Constructors validate the image,
 * region and wrap mode, then store the cropped image in sourceImage; getPaint lazily builds
 * texturePaint through createTexture, which wraps, copies and colour-adjusts that image. Setters
 * for the transform, wrap mode and flip mode discard texturePaint so the next getPaint rebuilds
 * it. createContext either rebuilds the texture for the inherited paint path or, for wrap mode 4,
 * renders the transformed image over the device bounds and paints through a second brush made from
 * that bitmap. Accessors that call checkNotDisposed throw once dispose has run.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ComponentModel.InvalidEnumArgumentException;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.drawing2d.WrapMode;
import com.aspose.imaging.internal.metafile.FrameDimension;
import com.aspose.imaging.internal.metafile.ImageAttributes2;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.internal.metafile.ColorMatrix2;
import com.aspose.imaging.internal.metafile.ColorPair;
import com.aspose.imaging.internal.metafile.Metafile;
import com.aspose.imaging.internal.metafile.MetafileFrame;
import com.aspose.imaging.internal.geometry.AffineFactory;
import com.aspose.imaging.internal.imageutils.ImageCropper;

import java.awt.Image;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

public final class TextureBrush2 extends TransformablePaint
{
	/**
	 * Source region in image coordinates, copied in by the constructor; its width and height size
	 * the wrapped image in createTexture.
	 */
	private final RectangleD clipBounds = new RectangleD();
	private BaseImage sourceImage;
	/**
	 * Checked against WrapMode; 0 means no wrapping, 1 to 3 mirror along x, y or both in
	 * wrapImage, and 4 selects the tiled path in createContext.
	 */
	private int wrapMode;
	/**
	 * Cached paint; null means createTexture must rebuild it on the next getPaint.
	 */
	private TexturePaint texturePaint;
	/**
	 * May be null; when present, the public attribute constructors force wrap mode 4.
	 */
	private final ImageAttributes2 effects;
	/**
	 * Only the value 4 changes rendering: it is then passed to setInterpolation in
	 * createTiledContext.
	 */
	private int flipMode = 0;
	/**
	 * Renderer settings captured by saveState for restoreState; before any saveState these field
	 * defaults are what restoreState applies.
	 */
	private int savedParam1 = 3;
	private int savedParam2 = 0;
	private int savedParam3 = 0;
	private int savedParam4 = 0;
	private int savedParam5 = 0;

	@Override
    public Paint getPaint() 
	{
        checkNotDisposed();
        // Rebuilds only when an earlier step left texturePaint null.
        createTexture();
        return texturePaint;
    }

	RectangleD getClipBounds() 
	{
        return this.clipBounds;
    }

	private static RectangleD getImageBounds(BaseImage image)
	{
		if (image == null)
		{
			throw new ArgumentNullException("image");
		}
		if (image instanceof Metafile)
		{
			// A metafile's size comes from its current frame's native image rather than from the
			// BaseImage itself.
			Image nativeImage = image.getCurrentFrame().getImage();
			return new RectangleD(0.0f, 0.0f, nativeImage.getWidth(null), nativeImage.getHeight(null));
		}
		return new RectangleD(0.0f, 0.0f, image.getWidth(), image.getHeight());
	}

	public TextureBrush2(BaseImage image)
	{
		// Wrap mode 0 over the whole image.
		this(image, 0);
	}

	public TextureBrush2(BaseImage image, int wrapMode)
	{
		this(image, wrapMode, getImageBounds(image));
	}

	private TextureBrush2(BaseImage image, int wrapMode, boolean useFull)
	{
		this(image, wrapMode, TextureBrush2.getImageBounds(image), useFull);
	}

	public TextureBrush2(BaseImage image, IntRect dstRect)
	{
		this(image, 0, dstRect.copy());
	}

	public TextureBrush2(BaseImage image, RectangleD dstRect)
	{
		this(image, 0, dstRect.copy());
	}

	public TextureBrush2(BaseImage image, IntRect rectangle, ImageAttributes2 imageAttributes)
	{
		// Supplying attributes switches to wrap mode 4; without them mode 0 is used.
		this(image, imageAttributes != null ? 4 : 0, rectangle.copy(), imageAttributes);
	}

	public TextureBrush2(BaseImage image, RectangleD rectangle, ImageAttributes2 imageAttr) 
	{
		this(image, imageAttr != null ? 4 : 0, rectangle.copy(), imageAttr, true);
    }

	public TextureBrush2(BaseImage image, int wrapMode, IntRect rectangle)
	{
		this(image, wrapMode, new RectangleD(
				rectangle.getX(), 
				rectangle.getY(), 
				rectangle.getWidth(), 
				rectangle.getHeight()));
	}

	public TextureBrush2(BaseImage image, int wrapMode, RectangleD rectangle)
	{
		this(image, wrapMode, rectangle, null, true);
	}

	private TextureBrush2(BaseImage image, int wrapMode, RectangleD rectangle, boolean useFull)
	{
		this(image, wrapMode, rectangle, null, useFull);
	}

	private TextureBrush2(BaseImage image, int wrapMode, IntRect rectangle, ImageAttributes2 imageAttributes)
	{
		this(image, wrapMode, new RectangleD(
				rectangle.getX(), 
				rectangle.getY(), 
				rectangle.getWidth(), 
				rectangle.getHeight()), 
			imageAttributes, true);
	}

	private TextureBrush2(BaseImage image, int wrapMode, RectangleD rectangle, ImageAttributes2 imageAttributes, boolean useFull)
	{
		if (image == null) 
		{
            throw new ArgumentNullException("image");
        }
		if (rectangle == null)
		{
			throw new ArgumentNullException("image");
		}
		// The region must be non-empty and lie inside the image bounds; for example a 10×10 region
		// at (95, 95) in a 100×100 image is rejected here.
		if (rectangle.isEmpty() || !getImageBounds(image).contains(rectangle))
		{
			throw new OutOfMemoryException("Out of memory");
		}
		if (!com.aspose.imaging.system.Enum.isDefined(WrapMode.class, wrapMode))
		{
			throw new InvalidEnumArgumentException("wrapMode");
		}
		// Stored before cropping, so clipBounds keeps the region's original offset as well as its
		// size.
		rectangle.copyTo(clipBounds);
		if (image instanceof Bitmap) 
		{
            // With useFull the bitmap is cropped to the region; without it, as when
            // createTiledContext passes its rendered bitmap, the image is used whole.
            sourceImage = useFull ? ((Bitmap) image).crop(IntRect.fromRectangleD(rectangle)) : image;
        } 
		else if (image instanceof Metafile)
		{
			// Metafiles are rasterized and cropped to the region whatever useFull says.
			sourceImage = rasterizeMetafile((Metafile)image, IntRect.fromRectangleD(rectangle));
		}
		else
		{
			throw new java.lang.IllegalArgumentException("Image neither Bitmap nor Metafile");
		}
		this.wrapMode = wrapMode;
		this.effects = imageAttributes;
	}

	private void createTexture() 
	{
        if (texturePaint == null) 
		{
            BaseImage base;
            // Any mode other than 0 passes through wrapImage, which returns mode 4 unchanged.
            if (wrapMode != 0) 
			{
                base = wrapImage(sourceImage, wrapMode, clipBounds);
            } 
			else 
			{
                base = sourceImage;
            }
            // Works on a pixel copy of the active frame so the colour adjustments below write to
            // the copy and not to the image held by base.
            BufferedImage image = copyImage((BufferedImage) base.getFrames().getActiveFrame().getImage());
            texturePaint = new TexturePaint(
                image,
                new Rectangle2D.Double(0, 0, base.getWidth(), base.getHeight()));
            applyColorAdjustments();
        }
    }

	static BufferedImage copyImage(BufferedImage img)
	{
		ColorModel cm = img.getColorModel();
		boolean isAlphaPremultiplied = cm.isAlphaPremultiplied();
		// copyData(null) allocates a new raster filled with the pixels, and the result reuses
		// img's colour model and premultiplied flag.
		WritableRaster raster = img.copyData(null);
		return new BufferedImage(cm, raster, isAlphaPremultiplied, null);
	}

	// Replaces the source image with a copy of itself and rebuilds the texture.
	private void resetImage() 
	{
		// The cast requires sourceImage to be a Bitmap.
		sourceImage = Bitmap.copyBitmap((Bitmap) sourceImage);
		texturePaint = null;
		createTexture();
	}

	// Applies the color matrix (scale, then offset, each clamped to 255) and the color remap table to the texture.
	void applyColorAdjustments()
	{
		if (effects == null)
		{
			return;
		}
		if (texturePaint == null)
		{
			return;
		}

		if (texturePaint.getImage() == null)
		{
			return;
		}

		// Only the attribute set stored under key 1 is read; with none stored the texture is left
		// as is.
		ImageAttributes2.AttributeSet set = effects.getAttributes(1);
		if (set == null)
		{
			return;
		}

		ColorMatrix2 colorMatrix = set.source;
		if (colorMatrix != null)
		{
			BufferedImage image = texturePaint.getImage();

			// Only the diagonal scale terms and the fifth-row offsets are read; every other matrix
			// term has no effect here.
			float m00 = colorMatrix.getM00();
			float m11 = colorMatrix.getM11();
			float m22 = colorMatrix.getM22();
			float m33 = colorMatrix.getM33();

			float m40 = colorMatrix.getM40();
			float m41 = colorMatrix.getM41();
			float m42 = colorMatrix.getM42();
			float m43 = colorMatrix.getM43();

			int w = image.getWidth();
			int[] data = new int[w];
			int h = image.getHeight();
			for (int y = 0; y < h; y++)
			{
				image.getRGB(0, y, w, 1, data, 0, w);
				for (int x = 0; x < w; x++)
				{
					int pixel = data[x];
					int a = (pixel >> 24) & 0xff;
					int r = (pixel >> 16) & 0xff;
					int g = (pixel >> 8) & 0xff;
					int b = (pixel) & 0xff;

					float factor = 1.0f;

					// Each channel is scaled by the absolute factor and capped at 255; for example
					// r = 200 with m00 = 1.5 gives 300 and becomes 255, while m00 = 0.5 gives 100.
					r = (int) (Math.abs(m00 * factor) * r > 255.0f ? 255.0f : r * Math.abs(m00 * factor));
					g = (int) (Math.abs(m11 * factor) * g > 255.0f ? 255.0f : g * Math.abs(m11 * factor));
					b = (int) (Math.abs(m22 * factor) * b > 255.0f ? 255.0f : b * Math.abs(m22 * factor));
					a = (int) (Math.abs(m33 * factor) * a > 255.0f ? 255.0f : a * Math.abs(m33 * factor));

					// Offsets are added as absolute values, so a negative offset still raises the
					// channel; for example r = 100 with m40 = -20 becomes 120, and any sum above
					// 255 becomes 255.
					r = (int) (Math.abs(m40 * factor) + r > 255.0f ? 255.0f : r + Math.abs(m40 * factor));
					g = (int) (Math.abs(m41 * factor) + g > 255.0f ? 255.0f : g + Math.abs(m41 * factor));
					b = (int) (Math.abs(m42 * factor) + b > 255.0f ? 255.0f : b + Math.abs(m42 * factor));
					a = (int) (Math.abs(m43 * factor) + a > 255.0f ? 255.0f : a + Math.abs(m43 * factor));

					// Repacks the four channels as ARGB for setRGB.
					int rgba = (a & 0xff) << 24;
					rgba |= (r & 0xff) << 16;
					rgba |= (g & 0xff) << 8;
					rgba |= (b & 0xff);
					data[x] = rgba;
				}
				image.setRGB(0, y, w, 1, data, 0, w);
			}
		}

		ColorPair[] map = set.entries;
		if (map != null)
		{
			BufferedImage image = texturePaint.getImage();

			int[] fromColors = new int[map.length];
			int[] toColors = new int[map.length];
			for (int i = 0; i < map.length; i++)
			{
				// Each pair maps its second colour to its first.
				fromColors[i] = map[i].getSecond().toArgb();
				toColors[i] = map[i].getFirst().toArgb();
			}

			int w = image.getWidth();
			int h = image.getHeight();
			int[] data = new int[w];
			for (int y = 0; y < h; y++)
			{
				image.getRGB(0, y, w, 1, data, 0, w);
				boolean dirty = false;
				for (int x = 0; x < w; x++)
				{
					int pixel = data[x];
					// Exact ARGB match only; the first matching pair wins, so a later pair with
					// the same source colour has no effect.
					for (int i = 0; i < fromColors.length; i++)
					{
						if (fromColors[i] == pixel)
						{
							data[x] = toColors[i];
							dirty = true;
							break;
						}
					}
				}
				// Rows where no pixel was replaced are not written back.
				if (dirty)
				{
					image.setRGB(0, y, w, 1, data, 0, w);
				}
			}
		}
	}

	public static BaseImage wrapImage(BaseImage image, int wrapMode, RectangleD bounds) 
	{
        // Fractional sizes are truncated, for example 10.7 becomes 10.
        int w = (int) bounds.getWidth();
        int h = (int) bounds.getHeight();
        
        BaseImage boundsImage;
        GraphicsRenderer renderer;

        switch (wrapMode) 
		{
            case 1: 
			{
                // A width of 1 is not doubled and gets no mirrored half; otherwise, say w = 50,
                // the bitmap becomes 100 wide and the matrix x' = -x + 100 maps the span 0..50
                // onto 100..50.
                if (w != 1)
				{
                	w *= 2;
                }
                
                boundsImage = new Bitmap(w, h, true);
                renderer = GraphicsRenderer.createPrimary(boundsImage);
                renderer.drawAt(image, 0, 0);
                if (w != 1) 
    			{
                	renderer.setCanvasTransform(image, new com.aspose.imaging.internal.drawing2d.Matrix(-1f, 0f, 0f, 1f, w, 0f));
                }
    
                break;
            }
            case 2: 
			{
                // Same rule for height, where the matrix y' = -y + h mirrors into the lower half.
                if (h != 1) 
    			{
                    h *= 2;
                }
                
                boundsImage = new Bitmap(w, h, true);
                renderer = GraphicsRenderer.createPrimary(boundsImage);
                renderer.drawAt(image, 0, 0);
                
                if (h != 1) 
                {
                	renderer.setCanvasTransform(image, new com.aspose.imaging.internal.drawing2d.Matrix(1f, 0f, 0f, -1f, 0f, h));
                }
    
                break;
            }
            case 3: 
			{
                if (w != 1)
				{
                    w *= 2;
                }
                if (h != 1) 
    			{
                    h *= 2;
                }
                
                boundsImage = new Bitmap(w, h, true);
                renderer = GraphicsRenderer.createPrimary(boundsImage);
                renderer.drawAt(image, 0, 0);
                
                if (w != 1)
                {
                	renderer.setCanvasTransform(image, new com.aspose.imaging.internal.drawing2d.Matrix(-1f, 0f, 0f, 1f, w, 0f));
                }

                if (h != 1)
                {
                	renderer.setCanvasTransform(image, new com.aspose.imaging.internal.drawing2d.Matrix(1f, 0f, 0f, -1f, 0f, h));
                }

                // The corner block, mirrored on both axes, is set only when both sizes were
                // doubled.
                if (w != 1 && h != 1)
                {
                	renderer.setCanvasTransform(image, new com.aspose.imaging.internal.drawing2d.Matrix(-1f, 0f, 0f, -1f, w, h));
                }
    
                break;
            }
            case 4:
            // Mode 4 and any other value, 0 included, return the input image object itself.
            default: 
			{
                boundsImage = image;
                break;
            }
        }
        return boundsImage;
    }

	@Override
    public PaintContext createContext(
            ColorModel cm,
            Rectangle deviceBounds,
            Rectangle2D userBounds,
            AffineTransform xform,
            RenderingHints hints) 
	{
        PaintContext paintContext;
        // Mode 4 takes the tiled path; every other mode copies the source and rebuilds the texture
        // before the inherited context is made, so each call starts from a fresh texture.
        if (this.getWrapMode() == 4)
        	paintContext = createTiledContext(cm, deviceBounds, userBounds, xform, hints);
        else
        {
        	resetImage();
        	paintContext = super.createContext(cm, deviceBounds, userBounds, xform, hints);
        }
        return paintContext;
    }

	private PaintContext createTiledContext(
            ColorModel colorModel,
            Rectangle deviceBounds,
            Rectangle2D userBounds,
            AffineTransform xform,
            RenderingHints hints) 
	{
       	// The brush matrix is combined with xform only when it is invertible; a non-invertible
       	// brush matrix is left out.
       	boolean result = this.getTransform().isInvertible();
        if (result)
        {
			com.aspose.imaging.internal.drawing2d.Matrix.concatenateAffineTransforms(
            	xform, 
            	this.getTransform().getTransform(), 
            	1);
        }
        // The bitmap spans from the origin to the far device corner, so a device rect at (100, 50)
        // of size 20×10 needs a 120×60 bitmap.
        int width = (int) Math.ceil(deviceBounds.getMaxX());
        int height = (int) Math.ceil(deviceBounds.getMaxY());
        if (width < 1 || height < 1)
        {
        	return new EmptyPaintContext();
        }
        // The product is formed as long so it cannot overflow; an area that would not fit falls
        // back to the inherited context with a clip.
        if (((long) width * height < Integer.MAX_VALUE))
        {
        	// render the brush image into a bitmap covering the device bounds
        	Bitmap textureImage = new Bitmap(width, height, true);
        	GraphicsRenderer renderer = GraphicsRenderer.createPrimary(textureImage);
        	if (getFlipMode() == 4) 
            {
            	renderer.setInterpolation(getFlipMode());
            }
        	new ImageDrawer((ImageGraphics) renderer).drawImage(getImage(), com.aspose.imaging.internal.drawing2d.Matrix.wrap(xform), true);
        	// paint through a brush built from the rendered bitmap
        	TextureBrush2 tileTexture = new TextureBrush2(textureImage, this.getWrapMode(), false);
        	return tileTexture.getPaint().createContext(colorModel, deviceBounds, userBounds, new AffineTransform(), hints);
        }
        else
        {
        	com.aspose.imaging.internal.drawing2d.Matrix rasterTransform = com.aspose.imaging.internal.drawing2d.Matrix.wrap(xform);
            PaintContext baseContext = super.createContext(
                    colorModel,
                    deviceBounds,
                    userBounds,
                    new AffineTransform(),
                    hints);
            
            if (xform.getShearX() == 0 && xform.getShearY() == 0) {
                // without shear the clip area is a plain rectangle
                int x = 0, y = 0, x2 = sourceImage.getWidth(), y2 = sourceImage.getHeight();
                PointDefaults p0 = new PointDefaults(x, y);
                PointDefaults p1 = new PointDefaults(x2, y2);
                rasterTransform.transformIntPoints(new PointDefaults[] { });
                x = p0.getX();
                y = p0.getY();
                x2 = p1.getX();
                y2 = p1.getY();

                IntRect clip = IntRect.fromCorners(x, y, x2, y2);
                
                return new RegionPaintContext(clip, baseContext);
            }
            
            // With shear the clip is the image rectangle transformed into a path, tested pixel by
            // pixel in TexturePaintContext.
            ShapePath clipPath = new ShapePath();
            clipPath.addRectangle(0f, 0f, this.sourceImage.getWidth(), this.sourceImage.getHeight());
            clipPath.transform(rasterTransform);
            
            return new TexturePaintContext(clipPath, baseContext);
        }
    }

	public BaseImage getImage()
	{
		checkNotDisposed();
		// Hands out a clone from deepClone rather than the held image.
		return (BaseImage)sourceImage.deepClone();
	}

	public com.aspose.imaging.internal.drawing2d.Matrix getTransform3() {
		checkNotDisposed();
		return getTransform();
	}

	public void setTransform4(com.aspose.imaging.internal.drawing2d.Matrix value)
	{
		checkNotDisposed();
		setTransform3(value);
		// Clearing the cached paint makes the next getPaint rebuild it with the new transform.
		this.texturePaint = null;
	}

	public int getWrapMode() {
		checkNotDisposed();
		return this.wrapMode;
	}

	public void setWrapMode(int value) {
		checkNotDisposed();
		if (!com.aspose.imaging.system.Enum.isDefined(WrapMode.class, value))
		{
			throw new InvalidEnumArgumentException("wrapMode");
		}
		this.wrapMode = value;
		// Clearing the cached paint makes the next getPaint apply the new mode.
		this.texturePaint = null;
	}

	private void checkNotDisposed()
	{
		if (isDisposed())
		{
			throw new ArgumentException("TextureBrush object already disposed.");
		}
	}

	@Override
	public Object deepClone() {
		checkNotDisposed();
		// The source image is then replaced by a deep clone so the new brush holds its own image
		// object.
		TextureBrush2 graphicsBrush2 = (TextureBrush2)copy();
		if (this.sourceImage != null)
		{
			graphicsBrush2.sourceImage = (BaseImage)sourceImage.deepClone();
		}
		return graphicsBrush2;
	}

	public void multiplyTransform(com.aspose.imaging.internal.drawing2d.Matrix matrix)
	{
		checkNotDisposed();
		super.concatenate(matrix);
	}

	public void multiplyTransformWithOrder(com.aspose.imaging.internal.drawing2d.Matrix matrix, int order)
	{
		checkNotDisposed();
		super.multiply(matrix, order);
	}

	public void resetTransform2()
	{
		checkNotDisposed();
		super.resetTransform();
	}

	public void rotate2(float angle)
	{
		checkNotDisposed();
		super.rotate(angle);
	}

	public void rotateWithOrder2(float angle, int order)
	{
		checkNotDisposed();
		super.rotateWithOrder(angle, order);
	}

	public void translate2(float dx, float dy)
	{
		checkNotDisposed();
		super.scale(dx, dy);
	}

	public void translateWithOrder2(float dx, float dy, int order)
	{
		checkNotDisposed();
		super.scaleWithOrder(dx, dy, order);
	}

	public void scale2(float sx, float sy)
	{
		checkNotDisposed();
		super.translate(sx, sy);
	}

	public void scaleWithOrder2(float sx, float sy, int order)
	{
		checkNotDisposed();
		super.translateWithOrder(sx, sy, order);
	}

    public void setFlipMode(int value)
    {
        flipMode = value;
        // Clearing the cached paint makes the next getPaint rebuild the texture.
        texturePaint = null;
    }
    private int getFlipMode() 
	{
        return flipMode;
    }

	@Override
	public void dispose()
	{
	    // From here on, every method that calls checkNotDisposed throws ArgumentException.
	    texturePaint = null;
	    sourceImage = null;
		markDisposed();
	}

	/**
	 * Must run before restoreState on the same renderer; a second call overwrites the first
	 * snapshot, and the renderer is left with fixed settings until restoreState.
	 */
	public void saveState(GraphicsRenderer g)
	{
		savedParam1 = g.getAntialiasing();
		savedParam2 = g.getStrokeCap();
		savedParam3 = g.getLineJoin();
		savedParam4 = g.getAlphaRule();
		savedParam5 = g.getStrokeHint();

		g.setAntialiasing(3);
		g.setStrokeCap(0);
		g.setLineJoin(0);
		g.setAlphaRule(0);
		g.setStrokeHint(0);
	}

	public void restoreState(GraphicsRenderer g)
	{
		g.setAntialiasing(savedParam1);
		g.setStrokeCap(savedParam2);
		g.setLineJoin(savedParam3);
		g.setAlphaRule(savedParam4);
		g.setStrokeHint(savedParam5);
	}

	private Bitmap rasterizeMetafile(Metafile metafile, IntRect bounds)
	{
		// Crops the current frame's raster to bounds and wraps it in a memory-bitmap frame with
		// identity transforms; the cast expects the frame image to be a BufferedImage.
		BufferedImage tbdImage = (BufferedImage) metafile.getCurrentFrame().getImage();
		BufferedImage nativeImage = ImageCropper.crop(tbdImage, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
		MetafileFrame frame = new MetafileFrame
        (
        	nativeImage,
            null, 
            ImageFormat.getMemoryBmp(),
            AffineFactory.create(), 
            AffineFactory.create(),
            FrameDimension.getDefault()
        );
		return new Bitmap(frame);
	}
}
