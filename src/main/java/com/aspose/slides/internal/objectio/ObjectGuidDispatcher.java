/*
 * Builds an ImageDataRecord from the first header. It reads a GUID-style name, a 32-bit length and
 * that many data bytes from the stream. The name's text then selects one of eleven readers, which
 * parses the data from an in-memory copy. The length is checked against the record's data size
 * before any data bytes are read, and the in-memory reader is disposed whatever the outcome. The
 * parsed result is stored on the record as its stream object.
 */
package com.aspose.slides.internal.objectio;

import com.aspose.slides.internal.records2.ObjectReader10;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.internal.exceptions.WriterException;
import com.aspose.slides.internal.graphics.ImageDataRecord;
import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.identifiers.NameData;
import com.aspose.slides.internal.metafile.DataBase;
import com.aspose.slides.internal.metafile.GuidObject;
import com.aspose.slides.internal.records2.ColorRecordReader;
import com.aspose.slides.internal.records2.ObjectReader0;
import com.aspose.slides.internal.records2.ObjectReader1;
import com.aspose.slides.internal.records2.ObjectReader2;
import com.aspose.slides.internal.records2.ObjectReader3;
import com.aspose.slides.internal.records2.ObjectReader4;
import com.aspose.slides.internal.records2.ObjectReader5;
import com.aspose.slides.internal.records2.ObjectReader6;
import com.aspose.slides.internal.records2.ObjectReader7;
import com.aspose.slides.internal.records2.ObjectReader8;
import com.aspose.slides.internal.records.RecordHeaderParser;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.typeutils.NameIndex;

public class ObjectGuidDispatcher extends RecordHeaderParser {

	@Override
	public boolean readRecordArray(RecordHeader[] records,
			Stream2 stream)
	{
		ImageDataRecord imageDataRecord = new ImageDataRecord(records[0]);
		StreamReader2 reader = new StreamReader2(stream);
		// Java evaluates the arguments left to right, so the name is read as an unsigned 32-bit
		// value, two unsigned 16-bit values and a 32-bit int, in that stream order.
		imageDataRecord.setName(new NameData(reader.readUInt32(),
										reader.readUInt16(),
										reader.readUInt16(),reader.readInt32()));
		imageDataRecord.setLength(reader.readUInt32());
		// A length above the data size, or below zero, is rejected before any data bytes are read;
		// a length of 0 passes and gives empty data.
		if (imageDataRecord.getLength() < 0
			|| imageDataRecord.getLength() > imageDataRecord.getDataSize())
		{
			throw new WriterException(StringUtil.concat(
				"Object data length exceeds the record size: ",
				String.valueOf(imageDataRecord.getLength())));
		}
		imageDataRecord.setData(reader.readBytes((int)imageDataRecord.getLength()));

		StreamReader2 reader2 = null;
		DataBase stream2 = null;

		try
		{
			reader2 = new StreamReader2(new MemoryStream2(imageDataRecord.getData()));
			// The object's GUID selects the reader for its data
			switch (guidTable.indexOf(imageDataRecord.getName().toString()))
			{
				case 0:
					stream2 =	new ObjectReader0().readRecord(reader2);
					break;
				case 1:
					stream2 =	new ObjectReader1().readRecord(reader2);
					break;
				case 2:
					stream2 =	new ObjectReader2().readRecord(reader2);
					break;
				case 3:
					stream2 =	new ObjectReader3().readRecord(reader2);
					break;
				case 4:
					stream2 =	new ObjectReader4().readRecord(reader2);
					break;
				case 5:
					stream2 =	new ObjectReader5().readRecord(reader2);
					break;
				case 6:
					stream2 =	new ObjectReader6().readRecord(reader2);
					break;
				case 7:
					stream2 =	new ObjectReader7().readRecord(reader2);
					break;
				case 8:
					stream2 =	new ObjectReader8().readRecord(reader2);
					break;
				case 9:
					stream2 =	new ColorRecordReader().readRecord(reader2);
					break;
				case 10:
					stream2 =	new ObjectReader10().readRecord(reader2);
					break;
				// Any name that does not map to an index from 0 to 10 lands here and throws, so no
				// stream object is set on the record.
				default:
					throw new WriterException(StringUtil.concat("Unknown ObjectGuid: ",
						imageDataRecord.getName().toString()));
			}

		}
		finally
		{
			// Disposal runs even when a reader, or the unknown-name case, throws.
			if (reader2 != null) reader2.dispose();
		}
		// The cast fails at run time if the selected reader returns something other than a
		// GuidObject.
		imageDataRecord.setStream((GuidObject) stream2);
		records[0] = imageDataRecord;
		return true;
	}

	/**
	 * A GUID's position in this list is its case number in the switch above, so the order must be
	 * kept; inserting an entry shifts every later one to a different reader.
	 */
	private static final NameIndex guidTable = new NameIndex(
		"{633C80A4-1843-482B-9EF2-BE2834C5FDD4}",
		"{D3A1DBE1-8EC4-4C17-9F4C-EA97AD1C343D}",
		"{537E597D-251E-48DA-9664-29CA496B70F8}",
		"{DD6A0022-58E4-4A67-9D9B-D48EB881A53D}",
		"{A7CE72A9-0F7F-40D7-B3CC-D0C02D5C3212}",
		"{718F2615-7933-40E3-A511-5F68FE14DD74}",
		"{8B2DD6C3-EB07-4D87-A5F0-7108E26A9C5F}",
		"{99C354EC-2A31-4F3A-8C34-17A803B33A25}",
		"{74D29D05-69A4-4266-9549-3CC52836B632}",
		"{63CBF3EE-C526-402C-8F71-62C540BF5142}",
		"{1077AF00-2848-4441-9489-44AD4C2D7A2C}"
	);
}
