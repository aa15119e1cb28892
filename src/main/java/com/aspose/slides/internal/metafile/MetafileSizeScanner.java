/*
 * Replays metafile drawing callbacks without painting, instead growing a running min/max box in
 * device coordinates. Each shape's key points go through the device context's scaled transform and
 * are padded by half the current pen width. The renderer given to the constructor supplies the
 * device context and the current point, so it must be the one driving playback. Text is measured
 * and mapped through a text transform, and arcs add the axis extremes they sweep past. Path
 * records and transformed bitmaps throw, so a scan only completes for records without them.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.metafile2.DeviceContext;
import com.aspose.slides.internal.metafile2.MetafileRenderer;
import com.aspose.slides.internal.metafile2.RecordPainter;
import com.aspose.slides.internal.metafile2.RegionObject;
import com.aspose.slides.internal.pen.Brush;
import com.aspose.slides.internal.pen.Matrix;
import com.aspose.slides.internal.pen.Pen2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.TextTransforms;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.SystemArray;

/**
 * Implements bound scanner that computes metafile size based on WMF records contents.
 */
public class MetafileSizeScanner extends RecordPainter {
	/**
	 * Read during every callback for the device context, scaled transform and current point; it is
	 * never replaced after construction.
	 */
	private MetafileRenderer renderer;
    /**
     * The extremes start inverted so the first included point sets both min and max; with no
     * points at all, getBounds builds its rectangle from these inverted values.
     */
    private float  minX =  Float.MAX_VALUE;
    private float  minY =  Float.MAX_VALUE;
    private float  maxX = -Float.MAX_VALUE;
    private float  maxY = -Float.MAX_VALUE;

    /**
     * Set once any text arrives with a per-character spacing array, and never cleared.
     */
    private boolean hasDx = false;
    private int textCount = 0;

	/**
	 * Initializes a new instance of the MetafileSizeScanner class.
	 * @param renderer A {@link MetafileRenderer} instance.
	 */
	public MetafileSizeScanner(MetafileRenderer renderer) {
		this.renderer = renderer;
	}

    /**
     * Text without spacing still counts toward textCount; a null array leaves hasDx unchanged.
     */
    @Override
    public void drawText(PointF2 dcPosition, String text) {
        textCount++;
        recordText(dcPosition, text, null);
    }

    @Override
    public void drawTextWithSpacing(PointF2 dcPosition, String text, short[] dxArray) {
        textCount++;
        recordText(dcPosition, text, dxArray);
    }

    /**
     * Only the seed point of the fill is recorded, not the area it would fill.
     */
    @Override
    public void floodFill(PointF2 dePpos, Color2 color) {
        addPoint(dePpos.copy(), getHalfPenWidth());
    }

    @Override
    public void lineTo(PointF2 dcPoint) {
        // The segment starts at the renderer's current point, so the renderer must still hold the
        // pre-move position when this runs.
        float hpw = getHalfPenWidth();
        addPoints(new PointF2[] {renderer.getCurrentPoint(),  dcPoint}, hpw);
    }

    @Override
    public void drawRectangle(FloatRectangle rect)
	{
		// An ellipse, rectangle or pattern lies inside its bounding rectangle, so that rectangle's
		// corners are enough for the box.
		addRectPoints(rect.copy());
	}

    @Override
    public void drawEllipse(FloatRectangle rect)
	{
		addRectPoints(rect.copy());
	}

    @Override
    public void fillPattern(FloatRectangle rect)
	{
		addRectPoints(rect.copy());
	}

	@Override
	public void paintRegion(RegionObject region, Pen2 outline, Brush fill) {
		// Only the region's bounding rectangle is used; the outline pen and fill brush are ignored
		// here.
		FloatRectangle bounds = region.getBounds().copy();
		addRectPoints(bounds);
	}

	@Override
	public void drawPolyline(PointF2[] path) {
		addPoints(path, getHalfPenWidth());
	}

	@Override
	public void drawPolygon(PointF2[] path) {
		addPoints(path, getHalfPenWidth());
	}

	@Override
	public void drawPolyPolygon(PointF2[][] paths) {
		addPointGroups(paths, getHalfPenWidth());
	}

    @Override
    public void drawBezier(PointF2[] path) {
        addPoints(path, getHalfPenWidth());
    }

    @Override
    public void drawPolyPolyline(PointF2[][] paths) {
        addPointGroups(paths, getHalfPenWidth());
    }

	@Override
	public void drawArc(FloatRectangle rect, PointF2 start, PointF2 end) {
		// Arcs, pies and chords share one helper, which adds the endpoints plus any axis extremes
		// between them.
		addCurvePoints(rect.copy(), start.copy(), end.copy());
	}

