package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.conversion.ArrayFactory;

/**
 * 
 * Represents dash settings
 */
public class DashSettings extends RegisterBase {
    
    /**
     * The count is kept separately from the pattern; nothing ties it to the pattern's contents.
     */
    private int count;
    /**
     * The pattern is stored by reference.
     */
    private ArrayFactory pattern;
    
    /**
     * Initializes a new instance of the {@link DashSettings} class.
     * 
     * @param entry The entry.
     */
    public DashSettings(Register entry) {
		super(entry);
	}

    /**
     * Determines whether this dash settings is enabled
     * 
     * @return Determines whether this dash settings is enabled
     */
    public final boolean isEnabled() {
        // Bit 14 (0x0E) is the enabled flag.
        return this.isBitSet(0x0E);
    }

    /**
     * Determines whether this dash settings is enabled
     * 
     * @param value Determines whether this dash settings is enabled
     */
    public final void setEnabled(boolean value) {
        this.setBit(0x0E, value);
    }

    /**
     * Gets kind of dash settings
     * 
     * @return Kind of dash settings
     */
    public final byte getKind() {
        // The kind comes from the register byte value.
        return this.getByteValue();
    }

    /**
     * Sets kind of dash settings
     * 
     * @param value Kind of dash settings
     */
    public final void setKind(byte value) {
        this.setByteValue(value);
    }

    /**
     * Gets the count of dash settings pattern
     * 
     * @return Count of dash settings pattern
     */
    public final int getCount() {
        return this.count;
    }

    /**
     * Sets the count of dash settings pattern
     * 
     * @param value Count of dash settings pattern
     */
    public final void setCount(int value) {
        // Not validated, so zero or negative counts are stored unchanged.
        this.count = value;
    }

    /**
     * Gets the dash settings pattern
     * 
     * @return Dash settings pattern
     */
    public final ArrayFactory getPattern() {
        return this.pattern;
    }

    /**
     * Sets the dash settings pattern
     * 
     * @param value Dash settings pattern
     */
    public final void setPattern(ArrayFactory value) {
        // No copy is made; a null pattern is accepted.
        this.pattern = value;
    }
}
