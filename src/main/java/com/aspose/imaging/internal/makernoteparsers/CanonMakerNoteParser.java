/*
 * Turns a set of TIFF maker-note tags into a flat array of named text notes. The constructor
 * passes the tags to MakerNoteParser, which indexes them by id. parse then looks up three tag ids
 * and, for each one present, calls static decoders that read fixed positions of that tag's value
 * array and turn raw 16-bit numbers into labels or scaled numbers. A missing tag adds no notes, so
 * the result can be empty.
 */
package com.aspose.imaging.internal.makernoteparsers;

import com.aspose.imaging.exif.MakerNote;
import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffShortType;
import com.aspose.imaging.internal.conversion.DoubleParser;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.system.collections.Generic.List;

public class CanonMakerNoteParser extends MakerNoteParser {
    public CanonMakerNoteParser(TiffDataType[] markerNoteTypes) {
        super(markerNoteTypes);
    }

    @Override
    public MakerNote[] parse() {
        List<MakerNote> results = new List<MakerNote>();

        // The one-slot array is the out parameter for tryGetType. The settings tag is read at
        // indices up to 35, so it needs at least 36 values.
        TiffShortType[] sp1 = {null};
        if (this.tryGetType(settingsTagId, sp1)) {
            final TiffShortType settingsType = sp1[0];
            results.addItem(MakerNote.create("Camera ISO", isoName(settingsType)));
            results.addItem(MakerNote.create("Metering Mode", meteringModeName(settingsType)));
            results.addItem(MakerNote.create("Max Aperture", DoubleParser.toString(maxApertureValue(settingsType))));
            results.addItem(MakerNote.create("Display Aperture", DoubleParser.toString(displayApertureValue(settingsType))));
            results.addItem(MakerNote.create("Flash Mode", flashModeName(settingsType)));
        }

        TiffShortType[] sp2 = {null};
        // This tag feeds the focus and exposure decoders, which read indices 19, 20 and 22.
        if (this.tryGetType(cameraInfoTagId, sp2)) {
            final TiffShortType focusType = sp2[0];
            results.addItem(MakerNote.create("Focus Distance Upper", DoubleParser.toString(focusDistanceUpper(focusType))));
            results.addItem(MakerNote.create("Focus Distance Lower", DoubleParser.toString(focusDistanceLower(focusType))));
            results.addItem(MakerNote.create("Exposure Time", exposureTimeText(focusType)));
        }

        TiffShortType[] sp3 = {null};
        if (this.tryGetType(focalLengthTagId, sp3)) {
            TiffShortType focalType = sp3[0];
            results.addItem(MakerNote.create("Focal Length", DoubleParser.toString(focalLengthValue(focalType))));
        }

        // Notes keep their insertion order: settings first, then focus and exposure, then focal
        // length.
        return results.toArray(new MakerNote[0]);
    }

    /**
     * Reads index 4 as an unsigned 16-bit value. For example, 768 reduces to 3, which is Red-Eye
     * reduction; 16 matches externalFlashValue; any other value gives StringUtils2.UNKNOWN.
     */
    public static String flashModeName(TiffShortType tag) {
        int value = tag.getValues()[4];
        // a value of 256 or more is taken from its high byte
        if ((value & 0xFFFF) >= 256) {
            value = (value & 0xFFFF) / 256 & 0xFFFF;
        }

        switch (value) {
            case 0:
                return "Off";
            case 1:
                return "Auto";
            case 2:
                return "On";
            case 3:
                return "Red-Eye reduction";
            case 4:
                return "Slow Sync";
            case 5:
                return "Red-Eye reduction+Auto";
            case 6:
                return "Red-Eye reduction+On";
            case externalFlashValue:
                return "External Flash";
        }
        
        return StringUtils2.UNKNOWN;
    }

    /**
     * Reads index 16 with no masking or high-byte step. Only 16 to 20 map to the texts 50 through
     * 800 (so 17 gives 100), and any other value gives the text 0 rather than UNKNOWN.
     */
    public static String isoName(TiffShortType tag) {
        int value = tag.getValues()[16];

        switch (value) {
            case 16:
                return "50";
            case 17:
                return "100";
            case 18:
                return "200";
            case 19:
                return "400";
            case 20:
                return "800";
        }
        
        return "0";
    }

