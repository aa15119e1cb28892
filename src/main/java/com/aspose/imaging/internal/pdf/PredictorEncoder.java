/*
 * Applies the PNG row predictors that PDF's Predictor parameter uses: 10 to 14, or 15 to pick one
 * per row. encode splits the input into rows of colors × columns bytes and filters each row with
 * the chosen predictor. For each row it writes a one-byte filter tag followed by the filtered
 * bytes. The row buffers are state shared by the delta helpers and are set up only inside encode.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.iY.RoundingUtils;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.MemoryStream;

class PredictorEncoder {
    private final int predictor;
    private final int colors;
    private final int columns;
    private final int bitsPerComponent;
    private int pixelBytes;
    private int rowLength;
    private byte[] currentRow;
    private byte[] previousRow;
    private int activePredictor;

    public PredictorEncoder(int predictor, int colors, int columns, int bitsPerComponent) {
        validate(colors, bitsPerComponent);
        this.colors = colors;
        this.columns = columns;
        this.bitsPerComponent = bitsPerComponent;
        this.predictor = predictor;
    }

    public MemoryStream encode(MemoryStream stream) {
        // The capacity leaves room for one tag byte per row. For example, 3 colors, 100 columns
        // and 30000 input bytes give 30000 + ceil(30000/300) = 30100.
        MemoryStream memoryStream = new MemoryStream((int) stream.getLength() + RoundingUtils.ceiling(stream.getLength() / (double) (this.colors * this.columns)));
        stream.setPosition(0);
        memoryStream.setPosition(0);

        // For each accepted bit depth (1, 2, 4 or 8) the ceiling is 1, so pixelBytes equals
        // colors; 3 colors and 100 columns give a row of 300 bytes.
        this.pixelBytes = this.colors * RoundingUtils.ceiling(this.bitsPerComponent / 8d);
        this.rowLength = this.pixelBytes * this.columns;
        this.currentRow = new byte[this.rowLength];
        // Java zero-fills the new array, so the first row is predicted against an all-zero row
        // above it.
        this.previousRow = new byte[this.rowLength];
        for (int i = 0; i < this.pixelBytes; i++) {
            this.previousRow[i] = (byte) 0;
        }
        byte[] filters = new byte[this.rowLength];
        while (stream.getPosition() < stream.getLength()) {
            for (int index = 0; index < rowLength; index++) {
                int element = stream.readByte();
                // readByte returns -1 at end of stream, which ends the row read early.
                if (element != -1) {
                    this.currentRow[index] = (byte) element;
                }
                else
                {
                    break;
                }
            }
            this.activePredictor = (predictor == 15) ? this.chooseBestPredictor() : predictor;
            for (int k = 0; k < this.rowLength; k++) {
                // Filtered bytes go to a separate array so that the neighbours the delta helpers
                // read stay as unfiltered input.
                filters[k] = this.applyPredictor(this.activePredictor, this.currentRow[k] & 255, k);
            }
            if (this.rowLength >= 0) {
                // The unfiltered current row becomes the up reference for the next row.
                System.arraycopy(this.currentRow, 0, this.previousRow, 0, this.rowLength);
            }
            memoryStream.writeByte(PredictorEncoder.predictorCode(this.activePredictor));
            memoryStream.write(filters, 0, this.rowLength);
        }
        return memoryStream;
    }

    /**
     * Converts predictors 10 to 14 into the PNG filter type bytes 0 to 4 that prefix each row.
     */
    private static byte predictorCode(int predictor) {
        switch (predictor) {
            case 10:
                return 0;
            case 11:
                return 1;
            case 12:
                return 2;
            case 13:
                return 3;
            case 14:
                return 4;
            default:
                throw new ArgumentException("Unsupported predictor type");
        }
    }

    /**
     * Tries predictors 10 through 14 on the current row and keeps the one whose filtered bytes,
     * read as unsigned, have the lowest mean. The strict comparison keeps the earlier predictor on
     * a tie.
     */
    private int chooseBestPredictor() {
        int predictor = 1;
        double score = Double.POSITIVE_INFINITY;
        byte[] filtered = new byte[this.rowLength];

        for (int i = 10; i != 15; i++) {
            if (this.rowLength >= 0) {
                System.arraycopy(this.currentRow, 0, filtered, 0, this.rowLength);
            }

            for (int j = 0; j < this.rowLength; j++) {
                filtered[j] = this.applyPredictor(i, filtered[j] & 0xFF, j);
            }

            double value = 0.0;
            for (int j = 0; j < this.rowLength; j++) {
                value += filtered[j] & 0xFF;
            }

            double average = value / (double) this.rowLength;

            if (average < score) {
                predictor = i;
                score = average;
            }
        }
        return predictor;
    }

    private byte applyPredictor(int predictor, int currentByte, int index) {
        switch (predictor) {
            case 10:
                return (byte) currentByte;
            case 11:
                return this.leftDelta(currentByte, index);
            case 12:
                return this.upDelta(currentByte, index);
            case 13:
                return this.averageDelta(currentByte, index);
            case 1:
                return this.averageDelta(currentByte, index);
            case 14:
                return this.paethDelta(currentByte, index);
        }
        throw new InvalidOperationException("Please report exception.");
    }

    /**
     * Subtracts the byte one pixel to the left, or 0 within the first pixel; the byte cast wraps,
     * so 10 − 200 = −190 becomes 66.
     */
    private byte leftDelta(int currentByte, int index) {
        int left = (index - this.pixelBytes >= 0 ? this.currentRow[index - this.pixelBytes] & 0xFF : 0);
        return (byte) ((currentByte - left) % 256);
    }

    private byte upDelta(int currentByte, int index) {
        return (byte) ((currentByte - (this.previousRow[index] & 0xFF)) % 256);
    }

    private byte averageDelta(int currentByte, int index) {
        // Subtracts the integer average of left and up; for example, current 100, left 51 and up
        // 20 give 100 − 35 = 65.
        return ValueConverter.toByte(MathUtils.floor((double) currentByte - ((index - this.pixelBytes >= 0 ? this.currentRow[index - this.pixelBytes] & 0xFF : 0) + (this.previousRow[index] & 0xFF)) / 2) % 256.0);
    }

    private byte paethDelta(int currentByte, int index) {
        int left = index - this.pixelBytes >= 0 ? this.currentRow[index - this.pixelBytes] & 0xFF : 0;
        int up = this.previousRow[index] & 0xFF;
        int leftUp = (index - this.pixelBytes >= 0 ? this.previousRow[index - this.pixelBytes] & 0xFF : 0);
        // Subtracts the Paeth choice among left, up and upper-left, where left and upper-left are
        // 0 within the first pixel and up is 0 on the first row.
        return (byte) ((currentByte - paethPredictor(left, up, leftUp)) % 256);
    }

    /**
     * Returns whichever of a, b and c is closest to a + b − c, preferring a and then b on ties.
     * With a=10, b=20 and c=15, p is 15 and c wins at distance 0.
     */
    private static int paethPredictor(int a, int b, int c) {
        int p = a + b - c;
        int pa = MathUtils.abs(p - a);
        int pb = MathUtils.abs(p - b);
        int pc = MathUtils.abs(p - c);

        int value;
        if ((pa <= pb) && (pa <= pc)) {
            value = a;
        } else if (pb <= pc) {
            value = b;
        } else {
            value = c;
        }
        return value;
    }

    /**
     * Accepts 1 to 4 colour components and 1, 2, 4 or 8 bits per component; any other value, such
     * as 16 bits, raises ArgumentException.
     */
    private static void validate(int colors, int bitsPerComponent) {
        if (colors > 4 || colors < 1) {
            throw new ArgumentException("Invalid color.");
        }

        switch (bitsPerComponent) {
            case 1:
            case 2:
            case 4:
            case 8:
                return;
            default:
                throw new ArgumentException("Invalid bpp.");
        }
    }
}
