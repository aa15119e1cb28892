/*
 * Builds a stroking pen from a graphics state: a solid brush in the state's origin colour, then
 * the join, cap, miter limit and width, then the dash style, offset and array, all read from the
 * state's stroke settings.
 */
package com.aspose.imaging.internal.builders;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.graphicsstate.GraphicsState;
import com.aspose.imaging.internal.graphicsstate.StrokeSettings;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;

/**
 * Creates a Pen2 from a GraphicsState.
 */
public final class StateMapper {

    public static Pen2 fromState(GraphicsState state) {
        if (state == null) {
            throw new ArgumentNullException("state");
        }
        // The state's stroke settings and their dash pattern must be non-null, or the helpers
        // below throw NullPointerException.
        Pen2 pen = new Pen2(new SolidBrush2(state.getOrigin()));
        applyStrokeSettings(pen, state.getStrokeSettings());
        applyFontSettings(pen, state.getStrokeSettings());

        return pen;
    }

    private static void applyStrokeSettings(Pen2 pen, StrokeSettings settings) {
        pen.setLineJoin(settings.getJoinStyle());
        // One cap style serves both ends of every line.
        pen.setStartCap(settings.getCapStyle());
        pen.setEndCap(settings.getCapStyle());
        // The miter limit is taken from the stored miter limit.
        pen.setMiterLimit((float) settings.getMiterLimit());
        pen.setWidth(settings.getLineWidth());
    }

    private static void applyFontSettings(Pen2 pen, StrokeSettings settings) {
        // Dash style is 0 for an empty dash array and 5 otherwise; the array itself is only set on
        // the pen when it has entries.
        pen.setDashStyle(settings.getDashPattern().getDashArray().length == 0 ? 0 : 5);
        pen.setDashOffset(settings.getDashPattern().getDashPhase());

        if (settings.getDashPattern().getDashArray().length > 0) {
            pen.setDashArray(settings.getDashPattern().getDashArray());
        }
    }

    private StateMapper() {
    }
}
