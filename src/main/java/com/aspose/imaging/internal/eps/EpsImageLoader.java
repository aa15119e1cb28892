/*
 * Loads an EPS image from a stream by trying two codecs in turn: the binary codec first, and the
 * interchange (text) codec only when the binary attempt yields no EpsBinaryImage. Each codec is
 * borrowed from EpsLoaderPool and handed back in a finally block, where the pool resets it, so a
 * codec is returned even when its parse throws. If neither attempt yields an image of the expected
 * type, load throws InvalidOperationException.
 */
package com.aspose.imaging.internal.eps;

import com.aspose.imaging.fileformats.eps.EpsBinaryImage;
import com.aspose.imaging.fileformats.eps.EpsImage;
import com.aspose.imaging.fileformats.eps.EpsInterchangeImage;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

/**
 * EpsImage loader
 */
public class EpsImageLoader
{
    public EpsImage load(Stream ms)
    {
        // Rewinds so the binary codec reads from the start whatever position the caller left the
        // stream at.
        ms.setPosition(0);

        EpsBinaryImage epsBinaryImage = loadBinary(ms);
        EpsInterchangeImage epsInterchangeImage = null;

        // A null here covers both no result and a result of another type, since tryCast gives null
        // for a wrong type.
        if (epsBinaryImage == null) {
            epsInterchangeImage = loadInterchange(ms);
        }

        if (epsBinaryImage == null && epsInterchangeImage == null) {
            throw new InvalidOperationException("Provided stream doesn't contain any supported EPS subformat data");
        } else {
            if (epsBinaryImage != null) {
                return epsBinaryImage;
            } else {
                return epsInterchangeImage;
            }
        }
    }

    private EpsBinaryImage loadBinary(Stream ms) {
        final EpsBinaryCodec binaryLoader = EpsLoaderPool.borrowBinaryLoader();
        try{
            return ValueConverter.tryCast(binaryLoader.load(ms), EpsBinaryImage.class);
        }
        finally {
            // The pool resets the codec on return, so no parse state carries over to the next
            // borrower.
            EpsLoaderPool.returnBinaryLoader(binaryLoader);
        }
    }

    private EpsInterchangeImage loadInterchange(Stream ms) {
        final EpsInterchangeCodec interchangeLoader = EpsLoaderPool.borrowInterchangeLoader();
        try{
            return ValueConverter.tryCast(interchangeLoader.load(ms), EpsInterchangeImage.class);
        }
        finally {
            EpsLoaderPool.returnInterchangeLoader(interchangeLoader);
        }
    }
}
