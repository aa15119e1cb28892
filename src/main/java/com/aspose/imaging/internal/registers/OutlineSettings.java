package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.bytes.RectangleF2;

/**
 * 
 * Represents outline settings
 */
public class OutlineSettings extends RegisterBase {
    
    /**
     * Owned instance that is updated in place by setBounds.
     */
    private RectangleF2 bounds = new RectangleF2();
    
    /**
     * Initializes a new instance of the {@link OutlineSettings} class.
     * 
     * @param entry The entry.
     */
    public OutlineSettings(Register entry) {
		super(entry);
	}

    /**
     * Gets kind of outline settings
     * 
     * @return Kind of outline settings
     */
    public final byte getKind() {
        // The kind comes from the register byte value of the wrapped entry.
        return this.getByteValue();
    }

    /**
     * Sets kind of outline settings
     * 
     * @param value Kind of outline settings
     */
    public final void setKind(byte value) {
        this.setByteValue(value);
    }

    /**
     * Determines whether this outline setting enabled
     * 
     * @return Determines whether this outline setting enabled
     */
    public final boolean isEnabled() {
        // Bit 14 (0x0E) is the enabled flag.
        return this.isBitSet(0x0E);
    }

    /**
     * Determines whether this outline setting enabled
     * 
     * @param value Determines whether this outline setting enabled
     */
    public final void setEnabled(boolean value) {
        this.setBit(0x0E, value);
    }

    /**
     * Gets the bounds of this outline.
     * 
     * @return Bounds of this outline.
     */
    public final RectangleF2 getBounds() {
        // Returns the internal rectangle itself, so edits to it change these bounds directly.
        return this.bounds;
    }

    /**
     * Sets the bounds of this outline.
     * 
     * @param value Bounds of this outline.
     */
    public final void setBounds(RectangleF2 value) {
        // Copies the value into the owned rectangle; null throws NullPointerException.
        value.copyTo(this.bounds);
    }
}
