/*
 * Expands the border-image shorthand into source, slice, width, outset and repeat longhands.
 * applyProperty reads the keyword maps of four registered longhand parsers from the resolver. It
 * then walks the unlinked tokens once, placing each by its type, its keyword match or its
 * position. Unlike border-bottom, it throws invalidCode for any token it cannot place, and it
 * passes all five lists to setPropertyList without filling empty ones.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css4.ShorthandParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css6.CssTokenUtils;
import com.aspose.imaging.internal.css6.IPropertyBuilder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.List;

public class BorderImageProperty extends ShorthandParser
{

	@Override
	public String getName()
	{
		return "border-image"; //$NON-NLS-1$
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.BORDER_IMAGE;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public void applyProperty(StyleResolver resolver, IPropertyBuilder builder, CssToken token, boolean important)
	{
		final NamedDictionary<CssValue> images = ((IdentifierParser) resolver.getEntryOf(CssPropertyId.BORDER_IMAGE_SOURCE)).getValueMap();
		final NamedDictionary<CssValue> slices = ((NumericKeywordParser) resolver.getEntryOf(CssPropertyId.BORDER_IMAGE_SLICE)).getValueMap();
		final NamedDictionary<CssValue> widths = ((NumericKeywordParser) resolver.getEntryOf(CssPropertyId.BORDER_IMAGE_WIDTH)).getValueMap();
		final NamedDictionary<CssValue> repeats = ((IdentifierParser) resolver.getEntryOf(CssPropertyId.BORDER_IMAGE_REPEAT)).getValueMap();

		final List<CssToken> sources = new List<CssToken>();
		final List<CssToken> slices2 = new List<CssToken>();
		final List<CssToken> widths2 = new List<CssToken>();
		final List<CssToken> outsets = new List<CssToken>();
		final List<CssToken> repeats2 = new List<CssToken>();
		IGenericEnumerator<CssToken> enumerator = CssTokenUtils.unlinkAll(token).iterator();

		// Position of the token; numbers are assigned to slice, width or outset by position.
		int index = 1;
		while (enumerator.hasNext())
		{
			CssToken k = enumerator.next();
			switch (k.getTokenType())
			{
				// A type 4 token must be followed by a token of type 13 to 23, which is taken as a
				// width. A missing or different next token throws. The pair advances index only
				// once.
				case 4:
				{
					if (!enumerator.hasNext())
					{
						throw invalidCode(k.getTokenType());
					}
					k = enumerator.next();
					switch (k.getTokenType())
					{
						case 13:
						case 14:
						case 15:
						case 16:
						case 17:
						case 18:
						case 19:
						case 20:
						case 21:
						case 22:
						case 23:
							widths2.addItem(k);
							break;
						default:
							throw invalidCode(k.getTokenType());
					}
					break;
				}
				// A type 12 token goes into all five lists.
				case 12:
				{
					sources.addItem(k);
					slices2.addItem(k);
					widths2.addItem(k);
					outsets.addItem(k);
					repeats2.addItem(k);
					break;
				}
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
				case 22:
				case 23:
					// Numbers are placed by position: the second token goes to slice, the third to
					// width and the fourth to outset. For a source followed by 30, 10 and 5, the
					// three numbers land in slice, width and outset. A number at position 1, or at
					// position 5 onward, is dropped without error.
					if (index == 2)
					{
						slices2.addItem(k);
					}
					else if (index == 3)
					{
						widths2.addItem(k);
					}
					else if (index == 4)
					{
						outsets.addItem(k);
					}
					break;
				case 24:
				case 27:
					sources.addItem(k);
					break;
				case 35:
				{
					String name = StringUtils2.normalize(k.getText());
					// The else-if chain places a keyword only in the first map that holds it,
					// checked in source, slice, width, repeat order. No map is consulted for
					// outsets.
					if (images.get(name) != null)
					{
						sources.addItem(k);
					}
					else if (slices.get(name) != null)
					{
						slices2.addItem(k);
					}
					else if (widths.get(name) != null)
					{
						widths2.addItem(k);
					}
					else if (repeats.get(name) != null)
					{
						repeats2.addItem(k);
					}
					else
					{
						throw invalidCode(k.getTokenType());
					}
					break;
				}
				default:
					throw invalidCode(k.getTokenType());
			}
			// Incremented after every accepted token, keywords and sources included, so their
			// presence shifts which role a later number gets.
			index++;
		}

		setPropertyList(builder, "border-image-source", sources, important);//$NON-NLS-1$
		setPropertyList(builder, "border-image-slice", slices2, important);//$NON-NLS-1$
		setPropertyList(builder, "border-image-width", widths2, important);//$NON-NLS-1$
		setPropertyList(builder, "border-image-outset", outsets, important);//$NON-NLS-1$
		setPropertyList(builder, "border-image-repeat", repeats2, important);//$NON-NLS-1$
	}
}
