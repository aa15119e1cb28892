package com.aspose.imaging.internal.canvas2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.delegates.Actions;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.expressions.Expression;
import com.aspose.imaging.internal.helpers.ArrayUtils2;
import com.aspose.imaging.internal.script.ScriptContext;
import com.aspose.imaging.internal.canvasenums.FillMode;
import com.aspose.imaging.internal.canvasenums.LineCap;
import com.aspose.imaging.internal.canvasenums.LineJoin;
import com.aspose.imaging.system.collections.Generic.Dictionary;

/**
 * Represents the CanvasRenderingContext2D class.
 */
public class CanvasContext extends CanvasObject {
    /**
     * Cached copy of the last matrix sent to the script; setTransform skips sending when the new
     * matrix equals this one.
     */
    private Matrix2 transform = new Matrix2();
    /**
     * Last dash array sent to the script; null means none has been sent yet, so the first
     * setLineDash call is always emitted.
     */
    private float[] lineDash;

    /**
     * Initializes a new instance of the CanvasContext class.
     *
     * @param creationExpression The creation expression.
     * @param context            The context.
     * @param autoCreate         if set to <c>true</c> auto create variable for the canvas entity.
     */
    public CanvasContext(Expression creationExpression, ScriptContext context, boolean autoCreate) {
        super(creationExpression, context, autoCreate);
    }

    /**
     * Sets the way two overlapping shapes or images are composited.
     *
     * @param value - source-over, destination-over, or one of the other composition values.
     */
    public final void setGlobalCompositeOperation(String value) {
        setProperty("globalCompositeOperation", value);
    }

    /**
     * Sets the fill color, gradient, or pattern, where the valid values are a CSS color, CanvasGradient, CanvasPattern.
     * The default fillStyle value is #000000 (black).
     *
     * @param value - A CSS color, CanvasGradient or CanvasPattern object to use inside shapes.
     */
    public final void setFillStyle(Object value) {
        setProperty("fillStyle", value);
    }

    /**
     * The font setting of the current context.
     *
     * @param value - The font.
     */
    public final void setFont(String value) {
        setProperty("font", value);
    }

    /**
     * Gets current transformation matrix.
     *
     * @return Matrix2
     */
    public final Matrix2 getTransform() {
        return transform;
    }

    /**
     * Sets the line cap style.
     *
     * @param lineCap int, LineCap
     */
    public final void setLineCap(int lineCap) {
        // The enum constant's name is lowered to match the canvas keyword, so the LineCap constant
        // names must spell the canvas values.
        setProperty("lineCap", LineCap.toString(LineCap.class, lineCap).toLowerCase());
    }


    /**
     * Sets the line dash offset.
     *
     * @param value float
     */
    public final void setLineDashOffset(float value) {
        setProperty("lineDashOffset", value);
    }

    /**
     * Sets the line join style.
     *
     * @param lineJoin int, LineJoin
     */
    public final void setLineJoin(int lineJoin) {
        // Same lowering as lineCap; the LineJoin constant names must match the canvas keywords.
        setProperty("lineJoin", LineJoin.toString(LineJoin.class, lineJoin).toLowerCase());
    }

    /**
     * Sets the line width.
     *
     * @param value float
     */
    public final void setLineWidth(float value) {
        setProperty("lineWidth", value);
    }

    /**
     * Sets the line miter limit.
     *
     * @param value float
     */
    public final void setMiterLimit(float value) {
        setProperty("miterLimit", value);
    }

    /**
     * Sets the stroke color, where the valid values are a CSS color, CanvasGradient, CanvasPattern.
     * The default strokeStyle value is #000000 (black).
     *
     * @param value Object
     */
    public final void setStrokeStyle(Object value) {
        setProperty("strokeStyle", value);
    }

    /**
     * Creates a new path, emptying the list of sub-paths. Call this method when you want to create a new path.
     */
    public final void beginPath() {
        invoke("beginPath");
    }

    /**
     * Adds the given point to the current sub-path, connected to the previous one by a cubic Bezier curve with the given control points.
     *
     * @param cp1x float - The x-axis coordinate of the first control point.
     * @param cp1y float - The y-axis coordinate of the first control point.
     * @param cp2x float - The x-axis coordinate of the second control point.
     * @param cp2y float - The y-axis coordinate of the second control point.
     * @param x    float - The x-axis coordinate of the end point.
     * @param y    float - The y-axis coordinate of the end point.
     */
    public final void bezierCurveTo(float cp1x, float cp1y, float cp2x, float cp2y, float x, float y) {
        invoke("bezierCurveTo", cp1x, cp1y, cp2x, cp2y, x, y);
    }

    /**
     * Turns the current path into the current clipping region.
     */
    public final void clip() {
        invoke("clip");
    }

    /**
     * Attempts to add a straight line from the current point to the start of the current sub-path.
     * If the shape has already been closed or has only one point, it is not affected.
     */
    public final void closePath() {
        invoke("closePath");
    }

