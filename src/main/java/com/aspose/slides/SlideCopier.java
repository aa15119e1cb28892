/*
 * Moves a slide's common data between CommonSlideData and a slide object. copySlideContent reads
 * the background and shape tree into the slide, then works through the AdjustmentEntry given to
 * that load. With the entry's shapes by name, components, placeholders and connectors it sets the
 * slide identifier, gives shapes ids, numbers new placeholders and attaches connectors.
 * copySlideExtras then reads controls, custom data, the extension list, the creation id and a VML
 * drawing. saveSlideContent goes the other way and ends in saveVmlDrawing.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.opc.DocumentLoader;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.opc.PackageRelationship2;
import com.aspose.slides.internal.opc.VmlDrawingPart;
import com.aspose.slides.internal.odf.CommonSlideData;
import com.aspose.slides.internal.odf.ExtensionListBase;
import com.aspose.slides.internal.odf.ExtensionListHelper;
import com.aspose.slides.internal.odf.NonVisualConnectorProperties;
import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElement;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

/**
 * Loads and saves the common data of a slide.
 */
class SlideCopier {
    
    public static void copySlideContent(IBaseSlide slide, CommonSlideData srcSlideData, AdjustmentEntry entry) {
        // Returns at once when srcSlideData is null; otherwise the entry's component and
        // placeholder lists are emptied once handled, so the entry does not carry them further.
        if (srcSlideData == null) {
            return;
        }

        BackgroundSerializer.readBackground(slide.getBackground(), srcSlideData.getBackgroundElement(), entry.getRegistry());

        IGroupShape root = slide.getShapes().getParentGroup();
        ShapeWriter.loadGroupShape(root, srcSlideData.getShapeTree(), entry);

        // largest numeric shape name, the slide identifier continues after it
        long maxNum = 0L;
        for (String k : entry.getShapesByName().getKeys()) {
            long key = 0;
            long[] val = new long[]{key};

            // Names are compared as unsigned 32-bit values, and any name tryParse rejects counts
            // as 0, so it never raises the maximum. For example, names 3, 7 and Title give 7 and
            // an identifier of 8, while a maximum of 0xFFFFFFFF wraps the identifier to 0.
            if (((maxNum & 0xFFFFFFFFL) < ((val[0] = (IntegerUtil.tryParse(k, val) ? val[0] : 0)) & 0xFFFFFFFFL))) {
                key = val[0];
            } else {
                key = val[0];
                continue;
            }

            maxNum = key;
        }

        ((BaseSlide) slide).setIdentifier(((maxNum & 0xFFFFFFFFL) + 1L) & 0xFFFFFFFFL, false);
        
        // Each Shape component gets a fresh shape id and is registered again under the string form
        // of that id; other component kinds are left alone.
        for (ISlideComponent ssc : entry.getComponents()) {
            if (TypeChecks.isInstance(ssc, Shape.class)) {
            	((Shape) ssc).allocateShapeId();
                entry.registerComponent(XmlNumberConverter.toStringValue(((Shape) ssc).getPptxUnsupportedProps().getId()), ssc);
            }
        }

        entry.getComponents().clear();

        if (entry.getPlaceholders().size() > 0) {
            // Master, master notes and master handout slides number new placeholders after the
            // largest existing index key, skipping 0xFFFFFFFF. For example, keys 1, 3 and
            // 0xFFFFFFFF give 3, so two new placeholders receive 4 and 5.
            if (TypeChecks.isInstance(slide, MasterSlide.class) || TypeChecks.isInstance(slide, MasterNotesSlide.class) || TypeChecks.isInstance(slide, MasterHandoutSlide.class)) {
                maxNum = 0L;
                for (long pk : entry.getPlaceholdersByIndex().getKeys()) {
                    if (((maxNum & 0xFFFFFFFFL) < (pk & 0xFFFFFFFFL)) && ((pk & 0xFFFFFFFFL) != 0xFFFFFFFFL)) {
                        maxNum = pk;
                    }
                }

                // Iterates an array copy of the list; each placeholder takes the next index and is
                // registered under its raw index.
                for (IPlaceholder ph : (IPlaceholder[]) entry.getPlaceholders().toArray(new IPlaceholder[0])) {
                    ((Placeholder) ((Placeholder) ph)).setIndex(++maxNum);
                    entry.registerPlaceholderId(((Placeholder) ph).getRawIndex(), (IPlaceholder)ph);
                }

                entry.getPlaceholders().clear();
            } else if (TypeChecks.isInstance(slide, LayoutSlide.class) || TypeChecks.isInstance(slide, NotesSlide.class)) {
                maxNum = 0L;
                for (KeyValuePair<Long, IPlaceholder> idxPhI : entry.getPlaceholdersByIndex()) {
                    // For layout and notes slides, the maximum ignores key 0xFFFFFFFF and any
                    // entry whose placeholder index is 10, 11 or 12.
                    if (((maxNum & 0xFFFFFFFFL) < (idxPhI.getKey() & 0xFFFFFFFFL)) && ((idxPhI.getKey() & 0xFFFFFFFFL) != 0xFFFFFFFFL) && ((idxPhI.getValue().getIndex() & 0xFFFFFFFFL) != 0x0A) && ((idxPhI.getValue().getIndex() & 0xFFFFFFFFL) != 0x0B) && ((idxPhI.getValue().getIndex() & 0xFFFFFFFFL) != 0x0C)) {
                        maxNum = idxPhI.getKey();
                    }
                }

                // indices 10 to 12 are kept for placeholder types 4, 5 and 6
                long dtszFieldIdx = 0x0A;

                for (IPlaceholder item : entry.getPlaceholders()) {
                    Placeholder ph = (Placeholder) item;
                    // Once numbering stands at 9 it jumps to 12, so the next ordinary placeholder
                    // gets 13. For example, existing keys 1 to 9 make the first new ordinary
                    // placeholder 13.
                    if ((maxNum & 0xFFFFFFFFL) == 0x09) {
                        maxNum = 0x0C;
                    }

                    if ((ph.getType() == 4) || (ph.getType() == 6) || (ph.getType() == 5)) {
                        // Steps past every index already in the index map, and the counter
                        // advances after each use. With 10 taken, the first placeholder of these
                        // types gets 11 and the next tries 12.
                        while (entry.getPlaceholdersByIndex().containsKey(dtszFieldIdx)) {
                            dtszFieldIdx++;
                        }

                        ph.setIndex(dtszFieldIdx++);
                    } else {
                        ++maxNum;
                        ph.setIndex(maxNum);
                    }

                    entry.registerPlaceholder(ph.getRawIndex(), ph, false);
                }

                entry.getPlaceholders().clear();
            }
        }

        // The interruption check runs before each connector, so a cancel request can stop the load
        // between connectors.
        for (KeyValuePair<Connector, NonVisualConnectorProperties> ci : entry.getConnectors()) {
            entry.getRegistry().getInterruptionToken().throwIfInterruptionRequested();
            Connector c = ci.getKey();
            NonVisualConnectorProperties nvcpr = ci.getValue();

            if (nvcpr.getStartConnection() != null) {
                String shId = XmlNumberConverter.toStringValue(nvcpr.getStartConnection().getShapeId());
                // The connection's shape id is turned into a string and looked up among shapes by
                // name. An unknown id, or a site index not below that shape's connection site
                // count, leaves the start as it was.
                if (entry.getShapesByName().containsKey(shId)) {
                    IShape sh = (IShape) entry.getShapesByName().get_Item(shId);
                    long idx = nvcpr.getStartConnection().getSiteIndex();
                    if (((idx & 0xFFFFFFFFL) >= 0) && ((idx & 0xFFFFFFFFL) < sh.getConnectionSiteCount())) {
                        c.changeStartShape(sh);
                        c.changeStartSiteIndex(idx);
                    }
                }
            }

            if (nvcpr.getEndConnection() != null) {
                String shId = XmlNumberConverter.toStringValue(nvcpr.getEndConnection().getShapeId());
                // Applies the same lookup and site check to the end connection.
                if (entry.getShapesByName().containsKey(shId)) {
                    IShape sh = (IShape) entry.getShapesByName().get_Item(shId);
                    long idx = nvcpr.getEndConnection().getSiteIndex();
                    if (((idx & 0xFFFFFFFFL) >= 0) && ((idx & 0xFFFFFFFFL) < sh.getConnectionSiteCount())) {
                        c.changeEndShape(sh);
                        c.changeEndSiteIndex(idx);
                    }
                }
            }

            // Runs for every connector, even when neither end was changed.
            c.refreshEndpoints();
        }

        slide.setName(srcSlideData.getName());

        copySlideExtras(slide, srcSlideData, entry);
    }
    
