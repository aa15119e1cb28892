/*
 * Converts a math accent between its document model and its markup element data in both
 * directions. Writing builds an accent-properties element holding the character and control
 * properties, attaches it, then appends the base expression. Reading rebuilds the base first and
 * copies the character and control properties only when a properties element is present.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.odf.AccPrElement;
import com.aspose.slides.internal.odf.Accent;
import com.aspose.slides.internal.odf.CharValueElement;

class AccentConverter {
	public static void writeAccent(MathAccent domObject, Accent accElementData,
			ConnectorWriteArgs writeArgs) {
		if (domObject == null) {
			throw new ArgumentNullException("domObject");
		}

		if (accElementData == null) {
			throw new ArgumentNullException("accElementData");
		}

		AccPrElement accPrElementData = new AccPrElement();
		CharValueElement charValElementData = new CharValueElement();
		charValElementData.setValue(domObject.getCharacter());

		accPrElementData.getSetChrDelegate()
				.add(charValElementData);
		ControlCharacterSetter.write(domObject.controlPr,
				accPrElementData.getAddCtrlPrDelegate(), writeArgs);

		accElementData.getAccPrSetter().set(accPrElementData);
		MathElementFactory.appendElementData(accElementData.getElement(),
				domObject.getBase(), writeArgs);
	}

	public static MathAccent createAccent(Accent accElementData, ResourceRegistry registry) {
		if (accElementData == null) {
			throw new ArgumentNullException("accElementData");
		}

		IMathElement baseData = MathElementFactory.toMathElement(accElementData.getElement(), registry);
		MathAccent accent = new MathAccent(baseData);

		// Without a properties element no character is set and the control properties are left
		// untouched.
		if (accElementData.getAccPr() != null) {
			if (accElementData.getAccPr().getChrParser() != null)
				accent.setCharacter(accElementData.getAccPr().getChrParser().getValue());

			ControlCharacterSetter.apply(accent.controlPr,
					accElementData.getAccPr().getCtrlPrParser(), registry);
		}

		return accent;
	}
}
