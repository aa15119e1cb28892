/*
 * Reads text settings: four ints (line spacing, alignment, count, length), then length shorts of
 * glyphs, then a point array, then an optional matrix. Alignment bit 0x01 also converts the glyphs
 * to text, and bit 0x04 reduces the point array to one element. A count of exactly 1 adds a matrix
 * that is stored as the font.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfplus2.MatrixReader;
import com.aspose.imaging.internal.emfplus2.PointFArrayReader;
import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.readers.BinaryArrayReader;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.registers.TextSettings;
import com.aspose.imaging.system.io.Stream;

public class TextSettingsHandler extends RecordHandler {
    @Override
    public boolean read(Register[] registers, Stream stream) {
        final TextSettings register = new TextSettings(registers[0]);
        final DataInput eyBuffer = new DataInput(stream);
        register.setLineSpacing(eyBuffer.readInt());
        register.setAlignment(eyBuffer.readInt());
        register.setCount(eyBuffer.readInt());
        register.setLength(eyBuffer.readInt());
        register.setGlyphs(BinaryArrayReader.readShorts(register.getLength(), eyBuffer));
        if ((register.getAlignment() & 0x01) == 0x01) {
            register.setText(BinaryArrayReader.shortsToString(register.getGlyphs()));
        }
        // Example: alignment 0x05 with length 10 reads ten glyphs, sets the text from them, and
        // reads a single point.
        final int length = ((register.getAlignment() & 0x04) == 0x04) ? 1 : register.getLength();
        register.setRuns(PointFArrayReader.readPoints(length, eyBuffer));
        if (register.getCount() == 1) {
            register.setFont(MatrixReader.readMatrix(eyBuffer));
        }
        registers[0] = register;
        return true;
    }
}
