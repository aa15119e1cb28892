/*
 * Color property for text-emphasis-color with currentColor as its initial value. resolveValue has
 * two paths. Ordinary colors go through CssColorParser.resolveValue with the given subIndex. The
 * other case asks the resolver for the computed value at the COLOR property index, passing this
 * property's name.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.CssColorParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css7.CssDeclarations;

/**
 * Color property, inherited; both currentColor and a missing value take the element's computed
 * color.
 */
public class TextEmphasisColorProperty extends CssColorParser {
	@Override
	public String getName() {
		return "text-emphasis-color";
	}

	@Override
	public CssPropertyId getType() {
		return CssPropertyId.TEXT_EMPHASIS_COLOR;
	}

	@Override
	public boolean isInherited() {
		return true;
	}

	@Override
	public CssValue getInitialValue() {
		return CssKeywords.CURRENT_COLOR;
	}

	@Override
	public CssValue resolveValue(Node2 element, StyleResolver resolver, String name, CssDeclarations declarations, CssValue value, int subIndex) {
		// CURRENT_COLOR is tested by identity, so only the shared constant object takes the color
		// lookup.
		if (value != null && CssKeywords.CURRENT_COLOR != value) {
			return super.resolveValue(element, resolver, name, declarations, value, subIndex);
		} else {
			return resolver.computeValue(element, name, resolver.getIndexOfProperty(CssPropertyId.COLOR));
		}
	}
}
