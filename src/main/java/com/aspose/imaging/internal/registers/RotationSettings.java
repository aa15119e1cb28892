package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.bytes.RectangleF2;

/**
 * 
 * Represents rotation settings
 */
public class RotationSettings extends RegisterBase {
    
    /**
     * The angle has no range check, unlike the skew.
     */
    private float angle;
    private float skew;
    /**
     * Owned rectangle that is updated in place by setOrigin.
     */
    private RectangleF2 origin = new RectangleF2();
    
    /**
     * Initializes a new instance of the {@link RotationSettings} class.
     * 
     * @param entry The entry.
     */
    public RotationSettings(Register entry) {
		super(entry);
	}

    /**
     * Gets a bool value indicating whether this RotationSetting is enable or not
     * 
     * @return Whether this RotationSetting is enabled
     */
    public final boolean isEnabled() {
        // Bit 14 (0x0E) is the enabled flag.
        return this.isBitSet(0x0E);
    }

    /**
     * Sets a bool value indicating whether this RotationSetting is enable or not
     * 
     * @param value Bool value indicating whether this RotationSetting is enable or
     * not
     */
    public final void setEnabled(boolean value) {
        this.setBit(0x0E, value);
    }

    /**
     * Gets the kind of rotation settings
     * 
     * @return The kind of rotation settings
     */
    public final byte getKind() {
        // The kind comes from the register byte value.
        return this.getByteValue();
    }

    /**
     * Sets the kind of rotation settings
     * 
     * @param value The kind of rotation settings
     */
    public final void setKind(byte value) {
        this.setByteValue(value);
    }

    /**
     * Gets the rotation angle
     * 
     * @return The rotation angle
     */
    public final float getAngle() {
        return this.angle;
    }

    /**
     * Sets the rotation angle
     * 
     * @param value The rotation angle
     */
    public final void setAngle(float value) {
        this.angle = value;
    }

    /**
     * Gets the rotation skew
     * 
     * @return The rotation skew
     */
    public final float getSkew() {
        return this.skew;
    }

    /**
     * Sets the rotation skew
     * 
     * @param value The rotation skew
     * @throws ArgumentOutOfRangeException if the value is below -360 or above 360
     */
    public final void setSkew(float value) {
        // Both bounds are inclusive, so -360 and 360 are accepted. NaN fails both comparisons and
        // is therefore stored.
        if ((value < -360)
                || (value > 360)) {
            // A rejected value leaves the previous skew unchanged.
            throw new ArgumentOutOfRangeException("value");
        }

        this.skew = value;
    }

    /**
     * Gets the rotation origin
     * 
     * @return The rotation origin
     */
    public final RectangleF2 getOrigin() {
        // Returns the live internal rectangle.
        return this.origin;
    }

    /**
     * Sets the rotation origin
     * 
     * @param value The rotation origin
     */
    public final void setOrigin(RectangleF2 value) {
        // Copies into the owned origin; null throws NullPointerException.
        value.copyTo(this.origin);
    }
}
