/*
 * Holds the resolved line properties of a LineFormat, where -1 in a byte field, NaN in width or
 * miter limit, and a null dash pattern mean "not set". An instance is filled in two steps. First
 * copyValues takes the values of the inherited source, which resolveEffective picks from the
 * format's owner (table, shape, theme, cell or other). Then readFrom overwrites only the
 * properties the format sets itself. For SmartArt owners, copyFromFormat applies a third pass of
 * drawing-level overrides. The nested fill and sketch data follow the same copy-then-override flow
 * through their own objects, and isEqualTo compares every property, including those nested
 * objects.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;
import java.util.Arrays;

/**
 * Most fields are package-private so the factory methods and resolution code in this package can
 * write them directly.
 */
final class LineFormatEffective extends EffectData2<LineFormat, LineFormatEffective> implements ILineFormatEffectiveData {
    /**
     * NaN means the width is unset; every byte-coded style below uses -1 for the same purpose.
     */
    private double width;
    private byte dashStyle;
    /**
     * A null pattern means no custom dash pattern is set. The getter returns this array itself, so
     * changes a caller makes to it show up in this object.
     */
    float[] customDashPattern;
    byte capStyle;
    byte style;
    byte alignment;
    byte joinStyle;
    float miterLimit;
    byte beginArrowheadStyle;
    byte endArrowheadStyle;
    byte beginArrowheadWidth;
    byte endArrowheadWidth;
    byte beginArrowheadLength;
    byte endArrowheadLength;
    /**
     * Both nested objects are created once in initFields, so reset, copyValues and readFrom can
     * call into them without a null check.
     */
    LineFillFormatEffective fillFormat;
    SketchFormatEffective sketchFormat;

    /**
     * Built by createEmpty at class load: fill type 0 and join style 0. resolveEffective returns
     * this same instance to many callers, so it is shared and any change to it would affect every
     * later lookup.
     */
    static final LineFormatEffective defaultFormat = LineFormatEffective.createEmpty();
    /**
     * Built by createDefault: fill type 1 and join style 2, and otherwise the same values as
     * defaultFormat. It is shared in the same way as defaultFormat.
     */
    static final LineFormatEffective emptyFormat = LineFormatEffective.createDefault();

    /**
     * The factories pass a null cast to LineFormat to select this overload; every property starts
     * unset.
     */
    LineFormatEffective(LineFormat root) {
        super(root);
        initFields();
    }
    
    LineFormatEffective(ParentContainer root) {
        super(root);
        initFields();
    }
    
    /**
     * Marks every scalar property unset and creates fresh nested fill and sketch objects.
     */
    private void initFields() {
        this.width = Double.NaN;
        this.dashStyle = (byte) -1;
        this.customDashPattern = null;
        this.capStyle = (byte) -1;
        this.style = (byte) -1;
        this.alignment = (byte) -1;
        this.joinStyle = (byte) -1;
        this.miterLimit = Float.NaN;
        this.beginArrowheadStyle = (byte) -1;
        this.endArrowheadStyle = (byte) -1;
        this.beginArrowheadWidth = (byte) -1;
        this.endArrowheadWidth = (byte) -1;
        this.beginArrowheadLength = (byte) -1;
        this.endArrowheadLength = (byte) -1;
        this.fillFormat = new LineFillFormatEffective();
        this.sketchFormat = new SketchFormatEffective();
    }
    
    /**
     * Does the same as initFields but resets the existing nested objects instead of replacing
     * them, so references to them held elsewhere stay valid.
     */
    final void reset() {
        this.width = Double.NaN;
        this.dashStyle = (byte) -1;
        this.customDashPattern = null;
        this.capStyle = (byte) -1;
        this.style = (byte) -1;
        this.alignment = (byte) -1;
        this.joinStyle = (byte) -1;
        this.miterLimit = Float.NaN;
        this.beginArrowheadStyle = (byte) -1;
        this.endArrowheadStyle = (byte) -1;
        this.beginArrowheadWidth = (byte) -1;
        this.endArrowheadWidth = (byte) -1;
        this.beginArrowheadLength = (byte) -1;
        this.endArrowheadLength = (byte) -1;
        this.fillFormat.reset();
        this.sketchFormat.reset();
    }

