/*
 * Named bit constants stored as shorts: the single bits BIT0 to BIT14, LOW_BYTE_MASK for bits 0 to
 * 7, HIGH_NIBBLE_MASK for bits 4 to 7, and BITS8_TO_11_MASK, the union of BIT8 to BIT11, which
 * equals 0x0F00. The private constructor means the class holds constants only.
 */
package com.aspose.imaging.internal.wavelet;

/**
 * Bit flag and mask constants.
 */
public final class WaveletFlags
{
    public static final short
        BIT0 = 1 << 0,
        BIT1 = 1 << 1,
        BIT2 = 1 << 2,
        BIT3 = 1 << 3,
        BIT4 = 1 << 4,
        BIT5 = 1 << 5,
        BIT6 = 1 << 6,
        BIT7 = 1 << 7;

    public static final short LOW_BYTE_MASK = 0x00FF;
    public static final short HIGH_NIBBLE_MASK = 0x00F0;
    public static final short BIT8 = 1 << 8;
    public static final short BIT9 = 1 << 9;
    public static final short BIT10 = 1 << 10;
    public static final short BIT11 = 1 << 11;
    public static final short BITS8_TO_11_MASK = (short)((BIT8 | BIT9 | BIT10 | BIT11) & 0xFFFF);
    public static final short BIT12 = 1 << 12;
    public static final short BIT13 = 1 << 13;
    public static final short BIT14 = 1 << 14;

    private WaveletFlags()
    {

    }
}
