/*
 * Holds JPEG encoding settings: quality with its derived scale factor, restart interval, luminance
 * and chrominance table sources, subsampling mode, comment, XMP metadata and a colour profile.
 * Quality is the only field that is checked, and setQuality keeps quality and qualityScale in
 * step. The copy constructor passes the source to the base class, then copies each field of this
 * class directly, keeping the same object references and skipping any checks.
 */
package com.aspose.imaging.internal.options2;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.bytes.ImageOptionsBase2;
import com.aspose.imaging.internal.jpeg4.NoPredictor;
import com.aspose.imaging.internal.streams4.StreamSource2;
import com.aspose.imaging.internal.tiffmetadata.HexWriter;

public class JpegOptions2 extends ImageOptionsBase2 {
    private int quality;
    /**
     * Derived from quality by computeQualityScale and has no setter, so only setQuality or the
     * copy constructor changes it.
     */
    private int qualityScale;
    private int restartInterval = 0;
    private StreamSource2 luminanceTable;
    private StreamSource2 chrominanceTable;
    /**
     * Starts at 1, and setSubsampling accepts any int without checking.
     */
    private int subsampling = 1;
    private String comment;
    private HexWriter xmpMetadata;
    private NoPredictor colorProfile;

    public JpegOptions2() {
        // Goes through the setter rather than the field so that qualityScale is computed too; 75
        // gives 200 - 75 * 2 = 50.
        this.setQuality(75);
    }

    public JpegOptions2(JpegOptions2 opts) {
        super(opts);
        this.quality = opts.quality;
        // Copied as stored rather than recomputed, so the copy keeps the same quality and scale
        // pair as the source.
        this.qualityScale = opts.qualityScale;
        this.restartInterval = opts.restartInterval;
        this.luminanceTable = opts.luminanceTable;
        this.chrominanceTable = opts.chrominanceTable;
        this.subsampling = opts.subsampling;
        this.comment = opts.comment;
        this.xmpMetadata = opts.xmpMetadata;
        this.colorProfile = opts.colorProfile;
    }

    public NoPredictor getColorProfile() {
        return this.colorProfile;
    }

    public void setColorProfile(NoPredictor value) {
        this.colorProfile = value;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String value) {
        this.comment = value;
    }

    public HexWriter getXmpMetadata() {
        return this.xmpMetadata;
    }

    public void setXmpMetadata(HexWriter value) {
        this.xmpMetadata = value;
    }

    public int getRestartInterval() {
        return this.restartInterval;
    }

    public void setRestartInterval(int value) {
        this.restartInterval = value;
    }

    public int getSubsampling() {
        return this.subsampling;
    }

    public void setSubsampling(int value) {
        this.subsampling = value;
    }

    public int getQuality() {
        return this.quality;
    }

    public void setQuality(int value) {
        // Out-of-range values throw before any field is written, so a failed call leaves both
        // quality and qualityScale as they were.
        if (value > 100 || value < 1) {
            throw new ArgumentOutOfRangeException("Quality must be between 1 and 100.");
        }

        this.quality = value;
        this.qualityScale = computeQualityScale(value);
    }

    public int getQualityScale() {
        return qualityScale;
    }

    public StreamSource2 getLuminanceTable() {
        return this.luminanceTable;
    }

    public void setLuminanceTable(StreamSource2 table) {
        this.luminanceTable = table;
    }

    public StreamSource2 getChrominanceTable() {
        return this.chrominanceTable;
    }

    public void setChrominanceTable(StreamSource2 table) {
        this.chrominanceTable = table;
    }

    // Clamps the quality to 1-100 and maps it to a percentage scale factor.
    private static int computeQualityScale(int requestedQuality) {
        // Below 50 the scale is 5000 / quality with integer division, e.g. 25 gives 200, 49 gives
        // 102 and 1 gives 5000. From 50 up it falls in a straight line, e.g. 50 gives 100, 75
        // gives 50 and 100 gives 0, so both branches meet at 100.
        int quality = requestedQuality, qualityScale;


        // Raising values of zero or below to 1 also keeps the 5000 / quality division below from
        // dividing by zero.
        if (quality <= 0) {
            quality = 1;
        }

        if (quality > 100) {
            quality = 100;
        }

        if (quality < 50) {
            qualityScale = 5000 / quality;
        } else {
            qualityScale = 200 - quality * 2;
        }

        return qualityScale;
    }
}
