package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.conversion.ArrayFactory;

/**
 * 
 * Represents shadow settings
 */
public class ShadowSettings extends RegisterBase {
    
    /**
     * Blur, offsetX and angle are plain ints with no range checks.
     */
    private int blur;
    private int offsetX;
    /**
     * Opacity is not clamped; any float, including NaN, is stored.
     */
    private float opacity;
    private int angle;
    
    
    /**
     * Stored by reference; a null value is accepted.
     */
    private ArrayFactory color;
    
    /**
     * Initializes a new instance of the {@link ShadowSettings} class.
     * 
     * @param entry The entry.
     */
    public ShadowSettings(Register entry) {
		super(entry);
	}

    /**
     * Determines whether shadow is enabled
     * 
     * @return Determines whether shadow is enabled
     */
    public final boolean isEnabled() {
    	// Bit 14 (0x0E) is the enabled flag, as in the sibling settings classes.
    	return isBitSet(0x0E);
    }

    /**
     * Determines whether shadow is enabled
     * 
     * @param value Determines whether shadow is enabled
     */
    public final void setEnabled(boolean value) {
        this.setBit(0x0E, value);
    }

    /**
     * Gets the kind of shadow
     * 
     * @return Kind of shadow
     */
    public final byte getKind() {
        // The kind comes from the register byte value rather than a field.
        return this.getByteValue();
    }

    /**
     * Sets the kind of shadow
     * 
     * @param value Kind of shadow
     */
    public final void setKind(byte value) {
        this.setByteValue(value);
    }

    /**
     * Gets the shadow opacity
     * 
     * @return Shadow opacity
     */
    public final float getOpacity() {
        return this.opacity;
    }

    /**
     * Sets the shadow opacity
     * 
     * @param value Shadow opacity
     */
    public final void setOpacity(float value) {
        // No validation, unlike setAlpha in AlphaSettings, which bounds its value.
        this.opacity = value;
    }

    /**
     * Gets the shadow blur
     * 
     * @return Shadow blur
     */
    public final int getBlur() {
        return this.blur;
    }

    /**
     * Sets the shadow blur
     * 
     * @param value Shadow blur
     */
    public final void setBlur(int value) {
        this.blur = value;
    }

    /**
     * Gets the shadow offset in x-direction
     * 
     * @return Shadow offset in x-direction
     */
    public final int getOffsetX() {
        return this.offsetX;
    }

    /**
     * Sets the shadow offset in x-direction
     * 
     * @param value Shadow offset in x-direction
     */
    public final void setOffsetX(int value) {
        // Only an x offset exists; this class has no y counterpart.
        this.offsetX = value;
    }

    /**
     * Gets shadow angle
     * 
     * @return Shadow angle
     */
    public final int getAngle() {
        return this.angle;
    }

    /**
     * Sets shadow angle
     * 
     * @param value Shadow angle
     */
    public final void setAngle(int value) {
        this.angle = value;
    }

    /**
     * Gets shadow color
     * 
     * @return Shadow color
     */
    public final ArrayFactory getColor() {
        return this.color;
    }

    /**
     * Sets shadow color
     * 
     * @param value Shadow color
     */
    public final void setColor(ArrayFactory value) {
        this.color = value;
    }
}
