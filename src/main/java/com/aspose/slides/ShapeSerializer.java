/*
 * Rebuilds a shape from a blob of XML package parts during load, and on save packs a shape's XML
 * parts into a binary record. On load, loadShape asks findMatchingShape for the first shape any
 * decoded part yields, then either restores portion text, hyperlinks, theme font substitutions and
 * custom tags from the binary shape container, or finishes the shape through ShapeFinalizer and
 * ShapeBatchProcessor. The second path runs when the blob feature is off, the loader is invalid,
 * or text restoring throws. On save, writeShapeXml builds a new package with a type-specific part
 * plus a downrev part, and may store its bytes as record 0x3a9. The font helpers share a
 * per-portion-walk cache keyed by theme font name.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.XmlException;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.XmlShapeBase;
import com.aspose.slides.internal.opc.DownrevContentType;
import com.aspose.slides.internal.opc.DrsConnectorContentType;
import com.aspose.slides.internal.opc.E2oDocContentType;
import com.aspose.slides.internal.opc.InkXmlPart;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.opc.PackageRelationship2;
import com.aspose.slides.internal.opc.PartClassifier;
import com.aspose.slides.internal.opc.PictureXmlPart;
import com.aspose.slides.internal.opc.ShapeXmlPart;
import com.aspose.slides.internal.records5.BaseRecord2;
import com.aspose.slides.internal.records5.BinaryDataRecord2;
import com.aspose.slides.internal.records5.ColorEntry;
import com.aspose.slides.internal.records5.ContentRecord;
import com.aspose.slides.internal.records5.DataBlock;
import com.aspose.slides.internal.records5.HyperlinkRecord;
import com.aspose.slides.internal.records5.RecordItem;
import com.aspose.slides.internal.records5.ShapeContainer2;
import com.aspose.slides.internal.records5.SpacingRecord;
import com.aspose.slides.internal.records5.TertiaryProperties;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/**
 * Holds only static methods and no fields, so all state lives in the loader, context and node
 * objects passed in.
 */
