/*
 * Holds the resolved bullet settings of a paragraph: type, character, value, font, height,
 * numbering, color, picture and fill. An instance takes its base values from another instance
 * through copyFrom. applyFormat then overlays each value the BulletFormat sets, with -1, NaN, null
 * or empty meaning unset, and applyFillFormat derives the fill from the portion's fill, the
 * picture or the bullet's own color. applyTo and updateFont resolve colors and the font against a
 * slide and its theme, and getFont returns null until updateFont has run. A shared default
 * instance built by createDefault seeds the fill of every non-transient instance and is returned
 * for formats without a parent.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.awt.Color;

final class EffectiveBulletFormat
        extends FormatBase<BulletFormat, EffectiveBulletFormat>
        implements IBulletFormatEffectiveData,
        SnapshotAware {
    byte bulletType;
    short bulletChar;
    String bulletValue;
    FontData fontData;
    private FontData effectiveFont;
    float height;
    short startNumber;
    byte numberStyle;
    final ColorHolder2 colorData;
    PictureEffectData picture;
    private FillColorData fillFormat;
    boolean hardColor;
    boolean hardFont;
    /**
     * createDefault uses the transient constructor, so initialize does not read defaultBullet
     * while it is still null during class initialization.
     */
    private static final EffectiveBulletFormat defaultBullet = createDefault();

    EffectiveBulletFormat(BulletFormat format) {
        this(format, false);
    }

    EffectiveBulletFormat(BulletFormat format, boolean isTransient) {
        super(format);
        // NaN marks the height as unset; applyFormat overwrites it only with a value that is not
        // NaN.
        this.height = Float.NaN;
        this.colorData = new ColorHolder2();
        initialize(isTransient);
    }

    EffectiveBulletFormat(ParagraphEffectiveData paraFormat) {
        this(paraFormat, false);
    }

    EffectiveBulletFormat(ParagraphEffectiveData paraFormat, boolean isTransient) {
        super(paraFormat);
        this.height = Float.NaN;
        this.colorData = new ColorHolder2();
        initialize(isTransient);
        // Only the paragraph-based constructors set this field. With a BulletFormat source it
        // stays null, and buildActualBulletValue then returns "".
        this.paragraphFormat = paraFormat;
    }

    private void initialize(boolean isTransient) {
        this.picture = new PictureEffectData();
        this.fillFormat = new FillColorData(this);
        if (!isTransient) {
            // Non-transient instances start with a copy of the default fill; for fill type 4 the
            // picture settings are copied as well.
            fillFormat.copyFrom(((FillColorData)defaultBullet.getFillFormat()));
            if (fillFormat.getFillType() == 4)
                fillFormat.getPictureFormat().copyFrom(((PictureFillFormatEffectiveData)defaultBullet.getFillFormat().getPictureFillFormat()));
        }
    }

    @Override public final byte getType() {
        return bulletType;
    }

    @Override public final char getChar() {
        return (char)bulletChar;
    }

    @Override public final String getBulletValue() {
        return bulletValue;
    }

    @Override public final String getActualBulletValue() {
        // The value is built lazily and cached until applyFormat clears it. For type 3 nothing is
        // built, so the field keeps its current value, which is null on a new instance.
        if (bulletType != 3 && actualValue == null) actualValue = buildActualBulletValue();
        return actualValue;
    }

    @Override public final IFontData getFont() {
        return effectiveFont;
    }

    @Override public final float getHeight() {
        return height;
    }

    @Override public final short getNumberedBulletStartWith() {
        return startNumber;
    }

    @Override public final byte getNumberedBulletStyle() {
        return numberStyle;
    }

    @Override public final Color getColor() {
        return ArgbColor.toAwtColor(resolveColor());
    }

    ArgbColor resolveColor() {
        return colorData.getColor();
    }

    @Override public final IPictureEffectiveData getPicture() {
        return picture;
    }

    @Override public final IFillFormatEffectiveData getFillFormat() { return fillFormat; }

    @Override public final boolean isBulletHardColor() {
        return hardColor;
    }

    @Override public final boolean isBulletHardFont() {
        return hardFont;
    }

    @Override public final boolean isVisible() {
        // Type 0 counts as hidden, and that is the type the default instance has.
        if (getType() == 0) return false;
        return true;
    }

    /**
     * A format without a parent gets the shared default. For a Paragraph owner, it gets the bullet
     * of the text style level for the paragraph depth, with depths of 0 or below using level 0.
     * For a Field owner, it gets the paragraph data's bullet. Any other owner throws
     * NotImplementedException.
     */
    static EffectiveBulletFormat forFormat(BulletFormat format) {
        IPresentationComponent parentComponent =
                format.getParent_IPresentationComponent();
        if (parentComponent == null) return defaultBullet;
        if (TypeChecks.isInstanceOf(parentComponent, Paragraph.class)) {
            Paragraph owner = (Paragraph)parentComponent;
            return (EffectiveBulletFormat)
                    ((TextStyle)owner.getParentCollection().getParentTextFrame().getTextFrameFormat()
                            .getTextStyle()).getEffective()
                            .getLevel((owner.getParagraphFormat().getDepth() > 0 ? ((int)
                                    owner.getParagraphFormat().getDepth()) :
                                    0))
                            .getBullet();
        }
        if (TypeChecks.isInstanceOf(parentComponent, Field.class)) {
            Field owner = (Field)parentComponent;
            return (EffectiveBulletFormat)
                    owner.getPortion().getParagraph().getFormatData().getParagraphData().getBullet();
        }
        throw new NotImplementedException();
    }

    static EffectiveBulletFormat createDefault() {
        EffectiveBulletFormat result = new EffectiveBulletFormat(((BulletFormat)null), true);
        result.bulletType = 0;
        result.bulletChar = '•';
        result.bulletValue = StringUtil.repeatChar('•', 1);
        result.fontData = FontRegistry.defaultFont;
        result.height = 100;
        result.startNumber = 1;
        result.numberStyle = 3;
        result.colorData.setColor(ArgbColor.getDefault().toArgb());
        result.hardColor = false;
        result.hardFont = false;
        // This replaces the fill created in the constructor with an empty one, so the default
        // carries no copied fill settings.
        result.fillFormat = FillColorData.createEmpty();
        return result;
    }

    /**
     * The cast throws ClassCastException for other EffectData2 types. effectiveFont and the cached
     * actual value are left as they were; effectiveFont is set only by updateFont.
     */
    final void copyFrom(EffectData2 source) {
        EffectiveBulletFormat other = ((EffectiveBulletFormat)source);
        bulletType = other.bulletType;
        bulletChar = other.bulletChar;
        bulletValue = other.bulletValue;
        fontData = other.fontData;
        height = other.height;
        startNumber = other.startNumber;
        numberStyle = other.numberStyle;
        colorData.copyFrom(other.colorData);
        picture.copyFromSource(other.picture);
        hardColor = other.hardColor;
        hardFont = other.hardFont;
        fillFormat.copyFrom(other.fillFormat);
    }

    /**
     * The order matters: applyFillFormat reads bulletType, hardColor and picture only after
     * applyFormat has overlaid them.
     */
    @Override void copyFormatFrom(EffectData2 source, BulletFormat format) {
        copyFrom(source);
        applyFormat(format);
        applyFillFormat(format);
    }

    final void applyFormat(BulletFormat format) {
        // On a master slide, a type that was never set is reset to 0 first. A type other than -1
        // on the next line still overrides it.
        if (TypeChecks.isInstanceOf(format.getParent_IPresentationComponent(),
                MasterSlide.class) && !format.isTypeSet()) bulletType = 0;
        if (format.getType() != -1) bulletType = format.getType();
        if (format.getBulletSymbol().getBulletChar() != -1)
            bulletChar = format.getBulletSymbol().getBulletChar();
        if (!StringUtil.isNullOrEmpty(format.getBulletSymbol().getBulletValue()))
            bulletValue = format.getBulletSymbol().getBulletValue();
        if (format.getFont() != null) fontData =
                ((FontData)format.getFont());
        if (!SingleHelper.isNaN(format.getHeight())) height =
                format.getHeight();
        if (format.getNumberedBulletStartWith() != -1)
            startNumber = format.getNumberedBulletStartWith();
        if (format.getNumberedBulletStyle() != -1)
            numberStyle = format.getNumberedBulletStyle();
        if (format.getColor().getColorType() != -1)
            colorData.setColorFormat((ColorFormat)format.getColor());
        if (format.getPicture().getImage() != null)
            picture.loadFrom(format.getPictureData());
        if (format.isBulletHardColor() != -1) hardColor =
                (format.isBulletHardColor() == 1);
        if (format.isBulletHardFont() != -1) hardFont =
                (format.isBulletHardFont() == 1);
        // Clears the cached actual value so that getActualBulletValue rebuilds it from the new
        // settings.
        actualValue = null;
    }

    final void applyFillFormat(BulletFormat format) {
        // Guards against re-entering while the portion fill is being resolved.
        if (recursionDepth < 2) {
            try {
                ++recursionDepth;
                // When a portion supplies the fill, portion fill type 1 copies its color into
                // colorData. Type 0 turns into a type-1 fill with the default color, and every
                // other type keeps the portion fill but sets colorData to black.
                if (bulletType != 3 && !hardColor &&
                        (format.getPortion() != null)) {
                    FillColorData portionFill =
                            ((FillFormat)format.getPortion().getPortionFormat().getFillFormat()).getFillData();
                    fillFormat.reset();
                    fillFormat.copyFrom(portionFill);
                    if (portionFill.getFillType() != 1)
                        fillFormat.getColorHolder().setColorFormat(new ColorFormat(format.getPortion(), ArgbColor.getDefault().toArgb()));
                    if (portionFill.getFillType() == 0)
                        fillFormat.fillType = 1;
                    if (portionFill.getFillType() == 1)
                        colorData.copyFrom(portionFill.getColorHolder());
                    else if (portionFill.getFillType() == 0)
                        colorData.setColorFormat(new ColorFormat(format.getPortion(), ArgbColor.getDefault().toArgb()));
                    else
                        colorData.setColorFormat(new ColorFormat(format.getPortion(), ArgbColor.BLACK.toArgb()));
                } else if (bulletType == 3 && picture.getImage() != null) {
                    // A type-3 bullet with an image gets a type-4 fill carrying a copy of the
                    // picture.
                    fillFormat.reset();
                    fillFormat.fillType = 4;
                    fillFormat.getPictureFormat().getPictureData()
                            .copyFromSource(picture);
                } else if (hardColor) {
                    // Both remaining branches give the same result: a type-1 fill whose color
                    // holder copies colorData.
                    fillFormat.reset();
                    fillFormat.fillType = 1;
                    fillFormat.getColorHolder().copyFrom(colorData);
                } else {
                    fillFormat.reset();
                    fillFormat.fillType = 1;
                    fillFormat.getColorHolder().copyFrom(colorData);
                }
            }
            finally {
                --recursionDepth;
            }
        }
    }

    @Override void applyTo(IBaseSlide slide, RenderContext2 ctx) {
        // A hard color is resolved in an empty context instead of the caller's, while the picture
        // always uses the caller's context.
        RenderContext2 colorCtx = hardColor ? new RenderContext2(null,
                null) : ctx;
        colorData.applyToSlide(slide, colorCtx);
        picture.applyToSlide(slide, ctx);
        fillFormat.applyToSlide(slide, colorCtx);
        // Fills other than type 1 still carry a color holder, so it is resolved separately.
        if (fillFormat.getFillType() != 1) {
            fillFormat.getColorHolder().applyToSlide(slide, colorCtx);
        }
    }

    @Override void updateFont(IBaseSlide slide) {
        // A null slide or a null font gives an empty font rather than leaving effectiveFont null.
        if ((slide != null) && (fontData != null)) {
            IThemeEffectiveData theme = slide.createThemeEffective();
            effectiveFont = fontData.getEffectiveFont(theme);
        }
        else effectiveFont = FontData.createEmpty();
    }

    @Override boolean equalsBullet(EffectiveBulletFormat other) {
        if (other == null) return false;
        // The fonts are compared through effectiveFont rather than fontData, so updateFont must
        // have run on both instances for fonts to count as equal. Heights are compared with
        // floatsEqual.
        if ((bulletType == other.bulletType) &&
                (bulletChar == other.bulletChar) &&
                StringUtil.stringEquals(bulletValue, other.bulletValue)
                        && (effectiveFont != null ?
                        effectiveFont.equalsTo
                                (other.effectiveFont, true) :
                        other.effectiveFont == null)
                        && CommonUtils.floatsEqual(height, other.height) &&
                        (startNumber == other.startNumber) &&
                        (numberStyle == other.numberStyle) &&
                        colorData.isEqualTo(other.colorData)
                        && picture.isEqual(other.picture) &&
                        (hardColor == other.hardColor) &&
                        (hardFont == other.hardFont)
                        && fillFormat.equals(other.getFillFormat())) return true;
        return false;
    }

    static EffectiveBulletFormat fromFormatAndBullet(BulletFormat format,
                                                     EffectiveBulletFormat source) {
        // The non-transient constructor first seeds the default fill; copyFrom then overwrites the
        // values whenever a source is given.
        EffectiveBulletFormat result = new EffectiveBulletFormat(format);
        if (source != null) result.copyFrom(source);
        return result;
    }

    /**
     * Returns "" when there is no paragraph format, no owning Paragraph, no resolvable TextFrame,
     * or a paragraph index of -1. Otherwise it returns the text of the entry at the paragraph's
     * index among the frame's paragraph entries.
     */
    private String buildActualBulletValue() {
        String retval = "";

        if (this.paragraphFormat == null) return retval;

        ParagraphFormat paragraphFormat =
                ((ParagraphFormat)this.paragraphFormat.getSource());
        Paragraph ownerPara =
                TypeChecks.cast(paragraphFormat
                        .getParent_IPresentationComponent(), Paragraph.class);
        // The one-element array receives the text frame found by ComponentResolver.resolve.
        TextFrame[] parentTextFrames = {null};
        boolean success = ownerPara != null && ComponentResolver.resolve(TextFrame.class, paragraphFormat,
                parentTextFrames);
        TextFrame parentTextFrame = parentTextFrames[0];

        if (success) {
            int paragraphIndex = ownerPara.getParagraphIndex();

            if (paragraphIndex == -1) return retval;

            ParagraphEntry[] pEntries =
                    ParagraphEntry.getParagraphEntries(parentTextFrame, 0);
            return pEntries[paragraphIndex].getText();
        }

        return retval;
    }

    private ParagraphEffectiveData paragraphFormat;
    /**
     * Counts nested applyFillFormat calls; the fill is rebuilt only while fewer than two calls are
     * active.
     */
    private int recursionDepth = 0;
    private String actualValue = null;
}
