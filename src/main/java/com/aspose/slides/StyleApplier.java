/*
 * Applies style properties to slide formatting objects. Each apply method takes the sub-element it
 * needs (graphic-properties, drawing-page-properties, paragraph-properties or text-properties)
 * from a style's property list and passes it to FormatPropertiesApplier, FormatPropertyMapper or
 * PortionStyleApplier2. A missing sub-element leaves that target untouched. applyPictureFrameStyle
 * reuses the line, fill and effect methods, then handles clipping, opacity and mirroring.
 * applyParagraphProperties maps text properties into a paragraph's default portion format.
 */
package com.aspose.slides;

class StyleApplier {
    /**
     * Every argument except the style cache is checked for null before the style is read.
     */
    public static void applyLineAndFillStyle(ILineFormat lf, IFillFormat ff, com.aspose.slides.internal.odf.ElementStyle elStyle, com.aspose.slides.StyleCache styleCache) {
        if (lf == null) {
            throw new com.aspose.slides.exceptions.ArgumentNullException("lineFormat");
        }

        if (ff == null) {
            throw new com.aspose.slides.exceptions.ArgumentNullException("fillFormat");
        }

        if (elStyle == null) {
            throw new com.aspose.slides.exceptions.ArgumentNullException("style");
        }

        // Line and fill both come from the same graphic-properties element; without one, neither
        // is changed.
        com.aspose.slides.internal.odf.GraphicPropertiesElement gp = (com.aspose.slides.internal.odf.GraphicPropertiesElement)com.aspose.slides.ColorConverter.<com.aspose.slides.internal.odf.GraphicPropertiesElement>getStyleElement(com.aspose.slides.internal.odf.GraphicPropertiesElement.class, "graphic-properties", elStyle.getProperties());
        if (gp != null) {
            com.aspose.slides.FormatPropertiesApplier.applyLineAndFill(lf, ff, gp, styleCache);
        }
    }

    public static void applyLineStyle(ILineFormat lf, com.aspose.slides.internal.odf.ElementStyle elStyle, com.aspose.slides.StyleCache styleCache) {
        if (lf == null) {
            throw new com.aspose.slides.exceptions.ArgumentNullException("lineFormat");
        }

        if (elStyle == null) {
            throw new com.aspose.slides.exceptions.ArgumentNullException("style");
        }

        // Only the line is set here; the fill format is not touched.
        com.aspose.slides.internal.odf.GraphicPropertiesElement gp = (com.aspose.slides.internal.odf.GraphicPropertiesElement)com.aspose.slides.ColorConverter.<com.aspose.slides.internal.odf.GraphicPropertiesElement>getStyleElement(com.aspose.slides.internal.odf.GraphicPropertiesElement.class, "graphic-properties", elStyle.getProperties());
        if (gp != null) {
            com.aspose.slides.FormatPropertiesApplier.applyLine(lf, gp, styleCache);
        }
    }

