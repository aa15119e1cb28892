/*
 * Outline value made of an index, a Measure and an ArgbColor, read from properties 279, 278 and
 * 280 of a ParseContext for the current token's key. create interns each new value and keeps the
 * new holder if the interner returns null. equals compares all three fields, hashCode is computed
 * once and cached, and weight gives the measure's int value except for two index values, which
 * weigh zero.
 */
package com.aspose.slides.ms.System;

import com.aspose.slides.internal.keys.Key;
import com.aspose.slides.internal.style.Measure;
import com.aspose.slides.internal.parsing.ParseContext;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.values.ValueComparer;

public class TriangleEdge {
    private int index;
    private com.aspose.slides.internal.fs.ArgbColor color;
    private Measure measure;

    private static TriangleList interner = new TriangleList();

    /**
     * -1 marks the hash as not yet computed; a computed hash that equals -1 is simply recomputed
     * on every call.
     */
    private int hash;

    private TriangleEdge(int index, Measure measure, com.aspose.slides.internal.fs.ArgbColor color) {
        this.hash = -1;
        this.color = new com.aspose.slides.internal.fs.ArgbColor();

        this.index = index;
        this.measure = measure;
        this.color.merge(color);
    }

    public static TriangleEdge of(ParseContext context) {
        Key key = context.getToken().getKey();


        return create(context.property(279).getType(), context.property(278).getMeasure(),
                context.property(280).getColor(key).copy());
    }

    private static TriangleEdge create(int index, Measure measure, com.aspose.slides.internal.fs.ArgbColor color) {
        TriangleEdge holder = new TriangleEdge(index, measure, color.copy());
        TriangleEdge instance = (TriangleEdge) interner.intern(holder);
        return instance != null ? instance : holder;
    }

    public final int getIndex() {
        return index;
    }

    public final com.aspose.slides.internal.fs.ArgbColor getColor() {
        return color;
    }

    public final int weight() {
        // These two indexes weigh 0 whatever the measure; any other index needs a non-null
        // measure.
        if (index == 95 || index == 57)
            return 0;

        return measure.intValue();
    }

    public String toString() {
        final StringAccumulator builder = new StringAccumulator("Outline");
        builder.append(" {");
        builder.append(index);
        builder.append(", ");
        builder.append(color.copy());
        builder.append(", ");
        builder.append(measure);
        builder.append("}");

        return builder.toString();
    }

    public boolean equals(Object value) {
        if (this == value)
            return true;

        TriangleEdge holder = TypeChecks.cast(value, TriangleEdge.class);
        if (holder == null)
            return false;

        // Compares copies of both colors, and compares measures through ValueComparer.
        return ValueComparer.equal(this.color.copy(), holder.color.copy()) && this.index == holder.index &&
                ValueComparer.equal(measure, holder.measure);
    }

    public int hashCode() {
        if (this.hash == -1) {
            this.hash = 17;
            // An empty color adds 0; for an empty color, index 5 and a null measure: 17 × 37 =
            // 629, 629 × 37 + 5 = 23278, 23278 × 37 = 861286.
            this.hash = 37 * this.hash + (this.color.isEmpty() ? 0 : this.color.hashCode());
            this.hash = 37 * this.hash + this.index;
            this.hash = 37 * this.hash + (measure == null ? 0 : measure.hashCode());
        }
        return this.hash;
    }
}
