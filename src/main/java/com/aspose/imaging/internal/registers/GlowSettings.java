package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.conversion.ArrayFactory;

/**
 * 
 * Represents glow settings
 */
public class GlowSettings extends RegisterBase {
    
    /**
     * Radius and spread are unchecked ints, and intensity is an unclamped float.
     */
    private int radius;
    private float intensity;
    private int spread;
    
    
    /**
     * The color is stored by reference.
     */
    private ArrayFactory color;
    
    /**
     * Initializes a new instance of the {@link GlowSettings} class.
     * 
     * @param entry The entry.
     */
    public GlowSettings(Register entry) {
    	super(entry);
    }

    /**
     * Determines whether this glow is smooth
     * 
     * @return Whether this glow is smooth
     */
    public final boolean isSmooth() {
        // Bit 15 (0x0F) is the smooth flag, the same bit FontSettings and TextSettings use for
        // bold.
        return this.isBitSet(0x0F);
    }

    /**
     * Determines whether this glow is smooth
     * 
     * @param value Determines whether this glow is smooth
     */
    public final void setSmooth(boolean value) {
        this.setBit(0x0F, value);
    }

    /**
     * Determines whether glow settings are enabled
     * 
     * @return Whether glow settings are enabled
     */
    public final boolean isEnabled() {
        // Bit 14 (0x0E) is the enabled flag.
        return this.isBitSet(0x0E);
    }

    /**
     * Determines whether glow settings are enabled
     * 
     * @param value Determines whether glow settings are enabled
     */
    public final void setEnabled(boolean value) {
        this.setBit(0x0E, value);
    }

    /**
     * Determines whether glow settings has fill
     * 
     * @return Whether glow settings has fill
     */
    public final boolean isFilled() {
        // Bit 13 (0x0D) is the fill flag.
        return this.isBitSet(0x0D);
    }

    /**
     * Determines whether glow settings has fill
     * 
     * @param value Determines whether glow settings has fill
     */
    public final void setFilled(boolean value) {
        this.setBit(0x0D, value);
    }

    /**
     * Determines whether glow settings are visible
     * 
     * @return Whether glow settings are visible
     */
    public final boolean isVisible() {
        // Bit 11 (0x0B) is the visibility flag; all four flags are independent bits.
        return this.isBitSet(0x0B);
    }

    /**
     * Determines whether glow settings are visible
     * 
     * @param value Determines whether glow settings are visible
     */
    public final void setVisible(boolean value) {
        this.setBit(0x0B, value);
    }

    /**
     * Gets the radius of glow effect
     * 
     * @return Radius of glow effect
     */
    public final int getRadius() {
        return this.radius;
    }

    /**
     * Sets the radius of glow effect
     * 
     * @param value Radius of glow effect
     */
    public final void setRadius(int value) {
        this.radius = value;
    }

    /**
     * Gets the intensity of glow effect
     * 
     * @return Intensity of glow effect
     */
    public final float getIntensity() {
        return this.intensity;
    }

    /**
     * Sets the intensity of glow effect
     * 
     * @param value Intensity of glow effect
     */
    public final void setIntensity(float value) {
        this.intensity = value;
    }

    /**
     * Gets the spread amount of glow effect
     * 
     * @return Spread amount of glow effect
     */
    public final int getSpread() {
        return this.spread;
    }

    /**
     * Sets the spread amount of glow effect
     * 
     * @param value Spread amount of glow effect
     */
    public final void setSpread(int value) {
        this.spread = value;
    }

    /**
     * Gets the glow color
     * 
     * @return Glow color
     */
    public final ArrayFactory getColor() {
        return this.color;
    }

    /**
     * Sets the glow color
     * 
     * @param value Glow color
     */
    public final void setColor(ArrayFactory value) {
        // No copy and no null check on the color.
        this.color = value;
    }
}
