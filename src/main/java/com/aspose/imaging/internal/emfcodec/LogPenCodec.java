/*
 * Reads and writes an EMF logical pen: a 32-bit style, a width through WidthIO, and a color
 * through ColorIO. Both directions use the same order.
 */
package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogPen;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.ColorIO;
import com.aspose.imaging.internal.wmf.WidthIO;

/**
 * Pure codec for LogPen binary I/O.
 */
public final class LogPenCodec {

    private LogPenCodec() { }

    /**
     * The width and color encodings live in WidthIO and ColorIO. Their byte sizes are set there,
     * not here.
     */
    public static EmfLogPen read(DataInput input) {
        EmfLogPen result = new EmfLogPen();
        result.setPenStyle(input.readInt32());
        result.setWidth(WidthIO.readWidth(input));
        result.setArgb32ColorRef(ColorIO.readColor(input));
        return result;
    }

    /**
     * Mirrors read field for field, so a written pen reads back to the same values.
     */
    public static void write(BinaryStreamWriter writer, EmfLogPen obj) {
        writer.writeInt32(obj.getPenStyle());
        WidthIO.writeWidth(writer, obj.getWidth());
        ColorIO.writeColor(writer, obj.getArgb32ColorRef());
    }
}
