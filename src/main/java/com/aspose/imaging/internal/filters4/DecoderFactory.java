/*
 * Maps a filter name to a new decoder instance. The case indexes in the switch must follow the
 * order of the names given to knownFilters: ASCII85, DCT, run-length, then sub-file. Reordering
 * either side breaks the mapping.
 */
package com.aspose.imaging.internal.filters4;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.decoders.Ascii85Decoder;
import com.aspose.imaging.internal.decoders.DctDecoder;
import com.aspose.imaging.internal.decoders.RunLengthDecoder;
import com.aspose.imaging.internal.decoders.StreamDecoder;
import com.aspose.imaging.internal.decoders.SubFileDecoder;
import com.aspose.imaging.internal.enums.StringIndexMap;

/**
 * Creates stream decoders by filter name.
 */
public final class DecoderFactory {
    /**
     * Shared lookup of the four filter names; each decoder's case index is the name's position
     * here.
     */
    public static final StringIndexMap knownFilters = new StringIndexMap(
            FilterNames.ascii85Name,
            FilterNames.dctName,
            FilterNames.runLengthName,
            FilterNames.subFileName);

    /**
     * A null or empty name throws ArgumentException, and an index outside 0 to 3 reaches the
     * default branch and throws NotSupportedException.
     */
    public static StreamDecoder createDecoder(final String name) {
        if (StringExtensions.isNullOrEmpty(name)) {
            throw new ArgumentException("name");
        }
        switch (knownFilters.indexOf(name)) {
            case 0:
                return new Ascii85Decoder();
            case 1:
                return new DctDecoder();
            case 2:
                return new RunLengthDecoder();
            case 3:
                return new SubFileDecoder();
            default:
                throw new NotSupportedException(StringExtensions.format("Decoder '{0}' is not supported", new Object[]{name}));
        }
    }

    private DecoderFactory() {
    }
}
