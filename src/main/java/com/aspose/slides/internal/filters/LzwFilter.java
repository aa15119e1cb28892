/*
 * PDF encoding filter for LZW compression with an optional predictor. Each setter stores a
 * non-default colour count, column count or bits per component, or the early-change flag, and
 * marks it with a matching has-flag. Before either encoding or writing the dictionary,
 * updatePredictor recomputes the predictor from those values, so the stream and its /DecodeParms
 * agree. With predictor 1 the plain LzwEncodeStream is used and no /DecodeParms is written.
 */
package com.aspose.slides.internal.filters;

import com.aspose.slides.internal.streams.LzwEncodeStream;
import com.aspose.slides.internal.pdf.PdfDocumentWriter;
import com.aspose.slides.internal.streams.Stream2;

public class LzwFilter extends EncodingFilter {
    /**
     * Starts at 10 and keeps that value only while no setter has stored anything; once one has,
     * updatePredictor replaces it with 14, 15 or 1.
     */
    private int predictor = 10;
    private int colors = 1;
    private boolean hasColors;

    private int columns = 1;
    private boolean hasColumns;

    private int bitsPerComponent = 8;
    private boolean hasBitsPerComponent;

    private boolean earlyChange;
    private boolean hasEarlyChange;

    @Override
    public Stream2 createEncodingStream(Stream2 sourceStream) {
        updatePredictor();
        return predictor == 1 ? new LzwEncodeStream(sourceStream) :
                new LzwEncodeStream(sourceStream, predictor, colors, columns, bitsPerComponent);
    }

    @Override
    public void writeFilterEntries(PdfDocumentWriter textWriter) {
        updatePredictor();
        textWriter.writeNameEntry("/Filter", "/LZWDecode");
        if (predictor != 1) {
            textWriter.writeKey("/DecodeParms");
            textWriter.beginDictionary();
            textWriter.writeIntEntry("/Predictor", predictor);
            // Each optional entry is written only when its setter stored a non-default value.
            if (hasColors) {
                textWriter.writeIntEntry("/Colors", colors);
            }
            if (hasColumns) {
                textWriter.writeIntEntry("/Columns", columns);
            }
            if (hasBitsPerComponent) {
                textWriter.writeIntEntry("/BitsPerComponent", bitsPerComponent);
            }
            textWriter.endDictionary();
        }
    }

    // Once any parameter was set, the predictor follows the colour count
    private void updatePredictor() {
        // Example: setColors(3) with setEarlyChange(false) gives 15, and with true gives 14;
        // setColumns(100) alone leaves colors at 1 and gives 1, so no /DecodeParms is written at
        // all.
        if (hasEarlyChange || hasColors || hasBitsPerComponent || hasColumns) {
            if (earlyChange) {
                if (colors >= 3) {
                    predictor = 14;
                } else {
                    predictor = 1;
                }

            } else {
                if (colors >= 3) {
                    predictor = 15;
                } else {
                    predictor = 1;
                }
            }
        }
    }

    public final void setColors(int value) {
        // Passing the default 1 is ignored and does not mark the value as set; setColumns treats 1
        // and setBitsPerComponent treats 8 the same way.
        if (value != 1) {
            colors = value;
            hasColors = true;
        }
    }

    public final void setColumns(int value) {
        if (value != 1) {
            columns = value;
            hasColumns = true;
        }
    }

    public final void setBitsPerComponent(int value) {
        if (value != 8) {
            bitsPerComponent = value;
            hasBitsPerComponent = true;
        }
    }

    public final void setEarlyChange(boolean value) {
        earlyChange = value;
        hasEarlyChange = true;
    }
}
