package com.aspose.imaging.fileformats.cmx.objectmodel.styles;

/**
 * Represents Paragraph style used on paragraphs of text and at the text tool insertion point.
 */
public class CmxParagraphStyle {
    /**
     * Spacings are relative, not absolute lengths: character, language and line spacing relate to
     * vertical spacing, word spacing to horizontal. All start at 0.
     */
    private float characterSpacing;
    private float languageSpacing;
    private float wordSpacing;
    private float lineSpacing;
    /**
     * Alignment is a raw number; the setter does not check it against any set of allowed values.
     */
    private int horizontalAlignment;

    /**
     * Gets the distance between characters (relative to DWord vertical spacing)
     *
     * @return The distance between characters (relative to DWord vertical spacing)
     */
    public final float getCharacterSpacing() {
        return this.characterSpacing;
    }

    /**
     * Sets the distance between characters (relative to DWord vertical spacing)
     *
     * @param value The value to set.
     */
    public final void setCharacterSpacing(float 	value) {
        // Stored as given; zero or negative values are not rejected.
        this.characterSpacing = value;
    }

    /**
     * Gets the distance between language characters (relative to DWord vertical spacing)
     *
     * @return The distance between language characters (relative to DWord vertical spacing)
     */
    public final float getLanguageSpacing() {
        return this.languageSpacing;
    }

    /**
     * Sets the distance between language characters (relative to DWord vertical spacing)
     *
     * @param value The value to set.
     */
    public final void setLanguageSpacing(float 	value) {
        this.languageSpacing = value;
    }

    /**
     * Gets the distance between words (relative to DWord horizontal spacing)
     *
     * @return The distance between words (relative to DWord horizontal spacing)
     */
    public final float getWordSpacing() {
        return this.wordSpacing;
    }

    /**
     * Sets the distance between words (relative to DWord horizontal spacing)
     *
     * @param value The value to set.
     */
    public final void setWordSpacing(float 	value) {
        this.wordSpacing = value;
    }

    /**
     * Gets the distance between lines (relative to DWord vertical spacing)
     *
     * @return The distance between lines (relative to DWord vertical spacing)
     */
    public final float getLineSpacing() {
        return this.lineSpacing;
    }

    /**
     * Sets the distance between lines (relative to DWord vertical spacing)
     *
     * @param value The value to set.
     */
    public final void setLineSpacing(float value) {
        this.lineSpacing = value;
    }

    /**
     * Gets the horizontal alignment.
     *
     * @return The horizontal alignment.
     */
    public final int getHorizontalAlignment() {
        return this.horizontalAlignment;
    }

    /**
     * Sets the horizontal alignment.
     *
     * @param value The value to set.
     */
    public final void setHorizontalAlignment(int 	value) {
        this.horizontalAlignment = value;
    }
}
