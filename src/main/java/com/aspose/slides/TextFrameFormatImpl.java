/*
 * Holds the formatting of one text frame: margins, wrapping, anchoring, columns, rotation and a
 * set of byte-coded options, plus sub-objects for text style, 3-D format, transform settings, tab
 * stops and bullet levels. A static DEFAULT_FORMAT instance holds sentinel values: 0xff bytes, NaN
 * numbers, zero columns and a false flag. Every new instance is seeded from it, and mergeFrom uses
 * it to tell which source values are unset. Each setter of a field held here calls markModified,
 * and getVersion folds that counter with four sub-object versions into one 32-bit value, so
 * callers can detect changes by comparing versions. assignFrom and mergeFrom read either another
 * instance of this class or a TextFrameFormat, whose getters carry other names for the same slots.
 * A cached vertical-or-multi-column flag is cleared whenever its inputs may have changed.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.InvalidOperationException;

/**
 * Implements both the chart text block and the text frame format interfaces, so one object can
 * stand for either, and IDomContainer for parent lookup.
 */
final class TextFrameFormatImpl implements IChartTextBlockFormat, ITextFrameFormat, IDomContainer
{

    /**
     * Margins in the vector's four slots, as the getters read them: x left, y top, z right, w
     * bottom. After construction the vector object is never replaced; setters and copy methods
     * write values into it.
     */
    private Vector4d margins = new Vector4d();
    /**
     * Byte-coded options; the default instance holds 0xff, which is -1 as a signed byte, to mean
     * unset.
     */
    private byte wrapText;
    private byte anchoringType;
    private byte centerText;
    private byte textVerticalType;
    private byte autofitType;
    /**
     * Zero in the default instance; any value above one makes isComplexLayout true.
     */
    private int columnCount;
    private double columnSpacing;
    private byte textAlignment;
    private float rotationAngle;
    private byte baselineAlignment;
    private float textOffset;
    private float textScale;
    private byte verticalOverflow;
    private byte horizontalOverflow;
    private byte tabStopStyle;
    private byte textDirection;
    /**
     * False in the default instance, so mergeFrom copies it only when the source holds true.
     */
    private boolean autoFitFlag;
    private byte textWarpType;
    
    /**
     * Cache for isComplexLayout, where an empty Nullable2 means not yet computed. Instances from
     * the public constructor start empty, while the default instance starts at false.
     */
    private com.aspose.slides.ms.System.Nullable2<Boolean> cachedLayoutFlags = new com.aspose.slides.ms.System.Nullable2<Boolean>();
    private ThreeDFormat threeDFormat;
    
    /**
     * equals compares its indexes by value and its stops array by reference.
     */
    private final TextFrameTabStops tabStops;
    /**
     * mergeFrom and isSameLayout work on its linked data, and its version counts in getVersion.
     */
    private final TextFrameVersion bulletLevels;
    private final TextStyle textStyle;
    private final AdjustmentHolder transformSettings;
    
    /**
     * Starting point for the ancestor search in getParent_IPresentationComponent; null for
     * DEFAULT_FORMAT.
     */
    private ParentContainer immediateParent;
    /**
     * Filled lazily by getParent_IPresentationComponent; null until a search finds an ancestor.
     */
    private IPresentationComponent parentPresentationComponent;
    
    /**
     * Incremented by markModified; only its low 32 bits count in getVersion.
     */
    private long version;

    /**
     * Takes the sub-objects from the caller and fills every plain field from DEFAULT_FORMAT, so a
     * new frame starts with all options unset. The static block has built DEFAULT_FORMAT before
     * any caller outside the class can reach this constructor.
     */
    TextFrameFormatImpl(ParentContainer parent, TextStyle textStyle, ThreeDFormat threeDFormat,
                        AdjustmentHolder transformSettings, TextFrameTabStops tabStops,
                        TextFrameVersion bulletLevels)
    {
        this.immediateParent = parent;
        this.textStyle = textStyle;
        this.transformSettings = transformSettings;
        this.tabStops = tabStops;
        this.bulletLevels = bulletLevels;

        // Writes the default values into this instance's own vector rather than taking the
        // default's object, so later margin changes here leave DEFAULT_FORMAT untouched.
        DEFAULT_FORMAT.getMargins().copyTo(margins);
        wrapText = DEFAULT_FORMAT.getWrapText();
        anchoringType = DEFAULT_FORMAT.getAnchoringType();
        centerText = DEFAULT_FORMAT.getCenterText();
        textVerticalType = DEFAULT_FORMAT.getTextVerticalType();
        autofitType = DEFAULT_FORMAT.getAutofitType();
        columnCount = DEFAULT_FORMAT.getColumnCount();
        columnSpacing = DEFAULT_FORMAT.getColumnSpacing();
        textAlignment = DEFAULT_FORMAT.getTextAlignment();
        rotationAngle = DEFAULT_FORMAT.getRotationAngle();
        baselineAlignment = DEFAULT_FORMAT.getBaselineAlignment();
        textOffset = DEFAULT_FORMAT.getTextOffset();
        textScale = DEFAULT_FORMAT.getTextScale();
        verticalOverflow = DEFAULT_FORMAT.getVerticalOverflow();
        horizontalOverflow = DEFAULT_FORMAT.getHorizontalOverflow();
        tabStopStyle = DEFAULT_FORMAT.getTabStopStyle();
        textDirection = DEFAULT_FORMAT.getTextDirection();
        autoFitFlag = DEFAULT_FORMAT.getAutoFitFlag();
        textWarpType = DEFAULT_FORMAT.getTextWarpType();

        this.threeDFormat = threeDFormat;
    }

