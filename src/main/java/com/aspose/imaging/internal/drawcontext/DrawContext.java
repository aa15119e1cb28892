/*
 * Builds a page tree of nested canvas groups, styled path figures and laid-out text items on top
 * of the inherited path builder. Paths become figures in flushPaths, and arcs in addArcSegment,
 * addStartMarker and addEndMarker. Text follows a fixed cycle: beginGroup, then beginLine and
 * addTextRun, then applyLayoutBounds, and finally flushLayout, which emits the items and leaves
 * the group. Pen, brush and font are held as document objects and converted on every read.
 */
package com.aspose.imaging.internal.drawcontext;

import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.Size;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.fileformats.opendocument.objects.OdTransformInfo;
import com.aspose.imaging.fileformats.opendocument.objects.brush.OdBrush;
import com.aspose.imaging.fileformats.opendocument.objects.font.OdFont;
import com.aspose.imaging.fileformats.opendocument.objects.pen.OdPen;
import com.aspose.imaging.internal.conversion.CharHelper;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.drawing.ArcHelper;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.drawing.PathBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.paths.ArcSegment;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.opendocument.OdPaintConverter;
import com.aspose.imaging.internal.pathstate.PathStateFactory;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class DrawContext extends PathBuilder
{

    /**
     * Copied from beginGroup's bbox and used when the brush is converted in getClipGeometry;
     * flushLayout empties it.
     */
    private final RectangleF bounds = new RectangleF();
    /**
     * wrapRoot returns this same instance, and flushLayout swaps in a fresh one, so a reference
     * held across a flush no longer affects later groups.
     */
    private OdTransformInfo startTransform = new OdTransformInfo();
    /**
     * Given to the laid-out text figure in flushLayout, reachable through getEndTransform and
     * replaced after each flush.
     */
    private OdTransformInfo endTransform = new OdTransformInfo();
    /**
     * Non-null only between beginGroup and flushLayout; beginLine, addTextRun and
     * applyLayoutBounds dereference it and throw NullPointerException outside that window.
     */
    private TextLayout2 textLayout;
    private OdPen pen;
    private OdBrush brush;
    private OdFont font;
    /**
     * Returned as is by getTextOptions; copyPaintFrom does not copy it.
     */
    private Color2 clip;

    public OdTransformInfo wrapRoot()
    {
        return startTransform;
    }

    public OdTransformInfo getEndTransform()
    {
        return endTransform;
    }

    public DrawContext()
    {
        super(new PathStateFactory());
        this.state = new DrawState(null);
    }

    private int mode;

    public final int getMode()
    {
        return mode;
    }

    public final void setMode(int value)
    {
        mode = value;
    }

    /**
     * Nests a new canvas group under root and makes it root, so later figures land inside it until
     * appendElement steps back out.
     */
    public void pushTextGroup()
    {
        CanvasElement nested = new CanvasElement();
        root.addChild(nested);
        root = nested;
    }

    /**
     * Attaches the transform to root's current container if it has one, else to root, then moves
     * root up to its parent; root stays put when the parent is not a CanvasElement or is the
     * inherited pending element.
     */
    public void appendElement(Matrix2 transform)
    {
        if (root.getCurrentContainer() == null)
            root.appendTransform(transform);
        else
            root.getCurrentContainer().appendTransform(transform);

        CanvasElement current = ValueConverter.tryCast(root.getParent(),CanvasElement.class);
        if (current != null && current != this.pending)
            root = current;
    }
    /**
     * While collecting, the arc joins the current figure, which is created if needed; otherwise a
     * new CurveSegment holding it is appended as its own shape. When start equals end, the arc is
     * built from the bounds alone, with no angles.
     */
    public final void addArcSegment(Rectangle bounds, PointF start, PointF end)
    {
        CurveSegment figure;

        if (this.collecting)
        {
            this.ensureCurrentFigure();
            figure = this.currentFigure;
        }
        else
            figure = new CurveSegment();

        if (PointF.op_Inequality(start, end))
        {
            float startAngle = 0;
            float sweepAngle = 0;
            // Single-element arrays act as out parameters for the computed angles.
            float[] output = new float[]{startAngle};
            float[] output2 = new float[]{sweepAngle};
            ArcHelper.computeArcAngles(RectangleF.to_RectangleF(bounds), start, end, this.getState().getSweepDirection(), output, output2);
            startAngle = output[0];
            sweepAngle = output2[0];
            figure.addPath(new ArcSegment(RectangleD.fromRect(GeometryConverter.toInternalRect(bounds)), startAngle, sweepAngle));
        }
        else
        {
            figure.addPath(new ArcSegment(RectangleD.fromRect(GeometryConverter.toInternalRect(bounds))));
        }

        if (!this.collecting)
            this.appendShape(figure);

    }


    /**
     * The ellipse box is twice the offset, anchored at (cp.x, cp.y - h); for example cp (0,0) and
     * point (10,10) give the box (0, -10, 20, 20). Offsets with the same sign on both axes choose
     * sweep direction 1, and all others choose 2. The current point then moves to point.
     */
    public void addEndMarker(PointF point)
    {
        PointF cp = this.getState().getCurrentPoint();

        float w = point.getX() - cp.getX();
        float h = point.getY() - cp.getY();

        Rectangle bounds = new Rectangle();


        bounds.setLocation(Point.round(new PointF(cp.getX(), cp.getY() - h)));
        bounds.setSize(Size.round(new SizeF(w * 2, h * 2)));

        float startAngle = 0;
        float sweepAngle = 0;
        int sweepDirection;

        if (cp.getX() > point.getX() && cp.getY() > point.getY() || cp.getX() < point.getX() && cp.getY() < point.getY())
            sweepDirection = 1;
        else
            sweepDirection = 2;
        float[] output = new float[]{startAngle};
        float[] output2 = new float[]{sweepAngle};
        ArcHelper.computeArcAngles(RectangleF.to_RectangleF(bounds), Point.to_PointF(Point.round(cp)), Point.to_PointF(Point.round(point)), sweepDirection, output, output2);
        startAngle = output[0];
        sweepAngle = output2[0];
        this.addArc(RectangleF.to_RectangleF(bounds), startAngle, sweepAngle);
        this.getState().setCurrentPoint(point);
    }

    /**
     * Mirrors addEndMarker with the box anchored at (cp.x - w, cp.y) and the sweep choice swapped:
     * cp (0,0) and point (10,10) give the box (-10, 0, 20, 20) and direction 2. Angles come from
     * the rounded box, but the arc uses the unrounded one.
     */
    public void addStartMarker(PointF point)
    {
        PointF cp = this.getState().getCurrentPoint();

        float w = point.getX() - cp.getX();
        float h = point.getY() - cp.getY();

        RectangleF bounds = new RectangleF();


        bounds.setLocation(new PointF(cp.getX() - w, cp.getY()));
        bounds.setSize(new SizeF(w * 2, h * 2));

        float startAngle = 0;
        float sweepAngle = 0;
        int sweepDirection;

        if (cp.getX() > point.getX() && cp.getY() > point.getY() || cp.getX() < point.getX() && cp.getY() < point.getY())
            sweepDirection = 2;
        else
            sweepDirection = 1;
        float[] output = new float[]{startAngle};
        float[] output2 = new float[]{sweepAngle};
        ArcHelper.computeArcAngles(RectangleF.to_RectangleF(Rectangle.round(bounds)), Point.to_PointF(Point.round(cp)), Point.to_PointF(Point.round(point)), sweepDirection, output, output2);
        startAngle = output[0];
        sweepAngle = output2[0];
        this.addArc(bounds, startAngle, sweepAngle);
        this.getState().setCurrentPoint(point);
    }



    /**
     * Must run before beginLine, addTextRun and flushLayout. It stores the outer transform, pushes
     * a nested group, copies bbox into bounds, and starts a layout whose wrap width comes from
     * layoutRect and whose vertical flags are textFlags.
     */
    public final void beginGroup(RectangleF bbox, RectangleF layoutRect, int textFlags, OdTransformInfo transform)
    {
        startTransform = transform;

        this.pushTextGroup();

        bbox.CloneTo(bounds);
        textLayout = new TextLayout2(layoutRect, textFlags);

    }



    public final void beginLine(PointF defaultPosition, float lineIndent, int alignment)
    {
        this.textLayout.beginLine(defaultPosition, lineIndent, alignment);

    }

    /**
     * Aligns the lines added since the last beginLine horizontally, then sets the current point to
     * the pen position after the last word.
     */
    public void applyLayoutBounds()
    {
        this.getState().setCurrentPoint(textLayout.getEndPosition());

    }

    /**
     * The items become one figure carrying the end transform, placed in the nested group;
     * appendElement then attaches the start transform and moves root back out. Both transforms and
     * the layout are reset, so a new beginGroup is needed before more text.
     */
    public void flushLayout()
    {
        RectangleF.getEmpty().CloneTo(bounds);

        PathElement defaultStyle = this.textLayout.buildLayout(this);

        Matrix2 current = new Matrix2();

        OdPaintConverter.applyTransform(this.endTransform, current);

        defaultStyle.setTransform(current);

        this.appendStyledFigure(defaultStyle);

        Matrix2 wrap = new Matrix2();
        OdPaintConverter.applyTransform(this.startTransform, wrap);

        this.appendElement(wrap);

        endTransform = new OdTransformInfo();
        startTransform = new OdTransformInfo();
        textLayout = null;

    }

    /**
     * fontSizePt is divided by 100 to scale each word's measured height.
     */
    public final void addTextRun(String value, FontMetrics2 font, int foreColor, int fontSizePt, float shiftX, boolean wrap)
    {
        this.textLayout.addText(value, font, foreColor, fontSizePt, shiftX, wrap);
    }

    /**
     * Pen and brush are adjusted by the state's current transform only when present; clearing
     * paths afterwards lets the next figure start empty.
     */
    @Override
    protected void flushPaths()
    {
        if (paths.getPen() != null)
            GeometryConverter.scaleRecursive(paths.getPen(), this.getState().getTransform());
        if (paths.getBrush() != null)
            GeometryConverter.applyTransform(paths.getBrush(), this.getState().getTransform());


        this.appendStyledFigure(paths);

        paths = null;
    }

    @Override
    public Pen2 getStrokeStyle()
    {
        return OdPaintConverter.convertPen(this.pen);
    }

    @Override
    public Pen2 getFillStyle()
    {
        return OdPaintConverter.convertPen(this.pen);
    }

    @Override
    public Brush2 getClipGeometry()
    {
        return OdPaintConverter.convertBrush(brush, this.bounds);
    }



    @Override
    public FontMetrics2 getFont()
    {
        return OdPaintConverter.convertFont(this.font);
    }

    @Override
    public Color2 getTextOptions()
    {
        return clip;
    }

    public final void setPen(OdPen value)
    {
        this.pen = value;
    }

    public final void setBrush(OdBrush value)
    {
        this.brush = value;
    }

    public final void setFont(OdFont value)
    {
        this.font =value;
    }

    public final void setClip(Color2 value)
    {
        this.clip = value;
    }





    private void appendStyledFigure(PathElement styledFigure)
    {
        // Root is the nested text group while one is open.
        this.root.addChild((PageNode) styledFigure);
    }

    /**
     * Shares the other context's pen, brush and font objects by reference.
     */
    public final void copyPaintFrom(DrawContext other)
    {
        pen = other.pen;
        brush = other.brush;
        font = other.font;
    }


    private static class TextLine
    {
        private final List<TextItem> items;

        public TextLine()
        {
            items = new List<>();
        }

        public List<TextItem> getItems()
        {
            return items;
        }

        /**
         * Shifts by half the spare width: width 200 with items totalling 120 moves each item 40
         * right.
         */
        public void centerItems(float width)
        {
            float measure = this.measureWidth();
            this.offsetItems((width - measure) / 2, 0);

        }

        public void alignRight(float width)
        {
            float measure = this.measureWidth();
            this.offsetItems(width - measure, 0);

        }

        /**
         * Negative offsets are clamped to zero, so items only move right or down, and a line wider
         * than its box stays in place.
         */
        public void offsetItems(float dx, float dy)
        {
            float v = dy < 0 ? 0 : dy;
            float v1 = dx < 0 ? 0:dx;
            Iterator<TextItem> iterator = items.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    TextItem item = iterator.next();
                    item.copyBoundsTo(GeometryConverter.toInternalPoint(new PointF(item.getBounds().getX() + v1, item.getBounds().getY() + v)));
                }
            }
            finally
            {
                // Iterators are disposed when they implement IDisposable, the same pattern every
                // loop here uses.
                if (ValueConverter.is(iterator, IDisposable.class))
                    ((IDisposable) iterator).dispose();
            }

        }
        private float measureWidth()
        {
            float result = 0;

            Iterator<TextItem> iterator = items.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    result += iterator.next().getPosition().getWidth();
                }
            }
            finally
            {
                if (ValueConverter.is(iterator, IDisposable.class))
                    ((IDisposable) iterator).dispose();
            }
            return result;
        }
    }

    /**
     * Places words greedily into lines while tracking a running pen position. getEndPosition
     * aligns each paragraph horizontally, and buildLayout aligns all lines vertically at once,
     * then hands them over and clears them.
     */
    private static class TextLayout2
    {
        /**
         * Lets layoutPendingLines align only the lines added since the last beginLine.
         */
        private int firstLineIndex;
        private final int verticalFlags;
        private final int maxWidth;
        private List<TextLine> lines = new List<>();
        private PointF position = new PointF();
        private RectangleF layoutBounds = new RectangleF();
        /**
         * Starts at the paragraph indent and resets to 0 on wrap.
         */
        private int currentWidth;
        private TextLine currentLine;
        private float indent = 0;
        private int alignmentFlags;

        public TextLayout2(RectangleF layoutBounds, int verticalFlags)
        {
            this.maxWidth = ValueConverter.toInt(layoutBounds.getWidth());
            layoutBounds.CloneTo(this.layoutBounds);
            this.verticalFlags = verticalFlags;
        }



        public void beginLine(PointF defaultPosition, float lineIndent, int flags)
        {
            defaultPosition.CloneTo(position);

            alignmentFlags = flags;
            currentWidth = ValueConverter.toInt(lineIndent);
            indent = lineIndent;

            currentLine = new TextLine();
            lines.addItem(currentLine);
            firstLineIndex = lines.size() - 1;


        }

        public final void addText(String text, FontMetrics2 font, int foreColor, int fontSizePt, float shiftX, boolean wrap)
        {

            // For example, fontSizePt 150 and a measured height of 20 give a stored height of 30.
            double fontSizescale = fontSizePt / 100.0;

            Color2 textColor = new Color2(foreColor);
            Color2 fillColor ;

            // When style bit 4 is set, the fill is the text colour; otherwise it is transparent.
            if ((font.getStyle() & 4) != 0)
                fillColor = textColor;
            else
                fillColor = Color2.Transparent;

            String[] words = splitWords(text);

            int k = 0;

            for (String line : words)
            {
                if (line == null)
                    continue;

                SizeF textSize = GeometryConverter.toSizeF(font.measureStringSize(line));

                textSize.setHeight(ValueConverter.toInt(MathUtils.roundValue(fontSizescale * textSize.getHeight())));

                // Only a line with nonzero currentWidth wraps: with maxWidth 100 and currentWidth
                // 80, a 30-wide word starts a new line, but a 150-wide word is kept when
                // currentWidth is 0.
                if (wrap && textSize.getWidth() + this.currentWidth > this.maxWidth && this.currentWidth != 0)
                {
                    currentLine = new TextLine();
                    lines.addItem(currentLine);
                    currentWidth = 0;
                }

                // The first word of a line advances Y by its own height and restarts X at the
                // box's left edge plus shiftX and any pending indent, so only the paragraph's
                // first line is indented.
                if (currentLine.getItems().size() == 0)
                {
                    position.setY(position.getY() + textSize.getHeight());
                    position.setX(layoutBounds.getX() + shiftX + indent);
                    indent = 0;
                }

                TextItem item = new TextItem(font, textColor, fillColor, GeometryConverter.toInternalPoint(position), line, GeometryConverter.toInternalSize(textSize), 0);
                currentLine.getItems().addItem(item);

                currentWidth += ValueConverter.toInt(textSize.getWidth());
                position.setX(position.getX() + (int)textSize.getWidth());
                k++;
            }
        }

        public PointF getEndPosition()
        {
            layoutPendingLines();

            return position;

        }

        /**
         * Returns an empty figure when there are no lines. Because the lines are cleared at the
         * end, a second call also yields an empty figure.
         */
        public PathElement buildLayout(DrawContext context)
        {
            PathElement figure = new PathElement();

            if (lines.size() == 0)
                return figure;

            alignLines();


            Iterator<TextLine> lineIterator = this.lines.iterator();
            try
            {
                while (lineIterator.hasNext())
                {
                    Iterator<TextItem> itemIterator = lineIterator.next().getItems().iterator();
                    try
                    {
                        while (itemIterator.hasNext())
                        {
                            figure.addChild((PageNode) itemIterator.next());
                        }
                    }
                    finally
                    {
                        if (ValueConverter.is(itemIterator, IDisposable.class))
                            ((IDisposable) itemIterator).dispose();
                    }
                }
            }
            finally
            {
                if (ValueConverter.is(lineIterator, IDisposable.class))
                    ((IDisposable) lineIterator).dispose();
            }

            lines.clear();

            return figure;
        }

        /**
         * Cuts after each separator and keeps the separator at the end of its word; the last
         * character is never tested. For example, "ab cd" gives "ab " and "cd".
         */
        private static String[] splitWords(String source)
        {
            List<String> parts = new List<>();

            int length = source.length() - 1;
            int start = 0;

            for (int x = 0; x < length; x++)
            {
                if (StringExtensions.contains("+-/_()|\\.,:*?!% ", StringExtensions.charToString(CharHelper.normalizeChar(source.charAt(x)))))
                {
                    parts.addItem(StringExtensions.substring(source, start, 1 + (x - start)));
                    start = x + 1;
                }
            }

            parts.addItem(StringExtensions.substring(source, start, 1 + (length - start)));
            return parts.toArray(new String[]{});
        }

        private void layoutPendingLines()
        {
            int lineCount = lines.size();

            for (int x = firstLineIndex; x < lineCount; x++)
                alignLine(lines.get_Item(x));
        }

        /**
         * Only the low 8 bits are tested, and the centre test must come first because its mask
         * includes the right-alignment bit.
         */
        private void alignLine(TextLine line)
        {
            // bits 2 and 4 together center the line, bit 2 alone aligns it right
            if (((byte) this.alignmentFlags & 0xff & 6) == 6)
            {
                line.centerItems(layoutBounds.getWidth());
                return;
            }

            if (((byte) this.alignmentFlags & 0xff & 2) == 2)
                line.alignRight(layoutBounds.getWidth());
        }

        /**
         * With neither bit set, lines keep their top-aligned positions.
         */
        private void alignLines()
        {
            // bits 8 and 16 together center the block, bit 8 alone aligns it to the bottom
            if (((byte) this.verticalFlags & 0xff & 0x18) == 24)
            {
                this.centerLines();
                return;
            }

            if (((byte) this.verticalFlags & 0xff & 8) == 8)
                bottomAlignLines();
        }
        /**
         * Used height is the pen Y minus the box top: height 100, top 10 and pen Y 50 give an
         * offset of 30, or 60 in bottomAlignLines. Text taller than the box gives a negative
         * offset, which is then clamped to zero.
         */
        private void centerLines()
        {
            float offsetY = (layoutBounds.getHeight() - (position.getY() - layoutBounds.getTop())) / 2;

            Iterator<TextLine> iterator = lines.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    iterator.next().offsetItems(0, offsetY);
                }
            }
            finally
            {
                if (ValueConverter.is(iterator, IDisposable.class))
                    ((IDisposable) iterator).dispose();
            }

        }

        private void bottomAlignLines()
        {
            float offset = layoutBounds.getHeight() - (position.getY() - layoutBounds.getTop());

            Iterator<TextLine> iterator = lines.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    iterator.next().offsetItems(0, offset);
                }
            }
            finally
            {
                if (ValueConverter.is(iterator, IDisposable.class))
                    ((IDisposable) iterator).dispose();
            }
        }

    }

}
