/*
 * Holds the effective, resolved text formatting of one portion of text. initFields marks every
 * value as unset (-1 bytes, NaN floats, null fonts). resetFormat writes defaults, and each
 * applyFormat call then overwrites only the values its local format defines, so later calls take
 * precedence. applyToSlide resolves colours, lines, fills and effects against a slide.
 * resolveFonts turns the raw *FontData fields, which may hold theme placeholders such as "+mn-lt",
 * into concrete fonts in latinFont, eastAsianFont, complexScriptFont and symbolFont. isSameFormat
 * compares the resolved state, so two portions with equal results can be merged or treated alike.
 */
package com.aspose.slides;

import java.awt.Color;

/**
 * The second type parameter is the concrete subclass itself, which lets isSameFormat accept the
 * exact subclass type.
 */
abstract class AbstractPortionFormatEffective<TLocalData extends BasePortionFormat, TEffectiveData extends AbstractPortionFormatEffective<TLocalData, TEffectiveData>> extends BaseEffectiveData implements IBasePortionFormatEffectiveData {
    LineFormatEffective lineFormat;
    FillFormatEffective fillFormat;
    EffectFormatEffective backgroundEffectFormat;
    EffectFormatEffective effectFormat;
    /**
     * Final and never replaced: resetFormat, copyFrom and applyFormat all change this holder in
     * place.
     */
    final ColorHolder2 highlightColor = new ColorHolder2();
    LineFormatEffective underlineLineFormat;
    FillFormatEffective underlineFillFormat;
    /**
     * Tri-state flags from here to hardUnderlineFill: -1 means unset, 0 false, 1 true. The boolean
     * getters test == 1, so an unset flag reads as false.
     */
    byte fontBold;
    byte fontItalic;
    byte kumimoji;
    byte normaliseHeight;
    byte proofDisabled;
    byte fontUnderline;
    byte textCapType;
    byte strikethroughType;
    byte smartTagClean;
    byte hardUnderlineLine;
    byte hardUnderlineFill;
    float fontHeight;
    /**
     * Raw fonts as collected by applyFormat, possibly theme placeholders. The resolved
     * counterparts are the four fields after symbolFontData, which only resolveFonts fills.
     */
    FontData latinFontData;
    FontData eastAsianFontData;
    FontData complexScriptFontData;
    FontData symbolFontData;
    FontData latinFont;
    FontData eastAsianFont;
    FontData complexScriptFont;
    FontData symbolFont;
    float escapement;
    float kerningMinimalSize;
    String languageId;
    String alternativeLanguageId;
    byte defaultFlag;
    float spacing;
    /**
     * These three start false by Java default and become true only in resetFormat. applyFormat
     * then ANDs them, so each stays true only while no applied format has defined the value.
     */
    boolean noLatinFont;
    boolean uniformFontHeight;
    boolean uniformFontBold;
    /**
     * applyFormat clears these three and copyFrom copies them. isSameFormat includes them in its
     * comparison.
     */
    boolean overridden;
    boolean filled;
    boolean marked;
    // Theme font placeholders: minor and major latin, east asian and complex script fonts.
    private static final com.aspose.slides.internal.util.NameIndex themeFontKeys = new com.aspose.slides.internal.util.NameIndex("+mn-lt", "+mn-ea", "+mn-cs", "+mj-lt", "+mj-ea", "+mj-cs");

    AbstractPortionFormatEffective(TLocalData format) {
        super(format);
        initFields();
    }

    AbstractPortionFormatEffective(EffectiveDataOwner source) {
        super(source);
        initFields();
    }

