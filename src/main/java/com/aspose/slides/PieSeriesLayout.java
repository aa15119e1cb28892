/*
 * Lays out the slices of a pie chart series and places their data labels and leader lines.
 * loadSeries is the usual entry: it reads rotation, per-point explosion percents and label style
 * from a ChartSeries2, then calls buildSegments. buildSegments turns values into one ArcSegment
 * per value, and with autoFit on, fitToBounds rescales them so the union of their clip regions
 * fills the base rectangle. arrangeSegments then refreshes strokes, reorders shape updates when
 * there is a hole, and refreshes fills. layoutLabels needs the built segments, and so do
 * getBounds, dispose and the leader-line code. segments, drawOrder, explosions and values are the
 * state these methods share.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.drawing.GeometryClipper;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.ms.System.IDisposable;

/**
 * Implements IDisposable so the ArcSegment objects held in segments can be released through
 * dispose once layout is done.
 */
class PieSeriesLayout implements IDisposable {
    /**
     * Top-left corner of the target area; fitToBounds measures its translation from here, and
     * buildSegments places every slice frame relative to it.
     */
    protected float originX, originY;
    /**
     * Size of the target area. getPlotSize divides it by one plus the largest explosion so that
     * exploded slices still fit, and intersectsLabel uses it as the clip rectangle.
     */
    protected float baseWidth, baseHeight;
    /**
     * Fraction of the plot height removed for a hole; 0 gives a full pie. It shrinks the plot
     * height, sets the hole radius, and only a positive value makes arrangeSegments call
     * normalizeWrapAround.
     */
    protected float holeRatio = 0;
    /**
     * Degrees at which the first slice begins, kept in the range [0, 360) by setStartAngle.
     */
    protected float startAngle = 0;
    
    /**
     * Slices in drawing order, not in value order; drawOrder gives the value index of each entry.
     * It stays null until buildSegments runs.
     */
    protected ArcSegment[] segments;
    
    /**
     * Parallel to segments: entry k is the index into values of the slice stored at segments[k].
     */
    protected List<java.lang.Integer> drawOrder = new List<java.lang.Integer>();
    
    /**
     * Raw slice values; each slice's share is its value divided by the sum of all of them.
     */
    protected double[] values = new double[0];
    
    /**
     * Optional data points handed to createSegment by index; a null list, or one shorter than
     * values, gives the remaining slices a null data point.
     */
    protected List<DataPoint> dataPoints = null;
    /**
     * Fill colors used in cycle; buildSegments wraps back to index 0 when there are more values
     * than colors.
     */
    protected com.aspose.slides.internal.fs.ArgbColor[] colors;
    /**
     * Label text per value; buildSegments reads labels[i] for every value, so it must be at least
     * as long as values.
     */
    protected String[] labels;
    protected com.aspose.slides.internal.fs.FontInfo effectStyle;
    /**
     * Source color that applyDefaultFill copies into the color passed to it.
     */
    protected com.aspose.slides.internal.fs.ArgbColor defaultFill = com.aspose.slides.internal.util.ColorPalette2.getInstance().toArgbColor();
    
    /**
     * Explosion fraction per slice. When the array is shorter than values, the last entry is
     * reused for all remaining slices; the default single 0 leaves every slice unexploded.
     */
    protected float[] explosions = {0};
    /**
     * Stroke width, shape type and thickness are passed unchanged to every ArcSegment created by
     * buildSegments.
     */
    protected int strokeWidth = 1;
    protected float thickness = 1;
    protected int shapeType = 0;
    /**
     * When true, loadSeries rescales the built slices to the target area through fitToBounds.
     */
    protected boolean autoFit = true;
    
    /**
     * Value index drawn semi-transparent through createShadedSegment; -1 matches no loop index, so
     * by default no slice is shaded.
     */
    protected int selectedIndex = -1;
    
    /**
     * Leaves every field at its default and segments null, so a subclass must fill the inputs and
     * call buildSegments before any layout or disposal.
     */
    protected PieSeriesLayout() {
    }
    
    /**
     * Only stores the inputs. No segment is built here, so buildSegments, directly or through
     * loadSeries, must run before getBounds, layoutLabels or dispose.
     */
    public PieSeriesLayout(float originX, float originY, float baseWidth, float baseHeight,
                          double[] values, com.aspose.slides.internal.fs.ArgbColor[] colors, float holeRatio,
                          String[] labels, List<DataPoint> dataPoints) {
        initialize(originX, originY, baseWidth, baseHeight, values, colors, holeRatio, labels, dataPoints);
    }
    
    /**
     * The arrays and the list are stored by reference, so later changes made by the caller show up
     * in the next buildSegments.
     */
    private void initialize(float originX, float originY, float baseWidth, float baseHeight,
                               double[] values, com.aspose.slides.internal.fs.ArgbColor[] colors, float holeRatio,
                               String[] labels, List<DataPoint> dataPoints) {
        this.originX = originX;
        this.originY = originY;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        this.values = values;
        this.colors = colors;
        this.holeRatio = holeRatio;
        this.labels = labels;
        this.dataPoints = dataPoints;
    }
    
    /**
     * Makes disposal run at most once, whatever disposeSegments is called with.
     */
    private boolean disposed = false;
    
    /**
     * Releases every segment and then tells the runtime helper that finalization is no longer
     * needed for this object.
     */
    @Override
    public final void dispose() {
        disposeSegments(true);
        com.aspose.slides.ms.System.GC.suppressFinalize(this);
    }
    
    /**
     * The flag is set even when disposing is false, so a later call with true no longer releases
     * the segments. With disposing true, segments must already be built, because the loop walks
     * the array directly.
     */
    protected void disposeSegments(boolean disposing) {
        if (!disposed) {
            if (disposing) {
                for (ArcSegment segment : segments) {
                    segment.dispose();
                }
            }
            disposed = true;
        }
    }
    
    public final void setEffectStyle(com.aspose.slides.internal.fs.FontInfo effectStyle) {
        this.effectStyle = effectStyle;
    }
    
    /**
     * The argument is the target: its contents are overwritten with defaultFill, and defaultFill
     * itself is left unchanged.
     */
    public final void applyDefaultFill(com.aspose.slides.internal.fs.ArgbColor fill) {
        fill.copyFrom(defaultFill);
    }
    
    public final void setExplosions(float[] explosions) {
        this.explosions = explosions;
    }
    
    /**
     * Java's % keeps the sign of the dividend, so negative inputs need the extra 360. For example,
     * -90 gives -90 % 360 = -90, then 270; 450 gives 90.
     */
    public final void setStartAngle(float angle) {
        startAngle = angle % 360;
        if (startAngle < 0) {
            startAngle += 360;
        }
    }
    
    /**
     * The series must contain at least one data point, because the label style is taken from point
     * 0. The segments are built before fitting, since getBounds reads them.
     */
    final void loadSeries(ChartSeries2 series) {
        List seriesL = series.getDataPoints();
        // The Y rotation is masked to its low 16 bits and moved back by 90 degrees. A rotation of
        // 0 gives -90, which setStartAngle turns into 270.
        setStartAngle((series.getChartGroup().getChart().getRotation3D().getRotationY() & 0xFFFF) - 90f);
        float[] explosions = new float[seriesL.size()];
        for (int i = 0; i < seriesL.size(); i++) {
            // Percent to fraction: an explosion of 25 becomes 0.25, which getArcOffset and
            // getPlotSize then use.
            explosions[i] = ((DataPoint) seriesL.get_Item(i)).getPercent() / 100f;
        }
        setExplosions(explosions);
        // Only the first data point's label supplies the text size and color, and these apply to
        // all slices.
        DataLabelHelper dataLabel = ((DataPoint) series.getDataPoints().get_Item(0)).getDataLabel();
        setEffectStyle(dataLabel.getTextSize());
        applyDefaultFill(dataLabel.getTextColor().toArgbColor());
        buildSegments();
        if (autoFit) {
            // Maps the union of all segment clip regions onto the base rectangle. Without this,
            // exploded or offset slices could spill outside the target area.
            this.fitToBounds(this.getBounds().copy().copy());
        }
    }
    