    // getters
    @Override
    public final ILineFillFormatEffectiveData getFillFormat() {
        return fillFormat;
    }
    
    @Override
    public final ISketchFormatEffectiveData getSketchFormat() {
        return sketchFormat;
    }
    
    @Override
    public final double getWidth() {
        return width;
    }

    @Override
    public final byte getDashStyle() {
        return dashStyle;
    }

    @Override
    public final float[] getCustomDashPattern() {
        return customDashPattern;
    }

    @Override
    public final byte getCapStyle() {
        return capStyle;
    }

    @Override
    public final byte getStyle() {
        return style;
    }

    @Override
    public final byte getAlignment() {
        return alignment;
    }

    @Override
    public final byte getJoinStyle() {
        return joinStyle;
    }

    @Override
    public final float getMiterLimit() {
        return miterLimit;
    }

    @Override
    public final byte getBeginArrowheadStyle() {
        return beginArrowheadStyle;
    }

    @Override
    public final byte getEndArrowheadStyle() {
        return endArrowheadStyle;
    }

    @Override
    public final byte getBeginArrowheadWidth() {
        return beginArrowheadWidth;
    }

    @Override
    public final byte getEndArrowheadWidth() {
        return endArrowheadWidth;
    }

    @Override
    public final byte getBeginArrowheadLength() {
        return this.beginArrowheadLength;
    }

    @Override
    public final byte getEndArrowheadLength() {
        return this.endArrowheadLength;
    }

    @Override
    public final boolean equals(ILineFormatEffectiveData lf) {
        // Returns false both for null and when the argument cannot be cast to this class, so other
        // implementations of the interface are never equal to this one.
        LineFormatEffective lfe = TypeChecks.tryCast(lf, LineFormatEffective.class);
        if (lfe == null) {
            return false;
        }

        return isEqualTo(lfe);
    }

    /**
     * Fully specified values: width 0.75, cap style 2, miter limit 10, arrowhead widths and
     * lengths 1, and the other styles 0. It differs from createDefault only in fill type (0 here,
     * 1 there) and join style (0 here, 2 there).
     */
    static LineFormatEffective createEmpty() {
        LineFormatEffective copy = new LineFormatEffective((LineFormat) null);
        copy.fillFormat.fillType = 0;
        copy.fillFormat.getForeColor().setColor(ArgbColor.getDefault().toArgb());
        copy.fillFormat.getGradientStops().first.setColor(ArgbColor.getDefault().toArgb());
        copy.fillFormat.getGradientStops().last.setColor(ArgbColor.getTransparent().toArgb());

        copy.sketchFormat.sketchType = -1;
        copy.sketchFormat.sketchKind = SketchFormat.DEFAULT_KIND;

        copy.width = 0.75;
        copy.dashStyle = 0;
        copy.customDashPattern = null;
        copy.capStyle = 2;
        copy.style = 0;
        copy.alignment = 0;
        copy.joinStyle = 0;
        copy.miterLimit = 10;
        copy.beginArrowheadStyle = 0;
        copy.endArrowheadStyle = 0;
        copy.beginArrowheadWidth = 1;
        copy.endArrowheadWidth = 1;
        copy.beginArrowheadLength = 1;
        copy.endArrowheadLength = 1;
        return copy;
    }

    static LineFormatEffective createDefault() {
        LineFormatEffective copy = new LineFormatEffective((LineFormat) null);
        copy.fillFormat.fillType = 1;
        copy.fillFormat.getForeColor().setColor(ArgbColor.getDefault().toArgb());
        copy.fillFormat.getGradientStops().first.setColor(ArgbColor.getDefault().toArgb());
        copy.fillFormat.getGradientStops().last.setColor(ArgbColor.getTransparent().toArgb());

        copy.sketchFormat.sketchType = -1;
        copy.sketchFormat.sketchKind = SketchFormat.DEFAULT_KIND;

        copy.width = 0.75;
        copy.dashStyle = 0;
        copy.customDashPattern = null;
        copy.capStyle = 2;
        copy.style = 0;
        copy.alignment = 0;
        copy.joinStyle = 2;
        copy.miterLimit = 10;
        copy.beginArrowheadStyle = 0;
        copy.endArrowheadStyle = 0;
        copy.beginArrowheadWidth = 1;
        copy.endArrowheadWidth = 1;
        copy.beginArrowheadLength = 1;
        copy.endArrowheadLength = 1;
        return copy;
    }
    
