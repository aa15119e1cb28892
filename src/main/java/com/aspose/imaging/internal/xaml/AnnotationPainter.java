/*
 * Draws form widgets (text fields, check boxes, combo boxes, radio buttons and text labels) as
 * trees of CanvasElement children. Each build method starts a fresh canvas and adds children in
 * painting order: a filled background, then the text or glyph, then a dark gray shadow outline.
 * Text fields, combo boxes and labels end with a frame. The context's options decide whether
 * backgrounds, shadows and the outer radio circle are drawn; text, check marks, arrows and frames
 * are always added.
 */
package com.aspose.imaging.internal.xaml;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.paths.BezierSegment2;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.CircleElement;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.MultiLineTextElement;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.TextElement;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.paths.TextPortion;
import com.aspose.imaging.internal.paths.TextSegment;

public class AnnotationPainter {

    /**
     * These are Color2 values. Border fills field, box and outer-circle backgrounds; highlight
     * fills label backgrounds; shadow strokes shadow outlines and circles; fill colors text,
     * arrows, check marks and the radio dot.
     */
    private static final Color2 borderBrush = Color2.White;
    private static final Color2 highlightBrush = Color2.WhiteSmoke;
    private static final Color2 shadowBrush = Color2.DarkGray;
    private static final Color2 fillBrush = Color2.Black;

    private DrawingContext context;

    public AnnotationPainter(DrawingContext context) {
        this.context = context;
    }

    /**
     * Closed rectangle over bounds with no pen or brush; callers set what they need.
     */
    private static PathElement createFigure(RectangleD bounds) {
        PathElement element = new PathElement();
        CurveSegment curve = new CurveSegment();
        curve.addRect(bounds);
        curve.setClosed(true);
        element.setCurve(curve);
        return element;
    }

    /**
     * Stroked, unfilled rectangle, skipped entirely when options are disabled.
     */
    private void drawShadow(CanvasElement canvas, RectangleD bounds) {
        if (context.getOptions().isEnabled() == false)
            return;

        PathElement element = createFigure(bounds.copy());
        element.setPen(new Pen2(shadowBrush));
        canvas.addChild(element);
    }

    /**
     * Filled, unstroked rectangle, also skipped when disabled. Callers add it first so later
     * children paint over it.
     */
    private void drawOutline(CanvasElement canvas, RectangleD bounds, Color2 color) {
        if (context.getOptions().isEnabled() == false)
            return;

        PathElement element = createFigure(bounds.copy());
        element.setBrush(new SolidBrush2(color));
        canvas.addChild(element);
    }

    /**
     * Filled triangle in a 4-by-4 box with apex at (2,4). Translating by location minus 2 centers
     * the box, so location (50,10) spans x 48 to 52 and y 8 to 12.
     */
    private static void drawArrowHead(CanvasElement canvas, PathPoint location) {
        PathElement element = new PathElement(new Pen2(fillBrush));
        element.setBrush(new SolidBrush2(AnnotationPainter.fillBrush));

        CurveSegment curve = new CurveSegment();
        curve.addPoints(new PathPoint[]{ new PathPoint(0, 0), new PathPoint(4, 0), new PathPoint(2, 4) });
        curve.setClosed(true);
        element.setCurve(curve);
        element.setTransform(new Matrix2(1, 0, 0, 1, location.getX() - 2, location.getY() - 2));
        canvas.addChild(element);
    }

    /**
     * Open, unfilled polyline with location as its local origin rather than its center; the mark
     * stays within x 3 to 9 and y 1 to 8 of that origin.
     */
    private static void drawCheckmark(CanvasElement canvas, PathPoint location) {
        PathElement element = new PathElement(new Pen2(fillBrush));
        CurveSegment curve = new CurveSegment();
        curve.addPoints(new PathPoint[]{ new PathPoint(3, 5), new PathPoint(4, 8), new PathPoint(9, 1) });
        element.setCurve(curve);
        element.setTransform(new Matrix2(1, 0, 0, 1, location.getX(), location.getY()));
        canvas.addChild(element);
    }

