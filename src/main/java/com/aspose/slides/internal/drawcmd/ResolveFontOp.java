/*
 * Resolves a 16-bit object index against the playback state's object table and returns a copy of
 * the transform of the RegionData found there as the record's bounds. An index past the table end,
 * or an entry of another type, gives empty bounds. The playback state is not modified.
 */
package com.aspose.slides.internal.drawcmd;

import com.aspose.slides.internal.drawing.GraphicsContext;
import com.aspose.slides.internal.metafile.PlaybackState;
import com.aspose.slides.internal.layout.RectangleHolder;
import com.aspose.slides.internal.metafilebounds.BoundsOperation;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.state.ObjectIndexRecord;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.drawing4.RegionData;

public class ResolveFontOp extends BoundsOperation
{
	@Override
	public RectangleHolder computeBounds(Owner obj, GraphicsContext context, PlaybackState target)
	{
		ObjectIndexRecord op = (ObjectIndexRecord)obj;

		// The mask reads the index as unsigned 16-bit, so a stored -1 is treated as 65535 and is
		// rejected by the length check.
		int objectIndex = op.getObjectIndex() & 0xFFFF;
		if (objectIndex >= target.getObjectTable().length)
		{
			return RectangleHolder.createEmpty();
		}

		RegionData regionData = TypeChecks.tryCast(target.getObjectTable()[op.getObjectIndex() & 0xFFFF], RegionData.class);
		if (regionData != null)
		{
			return new RectangleHolder(regionData.getTransform().copy().copy());
		}
		else
		{
			return RectangleHolder.createEmpty();
		}
	}
}
