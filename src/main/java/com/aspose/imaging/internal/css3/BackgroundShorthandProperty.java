/*
 * Expands the background shorthand into five longhands: attachment, color, image, position and
 * repeat. applyProperty fetches each longhand's keyword map from the resolver, walks the unlinked
 * token list, and sorts each token into a per-longhand list by its type, or, for identifiers, by
 * which map contains it. The lists are then applied through setPropertyList in a fixed order, with
 * color defaulting to initial when no token went to it.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.GradientParser;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css4.ShorthandParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css6.IPropertyBuilder;
import com.aspose.imaging.internal.syntax.TokenUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/// <summary>
/// The 'background' CSS property.
/// </summary>
public class BackgroundShorthandProperty
	extends ShorthandParser
{
	@Override
	public String getName() {
		return "background";
	}
	
	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.BACKGROUND;
	}
	
	@Override
	public boolean isInherited()
	{
		return false;
	}
	
	@Override
	public void applyProperty(StyleResolver context, IPropertyBuilder style, CssToken token, boolean important)
	{
		// The maps come from the entries registered in the resolver, so adding a keyword to a
		// longhand's map also makes the shorthand accept it.
		final NamedDictionary attK = ((IdentifierParser)context.getEntryOf(CssPropertyId.BACKGROUND_ATTACHMENT)).getValueMap();
		final NamedDictionary clrK = ((IdentifierParser)context.getEntryOf(CssPropertyId.BACKGROUND_COLOR)).getValueMap();
		final NamedDictionary imgK = ((GradientParser)context.getEntryOf(CssPropertyId.BACKGROUND_IMAGE)).getValueMap();
		final NamedDictionary posK = ((NumericKeywordParser)context.getEntryOf(CssPropertyId.BACKGROUND_POSITION)).getValueMap();
		final NamedDictionary repK = ((IdentifierParser)context.getEntryOf(CssPropertyId.BACKGROUND_REPEAT)).getValueMap();
		
		final List attL = new List();
		final List clrL = new List();
		final List imgL = new List();
		final List posL = new List();
		final List repL = new List();
		final Iterator iterator = TokenUtils.unlinkAll(token).iterator();
		while (iterator.hasNext())
		{
			final CssToken key = (CssToken)iterator.next();
			switch (key.getType())
			{
				// Tokens of this type are dropped without reaching any list.
				case 4:
					continue;
				
				case 35:
				{
					// identifiers are assigned to the first sub-property that knows them
					final String k = StringUtils2.toLower(key.getText());
					// The text was lowercased before lookup, so matching ignores case; the checks
					// run attachment, color, image, position, then repeat.
					if (attK.get(k) != null)
					{
						attL.addItem(key);
					}
					else if (clrK.get(k) != null)
					{
						clrL.addItem(key);
					}
					else if (imgK.get(k) != null)
					{
						imgL.addItem(key);
					}
					else if (posK.get(k) != null)
					{
						posL.addItem(key);
					}
					else if (repK.get(k) != null)
					{
						repL.addItem(key);
					}
					else if ("auto".equals(k))
					{
						// auto is discarded only when none of the five maps lists it.
						continue;
					}
					else
					{
						// An unknown identifier aborts the whole declaration before any longhand
						// is set.
						throw invalidCode(key.getType());
					}
					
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
					posL.addItem(key);
					break;
				
				case 24:
				case 41:
					imgL.addItem(key);
					break;
				
				case 27:
					clrL.addItem(key);
					break;
				
				case 12:
					// this token type goes to every sub-property
					attL.addItem(key);
					clrL.addItem(key);
					imgL.addItem(key);
					posL.addItem(key);
					repL.addItem(key);
					break;
				
				default:
					// Unlisted token types also abort the declaration before anything is applied.
					throw invalidCode(key.getType());
			}
		}
		
		// Only color gets a default here; the other lists go to setPropertyList even when empty.
		if (clrL.size() == 0)
		{
			clrL.addItem(TokenUtils.createIdentifier(null, "initial"));
		}
		
		setPropertyList(style, "background-attachment", attL, important);
		setPropertyList(style, "background-color", clrL, important);
		setPropertyList(style, "background-image", imgL, important);
		setPropertyList(style, "background-position", posL, important);
		setPropertyList(style, "background-repeat", repL, important);
	}
}