    public static void applyFillStyle(IFillFormat ff, com.aspose.slides.internal.odf.ElementStyle elStyle, com.aspose.slides.StyleCache styleCache) {
        if (ff == null) {
            throw new com.aspose.slides.exceptions.ArgumentNullException("fillFormat");
        }

        if (elStyle == null) {
            throw new com.aspose.slides.exceptions.ArgumentNullException("style");
        }

        // Graphic fill is applied first, then the page fill below, so when both are present the
        // page fill is applied last.
        com.aspose.slides.internal.odf.GraphicPropertiesElement gp = (com.aspose.slides.internal.odf.GraphicPropertiesElement)com.aspose.slides.ColorConverter.<com.aspose.slides.internal.odf.GraphicPropertiesElement>getStyleElement(com.aspose.slides.internal.odf.GraphicPropertiesElement.class, "graphic-properties", elStyle.getProperties());
        if (gp != null) {
            com.aspose.slides.FormatPropertiesApplier.applyFill(ff, gp, styleCache);
        }

        com.aspose.slides.internal.odf.PageStyleProperties pp = (com.aspose.slides.internal.odf.PageStyleProperties)com.aspose.slides.ColorConverter.<com.aspose.slides.internal.odf.PageStyleProperties>getStyleElement(com.aspose.slides.internal.odf.PageStyleProperties.class, "drawing-page-properties", elStyle.getProperties());
        if (pp != null) {
            com.aspose.slides.FormatPropertiesApplier.applyPageFill(ff, pp, styleCache);
            // ff must be a FillFormat for this cast. When the fill belongs to a Background whose
            // parent is a LayoutSlide, the page's background-objects value also sets whether
            // master shapes show: any nonzero value shows them.
            if (com.aspose.slides.internal.events2.TypeChecks.<com.aspose.slides.Background>is(((com.aspose.slides.FillFormat)ff).getParent_Immediate(), com.aspose.slides.Background.class) && com.aspose.slides.internal.events2.TypeChecks.<com.aspose.slides.LayoutSlide>is(((com.aspose.slides.FillFormat)ff).getParent_Immediate().getParent_Immediate(), com.aspose.slides.LayoutSlide.class)) {
                ((com.aspose.slides.LayoutSlide)((com.aspose.slides.FillFormat)ff).getParent_Immediate().getParent_Immediate()).setShowMasterShapes((pp.getBackgroundObjectsVisible() != 0));
            }
        }
    }

    public static void applyEffectStyle(IEffectFormat ef, com.aspose.slides.internal.odf.ElementStyle elStyle, com.aspose.slides.StyleCache styleCache) {
        if (ef == null) {
            throw new com.aspose.slides.exceptions.ArgumentNullException("effectFormat");
        }

        if (elStyle == null) {
            throw new com.aspose.slides.exceptions.ArgumentNullException("style");
        }

        // Effects come only from graphic-properties; a style without that element leaves the
        // effect format unchanged.
        com.aspose.slides.internal.odf.GraphicPropertiesElement gp = (com.aspose.slides.internal.odf.GraphicPropertiesElement)com.aspose.slides.ColorConverter.<com.aspose.slides.internal.odf.GraphicPropertiesElement>getStyleElement(com.aspose.slides.internal.odf.GraphicPropertiesElement.class, "graphic-properties", elStyle.getProperties());
        if (gp != null) {
            com.aspose.slides.FormatPropertiesApplier.applyEffect(ef, gp, styleCache);
        }
    }

    public static void applyParagraphStyle(com.aspose.slides.ParagraphFormat pf, com.aspose.slides.TextFrameFormat tf, com.aspose.slides.internal.odf.ElementStyle elStyle, com.aspose.slides.StyleCache styleCache) {
        // pf and tf may each be null; every part below is applied only to the targets that were
        // given.
        com.aspose.slides.internal.odf.ParagraphPropertiesParser pp = (com.aspose.slides.internal.odf.ParagraphPropertiesParser)com.aspose.slides.ColorConverter.<com.aspose.slides.internal.odf.ParagraphPropertiesParser>getStyleElement(com.aspose.slides.internal.odf.ParagraphPropertiesParser.class, "paragraph-properties", elStyle.getProperties());
        if (pp != null) {
            if (pf != null) {
                com.aspose.slides.FormatPropertyMapper.applyParagraphProperties(pf, pp, styleCache);
            }

            if (tf != null) {
                com.aspose.slides.FormatPropertyMapper.applyTextFrameProperties(tf, pp, styleCache);
            }
        }

        com.aspose.slides.internal.odf.GraphicPropertiesElement gp = (com.aspose.slides.internal.odf.GraphicPropertiesElement)com.aspose.slides.ColorConverter.<com.aspose.slides.internal.odf.GraphicPropertiesElement>getStyleElement(com.aspose.slides.internal.odf.GraphicPropertiesElement.class, "graphic-properties", elStyle.getProperties());
        // Graphic properties affect only the text frame, so they are skipped when tf is null.
        if (gp != null && tf != null) {
            com.aspose.slides.FormatPropertyMapper.applyGraphicTextFrameProperties(tf, gp, styleCache);
        }

        com.aspose.slides.internal.odf.TextPropertiesElement tp = (com.aspose.slides.internal.odf.TextPropertiesElement)com.aspose.slides.ColorConverter.<com.aspose.slides.internal.odf.TextPropertiesElement>getStyleElement(com.aspose.slides.internal.odf.TextPropertiesElement.class, "text-properties", elStyle.getProperties());
        if (tp != null) {
            if (tf != null) {
                // Text properties go first to the text frame's default paragraph format and then
                // to pf, so both receive the same values.
                applyParagraphProperties((com.aspose.slides.ParagraphFormat)tf.getStyle().getDefaultParagraphFormat(), tp, styleCache);
            }

            if (pf != null) {
                applyParagraphProperties(pf, tp, styleCache);
            }
        }
    }