    /**
     * Allocates one nested effective format per slot with this object as owner, then sets every
     * scalar to its unset sentinel. highlightColor, the resolved font fields and the three boolean
     * accumulators are left untouched.
     */
    private void initFields() {
        lineFormat = new LineFormatEffective(this);
        fillFormat = new FillFormatEffective(this);
        effectFormat = new EffectFormatEffective(this);
        backgroundEffectFormat = new EffectFormatEffective(this);
        underlineLineFormat = new LineFormatEffective(this);
        underlineFillFormat = new FillFormatEffective(this);
        fontBold = -1;
        fontItalic = -1;
        kumimoji = -1;
        normaliseHeight = -1;
        proofDisabled = -1;
        fontUnderline = -1;
        textCapType = -1;
        strikethroughType = -1;
        smartTagClean = -1;
        hardUnderlineLine = -1;
        hardUnderlineFill = -1;
        fontHeight = Float.NaN;
        latinFontData = null;
        eastAsianFontData = null;
        complexScriptFontData = null;
        symbolFontData = null;
        escapement = Float.NaN;
        kerningMinimalSize = Float.NaN;
        languageId = null;
        alternativeLanguageId = null;
        spacing = Float.NaN;
        defaultFlag = -1;
    }

    @Override
    public final ILineFormatEffectiveData getLineFormat() {
        return lineFormat;
    }

    @Override
    public final IFillFormatEffectiveData getFillFormat() {
        return fillFormat;
    }

    @Override
    public final IEffectFormatEffectiveData getEffectFormat() {
        return effectFormat;
    }

    /**
     * Converts the stored ARGB value to an AWT Color on each call.
     */
    @Override
    public final Color getHighlightColor() {
        return com.aspose.slides.internal.fs.ArgbColor.toColor(getHighlightFormat());
    }

    com.aspose.slides.internal.fs.ArgbColor getHighlightFormat() {
        return highlightColor.getColor();
    }

    @Override
    public final ILineFormatEffectiveData getUnderlineLineFormat() {
        return underlineLineFormat;
    }

    @Override
    public final IFillFormatEffectiveData getUnderlineFillFormat() {
        return underlineFillFormat;
    }

    @Override
    public final boolean getFontBold() {
        return fontBold == 1;
    }

    @Override
    public final boolean getFontItalic() {
        return fontItalic == 1;
    }

    @Override
    public final boolean getKumimoji() {
        return kumimoji == 1;
    }

    @Override
    public final boolean getNormaliseHeight() {
        return normaliseHeight == 1;
    }

    @Override
    public final boolean getProofDisabled() {
        return proofDisabled == 1;
    }

    /**
     * Returns the raw byte. It is -1 when no format set the value, unlike the boolean getters,
     * which fold unset into false.
     */
    @Override
    public final byte getFontUnderline() {
        return fontUnderline;
    }

    @Override
    public final byte getTextCapType() {
        return textCapType;
    }

    @Override
    public final byte getStrikethroughType() {
        return strikethroughType;
    }

    @Override
    public final boolean getSmartTagClean() {
        return smartTagClean == 1;
    }

    @Override
    public final boolean isHardUnderlineLine() {
        return hardUnderlineLine == 1;
    }

    @Override
    public final boolean isHardUnderlineFill() {
        return hardUnderlineFill == 1;
    }

    /**
     * Gives the stored height without the autofit scaling that getFontHeight applies.
     */
    final float getBaseFontHeight() {
        return fontHeight;
    }

    /**
     * When the owning portion's text frame uses autofit type 1, returns the stored height times
     * the frame's font scale, rounded to one decimal. For example, 24 with scale 0.5 gives 12. The
     * scale is skipped when it is 1 or when the product would drop below 1: 1.5 with scale 0.5
     * gives 0.75, so 1.5 is returned unchanged.
     */
    @Override
    public final float getFontHeight() {
        if (getLocalData() == null)
            return fontHeight;

        // castOrNull yields null when the format's parent is not a Portion. Then, as for a portion
        // with no paragraph, the unscaled height is returned.
        Portion portion = com.aspose.slides.internal.util.TypeChecks.castOrNull(((BasePortionFormat) getLocalData()).getParent_ISlideComponent(), Portion.class);

        if (portion != null && portion.getParagraph() != null) {
            TextBodyProperties properties = portion.getParagraph().getTextFrame().getFormat().getEffectiveFormat().getBodyProperties();

            if (properties.getAutofitType() == 1) {
                float scale = properties.getFontScale();

                if (scale == 1 || fontHeight * scale < 1)
                    return fontHeight;

                return (float) com.aspose.slides.ms.System.MathHelper.round(fontHeight * scale, (short) 1);
            }
        }

        return fontHeight;
    }

