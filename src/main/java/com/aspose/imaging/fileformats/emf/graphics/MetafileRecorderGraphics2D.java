/*
 * Records drawing calls into an EmfRecorder, turning each call into a few records: the current
 * transform and clip, then pen, brush or font selections, then the shape, path, image or text.
 * Transform and clip are sent lazily through the transformSent and clipSent flags, which every
 * transform or clip change clears and the next drawing call acts on. Pen, brush and font objects
 * come from an EmfObjectFactory and are added to the recorder, and the last selected handles are
 * cached so a selection is recorded only when the handle changes. initialize must run before any
 * other call, since the recorder and factory are null until then. Subclasses supply the page size
 * and buildImage, and may react to arc and pie sweep angles through setScaleMode.
 */
package com.aspose.imaging.fileformats.emf.graphics;

import com.aspose.imaging.Brush;
import com.aspose.imaging.Color;
import com.aspose.imaging.Font;
import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.Image;
import com.aspose.imaging.Matrix;
import com.aspose.imaging.Pen;
import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.Region;
import com.aspose.imaging.Size;
import com.aspose.imaging.brushes.HatchBrush;
import com.aspose.imaging.fileformats.emf.MetaImage;
import com.aspose.imaging.fileformats.emf.MetaObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfDeviceIndependentBitmap;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.casting.TypeCast;
import com.aspose.imaging.internal.emfrecord.EmfObjectFactory;
import com.aspose.imaging.internal.emfrecord.EmfRecorder;
import com.aspose.imaging.internal.gdi.BitmapConverter;
import com.aspose.imaging.internal.gdi.RegionConverter;
import com.aspose.imaging.internal.geometry2.MatrixHelper;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Defines a graphics recording surface that is used to create a metafile using the methods of the GraphicsRecorder class.
 */
public abstract class MetafileRecorderGraphics2D {
    private EmfRecorder recorder;
    /**
     * Turns pens, brushes and fonts into MetaObjects and maps fill modes and fill flags to
     * recorder values through mapHatchStyle.
     */
    private EmfObjectFactory objectBuilder;

    /**
     * Receives the factory's default brush index in initialize; selectDefaultPen compares penIndex
     * with this value and records it through setBkMode.
     */
    private int deviceWidth;
    /**
     * Receives the factory's default pen index in initialize; selectDefaultBrush compares
     * brushIndex with this value and records it.
     */
    private int deviceHeight;
    /**
     * Null means no transform has been set; the transform methods change this matrix in place, and
     * getTransform hands out copies.
     */
    private Matrix transform;
    /**
     * Null means no clip; getClipBounds and applyClip both treat null as unrestricted.
     */
    private Region clip;
    /**
     * Current background color
     */
    private final Color backgroundColor = Color.getEmpty();
    /**
     * Current background mode
     */
    private int backgroundMode = -1;
    /**
     * Background mode last sent for a hatch brush
     */
    private int hatchBackgroundMode = -1;
    /**
     * The last pen, brush and font handles sent to the recorder; -1 at construction and -2 after
     * reset, so the first selection of any real handle is always recorded.
     */
    private int penIndex = -1;
    private int brushIndex = -1;
    private int fontIndex = -1;
    /**
     * False means the next drawing call must resend the transform; clearing it also clears
     * clipSent, because the clip is recorded through the current transform.
     */
    private boolean transformSent = false;
    private boolean clipSent = false;
    /**
     * The last mapped fill mode sent by recordPath through setTextAlign; -1 forces the first path
     * to send one.
     */
    private int fillMode = -1;
    private Object tag;

    /**
     * Initializes the graphics recorder instance.
     *
     * @param recorder      The recorder instance.
     * @param objectFactory The object factory instance.
     */
    public void initialize(EmfRecorder recorder, EmfObjectFactory objectFactory) {
        // Every other method dereferences recorder or objectBuilder, so this must be called first.
        this.recorder = recorder;
        this.objectBuilder = objectFactory;
        this.deviceWidth = objectFactory.getDefaultBrushIndex();
        this.deviceHeight = objectFactory.getDefaultPenIndex();
    }

    /**
     * Gets the current clipping region
     */
    public Region getClip() {
        // Returns a deep clone, so a caller that edits the result does not change the stored clip.
        return this.clip != null ? this.clip.deepClone() : null;
    }

