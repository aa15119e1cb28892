/*
 * Converts between the lower-limit markup element and the MathLimit model in both directions. The
 * base and limit sub-elements are mapped through the element factory, and control-character
 * properties are carried across.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.LimLowElementData;
import com.aspose.slides.internal.odf.LimLowPrElementData;

class MathLimitConverter
{
	public static MathLimit toMathLimit(LimLowElementData limLowElement, ResourceRegistry resourceRegistry)
	{
		MathLimit mathLimit = new MathLimit(
			MathElementFactory.createElement(limLowElement.getEElement(), resourceRegistry),
			MathElementFactory.createElement(limLowElement.getLimElement(), resourceRegistry),
			false);
		// The properties block is optional in the markup; without it, the limit keeps the
		// properties it was constructed with.
		if (limLowElement.getLimLowPr() != null)
		{
			ControlCharacterSetter.readProperties(mathLimit.getControlCharacterProperties(), limLowElement.getLimLowPr().getCtrlPr(), resourceRegistry);
		}

		return mathLimit;
	}

	public static LimLowElementData fromMathLimit(MathLimit mathLimit, MathExportContext context)
	{
		LimLowElementData limLowElement = new LimLowElementData();
		MathElementFactory.fillElement(limLowElement.getEElement(), mathLimit.getBase(), context);
		MathElementFactory.fillElement(limLowElement.getLimElement(), mathLimit.getLimit(), context);
		// The properties block is written only when there is something to put in it, so an empty
		// property set round-trips as an absent block.
		if (!mathLimit.getControlCharacterProperties().isEmpty())
		{
			LimLowPrElementData limLowPrElement = limLowElement.getAddLimLowPr().create();
			ControlCharacterSetter.writeProperties(mathLimit.getControlCharacterProperties(), limLowPrElement.getAddCtrlPr(), context);
		}
		return limLowElement;
	}
}
