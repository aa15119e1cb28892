/*
 * Copies text properties from a style onto a portion format. applyTextPropertiesStyle finds the
 * text-properties element among a style's properties and passes it to applyTextProperties. That
 * method sets size, bold, italic, underline, color, highlight, shadow, fonts, escapement,
 * strikethrough and spacing in a fixed order, so later steps can override earlier ones. Symbol
 * font lookup goes through the presentation held by the style cache.
 */
package com.aspose.slides;

class PortionStyleApplier2 {
    public static void applyTextPropertiesStyle(com.aspose.slides.PortionFormat pf, com.aspose.slides.internal.odf.ElementStyle elementStyle, com.aspose.slides.StyleCache styleCache) {
        if (pf == null) {
            throw new com.aspose.slides.exceptions.ArgumentNullException("portionFormat");
        }

        if (elementStyle == null) {
            throw new com.aspose.slides.exceptions.ArgumentNullException("styleElement");
        }

        // A style without a text-properties element yields null here, and the portion is then left
        // unchanged.
        com.aspose.slides.internal.odf.TextPropertiesElement tp = (com.aspose.slides.internal.odf.TextPropertiesElement)com.aspose.slides.ColorConverter.<com.aspose.slides.internal.odf.TextPropertiesElement>getStyleElement(com.aspose.slides.internal.odf.TextPropertiesElement.class, "text-properties", elementStyle.getProperties());
        if (tp == null) {
            return;
        }

        applyTextProperties(pf, tp, styleCache);
    }

    public static void applyTextProperties(com.aspose.slides.PortionFormat pf, com.aspose.slides.internal.odf.TextPropertiesElement properties, com.aspose.slides.StyleCache styleCache) {
        if (pf == null) {
            throw new com.aspose.slides.exceptions.ArgumentNullException("portionFormat");
        }

        if (properties == null) {
            throw new com.aspose.slides.exceptions.ArgumentNullException("textProperties");
        }

        // A percent font size is ignored and the current height stays; only absolute sizes are
        // parsed into a height.
        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(properties.getFontSizeAsian()) && !com.aspose.slides.ColorConverter.isPercentValue(properties.getFontSizeAsian())) {
            pf.setFontHeight((float)com.aspose.slides.ColorConverter.parseFontSize(properties.getFontSizeAsian()));
        }

        // These three are set on every call from map lookups keyed by the raw property values, so
        // each call overwrites bold, italic and underline.
        pf.setFontBold(com.aspose.slides.FontStyleMaps.boldStyles.get_Item(properties.getFontWeight()));
        pf.setFontItalic(com.aspose.slides.FontStyleMaps.italicStyles.get_Item(properties.getFontStyle()));
        pf.setFontUnderline(com.aspose.slides.FontStyleMaps.underlineStyles.get_Item(properties.getTextUnderlineStyle()));

