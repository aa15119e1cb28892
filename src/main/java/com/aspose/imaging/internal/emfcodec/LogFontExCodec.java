/*
 * Reads an extended EMF logical font: a base logical font followed by a 256-byte block holding
 * three ASCII strings.
 */
package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogFont;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogFontEx;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Pure codec for EmfLogFontEx binary reading.
 */
public final class LogFontExCodec {

    private LogFontExCodec() { }

    public static EmfLogFontEx read(DataInput input) {
        EmfLogFont logFont = LogFontCodec.read(input);
        EmfLogFontEx logFontEx = new EmfLogFontEx(logFont);
        // The 256-byte block splits into a full name at offset 0 (128 bytes), a style at 128 (64
        // bytes) and a script at 192 (64 bytes). 128 + 64 + 64 = 256, so the slices exactly cover
        // the buffer.
        final byte[] strBuffer = input.readBytes(256);
        final int fullNameMaxOffset = 0;
        logFontEx.setFullName(AsciiEncoding2.getInstance().getString(strBuffer, fullNameMaxOffset, 128));
        final int styleMaxOffset = fullNameMaxOffset + 128;
        logFontEx.setStyle(AsciiEncoding2.getInstance().getString(strBuffer, styleMaxOffset, 64));
        final int scriptMaxOffset = styleMaxOffset + 64;
        logFontEx.setScript(AsciiEncoding2.getInstance().getString(strBuffer, scriptMaxOffset, 64));
        return logFontEx;
    }
}
