package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.conversion.ArrayFactory;

/**
 * 
 * Represents pen settings
 */
public class PenSettings extends RegisterBase {    
    /**
     * Integer width, unlike the float width in StrokeSettings; no range check.
     */
    private int width;
    /**
     * Stored by reference; null is accepted.
     */
    private ArrayFactory brush;
    
    /**
     * Initializes a new instance of the {@link PenSettings} class.
     * 
     * @param entry The entry.
     */
    public PenSettings(Register entry) {
		super(entry);
	}

    /**
     * Gets the kind of pen setting
     * 
     * @return The kind of pen settings
     */
    public final byte getKind() {
        // The kind comes from the register byte value.
        return this.getByteValue();
    }

    /**
     * Sets the kind of pen setting 
     * 
     * @param value The kind of pen settings
     */
    public final void setKind(byte value) {
        this.setByteValue(value);
    }

    /**
     * Gets a value indicating whether pen settings are enabled
     * 
     * @return Whether pen settings are enabled
     */
    public final boolean isEnabled() {
        // Bit 14 (0x0E) is the enabled flag.
        return this.isBitSet(0x0E);
    }

    /**
     * Sets a value indicating whether pen settings are enabled
     * 
     * @param value Value indicating whether pen settings are enabled
     */
    public final void setEnabled(boolean value) {
        this.setBit(0x0E, value);
    }

    /**
     * Gets a boolean value indicating whether this pen is visible
     * 
     * @return Whether this pen is visible
     */
    public final boolean isVisible() {
        // Bit 11 (0x0B) is the visibility flag, independent of the enabled bit.
        return this.isBitSet(0x0B);
    }

    /**
     * Sets a boolean value indicating whether this pen is visible
     * 
     * @param value Value indicating whether this pen is visible
     */
    public final void setVisible(boolean value) {
        this.setBit(0x0B, value);
    }

    /**
     * Gets a value indicating whether this pen is filled
     * 
     * @return Whether this pen is filled
     */
    public final boolean isFilled() {
        // Bit 13 (0x0D) is the fill flag.
        return this.isBitSet(0x0D);
    }

    /**
     * Sets a value indicating whether this pen is filled
     * 
     * @param value Value indicating whether this pen is filled
     */
    public final void setFilled(boolean value) {
        this.setBit(0x0D, value);
    }

    /**
     * Gets the pen width
     * 
     * @return The pen width
     */
    public final int getWidth() {
        return this.width;
    }

    /**
     * Sets the pen width
     * 
     * @param value The pen width
     */
    public final void setWidth(int value) {
        // The width is stored unchecked, so zero or negative values are kept.
        this.width = value;
    }

    /**
     * Gets the brush settings used by the pen
     * 
     * @return The brush settings used by the pen
     */
    public final ArrayFactory getBrush() {
        return this.brush;
    }

    /**
     * Sets the brush settings used by the pen
     * 
     * @param value The brush settings used by the pen
     */
    public final void setBrush(ArrayFactory value) {
        // The brush is shared with the caller rather than copied.
        this.brush = value;
    }    	   
}