    /**
     * Inflates bounds in place, changing the caller's rectangle. Every caller runs this last,
     * after the shadow has used the smaller size. The frame figure gets neither pen nor brush
     * here.
     */
    private static void drawFrame(CanvasElement canvas, RectangleD bounds) {
        bounds.inflate(1, 1);
        canvas.addChild(createFigure(bounds.copy()));
    }

    /**
     * Four cubic Bezier quarters around the local origin, from (0,r) through (r,0), (0,-r) and
     * (-r,0) back to (0,r), translated to (x,y). For r = 3.5, control points sit about 1.93 from
     * each end.
     */
    private static void drawCircle(float x, float y, float r, CanvasElement canvas, Brush2 brush) {
        PathElement figure = new PathElement(new Pen2(shadowBrush, 0.7f));
        figure.setTransform(new Matrix2(1, 0, 0, 1, x, y));

        CurveSegment path = new CurveSegment();
        path.setClosed(true);
        figure.setCurve(path);

        // Bezier control-point factor for a quarter circle.
        float w = 0.55228f;
        path.addPath(new BezierSegment2(
                new PathPoint(0, r),
                new PathPoint(r * w, r),
                new PathPoint(r, r * w),
                new PathPoint(r, 0)));
        path.addPath(new BezierSegment2(
                new PathPoint(r, 0),
                new PathPoint(r, 0 - r * w),
                new PathPoint(0 + r * w, -r),
                new PathPoint(0, -r)));
        path.addPath(new BezierSegment2(
                new PathPoint(0, -r),
                new PathPoint(0 - r * w, -r),
                new PathPoint(-r, 0 - r * w),
                new PathPoint(-r, 0)));
        path.addPath(new BezierSegment2(
                new PathPoint(-r, 0),
                new PathPoint(-r, 0 + r * w),
                new PathPoint(0 - r * w, r),
                new PathPoint(0, r)));

        figure.setBrush(brush);
        canvas.addChild(figure);
    }

    /**
     * Inflates a copy of the portion bounds vertically by 2, then lays the text out inside it.
     */
    public CanvasElement buildTextField(TextPortion portion) {
        CanvasElement canvas = new CanvasElement();

        RectangleD bounds = portion.getBounds().copy();
        bounds.inflate(0, 2);

        drawOutline(canvas, bounds.copy(), borderBrush);
        if (StringUtils2.isNullOrEmpty(portion.getDisplayText()) == false) {
            if (portion.isWrapped()) {
                // Splits on carriage return, line feed and paragraph separator; each piece becomes
                // its own TextItem.
                String[] lines = StringUtils2.split(portion.getDisplayText(), '\r', '\n', '\u2029');
                float size = portion.getFont().getAscent() + portion.getFont().getDescent();
                float lineHeight = portion.getFontSize() > 0.0f ? portion.getFontSize() : size + 1;
                int k = 0;
                for (String line : lines) {
                    TextItem item = new TextItem(portion.getFont(), fillBrush, fillBrush,
                            new PathPoint(0, 0), line, bounds.getSize(), 0);
                    // The pre-increment puts the first baseline one full pitch below the top,
                    // raised by the descent. With top 100, pitch 12 and descent 3, lines sit at
                    // 109, 121 and 133, each inset 1 from the left.
                    item.setBackground(new Matrix2(1, 0, 0, 1,
                            bounds.getLocation().getX() + 1,
                            bounds.getLocation().getY() + lineHeight * ++k - portion.getFont().getDescent()));
                    canvas.addChild(item);
                }
            } else {
                float size = portion.getFont().getAscent() + portion.getFont().getDescent();
                TextItem item = new TextItem(portion.getFont(), fillBrush, fillBrush,
                        new PathPoint(0, 0), portion.getDisplayText(), bounds.getSize(), 0);
                // Single-line offset is half the origin height plus half of ascent plus descent.
                // With height 16 and a 10-unit font, the text lands 13 below the top.
                item.setBackground(new Matrix2(1, 0, 0, 1,
                        bounds.getLocation().getX() + 1,
                        bounds.getLocation().getY() + portion.getOrigin().getHeight() / 2.0f + size / 2));
                canvas.addChild(item);
            }
        }

        drawShadow(canvas, bounds);
        drawFrame(canvas, bounds);
        return canvas;
    }

