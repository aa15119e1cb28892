/*
 * Parses the src property (id 298, not inherited) into a CssValueList by walking the node chain
 * and converting each node by its type. Type 0 becomes a keyword value, types 24 and 36 a UrlValue
 * of the node's text, and type 41 a FunctionValue. Any other type stops parsing with
 * unsupportedUnit. A null node yields an empty list, the same as the initial value.
 */
package com.aspose.slides.internal.css;

import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.cssparsers.TokenResolver;
import com.aspose.slides.internal.css.parser.CssErrors;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.css.value.CssKeywordValue;
import com.aspose.slides.internal.csstypes.FunctionArgument;
import com.aspose.slides.internal.csstypes.FunctionValue;
import com.aspose.slides.internal.csstypes.UrlValue;
import com.aspose.slides.internal.cssvalues.CssValue;
import com.aspose.slides.internal.cssvalues.CssValueList;
import com.aspose.slides.ms.System.StringExtensions;

public class SrcProperty extends TokenResolver {
    @Override
    public String getName() {
        return "src";
    }

    @Override
    public int getId() {
        return 298;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue parseValue(CssNode node, CssDocument sheet) {
        CssValueList values = new CssValueList();
        // Each pass handles one node and then follows getNext, so the result keeps the entries in
        // source order.
        while (node != null) {
            switch (node.getNodeType()) {
                case 0:
                    values.add(new CssKeywordValue(node));
                    break;
                case 24:
                case 36:
                    values.add(new UrlValue(node.getStringValue()));
                    break;
                case 41:
                    FunctionArgument argBuffer = null;
                    // Function parameters may only be nodes of type 35 or 36. Their texts are
                    // joined with single spaces, so two parameters a and b give the argument a b;
                    // any other parameter type throws.
                    if (node.getParameters() != null) {
                        String texts = StringExtensions.empty;
                        CssNode arg = node.getParameters();
                        while (arg != null) {
                            switch (arg.getNodeType()) {
                                case 35:
                                case 36:
                                    // The space goes only between texts, never before the first
                                    // one.
                                    if (texts.length() != 0)
                                        texts = StringExtensions.concat(texts, " ");
                                    texts = StringExtensions.concat(texts, arg.getStringValue());
                                    arg = arg.getNext();
                                    break;
                                default:
                                    throw CssErrors.unsupportedUnit(node.getNodeType());
                            }
                        }

                        argBuffer = new FunctionArgument(texts);
                    }

                    // the function name without its last character
                    String name = node.getFunctionName();
                    // A function without parameters gets a FunctionValue with no argument, rather
                    // than one with an empty argument.
                    if (argBuffer != null) {
                        values.add(new FunctionValue(StringExtensions.substring(name, 0, name.length() - 1), argBuffer));
                    } else {
                        values.add(new FunctionValue(StringExtensions.substring(name, 0, name.length() - 1)));
                    }
                    break;
                default:
                    throw CssErrors.unsupportedUnit(node.getNodeType());
            }

            node = node.getNext();
        }
        return values;
    }

    @Override
    public CssValue getInitialValue() {
        // A new empty list is built on each call, so callers never share the initial value.
        return new CssValueList();
    }
}
