/*
 * Parses column-rule-color with the color base and overrides resolution so that, when no explicit
 * color is given or the value is currentColor, the result comes from the style resolver's lookup
 * keyed by the color property's index. The initial value is currentColor, so an unset rule color
 * takes that path.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.dom.CssConstants.CssKeywords;
import com.aspose.imaging.internal.dom.CssValue;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.css4.CssColorParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css7.CssDeclarations;

public class ColumnRuleColorProperty extends CssColorParser
{
	@Override
	public String getName()
	{
		return "column-rule-color";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.COLUMN_RULE_COLOR;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CssValue getInitialValue()
	{
		return CssKeywords.CURRENT_COLOR;
	}

	@Override
	public CssValue resolveValue(Node2 node, StyleResolver style, String propertyName, CssDeclarations declarations, CssValue inheritedValue, int specificity)
	{
		// Only a non-null value other than the shared CURRENT_COLOR object goes through normal
		// resolution; the check compares identity, so a different currentColor instance would not
		// be caught here.
		if (inheritedValue != null && (CssKeywords.CURRENT_COLOR != inheritedValue))
		{
			return super.resolveValue(node, style, propertyName, declarations, inheritedValue, specificity);
		}

		// otherwise the value follows the "color" property
		int specificity2 = style.getIndexOfProperty(CssPropertyId.COLOR);
		return style.getComputedValue(node, propertyName, specificity2);
	}
}