    /**
     * The box is a fixed 10-by-10 square at the circle position. The check mark appears only when
     * the circle is filled, placed at the top-left of the circle's own bounds.
     */
    public CanvasElement buildCheckBox(CircleElement circle) {
        CanvasElement canvas = new CanvasElement();
        RectangleD bounds = new RectangleD(circle.getPosition(), new SizeF2(10, 10));
        drawOutline(canvas, bounds, borderBrush);
        drawShadow(canvas, bounds);
        if (circle.isFilled()) {
            bounds = circle.getBounds();
            drawCheckmark(canvas, new PathPoint(bounds.getX(), bounds.getY()));
        }
        return canvas;
    }

    /**
     * getAlignment is used as the index of the line shown. A negative or too-large value leaves no
     * text, but the background, shadow, arrow and frame are still added.
     */
    public CanvasElement buildComboBox(MultiLineTextElement comboBox) {
        CanvasElement canvas = new CanvasElement();
        RectangleD bounds = comboBox.getBounds().copy();
        bounds.inflate(0, 2);

        drawOutline(canvas, bounds.copy(), borderBrush);
        if (comboBox.getAlignment() >= 0 &&
                comboBox.getAlignment() < comboBox.getLines().size()) {
            TextItem item = new TextItem(comboBox.getFont(), fillBrush, fillBrush,
                    new PathPoint(0, 0), (String) comboBox.getLines().get_Item(comboBox.getAlignment()), bounds.getSize(), 0);
            item.setBackground(new Matrix2(1, 0, 0, 1,
                    bounds.getLocation().getX() + 1,
                    bounds.getLocation().getY() + comboBox.getMargin().getHeight() / 2.0f +
                            (comboBox.getFont().getAscent() + comboBox.getFont().getDescent()) / 2));
            canvas.addChild(item);
        }
        drawShadow(canvas, bounds);
        // The arrow centers 8 in from the right edge at mid-height, so it spans 10 to 6 units from
        // the right.
        drawArrowHead(canvas, new PathPoint(bounds.getRight() - 8, bounds.getY() + bounds.getHeight() / 2));
        drawFrame(canvas, bounds);
        return canvas;
    }

    /**
     * Both circles center 5 right of and below the position, matching the check box square. The
     * radius 3.5 ring needs options enabled, and the radius 1.5 dot needs the segment selected.
     */
    public CanvasElement buildRadioButton(TextSegment segment) {
        CanvasElement canvas = new CanvasElement();

        if (context.getOptions().isEnabled()) {
            drawCircle(segment.getPosition().getX() + 5, segment.getPosition().getY() + 5, 3.5f,
                    canvas, new SolidBrush2(borderBrush));
        }
        if (segment.isSelected()) {
            drawCircle(segment.getPosition().getX() + 5, segment.getPosition().getY() + 5, 1.5f,
                    canvas, new SolidBrush2(fillBrush));
        }
        return canvas;
    }

    /**
     * Label bounds are not inflated. Text centers on the label size: x is half the label width
     * minus half the measured width, and y is half the label height plus half the measured height.
     * A 100-by-20 label with 40-by-10 text gives (30, 15).
     */
    public CanvasElement buildTextLabel(TextElement label) {
        CanvasElement canvas = new CanvasElement();

        RectangleD bounds = label.getBounds().copy();
        drawOutline(canvas, bounds, highlightBrush);
        if (StringUtils2.isNullOrEmpty(label.getContent()) == false) {
            TextItem item = new TextItem(label.getFont(), fillBrush, fillBrush,
                    new PathPoint(0, 0), label.getContent(), bounds.getSize(), 0);
            SizeF2 size = label.getFont().measureString(label.getContent());
            PathPoint origin = new PathPoint(size.getWidth() / 2, size.getHeight() / 2);
            PathPoint page = new PathPoint(label.getSize().getWidth() / 2, label.getSize().getHeight() / 2);
            item.setBackground(new Matrix2(1, 0, 0, 1, page.getX() - origin.getX(), page.getY() + origin.getY()));
            canvas.addChild(item);
        }
        drawShadow(canvas, bounds);
        drawFrame(canvas, bounds);
        return canvas;
    }
}
