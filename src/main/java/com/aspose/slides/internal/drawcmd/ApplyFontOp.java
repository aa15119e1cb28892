/*
 * Looks up a RegionData object in the playback state's object table by a 16-bit index and makes a
 * copy of its transform the current region. It always returns empty bounds, so it changes state
 * without adding any extent to the computed bounds.
 */
package com.aspose.slides.internal.drawcmd;

import com.aspose.slides.internal.drawing.GraphicsContext;
import com.aspose.slides.internal.metafile.PlaybackState;
import com.aspose.slides.internal.layout.RectangleHolder;
import com.aspose.slides.internal.metafilebounds.BoundsOperation;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.state.IntHolderA;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.drawing4.RegionData;

public class ApplyFontOp extends BoundsOperation
{
	@Override
	public RectangleHolder computeBounds(Owner obj, GraphicsContext context2, PlaybackState target)
	{
		IntHolderA op = (IntHolderA)obj;

		// The mask reads the number as unsigned, so a stored -1 becomes 65535; an index past the
		// end of the table is ignored.
		if ((op.getNumber() & 0xFFFF) < target.getObjectTable().length)
		{
			RegionData regionOfObjectIndex = TypeChecks.tryCast(target.getObjectTable()[op.getNumber() & 0xFFFF], RegionData.class);
			// Entries of any other type leave the current region unchanged.
			if (regionOfObjectIndex != null)
			{
				target.setCurrentRegion(regionOfObjectIndex.getTransform().copy().copy());
			}
		}
		return RectangleHolder.createEmpty();
	}
}