    /**
     * Reads index 17. After the high-byte step, values 0 to 5 map to metering names, so 0x0300
     * gives Evaluative; anything else gives UNKNOWN.
     */
    public static String meteringModeName(TiffShortType tag) {
        int value = tag.getValues()[17];

        // a value of 256 or more is taken from its high byte
        if ((value & 0xFFFF) >= 256) {
            value = (value & 0xFFFF) / 256 & 0xFFFF;
        }

        switch (value) {
            case 0:
                return "Default";
            case 1:
                return "Spot";
            case 2:
                return "Average";
            case 3:
                return "Evaluative";
            case 4:
                return "Partial";
            case 5:
                return "Center-weighted Average";
        }
        
        return StringUtils2.UNKNOWN;
    }

    /**
     * Reads index 26 as unsigned v. The expression equals 2 to the power v/64, so v = 64 gives 2.0
     * and v = 128 gives 4.0 before MathUtils.round is applied with 1.
     */
    public static double maxApertureValue(TiffShortType tag) {
        double value = tag.getValues()[26] & 0xFFFF;
        return MathUtils.round(MathUtils.exp(value / 32.0 * MathUtils.log(2) * 0.5), 1);
    }

    /**
     * Reads index 35, divided by 10 after the high-byte step. Both 56 and 14336 (0x3800, whose
     * high byte is 56) give 5.6.
     */
    public static double displayApertureValue(TiffShortType tag) {
        int value = tag.getValues()[35];

        // a value of 256 or more is taken from its high byte
        if ((value & 0xFFFF) >= 256) {
            value = (value & 0xFFFF) / 256 & 0xFFFF;
        }

        return (value & 0xFFFF) / 10.0;
    }

    /**
     * Reads index 19 as unsigned and divides by 100, so 250 gives 2.5.
     */
    public static double focusDistanceUpper(TiffShortType tag) {
        int value = tag.getValues()[focusUpperIndex] & 0xFFFF;
        return value / 100.0;
    }

    /**
     * Uses the same scaling as focusDistanceUpper, but reads index 20.
     */
    public static double focusDistanceLower(TiffShortType tag) {
        int value = tag.getValues()[focusLowerIndex] & 0xFFFF;
        return value / 100.0;
    }

    /**
     * Reads index 22 as unsigned; v is 2 to the power -value/32. A value of 160 gives v = 1/32, so
     * n rounds to 32 and is formatted into the pattern 1/{0}.
     */
    public static String exposureTimeText(TiffShortType tag) {
        int value = tag.getValues()[exposureIndex] & 0xFFFF;
        double v = MathUtils.exp(-(value / 32.0) * MathUtils.log(2));
        if (v > 1) {
            return DoubleParser.toString(v);
        } else {
            var str = "1/{0}";
            double n = MathUtils.round(1 / v);
            return StringUtils2.format(str, new Object[] {n}); 
        }
    }

    /**
     * Reads index 1 as unsigned and divides by 32, so 1600 gives 50.0.
     */
    public static double focalLengthValue(TiffShortType tag) {
        return (tag.getValues()[1] & 0xFFFF) / 32.0;
    }

    /**
     * These are the tag ids that parse passes to tryGetType.
     */
    private static final int settingsTagId = 0x0001;
    private static final int focalLengthTagId = 0x0002;
    private static final int cameraInfoTagId = 0x0004;
    private static final int focusInfoTagId = 0x0004;
    
    //Data Indexes
    private static final int externalFlashValue = 0x10;
    private static final int iso100Value = 0x11;
    private static final int maxApertureIndex = 0x1A;
    private static final int focusUpperIndex = 0x13;
    private static final int focusLowerIndex = 0x14;
    private static final int displayApertureIndex = 0x23;
    private static final int exposureIndex = 0x16;
    private static final int focalLengthIndex = 0x01;
}
