/*
 * Copies the points of a glyph entry array's entries and draws them as one path. A direct context
 * uses the target's drawPath. Otherwise the points reach renderPoints only if the context has a
 * handler. accepts is true only for contexts that are not direct.
 */
package com.aspose.slides.internal.shapes;

import com.aspose.slides.internal.drawing3.GlyphEntryArray;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.geometry.IntPoint;
import com.aspose.slides.internal.handlers.HandlerOwner;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public abstract class GlyphEntryArrayRenderer extends RecordHandler {
    protected GlyphEntryArrayRenderer(HandlerOwner owner) {
        super(owner);
    }

    @Override
    public void execute(RecordContext parameters, ExecutionContext ctx) {
        GlyphEntryArray value = (GlyphEntryArray) parameters;
        // The unsigned count is capped at the number of entries, so a count of 4 with 3 entries
        // copies only 3 points.
        IntPoint[] points = (IntPoint[]) (IntPoint[]) ArrayHolder.cast(ArrayHolder.newArray(TypeChecks.getType(IntPoint.class),(int) Math.min(value.getCount() & 4294967295L, value.getEntries().length)));
        for (int i = 0; i < points.length; i++) {
            value.getEntries()[i].getPoint().copyTo(points[i]);
        }
        if (ctx.isDirect()) {
            ctx.getTarget().drawPath(points);
        }
        else if (ctx.getHandler() != null) {
            renderPoints(points, ctx);
        }
    }

    @Override
    public boolean accepts(RecordContext parameters, ExecutionContext ctx) {
        return !ctx.isDirect();
    }

    protected abstract void renderPoints(IntPoint[] points, ExecutionContext ctx);
}