    private static void copySlideExtras(IBaseSlide slide, CommonSlideData data, AdjustmentEntry arg) {
        ShapeDataBase shapeData = ((BaseSlide) slide).getShapeData();
        ResourceRegistry resources = arg.getRegistry();

        ControlsSerializer.readControls(slide.getControls(), data.getControlsElement(), arg);
        // Controls are always read, but custom data is read only while the registry's done flag is
        // false. The extension list is kept as the secondary part, which saveVmlDrawing puts back
        // on saves that are not exports.
        if (!resources.getDone()) {
            CustomDataSerializer.readCustomData(slide.getCustomData(), data.getCustomDataElement(), resources);
        }

        shapeData.setSecondaryPart(data.getExtensionList());

        applyCreationId(slide, data.getExtensionList(), arg);
        
        PackageRelationship2[] vmlDrawingRels = resources.getPackage().getRelationshipsByType(VmlDrawingPart.RELATIONSHIP_TYPE);
        // Only the first VML drawing relationship the package returns is used; with none, no
        // drawing is written.
        if (vmlDrawingRels.length > 0) {
            PackagePart2 vmlDrawingPart = vmlDrawingRels[0].getPart();
            VmlDrawingWriter vmld = new VmlDrawingWriter(vmlDrawingPart, resources);
            vmld.writeSlideDrawing(slide, arg);
        }
    }

