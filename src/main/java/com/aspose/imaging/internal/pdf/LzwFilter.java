/*
 * Configures an LZW stream filter and emits the matching /LZWDecode entries. The setters record
 * only non-default values and mark them as set. updatePredictor then recomputes the predictor from
 * those flags. Both wrapStream and writeFilterEntries call it first, so the encoder and the
 * dictionary agree.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.system.io.Stream;

class LzwFilter extends StreamFilter {
    /**
     * The default predictor 10 stays in effect only while no setter has marked a value.
     */
    private int predictor = 10;

    private int colors = 1;

    private boolean colorsSet;

    private int columns = 1;

    private boolean columnsSet;

    private int bitsPerComponent = 8;

    private boolean bitsPerComponentSet;

    private boolean earlyChange;

    private boolean earlyChangeSet;

    private static final int DEFAULT_COLORS = 1;

    private static final int DEFAULT_COLUMNS = 1;

    private static final int DEFAULT_BITS_PER_COMPONENT = 8;

    private static final String DECODE_PARMS_KEY = "/DecodeParms";
    private static final String PREDICTOR_KEY = "/Predictor";
    private static final String COLORS_KEY = "/Colors";
    private static final String BITS_PER_COMPONENT_KEY = "/BitsPerComponent";
    private static final String COLUMNS_KEY = "/Columns";

    @Override
    Stream wrapStream(Stream baseStream) {
        updatePredictor();

        return predictor == 1
                ? new LzwEncoderStream(baseStream)
                : new LzwEncoderStream(baseStream, predictor, colors, columns, bitsPerComponent);
    }

    @Override
    void writeFilterEntries(PdfDictionary dictionary) {
        updatePredictor();

        dictionary.writeEntry("/Filter", "/LZWDecode");
        // Predictor 1 writes no /DecodeParms. Otherwise only the marked layout values follow the
        // predictor, and the early-change flag is never written.
        if (predictor != 1) {

            dictionary.writeRaw(DECODE_PARMS_KEY);
            dictionary.beginDictionary();
            dictionary.writeEntry(PREDICTOR_KEY, predictor);

            if (colorsSet) {
                dictionary.writeEntry(COLORS_KEY, colors);
            }
            if (columnsSet) {
                dictionary.writeEntry(COLUMNS_KEY, columns);
            }
            if (bitsPerComponentSet) {
                dictionary.writeEntry(BITS_PER_COMPONENT_KEY, bitsPerComponent);
            }

            dictionary.endDictionary();
        }
    }

    private void updatePredictor(){
        // Once any value is marked, 3 or more colors give predictor 14 with early change or 15
        // without, and fewer colors give 1. For example, setColors(3) alone yields predictor 15.
        if (earlyChangeSet || colorsSet || bitsPerComponentSet || columnsSet) {
            if (earlyChange) {
                if (colors >= 3) {
                    predictor = 14;
                }
                else {
                    predictor = 1;
                }
            }
            else {
                if (colors >= 3) {
                    predictor = 15;
                }
                else {
                    predictor = 1;
                }
            }
        }
    }

    int getColors() {
        return this.colors;
    }

    void setColors(int value) {
        // Passing the default 1 neither stores nor marks the value, so it cannot undo an earlier
        // call.
        if(value != LzwFilter.DEFAULT_COLORS) {
            this.colors = value;
            this.colorsSet = true;
        }
    }

    int getColumns() {
        return this.columns;
    }

    void setColumns(int value) {
        if (value != LzwFilter.DEFAULT_COLUMNS) {
            this.columns = value;
            this.columnsSet = true;
        }
    }

    int getBitsPerComponent() {
        return bitsPerComponent;
    }

    void setBitsPerComponent(int value) {
        if (value != LzwFilter.DEFAULT_BITS_PER_COMPONENT) {
            this.bitsPerComponent = value;
            this.bitsPerComponentSet = true;
        }
    }

    public void setEarlyChange(boolean value) {
        this.earlyChange = value;
        // Unlike the other setters, this one always marks its flag, even when the value is false.
        this.earlyChangeSet = true;
    }
}
