/*
 * Routes each parsed CSS declaration to a target that stores values by property index. The
 * constructor picks that target once: a node-bound target wrapping a new StyleDeclaration when a
 * node is given, otherwise a plain style-declaration target. applyProperty lowercases the name and
 * looks up its index in the document's property table. It then either converts the value and
 * stores it on the target, or hands shorthand properties to their converter along with this
 * handler. Unknown names are reported to the document's error handler rather than thrown.
 */
package com.aspose.slides.internal.css.parser;

import com.aspose.slides.internal.cssconverters.CssValueConverter;
import com.aspose.slides.internal.cssconverters.ShorthandConverter;
import com.aspose.slides.internal.cssdom.CssValue;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.cssmodel.DeclarationTarget;
import com.aspose.slides.internal.cssmodel.NodeDeclarationTarget;
import com.aspose.slides.internal.cssmodel.StyleDeclarationTarget;
import com.aspose.slides.internal.cssvalue.StyleDeclaration;
import com.aspose.slides.internal.dom.NodeWrapper;
import com.aspose.slides.internal.helpers.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

public class CssDeclarationHandler implements CssHandler
{
    private DeclarationTarget handler;
    private CssDocument parser;

    /**
     * A null delegateTo selects StyleDeclarationTarget; otherwise declarations are applied through
     * the given node.
     */
    public CssDeclarationHandler(CssDocument parser, NodeWrapper delegateTo)
    {
        this.parser = parser;
            
        if (delegateTo != null) {
            this.handler = new NodeDeclarationTarget(new StyleDeclaration(parser), delegateTo, parser); 
        }
        else 
            this.handler = new StyleDeclarationTarget(parser);
    } 

    public final DeclarationTarget getHandler() {
        return handler;
    }

    // Apply a declaration directive.
    public final void applyProperty(String name, CssNode val, boolean important) {
         
    	// Lookup is case-insensitive because the name is lowercased invariantly first; -1 means
    	// the document knows no such property.
    	int index = parser.indexOfProperty(StringUtil.toLowerInvariant(name));
            
    	if (index != -1) {
            CssValueConverter converter = parser.getConverter(index);
            if (!parser.isShorthand(index)) {
                // The converter receives the whole term chain starting at val, but a result whose
                // value type is not 2 must come from exactly one term, so any second term after
                // such a value throws an invalid-value error.
                CssValue value = converter.convert(val, parser);
                        
                // only values of type 2 may span more than one term
                if (value.getValueType() != 2 && val.getNext() != null)
                {   
                    throw CssErrors.invalidPropertyValue(name);
                }    

                handler.setProperty(index, value, important);
            }
            else {
                // castOrNull yields null for a converter that is not a ShorthandConverter, so each
                // property flagged as shorthand needs one; expand receives this handler and the
                // important flag.
                TypeChecks.castOrNull(converter, ShorthandConverter.class).expand(parser, this, val, important);
            }
        }
        else {
        	// An unknown name is reported here instead of thrown, and nothing is stored.
        	parser.getErrorHandler().reportError(new CssParseException(
                    StringUtil.format("Invalid property name '{0}'.", name)));
        }
    }
}
