/*
 * Stores the record's number as the playback state's background colour; nothing is drawn and the
 * graphics context is not used.
 */
package com.aspose.slides.internal.render2;

import com.aspose.slides.internal.drawing.GraphicsContext;
import com.aspose.slides.internal.metafile.PlaybackState;
import com.aspose.slides.internal.metafile.RecordOperation;
import com.aspose.slides.internal.state.IntShortHolder;
import com.aspose.slides.internal.state.Owner;

public class SetBackgroundColorOp extends RecordOperation
{

	@Override
	public void execute(Owner obj, GraphicsContext graphics, PlaybackState target)
	{
		IntShortHolder op = (IntShortHolder)obj;
		target.setBackgroundColor(op.getNumber());

	}

}
