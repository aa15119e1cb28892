/*
 * Turns a gradient function token into a CssFunction whose arguments are a direction keyword, an
 * angle and then at least two color stops. parseFunction normalises the function name, and only
 * the first name in the table reaches parseGradient. parseGradient reads an optional direction
 * through parseGradientArgs and then walks the remaining sibling nodes through parseColorStop. The
 * three nested parsers act as probes: each one is tried on a node, and a CssParseException means
 * the node is not that kind of value, so the node is skipped or left for the next step.
 */
package com.aspose.slides.internal.cssparsers;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.css.parser.CssErrors;
import com.aspose.slides.internal.css.parser.CssNode;
import com.aspose.slides.internal.css.parser.CssParseException;
import com.aspose.slides.internal.csstypes.CssColorStop;
import com.aspose.slides.internal.csstypes.CssDimension;
import com.aspose.slides.internal.csstypes.CssFunction;
import com.aspose.slides.internal.csstypes.CssKeyword;
import com.aspose.slides.internal.cssvalues.CssTypedValue;
import com.aspose.slides.internal.for_.CssValue;
import com.aspose.slides.internal.gradients.GradientDirection;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.Nullable;
import com.aspose.slides.ms.System.StringUtil;

public abstract class GradientParser extends GradientAwareParser
{
    /**
     * Reads the color of each stop; its metadata getters all throw, so only parseValue is ever
     * called on it.
     */
    private final UnsupportedValueParser linearParser = new UnsupportedValueParser();
    /**
     * Reads an optional stop offset through the numeric token conversion of KeywordValueParser.
     */
    private final UnsupportedKeywordParser radialParser = new UnsupportedKeywordParser();
    /**
     * Probes for a leading angle argument.
     */
    private final UnsupportedFunctionParser stopParser = new UnsupportedFunctionParser();
    /**
     * Indexes 0 to 3 are function names and 4 to 7 are the position words left, top, bottom and
     * right that parseGradientArgs maps to directions.
     */
    private static final NameIndex keywords =
            new NameIndex("linear-gradient",
                    "radial-gradient",
                    "repeating-linear-gradient",
                    "repeating-radial-gradient",
                    "left",
                    "top",
                    "bottom",
                    "right");

    @Override
    protected CssValue parseFunction(CssNode node, CssDocument document)
    {
        String name = StringUtil.toLower(node.getFunctionText());
        // Drops the final character of the lowercased function text before the table lookup.
        name = StringUtil.substring(name, 0, name.length() - 1);
        switch (keywords.indexOf(name))
        {
            // Only index 0, linear-gradient, is handled; the repeating and radial names fall
            // through to the unsupported-unit error.
            case 0:
                return parseGradient(name, node, document);
            default:
                throw CssErrors.unsupportedUnit(node.getTokenType());
        }
    }


    private CssValue parseGradient(String functionName, CssNode node, CssDocument document)
    {
        CssNode argNode = node.getFirstArgument();
        // A call with no arguments at all is rejected before any parsing.
        if (argNode == null)
        {
            throw invalidFunction(functionName);
        }

        List<CssValue> arguments = new List<CssValue>();
        int stopCount = 0;
        Nullable<Integer> gradientType = new Nullable<Integer>();
        CssDimension angle = null;
        {
            // Single-element arrays serve as out-parameters for the direction and the angle.
            Nullable<Integer>[] gradientTypeRef = new Nullable[] {gradientType};
            CssDimension[] angleRef = {angle};
            argNode = parseGradientArgs(functionName, argNode, document, gradientTypeRef, angleRef);
            gradientType = gradientTypeRef[0];
            angle = angleRef[0];
        }
        // The direction integer becomes a GradientDirection enum name followed by the angle, which
        // stays null for the corner types 0 to 3. One further sibling is then skipped, on top of
        // the advance already made in parseGradientArgs.
        if (gradientType.hasValue())
        {
            arguments.addItem(new CssKeyword(Enums.toEnumString(GradientDirection.class, ((Integer) gradientType.getValue()).intValue())));
            arguments.addItem(angle);
            if (argNode != null)
            {
                argNode = argNode.getNext();
            }
        }
        else
        {
            // Without a direction the node is not advanced, so the first argument is tried as a
            // color stop.
            arguments.addItem(new CssKeyword(Enums.toEnumString(GradientDirection.class, 4L)));
            // default angle when no direction is given
            arguments.addItem(new CssDimension(180.0F, (short) 11));
        }

        // A node that does not parse as a color adds no stop. After every attempt one more sibling
        // is skipped, so "red , blue" consumes red, skips the separator and then reads blue.
        while (argNode != null)
        {
            CssColorStop[] stop = {null};
            argNode = parseColorStop(functionName, argNode, document, stop);
            if (stop[0] != null)
            {
                arguments.addItem(stop[0]);
                stopCount++;
            }
            if (argNode != null)
            {
                argNode = argNode.getNext();
            }
        }
        // For example, a lone "red" gives stopCount 1 and is rejected, even if a direction was
        // parsed.
        if (stopCount < 2)
        {
            throw invalidFunction(functionName);
        }
        return new CssFunction(functionName, (CssValue[])arguments.toArray(new CssValue[0]));
    }

