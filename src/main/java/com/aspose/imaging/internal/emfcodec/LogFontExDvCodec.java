/*
 * Reads an extended logical font followed by its design vector, and joins them in one
 * EmfLogFontExDv.
 */
package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogFontEx;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogFontExDv;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Pure codec for EmfLogFontExDv binary reading.
 */
public final class LogFontExDvCodec {

    private LogFontExDvCodec() { }

    /**
     * The declared return type is EmfLogFontEx, but the object returned is an EmfLogFontExDv.
     * Callers that need the design vector must cast it.
     */
    public static EmfLogFontEx read(DataInput input) {
        EmfLogFontEx logFont = LogFontExCodec.read(input);
        EmfLogFontExDv logFontExDv = new EmfLogFontExDv(logFont);
        logFontExDv.setDesignVector(DesignVectorCodec.read(input));
        return logFontExDv;
    }
}
