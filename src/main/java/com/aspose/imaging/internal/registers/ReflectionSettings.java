package com.aspose.imaging.internal.registers;

/**
 * 
 * Represents reflection settings
 */
public class ReflectionSettings extends RegisterBase {

    /**
     * The distance is an unchecked int; negative values are stored.
     */
    private int distance;

    /**
     * Initializes a new instance of the {@link ReflectionSettings} class.
     * 
     * @param entry The entry.
     */
    public ReflectionSettings(Register entry) {
		super(entry);
	}

    /**
     * Determines whether the reflection is smooth
     * 
     * @return Whether the reflection is smooth
     */
    public final boolean isSmooth() {
        // Bit 15 (0x0F) is the smooth flag. This class has no enabled accessor.
        return this.isBitSet(0x0F);
    }

    /**
     * Determines whether the reflection is smooth
     * 
     * @param value Value indicating whether the reflection is smooth
     */
    public final void setSmooth(boolean value) {
        this.setBit(0x0F, value);
    }

    /**
     * Gets the kind of reflection settings
     * 
     * @return The kind of reflection settings
     */
    public final byte getKind() {
        // The kind comes from the register byte value.
        return this.getByteValue();
    }

    /**
     * Sets the kind of reflection settings
     * 
     * @param value The kind of reflection settings
     */
    public final void setKind(byte value) {
        this.setByteValue(value);
    }

    /**
     * Gets the distance of the reflection
     * 
     * @return The distance of the reflection
     */
    public final int getDistance() {
        return this.distance;
    }

    /**
     * Sets the distance of the reflection
     * 
     * @param value The distance of the reflection
     */
    public final void setDistance(int value) {
        this.distance = value;
    }
}
