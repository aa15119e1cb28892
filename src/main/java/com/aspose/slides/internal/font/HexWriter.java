/*
 * Builds a FontBase from the first table of a FaceRecord by running a TableParser over a Triangle
 * reader on that table's bytes. Failures become FontException, with two exceptions:
 * FontParseException passes through unchanged, and end-of-stream is dropped when the logger level
 * is 1.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.EndOfStreamException;

public class HexWriter extends WriterFactory {
    @Override
    public FontFactory createWriter(FaceRecord face) {
        try {
            record = face.getTables()[0];
            font = new FontBase(face);
            parse();
        } catch (EndOfStreamException e) {
            {
                // At level 1 the error is dropped, and the FontBase created before parsing is
                // returned unparsed.
                if (FontLogger.getInstance().getLevel() != 1) {
                    throw new FontException("Unexpected font parsing exception", e);
                }
            }
        } catch (FontParseException parseException) {
            throw parseException;
        } catch (RuntimeException e) {
            throw new FontException("Unexpected font parsing exception", e);
        }

        return font;
    }

    private void parse() {
        Triangle reader = new Triangle(record.getTable(), record.getTable().getLength());
        try {
            font = new TableParser(reader, font).parse();
        } finally {
            if (reader != null) {
                // Disposed in finally, so the reader is released even when parsing throws.
                reader.dispose();
            }
        }
    }

    private FontBase font;

    private FontTableRecord record;
}