    /**
     * Strokes are refreshed first, then for a doughnut the shape update order is settled, and
     * fills come last, after the shapes are final.
     */
    public final void arrangeSegments() {
        refreshSegmentLayout();
        if (holeRatio > 0) {
            normalizeWrapAround();
        }
        refreshSegmentStyle();
    }
    
    /**
     * For each labelled slice this computes the label size, chooses an anchor from the label
     * position code, clamps the rectangle through the context and hands it to LabelGeometry.apply.
     * Where enabled, it also draws a leader line.
     */
    public void layoutLabels(com.aspose.slides.ChartRenderContext ctx) {
        com.aspose.slides.internal.fs.StringFormat2 format = new com.aspose.slides.internal.fs.StringFormat2();
        // Alignment codes 1 center the text on both axes inside the label box.
        format.setStringAlignment(1);
        format.setLineAlignment(1);
        
        // Total used for each slice's share; it is computed once because every label uses the same
        // denominator.
        double sum = 0;
        for (double v : values) {
            sum += v;
        }
        
        for (ArcSegment segment : segments) {
            // Slices with no label text get neither a label nor a leader line.
            if (segment == null || segment.getLabel().length() < 1) {
                continue;
            }
            
            DataPoint dp = segment.getParent();
            ChartSeries2 series = dp.getSeries();
            int dpIndex = series.getDataPoints().indexOf(dp);
            // The label settings come from the first series in the context, at the same point
            // index as this slice, not from the slice's own series.
            DataLabelHelper ds = ((DataPoint) ((ChartSeries2) ctx.getSeriesList().get_Item(0)).getDataPoints().get_Item(dpIndex)).getDataLabel();
            
            // A label is skipped only when it is both hidden and its built text is empty.
            if (!ds.getLabel().isVisible() && "".equals(ds.buildLabelText().getText())) {
                continue;
            }
            
            // Share of the absolute value. For values 30 and 70, the first label gets 0.3; a zero
            // sum falls back to 0.01 so the size computation still gets a positive ratio.
            double ratio = sum == 0.0 ? 1.0 / 100.0 : com.aspose.slides.ms.System.MathHelper.abs(dp.getValue()) / sum;
            float offset = ds.getLabel().getDataLabelFormat().getFormat().getLine().getFillFormat().getFillType() == FillType.NoFill && ds.getLabel().getDataLabelFormat().getFormat().getLine().getFillFormat().getFillType() == FillType.NotDefined ? 0.2f * ctx.getScaleX() : 0.175f * ctx.getScaleX();
            float sy = ctx.getScaleY();
            // Label size is measured before placement, because every branch below offsets the
            // anchor point by this size.
            com.aspose.slides.internal.fs.SizeF2 size = LabelGeometry.compute(ctx.getSeriesList(), series.getChartIndex(), dp.getIndex(), ratio, offset, sy, 0, ctx).copy();
            com.aspose.slides.internal.fs.FloatRectangle labelRect2 = com.aspose.slides.internal.fs.FloatRectangle.EMPTY.copy();
            float angle = 0;
            com.aspose.slides.internal.fs.PointF2 labelPoint = com.aspose.slides.internal.fs.PointF2.EMPTY.copy();
            
            boolean placed = false;
            int position = ds.getPosition();
            // The loop exists so the default branch can switch to position 6 and run the switch
            // again. No other branch sets position, so there are at most two passes.
            while (!placed) {
                switch (position) {
                    // Position 1: anchors at ratio 0.5, pushes the box off the outer arc, clamps
                    // it and stores the rounded rectangle as the label's bounds.
                    case 1: {
                        float anchorRatio = 0.5f;
                        final float[] angle_ref = {angle};
                        final com.aspose.slides.internal.fs.PointF2[] labelPoint_ref = {labelPoint};
                        labelPoint_ref[0] = segment.computeLabelPoint(anchorRatio, angle_ref).copy();
                        angle = angle_ref[0];
                        labelPoint = labelPoint_ref[0];
                        labelPoint_ref[0] = labelPoint;
                        angle_ref[0] = angle;
                        nudgeLabelForOuterArc(segment, labelPoint_ref, angle_ref[0], size.copy());
                        labelPoint_ref[0].copyFrom(labelPoint);
                        labelPoint = labelPoint_ref[0];
                        labelRect2 = new com.aspose.slides.internal.fs.FloatRectangle(LayoutConvert.toFloat(labelPoint.getX()), LayoutConvert.toFloat(labelPoint.getY()), LayoutConvert.toFloat(size.getWidth()), LayoutConvert.toFloat(size.getHeight()));
                        final com.aspose.slides.internal.fs.FloatRectangle[] labelRect2_ref = {labelRect2};
                        ctx.adjustBounds(labelRect2_ref);
                        labelRect2_ref[0].copyTo(labelRect2);
                        
                        LayoutConvert.toRectangle(com.aspose.slides.internal.fs.IntRectangle.roundOf(labelRect2.copy()).copy()).copyTo(ds.labelFormat.labelBounds);
                        
                        // When the label's X is a number, both coordinates are taken as manual
                        // offsets, scaled by the context and added to the anchor point. Otherwise
                        // the clamped rectangle's corner is used.
                        float x = !com.aspose.slides.ms.System.FloatHelper.isNaN(ds.getLabel().getX()) ? ds.getLabel().getX() * ctx.getScaleX() + labelPoint.getX() : labelRect2.getX();
                        float y = !com.aspose.slides.ms.System.FloatHelper.isNaN(ds.getLabel().getX()) ? ds.getLabel().getY() * ctx.getScaleY() + labelPoint.getY() : labelRect2.getY();

                        labelPoint = new com.aspose.slides.internal.fs.PointF2(x, y);
                        placed = true;
                        break;
                    }
                    
                    // Position 2: anchors at ratio 0.25 and centers the box on that point. A 40x20
                    // label, for example, moves 20 left and 10 up.
                    case 2: {
                        float anchorRatio = 0.25f;
                        final float[] angle_ref = {angle};
                        final com.aspose.slides.internal.fs.PointF2[] labelPoint_ref = {labelPoint};
                        labelPoint_ref[0] = segment.computeLabelPoint(anchorRatio, angle_ref).copy();
                        angle = angle_ref[0];
                        labelPoint = labelPoint_ref[0];
                        labelPoint_ref[0] = labelPoint;
                        angle_ref[0] = angle;
                        labelPoint_ref[0].setX(labelPoint_ref[0].getX() - size.getWidth() / 2.0f);
                        labelPoint = labelPoint_ref[0];
                        labelPoint_ref[0] = labelPoint;
                        labelPoint_ref[0].setY(labelPoint_ref[0].getY() - size.getHeight() / 2.0f);
                        labelPoint = labelPoint_ref[0];
                        placed = true;
                        break;
                    }
                    
                    // Position 4: anchors at ratio 0.485 and shifts the box inward so it sits on
                    // the slice near its edge.
                    case 4: {
                        float anchorRatio = 0.485f;
                        final float[] angle_ref = {angle};
                        final com.aspose.slides.internal.fs.PointF2[] labelPoint_ref = {labelPoint};
                        labelPoint_ref[0] = segment.computeLabelPoint(anchorRatio, angle_ref).copy();
                        angle = angle_ref[0];
                        labelPoint = labelPoint_ref[0];
                        labelPoint_ref[0] = labelPoint;
                        angle_ref[0] = angle;
                        nudgeLabelForInnerArc(segment, labelPoint_ref, angle_ref[0], size.copy());
                        labelPoint_ref[0].copyFrom(labelPoint);
                        labelPoint = labelPoint_ref[0];
                        placed = true;
                        break;
                    }
                    
                    // Every other position code lands here: anchor at ratio 0.47 with the inward
                    // shift. The spot is kept when the box overlaps the slice; otherwise
                    // findClearPosition searches along the arc, and if it finds nothing the label
                    // falls back to position 6.
                    default: {
                        float anchorRatio = 0.47f;
                        final float[] angle_ref = {angle};
                        final com.aspose.slides.internal.fs.PointF2[] labelPoint_ref = {labelPoint};
                        labelPoint_ref[0] = segment.computeLabelPoint(anchorRatio, angle_ref).copy();
                        angle = angle_ref[0];
                        labelPoint = labelPoint_ref[0];
                        labelPoint_ref[0] = labelPoint;
                        angle_ref[0] = angle;
                        nudgeLabelForInnerArc(segment, labelPoint_ref, angle_ref[0], size.copy());
                        labelPoint_ref[0].copyFrom(labelPoint);
                        labelPoint = labelPoint_ref[0];
                        
                        if (intersectsLabel(segment, new com.aspose.slides.internal.fs.FloatRectangle(labelPoint.copy(), size.copy()))) {
                            placed = true;
                        } else {
                            com.aspose.slides.internal.fs.PointF2 newPos = findClearPosition(ctx.getRenderer(), segment, size.copy(), angle).copy();
                            if (newPos.isEmpty()) {
                                // no place found along the arc: retry with position 6
                                position = 6;
                                continue;
                            }
                            labelPoint = newPos;
                            placed = true;
                        }
                        break;
                    }
                    
                    // Position 6: the same outer-arc placement as position 1, but without storing
                    // label bounds or applying manual offsets.
                    case 6: {
                        float anchorRatio = 0.5f;
                        final float[] angle_ref = {angle};
                        final com.aspose.slides.internal.fs.PointF2[] labelPoint_ref = {labelPoint};
                        labelPoint_ref[0] = segment.computeLabelPoint(anchorRatio, angle_ref).copy();
                        angle = angle_ref[0];
                        labelPoint = labelPoint_ref[0];
                        labelPoint_ref[0] = labelPoint;
                        angle_ref[0] = angle;
                        nudgeLabelForOuterArc(segment, labelPoint_ref, angle_ref[0], size.copy());
                        labelPoint_ref[0].copyFrom(labelPoint);
                        labelPoint = labelPoint_ref[0];
                        placed = true;
                        break;
                    }
                }
            }
            
            // Whatever the branch, the final rectangle is rebuilt from labelPoint and the measured
            // size, then clamped to the context before it is applied.
            labelRect2 = new com.aspose.slides.internal.fs.FloatRectangle(labelPoint.copy(), size.copy());
            final com.aspose.slides.internal.fs.FloatRectangle[] labelRect2_ref2 = {labelRect2};
            ctx.adjustBounds(labelRect2_ref2);
            labelRect2_ref2[0].copyTo(labelRect2);
            LabelGeometry.apply(series.getChartIndex(), dp.getIndex(), ratio, labelRect2.copy(), 0, ctx);
            
            // Leader lines are drawn only when the series asks for them and the label has no valid
            // manual coordinates.
            if (dp.getSeries().isShowLeaderLines() && !ds.hasValidCoordinates()) {
                final float[] angle_ref = {angle};
                com.aspose.slides.internal.fs.PointF2 point = segment.computeLabelPoint(0.5f, angle_ref).copy();
                angle = angle_ref[0];
                // For mid-angles from 5 to 175 degrees, the leader start point is moved down by
                // the segment's offset.
                if (angle >= 5 && angle <= 175) {
                    point.setY(point.getY() + segment.getOffset());
                }
                placeLeaderLine(segment, dp.getSeries(), labelRect2.copy(), point.copy());
            }
        }
    }
    
