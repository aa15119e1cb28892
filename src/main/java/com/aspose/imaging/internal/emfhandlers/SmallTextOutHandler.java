/*
 * Decodes and encodes a small text-output record: seven fixed fields, an optional bounds rectangle
 * and a character string whose width depends on the option flags. readRecord checks that the
 * string fits inside the record before reading it. encode writes the fields in the same order and
 * chooses the bounds and the string encoding from the same two option bits.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSmallTextOut;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.runtime.Exceptional;
import com.aspose.imaging.internal.wmf.WmfRectangleIO;

public class SmallTextOutHandler extends BaseRecordCodec
{
	@Override
	public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable objectTable)
	{
		// The 8 header bytes are already read, so this is the record's first byte; together with
		// getSize() it marks where the record ends.
		long startOffset = reader.getStream().getPosition() - 8;
		EmfSmallTextOut rec = new EmfSmallTextOut(record[0]);
		rec.setX(reader.readInt());
		rec.setY(reader.readInt());
		rec.setCChars(reader.readInt());
		int fuOptions = reader.readInt();
		rec.setFuOptions(fuOptions);
		rec.setIGraphicsMode(reader.readInt());
		rec.setExScale(reader.readFloat());
		rec.setEyScale(reader.readFloat());

		// bounds are present only when option 0x100 is not set
		if ((fuOptions & 0x100) != 256)
		{
			rec.setBounds(WmfRectangleIO.readRectangle(reader));
		}
		// Widening to long before the shift keeps a large count from wrapping; with 0x200 clear,
		// 10 characters need 20 bytes.
		long byteCount = (fuOptions & 0x200) == 512 ? (long)rec.getCChars() : ((long)rec.getCChars()) << 1;
		// Bytes left in the record; for example, a 60-byte record read up to offset 36 with 0x100
		// set leaves 24, so 12 two-byte characters fit and 13 throw.
		long remaining = startOffset + rec.getSize() - reader.getStream().getPosition();
		// A negative count is rejected here as well, before readBytes could be asked for a
		// negative length.
		if (rec.getCChars() < 0 || byteCount > remaining)
		{
			throw new IllegalArgumentException("Character count exceeds record size");
		}
		String str;
		// option 0x200 selects one byte per character, otherwise two
		if ((fuOptions & 0x200) == 512)
		{
			byte[] bytes = reader.readBytes(rec.getCChars());
			str = AsciiEncoding2.ascii().decode(bytes);
		}
		else
		{
			byte[] bytes = reader.readBytes(rec.getCChars() << 1);
			str = AsciiEncoding2.unicode().decode(bytes);
		}
		rec.setTextString(str);
		
		record[0] = rec;
		return true;
	}

	@Override
	public void encode(EmfRecord record, BinaryStreamWriter wr, RecordStatus status)
	{
		// Field order must mirror readRecord, because the option bits written here decide how a
		// reader interprets the bytes that follow.
		EmfSmallTextOut rec = Exceptional.tryCast(record, EmfSmallTextOut.class);
		wr.writeInt(rec.getX());
		wr.writeInt(rec.getY());
		wr.writeInt(rec.getCChars());
		wr.writeInt(rec.getFuOptions());
		wr.writeInt(rec.getIGraphicsMode());
		wr.writeFloat(rec.getExScale());
		wr.writeFloat(rec.getEyScale());

		if ((rec.getFuOptions() & 0x100) != 256)
		{
			WmfRectangleIO.writeRectangle(wr, rec.getBounds());
		}
		byte[] bytes;
		if ((rec.getFuOptions() & 0x200) == 512)
		{
			bytes = AsciiEncoding2.ascii().encode(rec.getTextString());
		}
		else
		{
			bytes = AsciiEncoding2.unicode().encode(rec.getTextString());
		}
		
		wr.writeBytes(bytes);
	}
}
