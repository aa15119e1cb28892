package com.aspose.imaging.imageoptions;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffUnknownType;
import com.aspose.imaging.internal.enums.ValueConverter;

public final class TiffOptionsUtils {
    private TiffOptionsUtils() {
    }

    /**
     * Gets the count of valid tiff tags.
     *
     * @param tiffTypes Array of TiffDataType objects.
     * @return The count of valid tiff tags.
     */
    public static int getValidTagsCount(TiffDataType[] tiffTypes) {
        // A null array or null entries count as zero rather than throwing.
        int count = 0;
        if (tiffTypes != null) {
            for (TiffDataType type : tiffTypes) {
                if (type != null) {
                    // Entries of TiffUnknownType are skipped even when isValid returns true. For
                    // example, one valid known tag, one unknown tag and one null give a count of
                    // 1.
                    if (!ValueConverter.isInstance2(type, TiffUnknownType.class) && type.isValid()) {
                        ++count;
                    }
                }
            }
        }

        return count;
    }

}