class ShapeSerializer {
    /**
     * Returns null when the loader has no decoder, is in state 4, or no part yields a shape. Once
     * a shape is found, it is returned even if restoring its text failed, because that failure
     * only switches to the fallback finishing path.
     */
    static Shape loadShape(ShapeBlobLoader loader) {
        if (loader.getDecoder() == null) {
            return null;
        }

        if (loader.getState() == 4) {
            return null;
        }

        Shape shape = findMatchingShape(loader);
        if (shape == null) {
            return null;
        }

        // The context must hold the shape before any later step reads it through the context, such
        // as hyperlink creation and ShapeFinalizer.finish.
        ShapeContext context = loader.getHandler();
        context.setShape(shape);
        loader.setFlags(shape.getPptShapeId());
        shape.registerShapeId(loader.getOffset());
        // Only a grouped shape whose collection has a parent group takes its frame parts from the
        // transform stored in the loader's data container.
        if (shape.isGrouped() && shape.getShapeCollection().getParentGroup() != null) {
            DoubleSize offset = new DoubleSize();
            DoubleSize extent = new DoubleSize();
            FlagHolder flags = new FlagHolder();
            // One-element arrays act as out parameters, because readTransformValues may replace
            // the array element rather than fill the passed holder.
            DoubleSize[] offsetRef = { offset };
            DoubleSize[] extentRef = { extent };
            FlagHolder[] flagsRef = { flags };
            GroupShapeXfrmLoader.readTransformValues(loader.getDataContainer(), offsetRef, extentRef, flagsRef);
            // copy the out-parameter results back into the local holders
            offsetRef[0].copyTo(offset);
            extentRef[0].copyTo(extent);
            flagsRef[0].copyTo(flags);
            shape.applyFrameParts(offset.copy(), extent.copy(), flags.copy());
        }
        ShapeContainer2 shapeContainer = context.getShapeContainer();
        boolean restoringFormatting = false;
        if (FeatureSwitches.metroBlobEnabled && loader.isValid()) {
            IFontData[] fontDatas = context.getFontDataArray();
            // The cache is created once per shape, so each theme font name is mapped at most once
            // across all its portions.
            Dictionary<String, FontData> fontEntryCache = new Dictionary<String, FontData>();
            AutoShape autoShape = TypeChecks.tryCast(shape, AutoShape.class);
            if (autoShape != null && shapeContainer.getClientTextbox() != null && shapeContainer.getClientTextbox().getText() != null) {
                String str = shapeContainer.getClientTextbox().getText();
                // str is the blob text not yet consumed, strCounter is the character offset where
                // the current portion ends, and i indexes the sorted hyperlink list and only moves
                // forward.
                int strCounter = 0;
                int i = 0;
                String textFromMetroBlob = "";
                List<KeyValuePair<Integer, HyperlinkRecord>> hyperlinks = collectHyperlinks(shapeContainer);
                try {
                    // Example: with text "Hello\rWorld" and one portion per paragraph, the first
                    // portion takes "Hello" and leaves "\rWorld". The inner loop then breaks, the
                    // check after it drops the "\r", and the second paragraph starts at "World".
                    for (int paraIdx = 0; paraIdx < autoShape.getTextFrame().getParagraphs().getCount(); paraIdx++) {
                        Paragraph paragraph = ((Paragraph)autoShape.getTextFrame().getParagraphs().get_Item(paraIdx));
                        for (int porIdx = 0; porIdx < paragraph.getPortions().getCount(); porIdx++) {
                            Portion portion = ((Portion)paragraph.getPortions().get_Item(porIdx));
                            if (TypeChecks.isInstance(shape.getSlide(), Slide.class)) {
                                restoreFontSubstitutions(fontDatas, fontEntryCache, portion.getPortionFormatInternal());
                            }
                            // The length is capped by the remaining text, so a portion longer than
                            // what is left only takes the leftover characters.
                            int portionLength = MathHelper.min(portion.getRawText().length(), str.length());
                            strCounter += portionLength;
                            // Only portions that already carry a click hyperlink are rebound. The
                            // first entry whose offset is at least the portion's end offset is
                            // used. With keys 3 and 12 and a portion ending at 8, the entry at 3
                            // is skipped and the one at 12 is used. Because i is not advanced
                            // after use, the next linked portion may reuse the same entry.
                            if (portion.getPortionFormat().getHyperlinkClick() != null && i < hyperlinks.size()) {
                                while (i < hyperlinks.size() && hyperlinks.get_Item(i).getKey() < strCounter) {
                                    i++;
                                }
                                // Running past the list throws, and the catch below turns that
                                // into the fallback finishing path.
                                if (i >= hyperlinks.size()) {
                                    throw new com.aspose.slides.exceptions.Exception("Hyperlink restoring for MetroBlob went wrong");
                                }
                                portion.getPortionFormat().setHyperlinkClick(HyperlinkFactory.createHyperlink(hyperlinks.get_Item(i).getValue(), context));
                            }
                            if (!StringUtil.isNullOrEmpty(str)) {
                                // portions made only of '_' and ' ' are placeholders filled from the blob text
                                if (!StringUtil.isNullOrEmpty(portion.getText()) && "".equals(StringUtil.replace(StringUtil.replace(portion.getText(), "_", ""), " ", ""))) {
                                    // Each blob character is passed through CharUtil.classify. At
                                    // positions where the placeholder has '_' the result goes
                                    // through toUnderscore, elsewhere through toSameCase, and blob
                                    // characters past the placeholder's length are copied
                                    // unchanged.
                                    String sourceString = StringUtil.substring(str, 0, portionLength);
                                    String targetString = portion.getText();
                                    StringAccumulator accumulator = new StringAccumulator();
                                    for (int k = 0; k < sourceString.length(); k++) {
                                        if (k < targetString.length()) {
                                            if (targetString.charAt(k) == '_') {
                                                accumulator.append(StringUtil.toUnderscore(CharUtil.classify(sourceString.charAt(k))));
                                            } else {
                                                accumulator.append(StringUtil.toSameCase(CharUtil.classify(sourceString.charAt(k))));
                                            }
                                        } else {
                                            accumulator.append(sourceString.charAt(k));
                                        }
                                    }
                                    textFromMetroBlob = accumulator.toString();
                                    portion.setText(textFromMetroBlob);
                                } else {
                                    // Ordinary portions take the next portionLength blob
                                    // characters verbatim.
                                    portion.setText(StringUtil.substring(str, 0, portionLength));
                                }
                                // Consumed characters are removed. A leading "\r" marks the end of
                                // the blob's paragraph, so the remaining portions of this
                                // paragraph keep their text.
                                str = StringUtil.remove(str, 0, portionLength);
                                if (StringUtil.startsWith(str, "\r")) {
                                    break;
                                }
                            }
                        }
                        if (StringUtil.startsWith(str, "\r")) {
                            str = StringUtil.remove(str, 0, 1);
                        }
                    }
                } catch (RuntimeException e) {
                    // Any RuntimeException while walking the portions leaves them partly restored
                    // and forces the fallback path below.
                    restoringFormatting = true;
                }
                // Resetting fill, effect, line and 3D happens only when the body autofit type is 1
                // and restore-formatting is enabled. Line and 3D are reset only if present.
                if ((autoShape.getShapeProperties().getBodyProperties().getAutofitType() == 1) && (context.getFormatOptions().isRestoreFormatting())) {
                    ((FillFormat) autoShape.getFillFormat()).resetFill();
                    ((EffectFormat) autoShape.getEffectFormat()).resetEffect();
                    if (autoShape.getLineFormat() != null) {
                        ((LineFormat) autoShape.getLineFormat()).resetLine();
                    }
                    if (autoShape.getThreeDFormat() != null) {
                        ((ThreeDFormat) autoShape.getThreeDFormat()).resetThreeD();
                    }
                }
            }
            // Each content record whose name is "AS_UNIQUEID" sets the shape's unique id. Every
            // other record becomes a custom tag with the same name and value.
            if (shapeContainer != null && shapeContainer.getClientData() != null && shapeContainer.getClientData().getContentRecords() != null) {
                for (int cidx = 0; cidx < shapeContainer.getClientData().getContentRecords().getEntries().length; cidx++) {
                    ContentRecord contentRecord = shapeContainer.getClientData().getContentRecords().getEntries()[cidx];
                    if ("AS_UNIQUEID".equals(contentRecord.getNameRecord().getText())) {
                        shape.parseUniqueId(contentRecord.getValueRecord().getText());
                    } else {
                        shape.getCustomData().getTags().add(contentRecord.getNameRecord().getText(), contentRecord.getValueRecord().getText());
                    }
                }
            }
            // Autofit runs after the text has been replaced, so it works on the restored text.
            if (autoShape != null && autoShape.getTextFrame().getTextFrameFormat().getAutofitType() == 1) {
                autoShape.applyTextAutofit();
            }
        }

        // The fallback finishing path runs when the blob feature is off, the loader is invalid, or
        // text restoring threw.
        if (!FeatureSwitches.metroBlobEnabled || !loader.isValid() || restoringFormatting) {
            ShapeFinalizer.finish(context);
            AutoShape autoshape = TypeChecks.tryCast(shape, AutoShape.class);
            // Applies only to an AutoShape whose property 0xbf exists and whose flag bit with
            // value 2 is clear. The masks keep the flags unsigned, so the expression equals 2 only
            // when that bit is set. The transform is read from the shape container itself, not
            // from the loader's data container.
            if (autoshape != null && shapeContainer.getProperties().getProperties().getEntry(0xbf) != null && (((ColorEntry) shapeContainer.getProperties().getProperties().getEntry(0xbf)).getFlags() & 0xFFFFFFFFL & 2 & 0xFFFFFFFFL) != 2) {
                DoubleSize offset = new DoubleSize();
                DoubleSize extent = new DoubleSize();
                FlagHolder flags = new FlagHolder();
                DoubleSize[] offsetRef = { offset };
                DoubleSize[] extentRef = { extent };
                FlagHolder[] flagsRef = { flags };
                GroupShapeXfrmLoader.readTransformValues(shapeContainer, offsetRef, extentRef, flagsRef);
                // copy the out-parameter results back into the local holders
                offsetRef[0].copyTo(offset);
                extentRef[0].copyTo(extent);
                flagsRef[0].copyTo(flags);
                // The offset supplies the position and the flags supply rotation, with each flip
                // stored as byte 1 or 0.
                autoshape.setFrameTransform(new FrameTransform(offset.x, offset.y, flags.rotation, (byte)(flags.flipHorizontal ? 1 : 0),
                        (byte)(flags.flipVertical ? 1 : 0)));

                // The extent, not the offset, is what goes to setCenter.
                autoshape.setCenter(extent.copy());
            }
            ShapeBatchProcessor.process(loader);
        }

        return shape;
    }
    /**
     * Handles each of the latin, east Asian, complex script and symbol slots the same way. A theme
     * font reference missing from the cache is first mapped through the portion's effective font
     * name, then replaced with a rebuilt FontData when the mapping found one. The effective data
     * is fetched at most once per call, and only if some slot misses the cache.
     */
    private static void restoreFontSubstitutions(IFontData[] fontDatas, Dictionary<String, FontData> fontEntryCache, PortionFormat portionFormat) {
        IPortionFormatEffectiveData portionEffective = null;
        IFontData latinFont = portionFormat.getLatinFont();
        IFontData eastAsianFont = portionFormat.getEastAsianFont();
        IFontData complexScriptFont = portionFormat.getComplexScriptFont();
        IFontData symbolFont = portionFormat.getSymbolFont();
        if (isThemeFontReference(latinFont)) {
            if (!fontEntryCache.containsKey(latinFont.getFontName())) {
                portionEffective = (portionEffective != null) ? portionEffective : portionFormat.getEffective();
                mapFontEntry(fontDatas, fontEntryCache, latinFont, portionEffective.getLatinFont());
            }

            // A null cache entry means no match was found, and the slot keeps its original font.
            FontData rf = resolveFont(fontEntryCache, latinFont);
            if (rf != null) {
                portionFormat.setLatinFont (rf);
            }
        }

        if (isThemeFontReference(eastAsianFont)) {
            if (!fontEntryCache.containsKey(eastAsianFont.getFontName())) {
                portionEffective = (portionEffective != null) ? portionEffective : portionFormat.getEffective();
                mapFontEntry(fontDatas, fontEntryCache, eastAsianFont, portionEffective.getEastAsianFont());
            }
            FontData rf = resolveFont(fontEntryCache, eastAsianFont);
            if (rf != null) {
                portionFormat.setEastAsianFont(rf);
            }
        }

        if (isThemeFontReference(complexScriptFont)) {
            if (!fontEntryCache.containsKey(complexScriptFont.getFontName())) {
                portionEffective = (portionEffective != null) ? portionEffective : portionFormat.getEffective();
                mapFontEntry(fontDatas, fontEntryCache, complexScriptFont, portionEffective.getComplexScriptFont());
            }
            FontData rf = resolveFont(fontEntryCache, complexScriptFont);
            if (rf != null) {
                portionFormat.setComplexScriptFont(rf);
            }
        }

        if (isThemeFontReference(symbolFont)) {
            if (!fontEntryCache.containsKey(symbolFont.getFontName())) {
                portionEffective = (portionEffective != null) ? portionEffective : portionFormat.getEffective();
                mapFontEntry(fontDatas, fontEntryCache, symbolFont, portionEffective.getSymbolFont());
            }
            FontData rf = resolveFont(fontEntryCache, symbolFont);
            if (rf != null) {
                portionFormat.setSymbolFont(rf);
            }
        }
    }

