/*
 * Value-style line format made of a Spacing style and a float weight; copyTo writes into an
 * existing destination, while copy, clone and Clone each build a fresh instance and fill it
 * through copyTo, and equals compares both fields.
 */
package com.aspose.slides;

class ChartLineFormat extends com.aspose.slides.internal.od.CloneableValue {
    public ChartLineFormat() {
        this.style = new Spacing();
    }

    // ------------------------------------------------------------------------
    /// Copies this instance to the specified destination.
    ///
    /// <param name="dest">Destination line format.</param>
    // ------------------------------------------------------------------------
    public void copyTo(ChartLineFormat dest) {
        // Copies into the destination's own style object instead of handing over this one, so
        // dest.style must not be null; the constructor always creates it.
        this.style.copyTo(dest.style);
        dest.weight = this.weight;
    }

    public ChartLineFormat copy() {
        ChartLineFormat newLineFormat = new ChartLineFormat();
        copyTo(newLineFormat);
        return newLineFormat;
    }

    @Override
    public Object clone() { return this.copy(); }

    @Override
    public Object Clone() { return this.copy(); }

    @Override
    public void CloneTo(Object dest) { copyTo((ChartLineFormat)(dest)); }

    private boolean equalsFields(ChartLineFormat other) {
        // Weights are compared with ==, so a NaN weight never matches.
        return (other.style == null ? this.style == null : other.style.equals(this.style)) &&
            other.weight == this.weight;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;

        if (this == obj) return true;

        if (!(obj instanceof ChartLineFormat)) return false;

        return equalsFields((ChartLineFormat)(obj));
    }

    /// <summary>
    /// Line style.
    /// </summary>
    public Spacing style;
    /// <summary>
    /// Line weight.
    /// </summary>
    public float weight;
}
