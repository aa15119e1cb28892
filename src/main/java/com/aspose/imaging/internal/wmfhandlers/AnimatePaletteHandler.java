/*
 * Reads and writes the body of a palette-animation record: a signed start index, a 16-bit entry
 * count, then that many 32-bit ARGB entries kept in the record's log palette. Reading and writing
 * follow the same field order, so a record read here can be written back with the same layout.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfAnimatePalette;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class AnimatePaletteHandler extends RecordHandler
{
	@Override
	public void readRecord(WmfObject obj, WmfReader reader, WmfRecord descriptor)
	{
		WmfAnimatePalette rec = ValueConverter.tryCast(obj, WmfAnimatePalette.class);
		if (rec == null)
		{
			// tryCast yields null for an object of another type, and the handler then refuses it
			// with an ArgumentException naming both classes.
			throw new ArgumentException(StringUtils.concat(ObjectUtils.typeOf(this).getName(), " don't read object ", ObjectUtils.typeOf(obj).getName()));
		}
		rec.setStart(reader.readShort());
		// The count decides how many ints follow; for example, 3 means three 32-bit entries are
		// read next.
		final int paletteEntries = reader.readWord();
		rec.getLogPalette().setPaletteArgb32Entries(reader.readInts(paletteEntries));
	}

	@Override
	public void writeRecord(WmfObject obj, WmfStreamWriter writer)
	{
		WmfAnimatePalette rec = ValueConverter.tryCast(obj, WmfAnimatePalette.class);
		if (rec == null)
		{
			throw new ArgumentException(StringUtils.concat(ObjectUtils.typeOf(this).getName(), " don't write object ", ObjectUtils.typeOf(obj).getName()));
		}
		writer.writeShort((short)rec.getStart());
		// The count written is the array length, so it always matches the number of entries
		// written after it.
		writer.writeWord(rec.getLogPalette().getPaletteArgb32Entries().length);
		writer.writeInts(rec.getLogPalette().getPaletteArgb32Entries());
	}
}