    // Picks the inherited effective line format according to the owner of the given format.
    static LineFormatEffective resolveEffective(LineFormat root) {
        // The owner's type decides the inherited source; root must not be null, because it is
        // dereferenced right away.
        IPresentationComponent owner = root.getParent_IPresentationComponent();
        if (TypeChecks.isInstanceOf(owner, Table.class)) {
            return emptyFormat;
        }
        else if (TypeChecks.isInstanceOf(owner, Shape.class)) {
            Shape shape = (Shape) owner;
            // Only geometry shapes that carry a shape style take their line from the theme.
            if (TypeChecks.isInstanceOf(shape, GeometryShape.class) &&
                    ((GeometryShape) (shape)).getShapeStyle() != null) {
                IShapeStyle shapeStyle = ((GeometryShape) shape).getShapeStyle();
                ThemeEffectiveData theme = (ThemeEffectiveData) getThemeContext(root).createThemeEffective();
                if (theme != null) {
                    // The mask keeps the low 16 bits as a non-negative int, so a value of -1 in a
                    // 16-bit index becomes 65535. If the theme has no line style at that index,
                    // defaultFormat is used.
                    LineFormatEffective style = theme.getLineFormatAt(shapeStyle.getLineStyleIndex() & 0xffff);
                    return style != null ? style : defaultFormat;
                } else {
                    return defaultFormat;
                }
            } else {
                // Other shapes inherit the effective line of their layout placeholder, or
                // defaultFormat when there is none.
                Shape phShape = shape.findLayoutPlaceholder();
                return phShape != null ? phShape.updateLineFormat(phShape).getEffectiveData() : defaultFormat;
            }
        }
        else if (TypeChecks.isInstanceOf(owner, FormatScheme.class)) {
            return defaultFormat;
        }
        else if (TypeChecks.isInstanceOf(owner, Cell.class)) {
            Cell cell = (Cell) owner;
            LineFormatEffective effectiveBorder = null;
            // The border is found by reference identity. If root is none of the six cell borders,
            // effectiveBorder stays null and the table fallback below applies.
            if (root == cell.getCellFormat().getBorderLeft())
                effectiveBorder = cell.getBorderStyles().getEffective().getLeft();
            else if (root == cell.getCellFormat().getBorderTop())
                effectiveBorder = cell.getBorderStyles().getEffective().getTop();
            else if (root == cell.getCellFormat().getBorderRight())
                effectiveBorder = cell.getBorderStyles().getEffective().getRight();
            else if (root == cell.getCellFormat().getBorderBottom())
                effectiveBorder = cell.getBorderStyles().getEffective().getBottom();
            else if (root == cell.getCellFormat().getBorderDiagonalDown())
                effectiveBorder = cell.getBorderStyles().getEffective().getDiagonalDown();
            else if (root == cell.getCellFormat().getBorderDiagonalUp())
                effectiveBorder = cell.getBorderStyles().getEffective().getDiagonalUp();

            if (effectiveBorder != null) {
                return effectiveBorder;
            } else {
                // A table style that is set and is not the shared defaultTableStyle instance
                // (compared by reference) makes the border inherit the table's own effective line.
                if (((Table) cell.getTable()).getTableStyle() != null
                        && !ObjectHelper.referenceEquals(ShapePropertiesFactory.defaultTableStyle, ((Table) cell.getTable()).getTableStyle())) {
                    return ((LineFormat) cell.getTable().getLineFormat()).getEffectiveData();
                } else {
                    // Without such a style, diagonal borders fall back to defaultFormat and all
                    // other borders to emptyFormat.
                    if (root == cell.getCellFormat().getBorderDiagonalDown() || root == cell.getCellFormat().getBorderDiagonalUp())
                        return defaultFormat;
                    else
                        return emptyFormat;
                }
            }
        }
        else if (TypeChecks.isInstanceOf(owner, LineRun.class)) {
            // LineRun owners, and any owner type not matched above, resolve to defaultFormat.
            return defaultFormat;
        }

        return defaultFormat;
    }

