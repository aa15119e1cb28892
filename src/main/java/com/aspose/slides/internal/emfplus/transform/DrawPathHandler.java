/*
 * Combines a record's region with the context clip according to the record's mode, after
 * transforming the region with the context transform.
 */
package com.aspose.slides.internal.emfplus.transform;

import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.records.StyleRecord;
import com.aspose.slides.internal.playback.ExecutionContext;
import com.aspose.slides.internal.playback.TransformHandler;
import com.aspose.slides.internal.drawing.Region;

/** 
 The class for combining the region of a record with the clip region by the mode of the record.
*/
public class DrawPathHandler extends TransformHandler
{
	@Override
	protected void play(RecordContext record, ExecutionContext context)
	{
		dispatchPathStyle(record, context);
	}
	
	public static void dispatchPathStyle(RecordContext record, ExecutionContext context)
	{
		StyleRecord styleRecord = (StyleRecord)record;
		if(styleRecord.getRegion() != null)
		{
			Region copy = styleRecord.getRegion().toRegion();
			copy.transform(context.getTransform());
			// Mode 1 intersects, 2 unites, 3 xors, 4 excludes and 5 replaces the clip with the
			// region; any other mode leaves the clip as it is.
			switch ((int)styleRecord.getMode())
			{
			case 1:
				context.getClip().intersect(copy);
				break;
			case 2:
				context.getClip().union(copy);
				break;
			case 3:
				context.getClip().xor(copy);
				break;
			case 4:
				context.getClip().exclude(copy);
				break;
			case 5:
				context.setClipRegion(copy);
				break;
			}
		}
		else if(styleRecord.getMode() == 5)
		{
			// Without a region, only mode 5 acts, and it resets the clip; every other mode does
			// nothing.
			context.resetClip();
		}
	}
}
