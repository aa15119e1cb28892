package com.aspose.slides;

/** 
 Layout data for a range of text portions.
*/
final class ConnectorLayout {
    public final ParagraphEntry owner;
    public final TextCursor firstPortion;
    public final TextCursor lastPortion;
    private final float scale;

    public final float getScale() {
        return scale;
    }

    private final float ratio;

    public final float getRatio() {
        return ratio;
    }

    private final ColorStop[] segments;

    public final ColorStop[] getSegments() {
        return segments;
    }

    private final boolean closed;

    public final boolean isClosed() {
        return closed;
    }

    private PointF2 startPoint = new PointF2();

    public final PointF2 getStartPoint() {
        return startPoint;
    }

    /** 
     Gets the start position reduced by the span.
    */
    public final float getStartX() {
        return startPoint.y - span;
    }

    public final float getBaseStartX() {
        return startPoint.y;
    }

    public final void setStartX(float value) {
        startPoint.y = value;
    }

    /** 
     Gets the start position increased by the offset.
    */
    public final float getEndX() {
        return startPoint.y + offset;
    }

    public final PointF2 endPoint = new PointF2();

    public final float getEndPointX() {
        return endPoint.x;
    }

    public final float getEndPointY() {
        return endPoint.y;
    }

    private float span = 0;

    public final float getStartY() {
        return startPoint.x;
    }

    public final void setStartY(float value) {
        startPoint.x = value;
    }

    public final float getSpan() {
        return span;
    }

    public final void setSpan(float value) {
        span = value;
    }

    private float offset = 0;

    public final float getOffset() {
        return offset;
    }

    public final void setOffset(float value) {
        offset = value;
    }

    public final float length;
    public RunFillHolder fillHolder = new RunFillHolder();
    /** 
     Gets the items.
    */
    public final com.aspose.slides.Collections.ObjectModel.ReadOnlyCollection<PortionRun> items;

    /** 
     Initializes a new instance of the ConnectorLayout class.
     @param owner The owner.
     @param firstPortion The first cursor.
     @param lastPortion The last cursor.
     @param offset The first coordinate of the end point.
     @param scale The scale.
     @param fillHolder The source of the height and descent.
     @param segments The segments.
     @param closed Whether the layout is closed.
    */
    public ConnectorLayout(ParagraphEntry owner, TextCursor firstPortion, TextCursor lastPortion,
                           float offset, float scale, RunFillHolder fillHolder, ColorStop[] segments, boolean closed) {
        this.owner = owner;
        this.firstPortion = firstPortion;
        this.lastPortion = lastPortion;
        PointF2.EMPTY.copyTo(startPoint);
        new PointF2(offset, fillHolder.height).copyTo(endPoint);
        this.scale = scale;
        this.span = fillHolder.height - fillHolder.descent;
        this.ratio = fillHolder.height == 0 ? 0 : this.span / fillHolder.height;
        this.offset = fillHolder.descent;
        this.segments = segments;
        this.closed = closed;
        this.length = this.span;
        fillHolder.cloneTo(this.fillHolder);

        if (firstPortion == lastPortion) {
            items = new com.aspose.slides.Collections.ObjectModel.ReadOnlyCollection<PortionRun>(
                    com.aspose.slides.ms.System.ArrayHolder.toList(
                            new PortionRun[] { firstPortion.getPortion() }));
        } else {
            TextCursor cursor = firstPortion;
            com.aspose.slides.Collections.Generic.List<PortionRun> temp = new com.aspose.slides.Collections.Generic.List<PortionRun>();
            while (cursor.isBefore(lastPortion)) {
                if (!temp.containsItem(cursor.getPortion())) {
                    temp.addItem(cursor.getPortion());
                }

                cursor = cursor.next();
            }

            if ("\u000B".equals(lastPortion.getPortion().text)) {
                temp.addItem(cursor.getPortion());
            }

            items = new com.aspose.slides.Collections.ObjectModel.ReadOnlyCollection<PortionRun>(temp);
        }
    }
}
