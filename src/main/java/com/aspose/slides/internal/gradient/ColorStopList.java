/*
 * Collects color stops in insertion order and derives two summaries from them: a string key built
 * by concatenating each stop's key, and the rectangle that covers all stop bounds. Both summaries
 * walk the list with an iterator that is disposed afterwards when it implements IDisposable.
 */
package com.aspose.slides.internal.gradient;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class ColorStopList {

    public final ColorStop[] getStops() {
        // Returns a new array, so callers cannot change the list through it.
        return stops.toArray(new ColorStop[0]);
    }

    public final String getStopsKey() {
        StringAccumulator accumulator = new StringAccumulator();
        Iterator<ColorStop> iterator = stops.iterator();
        try {
            while (iterator.hasNext()) {
                accumulator.append(iterator.next().getKey());
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return accumulator.toString();
    }

    public final FloatRectangle combine() {
        // Starts from a copy of EMPTY so that copyTo never writes into the shared EMPTY value; an
        // empty list returns that copy.
        FloatRectangle res = FloatRectangle.EMPTY.copy();
        Iterator<ColorStop> iterator = stops.iterator();
        try {
            while (iterator.hasNext()) {
                // While the running result still equals EMPTY, the stop's bounds replace it
                // instead of being unioned, so the empty origin rectangle is never pulled into the
                // result.
                FloatRectangle r = iterator.next().getBounds().copy();
                (FloatRectangle.areEqual(res, FloatRectangle.EMPTY) ? r : FloatRectangle.union(res.copy(), r.copy())).
                        copyTo(res);
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return res;
    }

    public final void addStop(ColorStop stop) {
        stops.addItem(stop);
    }

    private final List<ColorStop> stops = new List<ColorStop>();
}
