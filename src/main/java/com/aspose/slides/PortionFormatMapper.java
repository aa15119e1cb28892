/*
 * Copies character properties between a portion format and a TextCharacterProperties element in
 * both directions. applyTextProperties loads line, fill, effects, highlight, underline line and
 * fill, scalar settings, script fonts and hyperlinks from a parsed element into the format.
 * readTextProperties goes the other way, filling the element through its factories from the
 * format. Underline choices map through UNDERLINE_ELEMENTS, where indexes 0 and 1 belong to the
 * underline line and 2 and 3 to the underline fill. Writing returns early for a null format or one
 * equal to DEFAULT_FORMAT, a shared instance built with a null portion.
 */
package com.aspose.slides;

class PortionFormatMapper {
    /**
     * Shared comparison target for readTextProperties; a format equal to it is not written at all.
     */
    final static PortionFormat DEFAULT_FORMAT = new PortionFormat((Portion)null);

    /**
     * Only the equals comparison against DEFAULT_FORMAT runs inside this lock.
     */
    private static final Object LOCK = new Object();

    /**
     * The index of each name is the switch case used below: uLnTx is 0, uLn is 1, uFillTx is 2 and
     * uFill is 3.
     */
    private static final com.aspose.slides.internal.lang.NameIndex UNDERLINE_ELEMENTS = new com.aspose.slides.internal.lang.NameIndex("uLnTx", "uLn", "uFillTx", "uFill");

