package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.bytes.RectangleF2;

/**
 * 
 * Represents brush settings
 */
public class BrushSettings extends RegisterBase {
    
    /**
     * Weight and repeat are plain ints with no range checks.
     */
    private int weight;
    
    /**
     * Start and end are owned rectangles, so their setters copy into them instead of rebinding.
     */
    private RectangleF2 start = new RectangleF2();
    
    private RectangleF2 end = new RectangleF2();
    
    private int repeat;
    
    /**
     * Initializes a new instance of the {@link BrushSettings} class.
     * 
     * @param entry The entry.
     */
    public BrushSettings(Register entry) {
		super(entry);
	}

    /**
     * Determines whether this brush settings is enabled
     * 
     * @return Determines whether this brush settings is enabled
     */
    public final boolean isEnabled() {
        // Bit 14 (0x0E) is the enabled flag.
        return this.isBitSet(0x0E);
    }

    /**
     * Determines whether this brush settings is enabled
     * 
     * @param value Determines whether this brush settings is enabled
     */
    public final void setEnabled(boolean value) {
        this.setBit(0x0E, value);
    }

    /**
     * Gets kind of brush settings
     * 
     * @return Kind of brush settings
     */
    public final byte getKind() {
        // The kind is stored in the register byte value.
        return this.getByteValue();
    }

    /**
     * Sets kind of brush settings
     * 
     * @param value Kind of brush settings
     */
    public final void setKind(byte value) {
        this.setByteValue(value);
    }

    /**
     * Gets brush weight
     * 
     * @return Brush weight
     */
    public final int getWeight() {
        return this.weight;
    }

    /**
     * Sets brush weight
     * 
     * @param value Brush weight
     */
    public final void setWeight(int value) {
        this.weight = value;
    }

    /**
     * Gets brush start
     * 
     * @return brush start
     */
    public final RectangleF2 getStart() {
        // Returns the live internal rectangle; changes to it alter the brush start.
        return this.start;
    }

    /**
     * Sets brush start
     * 
     * @param value brush start
     */
    public final void setStart(RectangleF2 value) {
        // Copies field by field; the argument stays independent afterwards. Null throws
        // NullPointerException.
        value.copyTo(this.start);
    }

    /**
     * Gets brush end
     * 
     * @return brush end
     */
    public final RectangleF2 getEnd() {
        // Returns the live internal rectangle, like getStart.
        return this.end;
    }

    /**
     * Sets brush end
     * 
     * @param value brush end
     */
    public final void setEnd(RectangleF2 value) {
        // Copies into the owned end rectangle; null throws NullPointerException.
        value.copyTo(this.end);
    }

    /**
     * Gets brush repeat
     * 
     * @return brush repeat
     */
    public final int getRepeat() {
        return this.repeat;
    }

    /**
     * Sets brush repeat
     * 
     * @param value brush repeat
     */
    public final void setRepeat(int value) {
        this.repeat = value;
    }
}
