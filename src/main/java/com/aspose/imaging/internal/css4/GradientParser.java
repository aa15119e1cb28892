/*
 * Parses a CSS gradient function into a CssFunction whose arguments are a direction name, an angle
 * and then color stop pairs. parseGradient normalizes the function name and accepts only
 * linear-gradient. parseGradientFunction then walks the argument token chain, calling
 * parseGradientDirection once and parseColorStop repeatedly. Each helper returns the token to
 * continue from and reports its result through a one-element array. The token-level parsing is
 * delegated to three private parser instances whose metadata methods all throw.
 */
package com.aspose.imaging.internal.css4;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.codes.GradientDirection;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssException;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.css7.CssFunction;
import com.aspose.imaging.internal.css7.CssLength;
import com.aspose.imaging.internal.css7.CssPair;
import com.aspose.imaging.internal.css7.CssString;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * The base function &lt;CssGradient&gt; parser.
 */
public abstract class GradientParser extends BaseFunctionParser {
    /**
     * Each GradientParser instance holds its own three helper parsers and reuses them on every
     * call; only their parseValue is ever invoked.
     */
    private final StubKeywordParser keywordParser = new StubKeywordParser();
    private final StubNumericParser baseParser = new StubNumericParser();
    private final StubUnitParser unitParser = new StubUnitParser();
    /**
     * Positions matter: the switches below test index 0 for linear-gradient and indices 4 to 7 for
     * left, top, bottom and right, so reordering the entries breaks both switches.
     */
    private static final StringIndexMap gradientKeywords = new StringIndexMap(
            "linear-gradient",
            "radial-gradient",
            "repeating-linear-gradient",
            "repeating-radial-gradient",
            "left",
            "top",
            "bottom",
            "right");

    /**
     * Parses the CssValue value.
     *
     * @param token   The current token.
     * @param resolve The style resolver.
     * @return The CssValue value.
     */
    @Override
    protected CssValue parseGradient(CssToken token, StyleResolver resolve) {
        String function_name = StringUtils2.toLowerCase(token.getFunctionName());
        // Drops the last character of the lowercased name, so 'Linear-Gradient(' becomes
        // 'linear-gradient' and matches index 0.
        function_name = StringUtils2.substring(function_name, 0, function_name.length() - 1);

        switch (gradientKeywords.indexOf(function_name)) {
            case 0: // linear-gradient
                return parseGradientFunction(function_name, token, resolve);

            default:
                // Any other name, including the radial and repeating forms listed in
                // gradientKeywords, throws with the token's type code.
                throw CssErrors.unsupportedLexicalUnit(token.getType());
        }
    }

    /**
     * Builds the argument list from the direction name, the angle (null for corner directions) and
     * each color stop. It throws the malformed-function error when there is no argument token or
     * when fewer than two stops are found.
     */
    private CssValue parseGradientFunction(String function_name, CssToken token, StyleResolver resolve) {
        // Obtain current argument
        CssToken arg_token = token.getArgument();
        if (arg_token == null) {
            throw unsupportedValue(function_name);
        }

        // Function list
        List function_list = new List();

        // Parse gradient direction
        GradientDirection[] direction = new GradientDirection[1];
        CssLength[] direction_angle = new CssLength[1];
        arg_token = parseGradientDirection(function_name, arg_token, resolve, direction, direction_angle);
        if (direction[0] != null) {
            function_list.addItem(new CssString(direction[0].getText()));
            function_list.addItem(direction_angle[0]);
            // After a recognised direction, the token that follows it is skipped before any stops
            // are read.
            if (arg_token != null) {
                arg_token = arg_token.getNext();
            }
        } else {
            // Use default angle
            function_list.addItem(new CssString(GradientDirection.ANGLE.getText()));
            // With no direction, the list gets ANGLE with 180 in unit code 11, the same value the
            // word bottom produces below.
            function_list.addItem(new CssLength(180.f, (short) 11));
        }

        // Parse stop list
        int stop_count = 0;
        // Each pass tries one stop and then steps one token on, so a token that fails as a color
        // adds no stop and is passed over instead of ending the loop.
        while (arg_token != null) {
            // Parse gradient stop
            CssPair[] stop_value = new CssPair[1];
            arg_token = parseColorStop(function_name, arg_token, resolve, stop_value);
            if (stop_value[0] != null) {
                function_list.addItem(stop_value[0]);
                stop_count++;
            }

            // Move to next
            if (arg_token != null) {
                arg_token = arg_token.getNext();
            }
        }

        // There must be some stop points
        if (stop_count >= 2) {
            // A single color stop leaves stop_count at 1 and falls to the throw below; two or more
            // produce the CssFunction.
            return new CssFunction(function_name, (CssValue[]) function_list.toArray(new CssValue[0]));
        } else {
            throw GradientParser.this.unsupportedValue(function_name);
        }
    }