    public static void applyTextProperties(
            IPortionFormat format,
            com.aspose.slides.internal.odf.TextCharacterProperties attr,
            ResourceRegistry resources) {
        // A null element leaves the format untouched.
        if (attr == null)
            return;

        // The line format loads only when a line element exists, while fill, effects and highlight
        // are passed on regardless.
        if (attr.getLn() != null)
            ShapeAttributeLoader.loadLineFormat(format.getLineFormat(), attr.getLn());
        ShapeFillLoader.loadFill(format.getFillFormat(), attr.getFillProperties(), resources);
        EffectListSerializer
                .loadEffects(new EffectListSerializer.FormatSupplier() {
                    @Override
                    public IEffectFormat getFormat() {
                        return format.getEffectFormat();
                    }
                },
                        attr.getEffectProperties(),
                        resources);
        ColorTransformHelper.applyColor(format.getHighlightColor(), attr.getHighlight());
        if (attr.getTextUnderlineLine() != null) {
            // Only indexes 0 and 1 are valid here, so a fill name such as uFill lands in default
            // and throws.
            switch (UNDERLINE_ELEMENTS.indexOf(attr.getTextUnderlineLine().getName())) {
                case 0:
                    // Value 0 is stored with no line loaded, while case 1 loads the line
                    // properties into the underline line format before storing 1.
                    format.setHardUnderlineLine((byte)0);
                    break;
                case 1:
                    com.aspose.slides.internal.odf.LineProperties lineProps = (com.aspose.slides.internal.odf.LineProperties)attr
                            .getTextUnderlineLine().getElement();
                    ShapeAttributeLoader.loadLineFormat(format.getUnderlineLineFormat(), lineProps);
                    format.setHardUnderlineLine((byte)1);
                    break;
                default:
                    throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringExtensions.concat("Unknown element \"",
                            attr.getTextUnderlineLine().getName(), "\""));
            }
        }
        if (attr.getTextUnderlineFill() != null) {
            // Only indexes 2 and 3 are valid here, so a line name such as uLn falls to default and
            // throws.
            switch (UNDERLINE_ELEMENTS.indexOf(attr.getTextUnderlineFill().getName())) {
                case 2:
                    format.setHardUnderlineFill((byte)0);
                    break;
                case 3:
                    com.aspose.slides.internal.odf.FillElement fillProperties = (com.aspose.slides.internal.odf.FillElement)attr
                            .getTextUnderlineFill().getElement();
                    ShapeFillLoader.loadFill(format.getUnderlineFillFormat(), fillProperties.getFill(), resources);
                    format.setHardUnderlineFill((byte)1);
                    break;
                default:
                    throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringExtensions.concat("Unknown element \"",
                            attr.getTextUnderlineFill().getName(), "\""));
            }
        }
        // Each scalar setting goes from the element's getter straight into the matching format
        // setter.
        format.setKumimoji(attr.getKumimoji());
        format.setLanguageId(attr.getLang());
        format.setAlternativeLanguageId(attr.getAltLang());
        format.setFontHeight(attr.getSize());
        format.setFontBold(attr.getBold());
        format.setFontItalic(attr.getItalic());
        format.setFontUnderline(attr.getUnderline());
        format.setStrikethroughType(attr.getStrike());
        format.setKerningMinimalSize(attr.getKerning());
        format.setTextCapType(attr.getCapitalization());
        format.setSpacing(attr.getSpacing());
        format.setNormaliseHeight(attr.getNormalizeH());
        format.setEscapement(attr.getBaseline());
        format.setProofDisabled(attr.getNoProof());
        format.setSmartTagClean(attr.isSmartTagClean());
        // The cast on the next line requires format to be a PortionFormat; otherwise it throws
        // ClassCastException.
        format.setBookmarkId(attr.getBookmark());
        ((PortionFormat)format).setError(attr.isError());
        // 0xFFFFFFFF (as unsigned) means no smart tag id
        if ((attr.getSmartTagId() & 0XFFFFFFFFL) != 0XFFFFFFFFL)
            ((PortionFormat)format).getSmartTagHolder().setId(attr.getSmartTagId());
        // Each script font is set only when its typeface element exists, so an absent one keeps
        // whatever the format already held.
        if (attr.getLatin() != null)
            format.setLatinFont(FontConverter.fromTypeface(attr.getLatin()));
        if (attr.getEa() != null)
            format.setEastAsianFont(FontConverter.fromTypeface(attr.getEa()));
        if (attr.getCs() != null)
            format.setComplexScriptFont(FontConverter.fromTypeface(attr.getCs()));
        if (attr.getSym() != null)
            format.setSymbolFont(FontConverter.fromTypeface(attr.getSym()));
        // Hyperlinks come last and take both the click and the mouse-over elements together with
        // the resource registry.
        HyperlinkConverter.applyHyperlinks(
                format,
                attr.getHlinkClick(),
                attr.getHlinkMouseOver(),
                resources);
    }

    public static void readTextProperties(
            IPortionFormat format,
            com.aspose.slides.internal.odf.TextCharacterProperties.CharPropertiesGetter props,
            ConnectorWriteArgs args) {
        synchronized (LOCK) {
            // Returns before the cast below, so a null format never reaches it.
            if (format == null || format.equals(DEFAULT_FORMAT))
                return;
        }
        PortionFormat strucCurPF = (PortionFormat)format;
        // In detached mode, when the format sits under a portion with a presentation, a
        // grandparent, a slide component and a presentation component, its CharFormat is applied
        // to a fresh copy. The rest of the method then writes the copy's values, and these lines
        // leave the original format unchanged.
        if (args.isDetached()) {
            if (com.aspose.slides.internal.lang.TypeChecks.isInstance(strucCurPF.getParent_Immediate(), Portion.class)) {
                if (strucCurPF.getPresentation() != null) {
                    if (strucCurPF.getParent_Immediate().getParent_Immediate() != null) {
                        if (strucCurPF.getParent_ISlideComponent() != null && strucCurPF.getParent_IPresentationComponent() != null) {
                            CharFormat cf = ((PortionFormat)strucCurPF).getCharFormat();
                            strucCurPF = new PortionFormat();
                            strucCurPF.copyFrom((PortionFormat)format);
                            strucCurPF.applyCharFormat(cf);
                        }
                    }
                }
            }
        }
        // Every factory call below writes into this one element taken from the getter.
        com.aspose.slides.internal.odf.TextCharacterProperties attr = props.get();
        ShapeAttributeLoader.saveLineFormatDefault(strucCurPF.getLineFormat(), attr.getLnFactory());
        ShapeFillLoader.saveFill(
                strucCurPF.getFillFormat(),
                attr.getFillPropertiesFactory(),
                args);
        EffectListSerializer.saveEffects(
                strucCurPF.getEffectFormat(),
                attr.getEffectPropertiesFactory(),
                args);
        ColorTransformHelper.applyColorReference(strucCurPF.getHighlightColor(), attr.getHighlightFactory());
        // Tri-state byte: -1 writes nothing, 0 adds a uLnTx element, and 1 adds uLn and stores the
        // underline line format into it; any other value throws.
        switch (strucCurPF.isHardUnderlineLine()) {
            case -1:
                break;
            case 0:
                attr.getTextUnderlineLineFactory().getOrAddElement("uLnTx");
                break;
            case 1:
                com.aspose.slides.internal.odf.LineProperties lineProps = (com.aspose.slides.internal.odf.LineProperties)attr
                        .getTextUnderlineLineFactory().getOrAddElement("uLn").getElement();
                ShapeAttributeLoader.storeLineFormat(strucCurPF.getUnderlineLineFormat(), lineProps);
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception();
        }
        // Same tri-state for the fill: 0 adds uFillTx, and 1 adds uFill and saves the underline
        // fill into its target.
        switch (strucCurPF.isHardUnderlineFill()) {
            case -1:
                break;
            case 0:
                attr.getTextUnderlineFillFactory().getOrAddElement("uFillTx");
                break;
            case 1:
                com.aspose.slides.internal.odf.FillElement fillProperties;
                fillProperties = (com.aspose.slides.internal.odf.FillElement)attr.getTextUnderlineFillFactory().getOrAddElement("uFill").getElement();
                ShapeFillLoader.saveFillOptional(strucCurPF.getUnderlineFillFormat(), fillProperties.getFillTarget(), true, args);
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception();
        }
        attr.setKumimoji(strucCurPF.getKumimoji());
        attr.setLang(strucCurPF.getLanguageId());
        attr.setAltLang(strucCurPF.getAlternativeLanguageId());
        attr.setSize(strucCurPF.getFontHeight());
        attr.setBold(strucCurPF.getFontBold());
        attr.setItalic(strucCurPF.getFontItalic());
        attr.setUnderline(strucCurPF.getFontUnderline());
        attr.setStrike(strucCurPF.getStrikethroughType());
        attr.setKerning(strucCurPF.getKerningMinimalSize());
        attr.setCapitalization(strucCurPF.getTextCapType());
        attr.setSpacing(strucCurPF.getSpacing());
        attr.setNormalizeH(strucCurPF.getNormaliseHeight());
        attr.setBaseline(strucCurPF.getEscapement());
        attr.setNoProof(strucCurPF.getProofDisabled());
        attr.setSmartTagClean(strucCurPF.getSmartTagClean());
        // An id with all 32 bits set is skipped, mirroring the load side; for example, -1 as an
        // int masks to 0xFFFFFFFF and is not written.
        if ((strucCurPF.getSmartTagHolder().getId() & 0XFFFFFFFFL) != 0XFFFFFFFFL)
            attr.setSmartTagId(strucCurPF.getSmartTagHolder().getId());
        attr.setBookmark(strucCurPF.getBookmarkId());
        attr.setError(strucCurPF.isError());
        // Each font is handed to the converter with its factory without a null check.
        FontConverter.toTypeface(strucCurPF.getLatinFont(), attr.getLatinFactory());
        FontConverter.toTypeface(strucCurPF.getEastAsianFont(), attr.getEaFactory());
        FontConverter.toTypeface(strucCurPF.getComplexScriptFont(), attr.getCsFactory());
        FontConverter.toTypeface(strucCurPF.getSymbolFont(), attr.getSymFactory());
        HyperlinkConverter
                .saveHyperlinks(
                        strucCurPF,
                        attr.getHlinkClickFactory(),
                        attr.getHlinkMouseOverFactory(),
                        args);
    }
}