    @Override
    public final IFontData getLatinFont() {
        return latinFont;
    }

    @Override
    public final IFontData getEastAsianFont() {
        return eastAsianFont;
    }

    @Override
    public final IFontData getComplexScriptFont() {
        return complexScriptFont;
    }

    @Override
    public final IFontData getSymbolFont() {
        return symbolFont;
    }

    @Override
    public final float getEscapement() {
        return escapement;
    }

    @Override
    public final float getKerningMinimalSize() {
        return kerningMinimalSize;
    }

    @Override
    public final String getLanguageId() {
        return languageId;
    }

    @Override
    public final String getAlternativeLanguageId() {
        return alternativeLanguageId;
    }

    @Override
    public final float getSpacing() {
        return spacing;
    }

    public final boolean isDefault() {
        return defaultFlag == 1;
    }

    /**
     * Requires a non-empty name, since charAt(0) is read unguarded. A "+mn…" name is looked up in
     * the minor fonts and a "+mj…" name in the major fonts. The lookup uses the language id, not
     * the name's script suffix. Any other name returns null.
     */
    static String resolveThemeFontName(IFontSchemeEffectiveData fontScheme, String name, String langId) {
        if (name.charAt(0) == '+') {
            if (com.aspose.slides.ms.System.StringUtil.startsWith(name, "+mn"))
                return ((FontsEffective) fontScheme.getMinor()).lookupFontName(langId);

            if (com.aspose.slides.ms.System.StringUtil.startsWith(name, "+mj"))
                return ((FontsEffective) fontScheme.getMajor()).lookupFontName(langId);
        }

        return null;
    }

    /**
     * Maps the six placeholder keys to the matching minor or major scheme font. Any index outside
     * 0–5 leaves font null. A null font, from an unknown key or an unset scheme slot, yields the
     * default font's name. Names not starting with '+' come back unchanged, but an empty name
     * throws from charAt(0).
     */
    static String resolveThemeFontNameByData(IFontSchemeEffectiveData fontScheme, IFontData data) {
        String name = data.getFontName();

        if (name.charAt(0) == '+') {
            IFontData font = null;
            switch (themeFontKeys.indexOf(name)) {
                case 0:
                    font = fontScheme.getMinor().getLatinFont();
                    break;
                case 1:
                    font = fontScheme.getMinor().getEastAsianFont();
                    break;
                case 2:
                    font = fontScheme.getMinor().getComplexScriptFont();
                    break;
                case 3:
                    font = fontScheme.getMajor().getLatinFont();
                    break;
                case 4:
                    font = fontScheme.getMajor().getEastAsianFont();
                    break;
                case 5:
                    font = fontScheme.getMajor().getComplexScriptFont();
                    break;
            }

            name = font != null ? font.getFontName() : FontData.getDefault().getFontName();
        }

        return name;
    }

    /**
     * Writes defaults for most fields before local formats are layered on. fillFormat, both effect
     * formats, fontHeight and kerningMinimalSize are not touched here and keep their current
     * values. smartTagClean is the only flag defaulted to 1. The three accumulators are set to
     * true so that applyFormat can AND into them.
     */
    static <TEffectiveData extends AbstractPortionFormatEffective> void resetFormat(TEffectiveData data) {
        // Line formats are copied from LineFormatEffective.defaultFormat into the instance's own
        // objects, so they may be changed in place after a reset.
        data.lineFormat.copyFrom(LineFormatEffective.defaultFormat);
        data.underlineLineFormat.copyFrom(LineFormatEffective.defaultFormat);
        data.highlightColor.setColor(com.aspose.slides.internal.fs.ArgbColor.defaultColor.copy());
        data.fontBold = 0;
        data.fontItalic = 0;
        data.kumimoji = 0;
        data.normaliseHeight = 0;
        data.proofDisabled = 0;
        data.fontUnderline = 0;
        data.textCapType = 0;
        data.strikethroughType = 0;
        data.smartTagClean = 1;
        data.hardUnderlineLine = 0;
        data.hardUnderlineFill = 0;
        // Latin, east asian and complex script slots share the FontRegistry.defaultFont reference,
        // while the symbol slot gets its own FontData instance.
        data.latinFontData = FontRegistry.defaultFont;
        data.eastAsianFontData = FontRegistry.defaultFont;
        data.complexScriptFontData = FontRegistry.defaultFont;
        data.symbolFontData = new FontData("Wingdings", (byte) 2);
        data.escapement = 0;
        data.languageId = null;
        data.alternativeLanguageId = null;
        data.defaultFlag = 0;
        data.spacing = 0;
        data.noLatinFont = true;
        data.uniformFontHeight = true;
        data.uniformFontBold = true;
    }

