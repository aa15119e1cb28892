/*
 * Moves group-shape geometry between a GroupShape and an XML group transform, in both directions.
 * applyShapeBounds reads the transform from a shape element: it hands the frame part to
 * ShapeFrameUtils, then stores the child offset and extent on the shape. applyFrameGeometry goes
 * the other way. It reads the shape's child bounds and frame transform, and returns early when all
 * of them are unset. Otherwise it asks the supplied delegate for a new transform and fills in the
 * offset, extent, rotation, flips and, when non-zero, the child offset and extent.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.GroupTransform2DParser;
import com.aspose.slides.internal.odf.Offset2D;
import com.aspose.slides.internal.odf.ShapeExtent;
import com.aspose.slides.internal.odf.XmlShapeBase;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.SingleHelper;

class GroupShapeGeometryApplier
{
	public static void applyShapeBounds(GroupShape shape, XmlShapeBase shapeElement)
	{
		GroupTransform2DParser xfrm = shapeElement.getShapeProperties().getGroupTransform();
		// Without a group transform the shape keeps its current frame and child bounds.
		if (xfrm == null)
		{
			return;
		}

		ShapeFrameUtils.applyGroupFrame(shape, xfrm);
		float x = 0;
		float y = 0;
		float w = 0;
		float h = 0;
		// A missing chOff or chExt counts as zero, so both child values are always set once a
		// transform exists; for example chOff (10,20) with no chExt gives offset (10,20) and
		// extent (0,0).
		if (xfrm.getChOff() != null)
		{
			x = (float)xfrm.getChOff().getOffsetX();
			y = (float)xfrm.getChOff().getOffsetY();
		}
		if (xfrm.getChExt() != null)
		{
			w = (float)xfrm.getChExt().getWidth();
			h = (float)xfrm.getChExt().getHeight();
		}
		shape.setChildOffset(new DoubleSize(x, y));
		shape.setChildExtent(new DoubleSize(w, h));
	}

	public static void applyFrameGeometry(GroupShape shape, GroupTransform2DParser.GetterDelegate xfrmGetter)
	{
		FrameTransform shapeTransform = shape.getFrameTransform();
		// Offsets are held in a DoubleSize, with x in width and y in height.
		double pptOffsetX = shape.getChildOffset().copy().width;
		double pptOffsetY = shape.getChildOffset().copy().height;
		double pptExtentW = shape.getChildExtent().copy().width;
		double pptExtentH = shape.getChildExtent().copy().height;
		double pptChoffsetX = shapeTransform.getPosition().copy().width;
		double pptChoffsetY = shapeTransform.getPosition().copy().height;
		double pptChextentW = shape.getFrameSize().copy().width;
		double pptChextentH = shape.getFrameSize().copy().height;
		float rotation = shapeTransform.getRotation();
		// A flip value of -1 means unset and 1 means flipped, as the checks below show.
		byte isFlippedH = shapeTransform.getFlipH();
		byte isFlippedV = shapeTransform.getFlipV();
		// Nothing to write when the frame is unset and the child bounds are unset or zero
		if ((DoubleHelper.isNaN(pptChoffsetX) && DoubleHelper.isNaN(pptChoffsetY)
			&& DoubleHelper.isNaN(pptChextentW) && DoubleHelper.isNaN(pptChextentH))
			&& SingleHelper.isNaN(rotation)
				&& (isFlippedH == -1) && (isFlippedV == -1)
				&& ((DoubleHelper.isNaN(pptOffsetX)) || pptOffsetX == 0)
				&& ((DoubleHelper.isNaN(pptOffsetY)) || pptOffsetY == 0)
				&& ((DoubleHelper.isNaN(pptExtentW)) || pptExtentW == 0)
				&& ((DoubleHelper.isNaN(pptExtentH)) || pptExtentH == 0))
		{
			return;
		}

		// The transform is created only after the early return, so nothing is added to the output
		// when there is nothing to write.
		GroupTransform2DParser xfrm = xfrmGetter.create();

		// Frame position, size, rotation and flips
		IShapeFrame frame = shape.getFrameData().getFrame();
		Offset2D offAdder = xfrm.getOffAdder().create();
		// NaN frame values are written as 0 so the output never holds NaN.
		offAdder.setOffsetX(DoubleHelper.isNaN(frame.getX()) ? 0 : frame.getX());
		offAdder.setOffsetY(DoubleHelper.isNaN(frame.getY()) ? 0 : frame.getY());
		ShapeExtent extAdder = xfrm.getExtAdder().create();
		extAdder.setWidth(DoubleHelper.isNaN(frame.getWidth()) ? 0 : frame.getWidth());
		extAdder.setHeight(DoubleHelper.isNaN(frame.getHeight()) ? 0 : frame.getHeight());
		xfrm.setRotation(SingleHelper.isNaN(frame.getRotation()) ? 0 : frame.getRotation());
		xfrm.setFlipH(frame.getFlipH() == 1);
		xfrm.setFlipV(frame.getFlipV() == 1);

		// NaN != 0 is true, so a NaN component passes this test and is then written as 0; for
		// example offset (NaN, 0) still writes chOff (0,0), while (0,0) writes no chOff at all.
		if (pptOffsetX != 0 || pptOffsetY != 0)
		{
			Offset2D chOffAdder = xfrm.getChOffAdder().create();
			chOffAdder.setOffsetX(DoubleHelper.isNaN(pptOffsetX) ? 0 : pptOffsetX);
			chOffAdder.setOffsetY(DoubleHelper.isNaN(pptOffsetY) ? 0 : pptOffsetY);
		}
		if (pptExtentW != 0 || pptExtentH != 0)
		{
			ShapeExtent chExtAdder = xfrm.getChExtAdder().create();
			chExtAdder.setWidth(DoubleHelper.isNaN(pptExtentW) ? 0 : pptExtentW);
			chExtAdder.setHeight(DoubleHelper.isNaN(pptExtentH) ? 0 : pptExtentH);
		}
	}
}
