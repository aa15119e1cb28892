/*
 * Applies counter-style descriptors to a CounterStyleRule, one name and one token chain per call.
 * The lower-cased name is matched against a fixed table, and its position selects the branch. Each
 * branch checks the token's unit type and writes one setting on the rule. Unknown names are
 * reported through the options reached from the rule's stylesheet instead of being thrown.
 */
package com.aspose.imaging.internal.css6;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.core.CssConstants;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.core.PropertyValue;
import com.aspose.imaging.internal.css2.CounterStyleRule;
import com.aspose.imaging.internal.enums.StringIndexMap;

class PropertyValueApplier implements IPropertyBuilder {
	private final CounterStyleRule builder;

	/**
	 * Maps keyword text to keyword values; both the type and the fallback descriptor look their
	 * value up here.
	 */
	private static final NamedDictionary<PropertyValue> counterStyles;
	private static final StringIndexMap propertyNames;

	static {
		counterStyles = new NamedDictionary<PropertyValue>();
		counterStyles.put("repeating", CssConstants.CssKeywords.REPEATING);
		counterStyles.put("numeric", CssConstants.CssKeywords.NUMERIC);
		counterStyles.put("alphabetic", CssConstants.CssKeywords.ALPHABETIC);
		counterStyles.put("symbolic", CssConstants.CssKeywords.SYMBOLIC);
		counterStyles.put("additive", CssConstants.CssKeywords.ADDITIVE);
		counterStyles.put("non-repeating", CssConstants.CssKeywords.NON_REPEATING);

		// The order here fixes the indexes used by applyProperty's switch: 0 is type and 4 is
		// fallback.
		propertyNames = new StringIndexMap("type", "suffix", "prefix", "glyphs", "fallback");
	}

	public PropertyValueApplier(CounterStyleRule builder) {
		this.builder = builder;
	}

	@Override
	public void applyProperty(String propertyName, CssToken value, boolean important) {
		CssToken current;

		switch (propertyNames.indexOf(StringUtils.toLowerInvariant(propertyName))) {
			case 0:
				// type takes an identifier whose text must be in counterStyles; the primitive
				// value of that keyword is stored.
				if (value.getUnitType() != CssValue.IDENTIFIER) {
					throw CssErrors.unsupportedLexicalUnit(value.getUnitType());
				}
				PropertyValue result = counterStyles.get(value.getStringValue());
				if (result == null) {
					throw CssErrors.invalidIdentifier(value.getStringValue());
				}
				builder.setType(((PrimitiveValue) result).getValue());
				break;
			case 1:
				if (value.getUnitType() != CssValue.STRING) {
					throw CssErrors.unsupportedLexicalUnit(value.getUnitType());
				}
				builder.setSuffix(value.getStringValue());
				break;
			case 2:
				if (value.getUnitType() != CssValue.STRING) {
					throw CssErrors.unsupportedLexicalUnit(value.getUnitType());
				}
				builder.setPrefix(value.getStringValue());
				break;
			case 3:
				current = value;
				// Every token in the chain must be a string. Glyphs added before a non-string
				// token stay in the list when the error is thrown.
				do {
					if (current.getUnitType() != CssValue.STRING) {
						throw CssErrors.unsupportedLexicalUnit(current.getUnitType());
					}
					builder.getGlyphList().addItem(current.getStringValue());
					current = current.getNext();
				} while (current != null);
				break;
			case 4:
				// fallback must be a string token, yet its text is still resolved through
				// counterStyles, so only those keyword texts are accepted.
				if (value.getUnitType() != CssValue.STRING) {
					throw CssErrors.unsupportedLexicalUnit(value.getUnitType());
				}
				PropertyValue resultName = counterStyles.get(value.getStringValue());
				if (resultName == null) {
					throw CssErrors.invalidIdentifier(value.getStringValue());
				}
				builder.setFallback(((PrimitiveValue) resultName).getValue());
				break;
			default:
				// Unknown names are reported, and the call returns without changing the rule.
				builder.getParentStyleSheet().getResolver().getOptions().reportError(new CssException(
						StringUtils.toString("Invalid property name '{0}'.", new Object[]{propertyName})));
				break;
		}
	}
}
