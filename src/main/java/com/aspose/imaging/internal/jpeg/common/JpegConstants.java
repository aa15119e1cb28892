/*
 * Holds integer constants shared by the JPEG code; the private constructor keeps the class from
 * being instantiated.
 */
package com.aspose.imaging.internal.jpeg.common;

/**
 * Shared constants for JPEG-related classes.
 */
public final class JpegConstants {
    
    public static final int MAX_CACHE_BYTES = 0x0640_0000; // 100 MB
    
    public static final int CENTER_LEVEL = 128; // Center of 0-255 range
    public static final int MAX_SAMPLE = 255; // 2^8 - 1
    public static final int MAX_COEFFICIENT_INDEX = 4095; // 2^12 - 1
    public static final int COEFFICIENT_COUNT = 2048; // 2^11
    public static final int CMYK_COMPONENT_COUNT = 4;
    
    public static final int BLOCK_WIDTH = 4;
    public static final int BLOCK_HEIGHT = 4;
    
    public static final int BYTE_BITS = 8; // Bits per byte
    public static final int SCAN_HEADER_SIZE = 64;
    
    public static final int LARGE_SCALE_BITS = 10; // 1024 = 2^10
    /**
     * Defined as LARGE_SCALE_BITS, so both always hold the same value.
     */
    public static final int PRECISION_BITS = LARGE_SCALE_BITS;
    
    /**
     * LUMA_SHIFT and CHROMA_SHIFT are equal, as are BIT_DEPTH and BYTE_BITS, but each is its own
     * constant, so changing one leaves the others as they are.
     */
    public static final int LUMA_SHIFT = 4;
    public static final int CHROMA_SHIFT = 4;
    public static final int BIT_DEPTH = 8;
    public static final int MAX_BYTE_VALUE = 255;

    private JpegConstants() {}
}
