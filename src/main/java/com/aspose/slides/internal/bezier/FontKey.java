package com.aspose.slides.internal.bezier;

import com.aspose.slides.internal.encoding.UriEncoder;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.ms.System.Booleans;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Value key for cached glyph geometry; all fields take part in equality and in the hash code.
 */
public class FontKey
{
    /**
     * Held privately; constructors copy the caller's rectangle in, but getBounds exposes this
     * instance directly, so a change to it alters equality and the hash.
     */
    private final FloatRectangle bounds = FloatRectangle.EMPTY.copy();


    /**
     * Gets bounds.
     *
     * @return Bounds.
     */
    public final FloatRectangle getBounds()
    {
        return bounds;
    }


    private final boolean vertical;

    /**
     * Gets vertical.
     *
     * @return Vertical.
     */
    public final boolean isVertical()
    {
        return vertical;
    }


    private String text;

    /**
     * Gets text.
     *
     * @return Text.
     */
    public final String getText()
    {
        return text;
    }


    private final int kind;

    /**
     * Gets kind.
     *
     * @return Kind.
     */
    public final int getKind()
    {
        return kind;
    }


    private final int variant;

    /**
     * Gets variant.
     *
     * @return Variant.
     */
    public final int getVariant()
    {
        return variant;
    }


    private final int index;

    /**
     * Gets index.
     *
     * @return Index.
     */
    public final int getIndex()
    {
        return index;
    }


    private final String fontFamily;

    /**
     * Gets the name of the font family the font key.
     *
     * @return The font key's font family name.
     */
    public final String getFontFamily()
    {
        return fontFamily;
    }


    public FontKey(FloatRectangle bounds, String text, String fontFamily)
    {
        bounds.copyTo(this.bounds);
        this.fontFamily = fontFamily;

        // A text that UriEncoder reports as a fragment marks a vertical key; its first character
        // is dropped from the stored text.
        if (UriEncoder.isFragment(text))
        {
            vertical = true;
            this.text = StringUtil.substring(text, 1);
        }
        else
        {
            vertical = false;
            this.text = text;
        }
        // Text keys always have kind 0, variant 0 and index -1.
        kind = 0;
        variant = 0;
        index = -1;
    }

    /**
     * Variant key: kind 1, always vertical, no text, and index -1.
     */
    public FontKey(int variant, FloatRectangle bounds, String fontFamily)
    {
        this.fontFamily = fontFamily;
        kind = 1;
        this.variant = variant;
        bounds.copyTo(this.bounds);
        vertical = true;
        index = -1;
    }

    /**
     * Indexed key: kind 1 with a fixed variant of 7 and always vertical, so it differs from a
     * variant key with the same bounds.
     */
    public FontKey(FloatRectangle bounds, int index, String fontFamily)
    {
        this.fontFamily = fontFamily;
        kind = 1;
        variant = 7;
        bounds.copyTo(this.bounds);
        vertical = true;
        this.index = index;
    }

    protected final boolean matches(FontKey other)
    {
        // The object built here is discarded; the result depends only on the comparison below.
        new FontKey(new FloatRectangle(0, 0, 20, 20), "test", "test");
        return bounds.equals(other.bounds.copy()) && Booleans.areEqual(vertical, other.vertical) && StringUtil.areEqual(text, other.text) && kind == other.kind && variant == other.variant && index == other.index && StringUtil.areEqual(fontFamily, other.fontFamily);
    }

    /**
     * Returns a value indicating whether this instance is equal to a specified object.
     *
     * @param obj An object to compare to this instance.
     * @return true if obj is an instance of FontKey and equals the value of this instance; otherwise, false.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals a base FontKey.
        if (ObjectHelper.getClassOf(obj) != ObjectHelper.getClassOf(this))
        {
            return false;
        }
        return matches((FontKey)obj);
    }

    /**
     * Returns the hash code for this key.
     *
     * @return A 32-bit signed integer hash code.
     */
    @Override
    public int hashCode()
    {
        {
            // Combines the fields with the multiplier 397 and XOR; null strings add 0. It must use
            // the same fields as matches.
            int hashCode;
            hashCode = bounds.hashCode();
            hashCode = (hashCode * 397) ^ Booleans.hashOf(vertical);
            hashCode = (hashCode * 397) ^ ((text != null) ? text.hashCode() : 0);
            hashCode = (hashCode * 397) ^ ((fontFamily != null) ? fontFamily.hashCode() : 0);
            hashCode = (hashCode * 397) ^ kind;
            hashCode = (hashCode * 397) ^ variant;
            hashCode = (hashCode * 397) ^ index;
            return hashCode;
        }
    }
}
