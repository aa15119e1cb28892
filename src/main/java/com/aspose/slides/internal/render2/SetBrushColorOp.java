/*
 * Copies the record's number into the playback state as the brush colour, without drawing anything
 * or touching the graphics context.
 */
package com.aspose.slides.internal.render2;

import com.aspose.slides.internal.drawing.GraphicsContext;
import com.aspose.slides.internal.metafile.PlaybackState;
import com.aspose.slides.internal.metafile.RecordOperation;
import com.aspose.slides.internal.state.IntHolderC;
import com.aspose.slides.internal.state.Owner;

public class SetBrushColorOp extends RecordOperation
{
	@Override
	public void execute(Owner obj, GraphicsContext graphics, PlaybackState target)
	{
		IntHolderC op = (IntHolderC)obj;
		target.setBrushColor(op.getNumber());
	}
}