    /**
     * Tries an angle first; if none was found and the token has type 47, its space-separated words
     * are read as side keywords. A type 47 token is consumed even when none of its words is
     * recognised. Both outputs are reset to null first, so a failed attempt reports null.
     */
    private CssToken parseGradientDirection(
            String function_name, CssToken arg_token, StyleResolver resolve,
            GradientDirection[] value_type, CssLength[] value_angle) {
        // Reset
        value_type[0] = null;
        value_angle[0] = null;

        // Try parse angle
        try // 180deg
        {
            // UnitValueParser accepts only token types 28, 29 and 30; for any other type the
            // thrown CssException is swallowed so the side-keyword check can run.
            value_angle[0] = (CssLength) unitParser.parseValue(arg_token, resolve);
            value_type[0] = GradientDirection.ANGLE;
            arg_token = arg_token.getNext();
        } catch (CssException e) {
        }

        // Try parse corner
        if (value_angle[0] == null && arg_token.getType() == 47) {
            Float angle = null;
            Boolean value_left = null;
            Boolean value_top = null;

            // Parse components
            for (String keyword : StringUtils2.split(arg_token.getStringValue(), new char[]{' '}, (short) 1)) {
                // Unknown words are ignored, and a later word overrides an earlier one on the same
                // axis, so 'left right' counts as right.
                switch (gradientKeywords.indexOf(StringUtils2.toLowerCase(keyword))) {
                    case 4: // left
                        value_left = true;
                        break;

                    case 5: // top
                        value_top = true;
                        break;

                    case 6: // bottom
                        value_top = false;
                        break;

                    case 7: // right
                        value_left = false;
                        break;
                }
            }

            // Determine resulting keyword
            arg_token = arg_token.getNext();
            // Words on both axes give a corner direction and leave the angle null. A single axis
            // gives ANGLE with left 270, right 90, top 0 or bottom 180, all in unit code 11.
            if (value_left != null && value_top != null) {
                if (value_left && value_top) {
                    value_type[0] = GradientDirection.TOP_LEFT;
                } else if (!value_left && value_top) {
                    value_type[0] = GradientDirection.TOP_RIGHT;
                } else if (value_left) {
                    value_type[0] = GradientDirection.BOTTOM_LEFT;
                } else {
                    value_type[0] = GradientDirection.BOTTOM_RIGHT;
                }
            } else if (value_left != null) // left or right
            {
                angle = value_left ? 270.f : 90.f;
                value_type[0] = GradientDirection.ANGLE;
            } else if (value_top != null) // top or bottom
            {
                angle = value_top ? 0.f : 180.f;
                value_type[0] = GradientDirection.ANGLE;
            }

            // Save angle
            if (angle != null) {
                value_angle[0] = new CssLength(angle, (short) 11);
            }
        }
        return arg_token;
    }

    /**
     * Reads a color through keywordParser, then optionally a position through baseParser. If the
     * color fails, the token is returned unmoved and pair_value stays null. A failed or absent
     * position leaves the second half of the pair null.
     */
    private CssToken parseColorStop(String function_name, CssToken arg_token, StyleResolver resolve, CssPair[] pair_value) {
        // Reset
        pair_value[0] = null;

        // Try to parse color keyword
        PrimitiveValue col_value = null;
        PrimitiveValue val_value = null;
        try {
            col_value = (PrimitiveValue) keywordParser.parseValue(arg_token, resolve);
            arg_token = arg_token.getNext();
        } catch (CssException e) {
            return arg_token;
        }

        try {
            if (arg_token != null) {
                val_value = (PrimitiveValue) baseParser.parseValue(arg_token, resolve);
                arg_token = arg_token.getNext();
            }
        } catch (CssException e2) {
        }

        pair_value[0] = CssPair.of(col_value, val_value);
        return arg_token;
    }

    /**
     * The three nested classes exist only to reuse inherited parseValue logic; their name, type,
     * inheritance and initial-value methods throw NotImplementedException.
     */
    private static class StubUnitParser extends UnitValueParser {
        /**
         * Gets property name.
         */
        @Override
        public String getName() {
            throw new NotImplementedException();
        }

        /**
         * Gets property type.
         */
        @Override
        public CssPropertyId getType() {
            throw new NotImplementedException();
        }

        /**
         * Gets inherit.
         */
        @Override
        public boolean isInherited() {
            throw new NotImplementedException();
        }

        @Override
        public CssValue getInitialValue() {
            throw new NotImplementedException();
        }
    }

    private static class StubKeywordParser extends CssColorParser {
        /**
         * Gets property name.
         */
        @Override
        public String getName() {
            throw new NotImplementedException();
        }

        /**
         * Gets property type.
         */
        @Override
        public CssPropertyId getType() {
            throw new NotImplementedException();
        }

        /**
         * Gets inherit.
         */
        @Override
        public boolean isInherited() {
            throw new NotImplementedException();
        }

        @Override
        public CssValue getInitialValue() {
            throw new NotImplementedException();
        }
    }

    private static class StubNumericParser extends NumericParser {
        /**
         * Gets property name.
         */
        @Override
        public String getName() {
            throw new NotImplementedException();
        }

        /**
         * Gets property type.
         */
        @Override
        public CssPropertyId getType() {
            throw new NotImplementedException();
        }

        /**
         * Gets inherit.
         */
        @Override
        public boolean isInherited() {
            throw new NotImplementedException();
        }

        @Override
        public CssValue getInitialValue() {
            throw new NotImplementedException();
        }
    }
}
