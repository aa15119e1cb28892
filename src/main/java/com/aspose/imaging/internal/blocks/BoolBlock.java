/*
 * A one-byte resource block that stores a single flag, tagged with resource id 1040 on
 * construction, and reports a data size matching the one byte writeData emits.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.imageresources.ResourceBlock;

public final class BoolBlock extends ResourceBlock {
    private boolean enabled;

    public BoolBlock() {
        setResourceId((short) 1040);
    }

    @Override
    public int getDataSize() {
        return 1;
    }

    @Override
    public int getPayloadSize() {
        return 5;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    @Override
    protected void writeData(StreamContainer writer) {
        // True is written as 1 and false as 0, so the data is always exactly one byte.
        writer.writeByte(enabled ? (byte) 1 : (byte) 0);
    }
}
