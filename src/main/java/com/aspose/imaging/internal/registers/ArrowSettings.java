package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.bytes.RectangleF2;
import com.aspose.imaging.internal.conversion.ArrayFactory;

/**
 * 
 * Represents arrow settings
 */
public class ArrowSettings extends RegisterBase {
    
    /**
     * Head and tail dimensions are plain ints with no range checks.
     */
    private int headLength;
    private int headWidth;
    /**
     * Unlike the other rectangle holders here, this one is replaced, and it is copied on both get
     * and set.
     */
    private RectangleF2 points = new RectangleF2();
    private int tailLength;
    /**
     * The pen is stored by reference, not copied.
     */
    private ArrayFactory pen;
    
    /**
     * Initializes a new instance of the {@link ArrowSettings} class.
     * 
     * @param entry The entry.
     */
    public ArrowSettings(Register entry) {
		super(entry);
	}

    /**
     * Gets a boolean value indicating whether Arrow settings are enable or not
     * 
     * @return Whether Arrow settings are enabled
     */
    public final boolean isEnabled() {
        // Bit 14 (0x0E) is the enabled flag.
        return this.isBitSet(0x0E);
    }

    /**
     * Sets a boolean value indicating whether Arrow settings are enable or not
     * 
     * @param value Value indicating whether Arrow settings are enable or not
     */
    public final void setEnabled(boolean value) {
        this.setBit(0x0E, value);
    }

    /**
     * Gets the kind of shape of the arrow settings
     * 
     * @return The kind of shape
     */
    public final byte getKind() {
        // The kind is read from the register byte value.
        return this.getByteValue();
    }

    /**
     * Sets the kind of shape of the arrow settings
     * 
     * @param value Byte type value
     */
    public final void setKind(byte value) {
        this.setByteValue(value);
    }

    /**
     * Gets a boolean value indicating whether there is fill is present
     * 
     * @return Whether fill is present
     */
    public final boolean isFilled() {
        // Bit 13 (0x0D) is the fill flag, the same bit PenSettings and GlowSettings use.
        return this.isBitSet(0x0D);
    }

    /**
     * Sets a boolean value indicating whether there is fill is present
     * 
     * @param value Boolead value indicating whether there is fill is present
     */
    public final void setFilled(boolean value) {
        this.setBit(0x0D, value);
    }

    /**
     * Gets a boolean value indicating whether this arrow is visible
     * 
     * @return Whether this arrow is visible
     */
    public final boolean isVisible() {
        // Bit 11 (0x0B) is the visibility flag.
        return this.isBitSet(0x0B);
    }

    /**
     * Sets a boolean value indicating whether this arrow is visible
     * 
     * @param value Boolean value indicating whether this arrow is visible
     */
    public final void setVisible(boolean value) {
        this.setBit(0x0B, value);
    }

    /**
     * Gets the length of the head of the arrow
     * 
     * @return The length of the head of the arrow
     */
    public final int getHeadLength() {
        return this.headLength;
    }

    /**
     * Sets the length of the head of the arrow
     * 
     * @param value The length of the head of the arrow
     */
    public final void setHeadLength(int value) {
        this.headLength = value;
    }

    /**
     * Gets the width of the head of the arrow
     * 
     * @return The width of the head of the arrow
     */
    public final int getHeadWidth() {
        return this.headWidth;
    }

    /**
     * Sets the width of the head of the arrow
     * 
     * @param value The width of the head of the arrow
     */
    public final void setHeadWidth(int value) {
        this.headWidth = value;
    }

    /**
     * Gets a copy of the arrow points
     * 
     * @return The arrow points
     */
    public final RectangleF2 getPoints() {
        // Returns a fresh copy, so changes by callers never reach the stored points. Reading and
        // changing the result has no effect here.
        return this.points.copy();
    }

    /**
     * Sets the arrow points to a copy of the given value
     * 
     * @param value The arrow points
     */
    public final void setPoints(RectangleF2 value) {
        // Stores a new copy, so later changes to the argument do not affect this object. Null
        // throws NullPointerException.
        this.points = value.copy();
    }

    /**
     * Gets the length of the arrow's tail
     * 
     * @return The length of the arrow's tail
     */
    public final int getTailLength() {
        return this.tailLength;
    }

    /**
     * Sets the length of the arrow's tail
     * 
     * @param value The length of the arrow's tail
     */
    public final void setTailLength(int value) {
        this.tailLength = value;
    }

    /**
     * Gets the arrow pen settings
     * 
     * @return The arrow pen settings
     */
    public final ArrayFactory getPen() {
        return this.pen;
    }

    /**
     * Sets the arrow pen settings
     * 
     * @param value The arrow pen settings
     */
    public final void setPen(ArrayFactory value) {
        // No copy or null check is done on the pen.
        this.pen = value;
    }    	   
}
