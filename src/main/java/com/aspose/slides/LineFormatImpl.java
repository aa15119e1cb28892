/*
 * Holds one line's stroke settings. Every attribute starts at an undefined marker, (byte) -1 for
 * the byte codes and NaN for width and miter limit, so unset values can be told apart from
 * explicit ones. Each setter, plus resetIfDefault, updateFrom and copyFromEffective, bumps a
 * private counter. getVersion adds that counter to the fill and sketch versions, so edits to
 * either nested format also change the result. A static all-undefined instance serves as the
 * reference that resetIfDefault restores. The owning presentation component is looked up lazily
 * from the immediate parent container.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.math.MathUtils;
import com.aspose.slides.internal.types.TypeCasts;
import com.aspose.slides.ms.System.Doubles;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.Floats;
import com.aspose.slides.ms.System.Nullable;
import com.aspose.slides.ms.System.Strings;

class LineFormatImpl implements ILineFormat, IDomContainer {
    /**
     * NaN means undefined. The setter clamps explicit values to the range 0 to 4096.
     */
    private double width;
    private byte dashStyle;
    /**
     * Stored by reference. A non-null value forces dashStyle to Custom through the setter.
     */
    private float[] customDashPattern;
    private byte capStyle;
    private byte style;
    private byte alignment;
    private byte joinStyle;
    private float miterLimit;
    private byte beginArrowheadStyle;
    private byte endArrowheadStyle;
    private byte beginArrowheadWidth;
    private byte endArrowheadWidth;
    private byte beginArrowheadLength;
    private byte endArrowheadLength;
    private LineFillFormat fillFormat;
    private SketchFormat sketchFormat;
    /**
     * Only ever set to false, by isFillDefined.
     */
    private Nullable<Boolean> fillDefinedCache = new Nullable<Boolean>();

    // IDom
    private ParentContainer parentImmediate;
    /**
     * Cached result of the parent search. Null until a search succeeds.
     */
    private IPresentationComponent parentComponent;

    /**
     * Counts only this object's own changes. Nested fill and sketch versions are added in
     * getVersion.
     */
    private long version;
    /**
     * Built by the private constructor, so it has no parent and every attribute is undefined.
     * resetIfDefault uses it as the reference.
     */
    static final LineFormatImpl defaultFormat = new LineFormatImpl();

    /**
     * The caller supplies the fill and sketch formats this line will own and compare.
     */
    LineFormatImpl(ParentContainer container, LineFillFormat lineFill, SketchFormat sketch) {
        initialize(container, lineFill, sketch);
    }

    /**
     * Used only for defaultFormat. Its fill and sketch formats are created with this object as
     * their owner.
     */
    private LineFormatImpl() {
        initialize(null, new LineFillFormat(this), new SketchFormat(this));
    }

    /**
     * Shared by both constructors, so every instance starts fully undefined with a null dash
     * pattern and version 0.
     */
    private void initialize(ParentContainer container, LineFillFormat lineFill, SketchFormat sketch) {
        parentImmediate = container;
        fillFormat = lineFill;
        sketchFormat = sketch;
        width = Double.NaN;
        dashStyle = (byte) -1; // NotDefined
        customDashPattern = null;
        capStyle = (byte) -1; // NotDefined
        style = (byte) -1;  // NotDefined
        alignment = (byte) -1; // NotDefined
        joinStyle = (byte) -1; // NotDefined
        miterLimit = Float.NaN;
        beginArrowheadStyle = (byte) -1; // NotDefined
        endArrowheadStyle = (byte) -1; // NotDefined
        beginArrowheadWidth = (byte) -1; // NotDefined
        endArrowheadWidth = (byte) -1; // NotDefined
        beginArrowheadLength = (byte) -1; // NotDefined
        endArrowheadLength = (byte) -1; // NotDefined
    }

    /**
     * True only when fill type, sketch type and every stroke attribute are undefined.
     * customDashPattern is not examined.
     */
    @Override
    public final boolean isFormatNotDefined() {
        return fillFormat.getFillType() == (byte) -1 && sketchFormat.getSketchType() == (byte) -1 && Doubles.isNaN(width)
                && alignment == (byte) -1 && style == (byte) -1 && joinStyle == (byte) -1 && capStyle == (byte) -1 && dashStyle == (byte) -1 && Floats.isNaN(miterLimit)
                && beginArrowheadStyle == (byte) -1 && beginArrowheadLength == (byte) -1 && beginArrowheadWidth == (byte) -1
                && endArrowheadStyle == (byte) -1 && endArrowheadLength == (byte) -1 && endArrowheadWidth == (byte) -1;
    }

    @Override
    public final ILineFillFormat getFillFormat() {
        return fillFormat;
    }

    @Override
    public final ISketchFormat getSketchFormat() {
        return sketchFormat;
    }

    @Override
    public final double getWidth() {
        return width;
    }

    @Override
    public final void setWidth(double value) {
        // Values are clamped to the range 0 to 4096, for example 5000 is stored as 4096 and -3 as
        // 0.
        width = MathUtils.clampDouble(value, 0, 4096);
        incrementVersion();
    }

    @Override
    public final byte getDashStyle() {
        return dashStyle;
    }

    @Override
    public final void setDashStyle(byte value) {
        dashStyle = value;
        incrementVersion();
    }

    @Override
    public final float[] getCustomDashPattern() {
        return customDashPattern;
    }

    /**
     * Passing null clears the pattern but leaves dashStyle as it was.
     */
    @Override
    public final void setCustomDashPattern(float[] value) {
        customDashPattern = value;
        if (value != null)
            dashStyle = LineDashStyle.Custom;
        incrementVersion();
    }

    @Override
    public final byte getCapStyle() {
        return capStyle;
    }

    @Override
    public final void setCapStyle(byte value) {
        capStyle = value;
        incrementVersion();
    }

    @Override
    public final byte getStyle() {
        return style;
    }

    @Override
    public final void setStyle(byte value) {
        style = value;
        incrementVersion();
    }

    @Override
    public final byte getAlignment() {
        return alignment;
    }

    @Override
    public final void setAlignment(byte value) {
        alignment = value;
        incrementVersion();
    }

    @Override
    public final byte getJoinStyle() {
        return joinStyle;
    }

    @Override
    public final void setJoinStyle(byte value) {
        joinStyle = value;
        incrementVersion();
    }

    @Override
    public final float getMiterLimit() {
        return miterLimit;
    }

    @Override
    public final void setMiterLimit(float value) {
        miterLimit = value;
        incrementVersion();
    }

    @Override
    public final byte getBeginArrowheadStyle() {
        return beginArrowheadStyle;
    }

    @Override
    public final void setBeginArrowheadStyle(byte value) {
        beginArrowheadStyle = value;
        incrementVersion();
    }

    @Override
    public final byte getEndArrowheadStyle() {
        return endArrowheadStyle;
    }

    @Override
    public final void setEndArrowheadStyle(byte value) {
        endArrowheadStyle = value;
        incrementVersion();
    }

    @Override
    public final byte getBeginArrowheadWidth() {
        return beginArrowheadWidth;
    }

    @Override
    public final void setBeginArrowheadWidth(byte value) {
        beginArrowheadWidth = value;
        incrementVersion();
    }

    @Override
    public final byte getEndArrowheadWidth() {
        return endArrowheadWidth;
    }

    @Override
    public final void setEndArrowheadWidth(byte value) {
        endArrowheadWidth = value;
        incrementVersion();
    }

    @Override
    public final byte getBeginArrowheadLength() {
        return beginArrowheadLength;
    }

    @Override
    public final void setBeginArrowheadLength(byte value) {
        beginArrowheadLength = value;
        incrementVersion();
    }

    @Override
    public final byte getEndArrowheadLength() {
        return endArrowheadLength;
    }

    @Override
    public final void setEndArrowheadLength(byte value) {
        endArrowheadLength = value;
        incrementVersion();
    }

    /**
     * Compares fill, sketch and every scalar attribute, using MathUtils helpers for the width and
     * miter-limit floating values. customDashPattern takes no part in the comparison.
     */
    @Override
    public final boolean equals(ILineFormat lineFormat) {
        if (lineFormat == null)
            return false;

        return fillFormat.equals(lineFormat.getFillFormat()) &&
                sketchFormat.equals(lineFormat.getSketchFormat()) &&
                MathUtils.doublesEqual(width, lineFormat.getWidth()) &&
                alignment == lineFormat.getAlignment() &&
                style == lineFormat.getStyle() &&
                joinStyle == lineFormat.getJoinStyle() &&
                capStyle == lineFormat.getCapStyle() &&
                MathUtils.floatsEqual(miterLimit, lineFormat.getMiterLimit()) &&
                beginArrowheadStyle == lineFormat.getBeginArrowheadStyle() &&
                beginArrowheadLength == lineFormat.getBeginArrowheadLength() &&
                beginArrowheadWidth == lineFormat.getBeginArrowheadWidth() &&
                endArrowheadStyle == lineFormat.getEndArrowheadStyle() &&
                endArrowheadLength == lineFormat.getEndArrowheadLength() &&
                endArrowheadWidth == lineFormat.getEndArrowheadWidth() &&
                dashStyle == lineFormat.getDashStyle();
    }

    /**
     * Always throws. Effective values are not computed on this class.
     */
    @Override
    public final ILineFormatEffectiveData getEffective() {
        throw new InvalidOperationException("Impl classes don't need GetEffective() method.");
    }

    /**
     * Returns true when the fill format reports itself defined. Otherwise the cache is set to
     * false and returned.
     */
    boolean isFillDefined() {
        if (fillFormat.isDefined())
            return true;
        if (!fillDefinedCache.hasValue())
            fillDefinedCache = new Nullable<Boolean>(false);
        return fillDefinedCache.getValue();
    }

    /**
     * Returns without changes or a version bump when every attribute is undefined and fill and
     * sketch already equal the default's. Otherwise it clears all attributes, including the dash
     * pattern, copies the default fill and sketch, and bumps the version once.
     */
    final void resetIfDefault() {
        if (fillFormat.equals(defaultFormat.getFillFormat()) && sketchFormat.equals(defaultFormat.getSketchFormat())
                && MathUtils.doublesEqual(width, Double.NaN) && alignment == (byte) -1 && style == (byte) -1
                && joinStyle == (byte) -1 && capStyle == (byte) -1 && MathUtils.floatsEqual(miterLimit, Float.NaN)
                && beginArrowheadStyle == (byte) -1 && beginArrowheadLength == (byte) -1 && beginArrowheadWidth == (byte) -1
                && endArrowheadStyle == (byte) -1 && endArrowheadLength == (byte) -1 && endArrowheadWidth == (byte) -1
                && dashStyle == (byte) -1)
            return;

        dashStyle = (byte) -1;
        width = Double.NaN;
        capStyle = (byte) -1;
        style = (byte) -1;
        alignment = (byte) -1;
        joinStyle = (byte) -1;
        miterLimit = Float.NaN;
        beginArrowheadStyle = (byte) -1;
        endArrowheadStyle = (byte) -1;
        beginArrowheadWidth = (byte) -1;
        endArrowheadWidth = (byte) -1;
        beginArrowheadLength = (byte) -1;
        endArrowheadLength = (byte) -1;
        customDashPattern = null;
        fillFormat.copyFrom(defaultFormat.getFillFormat());
        sketchFormat.copyFrom(defaultFormat.getSketchFormat());

        incrementVersion();
    }

    /**
     * Copies and bumps the version only when equals reports a difference. A line that differs only
     * in its dash pattern is therefore left unchanged.
     */
    final void updateFrom(ILineFormat lineFormat) {
        if (!this.equals(lineFormat)) {
            copyFrom(lineFormat);
            incrementVersion();
        }
    }

    /**
     * Does not bump this object's own counter; updateFrom does that after calling it. The dash
     * pattern array is shared with the source, not duplicated.
     */
    final void copyFrom(ILineFormat lineFormat) {
        dashStyle = lineFormat.getDashStyle();
        width = lineFormat.getWidth();
        capStyle = lineFormat.getCapStyle();
        style = lineFormat.getStyle();
        alignment = lineFormat.getAlignment();
        joinStyle = lineFormat.getJoinStyle();
        miterLimit = lineFormat.getMiterLimit();
        beginArrowheadStyle = lineFormat.getBeginArrowheadStyle();
        endArrowheadStyle = lineFormat.getEndArrowheadStyle();
        beginArrowheadWidth = lineFormat.getBeginArrowheadWidth();
        endArrowheadWidth = lineFormat.getEndArrowheadWidth();
        beginArrowheadLength = lineFormat.getBeginArrowheadLength();
        endArrowheadLength = lineFormat.getEndArrowheadLength();
        customDashPattern = lineFormat.getCustomDashPattern();
        fillFormat.copyFrom(lineFormat.getFillFormat());
        sketchFormat.copyFrom(lineFormat.getSketchFormat());
    }

    /**
     * Fill and sketch are copied only when the source defines their type. Otherwise the current
     * nested formats are kept. The version is bumped once at the end.
     */
    final void copyFromEffective(ILineFormatEffectiveData lineFormatEffectiveData) {
        dashStyle = lineFormatEffectiveData.getDashStyle();
        width = lineFormatEffectiveData.getWidth();
        capStyle = lineFormatEffectiveData.getCapStyle();
        style = lineFormatEffectiveData.getStyle();
        alignment = lineFormatEffectiveData.getAlignment();
        joinStyle = lineFormatEffectiveData.getJoinStyle();
        miterLimit = lineFormatEffectiveData.getMiterLimit();
        beginArrowheadStyle = lineFormatEffectiveData.getBeginArrowheadStyle();
        endArrowheadStyle = lineFormatEffectiveData.getEndArrowheadStyle();
        beginArrowheadWidth = lineFormatEffectiveData.getBeginArrowheadWidth();
        endArrowheadWidth = lineFormatEffectiveData.getEndArrowheadWidth();
        beginArrowheadLength = lineFormatEffectiveData.getBeginArrowheadLength();
        endArrowheadLength = lineFormatEffectiveData.getEndArrowheadLength();
        customDashPattern = lineFormatEffectiveData.getCustomDashPattern();
        if (lineFormatEffectiveData.getFillFormat().getFillType() != (byte) -1) {
            fillFormat.copyFromEffective(lineFormatEffectiveData.getFillFormat());
        }
        if (lineFormatEffectiveData.getSketchFormat().getSketchType() != (byte) -1) {
            sketchFormat.copyFromEffective(lineFormatEffectiveData.getSketchFormat());
        }
        incrementVersion();
    }

    /**
     * Each term is masked to 32 bits and the sums wrap modulo 2^32, for example own 0xFFFFFFFF
     * plus fill 1 plus sketch 0 yields 0.
     */
    @Override
    public final long getVersion() {
        return ((version & 0xFFFFFFFFL) + (fillFormat.getVersion() & 0xFFFFFFFFL) & 0xFFFFFFFFL) + (sketchFormat.getVersion() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
    }

    /**
     * The long keeps counting, but only its low 32 bits reach getVersion.
     */
    private void incrementVersion() {
        version++;
    }

    // IDom
    @Override
    public final ParentContainer getParent_Immediate() {
        return parentImmediate;
    }

    /**
     * Searches upward from the immediate parent on first use, with a one-element array as the out
     * parameter. A null result is not cached, so later calls search again.
     */
    @Override
    public final IPresentationComponent getParent_IPresentationComponent() {
        if (parentComponent == null) {
            IPresentationComponent[] tmp = new IPresentationComponent[]{parentComponent};
            ComponentResolver.findParentOfType(IPresentationComponent.class, parentImmediate, tmp);
            parentComponent = tmp[0];
        }
        return parentComponent;
    }

    @Override
    public boolean equals(Object obj) {
        // Anything that is not an ILineFormat compares unequal. Otherwise the typed equals
        // decides.
        ILineFormat other = TypeCasts.castOrNull(obj, ILineFormat.class);
        if (other == null)
            return false;
        return equals(other);
    }

    /**
     * Returns the identity hash from Object rather than one derived from the fields that equals
     * compares.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Shows the line style's enum name and the width, which prints as NaN while undefined.
     */
    @Override
    public String toString() {
        return Strings.concat("LineFormat: ", Enums.getName(LineStyle.class, style), ", width ", Doubles.toString(width));
    }
}
