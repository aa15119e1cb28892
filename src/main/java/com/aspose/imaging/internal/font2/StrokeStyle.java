/*
 * Describes a stroke by pattern, mode, an optional values array and a fill, with value equality
 * over those four fields. DEFAULT is one shared instance with pattern 5 and FillSpec.DEFAULT as
 * its fill, so calling its setters changes it for every holder.
 */
package com.aspose.imaging.internal.font2;

public final class StrokeStyle {
    public static final StrokeStyle DEFAULT = new StrokeStyle();
    int pattern;
    int mode;
    int[] values;
    FillSpec fill;
    /**
     * Takes no part in equals or hashCode.
     */
    private FillSpec pendingFill;

    static {
        DEFAULT.fill = FillSpec.DEFAULT;
        DEFAULT.pattern = 5;
    }

    @Override
    public boolean equals(Object obj) {
        if ((obj == null) || !(obj instanceof StrokeStyle))
            return false;

        StrokeStyle other = (StrokeStyle) obj;
        if ((pattern != other.pattern) || (mode != other.mode))
            return false;

        // The same array, including both null, counts as equal; otherwise both must be non-null
        // with equal length and equal elements.
        if (values == other.values) {
        }    // fall
        else if ((values == null) || (other.values == null) || (values.length != other.values.length)) {
            return false;
        } else {
            for (int k = 0; k < values.length; k++)
                if (values[k] != other.values[k])
                    return false;
        }

        if (fill == other.fill) {
        }    // fall
        else if ((fill == null) || (other.fill == null)) {
            return false;
        } else {
            return fill.equals(other.fill);
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Built from the same fields that equals compares, so styles with equal pattern, mode and
        // values get equal hashes when their fills hash alike.
        int value = pattern * 0x0B + mode * 0x11;
        if (values != null) {
            for (int k = 0; k < values.length; k++)
                value = value * 0x1F + values[k];
        }

        if (fill != null)
            value = value * 0x2F + fill.hashCode();
        return value;
    }


    public void setPattern(int value) {
        this.pattern = value;
    }

    public int getPattern() {
        return pattern;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setValues(int[] values) {
        this.values = values;
    }

    public int[] getValues() {
        return values;
    }

    public void setPendingFill(FillSpec pendingFill) {
        this.pendingFill = pendingFill;
    }

    public FillSpec getFill() {
        return this.fill;
    }
}
