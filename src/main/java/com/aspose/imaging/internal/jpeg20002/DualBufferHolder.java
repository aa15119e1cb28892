package com.aspose.imaging.internal.jpeg20002;

import com.aspose.imaging.internal.jpeg2000.tiles.TileBuffer;
import com.aspose.imaging.internal.jpeg2000.writer.Jpeg2000Writer;

/**
 * Holds dual buffer information for JPEG2000 data.
 */
public class DualBufferHolder {
    private boolean enabled;
    private Jpeg2000Writer primaryBuffer;
    private TileBuffer secondaryBuffer;

    /**
     * Gets the enabled setting.
     */
    public boolean getEnabled() {
        return this.enabled;
    }

    /**
     * Sets the enabled setting.
     */
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * Gets the primary buffer.
     */
    public Jpeg2000Writer getPrimaryBuffer() {
        return this.primaryBuffer;
    }

    /**
     * Sets the primary buffer.
     */
    public void setPrimaryBuffer(Jpeg2000Writer value) {
        this.primaryBuffer = value;
    }

    /**
     * Gets the secondary buffer.
     */
    public TileBuffer getSecondaryBuffer() {
        return this.secondaryBuffer;
    }

    /**
     * Sets the secondary buffer.
     */
    public void setSecondaryBuffer(TileBuffer value) {
        this.secondaryBuffer = value;
    }
}
