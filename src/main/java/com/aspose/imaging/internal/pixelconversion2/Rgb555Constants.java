package com.aspose.imaging.internal.pixelconversion2;

public class Rgb555Constants {
    public final static int fiveBitMask = 31;
    // 255 / 31, scales a 5-bit channel to the 0-255 range
    public final static double fiveBitScale = 8.225806451612904;
    public final static int redMask = (fiveBitMask << 10);
    public final static int greenMask = (fiveBitMask << 5);
}
