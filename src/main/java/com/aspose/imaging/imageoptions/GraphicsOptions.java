package com.aspose.imaging.imageoptions;

/**
 * Represents graphics options used to render the image.
 */
public class GraphicsOptions
{
    /**
     * Gets or sets the text rendering hint.
     */
    private int textRenderingHint;
    public int getTextRenderingHint()
    {
        return textRenderingHint;
    }
    public void setTextRenderingHint(int value)
    {
        textRenderingHint = value;
    }

    /**
     * Gets or sets the smoothing mode.
     */
    private int smoothingMode;
    public int getSmoothingMode()
    {
        return smoothingMode;
    }
    public void setSmoothingMode(int value)
    {
        smoothingMode = value;
    }

    /**
     * Gets or sets the interpolation mode.
     */
    private int interpolationMode;
    public int getInterpolationMode()
    {
        return interpolationMode;
    }
    public void setInterpolationMode(int value)
    {
        interpolationMode = value;
    }

    /**
     * Initializes a new instance of the {@link GraphicsOptions} class.
     */
    public GraphicsOptions()
    {
        // Only the text hint starts at 1; smoothing and interpolation start at 0. What these codes
        // mean is defined by their consumers.
        textRenderingHint = 1;
        smoothingMode = 0;
        interpolationMode = 0;
    }
}
