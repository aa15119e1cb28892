/*
 * Stores the record's number as the playback state's pen colour; the graphics context is not used.
 */
package com.aspose.slides.internal.render2;

import com.aspose.slides.internal.drawing.GraphicsContext;
import com.aspose.slides.internal.metafile.PlaybackState;
import com.aspose.slides.internal.metafile.RecordOperation;
import com.aspose.slides.internal.state.IntHolderB;
import com.aspose.slides.internal.state.Owner;

public class SetPenColorOp extends RecordOperation
{
	@Override
	public void execute(Owner obj, GraphicsContext context2, PlaybackState target)
	{
		IntHolderB op = (IntHolderB)obj;
		target.setPenColor(op.getNumber());
	}
}
