/*
 * Gathers rendering options: float adjustments for exposure, contrast, saturation, sharpness and
 * gamma, profile and illuminant names, an int quality, and nested objects for tone curve, color
 * options and metadata. The constructor creates the nested objects, so their getters are not null
 * at first. The floats start at 0.0, the strings at null and quality at 0.
 */
package com.aspose.imaging.internal.demosaic;

public class RenderSettings {
    private float exposure;
    private float contrast;
    private float saturation;
    private float sharpness;
    /**
     * Gamma starts at 0.0 like the other floats, so a caller that needs a neutral value must set
     * one.
     */
    private float gamma;
    private String profileName;
    private String illuminant;
    private int quality;
    private ToneCurve toneCurve;
    private ColorOptions colorOptions;
    private ImageMetadata metadata;

    public RenderSettings() {
        toneCurve = new ToneCurve();
        colorOptions = new ColorOptions();
        metadata = new ImageMetadata();
    }

    public float getExposure() {
        return exposure;
    }

    public void setExposure(float value) {
        exposure = value;
    }

    public float getContrast() {
        return contrast;
    }

    public void setContrast(float value) {
        contrast = value;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float value) {
        saturation = value;
    }

    public float getSharpness() {
        return sharpness;
    }

    public void setSharpness(float value) {
        sharpness = value;
    }

    public float getGamma() {
        return gamma;
    }

    public void setGamma(float value) {
        gamma = value;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String value) {
        profileName = value;
    }

    public String getIlluminant() {
        return illuminant;
    }

    public void setIlluminant(String value) {
        illuminant = value;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int value) {
        quality = value;
    }

    public ToneCurve getToneCurve() {
        return toneCurve;
    }

    /**
     * Setters keep the given object by reference, so a ToneCurve changed elsewhere is seen here;
     * passing null makes getToneCurve return null.
     */
    public void setToneCurve(ToneCurve value) {
        toneCurve = value;
    }

    public ColorOptions getColorOptions() {
        return colorOptions;
    }

    public void setColorOptions(ColorOptions value) {
        colorOptions = value;
    }

    public ImageMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(ImageMetadata value) {
        metadata = value;
    }
}
