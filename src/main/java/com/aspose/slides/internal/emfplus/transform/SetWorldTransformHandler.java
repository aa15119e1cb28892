/*
 * Narrows the context clip to a record's rectangle after mapping that rectangle through the
 * context transform multiplied by the world transform. It also stores the untransformed rectangle
 * as the clip bounds.
 */
package com.aspose.slides.internal.emfplus.transform;

import com.aspose.slides.internal.drawing3.ClipRecord;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.playback.ExecutionContext;
import com.aspose.slides.internal.playback.TransformHandler;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.drawing.Region;
import com.aspose.slides.internal.drawing6.Matrix2;

/** 
 The class for intersecting the clip region with the transformed rectangle of a record.
*/
public class SetWorldTransformHandler extends TransformHandler
{
	@Override
	protected void play(RecordContext record, ExecutionContext context)
	{
		applyWorldTransform(record, context);
	}
	
	public static void applyWorldTransform(RecordContext record, ExecutionContext context)
	{
		ClipRecord clipRecord = (ClipRecord)record;
		IntRectangle clipBounds = clipRecord.getClip().toRectangle().copy();
		Region transformedRegion = new Region(clipBounds.copy());
		Matrix2 transformMatrix = context.getTransform();
		// The combined matrix is applied to the region and not to clipBounds, so the stored bounds
		// stay in record coordinates while the clip is intersected in transformed coordinates.
		transformMatrix.multiply(context.getWorldTransform());
		transformedRegion.transform(transformMatrix);
		context.setClipBounds(clipBounds.copy());
		context.getClip().intersect(transformedRegion);
	}
}
