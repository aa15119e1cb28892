/*
 * Converts a FillFormatHolder to and from either a "fill" element (inline fill properties, type 1)
 * or a "fillRef" element (theme fill style index plus color, type 2). readFill picks the type by
 * element name and loads the matching part of the holder. writeFill uses the stored type to create
 * the matching element through the factory and saves into it.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ColorElement3;
import com.aspose.slides.internal.odf.FillProperties2;
import com.aspose.slides.internal.odf.NamedElement2;

class FillFormatSerializer {
	public static void readFill(FillFormatHolder fill, NamedElement2 fillElement,
			ResourceRegistry resources) {
		// Unlike the line and effect readers, this does not reset the holder, so reading a "fill"
		// element keeps any earlier theme index and color.
		if (fillElement == null)
			return;

		if ("fill".equals(fillElement.getName())) {
			fill.setFillType((byte) 1);

			FillProperties2 fillProperties = (FillProperties2) fillElement.getValue();
			ShapeFillLoader.load(fill.getFillFormat(), fillProperties.getFillChoice(),
					resources);
		}
		else if ("fillRef".equals(fillElement.getName())) {
			fill.setFillType((byte) 2);

			ColorElement3 colorData = (ColorElement3) fillElement.getValue();

			ColorTransformHelper.applyColorElement(fill.getColorFormat(), colorData.getColorChoice());
			fill.setThemeIndex(colorData.getIndex());
		}
		else
			throw new com.aspose.slides.exceptions.Exception();
	}

	public static void writeFill(FillFormatHolder fill, NamedElement2.ElementFactory elementFactory,
			ConnectorWriteArgs context) {
		// Type 0 creates no element at all.
		switch (fill.getFillType()) {
			case 1:
				{
			FillProperties2 fillData = (FillProperties2) elementFactory.create("fill")
					.getValue();
			ShapeFillLoader.save(fill.getFillFormat(), fillData.getFillFactory(), context);

			break;
				}
			case 2:
				ColorElement3 colorData = (ColorElement3) elementFactory.create("fillRef")
						.getValue();
				ColorTransformHelper.writeColorTransforms(fill.getColorFormat(), colorData.getColorFactory());
				colorData.setIndex(fill.getThemeIndex());

				break;
		}
	}
}