	@Override
	public void invertRectangle(FloatRectangle rect) {
		addRectPoints(rect.copy());
	}

	@Override
	public void drawPie(FloatRectangle rect, PointF2 start, PointF2 end) {
		addCurvePoints(rect.copy(), start.copy(), end.copy());
	}

	@Override
	public void drawChord(FloatRectangle rect, PointF2 start, PointF2 end) {
		addCurvePoints(rect.copy(), start.copy(), end.copy());
	}

	@Override
	public void drawRoundRectangle(FloatRectangle rect, SizeF2 arcSize) {
		addRectPoints(rect.copy());
	}

    @Override
    public void drawBitmap(FloatRectangle dest, FloatRectangle src, byte[] buffer) {
        // The source rectangle's corners are recorded here; the destination rectangle is not used.
        addRectPoints(src.copy());
    }

    @Override
    public void drawTransformedBitmap(FloatRectangle dest, FloatRectangle src, Matrix pen, Color2 color, int mode, byte[] buffer) {
        // Each path-related record and transformed bitmap throws, which ends the whole scan.
        unsupported();
    }

    @Override
    public void beginPath() {
        unsupported();
    }

    @Override
    public void endPath() {
        unsupported();
    }

    @Override
    public void closeFigure() {
        unsupported();
    }

    @Override
    public void fillPath() {
        unsupported();
    }

    @Override
    public void strokePath() {
        unsupported();
    }

    @Override
    public void strokeAndFillPath() {
        unsupported();
    }

    @Override
    public void flattenPath() {
        unsupported();
    }

    @Override
    public void selectClipPath(int value) {
        unsupported();
    }

    @Override
    public void setMiterLimit(int value) {
        unsupported();
    }

    /**
     * No per-record bookkeeping is needed, because every bound update happens inside the drawing
     * callbacks.
     */
    @Override
    public void onRecordPlayed(boolean value) {
		// Do nothing.
	}

	private static void unsupported() {
		throw new InvalidOperationException(
				"Metafile size scanning is expected to be used for WMF only.");
	}

    /**
     * When alignment bit 1 is set, the start point is taken from the renderer's current point,
     * written into the caller's pos object, and the current point then advances by the measured
     * width. The width grows by the device context's x offset per character; for example, a
     * measured width of 50, an offset of 2 and 5 characters give 60. The text transform may move
     * pps[0], and that moved point is copied back into pos before the corners are built.
     */
    private void recordText(PointF2 pos, String  text, short[] dxArray) {

        if (dxArray != null)
            hasDx = true;

        DeviceContext dc = renderer.getDeviceContext();
        SizeF2 textSize =
				dc.measureText(text).copy();
        // Text alignment flag 1 makes the text start at the current point and advances it.
        boolean updateCur = (dc.getTextAlign() & 1) != 0;

        if (updateCur) {
            renderer.getCurrentPoint().copyTo(pos);
            renderer.copyCurrentPoint(
					new PointF2(pos.getX() + textSize.getWidth(),
                    pos.getY()));
        }

        SizeF2 size = new SizeF2(
                textSize.getWidth() + dc.getOffsetX() * text.length(),
				textSize.getHeight());
        PointF2[] pps = (PointF2[]) SystemArray.toJavaArray(
                SystemArray.createInstance(TypeChecks.typeOf(PointF2.class), 1));
        pos.copyTo(pps[0]);

        Matrix pen = TextTransforms.createTextTransform(
                pps[0].copy(),
				dc.getScaledTransform(),
                size.copy(),
				dc.getFontDescriptor(),
				dc.getTextAlign(),
				dc.getFont().copy());
		pps[0].copyTo(pos);

        PointF2[] quad = new PointF2[4];
        quad[0] = new PointF2(pos.getX(), pos.getY());
        quad[1] = new PointF2(pos.getX() + size.getWidth(), pos.getY());
        // The vertical extent follows the sign of y: at y -20 with height 10 the corners sit at
        // -20 and -30, while at y 0 the sign is 0 and the quad has no height.
        quad[2] = new PointF2(pos.getX(),
                pos.getY() + MathHelper.sign(pos.getY()) * size.getHeight());
        quad[3] = new PointF2(pos.getX() + size.getWidth(),
                pos.getY() + MathHelper.sign(pos.getY()) * size.getHeight());
        // The corners are mapped only by the text transform, not the scaled transform, and are
        // included with zero padding, since pen width does not apply to text.
        pen.transformPoints(quad);

        includePoints(quad, 0);
    }

