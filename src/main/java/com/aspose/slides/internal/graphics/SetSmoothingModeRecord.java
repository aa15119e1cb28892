/*
 * Packs a smoothing mode and an anti-aliasing bit into the header flags, so the record has no
 * payload.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.hatch.SmoothingMode;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.StringUtil;

public class SetSmoothingModeRecord extends FlagPropertyBase {
    public SetSmoothingModeRecord() {
        setType((short)0x401E);
    }

    public SetSmoothingModeRecord(RecordHeader header) {
        super(header);
    }

    public final byte getSmoothingMode() {
        // Takes bits 1 to 7 and shifts them down; flags of 0x09 give (0x09 & 0xFE) >> 1 = 4.
        return (byte) ((getFlags() & 0xFE) >> 1);
    }

    public final void setSmoothingMode(byte smoothingMode) {
        // The mode occupies bits 1..7 of the flags; bit 0 is left untouched.
        short flags = getFlags();
        // Clearing first keeps old mode bits from mixing with the new ones; bit 0 and the bits
        // above 7 survive.
        flags &= ~0xFE;
        setFlags(flags);
        flags = getFlags();
        // The final & 0xFF drops any bit shifted past bit 7, so only modes 0 to 127 survive intact
        // and 128 becomes 0. Mode 4 with bit 0 set gives 0x09.
        flags |= (((smoothingMode & 0xFF) << 1) & 0xFF);
        setFlags(flags);
    }

    public final boolean isAntiAliasing() {
        return isFlagSet(0);
    }

    public final void setAntiAliasing(boolean antiAliasing) {
        setFlag(0, antiAliasing);
    }

    @Override
    public String toString() {
        return StringUtil.format("{0}, SmoothingMode: {1}, AntiAliasing: {2}", super.toString(), Enums.toEnumString(SmoothingMode.class, getSmoothingMode()),
                isAntiAliasing());
    }

    @Override
    public int getPayloadSize() {
        return 0;
    }
}
