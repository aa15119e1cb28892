/*
 * Reads and writes the body of a palette-entries record, moving it between a WmfSetPalentries
 * object and a WMF stream. readRecord fills the object in order: a start word, a count word, then
 * that many ints, which become the log palette's ARGB32 entries. writeRecord emits the same three
 * fields in the same order and takes the count from the length of the entries array. Both methods
 * throw ArgumentException for any other object type.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetPalentries;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class WmfSetPaletteEntriesHandler extends RecordHandler
{

	@Override
	public  void readRecord(WmfObject wmfObject, WmfReader reader, WmfRecord record )
	{
		WmfSetPalentries wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfSetPalentries.class);
		if (wmf == null)
		{
			throw new com.aspose.imaging.internal.Exceptions.ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		wmf.setStart(reader.readWord());
		// The count lives only in this local variable and sizes the read that follows. For
		// example, a count of 3 reads three ints.
		int count = reader.readWord();
		wmf.getLogPalette().setPaletteArgb32Entries(reader.readInts(count));
	}

	@Override
	public void writeRecord(WmfObject wmfObject, WmfStreamWriter writer)
	{
		WmfSetPalentries wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfSetPalentries.class);
		if (wmf == null)
		{
			throw new com.aspose.imaging.internal.Exceptions.ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		// The count word is taken from the array's length, so a null entries array cannot be
		// written and raises an exception instead.
		if (wmf.getLogPalette().getPaletteArgb32Entries() != null)
		{
			writer.writeWord(wmf.getStart());
			writer.writeWord(wmf.getLogPalette().getPaletteArgb32Entries().length);
			writer.writeInts(wmf.getLogPalette().getPaletteArgb32Entries());
		}
		else
		{
			throw new ArgumentException("wmfSetPalentries PaletteArgb32Entries not be null");
		}
	}
}