    /**
     * Only two opposite corners are passed, and each is transformed and padded by half the pen
     * width.
     */
    private void addRectPoints(FloatRectangle rect) {
        float hpw = getHalfPenWidth();
        addPoints(new PointF2[]
		{
			new PointF2(rect.getX(), rect.getY()),
			new PointF2(rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight())
		},
				hpw);
    }

    /**
     * After the endpoints, the bounds' center p decides which of the four axis extremes the curve
     * passes: right (p2.x, p.y), top (p.x, p1.y), left (p1.x, p.y) and bottom (p.x, p2.y). Moving
     * from quadrant 1 through 2, 3 and 4 visits top, left, bottom, then right, and each extreme
     * crossed between the start and end quadrants is added. For example, with bounds 0,0,100,100,
     * a start of (100,40) is in quadrant 1, an end of (40,0) is in quadrant 2, and only the top
     * point (50,0) is added.
     */
    private void addCurvePoints(FloatRectangle bounds, PointF2 start, PointF2 end) {
        float hpw = getHalfPenWidth();
        addPoints(new PointF2[] {start, end},  hpw);
        PointF2 p1 = new PointF2(bounds.getX(), bounds.getY());
        PointF2 p2 = new PointF2(bounds.getX() + bounds.getWidth(), bounds.getY() + bounds.getHeight());
        PointF2 p = new PointF2((p1.getX() + p2.getX()) / 2,
                (p1.getY() + p2.getY()) / 2);
        PointF2 cs = new PointF2(start.getX() - p.getX(), start.getY() - p.getY());
        PointF2 ce = new PointF2(end.getX() - p.getX(), end.getY() - p.getY());
        int qs = quadrantOf(cs.copy());
        int qe = quadrantOf(ce.copy());

        switch (qs) {
            case 1:
                switch(qe) {
                    case 1:
                        // When both ends share a quadrant, this test picks the case where the
                        // curve goes almost all the way round, so all four extremes are added;
                        // otherwise the endpoints alone already bound it.
                        if (ce.getX() >= cs.getX() || ce.getY() >= cs.getY()) {
                            addPoint(new PointF2(p2.getX(), p.getY()), hpw);
                            addPoint(new PointF2(p.getX(), p2.getY()), hpw);
                            addPoint(new PointF2(p1.getX(), p.getY()), hpw);
                            addPoint(new PointF2(p.getX(), p1.getY()), hpw);
                        }
                        break;
                    case 2:
                        addPoint(new PointF2(p.getX(), p1.getY()), hpw);
                        break;
                    case 3:
                        addPoint(new PointF2(p1.getX(), p.getY()), hpw);
                        addPoint(new PointF2(p.getX(), p1.getY()), hpw);
                        break;
                    case 4:
                        addPoint(new PointF2(p.getX(), p2.getY()), hpw);
                        addPoint(new PointF2(p1.getX(), p.getY()), hpw);
                        addPoint(new PointF2(p.getX(), p1.getY()), hpw);
                        break;
                    default:
                        throw new InvalidOperationException("Unknown quarter.");
                }
                break;
            case 2:
                switch(qe) {
                    case 1:
                        addPoint(new PointF2(p2.getX(), p.getY()), hpw);
                        addPoint(new PointF2(p.getX(), p2.getY()), hpw);
                        addPoint(new PointF2(p1.getX(), p.getY()), hpw);
                        break;
                    case 2:
                        if (ce.getX() >= cs.getX() || ce.getY() <= cs.getY()) {
                            addPoint(new PointF2(p.getX(), p1.getY()), hpw);
                            addPoint(new PointF2(p2.getX(), p.getY()), hpw);
                            addPoint(new PointF2(p.getX(), p2.getY()), hpw);
                            addPoint(new PointF2(p1.getX(), p.getY()), hpw);
                        }
                        break;
                    case 3:
                        addPoint(new PointF2(p1.getX(), p.getY()), hpw);
                        break;
                    case 4:
                        addPoint(new PointF2(p.getX(), p2.getY()), hpw);
                        addPoint(new PointF2(p1.getX(), p.getY()), hpw);
                        break;
                    default:
                        throw new InvalidOperationException("Unknown quarter.");
                }
                break;
            case 3:
                switch(qe) {
                    case 1:
                        addPoint(new PointF2(p2.getX(), p.getY()), hpw);
                        addPoint(new PointF2(p.getX(), p2.getY()), hpw);
                        break;
                    case 2:
                        addPoint(new PointF2(p.getX(), p1.getY()), hpw);
                        addPoint(new PointF2(p2.getX(), p.getY()), hpw);
                        addPoint(new PointF2(p.getX(), p2.getY()), hpw);
                        break;
                    case 3:
                        if (ce.getX() <= cs.getX() || ce.getY() <= cs.getY()) {
                            addPoint(new PointF2(p1.getX(), p.getY()), hpw);
                            addPoint(new PointF2(p.getX(), p1.getY()), hpw);
                            addPoint(new PointF2(p2.getX(), p.getY()), hpw);
                            addPoint(new PointF2(p.getX(), p2.getY()), hpw);
                        }
                        break;
                    case 4:
                        addPoint(new PointF2(p.getX(), p2.getY()), hpw);
                        break;
                    default:
                        throw new InvalidOperationException("Unknown quarter.");
                }
                break;
            case 4:
                switch(qe) {
                    case 1:
                        addPoint(new PointF2(p2.getX(), p.getY()), hpw);
                        break;
                    case 2:
                        addPoint(new PointF2(p.getX(), p1.getY()), hpw);
                        addPoint(new PointF2(p2.getX(), p.getY()), hpw);
                        break;
                    case 3:
                        addPoint(new PointF2(p1.getX(), p.getY()), hpw);
                        addPoint(new PointF2(p.getX(), p1.getY()), hpw);
                        addPoint(new PointF2(p2.getX(), p.getY()), hpw);
                        break;
                    case 4:
                        if (ce.getX() <= cs.getX() || ce.getY() >= cs.getY()) {
                            addPoint(new PointF2(p.getX(), p2.getY()), hpw);
                            addPoint(new PointF2(p1.getX(), p.getY()), hpw);
                            addPoint(new PointF2(p.getX(), p1.getY()), hpw);
                            addPoint(new PointF2(p2.getX(), p.getY()), hpw);
                        }
                        break;
                    default:
                        throw new InvalidOperationException("Unknown quarter.");
                }
                break;
            default:
                throw new InvalidOperationException("Unknown quarter.");
        }
    }

