/*
 * Postpones building an image until something reads or draws it, while still passing as a
 * BufferedImage. Width, height and type come from fields set at construction, so they answer
 * without building anything. Nearly every other method delegates to getImage. On its first call,
 * getImage asks the subclass's createImage for the image, converts it to the pixel format named by
 * imageType when it differs, and caches the result.
 */
package com.aspose.slides.internal.imageconvert;

import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.color.ImageDepthConverter;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.ImageCapabilities;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.TileObserver;
import java.awt.image.WritableRaster;
import java.util.Vector;

public abstract class LazyBufferedImage extends BufferedImage
{
	/**
	 * This is the reported size, and it is not checked against the image that createImage returns.
	 */
	protected final int width;
	protected final int height;
	/**
	 * Pixel type code in the form used by ImageTypes and Bitmap; getType maps it, and getImage
	 * converts the created image to it.
	 */
	protected int imageType;

	public LazyBufferedImage(int width, int height, int imageType)
	{
		// Placeholder backing store; the real image is created on first access
		super(1, 1, BufferedImage.TYPE_INT_ARGB);
		this.width = width;
		this.height = height;
		this.imageType = imageType;
	}

	/**
	 * Called from getImage only while cachedImage is null, under the object lock. Returning null
	 * leaves the cache empty, so the next access calls it again.
	 */
	protected abstract BufferedImage createImage();

	/**
	 * Written only inside the synchronized getImage, after the first successful creation.
	 */
	protected BufferedImage cachedImage;

	/**
	 * Synchronized so that concurrent first accesses create and convert the image only once.
	 */
	protected final synchronized BufferedImage getImage()
	{
		if (cachedImage == null)
		{
			cachedImage = createImage();
			// A null result is handed straight to callers, so the delegating methods then throw
			// NullPointerException.
			if (cachedImage == null)
			{
				return null;
			}
			// The created image is wrapped as a Bitmap only to compare its pixel type; on a
			// mismatch, ImageDepthConverter's converted result replaces it. Conversion runs once,
			// so later changes to imageType change getType but not the cached image.
			Bitmap bitmap = Bitmap.fromBufferedImage(cachedImage);
			if (bitmap.getPixelType() != imageType)
			{
				cachedImage = Bitmap.toBufferedImage(ImageDepthConverter.convert(bitmap, imageType));
			}
		}
		return cachedImage;
	}

	public abstract LazyBufferedImage scale(int toPercent);

	@Override
	public int getType()
	{
		// Maps imageType through ImageTypes.toJavaType without creating the image.
		return ImageTypes.toJavaType(imageType);
	}

	@Override
	public int getWidth()
	{
		// Width and height always answer from the fields, never from the placeholder or the cached
		// image.
		return width;
	}

	@Override
	public int getHeight()
	{
		return height;
	}

	@Override
	public int getWidth(ImageObserver observer)
	{
		return width;
	}

	@Override
	public int getHeight(ImageObserver observer)
	{
		return height;
	}

	@Override
	public Object getProperty(String name, ImageObserver observer)
	{
		// Properties come from the superclass, that is, the 1x1 placeholder rather than the
		// created image, so they don't trigger creation.
		return super.getProperty(name, observer);
	}

	@Override
	public Object getProperty(String name)
	{
		return super.getProperty(name);
	}

	@Override
	public String[] getPropertyNames()
	{
		return super.getPropertyNames();
	}

	@Override
	public ColorModel getColorModel()
	{
		// From here on, each override forwards to getImage, so the first call to any of them
		// builds the image.
		return getImage().getColorModel();
	}

	@Override
	public WritableRaster getRaster()
	{
		return getImage().getRaster();
	}

	@Override
	public WritableRaster getAlphaRaster()
	{
		return getImage().getAlphaRaster();
	}

	@Override
	public int getRGB(int x, int y)
	{
		return getImage().getRGB(x, y);
	}

	@Override
	public int[] getRGB(int startX, int startY, int w, int h, int[] rgbArray, int offset, int scansize)
	{
		return getImage().getRGB(startX, startY, w, h, rgbArray, offset, scansize);
	}

	@Override
	public synchronized void setRGB(int x, int y, int rgb)
	{
		// This is the only synchronized setRGB overload; the others rely on getImage's lock for
		// creation alone.
		getImage().setRGB(x, y, rgb);
	}

