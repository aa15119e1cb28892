/*
 * Holds one 32-bit int and splits out its four bytes, lowest first; for example, 0x11223344 gives
 * byte0 0x44 and byte3 0x11.
 */
package com.aspose.imaging.internal.emf2;

class PackedBytes {
    private final int value;

    PackedBytes(int value) {
        this.value = value;
    }

    public int getByte0() {
        return value & 0xFF;
    }

    public int getByte1() {
        return (value >> 8) & 0xFF;
    }

    public int getByte2() {
        return (value >> 16) & 0xFF;
    }

    int getByte3()
    {
        return (value >> 24) & 0xFF;
    }
}
