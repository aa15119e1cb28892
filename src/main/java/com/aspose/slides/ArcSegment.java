/*
 * Models one slice of an elliptical pie drawn with depth: a top face on the bounds ellipse and a
 * lower face shifted down by the offset. Nominal start and sweep angles become polar angles on the
 * ellipse, the arc end points are placed on both faces, and paints are derived from a base color
 * according to the shading type. updateShapes feeds lower spans, then the two side edges, then
 * upper spans through geometry builders whose results go to the parent data point; the geometry
 * steps are skipped when there is no parent. splitAt cuts a slice into two that remember the
 * original sweep and keep only their outer side edge. setup must run before any drawing, since it
 * fills every derived field.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SolidPaint;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.PathData;
import com.aspose.slides.internal.drawing6.PathShading;
import com.aspose.slides.internal.od.CloneableValue;
import com.aspose.slides.internal.od.Operators;
import com.aspose.slides.ms.System.Finalization;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;

import java.util.Iterator;

class ArcSegment implements IGenericCloneable, IDisposable {
    protected FloatRectangle bounds = new FloatRectangle(); // Bounds of the segment ellipse
    protected float offset; // Vertical offset of the lower face of the segment
    protected float startAngle; // Start angle adjusted to the ellipse
    protected float sweepAngle; // Sweep angle adjusted to the ellipse
    /**
     * Nominal start angle as passed in, before ellipse adjustment; copies and end point placement
     * use it rather than startAngle.
     */
    private float angle;
    /**
     * Nominal sweep as passed in; copies reuse it so that setup recomputes the adjusted
     * sweepAngle.
     */
    private float sweep;
    private ArgbColor transform = ArgbColor.empty.toColor(); // Base color of the segment
    private int type = 0; // Shading type of the segment shapes
    private int level = 0; // Color transformation level
    protected TransformedPaint startShape = null; // Paint of the base color
    protected TransformedPaint midShape = null; // Lightened paint of the base color
    protected TransformedPaint innerShape = null; // Paint of the start side edge
    protected TransformedPaint outerShape = null; // Paint of the end side edge
    protected TransformedPaint fillShape = null; // Paint of the fill segments
    protected PenSettings stroke = null; // Stroke used for edges and fill segments
    protected PointF2 center = new PointF2(); // Center
    protected PointF2 offsetPoint = new PointF2(); // Center moved by the offset
    protected PointF2 outerStart = new PointF2(); // Point on the arc at the start angle
    protected PointF2 innerStart = new PointF2(); // Start point moved by the offset
    protected PointF2 outerEnd = new PointF2(); // Point on the arc at the end angle
    protected PointF2 innerEnd = new PointF2(); // End point moved by the offset
    protected PathDrawable frontEdge = PathDrawable.EMPTY; // Edge at the start angle
    protected PathDrawable backEdge = PathDrawable.EMPTY; // Edge at the end angle
    /**
     * Set only through setLineWidth; buildSegments treats a value of 360 specially and
     * createBackEdge uses it as the sweep of the lower arc.
     */
    private float lineWidth; // Sweep angle of the segment this one was split from
    /**
     * When true, addSegment blends front and back edge geometry instead of applying a single
     * gradient.
     */
    boolean isSplit = false; // Is this segment a part of a split segment
    boolean split = false;
    private String label; // Source label
    private boolean disposed = false;

    protected ArcSegment() {
    }

    /**
     * Subtracted from the side angles in shading type 2 before createInnerShadow turns them into a
     * darkening amount.
     */
    private static float angleOffset = 20F; // Angle offset used to control
                                            // inner shadow
    private DataPoint parent = null; // Parent data point

    /**
     * Stores the parent so that addSegment and the refresh methods can hand geometry to it.
     */
    public ArcSegment(float x, float y, float width, float height, float offset, float angle, float sweep,
            ArgbColor color, int type, int level, float lineWidth, DataPoint parent) {
        split(x, y, width, height, offset, angle, sweep, color.toColor(), type, level, lineWidth, parent);
    }

    public ArcSegment(FloatRectangle bounds, float offset, float angle, float sweep, ArgbColor color, int type,
            int level, float lineWidth, DataPoint parent) {
        split(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), offset, angle, sweep, color.toColor(),
                type, level, lineWidth, parent);
    }

    /**
     * Without a parent, addSegment, refreshStrokes and refreshFills build no geometry.
     */
    public ArcSegment(float x, float y, float width, float height, float offset, float angle, float sweep,
            ArgbColor color, int type, int level, float lineWidth) {
        split(x, y, width, height, offset, angle, sweep, color.toColor(), type, level, lineWidth, null);
    }

    private void split(float x, float y, float width, float height, float offset, float angle, float sweep,
            ArgbColor color, int type, int level, float lineWidth, DataPoint parent) {
        // Nominal angles, color and type must be stored before setup, which reads all of them.
        this.angle = angle;
        this.sweep = sweep;
        color.copyTo(transform);
        this.type = type;
        this.level = level;
        // The level-transformed color is used only for the stroke; the paints are built from the
        // untransformed color kept in transform.
        ArgbColor c2 = PictureColorTransform.transform(level, color.toColor()).toColor();
        stroke = new PenSettings(c2.toColor(), lineWidth);
        stroke.setCap(2);
        // Runs while parent is still unset; nothing reached from setup reads parent.
        setup(x, y, width, height, offset);
        this.parent = parent;
        // With a parent, the stroke comes from the parent's fill color, its shape's line format
        // and its style weight instead of the transformed color.
        if (parent != null) {
            FloatRectangle rect = new FloatRectangle(x, y, width, height);
            Geometry path = new Geometry();
            path.setRectangle(rect.copy());
            stroke = GradientFill.createLineGradient(parent.getFillColor().toColor(),
                    ((LineFormat) parent.getShape().getFormat().getLine()), parent.getStyle().getWeight(), 1.0f);
        }
    }

    @Override
    public final void dispose() {
        // The disposed flag makes a second call do nothing; the releaseResources(false) path only
        // sets the flag.
        releaseResources(true);
        Finalization.suppressFinalize(this);
    }

    /**
     * Relies on initShapes having created all five paints and on stroke being set, which the
     * constructors taking values ensure.
     */
    protected void releaseResources(boolean disposing) {
        if (!disposed) {
            if (disposing) {
                // disposing managed resources
                stroke.dispose();

                disposeShapes();

                frontEdge.dispose();
                backEdge.dispose();
            }

            disposed = true;
        }
    }

    // Returns copy of segment
    public final ArcSegment copy() {
        // Rebuilds from nominal angles, so setup recomputes all geometry; isSplit, lineWidth and
        // label are not carried over, and the stroke width is read from the current stroke.
        return new ArcSegment(bounds.copy(), getOffset(), angle, sweep, transform.toColor(), type,
                level, stroke.getWidth(), parent);
    }

    // Returns copy of segment with given rotation
    public final ArcSegment copyRotated(float rotation) {
        // Rotation is added to the nominal start, e.g. nominal 30 rotated by 90 gives a slice that
        // starts at nominal 120 with the same sweep.
        return new ArcSegment(bounds.copy(), getOffset(), angle + rotation, sweep, transform.toColor(), type, level,
                stroke.getWidth(), parent);
    }

    // Start angle adjusted to the ellipse
    public final float getStartAngle() {
        return startAngle;
    }

    // Sweep angle adjusted to the ellipse
    public final float getSweepAngle() {
        return sweepAngle;
    }

    // Sweep angle of the segment this one was split from
    public final float getLineWidth() {
        return lineWidth;
    }

    public final void setLineWidth(float value) {
        lineWidth = value;
    }

    // End angle adjusted to the ellipse
    public final float getEndAngle() {
        // Wraps past a full turn, e.g. start 300 with sweep 90 gives 30.
        return (startAngle + sweepAngle) % 360;
    }

    final float getAngle() {
        return angle;
    }

    final float getSweep() {
        return sweep;
    }

    // Segment label
    public final String getLabel() {
        return label;
    }

    public final void setLabel(String value) {
        label = value;
    }

    /**
     * The angle array is an out parameter of at least one element that receives the label
     * direction in degrees. The relativeRadius scales the full width and height, which pointOnArc
     * treats as semi-axes, so 0.5 lands on the rim.
     */
    public PointF2 computeLabelPoint(float relativeRadius, float[] angle) {
        PointF2 labelPoint = PointF2.zero.copy();

        // For sweeps of 180 or more the chord midpoint lies at or behind the center, so the
        // direction is taken as the nominal start plus half the sweep instead.
        if (getSweepAngle() >= 180) {
            angle[0] = computeAngleY(getStartAngle()) + (getSweepAngle() / 2);
            pointOnArc(center.getX(), center.getY(), bounds.getWidth() * relativeRadius,
                    bounds.getHeight() * relativeRadius, angle[0]).copyTo(labelPoint);
        } else {
            // For smaller sweeps the direction runs from the center to the midpoint of the chord
            // between the two top-face end points; computeAngleY then maps that polar angle back
            // to a nominal angle for pointOnArc.
            float x = (outerStart.getX() + outerEnd.getX()) / 2;
            angle[0] = computeAngleY((float) ((MathHelper.atan2((outerStart.getY() + outerEnd.getY()) / 2 - center.getY(),
                    x - center.getX()) * 180) / (Math.PI)));
            pointOnArc(center.getX(), center.getY(), bounds.getWidth() * relativeRadius,
                    bounds.getHeight() * relativeRadius, angle[0]).copyTo(labelPoint);
        }

        // Wraps into 0 to 360, e.g. a nominal start of 300 plus half of a 180 sweep gives 390,
        // which becomes 30.
        angle[0] %= 360;

        if (angle[0] < 0)
            angle[0] += 360;

        return labelPoint;
    }

    final FloatRectangle getBounds() {
        return bounds;
    }

    final float getOffset() {
        return offset;
    }

    // Shows segment
    final void updateShapes() {
        // Runs lower spans, then side edges, then upper spans; the order of the two edges flips
        // when the start lies strictly between 90 and 270.
        addOuterSegments();

        if (getStartAngle() > 90 && getStartAngle() < 270) {
            applyBackEdge();
            applyFrontEdge();
        } else {
            applyFrontEdge();
            applyBackEdge();
        }

        addFillSegments();
    }

    // Splits segments in two at given angle
    final ArcSegment[] splitAt(float angle) {
        if (getStartAngle() == angle || getEndAngle() == angle)
            return new ArcSegment[] { copy() };

        // computeAngleY inverts computeAngleX, so this recovers the nominal start that setup
        // expects.
        float angle1 = computeAngleY(getStartAngle());

        ArcSegment slice1 = new ArcSegment(bounds.copy(), getOffset(), angle1, (angle - angle1 + 360) % 360,
                transform.toColor(), type, level, stroke.getWidth(), parent);
        // Each half remembers the sweep of the whole slice, which buildSegments and createBackEdge
        // read instead of their own sweep.
        slice1.setLineWidth(getSweepAngle());
        slice1.isSplit = true;

        // Halves of a full ellipse get no side edges; otherwise the first half keeps only its
        // start edge and the second only its end edge, so no face is drawn at the cut.
        if (getSweepAngle() == 360)
            slice1.updateShadows(false, false);
        else
            slice1.updateShadows(true, false);

        float sweep2 = computeAngleY(getEndAngle()) - angle;

        ArcSegment slice2 = new ArcSegment(bounds.copy(), getOffset(), angle, sweep2, transform.toColor(), type, level,
                stroke.getWidth(), parent);
        slice2.setLineWidth(getSweepAngle());
        slice2.isSplit = true;

        if (getSweepAngle() == 360)
            slice2.updateShadows(false, false);
        else
            slice2.updateShadows(false, true);

        return new ArcSegment[] { slice1, slice2 };
    }

    // Resets segment to use new parameters
    final void reset(float x, float y, float width, float height, float offset) {
        // Keeps nominal angles, color and type, and recomputes bounds, angles, points, paints and
        // edges from the new rectangle and offset.
        setup(x, y, width, height, offset);
    }

    // Applies front edge (at the start angle)
    final void applyFrontEdge() {
        if (frontEdge != null) {
            // A start strictly between 90 and 270 takes the inner side paint; other starts take
            // the base paint.
            if (getStartAngle() > 90 && getStartAngle() < 270)
                frontEdge.draw(stroke, innerShape, parent);
            else
                frontEdge.draw(stroke, startShape, parent);
        }
    }

    // Applies back edge (at the end angle)
    final void applyBackEdge() {
        if (backEdge != null) {
            // An end strictly between 90 and 270 takes the base paint; other ends take the outer
            // side paint.
            if (getEndAngle() > 90 && getEndAngle() < 270)
                backEdge.draw(stroke, startShape, parent);
            else
                backEdge.draw(stroke, outerShape, parent);
        }
    }

    // Adds fill segments
    final void addFillSegments() {
        // Feeds each span of the 0 to 180 range from computeUpperSegments to addSegment, with
        // copies of its points.
        for (ArcSpan seg : computeUpperSegments()) {
            addSegment(stroke, fillShape, seg.getStart(), seg.getEnd(), seg.getStartPoint().copy(),
                    seg.getEndPoint().copy());
        }
    }

    // Adds all outer segments
    final void addOuterSegments() {
        // Feeds each span of the 180 to 360 range from computeLowerSegments to addSegment, with
        // copies of its points.
        for (ArcSpan seg : computeLowerSegments()) {
            addSegment(stroke, startShape, seg.getStart(), seg.getEnd(), seg.getStartPoint().copy(),
                    seg.getEndPoint().copy());
        }
    }

    /**
     * Sends an arc of the top ellipse over the adjusted angles to the parent as a stroke, then a
     * second arc as a fill; a full 360 sweep uses addArcTo for the fill and addArc otherwise.
     */
    final void refreshStrokes() {
        if (parent != null) {

            Geometry os = new Geometry();
            os.addArc(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), startAngle, sweepAngle);

            parent.applyStroke(os);

        }

        if (parent != null) {
            Geometry os = new Geometry();

            if (sweepAngle == 360)
                os.addArcTo(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), startAngle, sweepAngle);
            else
                os.addArc(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), startAngle, sweepAngle);

            parent.applyFill(os);
        }
    }

    /**
     * Performs the same two parent calls as refreshStrokes: an arc stroke, then an arc fill with
     * addArcTo for a full sweep.
     */
    final void refreshFills() {
        if (parent != null) {
            Geometry os = new Geometry();
            os.addArc(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), startAngle, sweepAngle);

            parent.applyStroke(os);
        }

        if (parent != null) {
            Geometry os = new Geometry();

            if (sweepAngle == 360)
                os.addArcTo(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), startAngle, sweepAngle);
            else
                os.addArc(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), startAngle, sweepAngle);

            parent.applyFill(os);
        }
    }

    /**
     * Grows a rectangle from the top start point to every side of the bounds whose axis direction
     * the adjusted arc crosses: 0 right, 90 bottom, 180 left, 270 top. The bottom is pushed down
     * by the offset to cover the lower face.
     */
    final FloatRectangle computeClipRegion() {
        FloatRectangle rect = new FloatRectangle(outerStart.getX(), outerStart.getY(), 0, 0);

        // The terms 360 plus a multiple of 30 give 450, 540 and 630, which catch arcs that wrap
        // past 0 and reach 90, 180 or 270 again, e.g. start 300 with sweep 160 reaches 460 and so
        // extends to the bottom.
        if (startAngle == 0 || startAngle + sweepAngle >= 360) { //right
            FloatRectangle[] rects = { rect };
            RectangleUtil.extendToX(rects, bounds.getRight());
            rects[0].copyTo(rect);
        }

        if ((startAngle <= 90 && startAngle + sweepAngle >= 90) || startAngle + sweepAngle >= 360 + 3 * 30) { //bottom
            FloatRectangle[] rects = { rect };
            RectangleUtil.extendToY(rects, bounds.getBottom() + getOffset());
            rects[0].copyTo(rect);
        }

        if ((startAngle <= 180 && startAngle + sweepAngle >= 180) || startAngle + sweepAngle >= 360 + 6 * 30) { //left
            FloatRectangle[] rects = { rect };
            RectangleUtil.extendToX(rects, bounds.getLeft());
            rects[0].copyTo(rect);
        }

        if ((startAngle <= 270 && startAngle + sweepAngle >= 270) || startAngle + sweepAngle >= 360 + 9 * 30) { //top
            FloatRectangle[] rects = { rect };
            RectangleUtil.extendToY(rects, bounds.getTop());
            rects[0].copyTo(rect);
        }

        // Each helper works on a one-element array, so its result is read back into rect after
        // every call.
        FloatRectangle[] rects = { rect };
        // Adds the centers and all four end points on both faces, so the region covers the side
        // faces as well as the arc.
        RectangleUtil.extendToPoint(rects, center.copy());
        rects[0].copyTo(rect);
        rects[0] = rect;
        RectangleUtil.extendToPoint(rects, offsetPoint.copy());
        rects[0].copyTo(rect);

        rects[0] = rect;
        RectangleUtil.extendToPoint(rects, outerStart.copy());
        rects[0].copyTo(rect);
        rects[0] = rect;
        RectangleUtil.extendToPoint(rects, innerStart.copy());
        rects[0].copyTo(rect);

        rects[0] = rect;
        RectangleUtil.extendToPoint(rects, outerEnd.copy());
        rects[0].copyTo(rect);
        rects[0] = rect;
        RectangleUtil.extendToPoint(rects, innerEnd.copy());
        rects[0].copyTo(rect);

        return rect;
    }

    final DataPoint getParent() {
        return parent;
    }

    // Initializes shapes
    protected void initShapes(ArgbColor color, int type) {
        ArgbColor c1, c2, c3;

        c1 = color.toColor();
        startShape = new SolidPaint(c1);

        // The lightened paint at 0.3 is created for every type.
        c2 = ColorUtil.adjustBrightness(c1, 0.3f).toColor();
        midShape = new SolidPaint(c2);

        switch (type) {
        case 0: {
            // Halves each channel with integer division, e.g. 200, 100, 51 becomes 100, 50, 25.
            c3 = ArgbColor
                    .fromRgb((color.getRed() & 0xff) / 2, (color.getGreen() & 0xff) / 2, (color.getBlue() & 0xff) / 2)
                    .toColor();
            fillShape = outerShape = innerShape = new SolidPaint(c3.toColor());
        }
            break;

        case 1: {
            c3 = ColorUtil.adjustBrightness(c1, -0.3f).toColor();
            fillShape = outerShape = innerShape = new SolidPaint(c3.toColor());
        }
            break;

        case 2:
            // Start 100 gives -100, which becomes 260; the end-side angle below is left unwrapped
            // because only its cosine is used.
            double angle = startAngle - 180 - angleOffset;
            if (angle < 0)
                angle += 360;
            innerShape = createInnerShadow(color.toColor(), angle);

            angle = startAngle + sweepAngle - angleOffset;
            if (angle < 0)
                angle += 360;
            outerShape = createInnerShadow(color.toColor(), angle);

            fillShape = createGradientShape(color.toColor());
            break;
        }
    }

    /**
     * Each of the five paints must be non-null; for types 0 and 1, three of the calls reach the
     * same object.
     */
    protected final void disposeShapes() {
        startShape.dispose();
        innerShape.dispose();
        outerShape.dispose();
        fillShape.dispose();
        midShape.dispose();
    }

    // Creates inner shadow
    protected TransformedPaint createInnerShadow(ArgbColor color, double angle) {
        TransformedPaint result;

        double alpha = 0.8;

        double light = 1.0 - alpha * MathHelper.cos(angle * Math.PI / 180.0);
        result = new SolidPaint(ColorUtil.adjustBrightness(color.toColor(), -(float) (0.3f * light)).toColor());

        return result;
    }

    // Creates gradient shape
    protected TransformedPaint createGradientShape(ArgbColor color) {
        // Three stops at 0, 0.1 and 1: darkened by 0.15, the base color, then darkened by 0.3.
        com.aspose.slides.internal.drawing6.PathData pnt = new com.aspose.slides.internal.drawing6.PathData();
        pnt.setTypes(new ArgbColor[] { ColorUtil.adjustBrightness(color.toColor(), -0.15f), color,
                ColorUtil.adjustBrightness(color.toColor(), -0.3f) });
        pnt.setValues(new float[] { 0.0f, 0.1f, 1.0f });

        // The shading spans the current bounds, so it is created after setup assigns them.
        PathShading brush = PathShading.create(bounds, ArgbColor.getFirstColor(), ArgbColor.getSecondColor(), 0);
        brush.apply(pnt);
        return brush;
    }

    // <param name = "pen">Pen for geometry contour stroke</param>
    protected final void addSegment(PenSettings pen, TransformedPaint brush, float start, float end, PointF2 startPoint,
            PointF2 endPoint) {
        float alphaLevel;

        alphaLevel = 0.5f;

        if (parent != null) {

            Geometry os = createFrontEdge(start, end, startPoint.copy(), endPoint.copy());

            if (isSplit) {
                Geometry os1 = createBackEdge(start, end, startPoint.copy(), endPoint.copy());

                parent.applyGradientBlend(os, os1, alphaLevel);
            } else {
                parent.applyGradient(os, alphaLevel);
            }
        }

        if (parent != null) {
            List<Geometry> i = buildSegments(start, end, startPoint.copy(), endPoint.copy(), getLineWidth());

            Iterator iterator = i.iterator();
            try {
                while (iterator.hasNext()) {
                    Geometry ii = (Geometry) iterator.next();

                    parent.applyFill(ii);
                }
            } finally {
                // The iterator is disposed only when it implements IDisposable.
                if (Operators.isInstance(iterator, IDisposable.class))
                    ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Maps a nominal angle to the polar angle, in 0 to 360, of the ellipse point pointOnArc places
     * there. For width 200 and height 100, 45 maps to about 26.57.
     */
    protected final float computeAngleX(float angle) {
        double x = bounds.getWidth() * MathHelper.cos(angle * Math.PI / 180.0);

        float a = (float) (((MathHelper.atan2(bounds.getHeight() * MathHelper.sin(angle * Math.PI / 180.0), x)) * 180.0)
                / Math.PI);

        if (a < 0)
            return a + 360.0f;
        else
            return a;
    }

    /**
     * Inverts computeAngleX by swapping width and height: with width 200 and height 100, 26.57
     * maps back to 45. Signs of sine and cosine are kept, so the quadrant survives.
     */
    protected final float computeAngleY(float angle) {
        double y = bounds.getHeight() * MathHelper.cos(angle * Math.PI / 180.0);

        float a = (float) (((MathHelper.atan2(bounds.getWidth() * MathHelper.sin(angle * Math.PI / 180.0), y)) * 180.0)
                / Math.PI);

        if (a < 0)
            return a + 360.0f;
        else
            return a;
    }

    // Calculates point on arc at given angle
    protected final PointF2 pointOnArc(float centerx, float centery, float hor, float ver, float angle) {
        // Parametric ellipse point with semi-axes hor and ver; y grows downward as in screen
        // space.
        double angleRad = (angle * Math.PI) / 180.0f;
        return new PointF2(centerx + (float) (hor * MathHelper.cos(angleRad)),
                centery + (float) (ver * MathHelper.sin(angleRad)));
    }

    // Sets up segment geometry and shapes
    private void setup(float x, float y, float width, float height, float offset) {
        bounds = new FloatRectangle(x, y, width, height);
        this.offset = offset;
        // The end points below are placed with nominal angles, and this gives the true polar angle
        // of the start point seen from the center.
        startAngle = computeAngleX(angle);
        sweepAngle = sweep;

        // Sweeps of 0, 180 and 360 are kept as given, because the mapping shifts by exactly 180
        // per half turn and recomputing a 360 sweep would give 0.
        if ((sweepAngle % 180) != 0)
            sweepAngle = computeAngleX(angle + sweep) - startAngle;

        // A sweep that crosses 0 comes out negative, e.g. start 350 and end 20 give -330, which
        // becomes 30.
        if (sweepAngle < 0)
            sweepAngle += 360;

        // Must follow the angle computation, because type 2 shading reads startAngle and
        // sweepAngle.
        initShapes(transform.toColor(), type);

        float centerX = x + width / 2.0f;
        float centerY = y + height / 2.0f;

        center = new PointF2(centerX, centerY);
        offsetPoint = new PointF2(centerX, centerY + offset);
        // The lower-face points are the top-face points moved down by offset, so the side faces
        // are vertical.
        pointOnArc(centerX, centerY, width / 2.0f, height / 2.0f, angle).copyTo(outerStart);
        innerStart = new PointF2(outerStart.getX(), outerStart.getY() + offset);
        pointOnArc(centerX, centerY, width / 2.0f, height / 2.0f, angle + sweep).copyTo(outerEnd);
        innerEnd = new PointF2(outerEnd.getX(), outerEnd.getY() + offset);

        // Must run last, because the edges copy the points just computed.
        updateLayout();
    }

    private void updateLayout() {
        updateShadows(true, true);
    }

    /**
     * Edges are built from copies of the center, the top and lower points and the lower center; a
     * dropped edge becomes the shared EMPTY drawable. The last argument is false only for a sweep
     * of exactly 180.
     */
    private void updateShadows(boolean front, boolean back) {
        if (front) {
            frontEdge = new PathDrawable(center.copy(), outerStart.copy(), innerStart.copy(), offsetPoint.copy(),
                    sweepAngle != 180);
        } else
            frontEdge = PathDrawable.EMPTY;

        if (back) {
            backEdge = new PathDrawable(center.copy(), outerEnd.copy(), innerEnd.copy(), offsetPoint.copy(),
                    sweepAngle != 180);
        } else
            backEdge = PathDrawable.EMPTY;
    }

    // Computes arc segments for upper side of chart
    private ArcSpan[] computeUpperSegments() {
        List<ArcSpan> segments = new List<ArcSpan>();

        // Skips a zero sweep and an arc lying wholly within 180 to 360.
        if (sweepAngle != 0 && !(startAngle >= 180 && (startAngle + sweepAngle) <= 360)) {
            float start, end;
            PointF2 startPoint, endPoint;

            // Compute segment before 180 degrees angle
            if (getStartAngle() < 180) {
                start = startAngle;
                startPoint = new PointF2(outerStart.getX(), outerStart.getY());
                end = getEndAngle();
                endPoint = new PointF2(outerEnd.getX(), outerEnd.getY());

                if (startAngle + sweepAngle > 180) {
                    end = 180;
                    endPoint.setX(bounds.getX());
                    endPoint.setY(center.getY());
                }

                segments.addItem(new ArcSpan(start, end, startPoint.copy(), endPoint.copy()));
            }

            // Compute segment after 360 (0) degrees angle
            if (startAngle + sweepAngle > 360) {
                start = 0;
                startPoint = new PointF2(bounds.getRight(), center.getY());
                end = getEndAngle();
                endPoint = new PointF2(outerEnd.getX(), outerEnd.getY());

                if (end > 180) {
                    end = 180;
                    endPoint.setX(bounds.getLeft());
                    endPoint.setY(center.getY());
                }

                segments.addItem(new ArcSpan(start, end, startPoint.copy(), endPoint.copy()));
            }
        }

        return segments.toArray(new ArcSpan[] {});
    }

    // Computes arc segments for lower side of chart
    private ArcSpan[] computeLowerSegments() {
        List<ArcSpan> segments = new List<ArcSpan>();

        // Skips a zero sweep and an arc lying wholly within 0 to 180.
        if (sweepAngle != 0 && !(startAngle >= 0 && (startAngle + sweepAngle) <= 180)) {
            // Compute segment between 180 and 360 degrees
            if (startAngle + sweepAngle > 180) {
                float start = startAngle;
                PointF2 startPoint = new PointF2(outerStart.getX(), outerStart.getY());
                float end = startAngle + sweepAngle;
                PointF2 endPoint = new PointF2(outerEnd.getX(), outerEnd.getY());

                // The span is clipped to 180 through 360, and clipped ends move to the left or
                // right point on the center line, e.g. start 100 with sweep 300 yields 180 to 360.
                if (start < 180) {
                    start = 180;
                    startPoint.setX(bounds.getLeft());
                    startPoint.setY(center.getY());
                }
                if (end > 360) {
                    end = 360;
                    endPoint.setX(bounds.getRight());
                    endPoint.setY(center.getY());
                }

                segments.addItem(new ArcSpan(start, end, startPoint.copy(), endPoint.copy()));

                // An arc that passes 540 reaches the 180 to 360 range a second time, e.g. start
                // 200 with sweep 360 adds 180 to 200 after the first span of 200 to 360.
                if (startAngle < 360 && (startAngle + sweepAngle) > 540) {
                    start = 180;
                    startPoint = new PointF2(bounds.getLeft(), center.getY());
                    end = getEndAngle();
                    endPoint = new PointF2(outerEnd.getX(), outerEnd.getY());

                    segments.addItem(new ArcSpan(start, end, startPoint.copy(), endPoint.copy()));
                }
            }
        }

        return segments.toArray(new ArcSpan[] {});
    }

    /**
     * The lower arc runs backwards from end by lineWidth, so the result depends on the original
     * sweep stored by splitAt.
     */
    private Geometry createBackEdge(float start, float end, PointF2 startPoint, PointF2 endPoint) {
        Geometry path = new Geometry();

        path.moveTo(bounds.copy(), start, getLineWidth());
        path.addArcTo(bounds.getX(), bounds.getY() + offset, bounds.getWidth(), bounds.getHeight(), end, -getLineWidth());

        return path;
    }

    /**
     * Closed outline of the side band: top arc from start to end, down at the end point, lower arc
     * back to start, and up at the start point.
     */
    private Geometry createFrontEdge(float start, float end, PointF2 startPoint, PointF2 endPoint) {
        Geometry path = new Geometry();

        path.moveTo(bounds.copy(), start, end - start);

        path.addLine(endPoint.getX(), endPoint.getY(), endPoint.getX(), endPoint.getY() + offset);
        path.addArcTo(bounds.getX(), bounds.getY() + offset, bounds.getWidth(), bounds.getHeight(), end, start - end);
        path.addLine(startPoint.getX(), startPoint.getY() + offset, startPoint.getX(), startPoint.getY());

        return path;
    }

    /**
     * For any width other than 360 this yields the same closed band as createFrontEdge.
     */
    private List<Geometry> buildSegments(float start, float end, PointF2 startPoint, PointF2 endPoint, float width) {

        List<Geometry> segments = new List<Geometry>();

        if (width != 360) {
            Geometry os = new Geometry();
            os.moveTo(bounds.copy(), start, end - start);

            os.addLine(endPoint.getX(), endPoint.getY(), endPoint.getX(), endPoint.getY() + offset);
            os.addArcTo(bounds.getX(), bounds.getY() + offset, bounds.getWidth(), bounds.getHeight(), end, start - end);
            os.addLine(startPoint.getX(), startPoint.getY() + offset, startPoint.getX(), startPoint.getY());

            segments.addItem(os);
        } else {
            // For halves of a full ellipse the top arc, lower arc and vertical lines are separate
            // paths, and a vertical line is added only at an end lying on 0 or 180.
            Geometry os = new Geometry();
            os.moveTo(bounds.copy(), start, end - start);
            segments.addItem(os);

            os = new Geometry();
            os.addArcTo(bounds.getX(), bounds.getY() + offset, bounds.getWidth(), bounds.getHeight(), end, start - end);
            segments.addItem(os);

            // The angle is rounded to one decimal before the integer test, so 180.04 rounds to
            // 180.0 and counts as a multiple of 180.
            if (Operators.convertToInt(Double.valueOf(MathHelper.round(start, (short) 1)), 14) % 180 == 0) {
                os = new Geometry();
                os.addLine(startPoint.getX(), startPoint.getY() + offset, startPoint.getX(), startPoint.getY());
                segments.addItem(os);
            }

            if (Operators.convertToInt(Double.valueOf(MathHelper.round(end, (short) 1)), 14) % 180 == 0) {
                os = new Geometry();
                os.addLine(endPoint.getX(), endPoint.getY(), endPoint.getX(), endPoint.getY() + offset);
                segments.addItem(os);
            }
        }

        return segments;
    }

    // Returns copy of segment
    @Override
    public Object cloneT() {
        // Same as copy, so split state, lineWidth and label are not kept.
        return copy();
    }

    // Part of the segment arc
    private static class ArcSpan extends CloneableValue {
        // Start angle of this span
        private float start;

        // End angle of this span
        private float end;

        // Start point of this span
        private PointF2 startPoint = new PointF2();

        // End point of this span
        private PointF2 endPoint = new PointF2();

        public ArcSpan() {
        }

        /**
         * Copies the given coordinates into this span's own points, so later changes to the
         * arguments do not reach it.
         */
        public ArcSpan(float start, float end, PointF2 startPos, PointF2 endPos) {
            this.start = start;
            this.end = end;
            startPos.copyTo(startPoint);
            endPos.copyTo(endPoint);
        }

        // Start angle of this span
        public final float getStart() {
            return start;
        }

        // End angle of this span
        public final float getEnd() {
            return end;
        }

        // Start point of this span
        public final PointF2 getStartPoint() {
            return startPoint;
        }

        // End point of this span
        public final PointF2 getEndPoint() {
            return endPoint;
        }

        /**
         * Writes into the target's existing point objects rather than sharing this span's points.
         */
        public void copyTo(ArcSpan value) {
            value.start = start;
            value.end = end;
            startPoint.copyTo(value.startPoint);
            endPoint.copyTo(value.endPoint);
        }

        public ArcSpan copy() {
            ArcSpan res = new ArcSpan();
            copyTo(res);
            return res;
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Angles are compared exactly, and points through ObjectHelper.objectEquals.
         */
        private boolean valueEquals(ArcSpan other) {
            return other.start == start && other.end == end && ObjectHelper.objectEquals(other.startPoint, startPoint)
                    && ObjectHelper.objectEquals(other.endPoint, endPoint);
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof ArcSpan)) {
                return false;
            }
            return valueEquals((ArcSpan) obj);
        }

        @Override
        public Object Clone() {

            return copy();
        }

        @Override
        public void CloneTo(Object value) {
            copyTo((ArcSpan) value);

        }
    }
}