    /**
     * The axes are split so each direction belongs to exactly one quadrant: +x to 1, -y to 2, -x
     * to 3, and +y to 4. A zero vector falls into quadrant 4, so the default branches cannot be
     * reached from this method.
     */
    private static int quadrantOf(PointF2 point) {
        return
                point.getX() > 0 && point.getY() <= 0 ? 1 : (
						point.getX() <= 0 && point.getY() < 0 ? 2 : (
								point.getX() < 0 && point.getY() >= 0 ? 3 : 4));
    }

    private float getHalfPenWidth() {
        // The pen width comes from getBrushPaint; with no pen the padding is 0, and a width of 4
        // gives 2.
        Pen2 pen = renderer.getDeviceContext().getBrushPaint();
        return pen != null ? pen.getWidth() / 2 : 0;
    }

    public final void addPoint(PointF2 p, float halfPenWidth) {
        // A one-element array is built because transformPoints takes an array, and the mapped
        // value is copied back into p before it is included.
        PointF2[] points = (PointF2[]) SystemArray.toJavaArray(
                SystemArray.createInstance(TypeChecks.typeOf(PointF2.class), 1));
        p.copyTo(points[0]);
        renderer.getDeviceContext().getScaledTransform().transformPoints(points);
        points[0].copyTo(p);
        includePoint(p.copy(), halfPenWidth);
    }

    public final void addPoints(PointF2[] points, float halfPenWidth) {
        // Every point goes through the scaled transform before inclusion, unlike includePoints,
        // which takes points as they come.
        renderer.getDeviceContext().getScaledTransform().transformPoints(points);
        for (int i = 0; i < points.length;  i++) {
            includePoint(points[i].copy(), halfPenWidth);
        }
    }

    public final void addPointGroups(PointF2[][] points, float halfPenWidth) {
        for (int i = 0; i < points.length;  i++)
            addPoints(points[i], halfPenWidth);
    }

    /**
     * This is used for points already in device space, such as the transformed text corners.
     */
    public final void includePoints(PointF2[] pp, float halfPenWidth) {
        for (int i = 0; i < pp.length; i++)
            includePoint(pp[i].copy(), halfPenWidth);
    }

    private void includePoint(PointF2 p, float halfPenWidth) {
        // Each point widens the box by the padding on every side; point (10,20) with padding 2
        // covers x 8 to 12 and y 18 to 22.
        minX = MathHelper.min(minX, p.getX() - halfPenWidth);
        minY = MathHelper.min(minY, p.getY() - halfPenWidth);
        maxX = MathHelper.max(maxX, p.getX() + halfPenWidth);
        maxY = MathHelper.max(maxY, p.getY() + halfPenWidth);
    }

    public final FloatRectangle getBounds() {
        return FloatRectangle.fromEdges(minX, minY, maxX, maxY);
    }

    public final boolean hasDxArray() {
        return hasDx;
    }

    public final int getTextCount() {
        return textCount;
    }
}