    final void copyValues(EffectiveDataBase source) {
        // The cast throws when source is any other effective type.
        LineFormatEffective sourceLfe = (LineFormatEffective) source;

        this.width = sourceLfe.width;
        this.dashStyle = sourceLfe.dashStyle;
        // The dash pattern is copied into a new array rather than shared, so later edits to either
        // object's pattern stay independent; a null source pattern leaves null.
        this.customDashPattern = null;
        if (sourceLfe.customDashPattern != null) {
            this.customDashPattern = new float[sourceLfe.customDashPattern.length];
            ArrayHolder.wrap(sourceLfe.customDashPattern).copyTo(ArrayHolder.wrap(this.customDashPattern), 0);
        }
        this.capStyle = sourceLfe.capStyle;
        this.style = sourceLfe.style;
        this.alignment = sourceLfe.alignment;
        this.joinStyle = sourceLfe.joinStyle;
        this.miterLimit = sourceLfe.miterLimit;
        this.beginArrowheadStyle = sourceLfe.beginArrowheadStyle;
        this.endArrowheadStyle = sourceLfe.endArrowheadStyle;
        this.beginArrowheadWidth = sourceLfe.beginArrowheadWidth;
        this.endArrowheadWidth = sourceLfe.endArrowheadWidth;
        this.beginArrowheadLength = sourceLfe.beginArrowheadLength;
        this.endArrowheadLength = sourceLfe.endArrowheadLength;
        this.fillFormat.copyFrom(sourceLfe.fillFormat);
        this.sketchFormat.copyFrom(sourceLfe.sketchFormat);
    }

    @Override
    void copyFromFormat(EffectiveDataBase source, LineFormat root) {
        // The order matters: inherited values come first, then readFrom lets the format's own
        // settings win, and the SmartArt overrides are applied last so they win over both.
        copyValues(source);

        readFrom(root);
        IPresentationComponent owner = root.getParent_IPresentationComponent();
        if (TypeChecks.isInstanceOf(owner, SmartArtShape.class)) {
            BoundsRect boundsRect = (TypeChecks.tryCast(owner, SmartArtShape.class)).getDrawing().getBoundsRect();
            // A no-fill drawing forces fill type 0; each arrowhead override applies only when it
            // is not -1.
            if (boundsRect.isNoFill())
                this.fillFormat.fillType = 0;
            if (boundsRect.getBeginArrowheadOverride() != (byte) -1)
                this.beginArrowheadStyle = boundsRect.getBeginArrowheadOverride();
            if (boundsRect.getEndArrowheadOverride() != (byte) -1)
                this.endArrowheadStyle = boundsRect.getEndArrowheadOverride();
        }
    }