    /**
     * Moves the box's top-left corner so the box lies outside the arc at the given mid-angle. For
     * example, with a width of 40 at 90 degrees, x moves left by 22.5*40/45 = 20, which centers
     * it; from 112.5 to 247.5 degrees it moves by the full width.
     */
    private void nudgeLabelForOuterArc(ArcSegment segment, com.aspose.slides.internal.fs.PointF2[] labelPoint_ref, float angle,
                                       com.aspose.slides.internal.fs.SizeF2 size) {
        // Horizontal adjustments
        if (angle > 67.5 && angle < 112.5) {
            labelPoint_ref[0].setX((float) (labelPoint_ref[0].getX() - (angle - 67.5) * size.getWidth() / 45.0));
        } else if (angle >= 112.5 && angle <= 247.5) {
            labelPoint_ref[0].setX(labelPoint_ref[0].getX() - size.getWidth());
        } else if (angle > 247.5 && angle < 270) {
            // Between 247.5 and 270 degrees, the horizontal shift depends on the segment's sweep
            // rather than on the angle.
            double sweep = segment.getSweepAngle();
            labelPoint_ref[0].setX((float) ((labelPoint_ref[0].getX() - size.getWidth()) +
                    size.getWidth() / sweep));
        } else if (angle >= 270 && angle < 292.5) {
            labelPoint_ref[0].setX((float) ((labelPoint_ref[0].getX() - size.getWidth()) +
                    (angle - 247.5) * size.getWidth() / 45.0));
        }
        
        // Vertical adjustments
        if (angle >= 0 && angle <= 90) {
            // From 0 to 90 degrees the box moves down by a growing share of the segment offset: at
            // 45 degrees with an offset of 10, y grows by 5.
            labelPoint_ref[0].setY(labelPoint_ref[0].getY() + segment.getOffset() * (angle / 90));
        } else if (angle > 90 && angle < 180) {
            labelPoint_ref[0].setY(labelPoint_ref[0].getY() + segment.getOffset() *
                    ((angle - 180) * -1f / 90));
        } else if (angle < 225 && angle > 180) {
            // Between 180 and 225 degrees the upward shift rises toward the full height: at 202.5
            // degrees it is 0.75 of the height, and at 225 it reaches the full height used by the
            // next range. An angle of exactly 180 matches no vertical branch.
            labelPoint_ref[0].setY(labelPoint_ref[0].getY() -
                    (angle - 135) * size.getHeight() / 90);
        } else if (angle >= 225 && angle <= 315) {
            labelPoint_ref[0].setY(labelPoint_ref[0].getY() - size.getHeight());
        } else if (angle > 315 && angle <= 360) {
            // From 315 to 360 degrees the upward shift falls from the full height back to half of
            // it: at 360 it is -h + 45h/90 = -h/2.
            labelPoint_ref[0].setY((labelPoint_ref[0].getY() - size.getHeight()) +
                    ((angle - 315) * size.getHeight() / 90));
        }
    }
    
    /**
     * Moves the box's top-left corner so the box lies inside the arc. Angles from 112.5 to 247.5
     * keep x; angles up to 67.5 or from 292.5 on shift by the full width. At 270 degrees the shift
     * is (270-247.5)*w/45 = w/2.
     */
    private void nudgeLabelForInnerArc(ArcSegment segment, com.aspose.slides.internal.fs.PointF2[] labelPoint_ref, float angle,
                                       com.aspose.slides.internal.fs.SizeF2 size) {
        // Horizontal adjustments
        if (angle > 67.5 && angle < 112.5) {
            labelPoint_ref[0].setX((float) (labelPoint_ref[0].getX() - (112.5 - angle) * size.getWidth() / 45.0));
        } else if (angle > 247.5 && angle < 292.5) {
            labelPoint_ref[0].setX((float) (labelPoint_ref[0].getX() - (angle - 247.5) * size.getWidth() / 45.0));
        } else if (angle <= 67.5 || angle >= 292.5) {
            labelPoint_ref[0].setX(labelPoint_ref[0].getX() - size.getWidth());
        }
        
        // Vertical adjustments
        if (angle < 22.5) {
            // Near 0 degrees the box is centered vertically at 0 and moves up by the full height
            // at 22.5. The range above 337.5 mirrors this, going from no shift at 337.5 to a
            // half-height shift at 360.
            labelPoint_ref[0].setY(labelPoint_ref[0].getY() - size.getHeight() / 2 -
                    angle * size.getHeight() / 45f);
        } else if (angle > 337.5) {
            labelPoint_ref[0].setY((labelPoint_ref[0].getY() - size.getHeight() / 2) +
                    ((360f - angle) * size.getHeight() / 45f));
        } else if (angle > 157.5 && angle < 202.5) {
            // Around 180 degrees the upward shift is (202.5-angle)*h/45, so at 180 the box is
            // centered. From 202.5 to 337.5 degrees y is left unchanged.
            labelPoint_ref[0].setY((float) (labelPoint_ref[0].getY() - (202.5 - angle) *
                    size.getHeight() / 45.0));
        } else if (angle <= 157.5 && angle >= 22.5) {
            labelPoint_ref[0].setY(labelPoint_ref[0].getY() - size.getHeight());
        }
    }
    
