package com.aspose.imaging.imageoptions;

import com.aspose.imaging.ImageOptionsBase;

/**
 * Represents options for WebP format
 */
public class WebPOptions extends ImageOptionsBase {
    private boolean lossless;
    private float quality;
    private int animLoopCount;
    private long animBackgroundColor;
    private int animFlags;
    private byte[] extraData;

    /**
     * Gets a value indicating whether lossless compression should be used.
     * @return true if lossless compression should be used; otherwise, false.
     */
    public boolean getLossless() {
        return lossless;
    }

    /**
     * Sets a value indicating whether lossless compression should be used.
     * @param value true if lossless compression should be used; otherwise, false.
     */
    public void setLossless(boolean value) {
        lossless = value;
    }

    /**
     * Gets the quality of lossy compression.
     * @return The quality of lossy compression.
     */
    public float getQuality() {
        return quality;
    }

    /**
     * Sets the quality of lossy compression.
     */
    public void setQuality(float value) {
        quality = value;
    }

    /**
     * Gets loop count for animations
     */
    public int getAnimLoopCount() {
        return animLoopCount;
    }

    /**
     * Sets loop count for animations
     */
    public void setAnimLoopCount(int value) {
        animLoopCount = value;
    }

    /**
     * Gets background color for animations
     */
    public long getAnimBackgroundColor() {
        return animBackgroundColor;
    }

    /**
     * Sets background color for animations
     */
    public void setAnimBackgroundColor(long value) {
        // Only the low 32 bits are kept, so the value is always between 0 and 0xFFFFFFFF. For
        // example, -1 becomes 0xFFFFFFFF.
        animBackgroundColor = 0xFFFFFFFFL & value;
    }

    /**
     * Gets additional animation flags.
     */
    public final int getAnimFlags() {
        return animFlags;
    }

    /**
     * Sets additional animation flags.
     */
    public final void setAnimFlags(int value) {
        animFlags = value;
    }

    /**
     * Gets the extra data.
     */
    public final byte[] getExtraData() {
        return extraData;
    }

    /**
     * The array is stored by reference, and the copy constructor shares it too. Changes to the
     * caller's array show through in both objects.
     */
    public final void setExtraData(byte[] value) {
        extraData = value;
    }

    /**
     * Initializes WebP options instance
     */
    public WebPOptions() {

    }


    /**
     * Initializes a new instance of the WebPOptions class from the given options.
     */
    protected WebPOptions(WebPOptions source) {
        super(source);
        animBackgroundColor = source.animBackgroundColor;
        animLoopCount = source.animLoopCount;
        lossless = source.lossless;
        quality = source.quality;
        // extraData is the same array object as in the source, not a copy.
        extraData = source.extraData;
        animFlags = source.animFlags;
    }

    @Override
    protected Object memberwiseClone() {
        // Cloning uses the copy constructor, so extraData stays shared between the clone and the
        // original.
        return new WebPOptions(this);
    }
}
