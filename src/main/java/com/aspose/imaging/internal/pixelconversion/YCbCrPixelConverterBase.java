/*
 * Builds fixed-point lookup tables for converting 8-bit RGB samples to YCbCr in TIFF row writers.
 * The red, green and blue weights default to 0.299, 0.587 and 0.114, and can be replaced by an
 * explicit array or by the export options' rational coefficients. Both constructors go through
 * setCoefficients, which validates the array and builds the table. The table holds nine 256-entry
 * segments of products scaled by 2^16. Summing three lookups and shifting right by
 * FIXED_POINT_SHIFT gives Y, Cb or Cr.
 */
package com.aspose.imaging.internal.pixelconversion;

import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.fileformats.tiff.TiffRational;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tiffpixel.TiffPixelWriter;

/**
 * Base class for YCbCr TIFF conversion classes
 */
public abstract class YCbCrPixelConverterBase extends TiffPixelWriter.RowWriter
{
    public static final double LUMA_RED = 0.299;
    public static final double LUMA_GREEN = 0.587;
    public static final double LUMA_BLUE = 0.114;

    protected static final int FIXED_POINT_SHIFT = 16;
    protected static final int FIRST_INDEX = 0;

    private static final int BYTE_SHIFT = 8;
    /**
     * TABLE_SIZE is 256, one entry per 8-bit sample, so segment n starts at n*256 and the whole
     * table holds 2304 ints.
     */
    private static final int TABLE_SIZE = 1 << BYTE_SHIFT;
    protected static final int TABLE_OFFSET_1 = TABLE_SIZE * 1;
    protected static final int TABLE_OFFSET_2 = TABLE_SIZE * 2;
    protected static final int TABLE_OFFSET_3 = TABLE_SIZE * 3;
    protected static final int TABLE_OFFSET_4 = TABLE_SIZE * 4;
    protected static final int TABLE_OFFSET_5 = TABLE_SIZE * 5;
    protected static final int TABLE_OFFSET_6 = TABLE_SIZE * 6;
    protected static final int TABLE_OFFSET_7 = TABLE_SIZE * 7;
    protected static final int TABLE_OFFSET_8 = TABLE_SIZE * 8;
    private static final int TABLE_LENGTH = TABLE_SIZE * 9;
    private static final int CHROMA_TABLE_SIZE = 1 << (BYTE_SHIFT - 1);
    private static final int FIXED_ONE = 1 << FIXED_POINT_SHIFT;

    protected double coefficientRed = LUMA_RED;
    protected double coefficientGreen = LUMA_GREEN;
    protected double coefficientBlue = LUMA_BLUE;
    /**
     * Built only during construction, so later changes to the coefficient fields do not rebuild
     * it.
     */
    protected int[] coefficientTable;

    protected YCbCrPixelConverterBase(TiffOptions exportOptions, int startRow, int endRow, int sourceWidth, int sourceBps, double[] yCbCrCoefficients, BufferFactory bufferFactory)
    {
        super(exportOptions, startRow, endRow, sourceWidth, sourceBps, bufferFactory);
        this.setCoefficients(yCbCrCoefficients);
    }

    protected YCbCrPixelConverterBase(int startRow, int endRow, int sourceWidth, int sourceBps, TiffOptions exportOptions, BufferFactory bufferFactory)
    {
        super(exportOptions, startRow, endRow, sourceWidth, sourceBps, bufferFactory);
        
        double[] coeff = null;
        // Rational coefficients are converted to doubles; when absent, null keeps the default
        // weights.
        TiffRational[] rCoeff = exportOptions.getYCbCrCoefficients();
        if (rCoeff != null)
        {
            coeff = new double[rCoeff.length];
            for (int i = 0; i < rCoeff.length; i++)
                coeff[i] = rCoeff[i].getValueD();
        }
        
        this.setCoefficients(coeff);
    }

    private void setCoefficients(double[] yCbCrCoefficients)
    {
        if (yCbCrCoefficients != null)
        {
            // Exactly three values are required, in red, green, blue order; any other length
            // throws TiffImageException before any field changes.
            if (yCbCrCoefficients.length != 3)
            {
                throw new TiffImageException(StringUtils2.format("Invalid length of yCbCrCoefficients={0}. The length must be equal to 3.",
                        new Object[]{yCbCrCoefficients.length}));
            }

            this.coefficientRed = yCbCrCoefficients[0];
            this.coefficientGreen = yCbCrCoefficients[1];
            this.coefficientBlue = yCbCrCoefficients[2];
        }

        buildTables();
    }

    private void buildTables()
    {
        // Cb terms divide by 2 - 2*blue and Cr terms by 2 - 2*red, so blueToBlue and redToRed
        // equal 0.5 whenever the divisor is nonzero. With the defaults, redToBlue is about 0.1687
        // and greenToBlue about 0.3313.
        double redToBlue = coefficientRed / (2 - 2 * coefficientBlue);
        double greenToBlue = coefficientGreen / (2 - 2 * coefficientBlue);
        double blueToBlue = (1 - coefficientBlue) / (2 - 2 * coefficientBlue);
        double redToRed = (1 - coefficientRed) / (2 - 2 * coefficientRed);
        double greenToRed = coefficientGreen / (2 - 2 * coefficientRed);
        double blueToRed = coefficientBlue / (2 - 2 * coefficientRed);

        this.coefficientTable = new int[TABLE_LENGTH];

        // For each sample value i from 0 to 255, segments 0-2 hold the luma products, 6-8 the Cb
        // terms and 3-5 the Cr terms.
        for (int i = 0; i < CHROMA_TABLE_SIZE << 1; i++)
        {
            this.coefficientTable[i + FIRST_INDEX] = toFixedPoint(coefficientRed) * i;
            this.coefficientTable[i + TABLE_OFFSET_1] = toFixedPoint(coefficientGreen) * i;
            this.coefficientTable[i + TABLE_OFFSET_2] = toFixedPoint(coefficientBlue) * i;
            this.coefficientTable[i + TABLE_OFFSET_6] = -toFixedPoint(redToBlue) * i;
            this.coefficientTable[i + TABLE_OFFSET_7] = -toFixedPoint(greenToBlue) * i;
            // Adding 128 << 16 (8388608) to one term of each chroma sum centers Cb and Cr at 128.
            // With the defaults, a gray pixel's three Cb products nearly cancel, leaving 128 after
            // the shift.
            this.coefficientTable[i + TABLE_OFFSET_8] = toFixedPoint(blueToBlue) * i + ((1 << FIXED_POINT_SHIFT) << 7);
            this.coefficientTable[i + TABLE_OFFSET_3] = toFixedPoint(redToRed) * i;
            this.coefficientTable[i + TABLE_OFFSET_4] = -toFixedPoint(greenToRed) * i;
            this.coefficientTable[i + TABLE_OFFSET_5] = -toFixedPoint(blueToRed) * i + ((1 << FIXED_POINT_SHIFT) << 7);
        }
    }

    private static int toFixedPoint(double v)
    {
        // Rounds by adding 0.5 before ValueConverter.toInt, so 0.299 becomes 19595.764 before
        // conversion.
        return ValueConverter.toInt(v * FIXED_ONE + 0.5);
    }
}