    /**
     * Creates a new CanvasGradient object that represents a linear gradient.
     * It can be assigned to the fillStyle or strokeStyle properties.
     *
     * @param x0 - The x-axis coordinate of the start point.
     * @param y0 - The y-axis coordinate of the start point.
     * @param x1 - The x-axis coordinate of the end point.
     * @param y1 - The y-axis coordinate of the end point.
     * @return CanvasGradient
     */
    public final CanvasGradient createLinearGradient(float x0, float y0, float x1, float y1) {
        return createEntity(CanvasGradient.class, "createLinearGradient", x0, y0, x1, y1);
    }

    /**
     * Creates a new CanvasPattern object that uses the image and repetition.
     * <p>
     * <p>image
     * An CanvasImageSource to be used as the image to repeat.
     *
     * @param image CanvasImageSource
     * @return CanvasPattern
     */
    public final CanvasPattern createPattern(Object image) {
        // Passes false so the pattern expression is not stored in a variable, and the repetition
        // is always "repeat".
        return createEntity(CanvasPattern.class, "createPattern", false, new Object[]{image, "repeat"});
    }

    /**
     * CanvasGradient object that represents a radial gradient which may be referenced
     * by the fillStyle or strokeStyle property.
     * <p>
     * <p>x0
     * The coordinates of the start circle.
     * <p>y0
     * The coordinates of the start circle.
     * <p>r0
     * The coordinates of the start circle.
     * <p>x1
     * The coordinates of the end circle.
     * <p>y1
     * The coordinates of the end circle
     *
     * @param x0 float
     * @param y0 float
     * @param r0 float
     * @param x1 float
     * @param y1 float
     * @param r1 float
     * @return CanvasGradient
     */
    public final CanvasGradient createRadialGradient(float x0, float y0, float r0, float x1, float y1, float r1) {
        return createEntity(CanvasGradient.class, "createRadialGradient", x0, y0, r0, x1, y1, r1);
    }

    /**
     * Draws the given part of the specified image into the given destination rectangle.
     * <p>
     * <p>image
     * An Image to be used as the source for the image parameter.
     *
     * @param image  Object
     * @param sx     float (sx) The x-axis coordinate of the top left corner of the sub-rectangle of the source image to draw into the destination context.
     * @param sy     float (sy) The y-axis coordinate of the top left corner of the sub-rectangle of the source image to draw into the destination context.
     * @param sw     float (sw) The width of the sub-rectangle of the source image to draw into the destination context.
     * @param sh     float (sh) The height of the sub-rectangle of the source image to draw into the destination context.
     * @param dx     float (dx) The x-axis coordinate in the destination canvas at which to place the top-left corner of the source image.
     * @param dy     float (dy) The y-axis coordinate in the destination canvas at which to place the top-left corner of the source image.
     * @param offset float (dw) The width to draw the image in the destination canvas. This allows scaling of the drawn image.
     * @param dh     float (dh) The height to draw the image in the destination canvas. This allows scaling of the drawn image.
     */
    public final void drawImage(Object image, float sx, float sy, float sw, float sh, float dx, float dy, float offset, float dh) {
        // Checked here because the call is only recorded and would otherwise fail later, when the
        // script runs.
        if (image == null) throw new ArgumentNullException("image");
        invoke("drawImage", image, sx, sy, sw, sh, dx, dy, offset, dh);
    }

    /**
     * Fills the subpaths with the current fill style.
     */
    public final void fill() {
        // Mode 0 is taken as the default fill rule; its name is lowered to the canvas keyword.
        fill(0);
    }

    /**
     * Fills the path's area with solid color.
     *
     * @param fillMode int, FillMode
     */
    public final void fill(int fillMode) {
        invoke("fill", FillMode.toString(FillMode.class, fillMode).toLowerCase());
    }

    /**
     * Fills a given text at the given (x, y) position.
     *
     * @param text - The text to render.
     * @param x    - The x axis of the coordinate for the text baseline.
     * @param y    - The y axis of the coordinate for the text baseline.
     */
    public final void fillText(String text, float x, float y) {
        invoke("fillText", text, x, y);
    }

    /**
     * Adds a straight line to the current sub-path by connecting the sub-path's
     * last point to the specified (x, y) coordinates.
     *
     * @param x The x axis of the coordinate for the end of the line.
     * @param y The y axis of the coordinate for the end of the line.
     */
    public final void lineTo(float x, float y) {
        invoke("lineTo", x, y);
    }

    /**
     * Begins a new sub-path at the point specified by the given (x, y) coordinates.
     *
     * @param x - The x axis of the point.
     * @param y - The y axis of the point.
     */
    public final void moveTo(float x, float y) {
        invoke("moveTo", x, y);
    }

    /**
     * Restore the most recently saved canvas state by popping the top entry in the drawing state stack.
     * The cached properties and the current transformation are discarded afterwards.
     */
    public final void restore() {
        // The script restores state we never tracked, so the cached properties and transform no
        // longer match it and are dropped. The next property set and the next setTransform are
        // then always emitted.
        invoke("restore");
        clearProperties();
        // After this, getTransform returns null until setTransform is called again, and
        // withTransform falls back to save and restore.
        transform = null;
    }