    /**
     * Builds a two-part leader from a label anchor, through an elbow one gap away from the label,
     * to a point just outside the slice. The chosen path is kept only if it meets the combined pie
     * outline and the elbow lies on the correct side of the slice point; GradientFill.applyFill
     * then styles it.
     */
    private void placeLeaderLine(ArcSegment segment, ChartSeries2 series,
                                 com.aspose.slides.internal.fs.FloatRectangle labelRectangle, com.aspose.slides.internal.fs.PointF2 point) {
        Geometry clip = collectSegmentBounds();
        // The gap is 5% of half the segment width; a slice 200 wide gives an elbow 5 units from
        // the label.
        float gap = (segment.getBounds().getWidth()) / 2 * 0.05f;
        com.aspose.slides.internal.fs.FloatRectangle slicebound = GeometryUtil.computeBounds(clip).copy();
        com.aspose.slides.internal.fs.PointF2 center = new com.aspose.slides.internal.fs.PointF2(slicebound.getX() + slicebound.getWidth() / 2,
                slicebound.getY() + slicebound.getHeight() / 2);
        // The end point is pushed one unit away from the pie's center on each axis, so the leader
        // stops just outside the slice edge.
        com.aspose.slides.internal.fs.PointF2 edge = point.copy();
        if (point.getX() < center.getX()) {
            edge.setX(edge.getX() - 1);
        } else {
            edge.setX(edge.getX() + 1);
        }
        
        if (point.getY() < center.getY()) {
            edge.setY(edge.getY() - 1);
        } else {
            edge.setY(edge.getY() + 1);
        }
        
        // Anchor points on the label box: v1 on the left edge and v3 on the right edge, a third of
        // the way down; v2 on the top edge and v4 on the bottom edge, a third of the way across.
        com.aspose.slides.internal.fs.PointF2 v1 = new com.aspose.slides.internal.fs.PointF2(labelRectangle.getLeft(),
                labelRectangle.getTop() + labelRectangle.getHeight() / 3);
        com.aspose.slides.internal.fs.PointF2 v2 = new com.aspose.slides.internal.fs.PointF2(labelRectangle.getLeft() + labelRectangle.getWidth() / 3, labelRectangle.getTop());
        com.aspose.slides.internal.fs.PointF2 v3 = new com.aspose.slides.internal.fs.PointF2(labelRectangle.getRight(),
                labelRectangle.getTop() + labelRectangle.getHeight() / 3);
        com.aspose.slides.internal.fs.PointF2 v4 = new com.aspose.slides.internal.fs.PointF2(labelRectangle.getLeft() + labelRectangle.getWidth() / 3,
                labelRectangle.getBottom());
        
        int quadrant = classifyQuadrant(point.copy(), labelRectangle.copy());
        
        Geometry vertical = new Geometry();
        Geometry horizontal = null;
        com.aspose.slides.internal.fs.PointF2 leaderPoint = com.aspose.slides.internal.fs.PointF2.EMPTY.copy();
        LineFormat line = (LineFormat) com.aspose.slides.internal.types.TypeChecks.cast(series.getDataLabels().getLabels(), DataLabelCollection.class).getFormat().getLine();
        // Fill color index 1 is used when the chart style plus one is above 40; otherwise index 0
        // is used.
        com.aspose.slides.internal.fs.ArgbColor color = series.getChartGroup().getChart().getFillColor(
                (byte) (series.getChartGroup().getChart().getStyle() + 1 > 40 ? 1 : 0)).toArgbColor();
        GeometryClipper clipper = null;
        // A 1x1 bitmap only supplies a graphics context for the clipper's intersection tests;
        // nothing is drawn on it.
        com.aspose.slides.internal.fs.GraphicsContext graphics = com.aspose.slides.internal.fs.GraphicsContext.create(new Bitmap(1, 1));
        
        // Within this method each candidate geometry serves as the clipper input for the hit test,
        // and the leader itself is built into horizontal. Quadrant 0, with the point inside the
        // label, has no case, so no leader is drawn.
        switch (quadrant) {
            case 1: {
                com.aspose.slides.internal.fs.PointF2 edge2 = new com.aspose.slides.internal.fs.PointF2(v3.getX() + gap, v3.getY());
                vertical.addLine(v3.copy(), edge2.copy());
                vertical.addLine(edge2.copy(), edge.copy());
                vertical.addFill(GradientFill.create(color.toArgbColor(), line, series.getChartGroup(), 1.0f));
                clipper = new GeometryClipper(vertical);
                clipper.setSource(clip);
                if (clipper.intersects(graphics) && edge2.getX() <= point.getX()) {
                    horizontal = new Geometry();
                    horizontal.addLine(v3.copy(), edge2.copy());
                    horizontal.addLine(edge2.copy(), point.copy());
                    GradientFill.applyFill(color.toArgbColor(), com.aspose.slides.internal.fs.ArgbColor.DEFAULT.toArgbColor(), series.getChartGroup(), horizontal,
                            line, null, null);
                }
                break;
            }
            // Point to the lower right: first try an elbow to the right of the box. If that fails,
            // drop from the bottom anchor v4 instead.
            case 2: {
                com.aspose.slides.internal.fs.PointF2 mid2 = new com.aspose.slides.internal.fs.PointF2(v3.getX() + gap, v3.getY());
                vertical.addLine(v3.copy(), mid2.copy());
                vertical.addLine(mid2.copy(), edge.copy());
                vertical.addFill(GradientFill.create(color.toArgbColor(), line, series.getChartGroup(), 1.0f));
                clipper = new GeometryClipper(vertical);
                clipper.setSource(clip);
                if (clipper.intersects(graphics) && mid2.getX() <= point.getX()) {
                    horizontal = new Geometry();
                    horizontal.addLine(v3.copy(), mid2.copy());
                    horizontal.addLine(mid2.copy(), point.copy());
                    GradientFill.applyFill(color.toArgbColor(), com.aspose.slides.internal.fs.ArgbColor.DEFAULT.toArgbColor(), series.getChartGroup(),
                            horizontal,
                            line, null, null);
                } else {
                    Geometry v = new Geometry();
                    com.aspose.slides.internal.fs.PointF2 p = new com.aspose.slides.internal.fs.PointF2(v4.getX(), v4.getY() + gap);
                    v.addLine(v4.copy(), p.copy());
                    v.addLine(p.copy(), edge.copy());
                    v.addFill(GradientFill.create(color.toArgbColor(), line, series.getChartGroup(), 1.0f));
                    clipper = new GeometryClipper(v);
                    clipper.setSource(clip);
                    if (clipper.intersects(graphics) && p.getY() <= point.getY()) {
                        horizontal = new Geometry();
                        horizontal.addLine(v4.copy(), p.copy());
                        horizontal.addLine(p.copy(), point.copy());
                        GradientFill.applyFill(color.toArgbColor(), com.aspose.slides.internal.fs.ArgbColor.DEFAULT.toArgbColor(),
                                series.getChartGroup(), horizontal,
                                line, null, null);
                    }
                }
                break;
            }
            // Point straight below: a single vertical stroke from the slice point down to the
            // bottom anchor's height.
            case 3: {
                vertical.addLine(edge.copy(), new com.aspose.slides.internal.fs.PointF2(edge.getX(), v4.getY()));
                vertical.addFill(GradientFill.create(color.toArgbColor(), line, series.getChartGroup(), 1.0f));
                clipper = new GeometryClipper(vertical);
                clipper.setSource(clip);
                if (clipper.intersects(graphics) && leaderPoint.getY() <= point.getY()) {
                    horizontal = new Geometry();
                    horizontal.addLine(edge.copy(), new com.aspose.slides.internal.fs.PointF2(edge.getX(), v4.getY()));
                    GradientFill.applyFill(color.toArgbColor(), com.aspose.slides.internal.fs.ArgbColor.DEFAULT.toArgbColor(),
                            series.getChartGroup(), horizontal,
                            line, null, null);
                }
                break;
            }
            // Point to the lower left: first try an elbow to the left of the box, then fall back
            // to the bottom anchor.
            case 4: {
                vertical = new Geometry();
                com.aspose.slides.internal.fs.PointF2 edge2 = new com.aspose.slides.internal.fs.PointF2(v1.getX() - gap, v1.getY());
                vertical.addLine(v1.copy(), edge2.copy());
                vertical.addLine(edge2.copy(), edge.copy());
                vertical.addFill(GradientFill.create(color.toArgbColor(), line, series.getChartGroup(), 1.0f));
                clipper = new GeometryClipper(vertical);
                clipper.setSource(clip);
                if (clipper.intersects(graphics) && edge2.getX() >= point.getX()) {
                    horizontal = new Geometry();
                    horizontal.addLine(v1.copy(), edge2.copy());
                    horizontal.addLine(edge2.copy(), point.copy());
                    GradientFill.applyFill(color.toArgbColor(), com.aspose.slides.internal.fs.ArgbColor.DEFAULT.toArgbColor(), series.getChartGroup(),
                            horizontal,
                            line, null, null);
                } else {
                    Geometry v = new Geometry();
                    com.aspose.slides.internal.fs.PointF2 p = new com.aspose.slides.internal.fs.PointF2(v4.getX(), v4.getY() + gap);
                    v.addLine(v4.copy(), p.copy());
                    v.addLine(p.copy(), edge.copy());
                    v.addFill(GradientFill.create(color.toArgbColor(), line, series.getChartGroup(), 1.0f));
                    clipper = new GeometryClipper(v);
                    clipper.setSource(clip);
                    if (clipper.intersects(graphics) && p.getY() <= point.getY()) {
                        horizontal = new Geometry();
                        horizontal.addLine(v4.copy(), p.copy());
                        horizontal.addLine(p.copy(), point.copy());
                        GradientFill.applyFill(color.toArgbColor(), com.aspose.slides.internal.fs.ArgbColor.DEFAULT.toArgbColor(),
                                series.getChartGroup(), horizontal,
                                line, null, null);
                    }
                }
                break;
            }
            case 5: {
                vertical = new Geometry();
                com.aspose.slides.internal.fs.PointF2 p = new com.aspose.slides.internal.fs.PointF2(v1.getX() - gap, v1.getY());
                vertical.addLine(v1.copy(), p.copy());
                vertical.addLine(p.copy(), edge.copy());
                vertical.addFill(GradientFill.create(color.toArgbColor(), line, series.getChartGroup(), 1.0f));
                clipper = new GeometryClipper(vertical);
                clipper.setSource(clip);
                if (clipper.intersects(graphics) && p.getX() >= point.getX()) {
                    horizontal = new Geometry();
                    horizontal.addLine(v1.copy(), p.copy());
                    horizontal.addLine(p.copy(), point.copy());
                    GradientFill.applyFill(color.toArgbColor(), com.aspose.slides.internal.fs.ArgbColor.DEFAULT.toArgbColor(), series.getChartGroup(),
                            horizontal,
                            line, null, null);
                }
                break;
            }
            // Point to the upper left: first try the left anchor, then fall back to the top anchor
            // v2 with an elbow above the box.
            case 6: {
                vertical = new Geometry();
                com.aspose.slides.internal.fs.PointF2 p = new com.aspose.slides.internal.fs.PointF2(v1.getX() - gap, v1.getY());
                vertical.addLine(v1.copy(), p.copy());
                vertical.addLine(p.copy(), edge.copy());
                vertical.addFill(GradientFill.create(color.toArgbColor(), line, series.getChartGroup(), 1.0f));
                clipper = new GeometryClipper(vertical);
                clipper.setSource(clip);
                if (clipper.intersects(graphics) && p.getX() >= point.getX()) {
                    horizontal = new Geometry();
                    horizontal.addLine(v1.copy(), p.copy());
                    horizontal.addLine(p.copy(), point.copy());
                    GradientFill.applyFill(color.toArgbColor(), com.aspose.slides.internal.fs.ArgbColor.DEFAULT.toArgbColor(),
                            series.getChartGroup(), horizontal,
                            line, null, null);
                } else {
                    Geometry v = new Geometry();
                    com.aspose.slides.internal.fs.PointF2 p2 = new com.aspose.slides.internal.fs.PointF2(v2.getX(), v2.getY() - gap);
                    v.addLine(v2.copy(), p2.copy());
                    v.addLine(p2.copy(), edge.copy());
                    v.addFill(GradientFill.create(color.toArgbColor(), line, series.getChartGroup(), 1.0f));
                    clipper = new GeometryClipper(v);
                    clipper.setSource(clip);
                    if (clipper.intersects(graphics) && p2.getY() >= point.getY()) {
                        horizontal = new Geometry();
                        horizontal.addLine(v2.copy(), p2.copy());
                        horizontal.addLine(p2.copy(), point.copy());
                        GradientFill.applyFill(color.toArgbColor(), com.aspose.slides.internal.fs.ArgbColor.DEFAULT.toArgbColor(),
                                series.getChartGroup(), horizontal,
                                line, null, null);
                    }
                }
                break;
            }
            // Point straight above: a single vertical stroke from the slice point to the top
            // anchor's height.
            case 7: {
                Geometry v = new Geometry();
                com.aspose.slides.internal.fs.PointF2 p = new com.aspose.slides.internal.fs.PointF2(v2.getX(), v2.getY() - gap);
                v.addLine(edge.copy(), new com.aspose.slides.internal.fs.PointF2(edge.getX(), v2.getY()));
                v.addFill(GradientFill.create(color.toArgbColor(), line, series.getChartGroup(), 1.0f));
                clipper = new GeometryClipper(v);
                clipper.setSource(clip);
                if (clipper.intersects(graphics) && p.getY() >= point.getY()) {
                    horizontal = new Geometry();
                    horizontal.addLine(edge.copy(), new com.aspose.slides.internal.fs.PointF2(edge.getX(), v2.getY()));
                    GradientFill.applyFill(color.toArgbColor(), com.aspose.slides.internal.fs.ArgbColor.DEFAULT.toArgbColor(), series.getChartGroup(),
                            horizontal,
                            line, null, null);
                }
                break;
            }
            // Point to the upper right: first try the right anchor, then fall back to the top
            // anchor.
            case 8: {
                vertical = new Geometry();
                com.aspose.slides.internal.fs.PointF2 edge2 = new com.aspose.slides.internal.fs.PointF2(v3.getX() + gap, v3.getY());
                vertical.addLine(v3.copy(), edge2.copy());
                vertical.addLine(edge2.copy(), edge.copy());
                vertical.addFill(GradientFill.create(color.toArgbColor(), line, series.getChartGroup(), 1.0f));
                clipper = new GeometryClipper(vertical);
                clipper.setSource(clip);
                if (clipper.intersects(graphics) && edge2.getX() <= point.getX()) {
                    horizontal = new Geometry();
                    horizontal.addLine(v3.copy(), edge2.copy());
                    horizontal.addLine(edge2.copy(), point.copy());
                    GradientFill.applyFill(color.toArgbColor(), com.aspose.slides.internal.fs.ArgbColor.DEFAULT.toArgbColor(),
                            series.getChartGroup(), horizontal,
                            line, null, null);
                } else {
                    Geometry v = new Geometry();
                    com.aspose.slides.internal.fs.PointF2 mid2 = new com.aspose.slides.internal.fs.PointF2(v2.getX(), v2.getY() - gap);
                    v.addLine(v2.copy(), mid2.copy());
                    v.addLine(mid2.copy(), edge.copy());
                    v.addFill(GradientFill.create(color.toArgbColor(), line, series.getChartGroup(), 1.0f));
                    clipper = new GeometryClipper(v);
                    clipper.setSource(clip);
                    if (clipper.intersects(graphics) && mid2.getY() >= point.getY()) {
                        horizontal = new Geometry();
                        horizontal.addLine(v2.copy(), mid2.copy());
                        horizontal.addLine(mid2.copy(), point.copy());
                        GradientFill.applyFill(color.toArgbColor(), com.aspose.slides.internal.fs.ArgbColor.DEFAULT.toArgbColor(),
                                series.getChartGroup(), horizontal,
                                line, null, null);
                    }
                }
                break;
            }
        }
    }
    
