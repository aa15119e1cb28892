package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;

/**
 * 
 * Represents alpha settings
 */
public class AlphaSettings extends RegisterBase {
    /**
     * Held in a field, not in the register bits; setAlpha bounds it at 63 (0x3F), the largest
     * 6-bit value.
     */
    private int alpha;
    
    /**
     * Initializes a new instance of the {@link AlphaSettings} class.
     * 
     * @param entry The entry.
     */
    public AlphaSettings(Register entry) {
		super(entry);
	}

    /**
     * Gets kind of alpha settings
     * 
     * @return Kind of alpha settings
     */
    public final byte getKind() {
        // The kind is read from the register byte value.
        return this.getByteValue();
    }

    /**
     * Sets kind of alpha settings
     * 
     * @param value Kind of alpha settings
     */
    public final void setKind(byte value) {
        this.setByteValue(value);
    }

    /**
     * Gets the alpha
     * 
     * @return The alpha
     */
    public final int getAlpha() {
        return this.alpha;
    }

    /**
     * Sets the alpha
     * 
     * @param value The alpha, at most 63
     */
    public final void setAlpha(int value) {
        // Only the upper bound is checked: 63 is accepted and 64 throws, while values below zero
        // pass.
        if (value > 0x3F) {
            throw new ArgumentOutOfRangeException("value");
        }

        // Reached only when the value is 63 or less; a rejected value leaves the previous alpha in
        // place.
        this.alpha = value;
    }
}
