/*
 * Reads one bitmap object and checks that it used exactly the expected number of bytes. A null
 * header means a five-int header is read first; otherwise the stored header and its operation are
 * continued. The data type chooses BitmapDataReader (0) or CompressedBitmapReader (1), and
 * anything else throws. Both readers get width2 as the number of bytes to read and height2 as the
 * buffer length. The result is stored as the header's source.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.drawing3.BitmapDataType;
import com.aspose.imaging.internal.errors.ReaderException;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.BlendEffect;
import com.aspose.imaging.internal.records5.BitmapData;
import com.aspose.imaging.internal.records5.OperationData;
import com.aspose.imaging.internal.records5.BufferHolder;
import com.aspose.imaging.internal.conversion.StringUtils2;

class BitmapObjectReader
{
	private final BlendEffect header;
	private final int width;
	private final int height;
	
	public BitmapObjectReader(final BlendEffect header, final int width, final int height)
	{
		this.header = header;
		this.width = width;
		this.height = height;
	}
	
	public final BlendEffect readBitmap(final DataInput reader)
	{
		BlendEffect header2 ;
		BitmapData bitmapData = null;
		int width2;
		int height2;

		if (this.header == null)
		{
			header2 = new BlendEffect();
			
			header2.setAlpha(reader.readInt());
			header2.setLeft(reader.readInt());
			header2.setRight(reader.readInt());
			header2.setTop(reader.readInt());
			header2.setBottom(reader.readInt());

			bitmapData = null;
			// Both sizes drop by 0x14 (20) once the header ints are read, e.g. width 120 becomes
			// 100.
			width2 = this.width - 0x14;
			height2 = this.height - 0x14;
		}
		else
		{
			header2 = this.header;
			bitmapData = this.header.getOperation();
			width2 = this.width;
			height2 = this.height;
		}

		long basePosition = reader.getStream().getPosition();

		switch (header2.getDataType())
		{
			case 0:
				// The cast needs the held object to be an OperationData, or null; any other type
				// throws ClassCastException.
				bitmapData = new BitmapDataReader(header2, (OperationData)bitmapData, width2, height2).readBitmapData(reader);
				break;
				
			case 1:
				bitmapData = new CompressedBitmapReader((BufferHolder)bitmapData, width2, height2).readCompressed(reader);
				break;
				
			default:
				throw new ReaderException(StringUtils2.concat(new String[]{"Unknown bitmap data type: ",
						com.aspose.imaging.system.Enum.getName(BitmapDataType.class, header2.getDataType())}));
		}

		// Fewer bytes read fail this check just as more bytes do.
		if (basePosition + width2 != reader.getStream().getPosition())
		{
			throw new ReaderException("Readed more bytes than the object size.");
		}

		header2.setSource(bitmapData);
		
		return header2;
	}
}