    /**
     * True only when the font is non-null, its name starts with "+", and either the charset low
     * byte is 1 or the family low byte is 0. The argument must be a FontData, since it is cast.
     */
    private static boolean isThemeFontReference(IFontData fontData) {
        return fontData != null && (((((FontData)fontData).getCharset() & 0xFF) == 1) || (((FontData)fontData).getFamily() & 0xFF) == 0) && StringUtil.startsWith(fontData.getFontName(), "+");
    }

    /**
     * Scans fontDatas in order and caches the first entry whose name equals the effective font's
     * name under the theme name. Example: key "+A" with effective name "B" stores the entry named
     * "B" under "+A". With no match, null is stored, so containsKey stays true and the scan is not
     * repeated for that name.
     */
    private static void mapFontEntry(IFontData[] fontDatas, Dictionary<String, FontData> fontEntryCache, IFontData key, IFontData search) {
        for (IFontData aGroup : fontDatas) {
            if (StringUtil.areEqual(aGroup.getFontName(), search.getFontName())) {
                fontEntryCache.addItem(key.getFontName(), (FontData)aGroup);
                return;
            }
        }
        fontEntryCache.addItem(key.getFontName(), null);
    }

    /**
     * The rebuilt font keeps the theme name and the original pitch, and takes charset, family and
     * flags from the cached entry.
     */
    private static FontData resolveFont(Dictionary<String, FontData> fontEntryCache, IFontData search) {
        FontData value = fontEntryCache.get_Item(search.getFontName());
        if (value == null) {
            return null;
        }

        return new FontData(search.getFontName(), value.getCharset(), value.getFamily(), ((FontData) search).getPitch(), value.getFlags());
    }

