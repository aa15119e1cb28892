package com.aspose.imaging.fileformats.emf.emfplus.objects;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * The EmfPlusLinearGradientBrushOptionalData object specifies additional data defining a linear gradient brush.
 */
public final class EmfPlusLinearGradientBrushOptionalData extends EmfPlusStructureObjectType
{
    /**
     * A transformation matrix that specifies a local geometric transform
     * that is applied to the gradient brush.
     */
    private Matrix transformMatrix;

    /**
     * An array of EmfPlusBlendFactor objects that specifies
     * custom blend factors.
     */
    private EmfPlusBlendBase[] blendPattern;

    /**
     *Return the value of the .\brush\LinearGradientBrush\TransformMatrix field.
     *@return A transformation matrix that specifies a local geometric transform that is applied to the gradient brush.
     */
    public Matrix getTransformMatrix() 
    {
        return this.transformMatrix;
    }

    /** Set the value of the .\brush\LinearGradientBrush\TransformMatrix field.
     * A transformation matrix that specifies a local geometric transform that is applied to the gradient brush.
     **/
    public void setTransformMatrix(Matrix value) 
    {
        this.transformMatrix = value;
    }

    /**
     * Return the value of the .\brush\LinearGradientBrush\BlendPattern field.
     * An array of EmfPlusBlendFactor objects that specifies custom blend factors
     */
    public EmfPlusBlendBase[] getBlendPattern() 
    {
        return this.blendPattern;
    }

    /** set the value of the .\brush\LinearGradientBrush\BlendPattern field.
     * An array of EmfPlusBlendFactor objects that specifies custom blend factors
     **/
    public void setBlendPattern(EmfPlusBlendBase[] value) 
    {
        this.blendPattern = value;
    }

    /**
     * Element 0 is read only after a null check, so an empty array would throw
     * ArrayIndexOutOfBoundsException here; a wrong element type gives whatever tryCast returns on
     * a failed cast.
     */
    public EmfPlusBlendColors getBlendPatternAsPresetColors() {
        if (blendPattern != null)
            return ValueConverter.tryCast(getBlendPattern()[0], EmfPlusBlendColors.class);
        return null;
    }

    /**
     * The horizontal factors are taken from element 1, so this needs at least two elements and
     * returns null when there are fewer.
     */
    public EmfPlusBlendFactors getBlendPatternAsBlendFactorsH() {
        if (blendPattern != null && blendPattern.length > 1)
            return ValueConverter.tryCast(getBlendPattern()[1], EmfPlusBlendFactors.class);
        return null;
    }

    /**
     * The vertical factors are read from element 0, the same slot that the preset-colors getter
     * reads; which getter gives a result depends on the runtime type stored there.
     */
    public EmfPlusBlendFactors getBlendPatternAsBlendFactorsV() {
        if (blendPattern != null)
            return ValueConverter.tryCast(getBlendPattern()[0], EmfPlusBlendFactors.class);
        return null;
    }
}
