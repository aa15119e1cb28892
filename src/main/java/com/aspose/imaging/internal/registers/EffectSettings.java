package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.bytes.RectangleF2;

/**
 * 
 * Represents effect settings
 */
public class EffectSettings extends RegisterBase {
    /**
     * The order is a plain int with no uniqueness or range check.
     */
    private int order;
    private float scaleX;
    private float scaleY;
    /**
     * Owned rectangle that setMatrix updates in place.
     */
    private RectangleF2 matrix = new RectangleF2();
    
    /**
     * Initializes a new instance of the {@link EffectSettings} class.
     * 
     * @param entry The entry.
     */
    public EffectSettings(Register entry) {
		super(entry);
	}

    /**
     * Determines whether the effect is enabled
     * 
     * @return Whether the effect is enabled
     */
    public final boolean isEnabled() {
        // Bit 14 (0x0E) is the enabled flag.
        return this.isBitSet(0x0E);
    }

    /**
     * Determines whether the effect is enabled
     * 
     * @param value Value indicating whether the effect is enabled
     */
    public final void setEnabled(boolean value) {
        this.setBit(0x0E, value);
    }

    /**
     * Determines whether the effect is smooth
     * 
     * @return Whether the effect is smooth
     */
    public final boolean isSmooth() {
        // Bit 15 (0x0F) is the smooth flag, independent of the enabled bit.
        return this.isBitSet(0x0F);
    }

    /**
     * Determines whether the effect is smooth
     * 
     * @param value Value indicating whether the effect is smooth
     */
    public final void setSmooth(boolean value) {
        this.setBit(0x0F, value);
    }

    /**
     * Gets the effect scale in x-axis
     * 
     * @return The effect scale in x-axis
     */
    public final float getScaleX() {
        return this.scaleX;
    }

    /**
     * Sets the effect scale in x-axis
     * 
     * @param value The effect scale in x-axis
     */
    public final void setScaleX(float value) {
        // The scale is not validated; zero, negative and NaN values are stored.
        this.scaleX = value;
    }

    /**
     * Gets the effect scale in Y-axis
     * 
     * @return The effect scale in Y-axis
     */
    public final float getScaleY() {
        return this.scaleY;
    }

    /**
     * Sets the effect scale in Y-axis
     * 
     * @param value The effect scale in Y-axis
     */
    public final void setScaleY(float value) {
        this.scaleY = value;
    }

    /**
     * Gets the effect matrix
     * 
     * @return The effect matrix
     */
    public final RectangleF2 getMatrix() {
        // Returns the live internal rectangle.
        return this.matrix;
    }

    /**
     * Sets the effect matrix
     * 
     * @param value The effect matrix
     */
    public final void setMatrix(RectangleF2 value) {
        // Copies into the owned matrix; null throws NullPointerException.
        value.copyTo(this.matrix);
    }

    /**
     * Gets the effect order
     * 
     * @return The effect order
     */
    public final int getOrder() {
        return this.order;
    }

    /**
     * Sets the effect order
     * 
     * @param value The effect order
     */
    public final void setOrder(int value) {
        this.order = value;
    }
}
