/*
 * Drives conversion between a locked bitmap and a RasterData frame. convert first validates the
 * frame, then returns without work unless the lock writes or the formats already match. Matching
 * formats go to the subclass's convertRows; otherwise convertPixels reads each value from the
 * frame bytes, passes it through transformPixel and stores it through the image's color model.
 */
package com.aspose.imaging.internal.pixelconvert2;

import com.aspose.imaging.internal.Exceptions.AccessViolationException;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.locking.BitmapLock;
import com.aspose.imaging.internal.locking.LockOptions;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.pixelio.OutputBuffer;
import com.aspose.imaging.internal.pixelio.PixelIterator;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

public abstract class RowConverter extends BitmapLock implements Converter
{
	protected RasterData frame;

	protected RowConverter(Bitmap image, LockOptions lockMode, RasterData frame)
	{
		super(image, lockMode);
		this.frame = frame;
	}

    @Override
	public void convert()
	{
		checkFrame(frame);
		// In a non-write lock with differing formats nothing is converted, so convertPixels runs
		// only for write locks.
		if (!needsConversion())
			return;
		if (getImageFormat() == getRequestedFormat())
			convertRows();
		else
			convertPixels();
	}

	protected abstract void convertRows();

	protected void convertPixels()
	{
		final BufferedImage raw = getImage();
		final WritableRaster raster = getRaster();
		final ColorModel cm = raw.getColorModel();
		// One data-element holder is reused for every pixel, because ColorModel.getDataElements
		// fills a non-null array instead of allocating a new one.
		final Object data = createDataElements(raster);
		PixelIterator reader = createIterator(getSourceData());
		reader.forEach(new PixelIterator.PixelVisitor()
		{
			@Override
			public void visit( int column,  int line,  int x,
					 int y, OutputBuffer source)
			{
				int argb = readPixel(source);
				int rgb = transformPixel(argb);
				raster.setDataElements(x, y, cm.getDataElements(rgb, data));
			}
		});
	}

	protected int readPixel(OutputBuffer reader)
	{
		// The default reads one byte per pixel; subclasses override this for wider pixels.
		return reader.readByte();
	}

	protected abstract int transformPixel(int value);

	protected byte[] getSourceData()
	{
		// The frame's pixel array must be a byte[]; any other element type fails the cast.
		return (byte[]) frame.getPixelData().getArray().getValue();
	}

	/**
	 * Only write locks are checked: a frame wider than the bitmap is accepted for pixel format
	 * 197634, but a taller one never is.
	 */
	private void checkFrame(RasterData myImage)
	{
		// in write mode the frame has to fit into the locked bitmap
		if (isWriteMode(getLockMode())
				&& ((myImage.getWidth() > bitmap.getWidth() && bitmap.getPixelFormat() != 197634)
						|| myImage.getHeight() > bitmap.getHeight()))
			throw new AccessViolationException();
		// This requested format may only be written when the image already has the same format.
		if (getRequestedFormat() == 1052676 && getImageFormat() != getRequestedFormat() && isWriteMode(getLockMode()))
			throw new ArgumentException("Parameter 'format' is not valid");
	}

	private boolean needsConversion()
	{
		return isWriteMode(getLockMode()) || getImageFormat() == getRequestedFormat();
	}
}
