/*
 * Converts the record's colour with toRgb and stores the result as the playback state's text
 * colour; nothing is drawn.
 */
package com.aspose.slides.internal.render2;

import com.aspose.slides.internal.drawing.GraphicsContext;
import com.aspose.slides.internal.metafile.PlaybackState;
import com.aspose.slides.internal.metafile.RecordOperation;
import com.aspose.slides.internal.state.ItemHolder;
import com.aspose.slides.internal.state.Owner;

public class SetTextColorOp extends RecordOperation
{
	@Override
	public void execute(Owner obj, GraphicsContext graphics, PlaybackState target)
	{
		ItemHolder op = (ItemHolder)obj;
		target.setTextColor(op.getItem().getColor().toRgb());
	}
}
