/*
 * Reads a logical font with PANOSE data: a base logical font, two ASCII names, several 32-bit
 * fields with gaps between them, a 10-byte PANOSE block, and a 16-bit padding value.
 */
package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogFont;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogFontPanose;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Pure codec for EmfLogFontPanose binary reading.
 */
public final class LogFontPanoseCodec {

    private LogFontPanoseCodec() { }

    /**
     * After the base font this reads 228 bytes: 192 name bytes, six 4-byte slots (three skipped,
     * one discarded, style size and culture), 10 PANOSE bytes, and 2 padding bytes.
     */
    public static EmfLogFontPanose read(DataInput input) {
        EmfLogFont logFont = LogFontCodec.read(input);
        EmfLogFontPanose obj = new EmfLogFontPanose(logFont);
        final byte[] strBuffer = input.readBytes(192);
        final int fullNameMaxOffset = 0;
        obj.setFullName(AsciiEncoding2.getInstance().getString(strBuffer, fullNameMaxOffset, 128));
        final int styleMaxOffset = fullNameMaxOffset + 128;
        obj.setStyle(AsciiEncoding2.getInstance().getString(strBuffer, styleMaxOffset, 64));

        // Skip 4 bytes from the current position
        input.getStream().seek(4L, 1);

        // The style size sits right after the first 4-byte gap that follows the name buffer.
        obj.setStyleSize(input.readInt32());

        // Skip 4 bytes from the current position
        input.getStream().seek(4L, 1);
        // This 32-bit value is read only to move past it. Its result is discarded.
        input.readInt32();
        // Skip 4 bytes from the current position
        input.getStream().seek(4L, 1);
        obj.setCulture(input.readInt32());
        // PanoseCodec consumes exactly 10 bytes, one per classification field.
        obj.setPanose(PanoseCodec.read(input));
        obj.setPadding(input.readInt16());
        return obj;
    }
}
