package com.aspose.imaging.internal.records5;

import com.aspose.imaging.internal.geometry.Matrix;

/**
 * Surface parameters: a matrix, dimensions, alpha, sampling values, a palette and related
 * references. Numbers start at 0 and references start null.
 */
public class Surface
        extends Element2
{
    private Matrix matrix;
    private int width;
    private int height;
    private int depth;
    private float alpha;
    private int samples;
    private int quality;
    private float threshold;
    /**
     * Samples object used as the palette. Its count is not checked against its values.
     */
    private Samples palette;
    private int index;
    private Polynomial polynomial;
    private Handle handle;
    private Link link;

    public Surface()
    {
        super();
    }

    /**
     * @return Returns a reference to the value of the matrix field.
     */
    public final Matrix getMatrix()
    {
        return this.matrix;
    }

    /**
     * Sets the value of the {@link #getMatrix()} field.
     *
     * @param value The value to assign to the matrix field.
     */
    public final void setMatrix(Matrix value)
    {
        this.matrix = value;
    }

    /**
     * @return Returns the value of the width field.
     */
    public final int getWidth()
    {
        return this.width;
    }

    /**
     * Sets the value of the {@link #getWidth()} field.
     *
     * @param value The value to assign to the width field.
     */
    public final void setWidth(int value)
    {
        this.width = value;
    }

    /**
     * @return Returns the value of the height field.
     */
    public final int getHeight()
    {
        return this.height;
    }

    /**
     * Sets the value of the {@link #getHeight()} field.
     *
     * @param value The value to assign to the height field.
     */
    public final void setHeight(int value)
    {
        this.height = value;
    }

    /**
     * @return Returns the value of the depth field.
     */
    public final int getDepth()
    {
        return this.depth;
    }

    /**
     * Sets the value of the {@link #getDepth()} field.
     *
     * @param value The value to assign to the depth field.
     */
    public final void setDepth(int value)
    {
        this.depth = value;
    }

    /**
     * @return Returns the value of the alpha field.
     */
    public final float getAlpha()
    {
        return this.alpha;
    }

    /**
     * Sets the value of the {@link #getAlpha()} field.
     *
     * @param value The value to assign to the alpha field.
     */
    public final void setAlpha(float value)
    {
        this.alpha = value;
    }

    /**
     * @return Returns the value of the samples field.
     */
    public final int getSamples()
    {
        return this.samples;
    }

    /**
     * Sets the value of the {@link #getSamples()} field.
     *
     * @param value The value to assign to the samples field.
     */
    public final void setSamples(int value)
    {
        this.samples = value;
    }

    /**
     * @return Returns the value of the quality field.
     */
    public final int getQuality()
    {
        return this.quality;
    }

    /**
     * Sets the value of the {@link #getQuality()} field.
     *
     * @param value The value to assign to the quality field.
     */
    public final void setQuality(int value)
    {
        this.quality = value;
    }

    /**
     * @return Returns the value of the threshold field.
     */
    public final float getThreshold()
    {
        return this.threshold;
    }

    /**
     * Sets the value of the {@link #getThreshold()} field.
     *
     * @param value The value to assign to the threshold field.
     */
    public final void setThreshold(float value)
    {
        this.threshold = value;
    }

    /**
     * @return Returns a reference to the value of the palette field.
     */
    public final Samples getPalette()
    {
        return this.palette;
    }

    /**
     * Sets the value of the {@link #getPalette()} field.
     *
     * @param value The value to assign to the palette field.
     */
    public final void setPalette(Samples value)
    {
        this.palette = value;
    }

    /**
     * @return Returns the value of the index field.
     */
    public final int getIndex()
    {
        return this.index;
    }

    /**
     * Sets the value of the {@link #getIndex()} field.
     *
     * @param value The value to assign to the index field.
     */
    public final void setIndex(int value)
    {
        this.index = value;
    }

    /**
     * @return Returns a reference to the value of the polynomial field.
     */
    public final Polynomial getPolynomial()
    {
        return this.polynomial;
    }

    /**
     * Sets the value of the {@link #getPolynomial()} field.
     *
     * @param value The value to assign to the polynomial field.
     */
    public final void setPolynomial(Polynomial value)
    {
        this.polynomial = value;
    }

    /**
     * @return Returns a reference to the value of the handle field.
     */
    public final Handle getHandle()
    {
        return this.handle;
    }

    /**
     * Sets the value of the {@link #getHandle()} field.
     *
     * @param value The value to assign to the handle field.
     */
    public final void setHandle(Handle value)
    {
        this.handle = value;
    }

    /**
     * @return Returns a reference to the value of the link field.
     */
    public final Link getLink()
    {
        return this.link;
    }

    /**
     * Sets the value of the {@link #getLink()} field.
     *
     * @param value The value to assign to the link field.
     */
    public final void setLink(Link value)
    {
        this.link = value;
    }
}
