/*
 * Dissolves whole pixels. When src and total are both non-zero, a value drawn with
 * randomInRange(0, 256) decides: if it is at most total, the base ARGB blend runs at full total
 * 255; otherwise dst is kept. A zero src or total also keeps dst. Channels use plain blendAlpha.
 */
package com.aspose.imaging.internal.blend;

import com.aspose.imaging.internal.helpers.ArrayHelper;
import com.aspose.imaging.internal.random.RandomGenerator;

public class DissolveBlend extends BlendMode {
    private RandomGenerator randomSource;

    public DissolveBlend() {
        super(0x64697373);
        int seed = 42;
        this.randomSource = RandomGenerator.create();
    }

    @Override
    public byte blendChannel(byte dst, byte src, byte total, byte aDst, byte aSrc) {
        return blendAlpha(dst & 0xFF, src & 0xFF, aDst & 0xFF, aSrc & 0xFF, total & 0xFF);
    }

    @Override
    public int blendArgb(int dst, int src, byte total) {
        if (src != 0 && total != 0) {
            if (ArrayHelper.randomInRange(0, 256, randomSource) <= (total & 0xFF)) {
                return super.blendArgb(dst, src, (byte) 0xFF);
            } else {
                return dst;
            }
        } else {
            return dst;
        }
    }
}
