/*
 * Base for maker-note parsers. The constructor builds an id-keyed map of the given tags once;
 * subclasses implement parse and fetch tags through tryGetType.
 */
package com.aspose.imaging.internal.makernoteparsers;

import com.aspose.imaging.exif.MakerNote;
import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;

public abstract class MakerNoteParser {
    private final IntKeyedMap<TiffDataType> typesById;

    protected MakerNoteParser(TiffDataType[] types) {
        this.typesById = indexById(types);
    }

    public abstract MakerNote[] parse();

    /**
     * The result goes through the caller's first array slot, which is cleared on a miss. The cast
     * is erased, so only the array's runtime element type checks the stored tag.
     */
    @SuppressWarnings("unchecked")
    protected final <T extends TiffDataType> boolean tryGetType(int id, T[] type) {
        TiffDataType[] outType = {null};
        if (this.typesById.tryGet(id, outType)) {
            type[0] = (T) outType[0];
            return true;
        }

        type[0] = null;
        return false;
    }

    /**
     * A null array throws during iteration; each tag is keyed by its getId value.
     */
    private static IntKeyedMap<TiffDataType> indexById(TiffDataType[] types) {
        final IntKeyedMap<TiffDataType> result = new IntKeyedMap<TiffDataType>();
        for (TiffDataType type : types) {
            result.put(type.getId(), type);
        }

        return result;
    }
}
