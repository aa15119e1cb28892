package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.Exceptions.IO.InvalidDataException;
import com.aspose.imaging.internal.bytes.RectangleF2;

/**
 * 
 * Represents gradient style settings
 */
public class GradientStyle extends RegisterBase {
	/**
	 * Serialized sizes in bytes: 0x24 is 36 when the enabled bit is clear, and 0x1C is 28 when it
	 * is set.
	 */
	private static final int LARGE_SIZE = 0x24;
	private static final int SMALL_SIZE = 0x1C;
	/**
	 * These equal LARGE_SIZE and SMALL_SIZE in decimal, so getOffset and getSize report the same
	 * number for a given enabled state.
	 */
	private static final int LARGE_LENGTH = 36;
	private static final int SMALL_LENGTH = 28;
	
    
    /**
     * Owned instance: setBounds copies into it rather than replacing it, so references from
     * getBounds stay current.
     */
    private RectangleF2 bounds = new RectangleF2();
    
    
    private float offsetX;
    private float offsetY;
    
    /**
     * Initializes a new instance of the {@link GradientStyle} class.
     * 
     * @param entry The entry.
     */
    public GradientStyle(Register entry) {
    	super(entry);
    }

    /**
     * Returns the offset of the data in the serialized state
     * 
     * @return Returns the offset of the data in the serialized state
     */
    @Override
    public int getOffset() {
    	// The value depends only on bit 14, so toggling setEnabled changes the result without any
    	// stored field changing.
    	int value = 0;
        if (this.isEnabled()) { value = SMALL_LENGTH; }
        else { value = LARGE_LENGTH; }		
        
    	
        return value;
    }

    /**
     * Sets the offset of the data in the serialized state
     * 
     * @param value Sets the offset of the data in the serialized state
     */
    @Override
    public void setOffset(int value) {
    	// Only the length that matches the current enabled state is accepted, and it is passed to
    	// the base size setter. Call setEnabled first, or a valid length is rejected.
    	if (this.isEnabled() && value == SMALL_LENGTH) {
            super.setSize(value);
        }
        else if (!this.isEnabled() && value == LARGE_LENGTH) {
            super.setSize(value);
        } else {
	        // Any mismatch between the value and the enabled state fails here, including 36 while
	        // enabled or 28 while disabled.
	        throw new InvalidDataException("Invalid value");
        }
    }

    /**
     * Determines whether gradient style settings are enabled
     * 
     * @return Determines whether gradient style settings are enabled
     */
    public final boolean isEnabled() {
        // Bit 14 (0x0E) of the register flags; the same bit position serves as the enabled flag in
        // every settings class here.
        return this.isBitSet(0x0E);
    }

    /**
     * Determines whether gradient style settings are enabled
     * 
     * @param value Determines whether gradient style settings are enabled
     */
    public final void setEnabled(boolean value) {
        this.setBit(0x0E, value);
    }

    /**
     * Gets the kind of gradient style
     * 
     * @return Gets the kind of gradient style
     */
    public final byte getKind() {
        return this.getByteValue();
    }

    /**
     * Sets the kind of gradient style
     * 
     * @param value Sets the kind of gradient style
     */
    public final void setKind(byte value) {
        this.setByteValue(value);
    }

    /**
     * Returns the size of the data in the serialized state
     * 
     * @return Returns the size of the data in the serialized state
     */
    @Override
    public int getSize() {
        int value = 0;
        // Enabled gives 28 bytes and disabled gives 36; nothing else affects the size.
        if (this.isEnabled()) { value = SMALL_SIZE; }
        else { value = LARGE_SIZE; }	
        return value;
    }

    /**
     * Sets the size of the data in the serialized state
     * 
     * @param value Sets the size of the data in the serialized state
     */
    @Override
    public void setSize(int value) {
        // The base size is stored only when it agrees with the enabled state, so base size and
        // getSize cannot diverge through this setter.
        if (this.isEnabled() && value == SMALL_SIZE) {
            super.setSize(value);
        }
        else if (!this.isEnabled() && value == LARGE_SIZE) {
            super.setSize(value);
        } else {
	        // Rejected sizes leave the base size unchanged.
	        throw new InvalidDataException("Invalid value");
        }
    }    	
    
    /**
     * Gets gradient style offset x
     * 
     * @return Gets gradient style offset x
     */
    public final float getOffsetX() {
        return this.offsetX;
    }

    /**
     * Sets gradient style offset x
     * 
     * @param value Sets gradient style offset x
     */
    public final void setOffsetX(float value) {
        this.offsetX = value;
    }

    /**
     * Gets gradient style offset Y
     * 
     * @return Gets gradient style offset Y
     */
    public final float getOffsetY() {
        return this.offsetY;
    }

    /**
     * Sets gradient style offset Y
     * 
     * @param value Sets gradient style offset Y
     */
    public final void setOffsetY(float value) {
        this.offsetY = value;
    }

    /**
     * Gets the gradient style bounds
     * 
     * @return Gets the gradient style bounds
     */
    public final RectangleF2 getBounds() {
        return this.bounds;
    }

    /**
     * Sets the gradient style bounds by copying the given value into them
     * 
     * @param value Sets the gradient style bounds
     */
    public final void setBounds(RectangleF2 value) {
    	// Copies into the owned rectangle; a null argument throws NullPointerException before
    	// anything changes.
    	value.copyTo(this.bounds);
    }
}
