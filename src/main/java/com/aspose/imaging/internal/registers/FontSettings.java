package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.bytes.RectangleF2;

/**
 * 
 * Represents font settings
 */
public class FontSettings extends RegisterBase {
    
    /**
     * Font size lives in its own field and does not touch any register size; size, weight and
     * style are unchecked ints.
     */
    private int size;
    private int weight;
    private int style;
    /**
     * Owned rectangle that is updated in place by setBounds.
     */
    private RectangleF2 bounds = new RectangleF2();
    private String family;
    /**
     * The data array is shared with callers on both get and set.
     */
    private byte[] data;
    
    /**
     * Initializes a new instance of the {@link FontSettings} class.
     * 
     * @param entry The entry.
     */
    public FontSettings(Register entry) {
		super(entry);
	}

    /**
     * Determines whether this font is bold .
     * 
     * @return Whether this font is bold
     */
    public final boolean isBold() {
        // Bit 15 (0x0F) holds bold, the same bit TextSettings uses for bold.
        return this.isBitSet(0x0F);
    }

    /**
     * Determines whether this font is bold .
     * 
     * @param value Value that indicates wether this font settings is bold or not.
     */
    public final void setBold(boolean value) {
        this.setBit(0x0F, value);
    }

    /**
     * Gets the kind of font settings
     * 
     * @return The kind of font settings
     */
    public final byte getKind() {
        // The kind is read from the register byte value.
        return this.getByteValue();
    }

    /**
     * Sets the kind of font settings
     * 
     * @param value The kind of font settings
     */
    public final void setKind(byte value) {
        this.setByteValue(value);
    }

    /**
     * Gets the size of the font.
     * 
     * @return the size of the font.
     */
    public final int getSize() {
        return this.size;
    }

    /**
     * Sets the size of the font.
     * 
     * @param value The size of the font.
     */
    public final void setSize(int value) {
        // Any int is stored, including zero or negative values.
        this.size = value;
    }

    /**
     * Gets the font weight
     * 
     * @return The font weight
     */
    public final int getWeight() {
        return this.weight;
    }

    /**
     * Sets the font weight
     * 
     * @param value The font weight
     */
    public final void setWeight(int value) {
        this.weight = value;
    }

    /**
     * Gets the font style
     * 
     * @return The font style
     */
    public final int getStyle() {
        return this.style;
    }

    /**
     * Sets the font style
     * 
     * @param value The font style
     */
    public final void setStyle(int value) {
        this.style = value;
    }

    /**
     * Gets the font bounds
     * 
     * @return The font bounds
     */
    public final RectangleF2 getBounds() {
        // Returns the live internal rectangle.
        return this.bounds;
    }

    /**
     * Sets the font bounds
     * 
     * @param value The font bounds
     */
    public final void setBounds(RectangleF2 value) {
        // Copies into the owned bounds; null throws NullPointerException.
        value.copyTo(this.bounds);
    }

    /**
     * Gets the string in which the Text Object font name
     * @return The font name
     */
    public final String getFamily() {
        return this.family;
    }

    /**
     * Sets the string in which the Text Object font name
     * @param value The string in which the Text Object font name
     */
    public final void setFamily(String value) {
        // Stored as given; null and empty strings are kept.
        this.family = value;
    }

    /**
     * Gets the data contained in the Text Object
     * @return The data contained in the Text Object
     */
    public final byte[] getData() {
        return this.data;
    }

    /**
     * Sets the data contained in the Text Object
     * @param value The data contained in the Text Object
     */
    public final void setData(byte[] value) {
        // The array is stored by reference, so later changes by the caller show through getData.
        this.data = value;
    }
}
