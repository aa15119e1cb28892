/*
 * Copies JPEG table data and JPEG frame entries from one TIFF image data reader onto another. Each
 * part is applied only when the target implements the matching type. An explicit argument takes
 * priority over the source's value. When neither supplies a value, null is set.
 */
package com.aspose.slides.internal.colorprofile.data;

import com.aspose.slides.internal.ccitt.JpegTables;
import com.aspose.slides.internal.ccitt.TiffJpegFrame;
import com.aspose.slides.internal.tiff.TiffDataType2;
import com.aspose.slides.internal.tiff.TiffImageDataReader;
import com.aspose.slides.internal.typecheck.TypeChecks;

public class ProfileDataApplier {
    // Values not given explicitly are taken from the source reader when it has them.
    public static void applyData(TiffImageDataReader target, TiffImageDataReader source, byte[] tables, TiffDataType2[] entries) {
        JpegTables jpegTablesDst = TypeChecks.asType(target, JpegTables.class);
        if (jpegTablesDst != null) {
            byte[] tablesToSet = tables;
            if (tablesToSet == null) {
                tablesToSet = TypeChecks.isInstance(source, JpegTables.class) ? ((JpegTables) source).getTables() : null;
            }
            // If tables is null and the source is not a JpegTables, null is still passed to
            // setTables, so the target's tables are replaced, not kept.
            jpegTablesDst.setTables(tablesToSet);
        }
        TiffJpegFrame jpegFrameDst = TypeChecks.asType(target, TiffJpegFrame.class);
        if (jpegFrameDst != null) {
            TiffDataType2[] entriesToSet = entries;
            if (entriesToSet == null) {
                entriesToSet = TypeChecks.isInstance(source, TiffJpegFrame.class) ? ((TiffJpegFrame) source).getEntries() : null;
            }
            // Entries follow the same rule: the explicit array, else the source frame's entries,
            // else null.
            jpegFrameDst.parseEntries(entriesToSet);
        }
    }
}
