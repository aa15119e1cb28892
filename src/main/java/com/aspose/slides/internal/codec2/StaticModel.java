/*
 * Models plain gain-bit samples with no near tolerance, so values wrap modulo 2^gain and
 * predictions clamp to 0..maxValue. Example for gain 8: range 256, maxValue 255, limit 32.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.ms.System.MathHelper;

public class StaticModel extends ModelBase {
    public StaticModel(int gain) {
        setNear(0);
        setBitsPerPixel(gain);
        setQuantizedBitsPerPixel(gain);
        setRange(1 << getBitsPerPixel());
        setMaxValue(getRange() - 1);
        setLimit(2 * (gain + MathHelper.max(8, gain)));
        setReset(64);
    }

    @Override
    public int moduloRange(int delta) {
        return shiftDown(delta);
    }

    @Override
    public boolean isNear(int a, int b) {
        return a == b;
    }

    /**
     * Sign-extends the low bitsPerPixel bits; with 8 bits, 200 becomes -56.
     */
    public int shiftDown(int surrogate) {
        return (surrogate << (32 - getBitsPerPixel())) >> (32 - getBitsPerPixel());
    }

    @Override
    public int computeReconstructedSample(int vlr, int len) {
        return getMaxValue() & (vlr + len);
    }

    @Override
    public int correctPrediction(int x) {
        return (x & getMaxValue()) == x ? x : (~(x >> 31) & getMaxValue());
    }
}
