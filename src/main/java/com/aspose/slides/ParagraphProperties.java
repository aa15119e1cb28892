/*
 * Holds paragraph settings (alignment, direction, autofit, spacing, flags and tab stops) with
 * value equality over all six. A new instance can take another's values, and isDefault compares
 * against a freshly constructed one.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.ms.System.IEquatable;

class ParagraphProperties implements IEquatable<ParagraphProperties>, ParagraphPropertiesBase {
    private int alignment;
    private boolean rightToLeft;
    private boolean autoFit;
    private int spacing;
    private long flags;
    private final ScriptFlags tabStops;

    @Override
    public final int getAlignment() {
        return alignment;
    }

    public final void setAlignment(int value) {
        alignment = value;
    }

    @Override
    public final boolean isRightToLeft() {
        return rightToLeft;
    }

    public final void setRightToLeft(boolean value) {
        rightToLeft = value;
    }

    @Override
    public final boolean isAutoFit() {
        return autoFit;
    }

    public final void setAutoFit(boolean value) {
        autoFit = value;
    }

    @Override
    public final int getSpacing() {
        return spacing;
    }

    public final void setSpacing(int value) {
        spacing = value;
    }

    @Override
    public final long getFlags() {
        return flags;
    }

    public final void setFlags(long value) {
        flags = value;
    }

    final ScriptFlags getTabStops() {
        return tabStops;
    }

    /**
     * Compares this instance with a newly constructed one, whose fields hold their initial values
     * and empty tab stops.
     */
    final boolean isDefault() {
        return EqualityHelper.areEqual(new ParagraphProperties(), this);
    }

    public ParagraphProperties() {
        tabStops = new ScriptFlags();
    }

    /**
     * Copies the five plain values through their setters and takes the tab stops from the source.
     * The source must be a ParagraphProperties for the cast to succeed.
     */
    public ParagraphProperties(ParagraphPropertiesBase properties) {
        if (properties == null) {
            throw new ArgumentNullException("properties");
        }
        setAlignment(properties.getAlignment());
        setRightToLeft(properties.isRightToLeft());
        setAutoFit(properties.isAutoFit());
        setSpacing(properties.getSpacing());
        setFlags(properties.getFlags());
        tabStops = ((ParagraphProperties) properties).getTabStops();
    }

    @Override
    public final boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        // Requires an exact class match, so an instance never equals a subclass or another
        // ParagraphPropertiesBase type.
        if (getClass() != object.getClass()) {
            return false;
        }

        ParagraphProperties other = (ParagraphProperties) object;

        // Tab stops are compared with isEqualTo, and every other field by value.
        return getAlignment() == other.getAlignment()
                && isRightToLeft() == other.isRightToLeft()
                && isAutoFit() == other.isAutoFit()
                && getSpacing() == other.getSpacing()
                && getFlags() == other.getFlags()
                && getTabStops().isEqualTo(other.getTabStops());
    }
}