    /**
     * Throws ClassCastException if source is not a portion effective. Nested formats and the
     * highlight holder are copied into this object's own instances, while FontData and String
     * references are shared. The resolved fonts (latinFont and the other three) are not copied, so
     * resolveFonts must run again before isSameFormat gives a meaningful result.
     */
    protected final void copyFrom(EffectData2 source) {
        AbstractPortionFormatEffective other = (AbstractPortionFormatEffective) source;

        lineFormat.copyFrom(other.lineFormat);
        fillFormat.copyFrom(other.fillFormat);
        backgroundEffectFormat.copyFrom(other.backgroundEffectFormat);
        effectFormat.copyFrom(other.effectFormat);
        highlightColor.copyFrom(other.highlightColor);
        underlineLineFormat.copyFrom(other.underlineLineFormat);
        underlineFillFormat.copyFrom(other.underlineFillFormat);
        fontBold = other.fontBold;
        fontItalic = other.fontItalic;
        kumimoji = other.kumimoji;
        normaliseHeight = other.normaliseHeight;
        proofDisabled = other.proofDisabled;
        fontUnderline = other.fontUnderline;
        textCapType = other.textCapType;
        strikethroughType = other.strikethroughType;
        smartTagClean = other.smartTagClean;
        hardUnderlineLine = other.hardUnderlineLine;
        hardUnderlineFill = other.hardUnderlineFill;
        fontHeight = other.fontHeight;
        latinFontData = other.latinFontData;
        eastAsianFontData = other.eastAsianFontData;
        complexScriptFontData = other.complexScriptFontData;
        symbolFontData = other.symbolFontData;
        escapement = other.escapement;
        kerningMinimalSize = other.kerningMinimalSize;
        languageId = other.languageId;
        alternativeLanguageId = other.alternativeLanguageId;
        spacing = other.spacing;
        defaultFlag = other.defaultFlag;
        noLatinFont = other.noLatinFont;
        uniformFontHeight = other.uniformFontHeight;
        uniformFontBold = other.uniformFontBold;
        overridden = other.overridden;
        filled = other.filled;
        marked = other.marked;
    }

