/*
 * Turns the math elements of a paragraph into layout boxes and acts as the math context those
 * boxes receive. createLayout checks the parent context, copies the layout context, picks a box
 * class by element type in createLayoutFor, and then calls build on the result. The scale,
 * formats, text measurer and smallStyle flag are shared state for the whole paragraph. measureText
 * falls back to the default font family when no measurer was supplied. isSimpleParagraph and
 * isSimpleElement walk the element tree recursively to report whether every element is a supported
 * type that uses only plain characters.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Creates layout boxes for math elements and provides contextual information back to them.
 */
class MathLayoutBuilder implements MathContext
{
    /**
     * Returns this builder itself, so code that holds only the MathContext interface can reach the
     * builder's fields and helpers.
     */
    @Override
    public final MathLayoutBuilder getSelf()
    {
        return this;
    }

    /**
     * Pluggable measurer used by measureText; when none is given, the builder uses a default font
     * instead.
     */
    abstract static class MathTextMeasurer extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract com.aspose.slides.internal.fs.FontInfo measure(
            MathematicalText mathematicalText,
            byte fontStyle,
            float height);
    }

    public final MathParagraph paragraph;

    public final float scale;

    public final com.aspose.slides.internal.delegates.AsyncArgFunction<
        PortionFormat, com.aspose.slides.internal.fs.TransformedPaint> formats;

    public final MathTextMeasurer textMeasurer;

    /**
     * Unlike the other fields this one is not final; while it is true, fractions are laid out at a
     * reduced font size, as shown in createLayoutFor.
     */
    public boolean smallStyle;

    MathLayoutBuilder(
        MathParagraph paragraph,
        float scale,
        com.aspose.slides.internal.delegates.AsyncArgFunction<
            PortionFormat, com.aspose.slides.internal.fs.TransformedPaint> formats,
        MathTextMeasurer textMeasurer,
        boolean smallStyle)
    {
        this.paragraph = paragraph;
        this.scale = scale;
        this.formats = formats;
        this.textMeasurer = textMeasurer;
        this.smallStyle = smallStyle;
    }

    public final LayoutKind getLayoutKind()
    {
        return LayoutKinds.MATH_PARAGRAPH;
    }

    /**
     * The layout context is copied before dispatch, so changes made while laying out this element,
     * such as the fraction font scaling, never reach the caller's context. A null parent context
     * throws ArgumentNullException, and the box returned has already been built.
     */
    public final MathElementBox createLayout(
        IMathElement mathElement,
        MathContext parentContext,
        LayoutContext2 layoutContext2)
    {
        if(parentContext == null)
        {
            throw new ArgumentNullException("parent");
        }

        MathElementBox result = createLayoutFor(
            mathElement,
            parentContext,
            layoutContext2.copy());

        result.build();

        return result;
    }

    /**
     * Chooses the box class by testing the element type in a fixed order, and the first match
     * wins; a type with no branch throws NotImplementedException. Most branches pass their own
     * copy of the context, so sibling boxes do not share one mutable instance.
     */
    private MathElementBox createLayoutFor(
        IMathElement mathElement,
        MathContext parentContext,
        LayoutContext2 layoutContext)
    {
        // A missing element still gets a box, so callers can lay out optional arguments without a
        // null check.
        if (mathElement == null)
        {
            return new EmptyElementBox(parentContext);
        }

        if (TypeChecks.isInstance(mathElement, MathBlock.class))
        {
            return new LayoutEngine((MathBlock)mathElement, parentContext, layoutContext.copy());
        }
        else if (TypeChecks.isInstance(mathElement, MathematicalText.class))
        {
            // Text boxes take only the font size and text format, not the whole context.
            return new MathTextBox((MathematicalText)mathElement, parentContext, layoutContext.fontSize, layoutContext.textFormat);
        }
        else if (TypeChecks.isInstance(mathElement, MathFraction.class))
        {
            // In small style the font size shrinks to 77.2 percent before the fraction box is
            // chosen; for example, 20 becomes 15.44. The change lands on the copy made by
            // createLayout, and each nested box copies it again.
            if (smallStyle)
            {
                layoutContext.fontSize *= 0.772f;
            }

            MathFraction fraction = (MathFraction)mathElement;

            // Fraction types 2 and 3 each get a dedicated box; every other type value uses the
            // standard FractionLayout.
            switch (fraction.getFractionType())
            {
            case 2:
                return new MathFractionRenderer(fraction, parentContext, layoutContext.copy());
            case 3:
                return new AlternateFractionLayout(fraction, parentContext, layoutContext.copy());
            default:
                return new FractionLayout(fraction, parentContext, layoutContext.copy());
            }  
        }
        else if (TypeChecks.isInstance(mathElement, MathLeftSubSuperscriptElement.class))
        {
            return new SubSuperscriptLayout((MathLeftSubSuperscriptElement)mathElement, parentContext, layoutContext.copy());
        }
        else if (TypeChecks.isInstance(mathElement, MathRightSubSuperscriptElement.class))
        {
            return new SubSuperscriptLayout((MathRightSubSuperscriptElement)mathElement, parentContext, layoutContext.copy());
        }
        else if (TypeChecks.isInstance(mathElement, MathSubscriptElement.class))
        {
            return new ScriptLayout((MathSubscriptElement)mathElement, parentContext, layoutContext.copy());
        }
        else if (TypeChecks.isInstance(mathElement, MathSuperscriptElement.class))
        {
            return new ScriptLayout((MathSuperscriptElement)mathElement, parentContext, layoutContext.copy());
        }
        else if (TypeChecks.isInstance(mathElement, MathRadical.class))
        {
            return new RadicalLayout((MathRadical)mathElement, parentContext, layoutContext.copy());
        }
        else if (TypeChecks.isInstance(mathElement, MathFunction.class))
        {
            return new MathFunctionBox((MathFunction)mathElement, parentContext, layoutContext.copy());
        }
        else if (TypeChecks.isInstance(mathElement, MathDelimiter.class))
        {
            return new DelimiterShape((MathDelimiter)mathElement, parentContext, layoutContext.copy());
        }
        else if (TypeChecks.isInstance(mathElement, MathArray.class))
        {
            return new MathArrayLayout((MathArray)mathElement, parentContext, layoutContext.copy());
        }
        else if (TypeChecks.isInstance(mathElement, MathMatrix.class))
        {
            return new MathMatrixLayout((MathMatrix)mathElement, parentContext, layoutContext.copy());
        }
        else if (TypeChecks.isInstance(mathElement, MathLimit.class))
        {
            return new MathLimitLayout((MathLimit)mathElement, parentContext, layoutContext.copy());
        }
        else if (TypeChecks.isInstance(mathElement, MathNaryOperator.class))
        {
            return new NaryOperatorLayout((MathNaryOperator)mathElement, parentContext, layoutContext.copy());
        }
        else if (TypeChecks.isInstance(mathElement, MathAccent.class))
        {
            return new MathAccentLayout((MathAccent)mathElement, parentContext, layoutContext.copy());
        }
        else if (TypeChecks.isInstance(mathElement, MathBar.class))
        {
            return new MathBarLayout((MathBar)mathElement, parentContext, layoutContext.copy());
        }
        else
        {
            throw new NotImplementedException();
        }
    }

    /**
     * An empty paragraph counts as simple. Every item is cast to MathBlock, so an item of any
     * other type ends the check with a ClassCastException. The iterator is disposed in finally
     * when it implements IDisposable, even after an early false.
     */
    public static boolean isSimpleParagraph(IMathParagraph mathParagraph)
    {
        Iterator iterator = mathParagraph.iterator();
        try
        {
            while (iterator.hasNext())
            {
                if (!isSimpleElement((MathBlock)iterator.next()))
                {
                    return false;
                }
            }

            return true;
        }
        finally
        {
            if (TypeChecks.isAssignable(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }
    }

    final MathSpaceBox createSpacer(float width)
    {
        return new MathSpaceBox(width);
    }

    /**
     * Text is always simple. Delimiters, n-ary operators and accents also need their own
     * characters to be plain according to MathCharUtil, and the listed container types depend only
     * on their children. Any type outside these branches is reported as not simple.
     */
    public static boolean isSimpleElement(IMathElement mathElement)
    {
        if (TypeChecks.isInstance(mathElement, MathematicalText.class))
        {
            return true;
        }
        else if (TypeChecks.isInstance(mathElement, MathDelimiter.class))
        {
            MathDelimiter mathDelimiter = (MathDelimiter)mathElement;
            // All three delimiter characters must be plain, and the children are checked only
            // after that, because && stops at the first false.
            return MathCharUtil.isPlainCharacter(mathDelimiter.getSeparatorCharacter()) &&
                MathCharUtil.isPlainCharacter(mathDelimiter.getBeginningCharacter()) &&
                MathCharUtil.isPlainCharacter(mathDelimiter.getEndingCharacter()) &&
                hasSimpleChildren(mathElement);
        }
        else if (TypeChecks.isInstance(mathElement, MathNaryOperator.class))
        {
            MathNaryOperator mathNaryOperator = (MathNaryOperator)mathElement;
            return MathCharUtil.isPlainCharacter(mathNaryOperator.getOperator()) && hasSimpleChildren(mathElement);
        }
        else if (TypeChecks.isInstance(mathElement, MathAccent.class))
        {
            MathAccent mathAccent = (MathAccent)mathElement;
            return MathCharUtil.isPlainCharacter(mathAccent.getCharacter()) && hasSimpleChildren(mathElement);
        }
        else if (TypeChecks.isInstance(mathElement, MathBlock.class) ||
            TypeChecks.isInstance(mathElement, MathFraction.class) ||
            TypeChecks.isInstance(mathElement, BaseScript.class) ||
            TypeChecks.isInstance(mathElement, MathRadical.class) ||
            TypeChecks.isInstance(mathElement, MathFunction.class) ||
            TypeChecks.isInstance(mathElement, MathArray.class) ||
            TypeChecks.isInstance(mathElement, MathMatrix.class) ||
            TypeChecks.isInstance(mathElement, MathLimit.class) ||
            TypeChecks.isInstance(mathElement, MathBar.class))
        {
            return hasSimpleChildren(mathElement);
        }
        else
        {
            return false;
        }
    }

    /**
     * Mutually recursive with isSimpleElement, so the whole subtree is examined; an element with
     * no children is simple.
     */
    private static boolean hasSimpleChildren(IMathElement mathElement)
    {
        for (IMathElement child : mathElement.getChildren())
        {
            if (!isSimpleElement(child))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * With no measurer, the requested fontStyle is ignored and the default family from
     * DefaultFonts is used at the given height.
     */
    final com.aspose.slides.internal.fs.FontInfo measureText(MathematicalText mathematicalText, byte fontStyle, float height)
    {
        if (textMeasurer != null)
        {
            return textMeasurer.measure(mathematicalText, fontStyle, height);
        }
        else
        {
            return com.aspose.slides.internal.fs.FontInfo.fromFamily(DefaultFonts.getInstance().getDefaultFamily(), height, 0);
        }
    }
}
