package com.aspose.imaging.internal.registers;

import com.aspose.imaging.internal.bytes.Font;
import com.aspose.imaging.internal.bytes.PointF2;

/**
 * 
 * Represents text settings
 */
public class TextSettings extends RegisterBase {
    
    
    /**
     * Line spacing, alignment, length and count are independent ints; no setter keeps them
     * consistent with text, runs or glyphs.
     */
    private int lineSpacing;
    private int alignment; 
    private int length;
    /**
     * The arrays are stored and returned by reference, so callers can modify internal state
     * through them.
     */
    private PointF2[] runs;
    private short[] glyphs;
    /**
     * Length is not derived from this string; setText leaves getLength unchanged.
     */
    private String text;
    private int count;
    private Font font;
    
    /**
     * Initializes a new instance of the {@link TextSettings} class.
     * 
     * @param entry The entry.
     */
    public TextSettings(Register entry) {
		super(entry);
	}

    /**
     * Gets the kind of text settings
     * 
     * @return Gets the kind of text settings
     */
    public final byte getKind() {
        // The kind is read from the register byte value.
        return this.getByteValue();
    }

    /**
     * Sets the kind of text settings
     * 
     * @param value Sets the kind of text settings
     */
    public final void setKind(byte value) {
        this.setByteValue(value);
    }

    /**
     * Gets the text line spacing
     * 
     * @return Gets the text line spacing
     */
    public final int getLineSpacing() {
        return this.lineSpacing;
    }

    /**
     * Sets the text line spacing
     * 
     * @param value Sets the text line spacing
     */
    public final void setLineSpacing(int value) {
        this.lineSpacing = value;
    }

    /**
     * Gets the text alignment
     * 
     * @return Gets the text alignment
     */
    public final int getAlignment() {
        return this.alignment;
    }

    /**
     * Sets the text alignment
     * 
     * @param value Sets the text alignment
     */
    public final void setAlignment(int value) {
        this.alignment = value;
    }

    /**
     * Gets the length of the text
     * 
     * @return Gets the length of the text
     */
    public final int getLength() {
        return this.length;
    }

    /**
     * Sets the length of the text
     * 
     * @param value Sets the length of the text
     */
    public final void setLength(int value) {
        this.length = value;
    }

    /**
     * Gets the text runs
     * 
     * @return Gets the text runs
     */
    public final PointF2[] getRuns() {
        return this.runs;
    }

    /**
     * Sets the text runs
     * 
     * @param value Sets the text runs
     */
    public final void setRuns(PointF2[] value) {
        // No copy and no null check on the runs array.
        this.runs = value;
    }

    /**
     * Gets the text glyphs
     * 
     * @return Text glyphs
     */
    public final short[] getGlyphs() {
        return this.glyphs;
    }

    /**
     * Sets the text glyphs
     * 
     * @param value Text glyphs
     */
    public final void setGlyphs(short[] value) {
        // The glyph array is shared, not copied; its length is not checked against count or
        // length.
        this.glyphs = value;
    }

    /**
     * Gets the text string value
     * 
     * @return Text string value
     */
    public final String getText() {
        return this.text;
    }

    /**
     * Sets the text string value
     * 
     * @param value Text string value
     */
    public final void setText(String value) {
        // Setting the text does not update length or count, so callers must set those separately.
        this.text = value;
    }

    /**
     * Returns a bool indicating whether or not the Text
     * Object is bold.
     * Returns:true if the object is bold; otherwise, false.
     */
    public final boolean isBold() {
        // Bit 15 (0x0F) holds bold; other classes use the same bit for "smooth".
        return this.isBitSet(0x0F);
    }

    /**
     * Represents whether the object is bold or not.
     * Parameter:value:The boolean value.
     */
    public final void setBold(boolean value) {
        this.setBit(0x0F, value);
    }

    /**
     * Gets the count of the text.
     * 
     * @return Count of the text.
     */
    public final int getCount() {
        return this.count;
    }

    /**
     * Sets the count of the text.
     * 
     * @param value Count of the text.
     */
    public final void setCount(int value) {
        // Stored independently of the arrays; nothing checks it against their sizes.
        this.count = value;
    }

    /**
     * Gets the text font.
     * 
     * @return Text font.
     */
    public final Font getFont() {
        return this.font;
    }

    /**
     * Sets the text font.
     * 
     * @param value Text font.
     */
    public final void setFont(Font value) {
        // The font is stored by reference.
        this.font = value;
    }
}
