/*
 * Fills a portion format from a shape's record-based property map. Line, fill and effects are
 * built first, and the line is skipped when a 3D format accepts applyIfEmpty. Font height comes
 * next, then a spacing value derived from a line spacing record, then bold, italic, underline,
 * kerning and a smart tag override from a flags record, and finally a Latin font from a typeface
 * record. Font height must be set before spacing, because spacing is computed from it.
 */
package com.aspose.slides;

class PortionStyleApplier {
    static void applyTextStyle(IPortionFormat strucCurPF, ShapeContext shapeContext) {
        com.aspose.slides.internal.records5.ShapeContainer2 shapeContainer = shapeContext.getShapeContainer();
        TextFrame xText = shapeContext.getPortion().getTextFrame();

        // The line is built only when the text frame has no 3D format or its applyIfEmpty(true)
        // returns false.
        if (xText.getFormat().getThreeDFormat() == null
            || !((ThreeDFormat)xText.getFormat().getThreeDFormat()).applyIfEmpty(true))
            LineBuilder.buildLine(strucCurPF.getLineFormat(), (byte)0xFF, false, shapeContext);

        FillStyleBuilder.buildFillStyle((FillFormat)strucCurPF.getFillFormat(), shapeContext);
        EffectListBuilder.buildEffectList(strucCurPF.getEffectFormat(), shapeContext);
        com.aspose.slides.internal.records5.ColorMap2 colorMap = shapeContainer.getProperties().getPropertyMap();
        com.aspose.slides.internal.lang.TypeChecks.class.getClass();
        com.aspose.slides.internal.records5.FontHeightRecord hghtrec = com.aspose.slides.internal.lang.TypeChecks.<com.aspose.slides.internal.records5.FontHeightRecord>tryCast(
                colorMap.getProperty(195), com.aspose.slides.internal.records5.FontHeightRecord.class);
        // A missing height record falls back to 36, so the spacing step below always has a height
        // to scale.
        if (hghtrec != null)
            strucCurPF.setFontHeight(hghtrec.getFixedValue().getValue());
        else
            strucCurPF.setFontHeight(36);

        com.aspose.slides.internal.records5.LineSpacingRecord linesp = com.aspose.slides.internal.lang.TypeChecks.<com.aspose.slides.internal.records5.LineSpacingRecord>tryCast(
                colorMap.getProperty(196), com.aspose.slides.internal.records5.LineSpacingRecord.class);
        if (linesp != null) {
            // Above 1, spacing is the height times the excess; for example, height 20 and value
            // 1.5 give 10. Below 1, spacing is minus half the height times the shortfall, so 20
            // and 0.8 give -2. Exactly 1 leaves spacing unchanged.
            if (linesp.getFixedValue().getValue() > 1)
                strucCurPF.setSpacing(
                        strucCurPF.getFontHeight() * (float)(linesp.getFixedValue().getValue() - 1));
            else if (linesp.getFixedValue().getValue() < 1)
                strucCurPF.setSpacing(
                        -(strucCurPF.getFontHeight() / 2)
                                * (1 - (float)linesp.getFixedValue().getValue()));
        }

        com.aspose.slides.internal.records5.TextFlagsRecord flgrec = com.aspose.slides.internal.lang.TypeChecks.<com.aspose.slides.internal.records5.TextFlagsRecord>tryCast(
                colorMap.getProperty(255), com.aspose.slides.internal.records5.TextFlagsRecord.class);
        if (flgrec != null) {
            // Each setting needs both its flag bit and its value bit; a set flag with a clear
            // value changes nothing rather than turning the setting off.
            if (flgrec.isKerningFlagSet()) {
                if (flgrec.isKerningValueSet())
                    strucCurPF.setKerningMinimalSize(0.1f);
            }

            if (flgrec.isBoldFlagSet()) {
                if (flgrec.isBoldValueSet())
                    strucCurPF.setFontBold((byte)1);
            }

            if (flgrec.isItalicFlagSet()) {
                if (flgrec.isItalicValueSet())
                    strucCurPF.setFontItalic((byte)1);
            }

            if (flgrec.isUnderlineFlagSet()) {
                // Underline is set to 2, not to 1 as bold and italic are.
                if (flgrec.isUnderlineValueSet())
                    strucCurPF.setFontUnderline((byte)2);
            }

            if (flgrec.isSmartTagFlagSet()) {
                if (flgrec.isSmartTagValueSet()) {
                    // The override applies only to a PortionFormat whose shape atom reports shape
                    // type 144.
                    if (com.aspose.slides.internal.lang.TypeChecks.isInstance(strucCurPF, PortionFormat.class))
                        if (shapeContainer.getShapeAtom().getShapeType() == 144)
                            ((PortionFormat)strucCurPF).setFlagOverride(true);
                }
            }
        }

        com.aspose.slides.internal.records5.TypefaceRecord typeface = com.aspose.slides.internal.lang.TypeChecks
                .<com.aspose.slides.internal.records5.TypefaceRecord>tryCast(colorMap.getProperty(197),
                        com.aspose.slides.internal.records5.TypefaceRecord.class);
        if (typeface != null) {
            // The typeface name is resolved before it is wrapped as the Latin font, and the other
            // script fonts are left as they were.
            String fontName = ShapeBatchProcessor
                    .resolveFontName(typeface.getTypefaceName());
            strucCurPF.setLatinFont(new FontData(fontName));
        }
    }

}
