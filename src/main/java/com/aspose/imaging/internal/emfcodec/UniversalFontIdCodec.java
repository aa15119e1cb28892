package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfUniversalFontId;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/** 
 <summary>
  The Universal Font Id structure.
 </summary>
*/
public final class UniversalFontIdCodec
{
	/** 
	 <summary>
	  Reads the universal font identifier.
	 </summary>
	 <param name="reader">The reader.</param>
	 <returns>EmfUniversalFontId structure.</returns>
	*/
	public static EmfUniversalFontId readUniversalFontId(DataInput reader)
	{
		EmfUniversalFontId result = new EmfUniversalFontId();

		// The checksum comes before the index, both 32-bit. writeUniversalFontId emits the same
		// order, so the 8-byte structure round-trips unchanged.
		result.setChecksum(reader.readInt32());
		result.setIndex(reader.readInt32());

		return result;
	}

	/** 
	 <summary>
	  Writes the universal font identifier.
	 </summary>
	 <param name="writer">The writer.</param>
	 <param name="ufi">The ufi.</param>
	*/
	public static void writeUniversalFontId(BinaryStreamWriter writer, EmfUniversalFontId ufi)
	{
		writer.writeInt32(ufi.getChecksum());
		writer.writeInt32(ufi.getIndex());
	}

	private UniversalFontIdCodec()
	{
	}
}
