/*
 * Turns a region record's bounding rectangle and its start and end points into an arc geometry and
 * draws it. The execute method measures each point's angle around the rectangle's centre. It then
 * builds a single-figure arc and either draws it straight onto the context's target when the
 * context is direct, or passes it to the subclass through renderGeometry. The accepts method
 * returns true only for contexts that are not direct.
 */
package com.aspose.slides.internal.shapes;

import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing3.RegionRecord;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.execution.ExecutionContext;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.geometry.PointF;
import com.aspose.slides.internal.handlers.HandlerOwner;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.ms.System.MathHelper;

public abstract class ArcSweepRenderer extends RecordHandler {
    protected ArcSweepRenderer(HandlerOwner owner) {
        super(owner);
    }

    @Override
    public void execute(RecordContext parameters, ExecutionContext ctx) {
        RegionRecord region = (RegionRecord) parameters;
        PointF start = region.getStart().getPoint().toPointF();
        PointF end = region.getEnd().getPoint().toPointF();
        FloatRectangle rect = region.getSize().getRect().copy();
        // The centre is the rectangle's midpoint; for a rectangle at 0,0 that is 100 wide and 50
        // high, it is 50,25.
        PointF center = new PointF(rect.getX() + (rect.getWidth() / 2.0f), rect.getY() + (rect.getHeight() / 2.0f));
        // atan2 takes the y delta first here, then the x delta. The constant converts radians to
        // degrees.
        float startAng = (float) (MathHelper.atan2(start.getY() - center.getY(), start.getX() - center.getX()) * 57.29577951308232d);
        float endAng = (float) (MathHelper.atan2(end.getY() - center.getY(), end.getX() - center.getX()) * 57.29577951308232d);
        // atan2 can return negative angles, so a full turn is added to them; both angles then lie
        // between 0 and 360 before the sweep is taken.
        if (startAng < 0.0f) {
            startAng = 360.0f + startAng;
        }
        if (endAng < 0.0f) {
            endAng = 360.0f + endAng;
        }
        float sweep = startAng - endAng;
        // The arc runs counterclockwise, GDI's default direction, so the sweep, in 0..360, is
        // passed negated. For example, start 30 and end 300 give 90.
        if (sweep < 0.0f) {
            sweep = 360.0f + sweep;
        }
        Geometry geometry = new Geometry();
        // The geometry gets its own copy of the rectangle, so rect is not shared with it. When the
        // start and end angles are equal, the sweep is 0.
        geometry.addArc(rect.copy(), startAng, -sweep);
        geometry.endFigure();
        if (ctx.isDirect()) {
            ctx.getTarget().drawGeometry(geometry, false);
        }
        else {
            renderGeometry(geometry, ctx);
        }
    }

    @Override
    public boolean accepts(RecordContext parameters, ExecutionContext ctx) {
        return !ctx.isDirect();
    }

    protected abstract void renderGeometry(Geometry geometry, ExecutionContext ctx);
}
