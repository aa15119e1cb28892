/*
 * Holds the fill of a line: a fill type, a rotate-with-shape byte and three sub-formats for solid
 * color, gradient and pattern that are passed in once and never replaced. Setters and setFrom bump
 * a local version counter, and getVersion adds the sub-formats' own versions, so a change anywhere
 * in the fill changes the combined number. A cached transparency flag is cleared whenever the fill
 * type is rewritten. Equality looks only at the data the current fill type uses, and the parent
 * link is used to find the owning presentation component on first request.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.util.Operators;
import com.aspose.slides.ms.System.Nullable;
import com.aspose.slides.ms.System.StringExtensions;

class LineFillFormatImpl implements ILineFillFormat, IDomContainer
{
    /**
     * Holds one of the FillType constants; it starts as NotDefined and selects which sub-format
     * equals, toString and the serializers consult.
     */
    private byte fillType;
    private byte rotateWithShape;
    /**
     * Empty until hasTransparency computes it; setFillType, copyFields and setFromEffective set it
     * back to empty.
     */
    private Nullable<Boolean> __hasTransparencyCache = new Nullable<Boolean>();

    private final ColorFormat solidFillColor;
    private final GradientFormat gradientFormat;
    private final PatternFormat patternFormat;

    private ParentContainer parent;
    private IPresentationComponent parentComponent;

    /**
     * Counts local changes only; getVersion folds in the sub-formats' versions.
     */
    private long version;

    LineFillFormatImpl(ParentContainer parent, ColorFormat solidFillColor, GradientFormat gradientFormat, PatternFormat patternFormat)
    {
        this.parent = parent;

        fillType = (byte)FillType.NotDefined;
        // Starts at -1 before any value is set; setFromEffective stores only 1 or 0.
        rotateWithShape = -1;
        this.solidFillColor = solidFillColor;
        this.gradientFormat = gradientFormat;
        this.patternFormat = patternFormat;
    }

    //
    // ILineFillFormat properties
    //

    @Override
    public final byte getFillType()
    {
        return fillType;
    }

    @Override
    public final void setFillType(byte value)
    {
        fillType = value;
        incrementVersion();
        __hasTransparencyCache = new Nullable<Boolean>();
    }

    @Override
    public final IColorFormat getSolidFillColor()
    {
        return solidFillColor;
    }

    @Override
    public final IGradientFormat getGradientFormat()
    {
        return gradientFormat;
    }

    @Override
    public final IPatternFormat getPatternFormat()
    {
        return patternFormat;
    }

    @Override
    public final byte getRotateWithShape()
    {
        return rotateWithShape;
    }

    @Override
    public final void setRotateWithShape(byte value)
    {
        rotateWithShape = value;
        incrementVersion();
    }

    // The result is cached until the fill type changes.
    boolean hasTransparency()
    {
        // Fill types numerically above Solid count as transparent; a Solid fill counts only if its
        // alpha byte is not 255, so an alpha of 128 gives true and 255 gives false.
        if (!__hasTransparencyCache.hasValue())
        {
            __hasTransparencyCache = new Nullable<Boolean>(false);
            __hasTransparencyCache =
                __hasTransparencyCache.hasValue() ? new Nullable<Boolean>(__hasTransparencyCache.getValueOrDefault(boolean.class) || getFillType() > FillType.Solid || (getFillType() == FillType.Solid && (((ColorFormat) getSolidFillColor()).getColorInfo().getAlpha() & 0xFF) != 255)) : new Nullable<Boolean>();
        }
        return __hasTransparencyCache.getValue();
    }

    final void setFrom(ILineFillFormat newValue)
    {
        // Unlike copyFields alone, this also bumps the version so dependants see the change.
        copyFields(newValue);
        incrementVersion();
    }

    /**
     * Copies values into the existing sub-formats rather than taking the other object's instances,
     * and leaves the version untouched; setFrom adds the increment.
     */
    final void copyFields(ILineFillFormat newValue)
    {
        fillType = newValue.getFillType();
        __hasTransparencyCache = new Nullable<Boolean>();
        solidFillColor.setFrom(newValue.getSolidFillColor());
        gradientFormat.setFrom(newValue.getGradientFormat());
        patternFormat.setFrom(newValue.getPatternFormat());
        rotateWithShape = newValue.getRotateWithShape();
    }

    final void setFromEffective(ILineFillFormatEffectiveData newValue)
    {
        // Only the sub-format that matches the new fill type is updated and the others keep their
        // old values; NotDefined, Picture, Group and unknown types raise ArgumentException.
        fillType = ((ILineFillFormatEffectiveData) newValue).getFillType();
        __hasTransparencyCache = new Nullable<Boolean>();

        switch (newValue.getFillType())
        {
            case FillType.NotDefined:
            case FillType.Picture:
            case FillType.Group:
                throw new ArgumentException();
            case FillType.NoFill:
                break;
            case FillType.Solid:
                solidFillColor.setFromColor(((LineFillFormatEffectiveData) newValue).getFillColor().toArgb());
                break;
            case FillType.Gradient:
                gradientFormat.setFromEffective(newValue.getGradientFormat());
                break;
            case FillType.Pattern:
                patternFormat.setFromEffective(newValue.getPatternFormat());
                break;
            default:
                throw new ArgumentException();
        }

        rotateWithShape = newValue.getRotateWithShape() ? (byte) 1 : (byte) 0;
        incrementVersion();
    }

    //
    // Compare data
    //   ignores 'parent' property
    //

    @Override
    public final long getVersion()
    {
        // Summing lets any sub-format edit change the result; the mask keeps it in the unsigned
        // 32-bit range, so a sum of 0x100000001 reads as 1.
        return (version + solidFillColor.getVersion() + gradientFormat.getVersion() + patternFormat.getVersion()) & 0xFFFFFFFFL;
    }

    private void incrementVersion()
    {
        version += 1;
    }

    @Override
    public boolean equals(Object obj)
    {
        ILineFillFormat other = Operators.as(obj, ILineFillFormat.class);

        if (other == null)
            return false;

        if (fillType != other.getFillType())
            return false;

        // Types without data compare equal once the types match; rotateWithShape matters only for
        // Gradient and Pattern, not for Solid.
        switch (fillType)
        {
            case FillType.NotDefined:
            case FillType.NoFill:
            case FillType.Picture:
            case FillType.Group:
                return true;

            case FillType.Solid:
                return solidFillColor.equals(other.getSolidFillColor());

            case FillType.Gradient:
                return gradientFormat.equals(other.getGradientFormat()) && rotateWithShape == other.getRotateWithShape();

            case FillType.Pattern:
                return patternFormat.equals(other.getPatternFormat()) && rotateWithShape == other.getRotateWithShape();

            default:
                return true;
        }
    }

    @Override
    public int hashCode()
    {
        return super.hashCode();
    }

    @Override
    public String toString()
    {
        // Only a Solid fill includes detail, the color's own text; an unknown type raises
        // ArgumentOutOfRangeException.
        switch (fillType)
        {
            case FillType.NotDefined:
                return "FillFormat: NotDefined";
            case FillType.NoFill:
                return "FillFormat: NoFill";
            case FillType.Solid:
                return StringExtensions.concat("FillFormat: ", ((ColorFormat) solidFillColor).toString());
            case FillType.Gradient:
                return "FillFormat: Gradient";
            case FillType.Pattern:
                return "FillFormat: Pattern";
            case FillType.Picture:
                return "FillFormat: Picture";
            case FillType.Group:
                return "FillFormat: Group";
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    //
    // IDomContainer
    //

    @Override
    public final ParentContainer getParent_Immediate()
    {
        return parent;
    }

    @Override
    public final IPresentationComponent getParent_IPresentationComponent()
	{
    	// Resolves the nearest IPresentationComponent ancestor once and caches it; while none is
    	// found the field stays null and the search runs again on the next call.
    	if (parentComponent == null)
    	{
            IPresentationComponent[] res = new IPresentationComponent[] { parentComponent };
            ComponentResolver.findAncestorOfType(IPresentationComponent.class, parent, res);
            parentComponent = res[0];
    	}
        return parentComponent;
	}
}