    /**
     * Returns the first node not consumed by the direction. It leaves gradientType empty and angle
     * null when neither an angle nor a position word was found.
     */
    private CssNode parseGradientArgs(String functionName, CssNode node, CssDocument document, Nullable<Integer>[] gradientType, CssDimension[] angle)
    {
        gradientType[0] = new Nullable<Integer>();
        angle[0] = null;
        // try to read the first argument as an angle
        try
        {
            // A successful angle is always reported as type 4.
            angle[0] = (CssDimension)stopParser.parseValue(node, document);
            gradientType[0] = new Nullable<Integer>(4);
            node = node.getNext();
        }
        catch (CssParseException e)
        {
}

        // The position-word path runs only when no angle was read and the node has token type 47;
        // the text is split on spaces.
        if (angle[0] == null && node.getTokenType() == 47)
        {
            String[] args = StringUtil.splitWithOptions(node.getText(), new char[] { ' ' }, (short) 1);
            Nullable<Float> gradientAngle = new Nullable<Float>();
            Nullable<Boolean> horizontal = new Nullable<Boolean>();
            Nullable<Boolean> vertical = new Nullable<Boolean>();
            for (String arg : args)
            {
                // Words other than the four position names are ignored, and for a repeated axis
                // the last word wins, so "left right" sets horizontal to false.
                switch (keywords.indexOf(StringUtil.toLower(arg)))
                {
                    case 4:
                        horizontal = new Nullable<Boolean>(true);
                        break;
                    case 5:
                        vertical = new Nullable<Boolean>(true);
                        break;
                    case 6:
                        vertical = new Nullable<Boolean>(false);
                        break;
                    case 7:
                        horizontal = new Nullable<Boolean>(false);
                        break;
                }
            }
            // The type-47 node is consumed even if it holds no position word; gradientType then
            // stays empty, so parseGradient uses the default direction and does not skip again.
            node = node.getNext();

            // Two axes give a corner type with no angle: left top is 0, right top is 1, left
            // bottom is 2 and right bottom is 3.
            if (horizontal.hasValue() && vertical.hasValue())
            {
                if (horizontal.getValue() && vertical.getValue())
                {
                    gradientType[0] = new Nullable<Integer>(0);
                }
                else if (!horizontal.getValue() && vertical.getValue())
                {
                    gradientType[0] = new Nullable<Integer>(1);
                }
                else if (horizontal.getValue() && !vertical.getValue())
                {
                    gradientType[0] = new Nullable<Integer>(2);
                }
                else if (!horizontal.getValue() && !vertical.getValue())
                {
                    gradientType[0] = new Nullable<Integer>(3);
                }
            }
            else if (horizontal.hasValue())
            {
                // One axis gives type 4 with an angle: left maps to 270 and right to 90, and
                // below, top maps to 0 and bottom to 180.
                gradientAngle = new Nullable<Float>(horizontal.getValue() ? 270f : 90f);
                gradientType[0] = new Nullable<Integer>(4);
            }
            else if (vertical.hasValue())
            {
                gradientAngle = new Nullable<Float>(vertical.getValue() ? 0f : 180f);
                gradientType[0] = new Nullable<Integer>(4);
            }
            if (gradientAngle.hasValue())
            {
                angle[0] = new CssDimension(gradientAngle.getValue(), (short) 11);
            }
        }
        return node;
    }

    /**
     * Needs a color first and then accepts an optional offset; it returns the node after the last
     * part consumed.
     */
    private CssNode parseColorStop(String functionName, CssNode node, CssDocument document, CssColorStop[] stop)
    {
        stop[0] = null;
        CssTypedValue offset = null;
        CssTypedValue colorValue;
        try
        {
            colorValue = (CssTypedValue)linearParser.parseValue(node, document);
            node = node.getNext();
        }
        catch (CssParseException e)
        {
            // If the color fails to parse, stop stays null and the node is returned unchanged, so
            // the caller's loop just steps past it.
            return node;
        }
        try
        {
            if (node != null)
            {
                // When the next node is not numeric, offset stays null and the node is left
                // unconsumed, so the caller's advance skips it.
                offset = (CssTypedValue)radialParser.parseValue(node, document);
                node = node.getNext();
            }
        }
        catch (CssParseException e)
        {
}

        stop[0] = CssColorStop.create(colorValue, offset);
        return node;
    }

    /**
     * Each of these three nested parsers supplies parseValue through its base class; its metadata
     * getters throw NotImplementedException.
     */
    private static class UnsupportedFunctionParser extends AngleValueParser
    {
        @Override
        public String getTypeName()
        {
            throw new NotImplementedException();
        }

        @Override
        public int getKind()
        {
            throw new NotImplementedException();
        }

        @Override
        public boolean isNullable()
        {
            throw new NotImplementedException();
        }

        @Override
        public CssValue getInitialValue()
        {
            throw new NotImplementedException();
        }
    }

    private static class UnsupportedValueParser extends ColorValueParser
    {
        @Override
        public String getTypeName()
        {
            throw new NotImplementedException();
        }

        @Override
        public int getKind()
        {
            throw new NotImplementedException();
        }

        @Override
        public boolean isNullable()
        {
            throw new NotImplementedException();
        }

        @Override
        public CssValue getInitialValue()
        {
            throw new NotImplementedException();
        }
    }

    private static class UnsupportedKeywordParser extends KeywordValueParser
    {
        @Override
        public String getTypeName()
        {
            throw new NotImplementedException();
        }

        @Override
        public int getKind()
        {
            throw new NotImplementedException();
        }

        @Override
        public boolean isNullable()
        {
            throw new NotImplementedException();
        }

        @Override
        public CssValue getInitialValue()
        {
            throw new NotImplementedException();
        }
    }
}
