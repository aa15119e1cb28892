/*
 * Pairs white balance settings with a color lookup table, both created in the constructor so that
 * neither getter starts as null.
 */
package com.aspose.imaging.internal.demosaic;

public class ToneState {
    private WhiteBalanceSettings whiteBalance;
    private ColorLut lut;

    public ToneState() {
        lut = new ColorLut();
        // Only the first table entry is set, to -2.0; the other 65535 entries stay 0.0.
        lut.getEntries()[0] = -2.0F;
        whiteBalance = new WhiteBalanceSettings();
    }

    public WhiteBalanceSettings getWhiteBalance() {
        return whiteBalance;
    }

    public void setWhiteBalance(WhiteBalanceSettings value) {
        whiteBalance = value;
    }

    public ColorLut getLut() {
        return lut;
    }

    public void setLut(ColorLut value) {
        lut = value;
    }
}
