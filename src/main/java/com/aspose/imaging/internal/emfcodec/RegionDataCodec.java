package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfRegionData;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfRegionDataHeader;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;
import com.aspose.imaging.system.io.Stream;

/** 
 <summary>
  The object defines a region-data structure that 
  specifies a region. 
 </summary>
*/
public final class RegionDataCodec
{
	/** 
	 <summary>
	  Reads the region data.
	 </summary>
	 <param name="reader">The reader.</param>
	 <param name="countBytes">The count bytes.</param>
	 <returns>EmfRegionData object.</returns>
	*/
	public static EmfRegionData readRegionData(DataInput reader, int countBytes)
	{
		EmfRegionData result = new EmfRegionData();

		// A count of zero or less means there is no region data. The stream is not touched, and an
		// empty header with zero rectangles is produced instead.
		if (countBytes > 0)
		{
			Stream baseStream = reader.getBaseStream();
			// The position is taken before the header so that the size check covers the header and
			// all rectangles together.
			long workPos = baseStream.getPosition();

			EmfRegionDataHeader head = RegionDataHeaderCodec.readRegionDataHeader(reader);

			result.setRegionDataHeader(head);
			result.setData(WmfRectangleIO.readRectangles(head.getCountRects(), reader));

			// The bytes consumed must equal countBytes exactly. Reading fewer bytes throws as
			// well, despite the message.
			int sz = (int)(baseStream.getPosition() - workPos);

			if (sz != countBytes)
			{
				throw new EmfException("Read more than data.");
			}
		}
		else
		{
			result.setRegionDataHeader(new EmfRegionDataHeader());
			result.getRegionDataHeader().setCountRects(0);
			result.setData(new Rectangle[0]);
		}

		return result;
	}

	/** 
	 <summary>
	  Writes the region data.
	 </summary>
	 <param name="writer">The writer.</param>
	 <param name="data">The data.</param>
	*/
	public static void writeRegionData(BinaryStreamWriter writer, EmfRegionData data)
	{
		// updateHeader runs before the header is fetched and written, so any changes it makes are
		// what gets written.
		data.updateHeader();

		EmfRegionDataHeader head = data.getRegionDataHeader();

		RegionDataHeaderCodec.writeRegionDataHeader(writer, head);

		// The header's rectangle count, not the array length, decides whether the rectangles are
		// written.
		if (head.getCountRects() > 0)
		{
			WmfRectangleIO.writeRectangles(writer, data.getData());
		}
	}

	private RegionDataCodec()
	{
	}
}
