/*
 * Encodes an international text chunk that carries an XMP packet under the fixed XMP keyword. The
 * chunk type, keyword, flag bytes and text are written in iTXt field order into a memory stream,
 * and the stream's contents are returned.
 */
package com.aspose.imaging.internal.pngchunks2;

import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.xmputils.XmpStreamHelper;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Represents international text data for PNG format.
 */
public class InternationalTextChunk extends PngChunk
{

	/**
	 * Gets or sets the XMP data.
	 */
	private String xmpData;

	/**
	 * Gets or sets the compression flag.
	 */
	private byte compressionFlag;

	/**
	 * Gets or sets the compression method.
	 */
	private byte compressionMethod;

	/**
	 * The type name.
	 */
	private static final String TYPE_NAME = "iTXt"; 

	/**
	 * The keyword.
	 */
	private static final String KEYWORD = "XML:com.adobe.xmp";

	public String getXmpData()
	{
		return xmpData;
	}

	public void setXmpData(String value)
	{
		xmpData = value;
	}

	public byte getCompressionFlag()
	{
		return compressionFlag;
	}

	public void setCompressionFlag(byte value)
	{
		compressionFlag = value;
	}


	public byte getCompressionMethod()
	{
		return compressionMethod;
	}

	public void setCompressionMethod(byte value)
	{
		compressionMethod = value;
	}

	@Override
	protected byte[] encodeData()
	{
		final byte[] xmpDataBytes = AsciiEncoding2.getInstance().getBytes(this.xmpData);

		int length = TYPE_NAME.length() + KEYWORD.length() + 3 + 2 + xmpDataBytes.length;

		final MemoryStream memStream = new MemoryStream();
		try
		{
			XmpStreamHelper xmpHelper = new XmpStreamHelper(AsciiEncoding2.getInstance());
			xmpHelper.writeString(memStream, TYPE_NAME);
			xmpHelper.writeString(memStream, KEYWORD);
			// The zero byte ends the keyword, as the iTXt layout requires.
			memStream.writeByte((byte)0);
			memStream.writeByte((byte)compressionFlag);
			memStream.writeByte((byte)compressionMethod);
			// These two zero bytes end an empty language tag and an empty translated keyword, so
			// the XMP text follows directly.
			memStream.writeByte((byte)0);
			memStream.writeByte((byte)0);
			xmpHelper.writeString(memStream, this.xmpData);
			
			// The array is taken before the finally block closes the stream.
			return memStream.toArray();
		}
		finally
		{
			memStream.close();
		}
	}		
}
