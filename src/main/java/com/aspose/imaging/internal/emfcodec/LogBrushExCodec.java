/*
 * Reads and writes an extended EMF logical brush: a style, a color handled by ColorIO, and a
 * hatch.
 */
package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogBrushEx;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmf.ColorIO;

public final class LogBrushExCodec {

    private LogBrushExCodec() {
    }

    /**
     * The style and hatch are 32-bit fields. The color between them is read by ColorIO, so its
     * encoding and width are set there.
     */
    public static EmfLogBrushEx read(DataInput input) {
        EmfLogBrushEx result = new EmfLogBrushEx();
        result.setBrushStyle(input.readInt32());
        result.setArgb32ColorRef(ColorIO.readColor(input));
        result.setBrushHatch(input.readInt32());
        return result;
    }

    /**
     * Writes in exactly the order read consumes, so an object written here reads back to the same
     * field values.
     */
    public static void write(BinaryStreamWriter writer, EmfLogBrushEx obj) {
        writer.writeInt32(obj.getBrushStyle());
        ColorIO.writeColor(writer, obj.getArgb32ColorRef());
        writer.writeInt32(obj.getBrushHatch());
    }
}