    // Tells on which side of the label rectangle the point lies (0 = inside).
    private int classifyQuadrant(com.aspose.slides.internal.fs.PointF2 labelPoint, com.aspose.slides.internal.fs.FloatRectangle rect) {
        // Codes: 1 right, 2 right-below, 8 right-above, 5 left, 4 left-below, 6 left-above, 3
        // below, 7 above, 0 inside or on the edge. For example, rect (0,0,10,10) with point
        // (15,20) gives 2.
        int p;
        if (rect.getRight() < labelPoint.getX()) {
            if (rect.getBottom() < labelPoint.getY()) {
                p = 2;
            } else if (rect.getTop() > labelPoint.getY()) {
                p = 8;
            } else {
                p = 1;
            }
        } else if (rect.getLeft() > labelPoint.getX()) {
            if (rect.getBottom() < labelPoint.getY()) {
                p = 4;
            } else if (rect.getTop() > labelPoint.getY()) {
                p = 6;
            } else {
                p = 5;
            }
        } else if (rect.getBottom() < labelPoint.getY()) {
            p = 3;
        } else if (rect.getTop() > labelPoint.getY()) {
            p = 7;
        } else {
            p = 0;
        }
        return p;
    }
    
    /**
     * Builds one outline of every slice: each arc is added at its frame and again shifted down by
     * the segment offset, so leader hit tests cover both copies.
     */
    private Geometry collectSegmentBounds() {
        Geometry geometry = new Geometry();
        for (ArcSegment segment : segments) {
            geometry.addArc(segment.getBounds().getX(), segment.getBounds().getY(),
                    segment.getBounds().getWidth(), segment.getBounds().getHeight(),
                    segment.getStartAngle(), segment.getSweepAngle());
            geometry.addArc(segment.getBounds().getX(), segment.getBounds().getY() + segment.getOffset(), segment.getBounds().getWidth(), segment.getBounds().getHeight(),
                    segment.getStartAngle(), segment.getSweepAngle());
        }
        return geometry;
    }
    