    /**
     * Layers one local format over the current values: each value is written only when the local
     * format defines it. Fonts that are non-null but not FontData become null through castOrNull.
     */
    final void applyFormat(TLocalData portionData) {
        this.lineFormat.apply(com.aspose.slides.internal.util.TypeChecks.castOrNull(portionData.getLineFormat(), LineFormat.class));
        this.fillFormat.apply(com.aspose.slides.internal.util.TypeChecks.castOrNull(portionData.getFillFormat(), FillFormat.class));
        this.effectFormat.apply(com.aspose.slides.internal.util.TypeChecks.castOrNull(portionData.getEffectFormat(), EffectFormat.class));
        this.highlightColor.apply((ColorFormat) portionData.getHighlightColor());
        // The underline line first takes the portion's general line format, then its
        // underline-specific one. Where no underline line is defined, the underline follows the
        // text outline. The underline fill below works the same way with the fill formats.
        this.underlineLineFormat.apply(com.aspose.slides.internal.util.TypeChecks.castOrNull(portionData.getLineFormat(), LineFormat.class));
        this.underlineLineFormat.apply(com.aspose.slides.internal.util.TypeChecks.castOrNull(portionData.getUnderlineLineFormat(), LineFormat.class));
        this.underlineFillFormat.apply(com.aspose.slides.internal.util.TypeChecks.castOrNull(portionData.getFillFormat(), FillFormat.class));
        this.underlineFillFormat.apply(com.aspose.slides.internal.util.TypeChecks.castOrNull(portionData.getUnderlineFillFormat(), FillFormat.class));

        if (portionData.getFontBold() != NullableBool.NotDefined)
            this.fontBold = portionData.getFontBold();

        if (portionData.getFontItalic() != NullableBool.NotDefined)
            this.fontItalic = portionData.getFontItalic();

        if (portionData.getKumimoji() != NullableBool.NotDefined)
            this.kumimoji = portionData.getKumimoji();

        if (portionData.getNormaliseHeight() != NullableBool.NotDefined)
            this.normaliseHeight = portionData.getNormaliseHeight();

        if (portionData.getProofDisabled() != NullableBool.NotDefined)
            this.proofDisabled = portionData.getProofDisabled();

        if (portionData.getFontUnderline() != NullableBool.NotDefined)
            this.fontUnderline = portionData.getFontUnderline();

        if (portionData.getTextCapType() != NullableBool.NotDefined)
            this.textCapType = portionData.getTextCapType();

        if (portionData.getStrikethroughType() != NullableBool.NotDefined)
            this.strikethroughType = portionData.getStrikethroughType();

        if (portionData.isHardUnderlineLine() != NullableBool.NotDefined)
            this.hardUnderlineLine = portionData.isHardUnderlineLine();

        if (portionData.isHardUnderlineFill() != NullableBool.NotDefined)
            this.hardUnderlineFill = portionData.isHardUnderlineFill();

        // ObjectHelper.equals compares boxed values, and Float.equals treats NaN as equal to NaN.
        // An unset NaN height is therefore skipped here, which a plain != test would not do.
        if (!com.aspose.slides.ms.System.ObjectHelper.equals(portionData.getFontHeight(), Float.NaN))
            this.fontHeight = portionData.getFontHeight();

        if (portionData.getLatinFont() != null)
            this.latinFontData = com.aspose.slides.internal.util.TypeChecks.castOrNull(portionData.getLatinFont(), FontData.class);

        if (portionData.getEastAsianFont() != null)
            this.eastAsianFontData = com.aspose.slides.internal.util.TypeChecks.castOrNull(portionData.getEastAsianFont(), FontData.class);

        if (portionData.getComplexScriptFont() != null)
            this.complexScriptFontData = com.aspose.slides.internal.util.TypeChecks.castOrNull(portionData.getComplexScriptFont(), FontData.class);

        if (portionData.getSymbolFont() != null)
            this.symbolFontData = com.aspose.slides.internal.util.TypeChecks.castOrNull(portionData.getSymbolFont(), FontData.class);

        if (!com.aspose.slides.ms.System.ObjectHelper.equals(portionData.getEscapement(), Float.NaN))
            this.escapement = portionData.getEscapement();

        if (!com.aspose.slides.ms.System.ObjectHelper.equals(portionData.getKerningMinimalSize(), Float.NaN))
            this.kerningMinimalSize = portionData.getKerningMinimalSize();

        if (portionData.getLanguageId() != null)
            this.languageId = portionData.getLanguageId();

        if (portionData.getAlternativeLanguageId() != null)
            this.alternativeLanguageId = portionData.getAlternativeLanguageId();

        if (!com.aspose.slides.ms.System.ObjectHelper.equals(portionData.getSpacing(), Float.NaN))
            this.spacing = portionData.getSpacing();

        // Unlike the other values, this flag is overwritten on every call, so only the last
        // applied format decides it.
        this.defaultFlag = portionData.isDefault() ? (byte) 1 : (byte) 0;
        // For example, noLatinFont is true after resetFormat. The first applied format with a
        // latin font makes it false, and it stays false through every later call.
        this.noLatinFont = this.noLatinFont && portionData.getLatinFont() == null;
        this.uniformFontHeight = this.uniformFontHeight && com.aspose.slides.ms.System.SingleHelper.isNaN(portionData.getFontHeight());
        this.uniformFontBold = this.uniformFontBold && portionData.getFontBold() == NullableBool.NotDefined;

        // Each new layer clears these three state flags.
        this.overridden = false;
        this.filled = false;
        this.marked = false;
    }

