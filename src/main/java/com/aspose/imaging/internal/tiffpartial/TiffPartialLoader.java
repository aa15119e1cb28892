/*
 * Picks a region reader for ARGB32 or raw reads of a TIFF image, runs it over the requested
 * rectangle through RectangleProcessor, and disposes of it afterwards. The reader is chosen first
 * by tiled versus strip layout and then, for strips, by planar configuration, and each reader is
 * handed this loader itself. Subclasses supply the strip decoding through prepareDecoder and
 * decodeStream, and decodeBytes is a byte-array front end to decodeStream. The strip geometry and
 * sample depth fields are plain properties that the caller must set.
 */
package com.aspose.imaging.internal.tiffpartial;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.bytearrays.ByteArrayStore;
import com.aspose.imaging.internal.fw.TiffStripDecoder;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.StripDecodeStatus;
import com.aspose.imaging.internal.regionloaders.RasterLoaderBase;
import com.aspose.imaging.internal.tiffdecode.TiffArgb32StripReader;
import com.aspose.imaging.internal.tiffdecode.TiffPartialRasterLoader;
import com.aspose.imaging.internal.tiffdecode.TiffRawImageReader;
import com.aspose.imaging.internal.tiffdecode.TiffRawStripReader;
import com.aspose.imaging.internal.tiffdecode.TiffStripArgbLoader;
import com.aspose.imaging.internal.tiffdecode.TiffStripRawLoader;
import com.aspose.imaging.internal.tiffrawloader.TiffRawLoader;

public abstract class TiffPartialLoader extends TiffRawLoader
{

	/**
	 * Nothing in this class computes these five values: they change only through their setters, so
	 * they stay zero or false until set.
	 */
	private int rowsPerStrip;
	private boolean tiled;
	private int stripWidth;
	private int stripHeight;
	private int bitsPerSample;
	
	protected TiffPartialLoader(TiffOptions options, int width, int height, LoadOptions loadOptions)
	{
		super(options, width, height, loadOptions);
	}
	
	public final int getRowsPerStrip()
	{
		return this.rowsPerStrip;
	}
	
	public final void setRowsPerStrip(int value)
	{
		this.rowsPerStrip = value;
	}
	
	public final boolean isTiled()
	{
		return this.tiled;
	}
	
	public final void setTiled(boolean value)
	{
		this.tiled = value;
	}
	
	public final int getStripWidth()
	{
		return this.stripWidth;
	}
	
	public final void setStripWidth(int value)
	{
		this.stripWidth = value;
	}
	
	public final int getStripHeight()
	{
		return this.stripHeight;
	}
	
	public final void setStripHeight(int value)
	{
		this.stripHeight = value;
	}
	
	public final int getBitsPerSample()
	{
		return this.bitsPerSample;
	}
	
	public final void setBitsPerSample(int value)
	{
		this.bitsPerSample = value;
	}
	
	@Override
	public void readArgb32Pixels(TiffStreamReader dataReader, Rectangle scaledRect, IPartialArgb32PixelLoader gdiLoader)
	{
		// In TIFF, planar configuration 1 means chunky samples interleaved per pixel; any other
		// value here takes the separate-plane reader.
		int planarConfig = getTiffOptions().getPlanarConfiguration();
		BufferFactory allocator = getAllocationContext().getBufferFactory();

		RasterLoaderBase pixelReader;
		// A tiled image gets the tile reader whatever its planar configuration.
		if (isTiledLayout())
		{
			pixelReader = new TiffArgb32StripReader(this, dataReader, gdiLoader, scaledRect, allocator);
		}
		else
		{
			// Prepare data
			if (planarConfig == 1)
			{
				pixelReader = new TiffStripArgbLoader(this, dataReader, gdiLoader, scaledRect, allocator);
			}
			else
			{
				pixelReader = new TiffPartialRasterLoader(this, dataReader, gdiLoader, scaledRect, allocator);
			}
		}
		// The finally block disposes of the reader even when processing throws.
		try
		{
			LoadOptions loadOptions = this.getLoadOptions();
			// processWithListener drives the chosen reader over scaledRect, and the load options
			// are passed along with it.
			RectangleProcessor.processWithListener(scaledRect, pixelReader, loadOptions);
		}
		finally
		{
			pixelReader.dispose();
		}
	}
	
	@Override
	public void readRawData(TiffStreamReader dataReader, Rectangle scaledRect, RawDataSettings rawDataSettings, IPartialRawDataLoader rawDataLoader)
	{
		RasterLoaderBase pixelReader;
		// Prepare data
		if (isTiledLayout())
		{
			// Unlike the strip readers, the tiled raw reader is not given scaledRect; it sees the
			// region only through processWithListener.
			pixelReader = new TiffRawImageReader(this, dataReader, rawDataSettings, rawDataLoader);
		}
		else
		{
			if (getTiffOptions().getPlanarConfiguration() == 1)
			{
				pixelReader = new TiffStripRawLoader(this, dataReader, rawDataSettings, rawDataLoader, scaledRect);
			}
			else
			{
				pixelReader = new TiffRawStripReader(this, dataReader, rawDataSettings, rawDataLoader, scaledRect);
			}
		}
		try
		{
			LoadOptions loadOptions = this.getLoadOptions();
			RectangleProcessor.processWithListener(scaledRect, pixelReader, loadOptions);
		}
		finally
		{
			pixelReader.dispose();
		}
	}
	
	/**
	 * Decoding hooks for subclasses, called by the readers this class creates or by other callers
	 * that hold this loader.
	 */
	public abstract void prepareDecoder(TiffStripDecoder decoder);
	
	public abstract StripDecodeStatus decodeStream(ByteStore imageData, int stride);

	/**
	 * decodeBytes wraps the strip bytes in a ByteArrayStore, so byte arrays and stores share one
	 * decodeStream path.
	 */
	public final StripDecodeStatus decodeBytes(byte[] stripBytes, int stride)
	{
		return this.decodeStream(new ByteArrayStore(stripBytes), stride);
	}
}
