/*
 * Base class for metafiles: it sniffs the first 64 bytes of a stream to build an EMF or WMF
 * subclass, and it renders the result to a raster image. toRenderedImage and renderScaled each
 * build an affine transform, and renderToImage then makes a Bitmap, clears and fills the
 * background, runs the subclass's playTransformed and wraps the pixels with metadata properties.
 * The record list and palette are filled lazily on first request. The position and limit setters
 * keep position no greater than limit.
 */
package com.aspose.imaging.internal.emf3;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.awtbridge.CustomRenderingKey;
import com.aspose.imaging.internal.conversion.BinaryConverter;
import com.aspose.imaging.internal.device.NullTarget;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.ViewSettings;
import com.aspose.imaging.internal.graphics2.Matrix;
import com.aspose.imaging.internal.metafiletext.EncodedBytes;
import com.aspose.imaging.internal.metafiletext.ImageData;
import com.aspose.imaging.internal.metafiletext.PaintImage;
import com.aspose.imaging.internal.metafiletext.TextRun;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.emfplus3.ErrorAwareIterator;
import com.aspose.imaging.internal.rendering.GraphicsRenderer;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public abstract class Metafile implements Cloneable
{
	public static RenderingHints.Key hintKey = new CustomRenderingKey(3, "");

	/**
	 * Instance-level hints, merged under any per-call hints in renderToImage.
	 */
	protected RenderingHints renderingHints = null;
	protected Rectangle2D.Float bounds;
	protected TextRun[] records = null;
	/**
	 * Starts at 0 and limit at 10000000 (set in the constructor); the setters keep position <=
	 * limit.
	 */
	protected int position;
	protected int limit;
	protected Color backgroundColor;
	protected ImageData[] palette = null;
	protected int defaultPixelFormat = 139273;
	private static final int headerSize = 64;

	protected Metafile()
	{
		position = 0;
		limit = 10000000;
	}

	public static Metafile load(String name) throws ImageException2, FileNotFoundException
	{
		FileInputStream inputStream = null;
		try
		{
			inputStream = new FileInputStream(name);
			return Metafile.fromStream(inputStream);
		}
		finally
		{
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (java.io.IOException ex)
				{
				}
			}
		}
	}

	public static Metafile load(File file) throws ImageException2, FileNotFoundException
	{
		FileInputStream fileInputStream = null;
		try
		{
			fileInputStream = new FileInputStream(file);
			return Metafile.fromStream(fileInputStream);
		}
		finally
		{
			if (fileInputStream != null)
			{
				try
				{
					fileInputStream.close();
				}
				catch (java.io.IOException ex)
				{
				}
			}
		}
	}

	public static Metafile fromStream(InputStream inputStream) throws ImageException2
	{
		// The buffer size (68) exceeds the mark limit (64), so reset() after reading the 64-byte
		// header rewinds to byte 0 and the subclass constructor sees the whole stream.
		InputStream bufferedStream = new BufferedInputStream(inputStream, 68);

		bufferedStream.mark(64);
		byte[] header = new byte[64];
		try
		{
			// A stream shorter than 64 bytes is not an error here: readFully returns fewer bytes
			// and the rest of header stays zero.
			readHeader(bufferedStream, header);
			bufferedStream.reset();
		}
		catch (Exception exc)
		{
			throw new ImageException2("Internal error.", exc);
		}
		if ((BinaryConverter.toInt32(header, 0) == 1)) // Type
		{
			// If the type matches but this signature does not, control falls through to the WMF
			// check below.
			if ((BinaryConverter.toInt32(header, 40) == 1179469088)) // Signature
			{
				try
				{
					return new EmfImage2(bufferedStream);
				}
				catch (Exception exc)
				{
					throw new ImageException2("Error reading EMF metafile.", exc);
				}
			}
		}
		// could be WMF
		short flags = BinaryConverter.toInt16(header, 0);
		// WMF is accepted when the 16-bit value at offset 0 lies in 1..8 or equals -12841;
		// anything else is rejected as an unknown format.
		if ((flags > 0 && flags <= 8) || flags == -12841)
		{
			try
			{
				return new WmfMetafile(bufferedStream);
			}
			catch (Exception exc)
			{
				throw new ImageException2("Error reading WMF metafile.", exc);
			}
		}
		throw new ImageException2("Unknown format.");
	}

	private static int readHeader(InputStream inputStream, byte[] headerBuffer) throws IOException
	{
		return Metafile.readFully(inputStream, headerBuffer, 0, headerBuffer.length);
	}

	/**
	 * Loops until len bytes are read or read() returns -1 or 0, which becomes 0 and ends the loop.
	 * Returns the count actually read, which may be below len.
	 */
	private static int readFully(InputStream inputStream, byte[] buffer, int offset, int len) throws IOException
	{
		int totalBytes = 0;
		int readBytes = 1;
		while ((len > 0) && (readBytes > 0))
		{
			readBytes = inputStream.read(buffer, offset, len);
			if (readBytes < 0)
			{
				readBytes = 0;
			}
			totalBytes += readBytes;
			len -= readBytes;
			offset += readBytes;
		}
		return totalBytes;
	}

	public abstract boolean isValid();

	public abstract int getType();

	public abstract float getDpiX();

	public abstract float getDpiY();

	public float getX()
    {
        return bounds.x;
    }

    public float getY()
    {
        return bounds.y;
    }

    public int getWidth7()
    {
        float w = bounds.width;
        return (int) w;
    }

    public int getHeight5()
    {
    	float h = bounds.height;
        return (int) h;
    }

	public abstract Rectangle2 getFormatInfo();


	public Rectangle2D.Float getBounds3()
	{
		return bounds;
	}

	public abstract Iterator<EmfRecord2> enumerateRecords(ViewSettings viewSettings);

	public abstract void clearContext(ViewSettings viewSettings);

	public abstract void playRecord(int recordIndex, EmfRecord2 emfRecord, ViewSettings viewSettings);

	public abstract void playAll(ViewSettings viewSettings) throws ImageException2;

	public abstract void playTransformed(ViewSettings viewSettings, AffineTransform matrix) throws ImageException2;

	public abstract Iterator<EmfRecord2> getRecordIterator();

	public abstract void addRecord(EmfRecord2 emfRecord);

	/**
	 * ImageException2 aborts playback: renderer state is flushed and the error is rethrown with
	 * the record type attached. Any other exception goes to iterator.onError, so the iterator
	 * decides whether playback continues.
	 */
	protected void playRecordSafely(EmfRecord2 emfRecord, GraphicsRenderer renderer, ErrorAwareIterator iterator,
			int p)
	{
		try
		{
			emfRecord.play(renderer, this, p);
		}
		catch (ImageException2 iex)
		{
			renderer.flushState();
			throw new InvalidOperationException("Error playing metafile",
					new ImageException2("Error rendering record number " + emfRecord.getType(), iex));
		}
		catch (Exception ex)
		{
			iterator.onError(ex);
		}
	}


	public RenderedImage toRenderedImage()
	{
		Rectangle2D.Float bounds = getBounds3();
		// Width and height here are truncated to int, while the destination points use the float
		// size. For a width of 100.6 the source width is 100 and the target is 100.6, giving an x
		// scale of 1.006.
		RectangleD objRectangleD = new RectangleD(getX(), getY(), getWidth7()
                        , getHeight5());
		PathPoint[] destinationPoints = new PathPoint[] {
				new PathPoint(0F, 0F),
				new PathPoint((float)bounds.getWidth(), 0F),
				new PathPoint(0F, (float)bounds.getHeight())
		};
        // Three points define the mapping: top-left (x,y) goes to the origin, top-right to
        // (width,0) and bottom-left to (0,height), so the bounds offset is removed.
        Matrix objMatrix = new Matrix(objRectangleD, destinationPoints);
        AffineTransform matrix = objMatrix.getTransform();

        // Output size is rounded, so a width of 100.6 gives a 101-pixel-wide image.
        return renderToImage((int)Math.round(bounds.width), (int)Math.round(bounds.height), null, matrix);
    }

	private RenderedImage renderToImage(int w, int h, RenderingHints hints, AffineTransform matrix)
	{
		// Instance hints are added first and per-call hints second, so a per-call hint replaces an
		// instance hint with the same key.
		RenderingHints rhs = new RenderingHints(new HashMap());

		if (renderingHints != null)
			rhs.add(renderingHints);
		if (hints != null)
			rhs.add(hints);

		// transparent or missing background needs an alpha channel
		int pf = 139273;
		Color bkColor = backgroundColor;
		if (bkColor == null || bkColor.getAlpha() < 255)
			pf = 2498570;

		Bitmap img = new Bitmap(w, h, pf);

		int recordType = getType();
		// For types 4 and 5 the object is cast to EmfImage2 and the bitmap resolution comes from
		// its getWidth8 and getHeight6.
		if (recordType == 4 || recordType == 5)
		{
			EmfImage2 emf = (EmfImage2)this;
			img.setResolution(emf.getWidth8(), emf.getHeight6());
		}

        BufferedImage BufferedImage = img.getSupportedFormats();

		ViewSettings vs = ViewSettings.createPrimary(img);

		Graphics2D g2d = vs.getGraphics2();
		// The interpolation and text antialiasing hints are set after the merged hints, so they
		// override any values the caller passed for those keys.
		g2d.addRenderingHints(rhs);
        g2d.setRenderingHint(java.awt.RenderingHints.KEY_INTERPOLATION, java.awt.RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        g2d.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);

		try
		{
			// clear the area
            Composite oldComposite = g2d.getComposite();
            g2d.setComposite(AlphaComposite.Clear);
            // Clearing one pixel beyond each edge also covers pixels that partial coverage at the
            // image border could touch.
            g2d.fillRect(-1, -1, w + 2, h + 2);
            // The background is painted only when it has some opacity. A null or fully transparent
            // colour leaves the cleared, alpha-capable image transparent.
            if (bkColor != null && bkColor.getAlpha() > 0)
            {
                g2d.setComposite(AlphaComposite.SrcOver);
                g2d.setPaint(bkColor);
                g2d.fillRect(-1, -1, w + 2, h + 2);
            }
            // The caller's composite is restored before playback so records draw with it, not with
            // Clear or SrcOver.
            g2d.setComposite(oldComposite);

			playTransformed(vs, matrix);
			return attachProperties(BufferedImage, pf);
		}
		catch (ImageException2 iex)
		{
			// A playback failure yields null, not an exception, so callers must check the result.
			return null;
		}
	}

	private BufferedImage attachProperties(BufferedImage source, int pixelFormat)
	{
		// copy properties
		Hashtable<String, Object> properties = new Hashtable<String, Object>(); 
		properties.put("pixelFormat", pixelFormat);
		properties.put("bitspPixel", source.getColorModel().getPixelSize());
		properties.put("dpiX", getDpiX());
		properties.put("dpiY", getDpiY());
        // The new image is built on the source's raster and colour model; it adds the property
        // table for getPixelFormat and the dpi readers.
        return new BufferedImage(source.getColorModel(), source.getRaster(), source.isAlphaPremultiplied(), properties);
	}

	public static int getPixelFormat(BufferedImage image)
	{
		// Images not produced by attachProperties have no such property and yield -1.
		Object prop = image.getProperty("pixelFormat");
		if (BufferedImage.UndefinedProperty != prop)
			return ((Integer)prop).intValue();
		else
			return -1;
	}

	public RenderedImage renderScaled(int w, int h, RenderingHints hints)
	{
		// At most one dimension may be 0; it is then derived from the metafile's aspect ratio.
		if (w == 0 && h == 0)
			throw new IllegalArgumentException("width and height cannot be zero both");
		if (w == 0)
			w = (int)Math.round(h * ((float) getWidth7() / getHeight5()));
		if (h == 0)
			h = (int)Math.round(w * ((float) getHeight5() / getWidth7()));

        // translate is concatenated after the scale, so it applies to points first: (x,y) moves to
        // the origin and is then scaled by w/width and h/height.
        AffineTransform scale = AffineTransform.getScaleInstance((double) w / getWidth7(), (double) h / getHeight5());
        scale.translate(-getX(), -getY());
        return renderToImage(w, h, hints, scale);
    }

	public void setRenderingHints(RenderingHints hints)
	{
		renderingHints = hints;
	}

	public RenderingHints getRenderingHints()
	{
		return renderingHints;
	}

	public TextRun[] getRecords() throws ImageException2
	{
		ensureLoaded();
		// Only the array is copied; the TextRun elements are shared with this object.
		return (TextRun[])(TextRun[])records.clone();
	}

	public String[] getRecordNames() throws ImageException2
	{
		ensureLoaded();
		String[] names = new String[records.length];
		for (int i = 0; i < records.length; i++)
			names[i] = records[i].getText();
		return names;
	}

	private void ensureLoaded() throws ImageException2
	{
		// Records are built at most once per instance, by playing every record into a view backed
		// by a NullTarget, so nothing is drawn.
		if (records != null)
			return;
		ViewSettings base = ViewSettings.createFor(new NullTarget());
		playAll(base);
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int value)
	{
		// Negative positions clamp to 0, and the limit is raised when the new position passes it.
		if (value < 0) value = 0;

		position = value;
		if (value > limit)
			limit = value;
	}

	public int getLimit()
	{
		return limit;
	}

	public void setLimit(int value)
	{
		// Limits below 1 clamp to 1, and the position is pulled down to the new limit. Example:
		// setLimit(5) with position 8 leaves both at 5.
		if (value < 1) value = 1;

		limit = value;
		if (value < position)
			position = value;
	}

	public Color getBackgroundColor()
	{
		return backgroundColor;
	}

	public void setBackgroundColor(Color value)
	{
		backgroundColor = value;
	}

	public void setDefaultPixelFormat(int value)
	{
		defaultPixelFormat = value;
	}

	public int getDefaultPixelFormat()
	{
		return defaultPixelFormat;
	}

	public abstract EncodedBytes[] getRecordTypes();

	public ImageData[] getPalette()
	{
		// The lock makes concurrent first calls run initPalette only once. The copy is taken
		// outside the lock.
		synchronized (this)
		{
			if (palette == null)
				initPalette();
		}

		return (ImageData[])(ImageData[])palette.clone();
	}

	protected abstract void initPalette();

	protected void addPaletteEntry(ArrayList paletteList, PaintImage paintImage)
	{
		// Null paint images, or ones without an image, add no entry.
		if (paintImage != null && paintImage.getImage() != null)
			paletteList.add(new ImageData(paintImage.getImage(), paintImage.getImageType()));
	}


	@Override
	public Object clone()
	{
		Metafile rhs = null;
		try
		{
			// super.clone gives a shallow copy, so the records and palette arrays are shared.
			rhs = (Metafile)super.clone();
		}
		catch (CloneNotSupportedException exc)
		{
			// can't happen
		}
		if (renderingHints != null)
			rhs.renderingHints = (RenderingHints)rhs.renderingHints.clone();
		return rhs;
	}

	private static byte[] readAll(InputStream input) throws IOException
	{
		int bufferSize = 8192;
		ByteArrayOutputStream output = new ByteArrayOutputStream(bufferSize);
		byte[] buffer = new byte[bufferSize];

		int n = 0;
		// Copies 8192-byte chunks until end of stream; an empty stream gives a zero-length array.
		while (-1 != (n = input.read(buffer)))
		{
			output.write(buffer, 0, n);
		}

		return output.toByteArray();
	}

	private static byte[] readMapped(FileInputStream fin) throws IOException
	{
		FileChannel fc = fin.getChannel();
		// The file size is cast to int, and the whole file is mapped read-only from offset 0.
		int bufferSize = (int)fc.size();
		MappedByteBuffer mapped = fc.map(FileChannel.MapMode.READ_ONLY, 0, bufferSize);
		byte[] data = new byte[bufferSize];
		while (mapped.hasRemaining())
		{
			mapped.get(data, 0, Math.min(mapped.remaining(), data.length));
		}
		return data;
	}

	private static byte[] readChannel(FileInputStream fin) throws IOException
	{
		FileChannel fc = fin.getChannel();
		int bufferSize = (int)fc.size();
		ByteBuffer bb = ByteBuffer.allocateDirect(bufferSize);

		int n;
		// The array is sized from the channel size when this method runs.
		byte[] data = new byte[(int)fc.size()];
		while ((n = fc.read(bb)) != -1)
		{
			if (n == 0)
				continue;
			bb.position(0);
			bb.limit(n);

			while (bb.hasRemaining())
			{
				bb.get(data, 0, Math.min(bb.remaining(), data.length));
			}
			bb.clear();
		}

		return data;
	}

	private static byte[] checksum(FileInputStream fin) throws IOException
	{
		FileChannel fc = fin.getChannel();
		byte[] data = new byte[(int)fc.size()];
		// Wrapping the array lets channel reads land directly in data, which is returned.
		ByteBuffer bb = ByteBuffer.wrap(data);
		int read;
		long checksum = 0;
		while ((read = fc.read(bb)) != -1)
		{
			for (int i = 0; i < read; i++)
				checksum += data[i];
			bb.clear();
		}

		return data;
	}
}