    public static void applyPortionStyle(com.aspose.slides.PortionFormat pf, com.aspose.slides.internal.odf.ElementStyle elStyle, com.aspose.slides.StyleCache styleCache) {
        // Delegates to the portion-level mapping, which does its own null checks on pf and
        // elStyle.
        PortionStyleApplier2.applyTextPropertiesStyle(pf, elStyle, styleCache);
    }

    public static void applyPictureFrameStyle(com.aspose.slides.PictureFrame picFrame, com.aspose.slides.internal.odf.ImageElementData imageElementData, com.aspose.slides.internal.odf.ElementStyle elStyle, com.aspose.slides.StyleCache styleCache) {
        if (picFrame == null) {
            throw new com.aspose.slides.exceptions.ArgumentNullException("pictureFrame");
        }

        if (elStyle == null) {
            throw new com.aspose.slides.exceptions.ArgumentNullException("style");
        }

        com.aspose.slides.internal.odf.GraphicPropertiesElement gp = (com.aspose.slides.internal.odf.GraphicPropertiesElement)com.aspose.slides.ColorConverter.<com.aspose.slides.internal.odf.GraphicPropertiesElement>getStyleElement(com.aspose.slides.internal.odf.GraphicPropertiesElement.class, "graphic-properties", elStyle.getProperties());
        if (gp != null) {
            // These calls read graphic-properties from the same style again, so line, fill and
            // effects are set before the picture-specific steps that follow.
            com.aspose.slides.StyleApplier.applyLineAndFillStyle(picFrame.getLineFormat(), picFrame.getFillFormat(), elStyle, styleCache);
            com.aspose.slides.StyleApplier.applyEffectStyle(picFrame.getEffectFormat(), elStyle, styleCache);

            // The clip string is parsed into four edge lengths; if the parser reports it empty,
            // cropping is skipped.
            if (com.aspose.slides.ColorConverter.hasValue(gp.getClip())) {
                com.aspose.slides.PageMarginParser parser = new com.aspose.slides.PageMarginParser(gp.getClip());
                if (!parser.isEmpty()) {
                    com.aspose.slides.PictureFillFormat fillFormat = (com.aspose.slides.PictureFillFormat)picFrame.getPictureFormat();
                    // A linked picture with no loaded image is first added to the presentation's
                    // image collection from its link path, so that its pixel size is available
                    // below.
                    if (fillFormat.getPicture().getImage() == null && !com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(fillFormat.getPicture().getLinkPathLong())) {
                        fillFormat.getPicture().setImage(((com.aspose.slides.ImageCollection)fillFormat.getPicture().getPresentation().getImages()).addImage(picFrame.getPictureFormat().getPicture().getLinkPathLong(), null));
                    }

                    // Cropping happens only when the picture's image is a PPImage; otherwise
                    // tryCast yields null and this step is skipped.
                    com.aspose.slides.PPImage image = com.aspose.slides.internal.events2.TypeChecks.<com.aspose.slides.PPImage>tryCast(fillFormat.getPicture().getImage(), com.aspose.slides.PPImage.class);
                    if (image != null) {
                        com.aspose.slides.internal.drawing.IntRect frameRect = new com.aspose.slides.internal.drawing.IntRect(0, 0, image.getWidth(), image.getHeight());
                        // The parser's getRight and getBottom act as the horizontal edges and
                        // getLeft and getTop as the vertical ones, both here and in the CropRect
                        // below.
                        com.aspose.slides.internal.drawing.IntRect cropRect = computeCroppedRect(frameRect.copy(), parser).copy();
                        // Image size in inches is pixels divided by DPI; for example, 300 pixels
                        // at 150 dpi is 2 inches.
                        com.aspose.slides.internal.drawing.FloatSize imageSizeInInches = new com.aspose.slides.internal.drawing.FloatSize(image.getWidth() / image.getDpiInfo().getDpiX(), image.getHeight() / image.getDpiInfo().getDpiY());
                        // Cropping is applied only when the remaining area is positive and no
                        // larger than the image.
                        if (frameRect.getHeight() >= cropRect.getHeight() && frameRect.getWidth() >= cropRect.getWidth() && cropRect.getHeight() > 0 && cropRect.getWidth() > 0) {
                            // The CropRect takes the raw edge lengths in the same pairing as
                            // computeCroppedRect and is scaled with a factor of 100 before the
                            // divisions below.
                            com.aspose.slides.CropRect crop = com.aspose.slides.CropRect.scale(new com.aspose.slides.CropRect((float)parser.getRight(), (float)parser.getLeft(), (float)parser.getBottom(), (float)parser.getTop()), 100.0f).copy();

                            // Lengths are given in inches or centimeters; convert to fractions of the image size.
                            crop.left /= imageSizeInInches.getWidth() * (parser.isBottomInInches() ? 1.0f : 2.54f);
                            // Each edge takes its unit flag from a different parser getter (left
                            // uses isBottomInInches, top uses isLeftInInches, and so on). For
                            // centimeters, the image size is multiplied by 2.54 first: a left
                            // value of 50 on a 2-inch-wide image becomes 25 in inches, or about
                            // 9.84 in centimeters.
                            crop.top /= imageSizeInInches.getHeight() * (parser.isLeftInInches() ? 1.0f : 2.54f);
                            crop.right /= imageSizeInInches.getWidth() * (parser.isRightInInches() ? 1.0f : 2.54f);
                            crop.bottom /= imageSizeInInches.getHeight() * (parser.isTopInInches() ? 1.0f : 2.54f);


                            fillFormat.setCropping(crop.copy());
                        }
                    }
                }
            }

            if (com.aspose.slides.ColorConverter.hasValue(gp.getImageOpacity())) {
                // The opacity is parsed as an integer and added as an alpha-modulate effect on the
                // picture's image transform.
                int imageOpacity = com.aspose.slides.ColorConverter.parseInt(gp.getImageOpacity());
                picFrame.pictureFormat.getPicture().getImageTransform().addAlphaModulateFixedEffect(imageOpacity);
            }

            if (com.aspose.slides.ColorConverter.hasValue(gp.getMirror())) {
                // -1 means the flip is left as the frame has it; "none" forces both flips off (0).
                int flipH = -1;
                int flipV = -1;

                if (com.aspose.slides.ms.System.StringUtil.sameOrEqual("none", gp.getMirror())) {
                    flipH = 0;
                    flipV = 0;
                } else {

                    // We need page number when mirror equals to horizontal-on-even or horizontal-on-odd.
                    int evenSlideNumber = -1;
                    // evenSlideNumber is 1 on even slides and 0 on odd ones. It stays -1 when the
                    // frame is not on an ISlide, so the on-odd and on-even tokens have no effect
                    // there.
                    com.aspose.slides.ISlide slide = com.aspose.slides.internal.events2.TypeChecks.<com.aspose.slides.ISlide>tryCast(picFrame.getSlide(), com.aspose.slides.ISlide.class);
                    if (slide != null) {
                        evenSlideNumber = (slide.getSlideNumber() % 2 == 0) ? 1 : 0;
                    }

                    // Tokens are split on spaces and commas. "horizontal" or "vertical" sets its
                    // own flip and turns the other off only if nothing has set it yet, so
                    // "vertical horizontal" ends with both flipped. On slide 3,
                    // "horizontal-on-odd" sets flipH to 1 and "horizontal-on-even" does nothing.
                    for (String x : com.aspose.slides.ms.System.StringUtil.splitChars(gp.getMirror(), ' ', ',')) {
                        if (com.aspose.slides.ms.System.StringUtil.sameOrEqual("horizontal", x)) {
                            flipH = 1;
                            if (flipV == -1) {
                                flipV = 0;
                            }
                        } else if (com.aspose.slides.ms.System.StringUtil.sameOrEqual("vertical", x)) {
                            flipV = 1;
                            if (flipH == -1) {
                                flipH = 0;
                            }
                        } else if (com.aspose.slides.ms.System.StringUtil.sameOrEqual("horizontal-on-odd", x) && evenSlideNumber == 0) {
                            flipH = 1;
                        } else if (com.aspose.slides.ms.System.StringUtil.sameOrEqual("horizontal-on-even", x) && evenSlideNumber == 1) {
                            flipH = 1;
                        }
                    }
                }

                com.aspose.slides.IShapeFrame frame = picFrame.getFrame();
                // A new frame is built only when a flip that was set differs from the current one.
                // An unset flip (-1) is passed into that new frame as -1, as with
                // "horizontal-on-odd" alone, which gives flipH 1 and flipV -1.
                if (flipH != -1 && frame.getFlipH() != flipH || flipV != -1 && frame.getFlipV() != flipV) {
                    picFrame.setFrame(new ShapeFrame(frame.getX(), frame.getY(), frame.getWidth(), frame.getHeight(), (byte)flipH, (byte)flipV, frame.getRotation()));
                }
            }
        }
    }

