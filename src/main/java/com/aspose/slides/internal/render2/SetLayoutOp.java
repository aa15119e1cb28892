/*
 * Logs a warning that the layout setting is not used, then stores the record's layout in the
 * playback state; nothing is drawn.
 */
package com.aspose.slides.internal.render2;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.drawing.GraphicsContext;
import com.aspose.slides.internal.metafile.PlaybackState;
import com.aspose.slides.internal.metafile.RecordOperation;
import com.aspose.slides.internal.state.LayoutRecord;
import com.aspose.slides.internal.state.Owner;

public class SetLayoutOp extends RecordOperation
{
	@Override
	public void execute(Owner obj, GraphicsContext graphics, PlaybackState target)
	{
		LayoutRecord op = (LayoutRecord)obj;
		DebugLog.writeLine("warning: WmfSetLayout currently not used");
		target.setLayout(op.getLayout());
	}
}
