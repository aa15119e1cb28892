/*
 * Holds PNG writing preferences on top of ImageOptionsBase2: palette use, colour type, filter
 * type, interlacing, colour resolution, transparency and adaptive filtering. Palette use and
 * adaptive filtering start as true, the byte fields start at 0 and the other flags start as false.
 * Only setColorResolution checks its input.
 */
package com.aspose.imaging.internal.options2;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.bytes.ImageOptionsBase2;
import com.aspose.imaging.internal.enums.ValueConverter;

public class PngOptions2 extends ImageOptionsBase2 {
    private boolean usePalette = true;
    private byte colorType;
    private byte filterType;
    private boolean interlaced;
    private byte colorResolution;
    private boolean transparent;
    private boolean adaptiveFilter = true;

    public PngOptions2() {
    }

    /**
     * Copies fields directly from the source after the base class copies its own state; no setter
     * runs, so no checks are repeated.
     */
    public PngOptions2(PngOptions2 opts) {
        super(opts);
        this.usePalette = opts.usePalette;
        this.colorType = opts.colorType;
        this.filterType = opts.filterType;
        this.interlaced = opts.interlaced;
        this.colorResolution = opts.colorResolution;
        this.transparent = opts.transparent;
    }

    public boolean isAdaptiveFilter() {
        return this.adaptiveFilter;
    }

    public void setAdaptiveFilter(boolean value) {
        this.adaptiveFilter = value;
    }

    public byte getColorResolution() {
        return this.colorResolution;
    }

    public void setColorResolution(byte value) {
        // Converts the byte with ValueConverter.toInt and throws for any result above 7, leaving
        // the stored value unchanged.
        if (ValueConverter.toInt(value, 6) > 7) {
            throw new ArgumentOutOfRangeException("value", "The maximal value for color resolution is 7.");
        }
        this.colorResolution = value;
    }

    public boolean isInterlaced() {
        return this.interlaced;
    }

    public void setInterlaced(boolean value) {
        this.interlaced = value;
    }

    public byte getFilterType() {
        return this.filterType;
    }

    public void setFilterType(byte value) {
        this.filterType = value;
    }

    public byte getColorType() {
        return this.colorType;
    }

    /**
     * Accepts any byte; unlike PngCompressionOptions, nothing here checks the colour type against
     * a bit depth.
     */
    public void setColorType(byte colorType1) {
        this.colorType = colorType1;
    }

    public boolean isUsingPalette() {
        return this.usePalette;
    }

    public void setUsingPalette(boolean value) {
        this.usePalette = value;
    }

    public boolean isTransparent() {
        return this.transparent;
    }

    public void setTransparent(boolean value) {
        this.transparent = value;
    }
}