    /**
     * True when the given rectangle overlaps this slice's arc, limited to the base rectangle. The
     * arc is clipped to the label rectangle and the result is tested against a scratch 1x1
     * graphics context.
     */
    private boolean intersectsLabel(ArcSegment segment, com.aspose.slides.internal.fs.FloatRectangle rect) {
        com.aspose.slides.internal.fs.FloatRectangle r = new com.aspose.slides.internal.fs.FloatRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        Geometry clip = new Geometry();
        clip.addRectangle(new com.aspose.slides.internal.fs.FloatRectangle(originX, originY, baseWidth, baseHeight));
        
        Geometry shape = new Geometry();
        shape.addArc(segment.getBounds().getX(), segment.getBounds().getY(),
                segment.getBounds().getWidth(), segment.getBounds().getHeight(), segment.getStartAngle(), segment.getSweepAngle());
        GeometryClipper clipper = new GeometryClipper(clip);
        clipper.addGeometry(shape);
        
        com.aspose.slides.internal.fs.GraphicsContext graphics = com.aspose.slides.internal.fs.GraphicsContext.create(new Bitmap(1, 1));
        clipper.clipTo(r.copy());
        if (clipper.intersects(graphics)) {
            return true;
        }
        return false;
    }
    
    /**
     * Rotates copies of the slice in 0.5-degree steps, up to half its sweep in each direction. The
     * first direction depends on the label angle. Once a run of overlapping positions ends, it
     * returns the box position at steps - posIncrement/2. For example, overlaps at 0.5, 1.0 and
     * 1.5 followed by a miss at 2.0 give a rotation of 2.0 - 1.5/2 = 1.25. If no run ends, it
     * returns an empty point.
     */
    private com.aspose.slides.internal.fs.PointF2 findClearPosition(
            GraphicsRenderer renderer, ArcSegment segment, com.aspose.slides.internal.fs.SizeF2 size, float labelAngle) {
        float steps = 0;
        float posIncrement = 0;
        float shift = 0.5f;
        int screenSegments = 0;
        
        if (labelAngle < 90 || (labelAngle >= 180 && labelAngle < 270)) {
            ArcSegment animatedSegment = shiftSegment(segment, 0);
            while (animatedSegment.getAngle() < segment.getAngle() + segment.getSweep() / 2) {
                animatedSegment = shiftSegment(animatedSegment, shift);
                com.aspose.slides.internal.fs.FloatRectangle currentRect = getSegmentBounds(animatedSegment, size.copy()).copy();
                steps += shift;
                
                if (intersectsLabel(segment, currentRect.copy())) {
                    posIncrement += shift;
                    // screenSegments marks that a run of overlapping positions has begun, so that
                    // the first miss after the run ends the search.
                    if (screenSegments == 0) {
                        screenSegments = 1;
                    }
                } else if (screenSegments != 0) {
                    // The result is rebuilt from a fresh copy of the original slice, not from the
                    // copy that has been rotating.
                    animatedSegment = shiftSegment(segment, 0);
                    ArcSegment originalSegment = shiftSegment(animatedSegment, steps - posIncrement / 2);
                    getSegmentBounds(originalSegment, size.copy()).copyTo(currentRect);
                    return currentRect.getLocation();
                }
            }
            
            animatedSegment = shiftSegment(segment, 0);
            screenSegments = 0;
            while (animatedSegment.getAngle() > segment.getAngle() - segment.getSweep() / 2) {
                animatedSegment = shiftSegment(animatedSegment, -shift);
                com.aspose.slides.internal.fs.FloatRectangle currentRect = getSegmentBounds(animatedSegment, size.copy()).copy();
                steps -= shift;
                
                if (intersectsLabel(segment, currentRect.copy())) {
                    posIncrement -= shift;
                    if (screenSegments == 0) {
                        screenSegments = 1;
                    }
                } else if (screenSegments != 0) {
                    animatedSegment = shiftSegment(segment, 0);
                    ArcSegment originalSegment = shiftSegment(animatedSegment, steps - posIncrement / 2);
                    getSegmentBounds(originalSegment, size.copy()).copyTo(currentRect);
                    return currentRect.getLocation();
                }
            }
        } else {
            ArcSegment animatedSegment = shiftSegment(segment, 0);
            while (animatedSegment.getAngle() > segment.getAngle() - segment.getSweep() / 2) {
                animatedSegment = shiftSegment(animatedSegment, -shift);
                com.aspose.slides.internal.fs.FloatRectangle currentRect = getSegmentBounds(animatedSegment, size.copy()).copy();
                steps -= shift;
                
                if (intersectsLabel(segment, currentRect.copy())) {
                    posIncrement -= shift;
                    if (screenSegments == 0) {
                        screenSegments = 1;
                    }
                } else if (screenSegments != 0) {
                    animatedSegment = shiftSegment(segment, 0);
                    ArcSegment originalSegment = shiftSegment(animatedSegment, steps - posIncrement / 2);
                    getSegmentBounds(originalSegment, size.copy()).copyTo(currentRect);
                    return currentRect.getLocation();
                }
            }
            
            animatedSegment = shiftSegment(segment, 0);
            screenSegments = 0;
            while (animatedSegment.getAngle() < segment.getAngle() + segment.getSweep() / 2) {
                animatedSegment = shiftSegment(animatedSegment, shift);
                com.aspose.slides.internal.fs.FloatRectangle currentRect = getSegmentBounds(animatedSegment, size.copy()).copy();
                steps += shift;
                
                if (intersectsLabel(segment, currentRect.copy())) {
                    posIncrement += shift;
                    if (screenSegments == 0) {
                        screenSegments = 1;
                    }
                } else if (screenSegments != 0) {
                    animatedSegment = shiftSegment(segment, 0);
                    ArcSegment originalSegment = shiftSegment(animatedSegment, steps - posIncrement / 2);
                    getSegmentBounds(originalSegment, size.copy()).copyTo(currentRect);
                    return currentRect.getLocation();
                }
            }
        }
        
        // An empty point tells layoutLabels that no spot was found, and it then falls back to
        // position 6.
        return com.aspose.slides.internal.fs.PointF2.EMPTY;
    }
    
