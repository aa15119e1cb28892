/*
 * Holds one audio sample format label as an immutable value, which
 * XmpDynamicMediaPackage.setAudioSampleType writes out as XMP text through toString. The label
 * constants are public, but instances come only from the static getters, and each getter returns a
 * new object. Equality is inherited from Object, so instances should be compared by their
 * toString() text rather than with equals.
 */
package com.aspose.imaging.xmp.schemas.xmpdm;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils;

public final class AudioSampleType {
    public final static String AudioSample8Int = "8Int";
    public final static String AudioSample16Int = "16Int";
    public final static String AudioSample24Int = "24Int";
    public final static String AudioSample32Int = "32Int";
    public final static String AudioSample32Float = "32Float";
    public final static String AudioSampleCompressed = "Compressed";
    public final static String AudioSamplePacked = "Packed";
    public final static String AudioSampleOther = "Other";

    private final String typeName;

    /**
     * Guards against null or empty labels; every getter here passes a non-empty constant, so the
     * check matters only for a label supplied some other way.
     */
    private AudioSampleType(String type) {
        if (StringUtils.isNullOrEmpty(type)) {
            throw new ArgumentNullException("type");
        }

        this.typeName = type;
    }

    @Override
    public String toString() {
        return typeName;
    }

    public static AudioSampleType getSample8Int() {
        return new AudioSampleType(AudioSample8Int);
    }

    public static AudioSampleType getSample16Int() {
        return new AudioSampleType(AudioSample16Int);
    }

    public static AudioSampleType getSample24Int() {
        return new AudioSampleType(AudioSample24Int);
    }

    public static AudioSampleType getSample32Int() {
        return new AudioSampleType(AudioSample32Int);
    }

    public static AudioSampleType getSample32Float() {
        return new AudioSampleType(AudioSample32Float);
    }

    public static AudioSampleType getCompressed() {
        return new AudioSampleType(AudioSampleCompressed);
    }

    public static AudioSampleType getPacked() {
        return new AudioSampleType(AudioSamplePacked);
    }
}
