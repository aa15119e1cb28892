/*
 * Parses, formats and evaluates expressions of the form an+b, such as "2n+1", "-n+3" or "5", and
 * the keywords odd and even. parse runs an NthTokenizer over the text and fills three presence
 * flags plus the integer coefficient and constant. format writes those parts back as text. matches
 * tests whether an index equals coefficient*n + constant for some non-negative integer n.
 */
package com.aspose.imaging.internal.nth;

import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tokenizer.NthTokenizer;

/**
 * Nth expression.
 */
public class NthExpression {
    /**
     * Set only when a sign or number comes before n, so a bare "n" leaves it false and matches
     * treats the coefficient as 1.
     */
    private boolean hasCoefficient;
    private boolean hasVariable;
    private boolean hasConstant;
    private int coefficient;
    private int constant;

    /**
     * Parses the specified value.
     *
     * @param value Input value.
     * @return Result of parsing of the specified value.
     */
    public static NthExpression parse(String value) {
        NthExpression result = new NthExpression();
        NthTokenizer tokenizer = new NthTokenizer(value);
        try {
            // wasSign records that a sign or a number was read, and sign holds their product:
            // "-3n" ends with sign -3, while "n" alone keeps sign 1 with wasSign false.
            boolean wasSign = false;
            int sign = 1;
            int thisTokenType = tokenizer.nextToken();
            switch (thisTokenType) {
                case NthTokenizer.PLUS: // '+'
                    wasSign = true;
                    sign = 1;
                    thisTokenType = tokenizer.nextToken();
                    break;
                case NthTokenizer.MINUS: // '-'
                    wasSign = true;
                    sign = -1;
                    thisTokenType = tokenizer.nextToken();
                    break;
                case NthTokenizer.ODD: // 'ODD'
                    // Keywords are rewritten as equivalent text and parsed again; the finally
                    // block still disposes this tokenizer on the early return.
                    return parse("2n+1");
                case NthTokenizer.EVEN: // 'EVEN'
                    return parse("2n");
                default:
                    break;
            }
            // 3 is NthTokenizer.NUMBER; the number's value multiplies any sign already read.
            if (thisTokenType == 3) {  // NUMBER
                wasSign = true;
                sign *= IntFormatter.parse(tokenizer.getToken());
                thisTokenType = tokenizer.nextToken();
            }

            // With no n, the accumulated value is the whole expression: "-4" gives constant -4.
            if (thisTokenType == NthTokenizer.END) {  // END
                result.constant = sign;
                result.hasConstant = true;
                return result;
            }

            if (thisTokenType == NthTokenizer.N) {  // N
                if (wasSign) {
                    result.coefficient = sign;
                    result.hasCoefficient = true;
                }
                result.hasVariable = true;
                thisTokenType = tokenizer.nextToken();
            }

            if (thisTokenType == NthTokenizer.END) {
                return result;
            }

            // The token after the sign is read as the constant's digits; any other token at this
            // point is ignored and the result is returned as it stands.
            if (thisTokenType == NthTokenizer.PLUS) {
                result.hasConstant = true;

                tokenizer.nextToken();

                result.constant = IntFormatter.parse(tokenizer.getToken());
            } else if (thisTokenType == NthTokenizer.MINUS) {
                result.hasConstant = true;

                tokenizer.nextToken();

                result.constant = -IntFormatter.parse(tokenizer.getToken());
            }
            return result;
        } finally {
            tokenizer.dispose();
        }
    }

    /**
     * Formats this expression.
     *
     * @return Formatted expression.
     */
    public String format() {
        TextBuilder builder = new TextBuilder();
        // For 2n+1 this yields "2N+1"; a non-negative constant gets an explicit "+", so a lone
        // constant 5 yields "+5".
        if (hasCoefficient) {
            builder.appendInt(coefficient);
        }

        if (hasVariable) {
            builder.appendChar('N');
        }
        if (hasConstant) {
            if (constant >= 0) {
                builder.append("+");
            }
            builder.appendInt(constant);
        }

        return builder.toString();
    }

    /**
     * Determine whether the specified index match to this expression.
     *
     * @param index An index to match.
     * @return <b>true</b>, when the specified index match to this expression; otherwise, <b>false</b>.
     */
    public boolean matches(int index) {
        if (!hasVariable) {
            return index == constant;
        }

        // A zero coefficient reduces the set to just the constant, and the division below is never
        // reached; with no constant nothing matches.
        if (hasCoefficient && coefficient == 0) {
            if (hasConstant)
                return index == constant;

            return false;
        }

        // Solves for n: for 2n+1, index 7 gives (7-1)/2 = 3 and matches, while index 4 gives 1.5
        // and fails; for -n+3, index 4 gives -1 and fails the range check.
        float value = (float) index;
        if (hasConstant)
            value -= ((float) constant);

        if (hasCoefficient)
            value /= ((float) coefficient);

        // check range
        if (value < 0f)
            return false;

        // check integral
        float tmp = value - ValueConverter.toInt(value);
        return tmp == 0f;
    }
}
