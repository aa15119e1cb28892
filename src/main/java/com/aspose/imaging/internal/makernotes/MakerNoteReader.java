/*
 * Chooses a maker-note parser from the vendor name and runs it. The name is upper-cased with
 * invariant rules and looked up in canonVendor, a one-entry StringIndexMap. Index 0 selects
 * CanonMakerNoteParser. Any other result gives no parser, and readMakerNotes then returns null
 * instead of an empty array.
 */
package com.aspose.imaging.internal.makernotes;

import com.aspose.imaging.exif.MakerNote;
import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.internal.makernoteparsers.CanonMakerNoteParser;
import com.aspose.imaging.internal.makernoteparsers.MakerNoteParser;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

public final class MakerNoteReader {
    public static MakerNote[] readMakerNotes(TiffDataType[] makerNoteTypes, String vendorName) {
        MakerNoteParser parser = createParser(makerNoteTypes, vendorName);
        
        return parser == null ? null : parser.parse();
    }

    private MakerNoteReader() {
    }

    private static MakerNoteParser createParser(TiffDataType[] types, String vendorName) {
        switch (canonVendor.indexOf(StringUtils2.toUpperInvariant(vendorName))) {
            case 0:
                return new CanonMakerNoteParser(types);
        }
        
        return null;
    }

    public static final StringIndexMap canonVendor = new StringIndexMap("CANON");
}
