/*
 * Read-only result of PayloadDecoder.extractParams: raw text and font name bytes, bitmap width and
 * height, font size as scale, and two integer settings. Its fields are protected, so same-package
 * code fills them directly.
 */
package com.aspose.imaging.internal.encoding;

public class TextParams
{
    protected byte[] text;
    protected byte[] fontName;
    protected int width;
    protected int height;
    protected float scale;
    protected int spacing;
    protected int alignment;

    public byte[] getText()
    {
        return text;
    }

    public byte[] getFontName()
    {
        return fontName;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public float getScale()
    {
        return scale;
    }

    public int getSpacing()
    {
        return spacing;
    }

    public int getAlignment()
    {
        return alignment;
    }
}
