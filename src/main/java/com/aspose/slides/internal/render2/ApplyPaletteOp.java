/*
 * Copies colours from the playback state's current palette into the record's DIB. It does nothing
 * when no palette is set. It logs and stops when the DIB's getWidth() value, read as unsigned
 * 16-bit, differs from the palette's entry count. Otherwise each flagged palette entry is assigned
 * into the colour of the matching element of the DIB's getHeight() array.
 */
package com.aspose.slides.internal.render2;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.drawing.GraphicsContext;
import com.aspose.slides.internal.metafile.PlaybackState;
import com.aspose.slides.internal.metafile.RecordOperation;
import com.aspose.slides.internal.state.DibRecord;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.drawing4.DibImage;

public class ApplyPaletteOp extends RecordOperation
{
	@Override
	public void execute(Owner obj, GraphicsContext graphics, PlaybackState target)
	{
		DibRecord op = (DibRecord)obj;

		DibImage currentDib = op.getDib();

		if (target.getPalette() == null)
		{
			return;
		}

		if ((currentDib.getWidth() & 0xFFFF) != target.getPalette().getNumberOfEntries())
		{
			DebugLog.writeLine("palette.NumberOfEntries != currentPalette.NumberOfEntries");
			return;
		}

		// Only entries whose lowest flag bit is set are copied.
		for (int i = 0; i < target.getPalette().getEntries().length; i++)
		{
			if ((target.getPalette().getFlags()[i] & 0xFF & 1) > 0)
			{
				currentDib.getHeight()[i].getColor().assign(target.getPalette().getEntries()[i]);
			}
		}

	}
}
