/*
 * Wraps one label from a fixed set of audio channel labels as an immutable value. Each static
 * getter builds a fresh instance from a package constant, and toString hands the label back. That
 * is how XmpDynamicMediaPackage.setAudioChannelType stores it as XMP text. Equality is inherited
 * from Object, so two getMono() results differ under equals and should be compared by their
 * toString() text.
 */
package com.aspose.imaging.xmp.schemas.xmpdm;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils;

public final class AudioChannelType {
    final static String AudioChannelMono = "Mono";
    final static String AudioChannelStereo = "Stereo";
    final static String AudioChannel51 = "5.1";
    final static String AudioChannel71 = "7.1";
    final static String AudioChannel16 = "16 Channel";
    final static String AudioChannelOther = "Other";

    private final String typeName;

    /**
     * Private, so only the getters below can choose a label; a null or empty label is rejected
     * with ArgumentNullException.
     */
    private AudioChannelType(String type) {
        if (StringUtils.isNullOrEmpty(type))
            throw new ArgumentNullException("type");

        this.typeName = type;
    }

    @Override
    public String toString() {
        return typeName;
    }

    public static AudioChannelType getMono() {
        return new AudioChannelType(AudioChannelMono);
    }

    public static AudioChannelType getStereo() {
        return new AudioChannelType(AudioChannelStereo);
    }

    public static AudioChannelType getAudio51() {
        return new AudioChannelType(AudioChannel51);
    }

    public static AudioChannelType getAudio71() {
        return new AudioChannelType(AudioChannel71);
    }

    public static AudioChannelType getAudio16Channel() {
        return new AudioChannelType(AudioChannel16);
    }

    public static AudioChannelType getOtherChannel() {
        return new AudioChannelType(AudioChannelOther);
    }
}
