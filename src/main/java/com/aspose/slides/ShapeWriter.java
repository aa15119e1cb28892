/*
 * Converts shapes inside a group between the presentation's shape model and the parsed XML element
 * tree, in both directions. On load, loadGroupShape applies the group's own formatting, clears the
 * group's children and calls createShape for each child element. createShape picks a factory by
 * the child's tag, media tag or graphic-data namespace and recurses through loadGroupShape for
 * nested groups. On save, writeGroupShape writes the group's formatting and passes each child to
 * writeShape, which dispatches on the shape's runtime type to a per-kind writer. Both directions
 * check the cancellation token from the shared args, so a long load or save can be interrupted
 * between shapes.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class ShapeWriter {
    /**
     * One lookup table holds three kinds of key: shape tag names (positions 0–6), graphic-data
     * namespace URIs (7–18) and media tag names (19–23). The switch statements below hard-code
     * these positions, so inserting or reordering an entry silently routes elements to the wrong
     * branch. For example, "cxnSp" sits at position 4 and is handled by case 4 in createShape.
     */
    private static final com.aspose.slides.internal.runtime.NameIndex elementNames = new com.aspose.slides.internal.runtime.NameIndex(
            "AlternateContent",
            "sp",
            "grpSp",
            "graphicFrame",
            "cxnSp",
            "pic",
            "contentPart",
            "http://schemas.microsoft.com/office/powerpoint/2016/slidezoom",
            "http://schemas.microsoft.com/office/powerpoint/2016/summaryzoom",
            "http://schemas.microsoft.com/office/powerpoint/2016/sectionzoom",
            "http://schemas.openxmlformats.org/drawingml/2006/table",
            "http://schemas.openxmlformats.org/presentationml/2006/ole",
            "http://schemas.openxmlformats.org/drawingml/2006/chart",
            "http://schemas.microsoft.com/office/drawing/2014/chartex",
            "http://schemas.microsoft.com/office/drawing/2015/9/8/chartex",
            "http://schemas.microsoft.com/office/drawing/2015/10/21/chartex",
            "http://schemas.microsoft.com/office/drawing/2016/5/10/chartex",
            "http://schemas.openxmlformats.org/drawingml/2006/diagram",
            "http://schemas.openxmlformats.org/drawingml/2006/compatibility",
            "audioCd",
            "wavAudioFile",
            "audioFile",
            "videoFile",
            "quickTimeFile");

    /**
     * Fills an existing group shape from its XML element: fill, effects, 3D scene, offset and
     * extents, locks, holder formats, then the children, and finally the bounds. The group's
     * formatting is fully applied before any child is built.
     */
    public static void loadGroupShape(IGroupShape groupShape, final com.aspose.slides.internal.odf.XmlShapeBase groupShapeElement,
                                      final AdjustmentEntry context) {
        // A null element leaves the group untouched, with no formatting change and no child
        // cleared.
        if (groupShapeElement == null) {
            return;
        }

        // This runs once per group, so in a deeply nested tree each level gives another chance to
        // stop.
        context.getArgs().getCancellation().throwIfInterruptionRequested();

        // The format holder keeps the non-visual fill flag and the outline, which the shape's
        // public formats do not carry; writeGroupShape reads the same holder back on save.
        ShapeFormatHolder formatHolder = ((GroupShape) groupShape).getFormatHolder();
        com.aspose.slides.internal.odf.GroupShapePropertiesParser spec = groupShapeElement.getGroupShapeProperties();

        // The effect and 3D loaders take a supplier instead of the format itself, so the format is
        // only fetched from the group when the loader needs it.
        ShapeFillLoader.loadFill(groupShape.getFillFormat(), spec.getFillProperties(), context.getArgs());
        EffectListSerializer.loadEffects(new EffectListSerializer.FormatSupplier() {
            @Override
            public IEffectFormat getFormat() {
                return groupShape.getEffectFormat();
            }
        }, spec.getEffectProperties(), context.getArgs());
        ThreeDFormatCopier.applyData(new ThreeDFormatCopier.ThreeDFormatSupplier() {
            @Override
            public IThreeDFormat getFormat() {
                return groupShape.getThreeDFormat();
            }
        }, spec.getScene3d(), null, null);

        com.aspose.slides.internal.odf.GroupElementBase groupElements = groupShapeElement.getGroupElement();
        // Offset and extents come from the group element's transform and go through the context,
        // so they are applied before any child is positioned.
        ConnectorPositioner.applyOffset(groupShape, groupElements.getOffset(), context);
        ConnectorPositioner.applyExtents(groupShape, groupElements.getExtents(), context);

        // Lock flags and the fill flag both come from the non-visual group properties.
        com.aspose.slides.internal.odf.CNvGrpSpPrParser nvProps = groupElements.getNonVisualGroupProps();
        ShapeLockHelper.applyLocks(groupShape.getGroupShapeLock(), nvProps.getLocks());

        formatHolder.setFillFormat(nvProps.getFill());

        // The outline is taken from the group element itself, not from its group shape properties,
        // and is kept in the holder for a later save.
        formatHolder.setOutlineFormat(groupShapeElement.getOutline());

        ((ShapeCollection) groupShape.getShapes()).clear();
        // The group's collection is cleared just before this loop, so loading into a group that
        // already has shapes replaces them instead of adding duplicates. Each child is appended in
        // document order because createShape builds it through this group's collection.
        com.aspose.slides.internal.odf.NamedElement2[] childElements = groupShapeElement.getChildren();
        for (com.aspose.slides.internal.odf.NamedElement2 child : childElements) {
            createShape(child, groupShape, context);
        }

        // Bounds are applied last because they depend on the children that the loop above has just
        // created.
        GroupShapeGeometryApplier.applyShapeBounds((GroupShape) groupShape, groupShapeElement);
    }

    /**
     * Builds one shape from a child element, adds it to the group through the collection's factory
     * methods and returns it. The branch is chosen from the element's tag. A graphic frame
     * branches again on its resolved data namespace, and a picture branches again on its media
     * tag. Nested groups call back into loadGroupShape, so the recursion depth follows the depth
     * of the XML.
     */
    static IShape createShape(com.aspose.slides.internal.odf.NamedElement2 child, IGroupShape groupShape,
                              final AdjustmentEntry context) {
        ShapeCollection groupShapes = (ShapeCollection) groupShape.getShapes();

        // The position of the name in elementNames selects the case. Any name whose position is
        // not listed below, including the namespace entries 7–18 when they appear as a tag, falls
        // to the default branch and throws.
        switch (elementNames.indexOf(child.getName())) {

            // An AlternateContent wrapper is handed off whole; the reader chooses which branch to
            // build from and adds the shape to this group itself.
            case 0:
                return AlternateContentReader.createShapeFromAlternateContent(
                        (com.aspose.slides.internal.odf.AlternateContent2) child.getElement(), groupShape, context);

            // Example: a child named "cxnSp" has position 4 and lands here. The connector's layout
            // is written from the element before the listeners are subscribed.
            case 4: {
                com.aspose.slides.internal.odf.ConnectorElement connectorElement = (com.aspose.slides.internal.odf.ConnectorElement) child
                        .getElement();

                Connector newConnector = groupShapes.createConnector();

                ConnectorPropertyWriter.writeConnectorLayout(newConnector, connectorElement, context);

                // Sketch listeners are subscribed only after all properties are set, so applying
                // the loaded properties does not reach them. The autoshape branch uses the same
                // order.
                newConnector.subscribeSketchListeners();
                return newConnector;
            }

            // A plain "sp" child becomes an autoshape, and all of its geometry, text and style
            // come from the element container.
            case 1: {
                com.aspose.slides.internal.odf.ElementDataBase elementDataContainer = (com.aspose.slides.internal.odf.ElementDataBase) child
                        .getElement();

                AutoShape shape = groupShapes.createAutoShape();
                AutoShapeApplier.applyToShape(shape, elementDataContainer, context);

                shape.subscribeSketchListeners();
                return shape;
            }

            // A "pic" child can arrive either wrapped in a PicElement, whose picture data is
            // unwrapped, or as the picture data itself. Both forms end in the same SlideDataBase
            // container.
            case 5: {
                com.aspose.slides.internal.odf.SlideDataBase picElementContainer;
                if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(child.getElement(),
                        com.aspose.slides.internal.odf.PicElement.class)) {
                    com.aspose.slides.internal.odf.PicElement pic = (com.aspose.slides.internal.odf.PicElement) child.getElement();
                    picElementContainer = pic.getPicData();
                } else {
                    picElementContainer = (com.aspose.slides.internal.odf.SlideDataBase) child.getElement();
                }

                // With no media node, or a media node without a definition, the child is an
                // ordinary picture frame. Otherwise the media tag picks the frame kind: for
                // example "audioCd" is position 19, and "videoFile" is position 22.
                IPictureFrame pictureFrame = null;

                if (picElementContainer.getCommonData().getMedia() == null
                        || picElementContainer.getCommonData().getMedia().getMediaDefinition() == null) {
                    pictureFrame = groupShapes.createPictureFrame();
                } else {
                    // Only positions 19–23 are accepted here. Any other media tag throws
                    // ArgumentOutOfRangeException before picture properties are applied.
                    switch (elementNames
                            .indexOf(picElementContainer.getCommonData().getMedia().getMediaDefinition().getName())) {

                        case 19:
                            pictureFrame = AudioFrameHelper.createAudioCdFrame(groupShape,
                                    (com.aspose.slides.internal.odf.AudioCD) picElementContainer.getCommonData()
                                            .getMedia().getMediaDefinition().getElement());
                            break;
                        case 20:
                            pictureFrame = AudioFrameHelper.addAudioFrame(groupShape,
                                    (com.aspose.slides.internal.odf.BlipEmbed) picElementContainer.getCommonData()
                                            .getMedia().getMediaDefinition().getElement(),
                                    context.getArgs());
                            break;
                        case 21:
                            pictureFrame = AudioFrameHelper.addAudioFrameFromNode(groupShape, picElementContainer,
                                    (com.aspose.slides.internal.odf.AudioFile) picElementContainer.getCommonData()
                                            .getMedia().getMediaDefinition().getElement(),
                                    context.getArgs());
                            break;
                        // A QuickTime file gets a picture frame holding a placeholder image from
                        // the presentation's image collection. A warning is also sent through the
                        // args, so the load goes on instead of failing.
                        case 23:
                            com.aspose.slides.internal.odf.QuickTimeFile quickTimeFile = (com.aspose.slides.internal.odf.QuickTimeFile) picElementContainer
                                    .getCommonData().getMedia().getMediaDefinition().getElement();
                            pictureFrame = groupShapes.createPictureFrame();
                            pictureFrame.getPictureFormat().getPicture()
                                    .setImage(((ImageCollection) context.getArgs().getPresentation().getImages())
                                            .createPlaceholderImage());
                            context.getArgs().warn("Loading of the quickTimeFile media type is not implemented yet.",
                                    1);
                            break;
                        // A video-file definition may point to audio. If the link node's media
                        // element carries a relationships embed id whose part is in the audio map,
                        // an audio frame is built from that audio. In every other case
                        // pictureFrame stays null and a video frame is created below.
                        case 22:
                            com.aspose.slides.internal.odf.VideoFileElementData videoFileElement = (com.aspose.slides.internal.odf.VideoFileElementData) picElementContainer
                                    .getCommonData().getMedia().getMediaDefinition().getElement();
                            // The media element is looked up from the link node, not from the
                            // video-file element, and may be missing; the null check covers that.
                            com.aspose.slides.ms.System.Xml.XmlElement mediaElement = AudioFrameHelper
                                    .getMediaElement(picElementContainer.getCommonData().getMedia().getLinkNode());
                            if (mediaElement != null && mediaElement.hasAttribute("embed",
                                    "http://schemas.openxmlformats.org/officeDocument/2006/relationships")) {
                                String embedAttr = mediaElement.getAttribute("embed",
                                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
                                if (!StringUtil.isNullOrEmpty(embedAttr)) {
                                    com.aspose.slides.internal.opc.PackageRelationship2 rel = context.getArgs()
                                            .getRelationshipSet().getRelationship(embedAttr);
                                    // Both conditions must hold: the relationship must resolve
                                    // from the current relationship set, and its part must already
                                    // be a key in the audio map. A relationship to an unregistered
                                    // part falls through to the video path.
                                    if (rel != null && context.getArgs().getAudioMap().containsKey(rel.getPart())) {
                                        pictureFrame = ((ShapeCollection) groupShape.getShapes()).createAudioFrame(
                                                (IAudio) context.getArgs().getAudioMap().get_Item(rel.getPart()));
                                        // The loop count is set on the audio frame right after it
                                        // is created; the null guard skips this when the
                                        // collection returned no frame.
                                        if (pictureFrame != null) {
                                            ((AudioFrame) pictureFrame).getPlayOptions().setLoopCount(0);
                                        }
                                    }
                                }

                            }
                            // This fallback covers every video-file case that did not yield an
                            // audio frame: no media element, no embed attribute, an empty id, an
                            // unresolved relationship or a part missing from the audio map.
                            if (pictureFrame == null) {
                                pictureFrame = VideoFrameLinker.createVideoFrame(groupShape, picElementContainer,
                                        videoFileElement, context.getArgs());
                            }
                            break;

                        default:
                            throw new ArgumentOutOfRangeException();
                    }
                }
                // Shared picture properties are applied to whichever frame kind was chosen above,
                // so media frames also get the common picture settings.
                PictureFrameUpdater.applyPictureProperties(pictureFrame, picElementContainer, context);

                return pictureFrame;
            }

            // A "contentPart" child becomes ink, and its strokes are imported from the content
            // part parser.
            case 6: {
                com.aspose.slides.internal.odf.ContentPartParser contentPart = (com.aspose.slides.internal.odf.ContentPartParser) child
                        .getElement();

                Ink newInk = groupShapes.createInk();
                InkConverter.importInk(newInk, contentPart, context);
                return newInk;
            }

            // A graphic frame's kind is decided by its data URI. The URI is first passed through
            // the options' namespace resolver, so an alternative namespace that resolves to a
            // known one still matches.
            case 3: {
                com.aspose.slides.internal.odf.GraphicFrame graphicFrame = (com.aspose.slides.internal.odf.GraphicFrame) child
                        .getElement();

                // Example: a URI that resolves to the table namespace has position 10 and goes to
                // TableConverter; a URI that resolves to the base chart namespace (12) builds a
                // chart with the flag false.
                switch (elementNames.indexOf(context.getOptions().getNamespaceResolver()
                        .resolveNamespace(graphicFrame.getGraphic().getData().getUri()))) {
                    // The four extended-chart namespaces (positions 13 to 16) share one branch and
                    // pass true to createChart, while the base chart namespace passes false.
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        return ChartFrameSerializer.createChart(groupShapes, graphicFrame, context, true);

                    case 12:
                        return ChartFrameSerializer.createChart(groupShapes, graphicFrame, context, false);

                    case 10:
                        return TableConverter.createTable(groupShapes, graphicFrame, context);

                    case 11: {
                        OleObjectFrame oleShape = groupShapes.createOleObjectFrame();
                        OleStreamHandler.readOleObject(oleShape, graphicFrame, context);
                        return oleShape;
                    }

                    case 7: {
                        ZoomFrame zoomFrame = groupShapes.createZoomFrame();
                        ZoomFrameXmlReader.readFrame(zoomFrame, graphicFrame, context);
                        return zoomFrame;
                    }

                    case 8: {
                        SummaryZoomFrame shape = groupShapes.createSummaryZoomFrame();
                        SummaryZoomFrameWriter.readSummaryZoomSections(shape, graphicFrame, context);
                        return shape;
                    }

                    case 9: {
                        SectionZoomFrame sectionZoomFrame = groupShapes.createSectionZoomFrame();
                        SectionZoomWriter.readSectionZoom(sectionZoomFrame, graphicFrame, context);
                        return sectionZoomFrame;
                    }

                    case 17:
                        return SmartArtDocumentIO.readSmartArt(groupShapes, graphicFrame, context);
                    case 18:
                        return LegacyDiagramVmlWriter.createLegacyDiagram(groupShapes, graphicFrame, context);
                    // Any namespace not listed, including ones absent from the table, is kept as a
                    // generic graphical object, so unknown graphic content is loaded instead of
                    // rejected.
                    default:
                        return loadGraphicalObject(graphicFrame, groupShape, context);
                }
            }

            // A nested "grpSp" is created empty in this collection and then filled by
            // loadGroupShape, which recurses through its own children.
            case 2: {
                com.aspose.slides.internal.odf.XmlShapeBase groupShapeElement = (com.aspose.slides.internal.odf.XmlShapeBase) child
                        .getElement();

                GroupShape newGroup = groupShapes.createGroupShape();
                loadGroupShape(newGroup, groupShapeElement, context);
                return newGroup;
            }

            // The message quotes the offending tag, for example: Unknown element "foo".
            default:
                throw new com.aspose.slides.exceptions.Exception(
                        StringUtil.concat("Unknown element \"", child.getName(), "\""));
        }
    }

    /**
     * Wraps a graphic frame of unrecognised type as a GraphicalObject and keeps its raw graphic,
     * so writeGraphicalObject can write it back unchanged. When the data holds a 3D model element
     * with an r:embed attribute, the target part's file name is also recorded.
     */
    private static IShape loadGraphicalObject(com.aspose.slides.internal.odf.GraphicFrame graphicFrame,
                                              IGroupShape container, AdjustmentEntry context) {
        GraphicalObject graphicalObject = ((ShapeCollection) container.getShapes()).createGraphicalObject();
        // The frame's common properties are loaded first; the raw graphic is then stored on the
        // object's data for the save path.
        SmartArtPartHelper.loadGraphic(graphicalObject, graphicFrame, context);
        graphicalObject.getData().setGraphic(graphicFrame.getGraphic());
        // Graphics without a data node skip the 3D model lookup and return the plain object.
        if (graphicFrame.getGraphic().getData() != null) {
            com.aspose.slides.ms.System.Xml.XmlNode model3d = SmartArtXmlHelper
                    .findChild(graphicFrame.getGraphic().getData().getNode(), "model3d",
                            "http://schemas.microsoft.com/office/drawing/2017/model3d");
            // The attribute is looked up by its literal prefixed name "r:embed", so a model
            // element whose relationships prefix differs is not matched.
            if (model3d != null && model3d.getAttributes().getNamedItem("r:embed") != null) {
                String embed = model3d.getAttributes().getNamedItem("r:embed").getValue();
                if (!StringUtil.isNullOrEmpty(embed)) {
                    com.aspose.slides.internal.opc.PackageRelationship2 rel = context.getArgs()
                            .getRelationshipSet().getRelationship(embed);
                    // The part's file name becomes the model reference, and the part is marked as
                    // written on the package part.
                    if (rel != null && rel.getPart() != null) {
                        graphicalObject.getData().setModelRef(rel.getPart().getFileName());
                        rel.getPart().setWritten(true);
                    }
                }
            }
        }

        return graphicalObject;
    }

    /**
     * Writes a group shape into its XML element, in this order: outline, fill, effects, 3D scene,
     * frame geometry, offset, extents, non-visual fill flag and locks, and then every child
     * through writeShape. Legacy diagrams may be converted to SmartArt for the write, and the
     * converted shapes are removed from the group afterwards.
     */
    public static void writeGroupShape(IGroupShape groupShape, com.aspose.slides.internal.odf.XmlShapeBase groupShapeElement,
                                       ChartSerializationContext cContext, GroupLayoutContext context) {
        // A null group writes nothing and leaves the element as it is.
        if (groupShape == null) {
            return;
        }

        cContext.getArgs().getCancellation().throwIfInterruptionRequested();

        com.aspose.slides.internal.odf.GroupShapePropertiesParser groupShapeProperties = groupShapeElement
                .getGroupShapeProperties();
        ShapeFormatHolder formatHolder = ((GroupShape) groupShape).getFormatHolder();
        ConnectorWriteArgs args = cContext.getArgs();

        // The outline from the format holder is copied only for the GroupShapeElement and SpTree
        // element kinds. The GroupShape element kind gets no outline here.
        if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(groupShapeElement,
                com.aspose.slides.internal.odf.GroupShapeElement.class)) {
            groupShapeElement.getShapeProperties().setOutline(formatHolder.getOutlineFormat());
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(groupShapeElement,
                com.aspose.slides.internal.odf.SpTree.class)) {
            groupShapeElement.getShapeProperties().setOutline(formatHolder.getOutlineFormat());
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(groupShapeElement,
                com.aspose.slides.internal.odf.GroupShape.class)) {
        }

        // Fill, effects and 3D scene go into the group shape properties through their adders, and
        // the frame geometry goes into the transform adder.
        ShapeFillLoader.saveFill(groupShape.getFillFormat(),
                groupShapeProperties.getFillPropertiesAdder(), args);
        EffectListSerializer.saveEffects(groupShape.getEffectFormat(),
                groupShapeProperties.getEffectPropertiesAdder(), args);
        ThreeDFormatCopier.extractData(groupShape.getThreeDFormat(), groupShapeProperties.getScene3dAdder(),
                null, null);
        GroupShapeGeometryApplier.applyFrameGeometry((GroupShape) groupShape,
                groupShapeElement.getGroupShapeProperties().getXfrmAdder());

        // Offset and extents are paired with the group element's transform, and the fill flag and
        // locks are set on the non-visual properties from the holder and the lock object.
        com.aspose.slides.internal.odf.GroupElementBase groupElements = groupShapeElement.getGroupElement();
        ConnectorPositioner.readOffset(groupShape, groupElements.getOffset(), args);
        ConnectorPositioner.readExtents(groupShape, groupElements.getExtents(), args);
        com.aspose.slides.internal.odf.CNvGrpSpPrParser nvProps = groupElements.getNonVisualGroupProps();
        nvProps.getFillSetter().setFill(formatHolder.getFillFormat());
        ShapeLockHelper.readLocks(groupShape.getGroupShapeLock(), nvProps.getLockSetter());

        // Shapes converted from legacy diagrams are collected here and removed only after the
        // loop. Removing them inside the index-based loop would shift later shapes down and skip
        // one.
        List<IShape> removedLegacyDiagram = new List<IShape>();
        // The size is read again on every pass, so shapes added to the collection during the loop
        // are also visited.
        for (int i = 0; i < groupShape.getShapes().size(); i++) {
            cContext.getArgs().getCancellation().throwIfInterruptionRequested();

            IShape shape = groupShape.getShapes().get_Item(i);

            // Suspended shapes are skipped. This also skips a SmartArt produced by an earlier
            // conversion if the loop reaches it at a later index, because the conversion marks it
            // suspended.
            if (((Shape) shape).isSuspendUpdates()) {
                continue;
            }

            // Legacy diagrams are converted only when the package's diagram mode is non-zero. With
            // mode 0 they are written by the legacy diagram branch of writeShape.
            if (cContext.getArgs().getPackage().getDiagramMode() != 0
                    && com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, LegacyDiagram.class)) {
                LegacyDiagram legacyDiagram = com.aspose.slides.internal.runtime.TypeChecks
                        .cast(groupShape.getShapes().get_Item(i), LegacyDiagram.class);
                // The SmartArt takes the legacy diagram's place for this write. It is queued for
                // removal and marked suspended, so it is written once here and not again by this
                // loop.
                shape = legacyDiagram.convertToSmartArt();
                removedLegacyDiagram.addItem(shape);
                ((Shape) shape).setSuspendUpdates(true);
            }

            writeShape(shape, groupShapeElement, cContext, context);
        }

        // The iterator is disposed in the finally block only if it implements IDisposable, and
        // this happens even when a removal throws.
        Iterator iterator = removedLegacyDiagram.iterator();
        try {
            while (iterator.hasNext()) {
                IShape item = (IShape) iterator.next();
                groupShape.getShapes().remove(item);
            }
        } finally {
            if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Writes one shape into the matching child slot of shapeElement, chosen by the shape's runtime
     * type. The checks run in order and the first match wins, so a shape that is an instance of
     * several listed types takes the earliest branch. Each branch asks the element's child
     * references for the tag that createShape reads on load. Graphic frames have their data URI
     * set before their content is serialized.
     */
    static void writeShape(IShape shape, com.aspose.slides.internal.odf.XmlShapeBase shapeElement, ChartSerializationContext cContext,
                           GroupLayoutContext context) {
        ConnectorWriteArgs args = cContext.getArgs();
        if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, AutoShape.class)) {
            AutoShape autoShape = (AutoShape) shape;

            // An autoshape that came from AlternateContent is written back into an
            // AlternateContent child; any other autoshape goes into an "sp" child.
            if (autoShape.isAlternateContent()) {
                // Restore AlternateContent
                com.aspose.slides.internal.odf.AlternateContent2 alternateContentElement = (com.aspose.slides.internal.odf.AlternateContent2) shapeElement
                        .getChildRefs().get("AlternateContent").getElement();
                AlternateContentReader.writeAlternateContentStyle(autoShape, alternateContentElement, cContext, context);
            } else {
                // The autoshape writer takes both contexts because it may also write text and
                // layout that depend on the group layout.
                com.aspose.slides.internal.odf.ElementDataBase sourceShape = (com.aspose.slides.internal.odf.ElementDataBase) shapeElement
                        .getChildRefs().get("sp").getElement();

                AutoShapeApplier.readFromShape(autoShape, sourceShape, cContext, context);
            }
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, Connector.class)) {
            com.aspose.slides.internal.odf.ConnectorElement connectorElement = (com.aspose.slides.internal.odf.ConnectorElement) shapeElement
                    .getChildRefs().get("cxnSp").getElement();
            ConnectorPropertyWriter.readConnectorLayout((Connector) shape, connectorElement, args);
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, AudioFrame.class)) {
            // Audio and video frames both use a "pic" child, but the writer receives the picture
            // parser from the element's blip provider, not the element itself.
            com.aspose.slides.internal.odf.PicElement audioFrameShapeElement = (com.aspose.slides.internal.odf.PicElement) shapeElement
                    .getChildRefs().get("pic").getElement();
            com.aspose.slides.internal.odf.PictureParser audioFrameshapeElement = ((com.aspose.slides.internal.odf.PictureParser) audioFrameShapeElement.blipProvider.getValue());
            AudioFrameHelper.saveAudioFrame((AudioFrame) shape, audioFrameshapeElement, args);
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, VideoFrame.class)) {
            com.aspose.slides.internal.odf.PicElement videoFrameShapeElement = (com.aspose.slides.internal.odf.PicElement) shapeElement
                    .getChildRefs().get("pic").getElement();
            com.aspose.slides.internal.odf.PictureParser videoFrameshapeElement = ((com.aspose.slides.internal.odf.PictureParser) videoFrameShapeElement.blipProvider.getValue());
            VideoFrameLinker.updateVideoFrame((VideoFrame) shape, videoFrameshapeElement, args);
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, IChart.class)) {
            writeChart(shape, shapeElement, cContext, context);
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, SmartArt.class)) {
            com.aspose.slides.internal.odf.GraphicFrame smartArtShapeElement = (com.aspose.slides.internal.odf.GraphicFrame) shapeElement
                    .getChildRefs().get("graphicFrame").getElement();
            // The URI is set to the diagram namespace before the SmartArt is written, so the frame
            // is tagged as a diagram on save no matter what it held before.
            smartArtShapeElement.getGraphic().getData().setUri("http://schemas.openxmlformats.org/drawingml/2006/diagram");

            SmartArtDocumentIO.writeSmartArt((SmartArt) shape, smartArtShapeElement, cContext);
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, OleObjectFrame.class)) {
            com.aspose.slides.internal.odf.GraphicFrame oleObjectdShapeElement = (com.aspose.slides.internal.odf.GraphicFrame) shapeElement.getChildRefs()
                    .get("graphicFrame").getElement();
            oleObjectdShapeElement.getGraphic().getData().setUri("http://schemas.openxmlformats.org/presentationml/2006/ole");
            OleStreamHandler.writeOleObject((OleObjectFrame) shape, oleObjectdShapeElement, cContext);
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, Table.class)) {
            com.aspose.slides.internal.odf.GraphicFrame graplicShapeElement = (com.aspose.slides.internal.odf.GraphicFrame) shapeElement.getChildRefs()
                    .get("graphicFrame").getElement();
            graplicShapeElement.getGraphic().getData().setUri("http://schemas.openxmlformats.org/drawingml/2006/table");
            TableConverter.writeTableProperties((Table) shape, graplicShapeElement, args);
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, GroupShape.class)) {
            com.aspose.slides.internal.odf.XmlShapeBase groupShapeElement = (com.aspose.slides.internal.odf.XmlShapeBase) shapeElement
                    .getChildRefs().get("grpSp").getElement();
            writeGroupShape((IGroupShape) shape, groupShapeElement, cContext, context);
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, PictureFrame.class)) {
            // The "pic" slot may hold a PicElement wrapper or the picture data directly. A wrapper
            // is unwrapped through its blip provider, the same two forms accepted on load.
            com.aspose.slides.internal.odf.BaseElement pictureFrameShapeElement = shapeElement.getChildRefs().get("pic").getElement();
            com.aspose.slides.internal.odf.SlideDataBase shapeWrapper;
            if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(pictureFrameShapeElement,
                    com.aspose.slides.internal.odf.PicElement.class)) {
                shapeWrapper = ((com.aspose.slides.internal.odf.PicElement) pictureFrameShapeElement).blipProvider.getValue();
            } else {
                shapeWrapper = (com.aspose.slides.internal.odf.SlideDataBase) pictureFrameShapeElement;
            }

            PictureFrameUpdater.applyPictureStyle((PictureFrame) shape, shapeWrapper, args);
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, LegacyDiagram.class)) {
            com.aspose.slides.internal.odf.GraphicFrameBase graphicFrame = (com.aspose.slides.internal.odf.GraphicFrameBase) shapeElement.getChildRefs()
                    .get("graphicFrame").getElement();
            // Legacy diagrams reached here, with diagram mode 0 or not converted, are tagged with
            // the compatibility namespace.
            graphicFrame.getGraphic().getData().setUri("http://schemas.openxmlformats.org/drawingml/2006/compatibility");
            LegacyDiagramVmlWriter.writeDiagram((LegacyDiagram) shape, graphicFrame, cContext);
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, Ink.class)) {
            com.aspose.slides.internal.odf.ContentPartParser inkElement = (com.aspose
                    .slides.internal.odf.ContentPartParser) shapeElement.getChildRefs().get("contentPart")
                    .getElement();
            InkConverter.exportInk((Ink) shape, inkElement, args);
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, SummaryZoomFrame.class)) {
            // With save format code 2, summary zoom, section zoom and zoom frames write nothing,
            // and their child slot stays as the element provides it.
            if (cContext.getArgs().getSaveFormat() != 2) {
                SummaryZoomFrameWriter.readAlternateContent((SummaryZoomFrame) shape, shapeElement, cContext);
            }
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, SectionZoomFrame.class)) {
            if (cContext.getArgs().getSaveFormat() != 2) {
                SectionZoomWriter.writeSectionZoom((SectionZoomFrame) shape, shapeElement, cContext);
            }
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, ZoomFrame.class)) {
            if (cContext.getArgs().getSaveFormat() != 2) {
                ZoomFrameXmlReader.readAlternateContent((ZoomFrame) shape, shapeElement, cContext);
            }
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, GraphicalObject.class)) {
            writeGraphicalObject((GraphicalObject) shape, shapeElement, cContext);
        } else {
            // Unmatched types are only reported through the debug log; nothing is written and no
            // exception is thrown to the caller.
            com.aspose.slides.internal.fr.DebugLog.fail("Unknown type of the shape: " + shape);
        }
    }

    /**
     * Writes a chart either as an extended chart with a picture fallback or as a regular chart
     * frame. The choice depends on whether any series has a type that
     * ChartTypeCharacterizer.isSupported accepts.
     */
    private static void writeChart(IShape chart, com.aspose.slides.internal.odf.XmlShapeBase chartElementOdf,
                                   ChartSerializationContext cContext, GroupLayoutContext context) {
        // The scan stops at the first accepted series. A chart with no series, or with no accepted
        // series, is written as a regular chart.
        boolean isChartEx = false;
        Iterator iterator = ((IChart) chart).getChartData().getSeries().iterator();
        try {
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }

                // Only the series types are checked; one accepted series is enough to route the
                // whole chart to the extended path.
                if (ChartTypeCharacterizer.isSupported(((IChartSeries) iterator.next()).getType())) {
                    isChartEx = true;
                    break;
                }
            }
        } finally {
            if (com.aspose.slides.internal.runtime.TypeChecks.isAssignable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // Extended charts are written into the "pic" slot, which provides the graphic frame for
        // the chart and the blip holder for the fallback image.
        if (isChartEx) {
            com.aspose.slides.internal.odf.GraphicFrame graphicFrame;

            com.aspose.slides.internal.odf.PicElement alternate = (com.aspose.slides.internal.odf.PicElement) chartElementOdf
                    .getChildRefs().get("pic").getElement();

            // The chart's type code chooses the slot: 80 uses the primary provider, 81 the
            // secondary one, and any other code uses the fallback provider.
            switch (com.aspose.slides.internal.runtime.TypeChecks.cast(chart, IChart.class).getType()) {
                case 80:
                    graphicFrame = (com.aspose.slides.internal.odf.GraphicFrame) alternate.primaryChartProvider.getValue();
                    break;
                case 81:
                    graphicFrame = (com.aspose.slides.internal.odf.GraphicFrame) alternate.secondaryChartProvider.getValue();
                    break;
                default:
                    graphicFrame = (com.aspose.slides.internal.odf.GraphicFrame) alternate.fallbackChartProvider.getValue();
                    break;
            }

            // Every extended chart is tagged with the first extended-chart namespace, whichever of
            // the four it was loaded from.
            graphicFrame.getGraphic().getData().setUri("http://schemas.microsoft.com/office/drawing/2014/chartex");

            ChartFrameSerializer.serializeChart((IChart) chart, graphicFrame, cContext);

            // A picture-frame rendering of the chart is styled into the blip holder, so an image
            // of the chart is also written next to the extended chart data.
            com.aspose.slides.internal.odf.SlideDataBase shapeWrapper = alternate.blipProvider
                    .getValue();
            PictureFrame pictureFrame = (PictureFrame) ((Chart) chart).convertToPictureFrame();
            PictureFrameUpdater.applyPictureStyle(pictureFrame, shapeWrapper, cContext.getArgs());
        } else {
            com.aspose.slides.internal.odf.GraphicFrame graphicFrame = (com.aspose.slides.internal.odf.GraphicFrame) chartElementOdf
                    .getChildRefs().get("graphicFrame").getElement();
            graphicFrame.getGraphic().getData().setUri("http://schemas.openxmlformats.org/drawingml/2006/chart");
            ChartFrameSerializer.serializeChart((IChart) chart, graphicFrame, cContext);
        }
    }

    /**
     * Writes back a generic graphical object. A 3D model with a picture fallback is written as
     * AlternateContent with a choice and a fallback. In every other case the stored graphic is
     * copied into a "graphicFrame" child.
     */
    private static void writeGraphicalObject(GraphicalObject graphicalObject, com.aspose.slides.internal.odf.XmlShapeBase shapeElement,
                                             final ChartSerializationContext cContext) {
        com.aspose.slides.internal.odf.Graphic g = graphicalObject.getData().getGraphic();
        // The 3D path needs all three conditions: a stored graphic, a fallback picture frame, and
        // a data URI equal to the 3D model namespace.
        if (g != null && graphicalObject.getPictureFrame() != null
                && StringUtil.isEqual("http://schemas.microsoft.com/office/drawing/2017/model3d", g.getData().getUri())) {
            com.aspose.slides.internal.odf.AlternateContent2 alternateContentElement = (com.aspose.slides.internal.odf.AlternateContent2) shapeElement
                    .getChildRefs().get("AlternateContent").getElement();
            // The "am3d" prefix is declared on the AlternateContent element, and the choice below
            // requires that same prefix.
            alternateContentElement.addNamespace("am3d", "http://schemas.microsoft.com/office/drawing/2017/model3d");

            com.aspose.slides.internal.odf.ChoiceElement alternateChoise = alternateContentElement
                    .getChoiceFactory().create();
            alternateChoise.setRequires("am3d");

            com.aspose.slides.internal.odf.GraphicFrame graphicFrame = (com.aspose.slides.internal.odf.GraphicFrame) alternateChoise
                    .getChildFactory().get("graphicFrame").getElement();
            SmartArtPartHelper.writeGraphic(graphicalObject, graphicFrame, cContext.getArgs());

            // The URI and the original data node are copied back into the choice's frame, so the
            // model XML loaded from the file is written out as it came.
            graphicFrame.getGraphic().getData().setUri("http://schemas.microsoft.com/office/drawing/2017/model3d");
            graphicFrame.getGraphic().getData().setNode(g.getData().getNode());

            // AlternateContent.Fallback.pic
            com.aspose.slides.internal.odf.PictureParser pictureData = (com.aspose.slides.internal.odf.PictureParser) alternateContentElement
                    .getFallbackFactory().create().getChildFactory().get("pic").getElement();
            // The fallback picture is styled into the fallback's "pic" child.
            PictureFrame pictureFrame = (PictureFrame) graphicalObject.getPictureFrame();
            // The fallback picture is written with the object's shape collection as its parent
            pictureFrame.setParentImmediate(graphicalObject.getShapeCollection());
            PictureFrameUpdater.applyPictureStyle(pictureFrame, pictureData, cContext.getArgs());
            // The parent link is cleared again straight after styling, so the picture frame does
            // not stay attached to that collection.
            pictureFrame.setParentImmediate(null);

            // When no model bytes are held, no part or relationship is made. The model element
            // keeps whatever embed attribute its copied node already had.
            byte[] data = graphicalObject.getData().getModelData();
            if (graphicalObject.getData().getModelData() != null) {
                com.aspose.slides.internal.packaging.ContentBuffer contents = new com.aspose.slides.internal.packaging.ContentBuffer();
                // A new media part is created from a name pattern with a {0} slot, together with a
                // provider. The provider's getValue takes the next number from the args' image
                // counter, so 3D models and images draw from the same counter.
                com.aspose.slides.internal.packaging.IPackagePart part = cContext.getArgs().getPackage().createPart(
                        "/ppt/media/model3d{0}.glb",
                        new com.aspose.slides.internal.opc.DocumentLoader.Provider() {
                            @Override
                            public String getDelegateId() {
                                // The id is the args instance's identity hash followed by a fixed
                                // suffix, so providers created for the same args share one id and
                                // different args get different ids.
                                return System
                                        .identityHashCode(cContext.getArgs())
                                        + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextImageFileNumber()";
                            }

                            @Override
                            public int getValue() {
                                return cContext.getArgs().getNextImageNumber();
                            }
                        }, contents);
                part.setData(data);

                com.aspose.slides.ms.System.Xml.XmlElement model3d = (com.aspose.slides.ms.System.Xml.XmlElement) SmartArtXmlHelper
                        .findChild(graphicFrame.getGraphic().getData().getNode(), "model3d",
                                "http://schemas.microsoft.com/office/drawing/2017/model3d");
                com.aspose.slides.ms.System.Xml.XmlElement raster = (com.aspose.slides.ms.System.Xml.XmlElement) SmartArtXmlHelper.findNestedChild(model3d,
                        "raster", "http://schemas.microsoft.com/office/drawing/2017/model3d");
                // If the model has a raster element and the fallback picture got an embed id, the
                // raster's blip is pointed at that same id. The model's raster and the fallback
                // picture then refer to one image.
                if (raster != null && pictureData.getClrMapOverride().createStyle() != null
                        && !StringUtil.isNullOrEmpty(pictureData.getClrMapOverride().createStyle().getEmbedId())) {
                    com.aspose.slides.ms.System.Xml.XmlElement blipElements = (com.aspose.slides.ms.System.Xml.XmlElement) SmartArtXmlHelper
                            .findNestedChild(raster, "blip", "http://schemas.microsoft.com/office/drawing/2017/model3d");
                    if (blipElements != null)
                        blipElements.setAttribute("embed",
                                "http://schemas.openxmlformats.org/officeDocument/2006/relationships", pictureData
                                .getClrMapOverride().createStyle().getEmbedId());
                }

                // The model element's relationships embed attribute is set to the id of a new
                // relationship to the new part, using the content type held by the buffer's sink.
                model3d.setAttribute("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
                        cContext.getArgs().getRelationships().addRelationship(contents.getSink().getType(), part.getPartUri())
                                .getId());
            }
        } else {
            // Non-3D objects, and 3D objects without a fallback picture, are written as a plain
            // graphic frame.
            com.aspose.slides.internal.odf.GraphicFrameBase graphicFrame = (com.aspose.slides.internal.odf.GraphicFrameBase) shapeElement
                    .getChildRefs().get("graphicFrame").getElement();
            SmartArtPartHelper.writeGraphic(graphicalObject, graphicFrame, cContext.getArgs());

            // Without a stored graphic, only the common frame properties are written and the data
            // URI and node stay as the element provides them.
            if (g != null) {
                graphicFrame.getGraphic().getData().setUri(g.getData().getUri());
                graphicFrame.getGraphic().getData().setNode(g.getData().getNode());
            }
        }
    }
}
