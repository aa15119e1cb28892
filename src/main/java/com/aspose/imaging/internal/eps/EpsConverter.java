/*
 * Converts between binary and interchange EPS images. Each conversion borrows one codec of each
 * kind from EpsCodecPool and returns both in a finally block, so a failed conversion still gives
 * them back.
 */
package com.aspose.imaging.internal.eps;

import com.aspose.imaging.fileformats.eps.EpsBinaryImage;
import com.aspose.imaging.fileformats.eps.EpsInterchangeImage;
import com.aspose.imaging.internal.enums.ValueConverter;

public final class EpsConverter {
    /**
     * parse Binary to Interchange with validate
     *
     * @param binaryImage - Binary Image.
     * @return Interchange Image.
     */
    public static EpsInterchangeImage binaryToInterchange(EpsBinaryImage binaryImage) {
        EpsBinaryCodec binaryLoader = EpsCodecPool.borrowBinaryLoader();
        EpsInterchangeCodec interchangeLoader = EpsCodecPool.borrowInterchangeLoader();
        EpsInterchangeImage interchangeImage;
        try {
            // The interchange image is rebuilt by loading the binary image's PostScript data with
            // the interchange codec; only the largest preview is copied over separately.
            interchangeImage = ValueConverter.tryCast(interchangeLoader.load(binaryImage.getPostScriptData()), EpsInterchangeImage.class);
            interchangeImage.setPreview(binaryImage.getLargestPreview());

        } finally {
            // Codecs go back in the reverse order of borrowing.
            EpsCodecPool.returnInterchangeLoader(interchangeLoader);
            EpsCodecPool.returnBinaryLoader(binaryLoader);
        }

        return interchangeImage;
    }

    /**
     * parse Interchange to Binary with validate
     *
     * @param interchangeImage - Interchange Image.
     * @return Binary Image.
     */
    public static EpsBinaryImage interchangeToBinary(EpsInterchangeImage interchangeImage) {
        EpsBinaryCodec binaryLoader = EpsCodecPool.borrowBinaryLoader();
        EpsInterchangeCodec interchangeLoader = EpsCodecPool.borrowInterchangeLoader();
        EpsBinaryImage binaryImage;
        try {
            // The interchange image is written out as PostScript text, and its DSC header is
            // parsed into a fresh binary image.
            binaryImage = binaryLoader.parsePostScript(interchangeLoader.toPostScriptString(interchangeImage), EpsBinaryImage.create(false));

            binaryImage.applyDefaults();
            // The stored PostScript is the regenerated DSC header, and the WMF and TIFF sections
            // are null.
            binaryImage.setEpsFile(binaryLoader.toDscString(binaryImage), null, null);
            // The interchange image's largest preview becomes the binary image's preview.
            binaryImage.setPreview(interchangeImage.getLargestPreview());

        } finally {
            EpsCodecPool.returnInterchangeLoader(interchangeLoader);
            EpsCodecPool.returnBinaryLoader(binaryLoader);
        }

        return binaryImage;
    }

    private EpsConverter() {
    }
}