    /**
     * Shared sentinel instance whose values mark a field as unset. The public constructor copies
     * from it, and mergeFrom skips source values equal to it.
     */
    static final TextFrameFormatImpl DEFAULT_FORMAT;

    static
    {
        // The private constructor reads nothing from DEFAULT_FORMAT, so building it here never
        // meets the field while it is still null.
        DEFAULT_FORMAT = new TextFrameFormatImpl();
    }

    /**
     * Builds the sentinel. Bytes are 0xff, floating values are NaN, there are no columns and the
     * flag is false. Each sub-object is created with this instance as its owner. The layout cache
     * is preset to false, so isComplexLayout on the default returns false without computing unless
     * a setter clears the cache.
     */
    private TextFrameFormatImpl()
    {
        margins = new Vector4d((Double.NaN));
        wrapText = (byte) (0xff);
        anchoringType = (byte) (0xff);
        centerText = (byte) (0xff);
        textVerticalType = (byte) (0xff);
        autofitType = (byte) (0xff);
        columnCount = 0;
        columnSpacing = Double.NaN;
        textAlignment = (byte) (0xff);
        rotationAngle = Float.NaN;
        baselineAlignment = (byte) (0xff);
        textOffset = Float.NaN;
        textScale = Float.NaN;
        verticalOverflow = (byte) (0xff);
        horizontalOverflow = (byte) (0xff);
        tabStopStyle = (byte) (0xff);
        textDirection = (byte) (0xff);
        autoFitFlag = false;
        textWarpType = (byte) (0xff);
        cachedLayoutFlags = new com.aspose.slides.ms.System.Nullable2<Boolean>(false);

        textStyle = new TextStyle(this);
        transformSettings = new AdjustmentHolder(this);
        threeDFormat = new ThreeDFormat(this);
        tabStops = new TextFrameTabStops(this);
        bulletLevels = new TextFrameVersion(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean getKeepTextFlat()
    {
        // Kept in the 3-D format's properties rather than in a field here, so setKeepTextFlat does
        // not call markModified itself.
        return threeDFormat.getFormatProperties().getKeepTextFlat();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setKeepTextFlat(boolean value)
    {
        threeDFormat.getFormatProperties().setKeepTextFlat(value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ITextStyle getTextStyle()
    {
        // Returns the same TextStyle object as getTextStyleData; assignFrom and mergeFrom cast a
        // source's style back to TextStyle.
        return getTextStyleData();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final IThreeDFormat getThreeDFormat()
    {
        // Returns the live object; equals treats two frames as equal only when they hold this very
        // same instance.
        return threeDFormat;
    }

    /**
     * Returns the live vector, not a copy. Writing its components directly skips markModified, so
     * the version does not change.
     */
    public final Vector4d getMargins()
    {
        return margins;
    }

    public final void setMargins(Vector4d value)
    {
        // The caller's vector object is not stored; only its values land in the existing margins
        // vector, and the version rises once.
        value.copyTo(margins);
        markModified();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final double getMarginLeft()
    {
        return margins.x;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setMarginLeft(double value)
    {
        // Edits a copy of the margins and routes it through setMargins, so changing one side still
        // bumps the version exactly once. For example, margins (5, 3, 5, 3) with value 10 become
        // (10, 3, 5, 3).
        Vector4d rect = margins.copy();
        rect.x = value;
        setMargins(rect.copy());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final double getMarginRight()
    {
        return margins.z;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setMarginRight(double value)
    {
        // The right side is the z slot; it follows the same copy-and-set route as setMarginLeft.
        Vector4d rect = margins.copy();
        rect.z = value;
        setMargins(rect.copy());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final double getMarginTop()
    {
        return margins.y;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setMarginTop(double value)
    {
        // The top side is the y slot; writing it through setMargins keeps the version bump.
        Vector4d rect = margins.copy();
        rect.y = value;
        setMargins(rect.copy());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final double getMarginBottom()
    {
        return margins.w;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setMarginBottom(double value)
    {
        // The bottom side is the w slot; for example, margins (5, 3, 5, 3) with value 8 become (5,
        // 3, 5, 8).
        Vector4d rect = margins.copy();
        rect.w = value;
        setMargins(rect.copy());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final byte getWrapText()
    {
        return wrapText;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setWrapText(byte value)
    {
        // Stores the byte as given with no range check, so any byte, including the unset value
        // 0xff, is accepted.
        wrapText = value;
        markModified();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final byte getAnchoringType()
    {
        return anchoringType;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setAnchoringType(byte value)
    {
        anchoringType = value;
        markModified();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final byte getTransform()
    {
        // The preset type lives in the transform settings, whose own version also counts in
        // getVersion.
        return transformSettings.getPresetType();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setTransform(byte value)
    {
        transformSettings.setPresetType(value);
        markModified();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final byte getCenterText()
    {
        return centerText;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setCenterText(byte value)
    {
        centerText = value;
        markModified();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final byte getTextVerticalType()
    {
        return textVerticalType;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setTextVerticalType(byte value)
    {
        textVerticalType = value;
        markModified();
        // isComplexLayout reads the vertical type, so the cache is emptied here. Without this
        // step, a stale layout answer would survive the change.
        cachedLayoutFlags = new com.aspose.slides.ms.System.Nullable2<Boolean>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final byte getAutofitType()
    {
        return autofitType;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setAutofitType(byte value)
    {
        // Leaves the layout cache alone, since isComplexLayout reads only vertical type and column
        // count.
        autofitType = value;
        markModified();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getColumnCount()
    {
        return columnCount;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setColumnCount(int value)
    {
        columnCount = value;
        markModified();
        // Column count feeds isComplexLayout, so the cache is emptied. For example, going from 1
        // to 2 columns must turn a cached false into true on the next call.
        cachedLayoutFlags = new com.aspose.slides.ms.System.Nullable2<Boolean>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final double getColumnSpacing()
    {
        return columnSpacing;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setColumnSpacing(double value)
    {
        columnSpacing = value;
        markModified();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final float getRotationAngle()
    {
        return rotationAngle;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setRotationAngle(float value)
    {
        // Stored as given; the default instance holds NaN here.
        rotationAngle = value;
        markModified();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ITextFrameFormatEffectiveData getEffective()
    {
        // Always throws InvalidOperationException, so callers must not ask this class for
        // effective values.
        throw new InvalidOperationException("Impl classes don't need GetEffective() method.");
    }

    final TextFrameTabStops getTabStops()
    {
        return tabStops;
    }

    final TextFrameVersion getBulletLevels()
    {
        return bulletLevels;
    }

    final TextStyle getTextStyleData()
    {
        return textStyle;
    }

    /**
     * Reads the same field as getAutofitType; the setter below likewise bumps the version.
     */
    final byte getAutofitTypeInternal()
    {
        return autofitType;
    }

    final void setAutofitTypeInternal(byte value)
    {
        autofitType = value;
        markModified();
    }

    /**
     * assignFrom and mergeFrom fill this from a TextFrameFormat's getOrientation.
     */
    final byte getTextAlignment()
    {
        return textAlignment;
    }

    final void setTextAlignment(byte value)
    {
        textAlignment = value;
        markModified();
    }

    final byte getBaselineAlignment()
    {
        return baselineAlignment;
    }

    final void setBaselineAlignment(byte value)
    {
        baselineAlignment = value;
        markModified();
    }

    final AdjustmentHolder getTransformSettings()
    {
        return transformSettings;
    }

    /**
     * Filled from a TextFrameFormat's getSpacingBefore, and textScale from getSpacingAfter, when
     * copying or merging.
     */
    final float getTextOffset()
    {
        return textOffset;
    }

    final void setTextOffset(float value)
    {
        textOffset = value;
        markModified();
    }

    final float getTextScale()
    {
        return textScale;
    }

    final void setTextScale(float value)
    {
        textScale = value;
        markModified();
    }

    final byte getVerticalOverflow()
    {
        return verticalOverflow;
    }

    final void setVerticalOverflow(byte value)
    {
        verticalOverflow = value;
        markModified();
    }

    final byte getHorizontalOverflow()
    {
        return horizontalOverflow;
    }

    final void setHorizontalOverflow(byte value)
    {
        horizontalOverflow = value;
        markModified();
    }

    final byte getTabStopStyle()
    {
        return tabStopStyle;
    }

    final void setTabStopStyle(byte value)
    {
        tabStopStyle = value;
        markModified();
    }

    final byte getTextDirection()
    {
        return textDirection;
    }

    final void setTextDirection(byte value)
    {
        textDirection = value;
        markModified();
    }

    /**
     * Filled from a TextFrameFormat's getSnapToGrid when copying or merging.
     */
    final boolean getAutoFitFlag()
    {
        return autoFitFlag;
    }

    final void setAutoFitFlag(boolean value)
    {
        autoFitFlag = value;
        markModified();
    }

    /**
     * Filled from a TextFrameFormat's getTextDirection, not from a direction slot of this class.
     */
    final byte getTextWarpType()
    {
        return textWarpType;
    }

    final void setTextWarpType(byte value)
    {
        textWarpType = value;
        markModified();
    }

    /**
     * True when textVerticalType > 0 or columnCount > 1. For example, textVerticalType 0xff (-1 as
     * a signed byte, "unset") with columnCount 2 gives true, while the same type with columnCount
     * 1 gives false. The result is cached until one of the two setters, assignFrom or mergeFrom
     * clears it.
     */
    final boolean isComplexLayout()
    {
        // An empty cache means a setter or a copy method touched an input since the last call.
        if (!cachedLayoutFlags.hasValue())
        {
            // Cached: true for vertical text or more than one column
            cachedLayoutFlags = new com.aspose.slides.ms.System.Nullable2<Boolean>(false);
            ((cachedLayoutFlags.hasValue())
                    ? new com.aspose.slides.ms.System.Nullable2<Boolean>(cachedLayoutFlags.getValueOrDefault(boolean.class) || getTextVerticalType() > 0)
                    : new com.aspose.slides.ms.System.Nullable2<Boolean>()).copyTo(cachedLayoutFlags);
            ((cachedLayoutFlags.hasValue()) ? new com.aspose.slides.ms.System.Nullable2<Boolean>(
                    cachedLayoutFlags.getValueOrDefault(boolean.class) || getColumnCount() > 1) : new com.aspose.slides.ms.System.Nullable2<Boolean>()).copyTo(cachedLayoutFlags);
        }

        // The cache holds a value here, either from an earlier call or from the block above, so
        // getValue always has something to return.
        return cachedLayoutFlags.getValue().booleanValue();
    }

    /**
     * Overwrites each stored value with the source's, unset ones included, unlike mergeFrom. The
     * source must be a TextFrameFormat or an instance of this class, and its text style must be a
     * TextStyle, or a cast throws ClassCastException. A single markModified runs at the end,
     * however many fields changed.
     */
    final void assignFrom(ITextFrameFormat textFrameFormat)
    {
        threeDFormat.assignFrom(textFrameFormat.getThreeDFormat());
        textStyle.assignFrom((TextStyle) textFrameFormat.getTextStyle());

        // Margins come through TextFrameFormat.getMarginsOf, which takes the interface type, so
        // this step needs no type check.
        TextFrameFormat.getMarginsOf(textFrameFormat).copyTo(margins);
        wrapText = textFrameFormat.getWrapText();
        anchoringType = textFrameFormat.getAnchoringType();
        centerText = textFrameFormat.getCenterText();
        textVerticalType = textFrameFormat.getTextVerticalType();
        autofitType = textFrameFormat.getAutofitType();
        rotationAngle = textFrameFormat.getRotationAngle();
        // From here each value is read through the source's concrete type. A TextFrameFormat keeps
        // the same slots under other getter names. Body properties, orientation, spacing before
        // and after, line rule, horizontal anchor, bullet type and style, numbering style, snap to
        // grid, text direction and indent format feed these in turn: transform settings, text
        // alignment, text offset and scale, vertical overflow, baseline alignment, horizontal
        // overflow, tab stop style, text direction, auto-fit flag, text warp type and bullet
        // levels.
        transformSettings.copyFrom(com.aspose.slides.internal.events2.TypeChecks.isInstance(
                textFrameFormat, TextFrameFormat.class) ? (
                (TextFrameFormat) textFrameFormat).getBodyProperties() : ((TextFrameFormatImpl) textFrameFormat).getTransformSettings());
        columnCount = com.aspose.slides.internal.events2.TypeChecks.isInstance(textFrameFormat,
                TextFrameFormat.class)
                ? ((TextFrameFormat) textFrameFormat).getColumnCount()
                : ((TextFrameFormatImpl) textFrameFormat).getColumnCount();
        columnSpacing = com.aspose.slides.internal.events2.TypeChecks.isInstance(textFrameFormat,
                TextFrameFormat.class)
                ? ((TextFrameFormat) textFrameFormat).getColumnSpacing()
                : ((TextFrameFormatImpl) textFrameFormat).getColumnSpacing();
        textAlignment = com.aspose.slides.internal.events2.TypeChecks.isInstance(textFrameFormat,
                TextFrameFormat.class) ? ((TextFrameFormat) textFrameFormat)
                .getOrientation() : ((TextFrameFormatImpl) textFrameFormat).getTextAlignment();
        textOffset = com.aspose.slides.internal.events2.TypeChecks.isInstance(
                textFrameFormat, TextFrameFormat.class) ? (
                (TextFrameFormat) textFrameFormat).getSpacingBefore() : ((TextFrameFormatImpl) textFrameFormat).getTextOffset();
        textScale = com.aspose.slides.internal.events2.TypeChecks.isInstance(
                textFrameFormat, TextFrameFormat.class) ? (
                (TextFrameFormat) textFrameFormat).getSpacingAfter() : ((TextFrameFormatImpl) textFrameFormat).getTextScale();
        verticalOverflow = com.aspose.slides.internal.events2.TypeChecks.isInstance(
                textFrameFormat, TextFrameFormat.class)
                ? ((TextFrameFormat) textFrameFormat).getLineRule()
                : ((TextFrameFormatImpl) textFrameFormat).getVerticalOverflow();
        baselineAlignment = com.aspose.slides.internal.events2.TypeChecks.isInstance(
                textFrameFormat, TextFrameFormat.class)
                ? ((TextFrameFormat) textFrameFormat).getHorizontalAnchor()
                : ((TextFrameFormatImpl) textFrameFormat).getBaselineAlignment();
        horizontalOverflow = com.aspose.slides.internal.events2.TypeChecks.isInstance(
                textFrameFormat, TextFrameFormat.class)
                ? ((TextFrameFormat) textFrameFormat).getBulletType()
                : ((TextFrameFormatImpl) textFrameFormat).getHorizontalOverflow();
        tabStopStyle = com.aspose.slides.internal.events2.TypeChecks.isInstance(
                textFrameFormat, TextFrameFormat.class)
                ? ((TextFrameFormat) textFrameFormat).getBulletStyle()
                : ((TextFrameFormatImpl) textFrameFormat).getTabStopStyle();
        textDirection = com.aspose.slides.internal.events2.TypeChecks.isInstance(
                textFrameFormat, TextFrameFormat.class)
                ? ((TextFrameFormat) textFrameFormat).getNumberingStyle()
                : ((TextFrameFormatImpl) textFrameFormat).getTextDirection();
        autoFitFlag = com.aspose.slides.internal.events2.TypeChecks.isInstance( textFrameFormat,
                TextFrameFormat.class)
                ? ((TextFrameFormat) textFrameFormat).getSnapToGrid()
                : ((TextFrameFormatImpl) textFrameFormat).getAutoFitFlag();
        // The source's getTextDirection feeds textWarpType here, while textDirection was filled
        // from getNumberingStyle above.
        textWarpType = com.aspose.slides.internal.events2.TypeChecks.isInstance(textFrameFormat,
                TextFrameFormat.class)
                ? ((TextFrameFormat) textFrameFormat).getTextDirection()
                : ((TextFrameFormatImpl) textFrameFormat).getTextWarpType();
        getBulletLevels().copyFrom(com.aspose.slides.internal.events2.TypeChecks.isInstance(
                textFrameFormat, TextFrameFormat.class) ? (
                (TextFrameFormat) textFrameFormat).getIndentFormat() : ((TextFrameFormatImpl) textFrameFormat).getBulletLevels());

        // The fields above were written directly rather than through setters. This call alone
        // records the change in the version.
        markModified();
        // textVerticalType and columnCount may have changed, so isComplexLayout must recompute.
        cachedLayoutFlags = new com.aspose.slides.ms.System.Nullable2<Boolean>();
    }

    /**
     * Copies only those source values that differ from DEFAULT_FORMAT's sentinels, keeping this
     * object's value wherever the source is unset. For example, a source wrapText of 0xff leaves
     * wrapText alone, while 1 replaces it. The 3-D format is assigned in full, while the text
     * style is merged. From the transform step on, tf is cast to TextFrameFormat, so from there it
     * must be one.
     */
    final void mergeFrom(ITextFrameFormat tf)
    {
        // Merge simple props
        threeDFormat.assignFrom(tf.getThreeDFormat());
        textStyle.mergeFrom((TextStyle) tf.getTextStyle());

        // Each non-default side is written straight into the vector, and the single markModified
        // at the end covers all four writes.
        if (!com.aspose.slides.internal.markup.CommonUtils.doublesEqual(
                tf.getMarginLeft(), DEFAULT_FORMAT.getMarginLeft())) margins.x = tf
                .getMarginLeft();
        if (!com.aspose.slides.internal.markup.CommonUtils.doublesEqual(
                tf.getMarginRight(), DEFAULT_FORMAT.getMarginRight())) margins.z = tf
                .getMarginRight();
        if (!com.aspose.slides.internal.markup.CommonUtils.doublesEqual(
                tf.getMarginTop(), DEFAULT_FORMAT.getMarginTop())) margins.y = tf
                .getMarginTop();
        if (!com.aspose.slides.internal.markup.CommonUtils.doublesEqual(
                tf.getMarginBottom(), DEFAULT_FORMAT.getMarginBottom())) margins.w = tf
                .getMarginBottom();
        if (tf.getWrapText() != DEFAULT_FORMAT.getWrapText()) wrapText = tf.getWrapText();
        if (tf.getAnchoringType() != DEFAULT_FORMAT.getAnchoringType()) anchoringType = tf
                .getAnchoringType();
        if (tf.getCenterText() != DEFAULT_FORMAT.getCenterText()) centerText = tf.getCenterText();
        if (tf.getTextVerticalType() != DEFAULT_FORMAT.getTextVerticalType()) textVerticalType = tf
                .getTextVerticalType();
        if (tf.getAutofitType() != DEFAULT_FORMAT.getAutofitType()) autofitType = tf.getAutofitType();
        if (!com.aspose.slides.internal.markup.CommonUtils.floatsEqual(tf.getRotationAngle(),
                DEFAULT_FORMAT.getRotationAngle())) rotationAngle = tf.getRotationAngle();
        // Transform settings are copied as a whole, and only when the source's preset type differs
        // from the default's.
        if (((TextFrameFormat) tf).getBodyProperties().getPresetType()
                != DEFAULT_FORMAT.getTransformSettings().getPresetType())
            transformSettings.copyFrom(((TextFrameFormat) tf).getBodyProperties());

        if (((TextFrameFormat) tf).getColumnCount() != DEFAULT_FORMAT.getColumnCount()) columnCount
                = ((TextFrameFormat) tf).getColumnCount();
        if (!com.aspose.slides.internal.markup.CommonUtils.doublesEqual(
                ((TextFrameFormat) tf).getColumnSpacing(),
                DEFAULT_FORMAT.getColumnSpacing())) columnSpacing
                = ((TextFrameFormat) tf).getColumnSpacing();
        if (((TextFrameFormat) tf).getOrientation() != DEFAULT_FORMAT.getTextAlignment())
            textAlignment = ((TextFrameFormat) tf).getOrientation();
        if (!com.aspose.slides.internal.markup.CommonUtils.floatsEqual(
                ((TextFrameFormat) tf).getSpacingBefore(),
                DEFAULT_FORMAT.getTextOffset())) textOffset
                = ((TextFrameFormat) tf).getSpacingBefore();
        if (!com.aspose.slides.internal.markup.CommonUtils.floatsEqual(((TextFrameFormat) tf).getSpacingAfter(),
                DEFAULT_FORMAT.getTextScale())) textScale = ((TextFrameFormat) tf)
                .getSpacingAfter();
        if (((TextFrameFormat) tf).getLineRule() != DEFAULT_FORMAT.getVerticalOverflow())
            verticalOverflow = ((TextFrameFormat) tf).getLineRule();
        if (((TextFrameFormat) tf).getHorizontalAnchor() != DEFAULT_FORMAT.getBaselineAlignment())
            baselineAlignment = ((TextFrameFormat) tf).getHorizontalAnchor();
        if (((TextFrameFormat) tf).getBulletType() != DEFAULT_FORMAT.getHorizontalOverflow())
            horizontalOverflow = ((TextFrameFormat) tf).getBulletType();
        if (((TextFrameFormat) tf).getBulletStyle() != DEFAULT_FORMAT.getTabStopStyle())
            tabStopStyle = ((TextFrameFormat) tf).getBulletStyle();
        if (((TextFrameFormat) tf).getNumberingStyle() != DEFAULT_FORMAT.getTextDirection())
            textDirection = ((TextFrameFormat) tf).getNumberingStyle();
        if (((TextFrameFormat) tf).getSnapToGrid() != DEFAULT_FORMAT.getAutoFitFlag())
            autoFitFlag = ((TextFrameFormat) tf).getSnapToGrid();
        if (((TextFrameFormat) tf).getTextDirection() != DEFAULT_FORMAT.getTextWarpType())
            textWarpType = ((TextFrameFormat) tf).getTextDirection();

        // Merge collections
        if (((TextFrameFormat) tf).getIndentFormat().getLinkedData() != DEFAULT_FORMAT.getBulletLevels().getLinkedData())
            getBulletLevels().setLinkedData(((TextFrameFormat) tf).getIndentFormat()
                    .getLinkedData());

        // One version bump for the whole merge. The cache is then reset, because vertical type or
        // column count may have been replaced.
        markModified();
        cachedLayoutFlags = new com.aspose.slides.ms.System.Nullable2<Boolean>();
    }

    /**
     * True when the fields that shape layout match a TextFrameFormat: anchoring, centering,
     * vertical type, rotation, margins, wrap, autofit, the overflow, direction and warp slots, and
     * the bullet linked data. Column count and spacing, text alignment, text offset and scale, tab
     * stop style and the auto-fit flag are not compared. The argument must be a TextFrameFormat,
     * or the cast throws.
     */
    final boolean isSameLayout(IChartTextBlockFormat textBlockFormat)
    {
        TextFrameFormat tbf = (TextFrameFormat) textBlockFormat;

        if (anchoringType == tbf.getAnchoringType() && centerText == tbf.getCenterText()
                && textVerticalType == tbf.getTextVerticalType() && rotationAngle
                == tbf.getRotationAngle() && baselineAlignment
                == tbf.getHorizontalAnchor() && verticalOverflow == tbf.getLineRule()
                && horizontalOverflow == tbf.getBulletType() && textDirection
                == tbf.getNumberingStyle() && textWarpType == tbf.getTextDirection()
                && wrapText == tbf.getWrapText() && autofitType == tbf.getAutofitType()
                && margins.y == tbf.getMarginTop() && margins.z == tbf.getMarginRight() &&
                margins.w == tbf.getMarginBottom() && margins.x == tbf.getMarginLeft()
                && getBulletLevels().hasSameLinkedData(tbf.getIndentFormat())) return true;

        return false;
    }

    /**
     * {@inheritDoc} Version value is Int64 but really maintained as 32-bit value so that
     * it just wraps when overflowed.
     */
    @Override
    public final long getVersion()
    {
        //  use 32 bits
        return ((((((((version & 0xFFFFFFFFL) + (textStyle.getVersion() & 0xFFFFFFFFL)) & 0xFFFFFFFFL)
                + (transformSettings.getVersion() & 0xFFFFFFFFL)) & 0xFFFFFFFFL)
                + (bulletLevels.getVersion() & 0xFFFFFFFFL)) & 0xFFFFFFFFL)
                + (threeDFormat.getVersion() & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
    }

    /**
     * Each call adds one. getVersion adds this counter to the sub-object versions modulo 2^32, so
     * with this counter at 0xFFFFFFFF, a text style version of 1 and the others at 0, getVersion
     * returns 0.
     */
    final void markModified()
    {
        version++;
    }


    // #region IDOMContainer Members
    /**
     * {@inheritDoc}
     */
    @Override
    public final ParentContainer getParent_Immediate()
    {
        // Null for DEFAULT_FORMAT, which is built without a parent.
        return immediateParent;
    }

    // #endregion

    // #region IPresentationComponent Members
    /**
     * {@inheritDoc}
     */
    @Override
    public final IPresentationComponent getParent_IPresentationComponent()
    {
        // Searches upward from the immediate parent and caches the hit. A null result is not
        // cached, so the search runs again on the next call.
        if (parentPresentationComponent == null)
        {
            IPresentationComponent[] __result = new IPresentationComponent[1];
            ComponentResolver.findAncestorOfType(IPresentationComponent.class, immediateParent,
                    __result);
            parentPresentationComponent = __result[0];
        }

        return parentPresentationComponent;
    }

    // #endregion


    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj)
    {
        // Anything that is not an ITextFrameFormat, null included, is unequal.
        ITextFrameFormat tf2 = com.aspose.slides.internal.events2.TypeChecks.tryCast(obj, ITextFrameFormat.class);

        if (tf2 == null) return false;

        // For another instance of this class, tab stop indexes are compared by value, while the
        // 3-D format and the tab stop array must be the very same objects. Byte and float fields
        // go through floatsEqual after widening; the flag, the text style and the transform
        // settings go through objectsEqual.
        if (com.aspose.slides.internal.events2.TypeChecks.isInstance(tf2,
                TextFrameFormatImpl.class))
        {
            //  Check complex attributes
            if (com.aspose.slides.ms.System.Nullable2.valueNotEquals(getTabStops().getIndexes(),
                    ((TextFrameFormatImpl) tf2).getTabStops().getIndexes())
                    || threeDFormat
                    != ((TextFrameFormatImpl) tf2).getThreeDFormat()
                    || getTabStops().getStops()
                    != ((TextFrameFormatImpl) tf2).getTabStops().getStops()
                    //  Check simple attributes
                    || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(
                    getBaselineAlignment(), ((TextFrameFormatImpl) tf2).getBaselineAlignment())
                    || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(
                    getHorizontalOverflow(), ((TextFrameFormatImpl) tf2).getHorizontalOverflow())
                    || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(
                    getTextOffset(), ((TextFrameFormatImpl) tf2).getTextOffset())
                    || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(
                    getTextScale(), ((TextFrameFormatImpl) tf2).getTextScale())
                    || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(
                    getVerticalOverflow(), ((TextFrameFormatImpl) tf2).getVerticalOverflow())
                    || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(
                    getTabStopStyle(), ((TextFrameFormatImpl) tf2).getTabStopStyle())
                    || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(
                    getTextDirection(), ((TextFrameFormatImpl) tf2).getTextDirection())
                    || !com.aspose.slides.internal.markup.CommonUtils.objectsEqual(
                    getAutoFitFlag(), ((TextFrameFormatImpl) tf2).getAutoFitFlag())
                    || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(
                    getTextWarpType(), ((TextFrameFormatImpl) tf2).getTextWarpType())
                    || !com.aspose.slides.internal.markup.CommonUtils.objectsEqual(
                    getTextStyleData(), ((TextFrameFormatImpl) tf2).getTextStyleData())
                    || !com.aspose.slides.internal.markup.CommonUtils.objectsEqual(
                    getTransformSettings(), ((TextFrameFormatImpl) tf2).getTransformSettings()))
                return false;
        }
        else if (com.aspose.slides.internal.events2.TypeChecks.isInstance(tf2,
                TextFrameFormat.class))
        {
            // The same checks against a TextFrameFormat, through its renamed getters: tab format,
            // horizontal anchor, bullet type and style, spacing, line rule, numbering style, snap
            // to grid, text direction, style and body properties.
            if (com.aspose.slides.ms.System.Nullable2.valueNotEquals(getTabStops().getIndexes(),
                    ((TextFrameFormat) tf2).getTabFormat().getIndexes())
                    || threeDFormat
                    != ((TextFrameFormat) tf2).getThreeDFormat()
                    || getTabStops().getStops()
                    != ((TextFrameFormat) tf2).getTabFormat().getStops()
                    || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(
                    getBaselineAlignment(), ((TextFrameFormat) tf2).getHorizontalAnchor())
                    || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(
                    getHorizontalOverflow(), ((TextFrameFormat) tf2).getBulletType())
                    || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(
                    getTextOffset(), ((TextFrameFormat) tf2).getSpacingBefore())
                    || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(
                    getTextScale(), ((TextFrameFormat) tf2).getSpacingAfter())
                    || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(
                    getVerticalOverflow(), ((TextFrameFormat) tf2).getLineRule())
                    || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(
                    getTabStopStyle(), ((TextFrameFormat) tf2).getBulletStyle())
                    || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(
                    getTextDirection(), ((TextFrameFormat) tf2).getNumberingStyle())
                    || !com.aspose.slides.internal.markup.CommonUtils.objectsEqual(
                    getAutoFitFlag(), ((TextFrameFormat) tf2).getSnapToGrid())
                    || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(
                    getTextWarpType(), ((TextFrameFormat) tf2).getTextDirection())
                    || !com.aspose.slides.internal.markup.CommonUtils.objectsEqual(
                    getTextStyleData(), ((TextFrameFormat) tf2).getStyle())
                    || !com.aspose.slides.internal.markup.CommonUtils.objectsEqual(
                    getTransformSettings(), ((TextFrameFormat) tf2).getBodyProperties()))
                return false;
        }

        // Common checks for any ITextFrameFormat; an implementation of neither class above is
        // judged on these alone. columnCount is widened to float for floatsEqual, and the margins
        // and column spacing use doublesEqual.
        if (!com.aspose.slides.internal.markup.CommonUtils.doublesEqual(getMarginLeft(),
                tf2.getMarginLeft())
                || !com.aspose.slides.internal.markup.CommonUtils.doublesEqual(getMarginTop(),
                tf2.getMarginTop())
                || !com.aspose.slides.internal.markup.CommonUtils.doublesEqual(getMarginRight(),
                tf2.getMarginRight())
                || !com.aspose.slides.internal.markup.CommonUtils.doublesEqual(getMarginBottom(),
                tf2.getMarginBottom())
                || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(getWrapText(),
                tf2.getWrapText())
                || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(getAnchoringType(),
                tf2.getAnchoringType())
                || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(getCenterText(),
                tf2.getCenterText())
                || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(getTextVerticalType(),
                tf2.getTextVerticalType())
                || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(getAutofitType(),
                tf2.getAutofitType())
                || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(getColumnCount(),
                tf2.getColumnCount())
                || !com.aspose.slides.internal.markup.CommonUtils.doublesEqual(getColumnSpacing(),
                tf2.getColumnSpacing())
                || !com.aspose.slides.internal.markup.CommonUtils.floatsEqual(getRotationAngle(),
                tf2.getRotationAngle())) return false;

        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        // The class extends nothing, so this is Object's identity-based hash.
        return super.hashCode();
    }
}
