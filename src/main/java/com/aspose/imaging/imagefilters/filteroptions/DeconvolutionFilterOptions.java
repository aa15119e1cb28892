package com.aspose.imaging.imagefilters.filteroptions;

/**
 * Deconvolution filter options.
 */
public abstract class DeconvolutionFilterOptions extends FilterOptionsBase
{
    /**
     * These defaults apply to every subclass unless it overrides them afterwards. partialLoaded is
     * left at false.
     */
    protected DeconvolutionFilterOptions()
    {
        snr = 0.007;
        brightness = 1.15;
        grayscale = false;
    }

    /**
     * Gets the desired signal-noise relation.
     *
     * @return The s n r.
     */
    private double snr;
    public double getSnr()
    {
        return this.snr;
    }
    /**
     * Any value is stored, including zero or negative; no range check is done here.
     */
    public void setSnr(double value)
    {
        this.snr = value;
    }

    /**
     * Gets the preview image brightness.
     *
     * @return The brightness.
     */
    private double brightness;
    public double getBrightness()
    {
        return this.brightness;
    }
    /**
     * Not range-checked; 1.15 is only the starting value.
     */
    public void setBrightness(double value)
    {
        this.brightness = value;
    }

    /**
     * Gets the boolean flag that specifies if the preview has to be converted to grayscale.
     *
     * @return The grayscale flag
     */
    private boolean grayscale;
    public boolean getGrayscale()
    {
        return this.grayscale;
    }
    public void setGrayscale(boolean value)
    {
        this.grayscale = value;
    }

    /**
     * Gets or sets the partial load flag.
     */
    private boolean partialLoaded;
    public boolean isPartialLoaded()
    {
        return this.partialLoaded;
    }
    /**
     * Only stored here; nothing in this class reads it.
     */
    public void setPartialLoaded(boolean value)
    {
        this.partialLoaded = value;
    }
}
