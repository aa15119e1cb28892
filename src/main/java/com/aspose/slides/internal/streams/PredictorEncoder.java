/*
 * Applies PNG-style row filters to raster data before compression. encode cuts the input into rows
 * of rowLength bytes and filters each row against its left neighbour and the row above. It writes
 * a tag byte (0 to 4) and then the filtered bytes for each row. Types 10 to 14 are None, Sub, Up,
 * Average and Paeth. Type 15 tries all five on every row and keeps the one with the smallest mean
 * output byte.
 */
package com.aspose.slides.internal.streams;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.typeutils.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public class PredictorEncoder
{
    private int rowLength;
    private int bytesPerPixel;
    private byte[] current;
    private byte[] previous;
    private int colors;
    private int columns;

    private int bitsPerComponent;
    private int predictorType;

    /**
     * The type used for the row being encoded, chosen again for each row when predictorType is 15.
     */
    private int rowPredictor;

    public PredictorEncoder(int predictorType, int colors, int columns, int bitsPerComponent)
    {
        // Accepts 1 to 4 colors and 1, 2, 4 or 8 bits per component; anything else throws
        // ArgumentException.
        validateParams(colors, bitsPerComponent);
        this.colors = colors;
        this.columns = columns;
        this.bitsPerComponent = bitsPerComponent;
        this.predictorType = predictorType;
    }

    public final MemoryStream2 encode(MemoryStream2 input)
    {
        // Sizes the output as the input length plus an estimate of one tag byte per row. For
        // example, 300 bytes with 3 colors and 10 columns gives 300 + 10 = 310.
        MemoryStream2 outStream = new MemoryStream2(TypeChecks.convert(Double.valueOf(input.getLength() + MathHelper.roundToEven((double)input.getLength() / (this.colors * this.columns))), 14));
        input.setPosition(0);
        outStream.setPosition(0);
        // Sub-byte depths use at least one byte per pixel for filtering, and rows are packed to
        // whole bytes; for example 4 bits gives 1, and 8 bits gives one byte per component.
        this.bytesPerPixel = Math.max(1, (this.colors * this.bitsPerComponent + 7) / 8);
        // For example, 3 colors at 8 bits over 10 columns gives 30 bytes, and 1 color at 1 bit
        // over 10 columns gives (10 + 7) / 8 = 2.
        this.rowLength = (this.colors * this.bitsPerComponent * this.columns + 7) / 8;
        this.current = new byte[this.rowLength];
        this.previous = new byte[this.rowLength];

        // previous is new and all zero in each encode call, so the first row is filtered against
        // zeros.
        for(int i = 0; i < this.bytesPerPixel; i++)
        {
            this.previous[i] = 0;
        }

        byte[] outd = new byte[this.rowLength];

        while (input.getPosition() < input.getLength())
        {
            for (int i = 0; i < this.rowLength; i++)
            {
                int t = input.readByte();

                if(-1 == t)
                {
                    break;
                }

                this.current[i] = (byte)t;
            }

            // 15 picks the best predictor per row
            this.rowPredictor = (this.predictorType == 15) ? choosePredictor() : this.predictorType;

            // Results go to outd rather than current, so every neighbour lookup in the row still
            // sees unfiltered bytes.
            for (int i = 0; i < this.rowLength; i++)
            {
                outd[i] = applyPredictor(this.rowPredictor, this.current[i] & 0xFF, i);
            }

            // Keeps the unfiltered row, not the filtered one, as the row above for the next pass.
            for (int i = 0; i < this.rowLength; i++)
            {
                this.previous[i] = this.current[i];
            }

            outStream.writeByte(toPredictorTag(this.rowPredictor));
            outStream.write(outd, 0, this.rowLength);
        }

        return outStream;
    }

    private static byte toPredictorTag(int predictorType)
    {
        switch (predictorType)
        {
            case 10:
            {
                return 0;
            }

            case 11:
            {
                return 1;
            }

            case 12:
            {
                return 2;
            }

            case 13:
            {
                return 3;
            }

            case 14:
            {
                return 4;
            }

            default:
            {
                throw new ArgumentException("Unsupported predictor type");
            }
        }
    }

    /**
     * Ranks filtered bytes as unsigned values, so -1 counts as 255. Ties keep the lower type
     * number. For example, a row of 30s under a row of 30s gives mean 0 for both Up and Paeth, so
     * Up (12) wins.
     */
    private int choosePredictor()
    {
        int minPredictor = 1;
        double min = Double.POSITIVE_INFINITY;
        byte[] c = new byte[this.rowLength];

        for (int i = 10; i != 15; i++)
        {
            for (int j = 0; j < this.rowLength; j++)
            {
                c[j] = this.current[j];
            }

            for (int j = 0; j < this.rowLength; j++)
            {
                c[j] = applyPredictor(i, c[j] & 0xFF, j);
            }

            double sum = 0.0;

            for (int j = 0; j < this.rowLength; j++)
            {
                sum += c[j] & 0xFF;
            }

            sum /= this.rowLength;

            if (sum < min)
            {
                minPredictor = i;
                min = sum;
            }
        }

        return minPredictor;
    }

    /**
     * k is the unsigned byte at index i of current. Type 1 is filtered like Average.
     */
    private byte applyPredictor(int predictorType, int k, int i)
    {
        switch (predictorType)
        {
            case 10:
            {
                return (byte)k;
            }

            case 11:
            {
                return predictSub(k, i);
            }

            case  12:
            {
                return predictUp(k, i);
            }

            case 13:
            {
                return predictAverage(k, i);
            }

            case 14:
            {
                return predictPaeth(k, i);
            }

            case 1:
            {
                return predictAverage(k, i);
            }

            default:
            {
                throw new InvalidOperationException("Please report exception.");
            }
        }
    }

    private byte predictSub(int k, int i)
    {
        // A negative difference wraps in the byte cast. For example, k 5 and a 10 give -5, stored
        // as 251.
        int a = i - this.bytesPerPixel >= 0 ? (this.current[i - this.bytesPerPixel] & 0xFF) : 0;

        return (byte) ((k - a) % 256);
    }

    private byte predictUp(int k, int i)
    {
        int b = this.previous[i] & 0xFF;

        return (byte)((k - b) % 256);
    }

    private byte predictAverage(int k, int i)
    {
        int a = i - this.bytesPerPixel >= 0 ? (this.current[i - this.bytesPerPixel] & 0xFF) : 0;
        int b = this.previous[i] & 0xFF;

        // (a + b) / 2 is integer division. For example, a 3 and b 4 give 3, so k 10 becomes 7.
        return TypeChecks.convertToByte(MathHelper.floor(k - ((a + b) / 2)) % 256.0, 14);
    }

    private byte predictPaeth(int k, int i)
    {
        int a = i - this.bytesPerPixel >= 0 ? (this.current[i - this.bytesPerPixel] & 0xFF) : 0;
        int b = this.previous[i] & 0xFF;
        int c = i - this.bytesPerPixel >= 0 ? (this.previous[i - this.bytesPerPixel] & 0xFF) : 0;

        return (byte)((k - paethValue(a, b, c)) % 256);
    }

    /**
     * Picks whichever of a, b or c is closest to a + b - c, preferring a and then b on ties. For
     * example, a 10, b 20 and c 15 give p 15 with distances 5, 5 and 0, so c is returned.
     */
    private static int paethValue(int a, int b, int c)
    {
        int p = a + b - c;
        int pa = MathHelper.abs(p - a);
        int pb = MathHelper.abs(p - b);
        int pc = MathHelper.abs(p - c);

        if (pa <= pb && pa <= pc)
        {
            return a;
        }
        else if (pb <= pc)
        {
            return b;
        }

        return c;
    }

    private static void validateParams(int colors, int bitsPerComponents)
    {
        if (!(colors <= 4 && colors >= 1))
        {
            throw new ArgumentException("Invalid color.");
        }
        switch (bitsPerComponents) {
            case 1: case 2: case 4: case 8:
                break;
            default:
                throw new ArgumentException("Invalid bpp.");
        }
    }
}
