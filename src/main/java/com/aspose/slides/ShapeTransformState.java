/*
 * Positions a chart data point. Reading takes only x and width from the layout context. Applying
 * stores the object's own rectangle as the point's bounds, inside a render transform scope opened
 * on the parent's rectangle.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.geometry.Extent;
import com.aspose.slides.internal.geometry.Rect;

class ShapeTransformState extends ChartSeries3 {
    ShapeTransformState(DataPoint dataPoint) {
        super(dataPoint);
    }

    @Override
    Extent computeBounds() {
        // Bounds cannot be computed for this state; both overloads throw.
        throw new InvalidOperationException();
    }

    @Override
    Extent computeBoundsFor(Connector2 connector) {
        throw new InvalidOperationException();
    }

    @Override
    protected void readState(LayoutContext layoutContext) {
        setXCoord(layoutContext.getX());
        setDataWidth(layoutContext.getWidth());
    }

    @Override
    protected void applyState() {
        // A zero height or width leaves the point's bounds untouched.
        if (getHeight() == 0 || getWidth() == 0) {
            return;
        }

        ChartRenderContext ctx = getPoint().getChart().getRenderContext();
        Rect bounds = new Rect(getParent().getLeft(), getParent().getTop(), getParent().getWidth(),
                getParent().getHeight());

        RenderTransformScope tc = new RenderTransformScope(ctx);
        tc.begin(bounds.copy());

        try {
            bounds = new Rect(getLeft(), getTop(), getWidth(), getHeight());
            getPoint().setBounds(bounds.copy());
        } finally {
            // Ending the scope in finally keeps it balanced if setting the bounds throws.
            tc.end();
        }
    }
}
