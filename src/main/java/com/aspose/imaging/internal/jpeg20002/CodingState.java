package com.aspose.imaging.internal.jpeg20002;

/**
 * Represents the coding position in JPEG2000 data.
 */
public class CodingState {
    private int layer;
    private long offset;
    private int resolution;
    private int component;
    private long position;

    /**
     * Gets the layer.
     */
    public int getLayer() {
        return this.layer;
    }

    /**
     * Sets the layer.
     */
    public void setLayer(int value) {
        this.layer = value;
    }

    /**
     * Gets the offset.
     */
    public long getOffset() {
        return this.offset;
    }

    /**
     * Sets the offset.
     */
    public void setOffset(long value) {
        this.offset = value;
    }

    /**
     * Gets the resolution.
     */
    public int getResolution() {
        return this.resolution;
    }

    /**
     * Sets the resolution.
     */
    public void setResolution(int value) {
        this.resolution = value;
    }

    /**
     * Gets the component.
     */
    public int getComponent() {
        return this.component;
    }

    /**
     * Sets the component.
     */
    public void setComponent(int value) {
        this.component = value;
    }

    /**
     * Gets the position.
     */
    public long getPosition() {
        return this.position;
    }

    /**
     * Sets the position.
     */
    public void setPosition(long value) {
        this.position = value;
    }
}