    /**
     * Returns a rotated copy and leaves the original slice unchanged; an angle of 0 gives a plain
     * copy to restart from.
     */
    private ArcSegment shiftSegment(ArcSegment segment, float angle) {
        return segment.copyRotated(angle);
    }
    
    /**
     * Box for a label anchored at ratio 0.485 on the given slice. It moves left by its width on
     * the right half (angle up to 90 or from 270 on) and up by its height from 0 to 180. At 45
     * degrees both shifts apply.
     */
    private com.aspose.slides.internal.fs.FloatRectangle getSegmentBounds(ArcSegment segment, com.aspose.slides.internal.fs.SizeF2 size) {
        float segmentFraction = 0.485f;
        float verticalOffset = 0;
        float labelAngle = 0;
        final float[] labelAngle_ref = {labelAngle};
        com.aspose.slides.internal.fs.PointF2 label = segment.computeLabelPoint(segmentFraction, labelAngle_ref).copy();
        labelAngle = labelAngle_ref[0];
        
        if (labelAngle <= 90 || labelAngle >= 270) {
            label.setX(label.getX() - size.getWidth());
        }
        if (labelAngle >= 0 && labelAngle <= 180) {
            label.setY(label.getY() - size.getHeight());
        }
        return new com.aspose.slides.internal.fs.FloatRectangle(label.copy(), size.copy());
    }
    
    /**
     * Union of every segment's clip region. Needs at least one segment, because it starts from
     * segments[0].
     */
    protected final com.aspose.slides.internal.fs.FloatRectangle getBounds() {
        com.aspose.slides.internal.fs.FloatRectangle rect = segments[0].computeClipRegion().copy();
        for (int i = 1; i < segments.length; i++) {
            com.aspose.slides.internal.fs.FloatRectangle.union(rect.copy(), segments[i].computeClipRegion().copy()).copyTo(rect);
        }
        return rect;
    }
    
    /**
     * Scales each slice frame by base size over rect size and shifts it by the rect's distance
     * from the origin. For example, a base of 200x100 and a rect of 250x125 give 0.8 on both axes,
     * and the vertical offset is scaled by the same Y factor.
     */
    protected final void fitToBounds(com.aspose.slides.internal.fs.FloatRectangle rect) {
        float sx = baseWidth / rect.getWidth();
        float sy = baseHeight / rect.getHeight();
        float tx = rect.getX() - originX;
        float ty = rect.getY() - originY;
        for (ArcSegment s : segments) {
            s.reset(s.getBounds().getX() - tx, s.getBounds().getY() - ty, s.getBounds().getWidth() * sx, s.getBounds().getHeight() * sy, s.getOffset() * sy);
        }
        
    }
    
    /**
     * Looks only at entries that have a matching value, and never returns less than 0, because max
     * starts there.
     */
    protected final float getMaxExplosion() {
        float max = 0;
        for (int i = 0; i < explosions.length && i < values.length; i++) {
            if (explosions[i] > max) {
                max = explosions[i];
            }
        }
        return max;
    }
    
    /**
     * For a 300x200 base and a largest explosion of 0.5, the plot is 200x133.3; with a hole ratio
     * of 0.25 its height drops to 100.
     */
    protected final com.aspose.slides.internal.fs.SizeF2 getPlotSize() {
        float sf = 1.0f + getMaxExplosion();
        float plotW = baseWidth / sf;
        float plotH = (baseHeight / sf);
        
        plotH *= 1.0f - holeRatio;
        return new com.aspose.slides.internal.fs.SizeF2(plotW, plotH);
    }
    
    /**
     * Extra room needed by the most exploded slice; buildSegments adds half of it to the origin so
     * the pie stays centered.
     */
    protected final com.aspose.slides.internal.fs.SizeF2 getExplodedOffset() {
        float maxExpl = getMaxExplosion();
        float offsetX = getPlotSize().getWidth() * maxExpl;
        float offsetY = getPlotSize().getHeight() * maxExpl;
        return new com.aspose.slides.internal.fs.SizeF2(offsetX, offsetY);
    }
    
    /**
     * For example, a base height of 200, a largest explosion of 0.5 and a hole ratio of 0.25 give
     * 200/1.5*0.25 = 33.3.
     */
    protected final float getHoleRadius() {
        return baseHeight / (1 + getMaxExplosion()) * holeRatio;
    }
    
