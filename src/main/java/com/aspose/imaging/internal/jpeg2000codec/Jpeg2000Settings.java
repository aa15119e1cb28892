package com.aspose.imaging.internal.jpeg2000codec;

import com.aspose.imaging.ResolutionSetting;
import com.aspose.imaging.imageoptions.Jpeg2000Options;
import com.aspose.imaging.xmp.XmpPacketWrapper;

/**
 * Represents JPEG 2000 settings.
 */
public class Jpeg2000Settings {

    /**
     * Resolution defaults to 72 in both directions when no resolution setting is supplied.
     */
    private double verticalResolution = 72.0;

    private double horizontalResolution = 72.0;

    private boolean hasResolution = false;

    private String[] comments;

    private int codec = 0;

    /**
     * Neither constructor changes this, so it stays 24 until setBitDepth is called.
     */
    private int bitDepth = 24;

    private XmpPacketWrapper xmpPacket;

    /**
     * False unless setEnabled is called; neither constructor sets it.
     */
    private boolean enabled = false;

    private int[] compressionRatios;

    /**
     * Initializes a new instance of the {@link Jpeg2000Settings} class.
     * @param options The options.
     */
    public Jpeg2000Settings(Jpeg2000Options options) {
        ResolutionSetting resolutionSettings = options.getResolutionSettings();
        hasResolution = resolutionSettings != null;
        if (hasResolution) {
            verticalResolution = resolutionSettings.getVerticalResolution();
            horizontalResolution = resolutionSettings.getHorizontalResolution();
        }

        compressionRatios = options.getCompressionRatios();
        comments = options.getComments();
        codec = options.getCodec();
        xmpPacket = options.getXmpData();
    }

    /**
     * Initializes a new instance of the {@link Jpeg2000Settings} class.
     */
    public Jpeg2000Settings() {
    }

    /**
     * Gets the XMP data.
     * @return The XMP data.
     */
    public XmpPacketWrapper getXmpData() {
        return xmpPacket;
    }

    /**
     * Sets the XMP data.
     * @param value The XMP data.
     */
    public void setXmpData(XmpPacketWrapper value) {
        xmpPacket = value;
    }

    /**
     * Gets the vertical resolution.
     * @return The vertical resolution.
     */
    public double getVerticalResolution() {
        return verticalResolution;
    }

    /**
     * Sets the vertical resolution.
     * @param value The vertical resolution.
     */
    public void setVerticalResolution(double value) {
        verticalResolution = value;
    }

    /**
     * Gets the horizontal resolution.
     * @return The horizontal resolution.
     */
    public double getHorizontalResolution() {
        return horizontalResolution;
    }

    /**
     * Sets the horizontal resolution.
     * @param value The horizontal resolution.
     */
    public void setHorizontalResolution(double value) {
        horizontalResolution = value;
    }

    /**
     * Gets a value indicating whether the resolution is set.
     * @return true if set.
     */
    public boolean isResolutionSet() {
        return this.hasResolution;
    }

    /**
     * Sets whether the resolution is set.
     * @param value whether the resolution is set.
     */
    public void setResolutionSet(boolean value) {
        // The flag is independent of the values: the resolution setters do not change it, and this
        // does not change the values.
        this.hasResolution = value;
    }

    /**
     * Gets the comments.
     * @return The comments.
     */
    public String[] getComments() {
        return comments;
    }

    /**
     * Sets the comments.
     * @param value The comments.
     */
    public void setComments(String[] value) {
        comments = value;
    }

    /**
     * Gets the codec.
     * @return The codec.
     */
    public int getCodec() {
        return codec;
    }

    /**
     * Sets the codec.
     * @param value The codec.
     */
    public void setCodec(int value) {
        codec = value;
    }

    /**
     * Gets the depth of the bit.
     * @return The depth of the bit.
     */
    public int getBitDepth() {
        return bitDepth;
    }

    /**
     * Sets the depth of the bit.
     * @param value The depth of the bit.
     */
    public void setBitDepth(int value) {
        this.bitDepth = value;
    }

    /**
     * Gets the resolution setting.
     * @return The resolution setting.
     */
    public ResolutionSetting getResolutionSetting() {
        // A new object is built on each call from the current values, even when the resolution
        // flag is false.
        return new ResolutionSetting(horizontalResolution, verticalResolution);
    }

    /**
     * Gets the compression ratios.
     * @return The compression ratios.
     */
    public int[] getCompressionRatios() {
        // No setter exists, so this is null unless the options constructor was used.
        return compressionRatios;
    }

    /**
     * Gets a value indicating whether this {@link Jpeg2000Settings} is enabled.
     * @return true if enabled.
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Sets the enabled.
     * @param value true to enable.
     */
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * Applies the resolution setting and sets the hasResolution flag
     * @param resolutionSetting The resolution setting.
     */
    public void applyResolutionSetting(ResolutionSetting resolutionSetting) {
        // A null argument changes nothing. This method can set the flag but never clear it.
        if (resolutionSetting != null) {
            this.hasResolution = true;
            this.verticalResolution = resolutionSetting.getVerticalResolution();
            this.horizontalResolution = resolutionSetting.getHorizontalResolution();
        }
    }
}
