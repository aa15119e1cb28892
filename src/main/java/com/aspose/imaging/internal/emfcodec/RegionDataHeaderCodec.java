package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfRegionDataHeader;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

/** 
 <summary>
  Defines a header for a RegionData object.
 </summary>
*/
public final class RegionDataHeaderCodec
{
	/** 
	 <summary>
	  Reads the region data header.
	 </summary>
	 <param name="reader">The reader.</param>
	 <returns>EmfRegionDataHeader object.</returns>
	*/
	public static EmfRegionDataHeader readRegionDataHeader(DataInput reader)
	{
		EmfRegionDataHeader result = new EmfRegionDataHeader();

		// Four 32-bit fields come first in fixed order (size, type, rectangle count, region size),
		// then the bounds rectangle. writeRegionDataHeader keeps the same sequence.
		result.setSize(reader.readInt32());
		result.setType(reader.readInt32());
		// readRegionData uses this count directly to read the rectangles; it is not range-checked
		// here.
		result.setCountRects(reader.readInt32());
		result.setRgnSize(reader.readInt32());
		result.setBounds(WmfRectangleIO.readRectangle(reader));

		return result;
	}

	/** 
	 <summary>
	  Writes the region data header.
	 </summary>
	 <param name="writer">The writer.</param>
	 <param name="header">The header.</param>
	*/
	public static void writeRegionDataHeader(BinaryStreamWriter writer, EmfRegionDataHeader header)
	{
		// Values are written as stored and are not recomputed here; it mirrors
		// readRegionDataHeader.
		writer.writeInt32(header.getSize());
		writer.writeInt32(header.getType());
		writer.writeInt32(header.getCountRects());
		writer.writeInt32(header.getRgnSize());
		WmfRectangleIO.writeRectangle(writer, header.getBounds());
	}

	private RegionDataHeaderCodec()
	{
	}
}
