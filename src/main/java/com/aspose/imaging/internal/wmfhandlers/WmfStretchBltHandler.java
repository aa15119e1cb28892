/*
 * Converts a stretch-blit record between a WmfStretchBlt object and a WMF stream, in one of two
 * layouts. Both layouts hold a 32-bit raster operation split into two words, then the source
 * height, width and position, then the destination height, width and position. The layout without
 * a bitmap has a reserved short after the source position. The other layout drops that short and
 * appends a 16-bit bitmap through Bitmap16Io. readRecord picks the layout from the record size,
 * and writeRecord picks it from whether the object holds a bitmap.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfBitmap16;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfStretchBlt;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class WmfStretchBltHandler extends RecordHandler
{

	@Override
	public  void readRecord(WmfObject wmfObject, WmfReader reader, WmfRecord record )
	{
		WmfStretchBlt wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfStretchBlt.class);
		if (wmf == null)
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		// a size other than the one derived from the record type means a bitmap follows
		boolean withBitmap = ((long)record.getSize() != ((long)(record.getRecordType() >> 8) + 3l));
		// Java evaluates the left operand first, so the first word read becomes the low half. For
		// example, words 0x0020 then 0x00CC give 0x00CC0020.
		wmf.setRasterOperation(reader.readWord() | (reader.readWord() << 16));
		wmf.setSrcHeight(reader.readShort());
		wmf.setSrcWidth(reader.readShort());
		wmf.setSrcPosition(reader.readPoint().Clone());
		// The reserved short exists only in the bitmap-free layout, between the source fields and
		// the destination fields.
		if (!withBitmap)
		{
			wmf.setReserved(reader.readShort());
		}
		wmf.setDestHeight(reader.readShort());
		wmf.setDestWidth(reader.readShort());
		wmf.setDstPosition(reader.readPoint().Clone());

		// The bitmap comes after the destination point, so it can be read only once all fixed
		// fields are consumed.
		if (withBitmap)
		{
			wmf.setBitmap(new WmfBitmap16());
			Bitmap16Io.readBitmap16(wmf.getBitmap(), reader, false);
		}
	}

	@Override
	public  void writeRecord(WmfObject wmfObject, WmfStreamWriter writer )
	{
		WmfStretchBlt wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfStretchBlt.class);
		if (wmf == null)
		{
		throw new ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(wmfObject).getName()}));
		}
		// The raster operation is split back into two words, low word first. The unsigned shift
		// keeps sign bits out of the high half, so 0x00CC0020 writes 0x0020 and then 0x00CC.
		writer.writeWord(wmf.getRasterOperation() & 0xFFFF);
		writer.writeWord(wmf.getRasterOperation() >>> 16);
		writer.writeShort(wmf.getSrcHeight());
		writer.writeShort(wmf.getSrcWidth());
		writer.writePointReversed(wmf.getSrcPosition().Clone());
		// A null bitmap selects the layout with the reserved short, the same layout readRecord
		// chooses when the size matches the value derived from the record type.
		if (wmf.getBitmap() == null)
		{
			writer.writeShort(wmf.getReserved());
		}
		writer.writeShort(wmf.getDestHeight());
		writer.writeShort(wmf.getDestWidth());
		writer.writePointReversed(wmf.getDstPosition().Clone());
		if (wmf.getBitmap() != null)
		{
			Bitmap16Io.writeBitmap16(wmf.getBitmap(), writer);
		}
	}
}
