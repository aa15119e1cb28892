package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.conversion.ArrayFactory;

/**
 * 
 * Represents fill settings
 */
public class FillSettings extends RegisterBase {

    
    /**
     * Stored as a plain int with no range check, so any 32-bit value is kept unchanged.
     */
    private int color;
    /**
     * Reference is stored as given, so the caller and this object share the same instance.
     */
    private ArrayFactory brush;
    
    /**
     * Initializes a new instance of the {@link FillSettings} class.
     * 
     * @param entry The entry.
     */
    public FillSettings(Register entry) {
		super(entry);
	}

    /**
     * Determines whether these fill settings are enabled
     * 
     * @return Determines whether these fill settings are enabled
     */
    public final boolean isEnabled() {
        // Bit 14 (0x0E), the enabled flag shared with the other settings classes.
        return this.isBitSet(0x0E);
    }

    /**
     * Determines whether these fill settings are enabled
     * 
     * @param value Determines whether these fill settings are enabled
     */
    public final void setEnabled(boolean value) {
        this.setBit(0x0E, value);
    }

    /**
     * Determines whether the fill is visible
     * 
     * @return Determines whether the fill is visible
     */
    public final boolean isVisible() {
        // Bit 11 (0x0B) holds visibility; it is independent of the enabled bit, so a fill can be
        // visible while disabled.
        return this.isBitSet(0x0B);
    }

    /**
     * Determines whether the fill is visible
     * 
     * @param value Determines whether the fill is visible
     */
    public final void setVisible(boolean value) {
        this.setBit(0x0B, value);
    }

    /**
     * Gets the fill kind
     * 
     * @return Gets the fill kind
     */
    public final byte getKind() {
        // The kind lives in the register byte value rather than in a field, so it travels with the
        // wrapped entry.
        return this.getByteValue();
    }

    /**
     * Sets the fill kind
     * 
     * @param value The value
     */
    public final void setKind(byte value) {
        this.setByteValue(value);
    }

    /**
     * Gets the fill color
     * 
     * @return The fill color
     */
    public final int getColor() {
        return this.color;
    }

    /**
     * Sets the fill color
     * 
     * @param value The fill color
     */
    public final void setColor(int value) {
        this.color = value;
    }

    /**
     * Gets the fill brush
     * 
     * @return Gets the fill brush
     */
    public final ArrayFactory getBrush() {
        return this.brush;
    }

    /**
     * Sets the fill brush
     * 
     * @param value Sets the fill brush
     */
    public final void setBrush(ArrayFactory value) {
        // No null check; a null brush is stored and returned as is.
        this.brush = value;
    }
}