    // Overrides the values with those defined directly on the given format.
    final void readFrom(LineFormat root) {
        // NaN marks an unset width, and because NaN == NaN is false in Java, a plain == test could
        // not detect it.
        if (!ObjectHelper.valuesEqual(root.getWidth(), Double.NaN))
            this.width = root.getWidth();
        if (root.getDashStyle() != (byte) -1)
            this.dashStyle = root.getDashStyle();
        // A null pattern on root keeps the inherited pattern; a set pattern is copied into a fresh
        // array.
        if (root.getCustomDashPattern() != null) {
            this.customDashPattern = new float[root.getCustomDashPattern().length];
            ArrayHolder.wrap(root.getCustomDashPattern()).copyTo(ArrayHolder.wrap(this.customDashPattern), 0);
        }
        if (root.getCapStyle() != (byte) -1)
            this.capStyle = root.getCapStyle();
        if (root.getStyle() != (byte) -1)
            this.style = root.getStyle();
        if (!ObjectHelper.valuesEqual(root.getAlignment(), (byte) -1))
            this.alignment = root.getAlignment();
        if (!ObjectHelper.valuesEqual(root.getJoinStyle(), (byte) -1))
            this.joinStyle = root.getJoinStyle();
        if (!ObjectHelper.valuesEqual(root.getMiterLimit(), Float.NaN))
            this.miterLimit = root.getMiterLimit();
        if (root.getBeginArrowheadStyle() != (byte) -1)
            this.beginArrowheadStyle = root.getBeginArrowheadStyle();
        if (root.getEndArrowheadStyle() != (byte) -1)
            this.endArrowheadStyle = root.getEndArrowheadStyle();
        if (root.getBeginArrowheadWidth() != (byte) -1)
            this.beginArrowheadWidth = root.getBeginArrowheadWidth();
        if (root.getEndArrowheadWidth() != (byte) -1)
            this.endArrowheadWidth = root.getEndArrowheadWidth();
        if (root.getBeginArrowheadLength() != (byte) -1)
            this.beginArrowheadLength = root.getBeginArrowheadLength();
        if (root.getEndArrowheadLength() != (byte) -1)
            this.endArrowheadLength = root.getEndArrowheadLength();

        // The nested fill and sketch objects merge the root's settings through their own setFrom;
        // the casts require the concrete LineFill and Sketch format classes.
        this.fillFormat.setFrom((LineFillFormat) root.getFillFormat());
        this.sketchFormat.setFrom((SketchFormat) root.getSketchFormat());
    }

    /**
     * Tests the same three drawing conditions that copyFromFormat applies to a SmartArt owner. It
     * returns true when at least one of them would change the result, and false for any owner that
     * is not SmartArt.
     */
    static boolean hasSmartArtOverride(LineFormat lineFormat) {
        IPresentationComponent owner = lineFormat.getParent_IPresentationComponent();

        if (TypeChecks.isInstanceOf(owner, SmartArtShape.class)) {
            SmartArtShape smartArtShape = TypeChecks.tryCast(owner, SmartArtShape.class);
            if (smartArtShape.getDrawing().getBoundsRect().isNoFill())
                return true;
            if (smartArtShape.getDrawing().getBoundsRect().getBeginArrowheadOverride() != (byte) -1)
                return true;
            if (smartArtShape.getDrawing().getBoundsRect().getEndArrowheadOverride() != (byte) -1)
                return true;
        }
        return false;
    }

    @Override
    void applyToSlide(IBaseSlide doc, RenderContext2 rc) {
        this.fillFormat.applyToSlide(doc, rc);
    }

    @Override
    boolean isEqualTo(LineFormatEffective lfe) {
        if (lfe == null) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, lfe)) {
            return true;
        }

        return (this.fillFormat.equals(lfe.fillFormat) && this.sketchFormat.equals(lfe.sketchFormat)
                && this.width == lfe.width && this.dashStyle == lfe.dashStyle
                && Arrays.equals(this.customDashPattern, lfe.customDashPattern) && this.capStyle == lfe.capStyle
                && this.style == lfe.style && this.alignment == lfe.alignment && this.joinStyle == lfe.joinStyle
                && this.miterLimit == lfe.miterLimit
                && this.getBeginArrowheadStyle() == lfe.getBeginArrowheadStyle()
                && this.getBeginArrowheadLength() == lfe.getBeginArrowheadLength()
                && this.getBeginArrowheadWidth() == lfe.getBeginArrowheadWidth()
                && this.getEndArrowheadStyle() == lfe.getEndArrowheadStyle()
                && this.getEndArrowheadLength() == lfe.getEndArrowheadLength()
                && this.getEndArrowheadWidth() == lfe.getEndArrowheadWidth());

    }

    /**
     * With a null copyFrom the result keeps every property unset. Otherwise the values are copied,
     * with a fresh array for the dash pattern, but the new object stays bound to root.
     */
    static LineFormatEffective create(LineFormat root, LineFormatEffective copyFrom) {
        LineFormatEffective copy = new LineFormatEffective(root);
        if (copyFrom != null)
            copy.copyValues(copyFrom);
        return copy;
    }
}