    /**
     * Writes text properties into the paragraph's default portion format and checks for presence
     * with hasValue. Unlike the portion mapping, percent font sizes are not filtered out, and
     * underline, italic, highlight and shadow are not handled here.
     */
    public static void applyParagraphProperties(com.aspose.slides.IParagraphFormat pf, com.aspose.slides.internal.odf.TextPropertiesElement properties, com.aspose.slides.StyleCache styleCache) {
        if (pf == null) {
            throw new com.aspose.slides.exceptions.ArgumentNullException("paragraphFormat");
        }

        if (properties == null) {
            throw new com.aspose.slides.exceptions.ArgumentNullException("textProperties");
        }

        if (com.aspose.slides.ColorConverter.hasValue(properties.getColor())) {
            ((com.aspose.slides.IFillFormat)pf.getDefaultPortionFormat().getFillFormat()).setFillType((byte)(byte)com.aspose.slides.FillType.Solid);
            ((com.aspose.slides.ColorFormat)((com.aspose.slides.IFillFormat)pf.getDefaultPortionFormat().getFillFormat()).getSolidFillColor()).setColor(com.aspose.slides.ColorConverter.parseColor(properties.getColor()).toColor());
        }

        if (com.aspose.slides.ColorConverter.hasValue(properties.getFontNameAsian())) {
            String fontName = com.aspose.slides.ms.System.StringUtil.replaceString(properties.getFontNameAsian(), "'", "");
            pf.getDefaultPortionFormat().setLatinFont(new com.aspose.slides.FontData(fontName));
            // The style cache's presentation must be a Presentation. The symbol font takes the
            // Asian font name when it is installed, and otherwise the font table default.
            if (com.aspose.slides.internal.events2.TypeChecks.<com.aspose.slides.Presentation>tryCast(styleCache.getPresentationData().getPresentation(), com.aspose.slides.Presentation.class).getFontsManagerInternal().findFont(fontName, (byte)2, 0, (float)18.0, 0, false).isInstalled())
                pf.getDefaultPortionFormat().setSymbolFont(new com.aspose.slides.FontData(fontName));
            else
                pf.getDefaultPortionFormat().setSymbolFont(com.aspose.slides.FontTable.defaultFont);
        }

        if (com.aspose.slides.ColorConverter.hasValue(properties.getFontFamilyAsian())) {
            pf.getDefaultPortionFormat().setEastAsianFont(new com.aspose.slides.FontData(com.aspose.slides.ms.System.StringUtil.replaceString(properties.getFontFamilyAsian(), "'", "")));
        }

        if (com.aspose.slides.ColorConverter.hasValue(properties.getFontFamilyComplex())) {
            pf.getDefaultPortionFormat().setComplexScriptFont(new com.aspose.slides.FontData(com.aspose.slides.ms.System.StringUtil.replaceString(properties.getFontFamilyComplex(), "'", "")));
        }

        if (com.aspose.slides.ColorConverter.hasValue(properties.getLineThroughTextStyle())) {
            // The line-through text style is parsed into the escapement, as in the portion
            // mapping.
            pf.getDefaultPortionFormat().setEscapement(com.aspose.slides.ColorConverter.parseEscapement(properties.getLineThroughTextStyle()));
        }

        if (com.aspose.slides.ColorConverter.hasValue(properties.getFontSizeAsian())) {
            pf.getDefaultPortionFormat().setFontHeight((float)com.aspose.slides.ColorConverter.parseFontSize(properties.getFontSizeAsian()));
        }

        if (com.aspose.slides.ColorConverter.hasValue(properties.getFontSizeComplex())) {
            if (com.aspose.slides.ms.System.StringUtil.sameOrEqual("normal", properties.getFontSizeComplex())) {
                pf.getDefaultPortionFormat().setSpacing(0.0f);
            } else {
                pf.getDefaultPortionFormat().setSpacing((float)com.aspose.slides.ColorConverter.parseSpacing(properties.getFontSizeComplex()));
            }
        }

        // Bold is set last on every call, from the map lookup keyed by the font weight.
        pf.getDefaultPortionFormat().setFontBold(com.aspose.slides.FontStyleMaps.boldStyles.get_Item(properties.getFontWeight()));
    }

    /**
     * Returns the rect left after removing the parser's edges: x is getRight, y is getLeft, width
     * is the frame width minus getBottom and getRight, and height is the frame height minus getTop
     * and getLeft, each passed through roundTo with 14. For example, a 200 by 100 frame with right
     * 10, left 5, bottom 20 and top 15 gives (10, 5, 170, 80).
     */
    private static com.aspose.slides.internal.drawing.IntRect computeCroppedRect(com.aspose.slides.internal.drawing.IntRect frameRect, com.aspose.slides.PageMarginParser parser) {
        return new com.aspose.slides.internal.drawing.IntRect(com.aspose.slides.internal.events2.TypeChecks.roundTo(Double.valueOf(parser.getRight()), 14), com.aspose.slides.internal.events2.TypeChecks.roundTo(Double.valueOf(parser.getLeft()), 14), com.aspose.slides.internal.events2.TypeChecks.roundTo(Double.valueOf(frameRect.getWidth() - (parser.getBottom() + parser.getRight())), 14), com.aspose.slides.internal.events2.TypeChecks.roundTo(Double.valueOf(frameRect.getHeight() - (parser.getTop() + parser.getLeft())), 14));
    }
}
