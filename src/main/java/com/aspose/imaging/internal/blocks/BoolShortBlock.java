/*
 * Stores a short code and a flag under resource id 1022 and writes them as a three-byte record:
 * the code's two bytes first, then the flag byte.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;

public final class BoolShortBlock extends ResourceBlock {
    private short code;
    private boolean enabled;

    public BoolShortBlock() {
        setResourceId((short) 1022);
    }

    @Override
    public int getDataSize() {
        // Two bytes for the code plus one for the flag, matching what writeData emits.
        return 3;
    }

    @Override
    public int getPayloadSize() {
        return 6;
    }

    public short getCode() {
        return code;
    }

    public void setCode(short value) {
        code = value;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    @Override
    protected void writeData(StreamContainer writer) {
        writer.write(BigEndianReader.getBytes(code));
        // Written after the code, so the flag sits at byte 2; true becomes 1 and false 0.
        writer.writeByte(enabled ? (byte) 1 : (byte) 0);
    }
}