    /**
     * Walks the values from startAngle, giving each one a sweep proportional to its share, a
     * color, an explosion offset and a label. Slices are stored in segments and drawOrder, with
     * the ones that cross 270 degrees and all that follow moved to the front.
     */
    protected void buildSegments() {
        double sumV = 0;
        for (double v : values) {
            sumV += v;
        }
        
        com.aspose.slides.internal.fs.SizeF2 plotSize = getPlotSize().copy();
        com.aspose.slides.internal.fs.SizeF2 explOffset = getExplodedOffset().copy();
        
        // The index of the last explosion entry; explosionIndex stops here, so later slices reuse
        // that entry.
        int maxExplIndx = explosions.length - 1;
        
        List<ArcSegment> arcList = new List<ArcSegment>();
        drawOrder.clear();
        
        int colorIndx = 0;
        int drawingToBottom = -1;
        int explosionIndex = 0;
        double currentAngle = startAngle;
        for (int i = 0; i < values.length; i++) {
            // Values 1, 1 and 2 give sweeps of 90, 90 and 180 degrees.
            double sweepAngle = (values[i] / sumV) * 360;
            // With no explosion the offset stays at the raw value of 0. A positive one is replaced
            // by an offset along the slice's mid-angle.
            float arcOffX = explosions[explosionIndex], arcOffY = explosions[explosionIndex];
            if (arcOffX > 0) {
                com.aspose.slides.internal.fs.SizeF2 off = getArcOffset((float) (currentAngle + sweepAngle / 2), explosions[explosionIndex]).copy();
                arcOffX = off.getWidth();
                arcOffY = off.getHeight();
            }
            ArcSegment segment = null;
            if (i == selectedIndex) {
                segment = createShadedSegment(
                        originX + explOffset.getWidth() / 2 + arcOffX,
                        originY + explOffset.getHeight() / 2 + arcOffY,
                        plotSize.getWidth(), plotSize.getHeight(),
                        getHoleRadius(),
                        (float) (currentAngle % 360), (float) sweepAngle,
                        colors[colorIndx].toArgbColor(), shapeType, strokeWidth, thickness);
            } else {
                // The data point is taken by value index, or null when the list is missing or too
                // short.
                DataPoint dataPoint = dataPoints != null && i < dataPoints.size() ? dataPoints.get_Item(i) : null;
                segment = createSegment(
                        originX + explOffset.getWidth() / 2 + arcOffX,
                        originY + explOffset.getHeight() / 2 + arcOffY,
                        plotSize.getWidth(), plotSize.getHeight(),
                        getHoleRadius(),
                        (float) (currentAngle % 360), (float) sweepAngle,
                        colors[colorIndx].toArgbColor(), shapeType, strokeWidth, thickness, dataPoint);
            }
            segment.setLabel(labels[i]);
            
            // once a slice crosses 270 degrees, it and all following slices go to the front of the draw order
            if (drawingToBottom > -1 || (currentAngle <= 270 && currentAngle + sweepAngle > 270) ||
                    (currentAngle >= 270 && currentAngle + sweepAngle > 270 + 360)) {
                // Example: starting at 0 with four 90-degree slices, the slice from 270 to 360 is
                // the first to cross 270 and is inserted at index 0. drawOrder becomes 3, 0, 1, 2.
                drawingToBottom++;
                arcList.insertItem(drawingToBottom, segment);
                drawOrder.insertItem(drawingToBottom, i);
            } else {
                arcList.addItem(segment);
                drawOrder.addItem(i);
            }
            
            if (explosionIndex < maxExplIndx) {
                explosionIndex++;
            }
            
            // Colors cycle: five values with three colors use indices 0, 1, 2, 0, 1.
            colorIndx++;
            if (colorIndx >= colors.length) {
                colorIndx = 0;
            }
            
            currentAngle += sweepAngle;
            // The angle wraps only when it goes past 360, so it may end exactly at 360;
            // createSegment takes it modulo 360 again.
            if (currentAngle > 360) {
                currentAngle -= 360;
            }
        }
        segments = (ArcSegment[]) arcList.toArray(new ArcSegment[0]);
    }
    
    protected ArcSegment createSegment(float frameX, float frameY, float width, float height,
                                       float holeRadius, float startAngle, float sweepAngle,
                                       com.aspose.slides.internal.fs.ArgbColor color, int shapeType, int strokeWidth, float thickness, DataPoint dataPoint) {
        // The start angle is reduced modulo 360 here as well, so an angle handed over as 360
        // becomes 0.
        return new ArcSegment(frameX, frameY, width, height, holeRadius, startAngle % 360, sweepAngle, color.toArgbColor(), shapeType, strokeWidth, thickness, dataPoint);
    }
    
    protected ArcSegment createShadedSegment(float frameX, float frameY, float width, float height,
                                             float holeRadius, float startAngle, float sweepAngle, com.aspose.slides.internal.fs.ArgbColor color
            , int shapeType, int strokeWidth, float thickness) {
        // The selected slice keeps its hue but gets 0.3 alpha, and no data point is attached to
        // it.
        com.aspose.slides.internal.fs.ArgbColor semiOpaque = com.aspose.slides.ColorUtil.withAlpha(color.toArgbColor()
                , 0.3f).toArgbColor();
        return new ArcSegment(frameX, frameY, width, height, holeRadius, startAngle % 360, sweepAngle, semiOpaque.toArgbColor(), shapeType, strokeWidth, thickness);
    }
    
    /**
     * Offset of an exploded slice along its mid-angle: half the plot size times the explosion,
     * times cos and sin. A plot 200 wide with an explosion of 0.2 at 0 degrees gives an X offset
     * of 20 and a Y offset of 0.
     */
    protected final com.aspose.slides.internal.fs.SizeF2 getArcOffset(float angle, float explosion) {
        if (explosion == 0) {
            return com.aspose.slides.internal.fs.SizeF2.EMPTY;
        }
        
        float offX = (float) ((getPlotSize().getWidth() * explosion) / 2 * com.aspose.slides.ms.System.MathHelper.cos(angle * Math.PI / 180));
        float offY = (float) ((getPlotSize().getHeight() * explosion) / 2 * com.aspose.slides.ms.System.MathHelper.sin(angle * Math.PI / 180));
        return new com.aspose.slides.internal.fs.SizeF2(offX, offY);
    }
    
    /**
     * Used for doughnuts. If the first slice wraps past the end, it is split into two parts.
     * Shapes are then updated from both ends of the list inward, each step taking the end whose
     * angular distance is larger. The segments array is not changed; only the local list holds the
     * split parts.
     */
    protected final void normalizeWrapAround() {
            List<ArcSegment> orderedList = new List<ArcSegment>();
            orderedList.addRange(com.aspose.slides.ms.System.ArrayHelper.toList(segments));
        
        // A first slice that starts between 90 and 270 and runs past 450 is split at 0. The first
        // part stays at the front, and the second part follows it only if it has a nonzero sweep.
        if (segments[0].getStartAngle() > 90 && segments[0].getStartAngle() <= 270 &&
                segments[0].getStartAngle() + segments[0].getSweepAngle() > 360 + 90) {
            ArcSegment[] split = orderedList.get_Item(0).splitAt(0);
            orderedList.set_Item(0,split[0]);
            if (split[1].getSweepAngle() > 0) {
                orderedList.insertItem(1, split[1]);
            }
        } else if (segments[0].getStartAngle() > 270 && segments[0].getStartAngle() +
                segments[0].getSweepAngle() > 360 + 90 ||
                segments[0].getStartAngle() < 90 && segments[0].getStartAngle() +
                        segments[0].getSweepAngle() > 270) {
            // Other wrapping first slices are split at 180. The second part moves to the front and
            // the first part goes to the end of the list.
            ArcSegment[] split = orderedList.get_Item(0).splitAt(180);
            orderedList.set_Item(0,split[1]);
            if (split[1].getSweepAngle() > 0) {
                orderedList.addItem(split[0]);
            }
        }
        // The front slice gets its shapes updated before the two-ended walk starts.
        orderedList.get_Item(0).updateShapes();
        
        int start = 1;
        int stop = orderedList.size() - 1;
        ArcSegment curSegment = null;
        while (start < stop) {
            curSegment = orderedList.get_Item(stop);
            // Angles outside [0, 180] count as 0. For example, a last slice starting at 200 gives
            // ang1 = 110; a first slice ending at 300 gives ang2 = 150. Since 150 >= 110, the
            // front slice is updated and start advances.
            float ang1 = (curSegment.getStartAngle() - 90);
            if (ang1 > 180 || ang1 < 0) {
                ang1 = 0;
            }
            curSegment = orderedList.get_Item(start);
            float ang2 = (360 + 90 - curSegment.getEndAngle()) % 360;
            if (ang2 > 180 || ang2 < 0) {
                ang2 = 0;
            }
            if (ang2 >= ang1) {
                curSegment.updateShapes();
                start++;
            } else if (ang2 < ang1) {
                curSegment = orderedList.get_Item(stop);
                curSegment.updateShapes();
                stop--;
            }
        }
        // When the two ends meet, the one slice left in the middle is updated last.
        curSegment = orderedList.get_Item(stop);
        curSegment.updateShapes();
    }
    
    /**
     * Recomputes each slice's strokes; arrangeSegments calls this before any shape reordering.
     */
    protected final void refreshSegmentLayout() {
        for (ArcSegment s : segments) {
            s.refreshStrokes();
        }
    }
    
    /**
     * Recomputes each slice's fills; arrangeSegments calls this last, after the shapes are final.
     */
    protected final void refreshSegmentStyle() {
        for (ArcSegment segment : segments) {
            segment.refreshFills();
        }
    }
}
