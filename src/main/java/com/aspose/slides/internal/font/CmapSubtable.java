/*
 * Base type for character-map subtables. It keeps the platform id, the encoding id and the owning
 * table. Its read and addMapping do nothing, write yields an empty result, and getGlyphIndex
 * returns 0, so subclasses supply the real mapping.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.encodings.Encodings;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.BitConverter;

public class CmapSubtable 
{
	private int platformId;
	private int encodingId;
	private FeatureLookupTable owner;


	public CmapSubtable(FeatureLookupTable owner)
	{
		this.owner = owner;
	}


	public CmapSubtable(int platformID, int encodingID, FeatureLookupTable owner)
	{
		this(owner);
		this.platformId = platformID;
		this.encodingId = encodingID;
	}


	public final FeatureLookupTable getOwner()
	{
		return owner;
	}

	public final int getPlatformId()
	{
		return platformId;
	}

	public final int getEncodingId()
	{
		return encodingId;
	}


	public void read(FontDataReader reader)
	{
	}


	public void write(byte[][] result, long[] length)
	{
		result[0] = new byte[0];
		length[0] = 0;
	}


	public final boolean isNotWindowsUnicode()
	{
		// False only for platform 3 with encoding 4; true for every other pair.
		return (0xFFFF & platformId) != 3 || (0xFFFF & encodingId) != 4;
	}

	public final byte[] encodeGlyph(int code)
	{
		// For platform 3, encoding 4, the code is taken as one UTF-16 character and converted to
		// Big5 bytes; otherwise the result is the code's two bytes as a short, in BitConverter's
		// order.
		if (((0xffff & platformId) == 3) && ((0xffff & encodingId) == 4))
		{
			Encoding big5 = Encodings.getEncoding("big5");
			return Encoding.convert(Encoding.getUnicode(), big5, Encoding.getUnicode().getBytes(new char[] { (char)(0xFFFF & code) }));
		}
		return BitConverter.getBytes((short) code);
	}


	public void addMapping(int key, int value)
	{
	}


	public int getGlyphIndex(int code)
	{
		return 0;
	}
}
