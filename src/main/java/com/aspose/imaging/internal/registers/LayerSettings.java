package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;

/**
 * 
 * Represents layer settings
 */
public class LayerSettings extends ReservedRegisterBase {
    
    /**
     * Initializes a new instance of the {@link LayerSettings} class.
     * 
     * @param entry The entry.
     */
    public LayerSettings(Register entry) {
		super(entry);
	}

    /**
     * Gets value indicating layer settings flags
     * 
     * @return layer settings flags
     */
    @Override
    public short getFlags() {       
        // Passes straight through; overridden only to pair with the restricted setter.
        return super.getFlags();
    }

    /**
     * Sets value indicating layer settings flags; only zero is accepted
     * 
     * @param value layer settings flags
     */
    @Override
    public void setFlags(short value) {
        // Any nonzero value, positive or negative, is rejected, so the flags of this register can
        // only be set to zero.
        if (value != 0) {
            throw new ArgumentOutOfRangeException("value");
        }

        // Reached only with zero.
        super.setFlags(value);
    }
}
