package com.aspose.imaging.internal.registers;

/**
 * 
 * Represents scale settings
 */
public class ScaleSettings extends IntRegisterBase {
    /**
     * The factor lives in a field and is independent of the int value held by IntRegisterBase.
     */
    private int factor;
    
    /**
     * Initializes a new instance of the {@link ScaleSettings} class.
     * 
     * @param entry The entry.
     */
    public ScaleSettings(Register entry) {
		super(entry);
	}

    /**
     * Gets the scale factor
     * 
     * @return The scale factor
     */
    public final int getFactor() {
        return this.factor;
    }

    /**
     * Sets the scale factor
     * 
     * @param value The scale factor
     */
    public final void setFactor(int value) {
        // No range check, so zero and negative factors are stored.
        this.factor = value;
    }
}
