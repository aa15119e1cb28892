/*
 * Applies the descriptors of a counter-style rule to a CounterStyleRule. The descriptor name is
 * lowercased and looked up in a fixed five-entry index, and its position selects a case that
 * checks the term's type before writing onto the rule. The type and fallback descriptors resolve
 * their text through a static map from keyword text to shared keyword values, and the rule stores
 * that value's keyword. A wrong term type throws, while an unknown descriptor name is reported
 * through the error handler of the rule's stylesheet document.
 */
package com.aspose.slides.internal.css.parser;

import com.aspose.slides.internal.collections.NameMap;
import com.aspose.slides.internal.cssdom.CssKeywords;
import com.aspose.slides.internal.cssdom.CssPrimitiveValue;
import com.aspose.slides.internal.cssdom.CssValue;
import com.aspose.slides.internal.cssmodel.CounterStyleRule;
import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

class CssPropertyHandler implements CssHandler
{
    private CounterStyleRule target;
    
    /**
     * Shared by all instances and filled once by the static block; text not listed maps to null,
     * which each caller checks.
     */
    private static NameMap<CssValue> keywordMap = new NameMap<CssValue>();

	static 
    {
        keywordMap.put("repeating", CssKeywords.Values.repeating);
        keywordMap.put("numeric", CssKeywords.Values.numeric);
        keywordMap.put("alphabetic", CssKeywords.Values.alphabetic);
        keywordMap.put("symbolic", CssKeywords.Values.symbolic);
        keywordMap.put("additive", CssKeywords.Values.additive);
        keywordMap.put("non-repeating", CssKeywords.Values.nonRepeating);
    }

    public CssPropertyHandler(CounterStyleRule delegateTo) 
    {
        target = delegateTo;
    }

    /**
     * Order matters: a name's position here is the case number in applyProperty, so "glyphs" is 3
     * and an unlisted name is -1.
     */
    private static final NameIndex counterDescriptors = new NameIndex(
    		"type",
    		"suffix",
    		"prefix",
    		"glyphs",
    		"fallback");

    // Apply a property directive.

    public final void applyProperty(String name, CssNode term, boolean important)
    {
    	int index = counterDescriptors.indexOf(StringUtil.toLowerInvariant(name));
    	
    	CssValue val = null;
        
        switch (index)
        {
            // type needs a term of type 35 whose text is a key of keywordMap, e.g. "numeric"
            // resolves to CssKeywords.Values.numeric; other text throws an invalid-identifier
            // error.
            case 0:
                // type
                if (term.getType() != 35)
                {
                    throw CssErrors.unsupportedUnit(term.getType());
                }

                // resolve identifier into keyword
                val = keywordMap.get(term.getString());
                if (val == null)
                {
                    throw CssErrors.invalidIdentifier(term.getString());
                }

                // The cast relies on every keywordMap entry being a CssPrimitiveValue, which holds
                // for the six entries put in the static block.
                target.setType(((CssPrimitiveValue) val).getKeyword());
                break;

            case 1:
                // suffix
                if (term.getType() != 36)
                {
                    throw CssErrors.unsupportedUnit(term.getType());
                }
                target.setSuffix(term.getString());
                break;

            case 2:
                // prefix
                if (term.getType() != 36)
                {
                    throw CssErrors.unsupportedUnit(term.getType());
                }
                target.setPrefix(term.getString());
                break;

            // Walks the whole term chain, appending each string in order; a non-string term
            // throws, but glyphs appended before it stay on the rule.
            case 3:
                do
                {
                    // glyphs
                    if (term.getType() != 36)
                    {
                        throw CssErrors.unsupportedUnit(term.getType());
                    }

                    target.getGlyphs().addItem(term.getString());
                    term = term.getNext();
                } while (term != null);

                break;

            // fallback takes a string term (type 36) rather than the type-35 term that the type
            // descriptor requires, and looks its text up in the same keyword map.
            case 4:
                // fallback
                if (term.getType() != 36)
                {
                    throw CssErrors.unsupportedUnit(term.getType());
                }
                else
                {
                    // A string that is not in the keyword map leaves the fallback unchanged.
                    val = keywordMap.get(term.getString());
                    if (val != null)
                    {
                        target.setFallback(((CssPrimitiveValue) val).getKeyword());
                    }
                }
                break;

            // An unknown name gives index -1 and ends up here; it is reported and nothing on the
            // rule changes.
            default:
                {
                    target.getParentStyleSheet().getDocument().getErrorHandler().reportError(new CssParseException(StringUtil.format("Invalid property name '{0}'.", name)));
                }
                break;
        }
    }
}