    static void applyCreationId(IBaseSlide slide, ExtensionListBase prop, AdjustmentEntry arg) {
        XmlElement creationId = findCreationIdElement(prop);
        // Leaves the creation id as it was when no creationId element is found; otherwise its val
        // attribute is parsed with IntegerUtil.parseLong.
        if (creationId != null) {
            String idStr = creationId.getAttribute("val");
            ((BaseSlide) slide).setCreationId(IntegerUtil.parseLong(idStr));
        }
    }
    
    public static void saveSlideContent(IBaseSlide slide, CommonSlideData data, ChartSerializationContext context) {
        ConnectorWriteArgs args = context.getArgs();
        IGroupShape root = slide.getShapes().getParentGroup();

        // The shape tree is written before the background, and the slide name goes into the data
        // for every slide kind except MasterSlide.
        ShapeWriter.writeGroupShape(root, data.getShapeTree(), context, null);
        
        BackgroundSerializer.writeBackground(slide.getBackground(), data.getBackgroundData(), args);
        
        if (!TypeChecks.isInstance(slide, MasterSlide.class))
        {
            data.setName(slide.getName());
        }
        
        saveVmlDrawing(slide, data, context);
    }
    
    private static void saveVmlDrawing(IBaseSlide slide, CommonSlideData data, ChartSerializationContext context) {
        ShapeDataBase shapeData = ((BaseSlide) slide).getShapeData();
        ConnectorWriteArgs args = context.getArgs();
        
        ControlsSerializer.writeControls(slide.getControls(), data.getControlsNode(), context);

        CustomDataSerializer.writeCustomData(slide.getCustomData(), data.getCustomDataNode(), args);

        // Only when the args are not marked as exported is the extension list kept by
        // copySlideExtras set back onto the settings holder.
        if (!context.getArgs().isExported()) {
            CommonSlideData slideData = data;
            slideData.getSettingsHolder().setPart(shapeData.getSecondaryPart());
        }

        // A VML part is made only when shape writing collected VML items. Its provider hands over
        // the next drawing file number from args under a key built from the args identity hash.
        // The part joins the relationships after the writer fills it.
        if (context.getVmlItems().size() > 0) {
            PackagePart2 vmlDrawingPart = args.getPackage().getOrCreatePart("/ppt/drawings/vmlDrawing{0}.vml", new DocumentLoader.Provider() {
                @Override
                public String getDelegateId() {
                    return System.identityHashCode(args) + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextVmlDrawingFileNumber()";
                }

                @Override
                public int getValue() {
                    return args.getNextVmlDrawingFileNumber();
                }
            }, new VmlDrawingPart());
            VmlDrawingWriter vmld = new VmlDrawingWriter(vmlDrawingPart, args);
            vmld.writeDrawing(context);
            args.getRelationships().addPart(vmlDrawingPart);
        }
    }

    private static XmlElement findCreationIdElement(ExtensionListBase prop) {
        return findXmlElement(prop, "creationId", "{BB962C8B-B14F-4D97-AF65-F5344CB8AC3E}", "http://schemas.microsoft.com/office/powerpoint/2010/main");
    }
    
    private static XmlElement findXmlElement(ExtensionListBase prop, String elementLocalName, String extensionUri, String expectedNamespace) {
        // Returns null when prop is null or has no extensions, when no document exists for the
        // URI, or when that document has no root element.
        if ((prop != null) && (prop.getExtensions().length != 0)) {
            XmlDocument doc = ExtensionListHelper.getExtensionDocument(prop, extensionUri);
            if ((doc != null) && (doc.getDocumentElement() != null)) {
                return (XmlElement) SmartArtXmlHelper.findChildElement(doc.getDocumentElement(), elementLocalName, expectedNamespace);
            }
        }

        return null;
    }    
}
