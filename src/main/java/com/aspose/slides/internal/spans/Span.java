/*
 * Ties a LayoutNode target to start, end and limit positions and a value, which defaults to -1.
 * applyValue pushes the value to the target according to its runtime type. Equality and hashing
 * use target identity, end and limit but ignore start and value. toString shows a one-character
 * kind marker followed by the numbers.
 */
package com.aspose.slides.internal.spans;

import com.aspose.slides.internal.elements.GeometryDefaults;
import com.aspose.slides.internal.model.LayoutNode;
import com.aspose.slides.internal.model.RangeNode;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

public class Span {
    private LayoutNode target;
    private int start;
    private int end;
    private int limit;
    private int value;

    /**
     * end starts equal to start, and value is -1 until setValue is called.
     */
    public Span(LayoutNode target, int start, int limit) {
        this(target, start, start, limit, -1);
    }

    public Span(LayoutNode target, int start, int end, int limit, int value) {
        this.target = target;
        this.start = start;
        this.end = end;
        this.limit = limit;
        this.value = value;
    }

    public final LayoutNode getTarget() {
        return target;
    }

    public final int getEnd() {
        return end;
    }

    public final int getLimit() {
        return limit;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public final void applyValue() {
        // The type checks run in order and the first match wins. A RangeNode gets lengths relative
        // to start: start 2, end 5 and limit 9 give applySpan(value, 3, 7). The other types get
        // only value, and any unlisted type is left alone.
        if (TypeChecks.isInstance(target, RangeNode.class))
            ((RangeNode) target).applySpan(value, end - start, limit - start);
        else if (TypeChecks.isInstance(target, com.aspose.slides.internal.elements.CellElement.class))
            ((com.aspose.slides.internal.elements.CellElement) target).setSpanValue(value);
        else if (TypeChecks.isInstance(target, com.aspose.slides.internal.elements.NumberElement.class))
            ((com.aspose.slides.internal.elements.NumberElement) target).setSpanValue(value);
        else if (TypeChecks.isInstance(target, com.aspose.slides.internal.elements.GroupElement.class))
            ((com.aspose.slides.internal.elements.GroupElement) target).setSpanValue(value);
        else if (TypeChecks.isInstance(target, GeometryDefaults.class))
            ((GeometryDefaults) target).setSpanValue(value);
    }

    @Override
    public boolean equals(Object obj) {
        if (!TypeChecks.isInstance(obj, Span.class))
            return false;
        Span other = (Span) obj;
        // Compares target references, not equals, so two equal but distinct nodes make the spans
        // unequal.
        if (other.getTarget() != target)
            return false;
        if (other.getEnd() != end)
            return false;
        return other.getLimit() == limit;
    }

    @Override
    public int hashCode() {
        // A null target hashes as 0. Example: h = 0 and end 3 give 3, then limit 7 gives (3 ^ 7) +
        // (3 << 11) = 4 + 6144 = 6148.
        int h = target != null ? target.hashCode() : 0;
        h = (h ^ end) + (h << 19);
        h = (h ^ limit) + (h << 11);
        return h;
    }

    @Override
    public final String toString() {
        StringAccumulator buffer = new StringAccumulator();

        // One character telling the kind of target
        int marker = 63;
        if (TypeChecks.isInstance(target, RangeNode.class))
            marker = 84;
        else if (TypeChecks.isInstance(target, com.aspose.slides.internal.elements.CellElement.class))
            marker = 67;
        else if (TypeChecks.isInstance(target, com.aspose.slides.internal.elements.BodyElement.class))
            marker = 66;
        else if (TypeChecks.isInstance(target, com.aspose.slides.internal.elements.NumberElement.class))
            marker = 35;
        else if (TypeChecks.isInstance(target, com.aspose.slides.internal.elements.GroupElement.class))
            marker = 71;
        else if (TypeChecks.isInstance(target, GeometryDefaults.class))
            marker = 76;

        // Example: a RangeNode span with end 5, limit 9, start 2 and value -1 prints
        // T[5,9][2](-1).
        buffer.appendChar((char) marker);
        buffer.appendString(StringUtil.concat("[", IntegerHelper.toString(end), ",", IntegerHelper.toString(limit), "][",
                IntegerHelper.toString(start), "](", IntegerHelper.toString(value), ")"));
        return buffer.toString();
    }
}
