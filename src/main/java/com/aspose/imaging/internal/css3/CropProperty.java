/*
 * Parses the value of the crop property from one token, choosing the path by token kind. Kind 12
 * yields the null keyword value, kind 38 yields a CssRect, and a kind 41 token whose text matches
 * "inset-rect(" yields a CssInsetRect. A kind 35 identifier is accepted only when it matches auto.
 * Both rect paths walk the same chain: the first argument, then alternating separator and operand
 * tokens reached through getNext, with each operand read by parseOperand. A missing operand, a
 * missing or wrongly kinded separator, or a trailing token raises the unsupported-value error for
 * "rect".
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css4.NumericParser;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssInsetRect;
import com.aspose.imaging.internal.css7.CssRect;
import com.aspose.imaging.internal.values.CssValue;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.values.keywords.CssKeywords;

public class CropProperty extends NumericParser {
    @Override
    public String getName() {
        return "crop";
    }

    @Override
    public CssPropertyId getType() {
        return CssPropertyId.CROP;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValue getInitialValue() {
        return CssKeywords.AUTO;
    }

    @Override
    public CssValue parseValue(CssToken token, StyleResolver resolver) {
        // Any token kind without a case here falls through to the invalid-token error at the end
        // of the method.
        switch (token.getKind()) {
            case 12:
                return CssKeywords.NULL_VALUE;
            case 38:
                // four operands, each pair separated by a token of kind 0
                CssToken topToken = token.getFirstArgument();
                // A rect with no arguments is rejected before any operand is parsed.
                if (topToken == null)
                    throw unsupportedValue("rect");

                // Operands are read in the order top, right, bottom, left, so arguments "a, b, c,
                // d" end up as CssRect(a, b, c, d).
                PrimitiveValue top = parseOperand(topToken, resolver);
                CssToken sep1 = topToken.getNext();
                // When the token after an operand is absent or is not of kind 0, the nested ifs
                // are skipped and control reaches the throw after them, so a rect with only two or
                // three operands fails there.
                if (sep1 != null && sep1.getKind() == 0) {
                    CssToken rightToken = sep1.getNext();
                    if (rightToken == null)
                        throw unsupportedValue("rect");

                    PrimitiveValue right = parseOperand(rightToken, resolver);
                    CssToken sep2 = rightToken.getNext();
                    if (sep2 != null && sep2.getKind() == 0) {
                        CssToken bottomToken = sep2.getNext();
                        if (bottomToken == null)
                            throw unsupportedValue("rect");

                        PrimitiveValue bottom = parseOperand(bottomToken, resolver);
                        CssToken sep3 = bottomToken.getNext();
                        if (sep3 != null && sep3.getKind() == 0) {
                            CssToken leftToken = sep3.getNext();
                            if (leftToken == null)
                                throw unsupportedValue("rect");

                            PrimitiveValue left = parseOperand(leftToken, resolver);
                            // A token after the fourth operand makes the rect invalid, so five
                            // operands are rejected.
                            if (leftToken.getNext() != null)
                                throw unsupportedValue("rect");

                            return new CssRect(top, right, bottom, left);
                        }
                    }
                }
                // Reached only when a separator is missing or has the wrong kind.
                throw unsupportedValue("rect");
            case 41:
                // Only a kind 41 token whose text equals "inset-rect(" under option 3 of
                // StringUtils2.equals takes this path; any other kind 41 token ends in the
                // invalid-token error below.
                if (StringUtils2.equals(token.getText(), "inset-rect(", (short) 3)) {
                    CssToken rectToken = token.getFirstArgument();
                    if (rectToken == null)
                        throw unsupportedValue("rect");

                    // Same four-operand walk as the kind 38 case, with the same failures, but the
                    // result is a CssInsetRect.
                    PrimitiveValue top1 = parseOperand(rectToken, resolver);
                    CssToken rectsep1 = rectToken.getNext();
                    if (rectsep1 != null && rectsep1.getKind() == 0) {
                        CssToken rectRightToken = rectsep1.getNext();
                        if (rectRightToken == null)
                            throw unsupportedValue("rect");

                        PrimitiveValue right1 = parseOperand(rectRightToken, resolver);
                        CssToken rectsep2 = rectRightToken.getNext();
                        if (rectsep2 != null && rectsep2.getKind() == 0) {
                            CssToken bottomToken = rectsep2.getNext();
                            if (bottomToken == null)
                                throw unsupportedValue("rect");

                            PrimitiveValue bottom1 = parseOperand(bottomToken, resolver);
                            CssToken rectsep3 = bottomToken.getNext();
                            if (rectsep3 != null && rectsep3.getKind() == 0) {
                                CssToken leftToken = rectsep3.getNext();
                                if (leftToken == null)
                                    throw unsupportedValue("rect");

                                PrimitiveValue left1 = parseOperand(leftToken, resolver);
                                if (leftToken.getNext() != null)
                                    throw unsupportedValue("rect");

                                return new CssInsetRect(top1, right1, bottom1, left1);
                            }
                        }
                    }
                    throw unsupportedValue("rect");
                }
                throw invalidToken(token);
            case 35:
                // Identifiers other than auto are reported through invalidValue with the token's
                // own value.
                if (StringUtils2.equals(token.getValue(), CssKeywords.AUTO.getName(), (short) 3))
                    return CssKeywords.AUTO;
                throw invalidValue(token.getValue());
        }
        throw invalidToken(token);
    }

    /**
     * Parses one rect operand for both rect forms. An identifier must be auto; any other token
     * goes to NumericParser.parseValue, and the result is cast to PrimitiveValue.
     */
    PrimitiveValue parseOperand(CssToken token, StyleResolver resolver) {
        if (token.getKind() == 35) {
            if (StringUtils2.equals(token.getValue(), CssKeywords.AUTO.getName(), (short) 3))
                return CssKeywords.AUTO;
            throw invalidValue(token.getValue());
        }

        // The cast means a non-primitive result from the inherited parser throws
        // ClassCastException here and is not reported as a CSS error.
        return (PrimitiveValue) super.parseValue(token, resolver);
    }

}
