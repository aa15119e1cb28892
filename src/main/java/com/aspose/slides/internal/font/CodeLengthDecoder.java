/*
 * Fills an IntBuffer with one value per glyph, then builds a per-value slot array. When the
 * current glyph header's format is above 2, it is used as a seek position, and the byte read there
 * chooses between an explicit int list and run encoding. Formats 0 to 2 take values from the
 * first, second or third Lookup table instead. Any other mode or format leaves every value at
 * zero.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.events2.TypeChecks;

class CodeLengthDecoder {
    private BitReader2 reader;
    private FontBase source;

    public CodeLengthDecoder(FontBase source, BitReader2 input) {
        this.reader = input;
        this.source = source;
    }

    public final void decode(IntBuffer buffer) {
        int count = source.getGlyphTable().getTableE().getGlyphCount();
        buffer.setValues(new int[count]);

        if (source.getCurrentGlyph().getHeader().format > 2L) {
            reader.seek(source.getCurrentGlyph().getHeader().format);

            byte mode = reader.readByte();

            switch (mode) {
            case 0:
                // Entry 0 stays zero, and each later glyph reads one int.
                for (int i = 1; i < count; i++)
                    buffer.getValues()[i] = reader.readInt();

                break;

            case 1:
            case 2:
                // Runs of consecutive values; the inner loop advances i
                for (int i = 1; i < count; ) {
                    int value = reader.readUnsignedByte();
                    // The mode decides how the run byte is read.
                    int run = (1 == TypeChecks.signExtend(mode, 6)) ? TypeChecks.signExtend(reader.readByte(), 6) : TypeChecks.signExtend(reader.readUnsignedByte(), 8);

                    // A run of n writes n + 1 consecutive values, stopping early at count. For
                    // example, start 5 with run 2 fills 5, 6, 7.
                    for (int j = 0; i < count && j <= run; i++, j++, value++)
                        buffer.getValues()[i] = value;
                }

                break;
            }
        } else {
            switch ((int) source.getCurrentGlyph().getHeader().format) {
            case 0:
                for (int i = 0; i < count; i++)
                    buffer.getValues()[i] = Lookup.getTables().getFirst().lookup((byte) i);

                break;

            case 1:
                for (int i = 0; i < count; i++)
                    buffer.getValues()[i] = Lookup.getTables().getSecond().lookup((byte) i);

                break;

            case 2:
                for (int i = 0; i < count; i++)
                    buffer.getValues()[i] = Lookup.getTables().getThird().lookup((byte) i);

                break;
            }
        }

        int maxValue = 0;

        for (int i = 0; i < count; i++) {
            if (TypeChecks.zeroExtend(buffer.getValues()[i],8) > TypeChecks.zeroExtend(maxValue,8)) {
                maxValue = buffer.getValues()[i];
            }
        }

        // counts needs one slot beyond the largest value so that value can index it. For example,
        // values {0, 3, 1} give 4 slots.
        maxValue++;

        buffer.setCounts(new int[TypeChecks.zeroExtend(maxValue, 8)]);

        for (int i = 0; i < TypeChecks.zeroExtend(maxValue, 8); i++) {
            buffer.getCounts()[i] = 0;
        }

        // Later glyphs overwrite earlier ones, so each slot keeps the entry derived from the last
        // glyph index that has that value.
        for (int i = 0; i < count; i++) {
            buffer.getCounts()[TypeChecks.signExtend(buffer.getValues()[i],8)] = TypeChecks.zeroExtend(i, 9);
        }
    }
}