    /**
     * Makes two passes over the client textbox's child records. The first collects every
     * HyperlinkRecord found inside DataBlock records, in order. The second pairs each
     * SpacingRecord of kind 0 with the next collected hyperlink, keyed by its spacing-after value.
     * The result is empty when the container, textbox or child records are missing.
     */
    private static List<KeyValuePair<Integer, HyperlinkRecord>> collectHyperlinks(ShapeContainer2 shapeContainer2) {
        List<KeyValuePair<Integer, HyperlinkRecord>> hyperlinksFiltered = new List<KeyValuePair<Integer, HyperlinkRecord>>();
        List<HyperlinkRecord> hyperlinks = new List<HyperlinkRecord>();
        int hlIdx = 0;
        if (shapeContainer2 != null && shapeContainer2.getClientTextbox() != null && shapeContainer2.getClientTextbox().getChildRecords() != null) {
            Iterator recordIterator = shapeContainer2.getClientTextbox().getChildRecords().getItems().iterator();
            try {
                while (recordIterator.hasNext()) {
                    RecordItem record = (RecordItem) recordIterator.next();
                    if (TypeChecks.isInstance(record, DataBlock.class)) {
                        Iterator innerIterator = ((DataBlock) record).getRecords().iterator();
                        try {
                            while (innerIterator.hasNext()) {
                                BaseRecord2 baseRecord2 = (BaseRecord2) innerIterator.next();
                                if (TypeChecks.isInstance(baseRecord2, HyperlinkRecord.class)) {
                                    hyperlinks.addItem(((HyperlinkRecord)baseRecord2));
                                }
                            }
                        } finally {
                            // Iterators are disposed in finally blocks whenever they implement
                            // IDisposable, even if the loop throws.
                            if (TypeChecks.implementsInterface(innerIterator, IDisposable.class)) {
                                ((IDisposable) innerIterator).dispose();
                            }
                        }
                    }
                }
            } finally {
                if (TypeChecks.implementsInterface(recordIterator, IDisposable.class)) {
                    ((IDisposable) recordIterator).dispose();
                }
            }
            Iterator itemIterator = shapeContainer2.getClientTextbox().getChildRecords().getItems().iterator();
            try {
                while (itemIterator.hasNext()) {
                    SpacingRecord spacing = TypeChecks.tryCast((RecordItem) itemIterator.next(), SpacingRecord.class);
                    if (spacing != null && spacing.getSpacingKind() == 0) {
                        // Pairing is purely positional: the n-th kind-0 spacing record gets the
                        // n-th hyperlink, whatever its offset.
                        hyperlinksFiltered.addItem(new KeyValuePair<Integer, HyperlinkRecord>(spacing.getSpacingAfter(), hyperlinks.get_Item(hlIdx++)));
                    }
                }
            } finally {
                if (TypeChecks.implementsInterface(itemIterator, IDisposable.class)) {
                    ((IDisposable) itemIterator).dispose();
                }
            }
        }
        return hyperlinksFiltered;
    }
    /**
     * Points XmlContextHelper at the container's package, then tries the decoder's parts in order.
     * A part whose content writer fails with an XmlException, or yields null, ends the whole
     * search with null rather than moving to the next part. Otherwise the package's parts are set
     * from the part's target, and the first child element that ShapeWriter.createShape turns into
     * a shape is returned.
     */
    private static Shape findMatchingShape(ShapeBlobLoader loader) {
        GroupShape group = loader.getOwner().getGroupShape();
        List parts = loader.getDecoder().getParts();
        AdjustmentEntry container = loader.getParentContainer().getAdjustmentEntry();
        XmlContextHelper.initialize(null, null, container.getPackage());

        Iterator iterator = parts.iterator();
        try {
            while (iterator.hasNext()) {
                PackagePart2 part = (PackagePart2) iterator.next();
                DrsShapeExporter writer = new DrsShapeExporter(part, container.getPackage());
                XmlShapeBase shapeContent = null;
                try {
                    shapeContent = writer.createContentWriter(container);
                } catch (XmlException ex) {
                    CommonUtils.ignoreException(ex);
                }
                if (shapeContent == null) {
                    return null;
                }

                // Must run before createShape, which reads from the container's package.
                container.getPackage().setParts(part.getTarget());
                for (NamedElement2 child : shapeContent.getChildElements()) {
                    IShape shape1 = ShapeWriter.createShape(child, group, container);
                    if (shape1 != null) {
                        return (Shape)shape1;
                    }
                }
            }
            return null;
        } finally {
            if (TypeChecks.implementsInterface(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Does nothing unless the node's render data has a payload. A downrev part is always written
     * then, but the package bytes are stored only when the node is a shape or SmartArt container,
     * or a type-specific export succeeded.
     */
    static void writeShapeXml(AnimationNode node) {
        ShapeSaveState saveState = node.getShapeContext().getSaveState();
        TertiaryProperties container = node.getShapeContainer().getTertiaryProperties();
        Shape shape = node.getShape();
        if (node.getRenderData().getPayload() != null) {
            boolean isDrsExportNeeded = false;

            if (TypeChecks.isInstance(node, ShapeContainer.class) || TypeChecks.isInstance(node, SmartArtContainer.class)) {
                isDrsExportNeeded = true;
            }

            PartClassifier packagePartBuilder = new PartClassifier();
            // The new package is installed in the export context's adjustment entry, so the
            // exporters below write their parts into it.
            node.getShapeContext().getSaveState().getExportContext().getAdjustmentEntry().setPackage(packagePartBuilder.getPackage());
            PackagePart2 drsShapePart = null;

            // The part name and content type follow the shape type, tested in this order. A null
            // shape or any other type gets no type-specific part, and only the downrev part is
            // written.
            if (shape != null) {
                if (TypeChecks.isInstance(shape, AutoShape.class)) {
                    drsShapePart = packagePartBuilder.addPart("/drs/shapexml.xml", null, new ShapeXmlPart());
                } else if (TypeChecks.isInstance(shape, IGroupShape.class) || TypeChecks.isInstance(shape, ITable.class) || TypeChecks.isInstance(shape, SmartArt.class)) {
                    drsShapePart = packagePartBuilder.addPart("/drs/e2oDoc.xml", null, new E2oDocContentType());
                } else if (TypeChecks.isInstance(shape, IConnector.class)) {
                    drsShapePart = packagePartBuilder.addPart("/drs/connector.xml", null, new DrsConnectorContentType());
                } else if (TypeChecks.isInstance(shape, IPictureFrame.class)) {
                    drsShapePart = packagePartBuilder.addPart("/drs/picturexml.xml", null, new PictureXmlPart());
                } else if (TypeChecks.isInstance(shape, Ink.class)) {
                    drsShapePart = packagePartBuilder.addPart("/drs/inkxml.xml", null, new InkXmlPart());
                }
            }

            if (drsShapePart != null) {
                // The type-specific part is root only during its export. The downrev part becomes
                // root afterwards.
                packagePartBuilder.getPackage().setRootPart(drsShapePart);
                DrsShapeExporter shapeExporter = new DrsShapeExporter(drsShapePart, saveState.getExportContext().getAdjustmentEntry());
                if (shapeExporter.exportShape(shape, saveState.getChartContext())) {
                    // Each relationship target of the exported part is matched by name against the
                    // registry's parts, and every match is registered into the new package.
                    Iterator relationIterator = drsShapePart.getTarget().iterator();
                    try {
                        while (relationIterator.hasNext()) {
                            PackageRelationship2 relation = (PackageRelationship2) relationIterator.next();
                            // include the parts referenced by the exported shape
                            for (PackagePart2 part : saveState.getExportContext().getAdjustmentEntry().getPartRegistry().getPackageParts()) {
                                if (StringUtil.areEqual(part.getPartName(), relation.getTarget())) {
                                    packagePartBuilder.registerPart(part);
                                }
                            }
                        }
                    } finally {
                        if (TypeChecks.implementsInterface(relationIterator, IDisposable.class)) {
                            ((IDisposable) relationIterator).dispose();
                        }
                    }
                    isDrsExportNeeded = true;
                }
            }

            // Written for every payload regardless of shape type, using the same adjustment entry
            // as the type-specific export.
            PackagePart2 paDownRev = packagePartBuilder.addPart("/drs/downrev.xml", null, new DownrevContentType());
            packagePartBuilder.getPackage().setRootPart(paDownRev);
            ShapeXmlWriter xmlWriter = new ShapeXmlWriter(paDownRev, saveState.getExportContext().getAdjustmentEntry());
            xmlWriter.writeShape(shape, node);

            if (isDrsExportNeeded) {
                // The whole package, including the downrev and any registered parts, is serialized
                // into one record of type 0x3a9 appended to the tertiary properties.
                BinaryDataRecord2 binaryData7 = new BinaryDataRecord2(0x3a9, packagePartBuilder.toByteArray());
                container.getProperties().addRecord(binaryData7);
            }
        }
    }
}
