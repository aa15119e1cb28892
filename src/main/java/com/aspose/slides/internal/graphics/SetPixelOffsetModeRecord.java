/*
 * Stores a pixel offset mode entirely in the low byte of the header flags, so the record has no
 * payload and no fields of its own. Its getter and setter both go straight to that byte.
 */
package com.aspose.slides.internal.graphics;

import com.aspose.slides.internal.hatch.PixelOffsetMode;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.StringUtil;

public class SetPixelOffsetModeRecord extends FlagPropertyBase {
    public SetPixelOffsetModeRecord() {
        setType((short)0x4022);
    }

    public SetPixelOffsetModeRecord(RecordHeader header) {
        super(header);
    }

    public final byte getPixelOffsetMode() {
        return getFlagsLowByte();
    }

    public final void setPixelOffsetMode(byte pixelOffsetMode) {
        setFlagsLowByte(pixelOffsetMode);
    }

    @Override
    public String toString() {
        return StringUtil.format("{0}, PixelOffsetMode: {1}", super.toString(), Enums.toEnumString(PixelOffsetMode.class, getPixelOffsetMode()));
    }

    @Override
    public int getPayloadSize() {
        return 0;
    }
}