    @Override
    void applyToSlide(IBaseSlide slide, RenderContext2 renderContext) {
        // The highlight colour is always resolved with the default render context, ignoring the
        // renderContext argument used for the other formats.
        highlightColor.resolve(slide, RenderContext2.defaultContext);

        lineFormat.resolve(slide, renderContext);
        fillFormat.resolve(slide, renderContext);
        effectFormat.resolve(slide, renderContext);
        underlineLineFormat.resolve(slide, renderContext);
        underlineFillFormat.resolve(slide, renderContext);
    }

    /**
     * Must follow applyFormat, since it reads the raw *FontData fields and languageId. The order
     * matters: complex script falls back to the resolved latinFont name, and east asian falls back
     * to the resolved complexScriptFont name. The symbol font is copied without theme lookup. With
     * no slide, all four resolved fonts become FontData.getDefault().
     */
    final void resolveFonts(IBaseSlide slide, IFontData fontData) {
        if (slide != null) {
            IFontSchemeEffectiveData fontScheme = slide.createThemeEffective().getFontScheme();

            this.latinFont = this.resolveLatinFont(fontData, fontScheme);
            this.complexScriptFont = this.resolveComplexScriptFont(this.complexScriptFontData, fontScheme);
            this.eastAsianFont = this.resolveEastAsianFont(this.eastAsianFontData, fontScheme);
            this.symbolFont = this.symbolFontData;
        } else {
            FontData defaultPFontData = FontData.getDefault();
            this.latinFont = defaultPFontData;
            this.eastAsianFont = defaultPFontData;
            this.complexScriptFont = defaultPFontData;
            this.symbolFont = defaultPFontData;
        }
    }

    /**
     * Takes the name from the fontData argument but copies the other properties from
     * this.latinFontData. A '+' name is first looked up by language; if that gives null or empty,
     * resolveThemeFontNameByData maps it by key. For example, "+mj-lt" with no language match
     * becomes the major latin font's name. An empty name is kept as it is.
     */
    private FontData resolveLatinFont(IFontData fontData, IFontSchemeEffectiveData fontScheme) {
        if (fontData == null)
            return null;
        String name = fontData.getFontName();

        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(name)) {
            String resolvedName = null;
            if (name.charAt(0) == '+')
                resolvedName = resolveThemeFontName(fontScheme, name, this.getLanguageId());

            name = !com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(resolvedName) ? resolvedName : resolveThemeFontNameByData(fontScheme, fontData);
        }

