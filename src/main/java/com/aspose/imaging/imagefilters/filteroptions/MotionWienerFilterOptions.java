package com.aspose.imaging.imagefilters.filteroptions;

/**
 * Motion Wiener filter options used to reconstruct corrupted image.
 */
public class MotionWienerFilterOptions extends DeconvolutionFilterOptions
{
    /**
     * The initial linear length of motion corrupting the image.
     */
    private int length;
    public int getLength()
    {
        return this.length;
    }
    public void setLength(int value)
    {
        this.length = value;
    }

    /**
     * Desired signal-noise relation.
     */
    private double smooth;
    public double getSmooth()
    {
        return this.smooth;
    }
    public void setSmooth(double value)
    {
        this.smooth = value;
    }

    /**
     * Gets the motion angle. Measures in grads. Must be taken in range from 0 to 360.
     */
    private double angle;
    /**
     * Units are grads per the field comment; no conversion happens here.
     */
    public double getAngle()
    {
        return this.angle;
    }
    public void setAngle(double value)
    {
        this.angle = value;
    }

    /**
     * Initializes a new instance of the MotionWienerFilterOptions class.
     *
     * @param length The initial linear length of motion corrupting the image.
     * @param smooth Desired signal-noise relation
     * @param angle The motion angle. Measures in grads. Must be taken in range from 0 to 360.
     */
    public MotionWienerFilterOptions(int length, double smooth, double angle)
    {
        // The values are stored without checks, so an angle outside the 0 to 360 range in the
        // comment is kept as given. snr, brightness and grayscale keep the base defaults.
        this.length = length;
        this.smooth = smooth;
        this.angle = angle;
    }
}
