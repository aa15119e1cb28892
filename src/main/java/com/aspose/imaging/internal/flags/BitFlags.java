package com.aspose.imaging.internal.flags;

public final class BitFlags {
    /**
     * Gets low byte.
     */
    public static int getLowByte(int val) {
        return val & 0xFF;
    }

    /**
     * Gets high byte.
     *
     * @return Extracted byte as integer.
     */
    public static int getHighByte(int val) {
        // Bits 8 to 15 shifted down, so 0x1234 gives 0x12.
        return (val & 0xFF00) >> 8;
    }

    /**
     * Check bit #16.
     */
    public static boolean hasBit16(int val) {
        // The mask is positive, so the result is true exactly when bit 16 is set in val.
        return (val & (0x1 << (16))) > 0;
    }

    /**
     * Check bit #17.
     */
    public static boolean hasBit17(int val) {
        return (val & (0x1 << (17))) > 0;
    }

    /**
     * Check bit #18.
     */
    public static boolean hasBit18(int val) {
        return (val & (0x1 << (18))) > 0;
    }

    /**
     * Check bit #19.
     */
    public static boolean hasBit19(int val) {
        return (val & (0x1 << (19))) > 0;
    }

    /**
     * Check bit #20.
     */
    public static boolean hasBit20(int val) {
        return (val & (0x1 << (20))) > 0;
    }

    /**
     * Check bit #21.
     */
    public static boolean hasBit21(int val) {
        return (val & (0x1 << (21))) > 0;
    }

    private BitFlags() {
    }


}
