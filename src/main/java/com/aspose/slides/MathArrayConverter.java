/*
 * Translates equation-array settings in both directions. convertFromInternal reads an
 * EqArrayPrParser into a new ParagraphProperties, and convertToInternal builds an EqArrayPrParser
 * from a MathArray for writing. Both methods are static and keep no state. Control characters are
 * handed to ControlCharacterSetter in both directions: with a ResourceRegistry when reading and
 * with ConnectorWriteArgs when writing.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.EqArrayPrParser;
import com.aspose.slides.internal.odf.MathIntValue;
import com.aspose.slides.internal.odf.RequiredByteValElement;
import com.aspose.slides.internal.odf.RequiredUIntValElement;

class MathArrayConverter
{
	/**
	 * A null parser yields null. Otherwise each optional child element is copied only when it is
	 * present.
	 */
	public static ParagraphProperties convertFromInternal(EqArrayPrParser properties, ResourceRegistry resources)
	{
		if (properties == null) return null;

		ParagraphProperties paragraphProperties = new ParagraphProperties();

		// Alignment is set only when a base justification element exists; otherwise it keeps the
		// ParagraphProperties default. This pairs with convertToInternal, which omits the element
		// when the justification is zero.
		if (properties.getBaseJc() != null)
		{
			paragraphProperties.setAlignment(MathPositionConverter.toAlignment(properties.getBaseJc().getValue()));
		}
		paragraphProperties.setRightToLeft(AlignScriptsHelper.toBoolean(properties.getMaxDist()));
		paragraphProperties.setAutoFit(AlignScriptsHelper.toBoolean(properties.getObjDist()));
		if (properties.getRSpRule() != null)
		{
			// Masking with 0xFF reads the signed byte as unsigned, so a stored byte of -1 comes
			// back as 255. This undoes the (byte) cast in convertToInternal for rules from 128 to
			// 255.
			paragraphProperties.setSpacing(properties.getRSpRule().getValue() & 0xFF);
		}
		if (properties.getRSp() != null)
		{
			paragraphProperties.setFlags(properties.getRSp().getValue());
		}
		ControlCharacterSetter.setControlCharacters(paragraphProperties.getTabStops(), properties.getCtrlPr(), resources);

		return paragraphProperties;
	}

	public static EqArrayPrParser convertToInternal(MathArray array, ConnectorWriteArgs args)
	{
		// A null or empty array yields null, so the caller gets no properties element at all
		// rather than one filled with defaults.
		if (array == null || array.isEmpty()) return null;

		EqArrayPrParser arrayPrParser = new EqArrayPrParser();

		if (array.getBaseJustification() != 0)
		{
			MathIntValue baseJc = new MathIntValue();
			baseJc.setValue(MathPositionConverter.fromAlignment(array.getBaseJustification()));
			arrayPrParser.getBaseJcSetter().add(baseJc);
		}
		// Unlike the base justification, both distribution flags, the row spacing rule and the row
		// spacing are added whatever their values, including zero and false.
		arrayPrParser.getMaxDistSetter().add(AlignScriptsHelper.fromBoolean(array.getMaximumDistribution()));
		arrayPrParser.getObjDistSetter().add(AlignScriptsHelper.fromBoolean(array.getObjectDistribution()));
		RequiredByteValElement rSpRule = new RequiredByteValElement();
		rSpRule.setValue((byte)array.getRowSpacingRule());
		arrayPrParser.getRSpRuleSetter().add(rSpRule);
		RequiredUIntValElement rSp = new RequiredUIntValElement();
		rSp.setValue(array.getRowSpacing());
		arrayPrParser.getRSpSetter().add(rSp);
		ControlCharacterSetter.writeControlCharacters(
			array.getControlCharacters(), arrayPrParser.getCtrlPrAdder(), args);

		return arrayPrParser;
	}
}