    /**
     * Sets the current clipping region
     */
    public void setClip(Region value) {
        // The region is recorded at once, stored as a deep clone and marked dirty so the next
        // drawing call sends it again; a null value is not accepted, because value.deepClone()
        // dereferences it.
        recorder.fillRegion(value);
        this.clip = value.deepClone();
        this.invalidateClip();
    }

    /**
     * Gets a bounding rectangle of an area that is restricted to be rendered
     */
    public RectangleF getClipBounds() {
        if (this.clip == null) {
            // With no clip, a rectangle built from -Float.MAX_VALUE origins and Float.MAX_VALUE
            // extents is returned instead of a computed bound.
            return new RectangleF(-Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
        }

        // The bounds come from the stored region as it is, without applying the current transform.
        return RegionConverter.getRegionBounds(this.clip);
    }

    /**
     * Gets the current background color
     */
    public Color getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Sets the current background color
     */
    public void setBackgroundColor(Color value) {
        // A text-color record is written only when the color changes, so setting the same color
        // twice records it once; the value is then copied into the final field either way.
        if (Color.op_Inequality(backgroundColor,value)) {
            this.recorder.setTextColor(value.toArgb());
        }

        value.CloneTo(this.backgroundColor);
    }

    /**
     * Program-defined data associated with this record
     */
    public Object getTag() {
        return this.tag;
    }

    /**
     * Program-defined data associated with this record
     */
    public void setTag(Object value) {
        this.tag = value;
    }

    /**
     * Returns recording canvas
     */
    public EmfRecorder getRecorder() {
        return recorder;
    }

    /**
     * Gets the size of the picture.
     */
    public abstract Size getPageSize();

    /**
     * Gets the background mode.
     *
     * @return The background mode.
     */
    protected int getBackgroundMode() {
        // Read by applyHatchBackground, which records this mode the next time a hatch brush is
        // selected after it changes.
        return this.backgroundMode;
    }

    /**
     * Sets the background mode.
     */
    protected void setBackgroundMode(int value) {
        this.backgroundMode = value;
    }

    /**
     * Resets the recording state.
     */
    public void clear() {
        // Clears transform, clip, cached handles and flags, then resets the recorder itself.
        this.reset();
    }

    /**
     * The same pattern runs in every outline call: transform and clip first, then the default
     * brush so nothing is filled, then the pen, and here the sweep angle goes to setScaleMode so a
     * subclass can react to its sign before the arc is recorded.
     */
    public void drawArc(Pen pen, Rectangle rect, float startAngle, float sweepAngle) {
        this.applyTransform();
        this.selectDefaultBrush();
        this.selectPen(pen);
        this.setScaleMode(sweepAngle);
        this.recorder.drawArc(rect, startAngle, sweepAngle);
    }

    /**
     * The four Bezier points go to the recorder's drawPolygon in start, control, control, end
     * order.
     */
    public void drawCubicBezier(Pen pen, Point startPoint, Point firstControlPoint, Point secondControlPoint, Point endPoint) {
        this.applyTransform();
        this.selectDefaultBrush();
        this.selectPen(pen);
        this.recorder.drawPolygon(new Point[]{
            startPoint,
            firstControlPoint,
            secondControlPoint,
            endPoint});
    }

    public void drawPolyCubicBezier(Pen pen, Point[] points) {
        // The count must be 1 + 3n: 4 or 7 points pass, since 4 % 3 and 7 % 3 are both 1, while 6
        // gives 0 and is rejected; a single point also passes.
        if (points.length % 3 != 1) {
            throw new ArgumentOutOfRangeException("The number of points in the array should be a multiple of 3 plus 1, such as 4, 7, or 10.");
        }

        this.applyTransform();
        this.selectDefaultBrush();
        this.selectPen(pen);
        this.recorder.drawPolygon(points);
    }

    /**
     * A clone of the rectangle goes to the recorder's drawRectangle, with the default brush so it
     * is not filled.
     */
    public void drawEllipse(Pen pen, Rectangle rectangle) {
        this.applyTransform();
        this.selectDefaultBrush();
        this.selectPen(pen);
        this.recorder.drawRectangle(rectangle.Clone());
    }

    /**
     * The fill variant swaps the roles: the given brush is selected and the pen falls back to the
     * default.
     */
    public void fillEllipse(Brush brush, Rectangle rectangle) {
        this.applyTransform();
        this.selectBrush(brush);
        this.selectDefaultPen();
        this.recorder.drawRectangle(rectangle);
    }

    /**
     * The whole image is the source, and the destination is the same size placed at the given
     * point.
     */
    public void drawImage(RasterImage image, Point point) {
        Rectangle srcRect = new Rectangle(0, 0, image.getWidth(), image.getHeight());
        // 2 is the pixel unit
        this.drawImage(image,
            new Rectangle(point.getX(), point.getY(), image.getWidth(), image.getHeight()),
            srcRect, 2);
    }

    public final void drawImage(byte[] imageData, Rectangle destRect, int srcUnit) {
        // The recorder gets the raw bytes first; when it returns true they were stored as they are
        // and no decoding takes place.
        if (this.recorder.drawImageData(imageData, destRect)) {
            return;
        }

        MemoryStream stream = new MemoryStream(imageData);
        try {
            // The bytes are decoded and cast to RasterImage, so data that loads as another image
            // type fails on the cast; the image is disposed before the stream.
            RasterImage image = (RasterImage) Image.loadStreamFromStart(stream);
            try {
                this.drawImage(image, destRect, image.getBounds(), srcUnit);
            } finally {
                image.dispose();
            }
        } finally {
            stream.dispose();
        }
    }

    public void drawImage(RasterImage image, Rectangle destRect, Rectangle srcRect, int srcUnit) {
        // 2 is the pixel unit
        if (srcUnit != 2) {
            throw new ArgumentOutOfRangeException("srcUnit", "Support only Pixel unit");
        }

        if (image == null) {
            return;
        }

        // The raster is converted to a device-independent bitmap; only the transform and clip are
        // applied, and no pen or brush is selected.
        WmfDeviceIndependentBitmap bitmap = BitmapConverter.rasterToBitmap(image);
        this.applyTransform();
        this.recorder.drawBitmap(bitmap, srcRect, destRect);
    }

    public void drawLine(Pen pen, int x1, int y1, int x2, int y2) {
        this.applyTransform();
        this.selectDefaultBrush();
        this.selectPen(pen);
        // The start point goes to ellipseTo and the end point to polylineTo, which records the
        // line as two steps from one point to the next.
        this.recorder.ellipseTo(x1, y1);
        this.recorder.polylineTo(x2, y2);
    }

    public void drawLine(Pen pen, Point point1, Point point2) {
        this.drawLine(pen, point1.getX(), point1.getY(), point2.getX(), point2.getY());
    }

    public void drawPolyline(Pen pen, Point[] points) {
        this.applyTransform();
        this.selectDefaultBrush();
        this.selectPen(pen);
        // The points are passed with an empty rectangle to the recorder's fillPolygonInRect, with
        // the default brush selected.
        this.recorder.fillPolygonInRect(points, Rectangle.getEmpty());
    }

    public void drawPath(Pen pen, GraphicsPath path) {
        this.applyTransform();
        this.selectDefaultBrush();
        this.selectPen(pen);
        // The path is recorded first, and then saveState is called; fillPath calls restoreState in
        // the same place.
        this.recordPath(path);
        this.recorder.saveState();
    }

    public void fillPath(Pen pen, Brush brush, GraphicsPath path) {
        this.applyTransform();
        this.selectBrush(brush);
        // Both the given brush and the given pen are selected, so a filled path also gets its
        // outline from the pen, or from the default pen when pen is null.
        this.selectPen(pen);
        this.recordPath(path);
        this.recorder.restoreState();
    }

    public void drawPie(Pen pen, Rectangle rect, float startAngle, float sweepAngle) {
        this.applyTransform();
        this.selectDefaultBrush();
        this.selectPen(pen);
        // drawPie and fillPie both end in drawRoundRect with the rectangle and angles; they differ
        // only in which of pen and brush is the default.
        this.setScaleMode(sweepAngle);
        this.recorder.drawRoundRect(rect, startAngle, sweepAngle);
    }

    public void fillPie(Brush brush, Rectangle rect, float startAngle, float sweepAngle) {
        this.applyTransform();
        this.selectBrush(brush);
        this.selectDefaultPen();
        this.setScaleMode(sweepAngle);
        this.recorder.drawRoundRect(rect, startAngle, sweepAngle);
    }

    public void drawPolygon(Pen pen, Point[] points) {
        this.applyTransform();
        this.selectDefaultBrush();
        this.selectPen(pen);
        this.recorder.drawPolygonInRect(points, Rectangle.getEmpty());
    }

    public void fillPolygon(Brush brush, Point[] points) {
        this.fillPolygon(brush, points, 0);
    }

    public void fillPolygon(Brush brush, Point[] points, int flag) {
        this.applyTransform();
        this.selectBrush(brush);
        this.selectDefaultPen();
        // The flag is mapped and sent on every call without going through the fillMode cache, so a
        // later recordPath still compares against the value it last sent itself.
        this.recorder.setTextAlign(this.objectBuilder.mapHatchStyle(flag));
        this.recorder.drawPolygonInRect(points, Rectangle.getEmpty());
    }

    public void drawRectangle(Pen pen, int x, int y, int width, int height) {
        this.applyTransform();
        this.selectDefaultBrush();
        this.selectPen(pen);
        // The outline goes to the recorder's fillRectangle with the default brush, so only the pen
        // draws.
        this.recorder.fillRectangle(new Rectangle(x, y, width, height));
    }

    public void drawRectangle(Pen pen, Rectangle rect) {
        this.applyTransform();
        this.selectDefaultBrush();
        this.selectPen(pen);
        this.recorder.fillRectangle(rect);
    }

    public void fillRectangle(Brush brush, Rectangle rect) {
        this.applyTransform();
        this.selectBrush(brush);
        this.selectDefaultPen();
        this.recorder.fillRectangle(rect);
    }

    public void drawString(String text, Font font, Color color, int x, int y) {
        this.drawString(text, font, color, x, y, 0);
    }

    public void drawString(String text, Font font, Color color, int x, int y, float angle) {
        this.applyTransform();
        // No pen or brush is selected for text; the color goes to selectClipPath as an ARGB int,
        // and a font object is created and added on every call, with a selection recorded only
        // when its handle differs from fontIndex.
        this.recorder.selectClipPath(color.toArgb());
        MetaObject fontObject = this.objectBuilder.createFontObject(font);
        int handle = this.recorder.addObject(fontObject);
        this.selectFont(handle);
        this.recorder.drawString(text, new Point(x, y), angle);
    }

    public void excludeClip(Rectangle rect) {
        // With no clip yet, a new Region is created and the rectangle is excluded from it.
        if (this.clip == null) {
            this.clip = new Region();
        }

        this.clip.exclude(rect.Clone());
        this.invalidateClip();
    }

    public void excludeClip(Region region) {
        if (this.clip == null) {
            this.clip = new Region();
        }

        this.clip.exclude(region);
        this.invalidateClip();
    }

    public void intersectClip(RectangleF rect) {
        if (this.clip == null) {
            // With no clip yet, the clip becomes exactly this rectangle.
            this.clip = new Region(rect.Clone());
        } else {
            this.clip.intersect(rect.Clone());
        }

        this.invalidateClip();
    }

    public void intersectClip(Region region) {
        if (this.clip == null) {
            // The region is stored by reference, not cloned, so later exclude or intersect calls
            // change the caller's object, and changes the caller makes show up in the clip.
            this.clip = region;
        } else {
            this.clip.intersect(region);
        }

        this.invalidateClip();
    }

    public void resetClip() {
        // With the clip null, the next drawing call records endPath instead of a region.
        this.clip = null;
        this.invalidateClip();
    }

    public void multiplyTransform(Matrix matrix) {
        this.multiplyTransform(matrix, 0);
    }

    public void multiplyTransform(Matrix matrix, int order) {
        // Order 0 is what the single-argument overload passes.
        if (matrix == null) {
            //Try to set null (nothing) matrix. Do nothing instead.
            return;
        }

        // An existing transform is multiplied in place; the first matrix is copied so later
        // changes here never alias the caller's matrix.
        if (this.transform != null) {
            //Try to multiply current matrix: translate, rotate, scale, multiply.
            this.transform.multiply(matrix, order);
        } else {
            //Try to set matrix: translate, rotate, scale, multiply.
            this.transform = MatrixHelper.copyMatrix(matrix);
        }

        this.invalidateTransform();
        return;
    }

    public void translateTransform(float dx, float dy) {
        if (this.transform == null) {
            // The translation starts from a new identity Matrix when no transform exists; the
            // rotate and scale methods below do the same.
            this.transform = new Matrix();
        }

        this.transform.translate(dx, dy);
        this.invalidateTransform();
    }

    public void translateTransform(float dx, float dy, int order) {
        if (this.transform != null) {
            this.transform.translate(dx, dy, order);
        } else {
            this.transform = new Matrix();
            this.transform.translate(dx, dy, order);
        }

        this.invalidateTransform();
    }

    public void rotateTransform(float angle) {
        if (this.transform == null) {
            this.transform = new Matrix();
        }

        this.transform.rotate(angle);
        this.invalidateTransform();
    }

    public void rotateTransform(float angle, PointF center, int order) {
        if (this.transform == null) {
            this.transform = new Matrix();
        }

        this.transform.rotateAt(angle, center, order);
        this.invalidateTransform();
    }

    public void scaleTransform(float sx, float sy) {
        if (this.transform == null) {
            this.transform = new Matrix();
        }

        this.transform.scale(sx, sy);
        this.invalidateTransform();
    }

    public void scaleTransform(float sx, float sy, int order) {
        if (this.transform == null) {
            this.transform = new Matrix();
        }

        this.transform.scale(sx, sy, order);
        this.invalidateTransform();
    }

    public Matrix getTransform() {
        // Returns a copy, or null when no transform has been set.
        return this.transform != null ? MatrixHelper.copyMatrix(this.transform) : null;
    }

    public void setTransform(Matrix matrix) {
        // A copy is stored; null clears the transform, and the next drawing call then records
        // setWorldTransform(null).
        this.transform = matrix != null ? MatrixHelper.copyMatrix(matrix) : null;
        this.invalidateTransform();
    }

    /**
     * Called with the sweep angle before arcs and pies are recorded; does nothing by default.
     *
     * @param scale The value to determine to set the scale mode for negative values.
     */
    public void setScaleMode(float scale) {
    }

    /**
     * Builds the metafile image from the recorded data.
     *
     * @return The metafile image.
     */
    public abstract MetaImage buildImage();

    /**
     * Switches the brush by a known handle without creating an object, recording it only when it
     * differs from the cached brushIndex.
     */
    private void selectBrushIndex(int index) {
        if (this.brushIndex != index) {
            this.brushIndex = index;
            this.recorder.setBkMode(index);
        }
    }

    /**
     * Negative indices such as -1 mean no object, so nothing is recorded for them.
     */
    private void releaseBrush(int index) {
        if (index > -1) {
            this.recorder.selectObject(index);
        }
    }

    /**
     * A brush object is created and added on every call; a selection is recorded only when the
     * returned handle differs from brushIndex, and hatch brushes then sync background color and
     * mode.
     */
    private void selectBrush(Brush brush) {
        MetaObject brushObject = this.objectBuilder.createBrushObject(brush);
        int objectHandle = this.recorder.addObject(brushObject);
        if (this.brushIndex != objectHandle) {
            this.brushIndex = objectHandle;
            this.recorder.setBkMode(objectHandle);
        }

        this.applyHatchBackground(brush);
    }

    /**
     * Creates and adds the brush object, then records selectObject only when its handle is not the
     * current brush; brushIndex is left unchanged.
     */
    private void releaseBrush(Brush brush) {
        MetaObject brushObject = this.objectBuilder.createBrushObject(brush);
        int objectHandle = this.recorder.addObject(brushObject);
        int index = objectHandle;

        if (this.brushIndex != index) {
            this.recorder.selectObject(index);
        }
    }

    /**
     * Returns early when the default brush is already current, so repeated outline calls record
     * one selection.
     */
    private void selectDefaultBrush() {
        if (this.brushIndex == this.deviceHeight) {
            return;
        }

        this.brushIndex = this.deviceHeight;
        this.recorder.setBkMode(this.deviceHeight);
    }

    private void selectPenIndex(int index) {
        if (this.penIndex != index) {
            this.penIndex = index;
            this.recorder.setBkMode(index);
        }
    }

    private void releasePen(int index) {
        if (index > -1) {
            this.recorder.selectObject(index);
        }
    }

    /**
     * A null pen falls back to the default pen; otherwise the pen's brush goes through the same
     * hatch check as fill brushes.
     */
    private void selectPen(Pen pen) {
        if (pen != null) {
            MetaObject penRecord = this.objectBuilder.createPenObject(pen);
            int objectHandle = this.recorder.addObject(penRecord);
            if (this.penIndex != objectHandle) {
                this.penIndex = objectHandle;
                this.recorder.setBkMode(objectHandle);
            }

            this.applyHatchBackground(pen.getBrush());
        } else {
            this.selectDefaultPen();
        }
    }

    private void selectDefaultPen() {
        if (this.penIndex == this.deviceWidth) {
            return;
        }

        this.penIndex = this.deviceWidth;
        this.recorder.setBkMode(this.deviceWidth);
    }

    private void selectFont(int index) {
        if (this.fontIndex != index) {
            this.recorder.setBkMode(index);
            this.fontIndex = index;
        }
    }

    private void releaseFont(int index) {
        if (index > -1) {
            this.recorder.selectObject(index);
        }
    }

    /**
     * Only HatchBrush instances act here. The background color goes through setBackgroundColor,
     * which records a text color on change, and the mode is recorded with setBkColor only when it
     * differs from the last one sent; for example, with mode 1 the first hatch brush records
     * setBkColor(1) and later ones record nothing until the mode changes.
     */
    private void applyHatchBackground(Brush brush) {
        final HatchBrush hatchBrush = TypeCast.tryCast(brush, HatchBrush.class);
        if (hatchBrush != null) {
            if (Color.op_Inequality(this.backgroundColor,hatchBrush.getBackgroundColor())) {
                this.setBackgroundColor(hatchBrush.getBackgroundColor());
            }

            if ((this.hatchBackgroundMode != this.backgroundMode)) {
                this.hatchBackgroundMode = this.backgroundMode;
                this.recorder.setBkColor(this.backgroundMode);
            }
        }
    }

    private void recordPath(GraphicsPath graphicsPath) {
        // The path's fill mode is mapped and sent only when it differs from the last one sent; for
        // example, two paths in a row with the same fill mode record one setTextAlign.
        int flag = this.objectBuilder.mapHatchStyle(graphicsPath.getFillMode());
        if (flag != this.fillMode) {
            this.recorder.setTextAlign(flag);
            this.fillMode = flag;
        }

        this.recorder.addPath(graphicsPath);
    }

    /**
     * The transform is recorded once per invalidation, and doing so marks the clip unsent so it is
     * recorded after the new transform; applyClip then runs on every drawing call.
     */
    private void applyTransform() {
        if (!this.transformSent) {
            this.recorder.setWorldTransform(this.transform);
            this.transformSent = true;
            this.clipSent = false;
        }

        this.applyClip(this.transform);
    }

    private void applyClip(Matrix transform) {
        if (!this.clipSent) {
            Region clip = this.clip;
            if (clip == null) {
                // A null clip is recorded as endPath and marked sent, so it is not repeated until
                // the clip or transform changes.
                this.recorder.endPath();
                this.clipSent = true;
            } else {
                // A non-identity transform is applied to a deep clone, and the region is recorded;
                // this branch leaves clipSent false, so a non-null clip is recorded again on every
                // drawing call.
                if (transform != null && !MatrixHelper.isIdentity(transform)) {
                    // Transform a copy so the stored clip stays untouched
                    clip = clip.deepClone();
                    clip.transform(transform);
                }

                this.recorder.fillRegion(clip);
            }
        }
    }

    private void invalidateClip() {
        this.clipSent = false;
    }

    /**
     * Clip is invalidated too, because the recorded clip depends on the transform.
     */
    private void invalidateTransform() {
        this.transformSent = false;
        this.clipSent = false;
    }

    /**
     * Resets the instance state.
     */
    private void reset() {
        // backgroundMode and the two default indices set in initialize are kept; the cached
        // handles go to -2 so the next selection of any handle is recorded, and the recorder is
        // reset last.
        this.transform = null;
        this.clip = null;
        Color.getEmpty().CloneTo(this.backgroundColor);
        this.hatchBackgroundMode = -1;
        this.penIndex = -2;
        this.brushIndex = -2;
        this.fontIndex = -2;
        this.transformSent = false;
        this.clipSent = false;
        this.fillMode = -1;
        this.recorder.reset();
    }
}
