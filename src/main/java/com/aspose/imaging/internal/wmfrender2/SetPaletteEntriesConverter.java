/*
 * Writes a set-palette-entries record's colours into the current device context's logical palette,
 * slot by slot from the record's start index; it draws nothing and ignores the region flag.
 */
package com.aspose.imaging.internal.wmfrender2;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogPalette;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetPalentries;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmfrender.WmfDrawingContext;

public class SetPaletteEntriesConverter extends WmfObjectRenderer
{
	@Override
	public void render(WmfObject wmfObj, boolean renderRegion, WmfDrawingContext wmfDrawingContext)
	{
		WmfSetPalentries obj = ValueConverter.tryCast(wmfObj, WmfSetPalentries.class);
		if (obj == null)
		{
			throw new ArgumentException(StringUtils.concat(new String[]{ObjectUtils.getType(this).getName(), " don't render object ", ObjectUtils.getType(wmfObj).getName()}));
		}

		EmfLogPalette currentLogPalette = wmfDrawingContext.getPathBuilder().getDeviceContext().getLogPalette();

		// copy the record's entries into the current palette, beginning at its start index
		for (int i = obj.getStart(), j = 0; i >= 0 && i < currentLogPalette.getPaletteArgb32Entries().length && j < obj.getLogPalette().getPaletteArgb32Entries().length; i++, j++)
		{
			// Copying stops at the end of either array, so start 3 with 4 record entries and a
			// 5-entry palette fills slots 3 and 4 only; slots before the start keep their colours.
			currentLogPalette.getPaletteArgb32Entries()[i] = obj.getLogPalette().getPaletteArgb32Entries()[j];
		}
	}
}
