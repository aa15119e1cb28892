/*
 * Carries the four JPEG header parts that were read when no color model could be extracted, so a
 * caller can inspect them. The constructor stores each argument as given, nulls included, and the
 * getters return them. The message is always errorMessage.
 */
package com.aspose.imaging.internal.exceptions;

import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.exif.ExifData;
import com.aspose.imaging.fileformats.jpeg.JFIFData;
import com.aspose.imaging.internal.jpeg.AdobeSegment;
import com.aspose.imaging.xmp.XmpPacketWrapper;

public class JpegColorModelException extends FrameworkException {
    public final static String errorMessage = "Could extract information about color model from JPEG header";
    /**
     * These fields are transient, so Java serialization skips them and every getter returns null
     * on a deserialized copy.
     */
    private final transient AdobeSegment colorModel;
    private final transient JFIFData jfifData;
    private final transient ExifData exifData;
    private final transient XmpPacketWrapper xmpPacket;

    public JpegColorModelException(AdobeSegment mdl, JFIFData jfif, ExifData exif, XmpPacketWrapper xmpPacket) {
        super(errorMessage);
        colorModel = mdl;
        jfifData = jfif;
        exifData = exif;
        this.xmpPacket = xmpPacket;
    }

    public final AdobeSegment getColorModel() {
        return colorModel;
    }

    public final JFIFData getJfifData() {
        return jfifData;
    }

    public final ExifData getExifData() {
        return exifData;
    }

    public final XmpPacketWrapper getXmpPacket() {

        return this.xmpPacket;
    }
}
