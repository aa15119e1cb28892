package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.bytes.RectangleF2;

/**
 * 
 * Represents bevel settings
 */
public class BevelSettings extends RegisterBase {
    
    /**
     * The depth is an unchecked int.
     */
    private int depth;
    /**
     * Owned rectangle that setLight updates in place.
     */
    private RectangleF2 light = new RectangleF2();

    /**
     * Initializes a new instance of the {@link BevelSettings} class.
     * 
     * @param entry The entry.
     */
    public BevelSettings(Register entry) {
		super(entry);
	}

   
    /**
     * Determines whether this Bevel Settings are smooth
     * 
     * @return Determines whether this Bevel Settings are smooth
     */
    public final boolean isSmooth() {
        // Bit 15 (0x0F) is the smooth flag.
        return this.isBitSet(0x0F);
    }

    /**
     * Determines whether this Bevel Settings are smooth
     * 
     * @param value Determines whether this Bevel Settings are smooth
     */
    public final void setSmooth(boolean value) {
        this.setBit(0x0F, value);
    }

    /**
     * Determines whether this Bevel Settings is enabled
     * 
     * @return Bevel Settings are enabled
     */
    public final boolean isEnabled() {
        // Bit 14 (0x0E) is the enabled flag.
        return this.isBitSet(0x0E);
    }

    /**
     * Determines whether this Bevel Settings is enabled
     * 
     * @param value Determines whether this Bevel Settings are enabled
     */
    public final void setEnabled(boolean value) {
        this.setBit(0x0E, value);
    }

    /**
     * Gets depth of this bevel
     * 
     * @return Depth of this bevel
     */
    public final int getDepth() {
        return this.depth;
    }

    /**
     * Sets depth of this bevel
     * 
     * @param value Depth of this bevel
     */
    public final void setDepth(int value) {
        this.depth = value;
    }

    /**
     * Gets light position of this bevel
     * 
     * @return Light position of this bevel
     */
    public final RectangleF2 getLight() {
        // Returns the live internal rectangle; edits to it change the bevel light.
        return this.light;
    }

    /**
     * Sets light position of this bevel
     * 
     * @param value Light position of this bevel
     */
    public final void setLight(RectangleF2 value) {
        // Copies into the owned rectangle; null throws NullPointerException.
        value.copyTo(this.light);
    }
}