    /**
     * Save the current drawing state by pushing the current state onto a stack.
     */
    public final void save() {
        invoke("save");
    }

    /**
     * Adds a scaling transformation to the canvas units by x horizontally and by y vertically.
     *
     * @param x - Scaling factor in the horizontal direction.
     * @param y - Scaling factor in the vertical direction.
     */
    public final void scale(float x, float y) {
        invoke("scale", x, y);
    }

    /**
     * Sets the line dash pattern used when stroking lines.
     * <p>
     * <p>Remarks:
     * The lineDashOffset property provides an offset to the start of the line dash of the stroke style
     * currently in use by canvas.
     * This property can be altered by calling the setLineDashOffset property.
     *
     * @param dashes An array of float objects describing alternating distances for which the stroke style
     * should be active and inactive, starting with the 0 index in this array representing the first distance
     * for which the stroke style should be active.
     */
    public final void setLineDash(float[] dashes) {
        // Only the array contents are compared, and the caller's array is kept without a copy, so
        // changing it afterwards changes what is compared next time.
        if (this.lineDash == null || !ArrayUtils2.arrayEquals(this.lineDash, dashes)) {
            this.lineDash = dashes;
            // The cast keeps the float array as one argument instead of being taken as the varargs
            // array.
            invoke("setLineDash", (Object) dashes);
        }
    }

    /**
     * Changes the values of the current transformation matrix by the specified parameters.
     *
     * @param value - The value of a transformation matrix.
     */
    public final void setTransform(Matrix2 value) {
        // Skipping an equal matrix avoids a redundant setTransform call; a null cache, as after
        // restore, forces it to be sent.
        if (transform == null || !transform.equals(value)) {
            transform = value;
            applyTransform(value);
        }
    }

    /**
     * Strokes the subpaths with the current stroke style.
     */
    public final void stroke() {
        invoke("stroke");
    }

    /**
     * Strokes the text at the given (x, y) coordinates.
     *
     * @param text - The string of text to stroke.
     * @param x    - The x axis of the coordinates for the text baseline.
     * @param y    - The y axis of the coordinates for the text baseline.
     */
    public final void strokeText(String text, float x, float y) {
        invoke("strokeText", text, x, y);
    }

    /**
     * Adds a translation transformation by moving the canvas and its origin the horizontal offset distance
     * by the value of x and the value of offset vertically by the value of y.
     *
     * @param x - The distance to move in the horizontal direction.
     * @param y - The distance to move in the vertical direction.
     */
    public final void translate(float x, float y) {
        invoke("translate", x, y);
    }

    /**
     * Temporarily changes the current transformation with the given matrix
     * value then renders a canvas state with a new transformation by executing callback,
     * restoring the current transformation at the end.
     *
     * @param matrix   - The value of a transformation matrix.
     * @param callback - Rendering canvas state.
     */
    public final void withTransform(Matrix2 matrix, Actions.Action callback) {
        // A null matrix means the callback runs under the current transform, and nothing is set or
        // reset.
        final boolean saved = matrix != null && transform == null;
        if (saved) save();
        if (matrix != null) applyTransform(matrix);

        callback.invoke();

        // The cached transform is put back with setTransform, not save and restore, so fill and
        // stroke styles changed inside the callback stay in effect. When no transform is cached,
        // save and restore are used instead.
        if (saved) restore();
        else if (matrix != null) applyTransform(transform);
    }

    @Override
    protected Dictionary<String, Object> createProperties() {
        // Seeds the cache with the canvas defaults, so setting a property to its default value
        // emits nothing.
        Dictionary<String, Object> properties = new Dictionary<>();
        properties.addItem("globalCompositeOperation", "source-over");
        properties.addItem("fillStyle", "#000000");
        properties.addItem("font", "10px sans-serif");
        // Ordinal 0 of LineCap and ordinal 2 of LineJoin are used as the defaults here, lowered to
        // keywords.
        properties.addItem("lineCap", LineCap.toString(LineCap.class, 0L).toLowerCase());
        properties.addItem("lineDashOffset", 0f);
        properties.addItem("lineJoin", LineJoin.toString(LineJoin.class, 2L).toLowerCase());
        properties.addItem("lineWidth", 1f);
        properties.addItem("miterLimit", 10f);
        properties.addItem("strokeStyle", "#000000");
        return properties;
    }

    /**
     * setTransform replaces the whole matrix, in the order m11, m12, m21, m22, dx, dy, which is
     * the canvas a, b, c, d, e, f order.
     */
    private void applyTransform(Matrix2 matrix) {
        invoke("setTransform",
                matrix.getM11(),
                matrix.getM12(),
                matrix.getM21(),
                matrix.getM22(),
                matrix.getDx(),
                matrix.getDy());
    }
}
