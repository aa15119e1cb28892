package com.aspose.imaging.internal.records5;

/**
 * Text block. The header comes from Block's constructor, and content is null until set.
 */
public class Text
        extends Block
{
    private float size;
    private int kerning;
    private int language;
    private int spacing;
    private int style;
    private String content;

    /**
     * Calls the Block constructor implicitly, so the header is already created here.
     */
    public Text()
    {
    }

    /**
     * @return Returns a reference to the value of the content field.
     */
    public final String getContent()
    {
        return this.content;
    }

    /**
     * Sets the value of the {@link #getContent()} field.
     *
     * @param value The value to assign to the content field.
     */
    public final void setContent(String value)
    {
        this.content = value;
    }

    /**
     * @return Returns the value of the style field.
     */
    public final int getStyle()
    {
        return this.style;
    }

    /**
     * Sets the value of the {@link #getStyle()} field.
     *
     * @param value The value to assign to the style field.
     */
    public final void setStyle(int value)
    {
        this.style = value;
    }

    /**
     * @return Returns the value of the spacing field.
     */
    public final int getSpacing()
    {
        return this.spacing;
    }

    /**
     * Sets the value of the {@link #getSpacing()} field.
     *
     * @param value The value to assign to the spacing field.
     */
    public final void setSpacing(int value)
    {
        this.spacing = value;
    }

    /**
     * @return Returns the value of the language field.
     */
    public final int getLanguage()
    {
        return this.language;
    }

    /**
     * Sets the value of the {@link #getLanguage()} field.
     *
     * @param value The value to assign to the language field.
     */
    public final void setLanguage(int value)
    {
        this.language = value;
    }

    /**
     * @return Returns the value of the kerning field.
     */
    public final int getKerning()
    {
        return this.kerning;
    }

    /**
     * Sets the value of the {@link #getKerning()} field.
     *
     * @param value The value to assign to the kerning field.
     */
    public final void setKerning(int value)
    {
        this.kerning = value;
    }

    /**
     * @return Returns the value of the size field.
     */
    public final float getSize()
    {
        return this.size;
    }

    /**
     * Sets the value of the {@link #getSize()} field.
     *
     * @param value The value to assign to the size field.
     */
    public final void setSize(float value)
    {
        this.size = value;
    }
}