	@Override
	public void setRGB(int startX, int startY, int w, int h, int[] rgbArray, int offset, int scansize)
	{
		getImage().setRGB(startX, startY, w, h, rgbArray, offset, scansize);
	}

	@Override
	public ImageProducer getSource()
	{
		return getImage().getSource();
	}

	@Override
	public Graphics getGraphics()
	{
		// Drawing through this Graphics paints into the cached image, and later reads through this
		// object see it.
		return getImage().getGraphics();
	}

	@Override
	public Graphics2D createGraphics()
	{
		return getImage().createGraphics();
	}

	@Override
	public BufferedImage getSubimage(int x, int y, int w, int h)
	{
		// The subimage comes from the cached image and shares its pixel data, not from this
		// wrapper.
		return getImage().getSubimage(x, y, w, h);
	}

	@Override
	public boolean isAlphaPremultiplied()
	{
		return getImage().isAlphaPremultiplied();
	}

	@Override
	public void coerceData(boolean isAlphaPremultiplied)
	{
		getImage().coerceData(isAlphaPremultiplied);
	}

	@Override
	public String toString()
	{
		return getImage().toString();
	}

	@Override
	public Vector<RenderedImage> getSources()
	{
		return getImage().getSources();
	}

	@Override
	public int getMinX()
	{
		return getImage().getMinX();
	}

	@Override
	public int getMinY()
	{
		return getImage().getMinY();
	}

	@Override
	public SampleModel getSampleModel()
	{
		return getImage().getSampleModel();
	}

	@Override
	public int getNumXTiles()
	{
		return getImage().getNumXTiles();
	}

	@Override
	public int getNumYTiles()
	{
		return getImage().getNumYTiles();
	}

	@Override
	public int getMinTileX()
	{
		return getImage().getMinTileX();
	}

	@Override
	public int getMinTileY()
	{
		return getImage().getMinTileY();
	}

	@Override
	public int getTileWidth()
	{
		return getImage().getTileWidth();
	}

	@Override
	public int getTileHeight()
	{
		return getImage().getTileHeight();
	}

	@Override
	public int getTileGridXOffset()
	{
		return getImage().getTileGridXOffset();
	}

	@Override
	public int getTileGridYOffset()
	{
		return getImage().getTileGridYOffset();
	}

	@Override
	public Raster getTile(int tileX, int tileY)
	{
		return getImage().getTile(tileX, tileY);
	}

	@Override
	public Raster getData()
	{
		return getImage().getData();
	}

	@Override
	public Raster getData(Rectangle rect)
	{
		return getImage().getData(rect);
	}

	@Override
	public WritableRaster copyData(WritableRaster outRaster)
	{
		return getImage().copyData(outRaster);
	}

	@Override
	public void setData(Raster r)
	{
		getImage().setData(r);
	}

	@Override
	public void addTileObserver(TileObserver to)
	{
		getImage().addTileObserver(to);
	}

	@Override
	public void removeTileObserver(TileObserver to)
	{
		getImage().removeTileObserver(to);
	}

	@Override
	public boolean isTileWritable(int tileX, int tileY)
	{
		return getImage().isTileWritable(tileX, tileY);
	}

	@Override
	public Point[] getWritableTileIndices()
	{
		return getImage().getWritableTileIndices();
	}

	@Override
	public boolean hasTileWriters()
	{
		return getImage().hasTileWriters();
	}

	@Override
	public WritableRaster getWritableTile(int tileX, int tileY)
	{
		return getImage().getWritableTile(tileX, tileY);
	}

	@Override
	public void releaseWritableTile(int tileX, int tileY)
	{
		getImage().releaseWritableTile(tileX, tileY);
	}

	@Override
	public int getTransparency()
	{
		return getImage().getTransparency();
	}

	@Override
	public Image getScaledInstance(int width, int height, int hints)
	{
		// The parameters shadow the width and height fields, and the cached image does the
		// scaling.
		return getImage().getScaledInstance(width, height, hints);
	}

	@Override
	public void flush()
	{
		// Flushing before any other access still creates the image first.
		getImage().flush();
	}

	@Override
	public ImageCapabilities getCapabilities(GraphicsConfiguration gc)
	{
		return getImage().getCapabilities(gc);
	}

	@Override
	public void setAccelerationPriority(float priority)
	{
		getImage().setAccelerationPriority(priority);
	}

	@Override
	public float getAccelerationPriority()
	{
		return getImage().getAccelerationPriority();
	}
}
