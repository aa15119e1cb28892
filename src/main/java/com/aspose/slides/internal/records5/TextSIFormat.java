/*
 * Holds an optional style, left and right offsets, two tri-state flags and a tab stop array, each
 * behind a presence bit in the flag word of TextFormatBase. Nullable getters return empty and
 * object getters return null while the bit is clear, and the tri-state getters return -1. copy,
 * cloneT and cloneInternal build the clone through super.clone and give it its own copy of the
 * style.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.IGenericCloneable;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.Nullable;

public class TextSIFormat extends TextFormatBase implements IGenericCloneable, Cloneable {

    public final void setStyle(TextStyle value) {
        style = value;
        setFlag(1, style != null);
    }   //mask 0x00000001


    public final com.aspose.slides.ms.System.Nullable<Integer> getLeftOffset() {
        if (hasFlag(2)) {
            return new Nullable<Integer>(Integer.valueOf(leftOffset));
        }
        return new Nullable<Integer>();
    }

    /**
     * An empty Nullable clears bit 2 without touching the stored offset.
     */
    public final void setLeftOffset(Nullable<Integer> value) {
        if (value.hasValue()) {
            leftOffset = value.getValue();
        }
        setFlag(2, value.hasValue());
    } //mask 0x00000002


    public final com.aspose.slides.ms.System.Nullable<Integer> getRightOffset() {
        if (hasFlag(4)) {
            return new Nullable<Integer>(Integer.valueOf(rightOffset));
        }
        return new Nullable<Integer>();
    }

    public final void setRightOffset(Nullable<Integer> value) {
        if (value.hasValue()) {
            rightOffset = value.getValue();
        }
        setFlag(4, value.hasValue());
    } //mask 0x00000004

    public final byte getFlagA() {
        return hasFlag(64) ? (byte) ((flagA) ? 1 : 0) : (byte) 0xffffffff;
    } //mask 0x00000040

    /**
     * The presence bit follows the stored boolean, not the argument: setFlagA(1) sets bit 64,
     * setFlagA(0) stores false and clears it so getFlagA returns -1, and setFlagA(-1) keeps the
     * previous boolean and sets the bit from it.
     */
    public final void setFlagA(byte value) {
        if (value != (byte) 0xffffffff) {
            flagA = value == (byte) 1;
        }
        setFlag(64, flagA);
    } //mask 0x00000040


    public final byte getFlagB() {
        return hasFlag(32) ? (byte) ((flagB) ? 1 : 0) : (byte) 0xffffffff;
    } //mask 0x00000020

    public final long[] getStops() {
        return hasFlag(512) ? stops : null;
    } //mask 0x00000200



    @Override
    public String toString() {
        StringAccumulator sb = new StringAccumulator();
        sb.appendLine("TextSIException");
        sb.append(super.toString());
        return sb.toString();
    }

    public final TextSIFormat copy() {
        return (TextSIFormat) cloneInternal();
    }

    protected Object cloneInternal() {
        try {
            // Only the style is copied again here; every other field comes as super.clone returns
            // it.
            TextSIFormat format = (TextSIFormat) super.clone();
            if (style != null) {
                format.style = style.copy();
            }
            return format;
        } catch (CloneNotSupportedException e) {

            throw new IllegalStateException(e);

        }
    }

    @Override
    public Object cloneT() {
        return copy();
    }
}
