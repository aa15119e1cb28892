package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.conversion.ArrayFactory;

/**
 * 
 * Represents stroke settings
 */
public class StrokeSettings extends RegisterBase {
    
    /**
     * Float width is kept unvalidated; negative or NaN values are stored unchanged.
     */
    private float width;
    /**
     * Cap is an unchecked int; no range is enforced here.
     */
    private int cap;
    /**
     * Stored by reference, not copied.
     */
    private ArrayFactory pen;
    
    /**
     * Initializes a new instance of the {@link StrokeSettings} class.
     * 
     * @param entry The entry.
     */
    public StrokeSettings(Register entry) {
		super(entry);
	}

    /**
     * Gets the kind of stroke settings
     * 
     * @return Gets the kind of stroke settings
     */
    public final byte getKind() {
        // The kind is read from the register byte value shared with the wrapped entry.
        return this.getByteValue();
    }

    /**
     * Sets the kind of stroke settings
     * 
     * @param value Sets the kind of stroke settings
     */
    public final void setKind(byte value) {
        this.setByteValue(value);
    }

    /**
     * Determines whether this stroke settings is enabled
     * 
     * @return Whether this stroke settings is enabled
     */
    public final boolean isEnabled() {
        // Bit 14 (0x0E) is the enabled flag.
        return this.isBitSet(0x0E);
    }

    /**
     * Determines whether this stroke settings is enabled
     * 
     * @param value Whether this stroke settings is enabled
     */
    public final void setEnabled(boolean value) {
        this.setBit(0x0E, value);
    }

    /**
     * Determines whether this stroke is visible
     * 
     * @return Whether this stroke is visible
     */
    public final boolean isVisible() {
        // Bit 11 (0x0B) is the visibility flag, separate from the enabled bit.
        return this.isBitSet(0x0B);
    }

    /**
     * Determines whether this stroke is visible
     * 
     * @param value Whether this stroke is visible
     */
    public final void setVisible(boolean value) {
        this.setBit(0x0B, value);
    }

    /**
     * Gets stroke width
     * 
     * @return Stroke width
     */
    public final float getWidth() {
        return this.width;
    }

    /**
     * Sets stroke width
     * 
     * @param value Stroke width
     */
    public final void setWidth(float value) {
        this.width = value;
    }

    /**
     * Gets stroke cap style
     * @return Stroke cap style
     */
    public final int getCap() {
        return this.cap;
    }

    /**
     * Sets stroke cap style
     * @param value Stroke cap style
     */
    public final void setCap(int value) {
        this.cap = value;
    }

    /**
     * Gets stroke pen object
     * @return Stroke pen object
     */
    public final ArrayFactory getPen() {
        return this.pen;
    }

    /**
     * Sets stroke pen object
     * @param value Stroke pen object
     */
    public final void setPen(ArrayFactory value) {
        // No copy is made, so later changes by the caller to the same object are visible here.
        this.pen = value;
    }
}
