/*
 * Extends PixelColorSettings with settable holders for an array of HuffmanTable, an array of
 * QuantTable and a bit depth. Every accessor is a plain get or set with no checks.
 */
package com.aspose.imaging.internal.colorinfo;

import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.jpeg4.HuffmanTable;
import com.aspose.imaging.internal.jpeg4.QuantTable;
import com.aspose.imaging.internal.streams4.StreamSource2;

public class ImageColorInfo extends PixelColorSettings {
    /**
     * Stored and returned as the same array reference, so later changes a caller makes to the
     * array are visible through getPalette.
     */
    private HuffmanTable[] palette;
    private StreamSource2 matrix;
    private QuantTable[] transparency;
    /**
     * Reads 0 until setBitDepth is called, and the setter accepts any int, including negatives.
     */
    private int bitDepth;

    public HuffmanTable[] getPalette() {
        return this.palette;
    }

    public void setPalette(HuffmanTable[] value) {
        this.palette = value;
    }

    public QuantTable[] getTransparency() {
        return this.transparency;
    }

    public void setTransparency(QuantTable[] value) {
        this.transparency = value;
    }

    public int getBitDepth() {
        return this.bitDepth;
    }

    public void setBitDepth(int value) {
        this.bitDepth = value;
    }
}
