/*
 * Applies CSS properties to a style context. Each name is looked up in the resolver's property
 * table, and its value is parsed and stored through a handler chosen at construction. Entries for
 * which isInherited reports true are passed to a ShorthandParser together with this applier.
 */
package com.aspose.imaging.internal.css6;

import com.aspose.imaging.internal.xmldom.DomNode;
import com.aspose.imaging.internal.css2.FontResolvingPage;
import com.aspose.imaging.internal.css2.ContextBase;
import com.aspose.imaging.internal.conversion.StringUtils;

class StylePropertyApplier implements IPropertyBuilder
{
    private final ContextBase handler;
    private final com.aspose.imaging.internal.css2.StyleResolver context;

    /**
     * A non-null node gets a FontResolvingPage over new CssDeclarations; a null node gets a
     * DefaultContext.
     */
    public StylePropertyApplier(com.aspose.imaging.internal.css2.StyleResolver context, DomNode node)
	{
		this.context = context;

		if (node != null)
		{
			handler = new FontResolvingPage(new com.aspose.imaging.internal.css7.CssDeclarations(context), node, context);
		}
		else
		{
			handler = new com.aspose.imaging.internal.css2.DefaultContext(context);
		}
	}

	public ContextBase getHandler()
	{
		return handler;
	}

	@Override
	public void setProperty(String name, CssToken token, boolean important)
	{
		// Names are lower-cased before lookup, so "Color" and "color" find the same entry.
		int index = context.getIndexOf(StringUtils.toLower(name));
		if (index != -1)
		{
			final com.aspose.imaging.internal.css4.ValueParser parser = context.getEntryAt(index);
			if (!context.isInherited(index))
			{
				final com.aspose.imaging.internal.core.CssValue value = parser.parseValue(token, context);
				// Only a value whose type is 2 may be followed by further tokens; any other value
				// with a trailing token throws invalidPropertyValues.
				if (value.getValueType() != 2 && token.getNext() != null)
				{
					throw CssErrors.invalidPropertyValues(name);
				}

				handler.applyPageState(index, value, important);
			}
			else
			{
				// Shorthand properties expand themselves into their individual properties
				com.aspose.imaging.internal.enums.ValueConverter.tryCast(parser, com.aspose.imaging.internal.css4.ShorthandParser.class).applyProperty(context, this, token, important);
			}
		}
		else
		{
			// Unknown names are reported to the options' error handler instead of being thrown, so
			// processing continues.
			context.getOptions().onError(new CssException(StringUtils.format("Invalid property name '{0}'.", new Object[]{name})));
		}
	}
}
