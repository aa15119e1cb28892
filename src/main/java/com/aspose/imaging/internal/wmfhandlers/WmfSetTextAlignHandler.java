/*
 * Reads and writes a text-alignment record for a WmfSetTextAlign object. On both sides the
 * alignment is a single word. On read, a record larger than 4 also carries a reserved word, which
 * is kept on the object but not written back. Any other object type makes either method throw
 * ArgumentException.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetTextAlign;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.wmf.WmfReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class WmfSetTextAlignHandler extends RecordHandler
{

	@Override
	public  void readRecord(WmfObject wmfObject, WmfReader reader, WmfRecord record )
	{
		WmfSetTextAlign wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfSetTextAlign.class);
		if (wmf == null)
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		wmf.setTextAlign(reader.readWord());
		// A size of 4 means alignment only. A size of 5, for example, reads one more word as the
		// reserved value.
		if (record.getSize() > 4)
		{
			wmf.setReserved(reader.readWord());
		}
	}

	@Override
	public  void writeRecord(WmfObject wmfObject, WmfStreamWriter writer )
	{
		WmfSetTextAlign wmf = com.aspose.imaging.internal.enums.ValueConverter.tryCast(wmfObject,WmfSetTextAlign.class);
		if (wmf == null)
		{
			throw new ArgumentException(StringUtils2.concat(new String[]{ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(wmfObject).getName()}));
		}

		// Only the alignment word is written, which matches the shorter form that readRecord
		// accepts.
		writer.writeWord(wmf.getTextAlign());
	}
}
