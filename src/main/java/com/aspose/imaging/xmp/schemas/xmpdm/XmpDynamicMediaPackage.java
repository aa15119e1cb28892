/*
 * Holds dynamic-media XMP properties under the xmpDM prefix and its namespace URI, inheriting
 * storage and output from XmpPackage. Values arrive in one of two ways. Raw key and string pairs
 * come through addValue, which routes two keys to typed storage. The typed setters each wrap their
 * argument in an XMP type when needed and store it with setXmpTypeValue under the matching
 * XmpDmProperties name.
 */
package com.aspose.imaging.xmp.schemas.xmpdm;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.xmpdm.XmpDmProperties;
import com.aspose.imaging.xmp.XmpPackage;
import com.aspose.imaging.xmp.types.basic.XmpBoolean;
import com.aspose.imaging.xmp.types.basic.XmpInteger;
import com.aspose.imaging.xmp.types.basic.XmpText;
import com.aspose.imaging.xmp.types.derived.Rational;

public final class XmpDynamicMediaPackage extends XmpPackage {
    /**
     * Index order matters: addValue's switch reads position 0 as the sample rate key and 1 as the
     * good key, so new entries must be appended and given their own case.
     */
    private static final StringIndexMap specialKeys = new StringIndexMap("xmpDM:audioSampleRate", "xmpDM:good");

    public XmpDynamicMediaPackage() {
        super("xmpDM", "http://ns.adobe.com/xmp/1.0/DynamicMedia/");
    }

    @Override
    public void addValue(String key, String value) {
        // Null or empty keys throw before the lookup; the value itself is not checked here.
        if (StringUtils.isNullOrEmpty(key)) {
            throw new ArgumentNullException("key", "DynamicMedia property could not be null");
        }

        // Properties with non-text types are stored with their typed setters
        switch (specialKeys.indexOf(StringUtils.normalize(key))) {
            // The lookup uses the normalized key, so a key reaches a typed case only when
            // StringUtils.normalize maps it onto one of the two listed names. Each branch still
            // passes the original key on.
            case 0:
                setXmpInteger(key, value);
                break;
            case 1:
                setXmpBoolean(key, value);
                break;
            default:
                // Keys not in specialKeys keep the base class handling, with the original key
                // unchanged.
                super.addValue(key, value);
        }
    }


    public void setAbsPeakAudioFilePath(String value) {
        setXmpTypeValue(XmpDmProperties.absPeakAudioFilePath, new XmpText(value));
    }

    public void setAlblum(String value) {
        setXmpTypeValue(XmpDmProperties.album, new XmpText(value));
    }

    public void setAltTapeName(String value) {
        setXmpTypeValue(XmpDmProperties.altTapeName, new XmpText(value));
    }

    /**
     * Timecode, Time and Rational values go straight to setXmpTypeValue without a wrapper, because
     * they already extend XmpTypeBase and produce their own XMP text.
     */
    public void setAltTimeCode(Timecode value) {
        setXmpTypeValue(XmpDmProperties.altTimecode, value);
    }

    public void setArtist(String value) {
        setXmpTypeValue(XmpDmProperties.artist, new XmpText(value));
    }

    public void setAudioChannelType(AudioChannelType value) {
        // value.toString() is called directly, so a null AudioChannelType throws here; the label
        // text is stored, not the object.
        setXmpTypeValue(XmpDmProperties.audioChannelType, new XmpText(value.toString()));
    }

    /**
     * Stored as an XmpInteger rather than text, in line with addValue's integer branch for the
     * sample rate key.
     */
    public void setAudioSampleRate(int value) {
        setXmpTypeValue(XmpDmProperties.audioSampleRate, new XmpInteger(value));
    }

    public void setAudioSampleType(AudioSampleType value) {
        setXmpTypeValue(XmpDmProperties.audioSampleType, new XmpText(value.toString()));
    }

    public void unwrapValue(Object unwrappedValue) {
        throw new NotImplementedException();
    }

    public void setCameraAngle(String value) {
        setXmpTypeValue(XmpDmProperties.cameraAngle, new XmpText(value));
    }

    public void setCameraLabel(String value) {
        setXmpTypeValue(XmpDmProperties.cameraLabel, new XmpText(value));
    }

    public void setCameraMove(String value) {
        setXmpTypeValue(XmpDmProperties.cameraMove, new XmpText(value));
    }

    public void setClient(String value) {
        setXmpTypeValue(XmpDmProperties.client, new XmpText(value));
    }

    public void setComment(String value) {
        setXmpTypeValue(XmpDmProperties.comment, new XmpText(value));
    }

    public void setComposer(String value) {
        setXmpTypeValue(XmpDmProperties.composer, new XmpText(value));
    }

    public void setUnsupportedElement(Object key) {
        throw new NotImplementedException();
    }

    public void setDirector(String value) {
        setXmpTypeValue(XmpDmProperties.director, new XmpText(value));
    }

    public void setDirectorPhotography(String value) {
        setXmpTypeValue(XmpDmProperties.directorPhotography, new XmpText(value));
    }

    public void setDuration(Time value) {
        setXmpTypeValue(XmpDmProperties.duration, value);
    }

    public void setEngineer(String value) {
        setXmpTypeValue(XmpDmProperties.engineer, new XmpText(value));
    }

    public void setFileDataRate(Rational value) {
        setXmpTypeValue(XmpDmProperties.fileDataRate, value);
    }

    public void setGenre(String value) {
        setXmpTypeValue(XmpDmProperties.genre, new XmpText(value));
    }

    /**
     * Stored as an XmpBoolean, in line with addValue's boolean branch for the good key.
     */
    public void setGood(boolean value) {
        setXmpTypeValue(XmpDmProperties.good, new XmpBoolean(value));
    }

    public void setInstrument(String value) {
        setXmpTypeValue(XmpDmProperties.instrument, new XmpText(value));
    }

    public void setIntroTime(Time value) {
        setXmpTypeValue(XmpDmProperties.introTime, value);
    }

    public void setKey(String value) {
        setXmpTypeValue(XmpDmProperties.key, new XmpText(value));
    }

    public void setLogComment(String value) {
        setXmpTypeValue(XmpDmProperties.logComment, new XmpText(value));
    }
}
