/*
 * Holds a thumbnail as JPEG bytes plus the 28-byte header that precedes them, and converts between
 * the two forms. The public constructor encodes an Image to JPEG, while fromBytes parses a header
 * plus payload and checks each header field. toBytes writes the header big-endian from the same
 * fields, so a thumbnail built either way serializes the same way. Format, bit depth and plane
 * count are fixed, and row width and total size are derived from width and height rather than
 * stored.
 */
package com.aspose.imaging.internal.photoshop;

import com.aspose.imaging.Image;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.binary.ByteReader;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.ShortFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.converters.ByteConverters;
import com.aspose.imaging.system.io.MemoryStream;

public class PhotoshopThumbnail
{
	private int width;
	private int height;
	/**
	 * For instances built by either path this equals the length of data, since fromBytes checks it
	 * and assign sets it from the array length.
	 */
	private int compressedSize;
	private byte[] data;

	public PhotoshopThumbnail(Image image)
	{
		encodeImage(image);
	}

	private PhotoshopThumbnail()
	{
	}

	/** 
	 Thumbnail format.
	*/
	public int getFormat()
	{
		// Fixed value; fromBytes rejects any header whose first int differs from it.
		return 1;
	}

	/** 
	 Bits per pixel.
	*/
	public short getBitsPerPixel()
	{
		return 24;
	}

	/** 
	 Number of planes.
	*/
	public short getPlaneCount()
	{
		return 1;
	}

	/** 
	 Thumbnail width.
	*/
	public int getWidth()
	{
		return this.width;
	}

	private void setWidth(int value)
	{
		this.width = value;
	}

	/** 
	 Thumbnail height.
	*/
	public int getHeight()
	{
		return this.height;
	}

	private void setHeight(int value)
	{
		this.height = value;
	}

	/** 
	 Number of bytes in each row.
	*/
	public int getWidthBytes()
	{
		// Rows are padded to a multiple of 4 bytes: width 100 gives 100*24 = 2400 bits,
		// (2400+31)/32 = 75 words, times 4 = 300 bytes.
		return (((this.getWidth() * this.getBitsPerPixel()) + 31) / 32) * 4;
	}

	/** 
	 Total size in bytes.
	*/
	public int getTotalSize()
	{
		// With one plane, width 100 and height 50 give 300*50*1 = 15000 bytes.
		return this.getWidthBytes() * this.getHeight() * this.getPlaneCount();
	}

	/** 
	 Compressed (JFIF) size in bytes.
	*/
	public int getCompressedSize()
	{
		return this.compressedSize;
	}

	private void setCompressedSize(int value)
	{
		this.compressedSize = value;
	}
	
	/** 
	 Thumbnail data in bytes.
	*/
	public byte[] getData()
	{
		return this.data;
	}

	private void setData(byte[] value)
	{
		this.data = value;
	}

	/** 
	 Creates an instance of PhotoshopThumbnail from bytes.
	 @param data Bytes data. Must contain header information.
	 @return [code]PhotoshopThumbnail[/code].
	*/
	public static PhotoshopThumbnail fromBytes(byte[] data)
	{
		// 28 bytes is six ints and two shorts (6*4 + 2*2), the fixed header read below.
		if (data == null || data.length < 28)
		{
			throw new ArgumentException("Photoshop thumbnail resource byte array is null or smaller than header size");
		}

		PhotoshopThumbnail instance = new PhotoshopThumbnail();
		int format = ByteReader.readInt(data, 0);
		if (format != instance.getFormat())
		{
			throw new ArgumentException("Photoshop thumbnail resource format should be 1 for kJpegRGB");
		}

		instance.setWidth(ByteReader.readInt(data, 4));
		instance.setHeight(ByteReader.readInt(data, 8));

		// This check works only after width is set, because getWidthBytes derives the expected
		// value from it.
		int widthBytes = ByteReader.readInt(data, 12);
		if (widthBytes != instance.getWidthBytes())
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{"Photoshop thumbnail resource WidthBytes value is invalid: ", IntFormatter.format(widthBytes)}));
		}

		// The expected total depends on both width and height, so both must be set before this
		// comparison.
		int totalSize = ByteReader.readInt(data, 16);
		if (totalSize != instance.getTotalSize())
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{"Photoshop thumbnail resource TotalSize value is invalid: ", IntFormatter.format(totalSize)}));
		}

		instance.setCompressedSize(ByteReader.readInt(data, 20));

		// The payload is everything after the header; any extra or missing bytes make it differ
		// from the stated compressed size and are rejected.
		int dataLen = data.length - 28;
		if ( instance.getCompressedSize() != dataLen)
		{
			throw new ArgumentException("Photoshop thumbnail resource compressed size value differs from actual value");
		}

		short bitsPerPixel = ByteReader.readShort(data, 24);
		if (instance.getBitsPerPixel() != bitsPerPixel)
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{"Photoshop thumbnail resource bits per pixel value should be 24 instead of: ", ShortFormatter.format(bitsPerPixel)}));
		}

		short planeCount = ByteReader.readShort(data, 26);
		if (planeCount != instance.getPlaneCount())
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{"Photoshop thumbnail resource number of planes value should be 1 instead of: ", ShortFormatter.format(planeCount)}));
		}

		// The payload goes into a new array, so the instance does not share the caller's input
		// array.
		instance.setData(new byte[dataLen]);
		System.arraycopy(data, 28, instance.getData(), 0, dataLen);

		return instance;

	}

	/// <summary>
	/// Creates a byte array representing this thumbnail resource. Header and thumbnail data is included.
	/// </summary>
	public byte[] toBytes()
	{
		byte[] data = this.getData();
		byte[] bytes = new byte[28 + data.length];
		
		// Offsets and field order match those read in fromBytes, so the output can be parsed back
		// by it.
		ByteConverters.bigEndian.putInt(this.getFormat(), bytes, 0);
		ByteConverters.bigEndian.putInt(this.width, bytes, 4);
		ByteConverters.bigEndian.putInt(this.height, bytes, 8);
		ByteConverters.bigEndian.putInt(this.getWidthBytes(), bytes, 12);
		ByteConverters.bigEndian.putInt(this.getTotalSize(), bytes, 16);
		ByteConverters.bigEndian.putInt(this.compressedSize, bytes, 20);
		ByteConverters.bigEndian.putShort( this.getBitsPerPixel(), bytes, 24);
		ByteConverters.bigEndian.putShort( this.getPlaneCount(), bytes, 26);
		System.arraycopy(data, 0, bytes, 28, data.length);
		return bytes;
	}

	private void encodeImage(Image image)
	{
		MemoryStream stream = new MemoryStream();
		
		try
		{
			JpegOptions jpegOptions = new JpegOptions();
			// Quality 100 and 8 bits per channel; the stream's bytes become the payload unchanged.
			jpegOptions.setCompressionType( 0);
			jpegOptions.setBitsPerChannel( (byte)8);
			jpegOptions.setColorType( 4);
			jpegOptions.setQuality( 100);
			image.saveToStream( stream, jpegOptions, Rectangle.getEmpty());
			byte[] data = stream.toArray();
			this.data = data;
			this.assign(data, image.getWidth(), image.getHeight());
		}
		finally
		{
			// Runs even if saving fails, so the stream is disposed on both paths.
			stream.dispose();
		}
	}

	/**
	 * Setting compressedSize from the array length keeps the header written by toBytes consistent
	 * with the payload it copies.
	 */
	private void assign(byte[] data, int aWidth, int aHeight)
	{
		this.data = data;
		this.height = aHeight;
		this.width = aWidth;
		this.compressedSize = data.length;
	}
}
