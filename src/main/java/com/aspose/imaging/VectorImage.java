package com.aspose.imaging;

import com.aspose.imaging.interfaces.IObjectWithSizeF;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

/// <summary>
/// Represents any vector image
/// </summary>
public abstract class VectorImage extends Image implements IObjectWithSizeF {
    /// <summary>
    /// Gets the image size.
    /// </summary>
    @Override
    public final SizeF getSizeF() {
        return new SizeF(getWidthF(), getHeightF());
    }

    /// <summary>
    /// Gets the width as a float value.
    /// </summary>
    @Override
    public float getWidthF() {
        // By default, the float width comes from getWidth. A subclass must override either
        // getWidthF or getWidth, or the two calls recurse without end.
        return getWidth();
    }

    /// <summary>
    /// Gets the height as a float value.
    /// </summary>
    @Override
    public float getHeightF() {
        return getHeight();
    }

    /// <summary>
    /// Gets the width in integer pixels, scaled from the float width by 96.
    /// </summary>
    @Override
    public int getWidth() {
        // The result is rounded, not truncated: a float width of 1.5 becomes 144.
        return ValueConverter.toInt(MathUtils.round((double) (getWidthF() * 96.0F)));
    }

    /// <summary>
    /// Gets the height in integer pixels, scaled from the float height by 96.
    /// </summary>
    @Override
    public int getHeight() {
        return ValueConverter.toInt(MathUtils.round((double) (getHeightF() * 96.0F)));
    }
}
