/*
 * Reads a shape's fill from PPT shape records into an IFillFormat, and writes an IFillFormat back
 * into records. readFill takes the shape and its master shape from the ShapeContext. It picks the
 * fill kind from the fill-style property, or from which color entries exist when there is no fill
 * style. It then resolves rotate-with-shape from a bit mask merged between shape and master.
 * writeFill goes the other way for an AnimationNode's record: it sets the fill flags, delegates
 * gradient, pattern and picture details to their converters, and calls writeRotateWithShape for
 * gradient and picture fills. Both directions use the same property ids, so a change on one side
 * needs the matching change on the other.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.runtime.TypeChecks;

class FillFormatReader {

    static void readFill(IFillFormat fillFormat, ShapeContext shapeContext) {
        com.aspose.slides.internal.records5.ShapeContainer2 shape = shapeContext.getShape();

        // Entry 447 is taken from the shape alone, not the master. It steers the no-fill-style
        // cases below, and it may be replaced later when rotate-with-shape is resolved.
        com.aspose.slides.internal.records5.ColorEntry fillEntry = TypeChecks.asType(com.aspose.slides.internal.records5.PathDataHelper.getProperty(shape, 447), com.aspose.slides.internal.records5.ColorEntry.class);

        com.aspose.slides.internal.records5.ShapeContainer2 masterShape = null;
        if (shapeContext.getMasterShape() != null)
            masterShape = (com.aspose.slides.internal.records5.ShapeContainer2) shapeContext.getMasterShape().getRecord();

        // When neither shape nor master carries a fill style, the fill is inferred from which
        // entries exist instead of read from property 384.
        if (!ColorSerializer.hasFillStyle(shape, masterShape)) {
            com.aspose.slides.internal.records5.ColorEntry lineEntry = TypeChecks.asType(com.aspose.slides.internal.records5.PathDataHelper.getProperty(shape, 385), com.aspose.slides.internal.records5.ColorEntry.class);

            // A color entry 385 with no entry 447 gives a solid fill read from 385 and 386, with
            // 0xFFFFFF as the default. Shape type 0x4B is excluded.
            if (fillEntry == null && lineEntry != null &&
                    shape.getShapeAtom().getShapeType() != 0x4B)
            {
                fillFormat.setFillType((byte)FillType.Solid);
                ColorSerializer.readColor((ColorFormat) fillFormat.getSolidFillColor(), shape, masterShape, 385,386, 0xFFFFFF);
            }
            else if (fillEntry == null &&
                    (!shape.getShapeAtom().hasShapeFlag() &&
                            shape.getShapeAtom().getShapeType() == 0xCA) ||
                    shape.getProperties() == null)
            {
                // By Java precedence this branch is reached in two cases: the shape has no
                // properties at all, or entry 447 is absent, the shape atom has no shape flag and
                // the type is 0xCA. The fill then gets the fallback color.
                fillFormat.setFillType((byte)FillType.Solid);
                ((ColorFormat)fillFormat.getSolidFillColor()).setInternalColor(ArgbColor.getFallbackColor().copy());
            }
            else {
                // Every other shape without a fill style is treated as unfilled.
                fillFormat.setFillType((byte)FillType.NoFill);
            }
        }
        else {
            // Property 384 is read with the master as a second source and 0 as the default, and 0
            // selects the solid branch.
            long fillStyle = com.aspose.slides.internal.records5.PathDataHelper.getPropertyValue(shape, masterShape, 384, 0);

            switch ((int) fillStyle) {
                case 0: //Solid color
                    fillFormat.setFillType((byte)FillType.Solid);
                    ColorSerializer.readColor((ColorFormat) fillFormat.getSolidFillColor(), shape, masterShape, 385,386, 0xFFFFFF);
                    break;

                case 1: //Pattern
                    fillFormat.setFillType((byte)FillType.Pattern);
                    PatternCatalog.applyGuidPattern((PatternFormat) fillFormat.getPatternFormat(), false, shapeContext);

                    // When applyGuidPattern leaves the pattern style at 0, property 390 is checked
                    // for a picture reference instead.
                    if (fillFormat.getPatternFormat().getPatternStyle() == 0) {
                        long pictureIndex = com.aspose.slides.internal.records5.PathDataHelper.getPropertyValue(shape, masterShape, 390, 0);

                        // The index is 1-based. With 3 pictures in the document, 1 to 3 are
                        // accepted, while 0 or 4 keep the pattern fill.
                        if ((pictureIndex & 0xffffFFFFL) > 0 &&
                                (pictureIndex & 0xFFFFffffL) < shapeContext.getReader().getDocument().getPictures().size() + 1) {
                            fillFormat.setFillType((byte)FillType.Picture);

                            // The picture is read as fill style 2, the same path the picture
                            // branch below takes for style 2.
                            PictureFillPptConverter.read((PictureFillFormat) fillFormat.getPictureFillFormat(), 2L, shapeContext);

                            IPPImage image = (fillFormat.getPictureFillFormat()).getPicture().getImage();

                            // Recoloring is attempted only for a non-WMF image on a shape that
                            // itself carries entry 385 or 387.
                            if (image != null &&
                                    (com.aspose.slides.internal.records5.PathDataHelper.getProperty(shape, 385) != null ||
                                            com.aspose.slides.internal.records5.PathDataHelper.getProperty(shape, 387) != null) &&
                                    !"image/x-wmf".equals(image.getContentType())) {
                                // The source bitmap is disposed in the finally block whether or
                                // not it is 8x8 and whether or not recoloring fails.
                                Bitmap _original = (Bitmap) ((PPImage) fillFormat.getPictureFillFormat().getPicture().getImage()).getSystemImage();

                                try {
                                    // recolour an 8x8 pattern bitmap with the pattern's back and fore colors
                                    if (_original.getWidth() == 8 && _original.getHeight() == 8)
                                    {
                                        Bitmap b = null;
                                        try {
                                            b = new Bitmap(8, 8, 2498570);

                                            ArgbColor darkerColor = ((ColorFormat) fillFormat.getPatternFormat().getBackColor()).getInternalColor().copy();
                                            ArgbColor lighterColor = ((ColorFormat) fillFormat.getPatternFormat().getForeColor()).getInternalColor().copy();

                                            for (int i = 0; i < 8; i++) {
                                                for (int j = 0; j < 8; j++) {
                                                    // Pixels equal to the pattern back color take the
                                                    // pattern's back color, and every other pixel takes
                                                    // the fore color.
                                                    if (_original.getPixel(i, j).toArgb() ==
                                                            ArgbColor.getPatternBackColor().toArgb())
                                                        b.setPixel(i, j, darkerColor.copy());
                                                    else
                                                        b.setPixel(i, j, lighterColor.copy());
                                                }
                                            }

                                            // The recolored tile is added to the presentation's
                                            // image collection and replaces the picture. The
                                            // temporary bitmap is disposed afterwards.
                                            IPPImage i1 = ((ImageCollection) shapeContext.getReader().getDocument().getPresentation().getImages()).addBitmap(b);
                                            fillFormat.getPictureFillFormat().getPicture().setImage(i1);

                                            b.dispose();
                                        }
                                        catch (RuntimeException e)
                                        {
                                            // Any runtime failure while recoloring is swallowed,
                                            // leaving the picture as it was read from the file.
                                            CommonUtils.ignoreException(e);
                                            if (null != b) b.dispose();
                                        }
                                    }
                                }
                                finally {
                                    if (null != _original) _original.dispose();
                                }
                            }
                        }
                    }

                    break;
                case 2:
                case 3: //Picture
                    fillFormat.setFillType((byte)FillType.Picture);
                    PictureFillPptConverter.read((PictureFillFormat) fillFormat.getPictureFillFormat(), fillStyle, shapeContext);

                    break;

                case 4:
                case 5:
                case 6:
                case 7: //Gradient
                    fillFormat.setFillType((byte)FillType.Gradient);
                    GradientPptConverter.readGradient((GradientFormat) fillFormat.getGradientFormat(), shapeContext);
                    break;

                case 9: //use background fill
                    // Fill style 9 only flags the owning AutoShape; the fill type is left
                    // unchanged, and an owner that is not an AutoShape is ignored.
                    AutoShape autoShape = TypeChecks.asType(((FillFormat) fillFormat).getParent_IPresentationComponent(), AutoShape.class);
                    if (autoShape != null) autoShape.setUseBackgroundFill(true);
                    break;
                default:
                    // Fill style 8 and every other unlisted code end as NotDefined.
                    fillFormat.setFillType((byte)FillType.NotDefined);
                    break;
            }
        }

        // Entry 0x1BF (the same id as 447) holds the rotate-with-shape bits. Tertiary properties
        // are tried first, then a general property search, for the shape and again for the master.
        com.aspose.slides.internal.records5.TertiaryProperties tertiaryProperties = shape.getTertiaryProperties();
        if (tertiaryProperties != null && tertiaryProperties.getProperties() != null)
            fillEntry = TypeChecks.asType(tertiaryProperties.getProperties().get(0x1BF), com.aspose.slides.internal.records5.ShapeFlags2.class);

        if (fillEntry == null)
            fillEntry = TypeChecks.asType(com.aspose.slides.internal.records5.PathDataHelper.findProperty(shape, 447), com.aspose.slides.internal.records5.ShapeFlags2.class);

        com.aspose.slides.internal.records5.ColorEntry masterFillEntry = null;
        if (masterShape != null) {
            tertiaryProperties = masterShape.getTertiaryProperties();
            if (tertiaryProperties != null && tertiaryProperties.getProperties() != null)
                masterFillEntry =
                        TypeChecks.asType(tertiaryProperties.getProperties().get(0x1BF), com.aspose.slides.internal.records5.ColorEntry.class);

            if (masterFillEntry == null)
                masterFillEntry = com.aspose.slides.internal.records5.PathDataHelper.findProperty(masterShape, 447);
        }

        // 0xFFFFFFFF marks that no entry was found. Every assignment below masks to 16 bits, so
        // this value survives only when neither shape nor master has the entry.
        long value = 0xFFFFFFFFL;

        if (fillEntry != null) {
            if (masterFillEntry != null)
            {
                // the upper 16 bits mark which of the lower bits are set on the shape itself
                value = (fillEntry.getValue() & 0xffffFFFFL) >> 16 & 0xffffFFFFL;
                // Worked example: shape 0x00200020 gives mask 0x0020, so bit 0x20 comes from the
                // shape and all other bits from the master. With master 0x0000 the result is
                // 0x0020.
                value = ((masterFillEntry.getValue() & ((~(value & 0xffffFFFFL)) & 0xffffFFFFL)) |
                        (fillEntry.getValue() & value)) &
                        0xffffFFFFL &
                        0xffffL &
                        0xffffFFFFL;
            }
            else {
                // Without a master entry, the shape's lower 16 bits are used unchanged.
                value = fillEntry.getValue() & 0xffffFFFFL &
                        0xffffL &
                        0xffffFFFFL;
            }
        }
        else {
            if (masterFillEntry != null) {
                // With only a master entry, the master's lower 16 bits are used.
                value = masterFillEntry.getValue() &
                        0xffffFFFFL &
                        0xffffL &
                        0xffffFFFFL;
            }
        }

        // No entry leaves rotate-with-shape at -1. Otherwise bit 0x20 decides 1 or 0, so 0x0020
        // gives 1 and 0x0010 gives 0.
        if (value == 0xFFFFffffL) {
            fillFormat.setRotateWithShape((byte)-1);
        }
        else {
            fillFormat.setRotateWithShape((value & 0x20L & 0xffffFFFFL) != 0
                    ? (byte)1
                    : (byte)0);
        }

    }

    static void writeFill(IFillFormat fillFormat, AnimationNode animationNode) {
        // A null fill writes nothing, not even the flags entry.
        if (fillFormat == null) return;

        IPresentationComponent component = ((FillFormat) fillFormat).getParent_IPresentationComponent();

        com.aspose.slides.internal.records5.ColorSchemeRecord colorSchemeRecord = animationNode.getRecord();
        com.aspose.slides.internal.records5.ColorMap2 colorMap = colorSchemeRecord.getProperties();

        // A fresh flags entry is set into the property map on every write, and the branches below
        // fill it in.
        com.aspose.slides.internal.records5.ShapeFlags2 fillFlags = new com.aspose.slides.internal.records5.ShapeFlags2();
        colorMap.set(fillFlags);

        // For a BackgroundTextConfigurator node, entries 403 and 404 are added and
        // rotate-with-shape is never written.
        boolean transformed = (null != TypeChecks.asType(animationNode, BackgroundTextConfigurator.class));

        if (transformed) {
            fillFlags.setTransformed(true);
            colorMap.add(new com.aspose.slides.internal.records5.ColorEntry(403, false, 9150350L));
            colorMap.add(new com.aspose.slides.internal.records5.ColorEntry(404, false, 6864350L));
        }

        if (TypeChecks.isType(component, AutoShape.class) &&
                (((AutoShape) component).getUseBackgroundFill())) {
            // This writes fill style 9 under id 384, the same pair that readFill turns back into
            // setUseBackgroundFill.
            colorMap.set(new com.aspose.slides.internal.records5.ColorEntry(384/*Background fill*/, 9L));
            fillFlags.setFilled(true);
        }
        else {
            PptSaveContext command = animationNode.getWriter().getSaveContext();
            com.aspose.slides.internal.records5.TertiaryProperties tertiary = animationNode.getTertiaryProperties();

            switch (fillFormat.getFillType()) {
                // Undefined and NoFill write only flags. Table cells get no-fill hit testing, and
                // other shapes get fill hit testing.
                case -1:
                case FillType.NoFill:

                    if (TypeChecks.isType(component, Cell.class)) {
                        fillFlags.setNoFillHitTest(true);
                        fillFlags.setHitTestFill(false);
                    }
                    else {
                        fillFlags.setNoFillHitTest(false);
                        fillFlags.setHitTestFill(true);
                    }
                    fillFlags.setFilled(false);
                    break;

                case FillType.Solid:
                    fillFlags.setFilled(true);
                    if (TypeChecks.isType(component, Cell.class)) {
                        fillFlags.setHitTestFill(false);
                    }
                    else {
                        fillFlags.setHitTestFill(true);
                    }

                    IColorFormat colorFormat = new ColorFormat(null);

                    // The fill's own color format is written only when it has no transform or a
                    // single type-5 one. Otherwise a detached copy holding just the base color is
                    // written, so two transforms, for example, are both dropped.
                    int operationsCount = fillFormat.getSolidFillColor().getColorTransform().size();
                    if (operationsCount <= 1 &&
                            (operationsCount != 1 ||
                                    (fillFormat.getSolidFillColor().getColorTransform().get_Item(0)).getOperationType() == 5)) {
                        colorFormat = fillFormat.getSolidFillColor();
                    }
                    else
                    {
                        ((ColorFormat)colorFormat).setInternalColor(((ColorFormat) fillFormat.getSolidFillColor()).getInternalColor().copy());
                    }

                    ColorSerializer.writeColor(colorFormat, colorMap, 385, 386, command);

                    break;

                case FillType.Gradient:
                    fillFlags.setFilled(true);
                    GradientPptConverter.writeGradient((GradientFormat) fillFormat.getGradientFormat(), colorSchemeRecord, command);
                    // Any existing 0x1BF entry in the main map is replaced by a fixed value. The
                    // rotate flag is written separately into the tertiary properties.
                    colorMap.remove(0x1BF);
                    colorMap.add(new com.aspose.slides.internal.records5.ColorEntry(0x1BF, 0x100010L));
                    if (!transformed)
                        FillFormatReader.writeRotateWithShape(fillFormat.getRotateWithShape(), tertiary);

                    break;

                case FillType.Pattern:
                    fillFlags.setFilled(true);
                    PatternCatalog.writePattern((PatternFormat) fillFormat.getPatternFormat(), colorSchemeRecord, false, command);

                    break;

                case FillType.Picture:

                    fillFlags.setFilled(true);
                    PictureFillPptConverter.write((PictureFillFormat) fillFormat.getPictureFillFormat(), colorSchemeRecord, command);
                    if (!transformed)
                        FillFormatReader.writeRotateWithShape(fillFormat.getRotateWithShape(), tertiary);

                    break;

                case FillType.Group:
                    // Group fills are reported to the save context as a problem and write no fill
                    // data, and setFilled is not called.
                    command.reportProblem("FillType.Group PPT serialization is not implemented yet.", 3);
                    break;
                default:
                    throw new ArgumentOutOfRangeException();
            }
        }
    }

    static void writeRotateWithShape(byte rotateWithShape, com.aspose.slides.internal.records5.TertiaryProperties tertiary) {
        // -1 writes nothing. For 1 or 0, the 0x1bf flags entry in the tertiary properties is
        // reused or created, and it is set true only for 1.
        if (rotateWithShape != -1) {
            com.aspose.slides.internal.records5.ShapeFlags2 fillEntry = (com.aspose.slides.internal.records5.ShapeFlags2) tertiary.getProperties().get(0x1bf);

            if (fillEntry == null)
                tertiary.getProperties().add(fillEntry = new com.aspose.slides.internal.records5.ShapeFlags2());

            fillEntry.setFillAndVisible((rotateWithShape == (byte)1));
        }
    }

}