        // The fill type is switched to solid before the color is set, so the parsed color becomes
        // the text fill.
        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(properties.getColor())) {
            ((com.aspose.slides.IFillFormat)pf.getFillFormat()).setFillType((byte)(byte)com.aspose.slides.FillType.Solid);
            ((com.aspose.slides.ColorFormat)((com.aspose.slides.IFillFormat)pf.getFillFormat()).getSolidFillColor()).setColor(com.aspose.slides.ColorConverter.parseColor(properties.getColor()).toColor());
        }

        if (com.aspose.slides.ColorConverter.hasValue(properties.getTextShadow())) {
            // The text shadow value is parsed as a color and stored as the highlight color.
            pf.getHighlightColorInternal().setColor(com.aspose.slides.ColorConverter.parseColor(properties.getTextShadow()).toColor());
        }

        // A shadow style of none removes the outer shadow. Any other value turns it on with fixed
        // distance 3, direction 45 and rectangle alignment 0.
        if (com.aspose.slides.ColorConverter.hasValue(properties.getShadowStyle())) {
            if (com.aspose.slides.ms.System.StringUtil.sameOrEqual("none", properties.getShadowStyle())) {
                pf.getEffectFormat().disableOuterShadowEffect();
            } else {
                pf.getEffectFormat().enableOuterShadowEffect();
                com.aspose.slides.IOuterShadow shadow = pf.getEffectFormat().getOuterShadowEffect();
                shadow.setDistance(3.0);
                shadow.setDirection(45.0f);
                shadow.setRectangleAlign((byte)0);

                // This base color is the text color, or black when none is set. Below, the shadow
                // color is chosen from its luminance rounded to two places: 0.5 or above gives
                // black, and anything lower gives gray 196,196,196.
                com.aspose.slides.internal.drawing.ColorValue shadowColor = !com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(properties.getColor()) ? com.aspose.slides.ColorConverter.parseColor(properties.getColor()).toColor() : com.aspose.slides.internal.drawing.ColorValue.black().toColor();
                // The text color (black when none is set) goes to the portion's own solid fill, or
                // else to the parent paragraph's fill when the portion has a parent.
                if (pf.getFillFormat().getFillType() == com.aspose.slides.FillType.Solid) {
                    ((com.aspose.slides.ColorFormat)pf.getFillFormat().getSolidFillColor()).getColorData().setFrom(shadowColor);
                } else if (pf.getParent_Immediate() != null) {
                    ((com.aspose.slides.FillFormatImpl)pf.getParentParagraphFormat().getFillFormat()).getColorData().setFrom(shadowColor);
                }

                ((com.aspose.slides.ColorFormat)shadow.getShadowColor()).setColor(((com.aspose.slides.ms.System.MathHelper.round(shadowColor.getLuminance(), 2) >= 0.5) ? com.aspose.slides.internal.drawing.ColorValue.black() : com.aspose.slides.internal.drawing.ColorValue.fromRgb(196, 196, 196)).toColor());
            }
        }

        // The Asian font name takes priority over the plain font name; with neither set, the fonts
        // are left as they are.
        String fontName = null;
        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(properties.getFontNameAsian())) {
            fontName = properties.getFontNameAsian();
        } else if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(properties.getFontName())) {
            fontName = properties.getFontName();
        }

        if (fontName != null) {
            // Single quotes are stripped, so a name given as 'Arial' is stored as Arial.
            fontName = com.aspose.slides.ms.System.StringUtil.replaceString(fontName, "'", "");
            pf.setLatinFont(new com.aspose.slides.FontData(fontName));
            // The style cache's presentation must be a Presentation for this lookup. The symbol
            // font uses the same name when the fonts manager reports it installed, and otherwise
            // the font table's default.
            pf.setSymbolFont(pickSymbolFont(com.aspose.slides.internal.events2.TypeChecks.<com.aspose.slides.Presentation>tryCast(styleCache.getPresentationData().getPresentation(), com.aspose.slides.Presentation.class).getFontsManagerInternal()
                    .findFont(fontName, (byte)2, 0, (float)18.0, 0, false), fontName));
        }

        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(properties.getFontFamilyAsian())) {
            pf.setEastAsianFont(new com.aspose.slides.FontData(com.aspose.slides.ms.System.StringUtil.replaceString(properties.getFontFamilyAsian(), "'", "")));
        }

        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(properties.getFontFamilyComplex())) {
            pf.setComplexScriptFont(new com.aspose.slides.FontData(com.aspose.slides.ms.System.StringUtil.replaceString(properties.getFontFamilyComplex(), "'", "")));
        }

        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(properties.getLineThroughTextStyle())) {
            // The line-through text style value is parsed into the escapement, not into
            // strikethrough.
            pf.setEscapement(com.aspose.slides.ColorConverter.parseEscapement(properties.getLineThroughTextStyle()));
        }

        // Underline types 2 and 3 override the underline chosen from the style map above; any
        // other type leaves that choice in place.
        if (properties.getTextUnderlineType() == 2) {
            pf.setFontUnderline((byte)2);
        } else if (properties.getTextUnderlineType() == 3) {
            pf.setFontUnderline((byte)3);
        }

        // Only line-through type 2 sets a single strikethrough; other values leave the
        // strikethrough unchanged.
        if (properties.getLineThroughType() == 2) {
            pf.setStrikethroughType((byte)(byte)com.aspose.slides.TextStrikethroughType.Single);
        }

        // The complex font size value drives character spacing: "normal" resets spacing to 0, and
        // any other value is parsed as a spacing amount.
        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(properties.getFontSizeComplex())) {
            if (com.aspose.slides.ms.System.StringUtil.sameOrEqual("normal", properties.getFontSizeComplex())) {
                pf.setSpacing(0.0f);
            } else {
                pf.setSpacing((float)com.aspose.slides.ColorConverter.parseSpacing(properties.getFontSizeComplex()));
            }
        }
    }

    /**
     * Returns a font entry for the given name when the looked-up font is installed, otherwise the
     * font table's default font.
     */
    private static com.aspose.slides.FontData pickSymbolFont(com.aspose.slides.FontInfo info, String font) {
        if (info.isInstalled()) {
            return new com.aspose.slides.FontData(font);
        }

        return com.aspose.slides.FontTable.defaultFont;
    }
}