        return new FontData(this.latinFontData, name);
    }

    /**
     * Like the latin case, except that a fallback name that is still empty is replaced by the
     * already resolved latin font name.
     */
    private FontData resolveComplexScriptFont(FontData fontData, IFontSchemeEffectiveData fontScheme) {
        if (fontData == null)
            return null;

        String name = fontData.getFontName();

        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(name)) {
            String resolvedName = null;

            if (name.charAt(0) == '+')
                resolvedName = resolveThemeFontName(fontScheme, name, this.getLanguageId());

            if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(resolvedName)) {
                name = resolvedName;
            } else {
                name = resolveThemeFontNameByData(fontScheme, fontData);

                if (com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(name))
                    name = this.latinFont.getFontName();
            }
        }

        return new FontData(fontData, name);
    }

    /**
     * Same steps as the complex script case, but the empty-name fallback uses the resolved complex
     * script font, so it must run after resolveComplexScriptFont.
     */
    private FontData resolveEastAsianFont(FontData fontData, IFontSchemeEffectiveData fontScheme) {
        if (fontData == null)
            return null;

        String name = fontData.getFontName();

        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(name)) {
            String resolvedName = null;

            if (name.charAt(0) == '+')
                resolvedName = resolveThemeFontName(fontScheme, name, this.getLanguageId());

            if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(resolvedName)) {
                name = resolvedName;
            } else {
                name = resolveThemeFontNameByData(fontScheme, fontData);

                if (com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(name))
                    name = this.complexScriptFont.getFontName();
            }
        }

        return new FontData(fontData, name);
    }

    /**
     * Returns true when the nearest GeometryShape ancestor has a glow and is grouped. It also
     * returns true when the ancestor is not SmartArt and either has no fill with an enabled,
     * non-empty outer shadow, or has a reflection. With no such ancestor it returns false.
     */
    static <TLocalData extends ParentContainer> boolean hasVisibleEffects(TLocalData portionData) {
        // A one-element array serves as an out parameter that findAncestor fills with the ancestor
        // it finds.
        GeometryShape[] shapes = new GeometryShape[] { null };

        com.aspose.slides.ComponentResolver.findAncestor(GeometryShape.class, portionData, shapes);
        GeometryShape shape = shapes[0];

        if (shape != null && shape.isGrouped()) {
            EffectFormatEffective effects = shape.getEffectiveData().getEffectFormatData();
            if (!effects.isNoEffects() && effects.getGlowEffect() != null)
                return true;
        }

        if (shape != null && !com.aspose.slides.internal.util.TypeChecks.isInstance(shape, SmartArtShape.class)) {
            EffectFormatEffective effects = shape.getEffectiveData().getEffectFormatData();
            boolean isRendered = effects != null && !effects.isNoEffects() && effects.getOuterShadowEffect() != null;
            if (isRendered && shape.getFillFormat().getEffective().getFillType() == FillType.NoFill && effects.getOuterShadowEffect() != null && !((OuterShadowData) effects.getOuterShadowEffect()).isDisabled() && !((OuterShadowData) effects.getOuterShadowEffect()).isEmpty())
                return true;

            if (effects != null && !effects.isNoEffects() && effects.getReflectionEffect() != null)
                return true;
        }

        return false;
    }

    /**
     * Compares the resolved fonts with isEqual(..., true), not the raw *FontData fields. The three
     * accumulators and backgroundEffectFormat are not compared. Floats use ==, so two values left
     * as NaN compare unequal: two portions whose fontHeight is still NaN return false unless they
     * are the same instance.
     */
    boolean isSameFormat(TEffectiveData portion) {
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, portion))
            return true;

        if (portion == null)
            return false;

        return this.hardUnderlineFill == portion.hardUnderlineFill && this.lineFormat.isEqual(portion.lineFormat) && this.fillFormat.isEqual(portion.fillFormat) && this.effectFormat.isEqual(portion.effectFormat)
               && this.highlightColor.isEqual(portion.highlightColor) && this.underlineLineFormat.isEqual(portion.underlineLineFormat)
               && this.underlineFillFormat.isEqual(portion.underlineFillFormat) && this.fontBold == portion.fontBold && this.fontItalic == portion.fontItalic
               && this.kumimoji == portion.kumimoji && this.normaliseHeight == portion.normaliseHeight && this.proofDisabled == portion.proofDisabled
               && this.fontUnderline == portion.fontUnderline && this.textCapType == portion.textCapType &&
               this.strikethroughType == portion.strikethroughType && this.smartTagClean == portion.smartTagClean && this.hardUnderlineLine == portion.hardUnderlineLine
               && this.fontHeight == portion.fontHeight && (this.latinFont != null ? this.latinFont.isEqual(portion.latinFont, true) : portion.latinFont == null)
               && (this.eastAsianFont != null ? this.eastAsianFont.isEqual(portion.eastAsianFont, true) : portion.eastAsianFont == null)
               && (this.complexScriptFont != null ? this.complexScriptFont.isEqual(portion.complexScriptFont, true) : portion.complexScriptFont == null)
               && (this.symbolFont != null ? this.symbolFont.isEqual(portion.symbolFont, true) : portion.symbolFont == null)
               && this.escapement == portion.escapement && this.kerningMinimalSize == portion.kerningMinimalSize
               && com.aspose.slides.ms.System.StringUtil.equals(this.languageId, portion.languageId)
               && com.aspose.slides.ms.System.StringUtil.equals(this.alternativeLanguageId, portion.alternativeLanguageId)
               && this.defaultFlag == portion.defaultFlag && this.spacing == portion.spacing && this.overridden == portion.overridden && this.filled == portion.filled
               && this.marked == portion.marked;
    }

    /**
     * Throws ClassCastException if effectData is not a portion effective.
     */
    @Override
    boolean isEffectivelyEqual(EffectData effectData) {
        return isSameFormat((TEffectiveData) (AbstractPortionFormatEffective) effectData);
    }
}
