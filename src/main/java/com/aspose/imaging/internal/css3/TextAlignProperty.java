/*
 * Handles text-align in three parts. The keyword table maps middle onto the same constant as
 * center. parseValue turns IGNORED_ALIGN into the initial LEFT. resolveValue adjusts the value
 * from the parent's alignment settings and the element's computed direction.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssDeclarations;
import com.aspose.imaging.internal.css7.CssWrapper;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.xmldom.DomElement2;

public class TextAlignProperty extends IdentifierParser {
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	@Override
	public String getName() {
		return "text-align";
	}

	@Override
	public CssPropertyId getType() {
		return CssPropertyId.TEXT_ALIGN;
	}

	@Override
	public boolean isInherited() {
		return true;
	}

	@Override
	public CssValue getInitialValue() {
		return CssKeywords.LEFT;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap() {
		return keywords;
	}

	@Override
	public CssValue resolveValue(Node2 element, StyleResolver resolver, String name, CssDeclarations declarations, CssValue value, int propId) {
		// Only when isFlagFour holds for this property: the parent's declarations must carry
		// ALIGN_MODE CENTERED_MODE and TEXT_ALIGN CENTER, and this element must have neither TOP
		// nor BOTTOM. Then the value becomes LEFT, and TOP and BOTTOM are written as AUTO into
		// this element's own declarations.
		if (declarations.isFlagFour(propId)) {
			// Centered parent in this alignment mode: align left and set top and bottom to auto when both are unset
			Node2 parent = StyleResolver.getParentNode((DomElement2) element);
			if (parent != null) {
				CssDeclarations parentDecl = parent.getDeclarations(null);
				if (parentDecl != null
						&& parentDecl.getValue(resolver.getIndexOfProperty(CssPropertyId.ALIGN_MODE)) == CssKeywords.CENTERED_MODE
						&& parentDecl.getValue(resolver.getIndexOfProperty(CssPropertyId.TEXT_ALIGN)) == CssKeywords.CENTER) {
					int indexTop = resolver.getIndexOfProperty(CssPropertyId.TOP);
					int indexBottom = resolver.getIndexOfProperty(CssPropertyId.BOTTOM);
					if (declarations.getValue(indexTop) == null && declarations.getValue(indexBottom) == null) {
						value = CssKeywords.LEFT;
						declarations.setValue(indexTop, CssKeywords.AUTO);
						declarations.setValue(indexBottom, CssKeywords.AUTO);
					}
				}
			}
		}

		// Entered for a null value, a CssWrapper, or whenever isFlagFour holds; a plain keyword
		// without the flag skips to the final return unchanged.
		if (value == null || ValueConverter.isInstance2(value, CssWrapper.class) || declarations.isFlagFour(propId)) {
			Object dir = resolver.computeValue(element, name, resolver.getIndexOfProperty(CssPropertyId.DIRECTION));

			// Outside rtl, a flagged non-null value is kept and anything else becomes LEFT. Under
			// rtl only LEFT and RIGHT are swapped, compared by identity. For example, a flagged
			// RIGHT under rtl returns LEFT, while a null or wrapper value under rtl reaches the
			// last return as is.
			if (dir != CssKeywords.RTL) {
				return (declarations.isFlagFour(propId) && value != null) ? value : CssKeywords.LEFT;
			} else {
				// swap text align value
				if (value == CssKeywords.LEFT) {
					return CssKeywords.RIGHT;
				} else if (value == CssKeywords.RIGHT) {
					return CssKeywords.LEFT;
				}
			}
		}

		return value;
	}

	@Override
	public CssValue parseValue(CssToken token, StyleResolver resolver) {
		// This value falls back to the initial value
		CssValue rv = super.parseValue(token, resolver);
		// getInitialValue here is LEFT, so IGNORED_ALIGN parses as left; every other result passes
		// through.
		if (rv == CssKeywords.IGNORED_ALIGN) {
			return getInitialValue();
		}
		return rv;
	}

	static {
		keywords.put("left", CssKeywords.LEFT);
		keywords.put("right", CssKeywords.RIGHT);
		keywords.put("center", CssKeywords.CENTER);
		keywords.put("justify", CssKeywords.JUSTIFY);
		// Same CENTER object as center, so after parsing the two spellings cannot be told apart.
		keywords.put("middle", CssKeywords.CENTER);
	}
}
