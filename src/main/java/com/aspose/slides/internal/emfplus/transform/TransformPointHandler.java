/*
 * Moves the context clip by a record's offset after mapping the offset through the linear part of
 * the context transform multiplied by the world transform.
 */
package com.aspose.slides.internal.emfplus.transform;

import com.aspose.slides.internal.drawing3.ClipRecord2;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.playback.ExecutionContext;
import com.aspose.slides.internal.playback.TransformHandler;
import com.aspose.slides.internal.drawing6.Matrix2;

/** 
 The class for moving the clip region by the transformed offset of a record.
*/
public class TransformPointHandler extends TransformHandler
{
	@Override
	protected void play(RecordContext record, ExecutionContext context)
	{
		transformPoint(record, context);
	}
	
	public static void transformPoint(RecordContext record, ExecutionContext context)
	{
		ClipRecord2 clipRecord2 = (ClipRecord2)record;
		Matrix2 matrix = context.getTransform();
		matrix.multiply(context.getWorldTransform());
		// Only elements 0 to 3 are used, so any translation in the matrix does not shift the
		// offset. For an offset of (10, 5) and elements 2, 0, 0, 3, the clip moves by (20, 15).
		context.getClip().translate(clipRecord2.getOffset().getX() * matrix.getElements()[0] + clipRecord2.getOffset().getY() * matrix.getElements()[2], clipRecord2.getOffset().getY() * matrix.getElements()[3] + clipRecord2.getOffset().getX() * matrix.getElements()[1]);
	}
}
