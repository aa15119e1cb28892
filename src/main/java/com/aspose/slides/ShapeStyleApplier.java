/*
 * Moves shape style references between a geometry shape's IShapeStyle and ChildElementsData.
 * applyStyleReferences reads the line, fill, effect and font references into the style, and
 * captureStyleReferences writes all four back through a data object created by the given factory.
 */
package com.aspose.slides;

import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.odf.ChildElementsData;

class ShapeStyleApplier {

	public static void applyStyleReferences(IGeometryShape shape, ChildElementsData childElementsData) {
	    // Null data returns before the style is cleared, so the shape's current style stays as it
	    // is.
	    if (childElementsData == null) return;
	    
	    ((GeometryShape)shape).clearStyle();
		
		// The style was cleared just above, so a reference absent from the data is not restored
		// from the previous style.
		IShapeStyle shapeStyle = shape.getShapeStyle();

		if (childElementsData.getLineRef() != null)
		{
			ColorTransformHelper.applyColorElement(shapeStyle.getLineColor(), childElementsData.getLineRef().getColor());
			// Only the low 16 bits of the index are kept, read as unsigned; for example, 0x10005
			// becomes 5.
			shapeStyle.setLineStyleIndex(CommonUtils.longToUnsignedInt(childElementsData.getLineRef().getIndex() & 0xffff));
		}

		if (childElementsData.getFillRef() != null)
		{
			ColorTransformHelper.applyColorElement(shapeStyle.getFillColor(), childElementsData.getFillRef().getColor());
			// The fill index is narrowed to a short by a plain cast.
			shapeStyle.setFillStyleIndex((short)(childElementsData.getFillRef().getIndex()));
		}

		if (childElementsData.getEffectRef() != null)
		{
			ColorTransformHelper.applyColorElement(shapeStyle.getEffectColor(), childElementsData.getEffectRef().getColor());
			shapeStyle.setEffectStyleIndex(childElementsData.getEffectRef().getIndex());
		}

		if (childElementsData.getFontRef() != null)
		{
			ColorTransformHelper.applyColorElement(shapeStyle.getFontColor(), childElementsData.getFontRef().getColor());
			shapeStyle.setFontCollectionIndex(childElementsData.getFontRef().getIndex());
		}
	}

	public static void captureStyleReferences(IShapeStyle shapeStyle, ChildElementsData.AddChildElementDelegate childElementFactory) {
		if (shapeStyle == null)
			return;

		// Results go only into the object the factory returns, and nothing is returned to the
		// caller.
		ChildElementsData childElementsData = childElementFactory.create();

		ColorTransformHelper.writeColorTransforms(shapeStyle.getLineColor(), childElementsData.getLineRef().getColorReference());
		childElementsData.getLineRef().setIndex((int) (shapeStyle.getLineStyleIndex() & 0xffff));

		ColorTransformHelper.writeColorTransforms(shapeStyle.getFillColor(), childElementsData.getFillRef().getColorReference());
		// Masking with 0xffffffffL widens the fill index to a long as an unsigned value, so an
		// index of -1 becomes 4294967295.
		childElementsData.getFillRef().setIndex(shapeStyle.getFillStyleIndex() & 0xffffffffL);

		ColorTransformHelper.writeColorTransforms(shapeStyle.getEffectColor(), childElementsData.getEffectRef().getColorReference());
		childElementsData.getEffectRef().setIndex(shapeStyle.getEffectStyleIndex());

		ColorTransformHelper.writeColorTransforms(shapeStyle.getFontColor(), childElementsData.getFontRef().getColorReference());
		childElementsData.getFontRef().setIndex(shapeStyle.getFontCollectionIndex());
	}

}
