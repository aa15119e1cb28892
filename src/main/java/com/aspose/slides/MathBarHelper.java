/*
 * Converts between markup bar elements and MathBar objects. createMathBar builds the base element
 * and reads the optional position and control-character properties into a new bar.
 * updateElementData writes a bar's position, control properties and base back into a bar element.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;

class MathBarHelper
{
	public static MathBar createMathBar(com.aspose.slides.internal.odf.BarElement elementData, ResourceRegistry context)
	{
		if (elementData == null)
		{
			throw new ArgumentNullException("elementData");
		}

		IMathElement element = MathElementFactory.create(elementData.getElement(), context);

		MathBar bar = new MathBar(element);
		// Properties are optional; without them, or without a pos value, the bar keeps the
		// position MathBar was built with.
		if (elementData.getProperties() != null)
		{
			if (elementData.getProperties().getPos() != null)
			{
				bar.setPosition(MathPositionConverter.toPosition(elementData.getProperties().getPos().getValue()));
			}

			ControlCharacterSetter.apply(bar.props, elementData.getProperties().getCtrlPr(), context);
		}

		return bar;
	}

	public static void updateElementData(MathBar domObject, com.aspose.slides.internal.odf.BarElement elementData, ExportContext context)
	{
		if (domObject == null)
		{
			throw new ArgumentNullException("domObject");
		}

		if (elementData == null)
		{
			throw new ArgumentNullException("elementData");
		}

		// On export a position element is written every time, whether or not one was read on
		// import.
		com.aspose.slides.internal.odf.BarProperties mbarPr = new com.aspose.slides.internal.odf.BarProperties();
		com.aspose.slides.internal.odf.RequiredShortValElement pos = new com.aspose.slides.internal.odf.RequiredShortValElement();
		pos.setValue(MathPositionConverter.toValue(domObject.getPosition()));
		mbarPr.getPosSetter().addChild(pos);

		ControlCharacterSetter.write(domObject.props, mbarPr.getCtrlPrAdder(), context);

		// The properties child is added before the base element is written into the element.
		elementData.getChildren().addChild(mbarPr);
		MathElementFactory.write(elementData.getElement(), domObject.getBase(), context);
	}
}
