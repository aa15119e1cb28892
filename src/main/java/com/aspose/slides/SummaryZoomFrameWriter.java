/*
 * Converts a summary zoom frame between the slide model and the markup element tree in both
 * directions. Reading copies each parsed section's offsets, scales, texts, ids, transition,
 * picture fill and position into a new model section. Writing wraps the frame in an
 * AlternateContent whose Choice, gated on the psuz namespace, holds a graphicFrame with all
 * sections, and whose Fallback may hold a locked group of hyperlinked pictures, one per section.
 * Layout is written as grid only for 0 and read back as 0 or 1, so any other value returns as 1
 * after a write and a read.
 */
package com.aspose.slides;

import java.util.Iterator;

/**
 * Holds no fields; every member is static, so calls for different frames share no state.
 */
class SummaryZoomFrameWriter {
    /**
     * A null graphicFrame returns before anything is read, leaving shape unchanged.
     */
    public static void readSummaryZoomSections(SummaryZoomFrame shape, com.aspose.slides.internal.odf.GraphicFrame graphicFrame, AdjustmentEntry adjustment)
    {
        if (graphicFrame == null)
        {
            return;
        }

        // The SmartArt part is read before the summary zoom element; a frame that passes the null
        // test must contain summary zoom graphic data, since its layout is dereferenced at once.
        SmartArtPartHelper.readSmartArtPart(shape, graphicFrame, adjustment);

        com.aspose.slides.internal.odf.SummaryZoom summaryZoom = graphicFrame.getGraphic().getGraphicData().getSummaryZoom();
        // 0 stands for the grid layout, 1 for the fixed one
        shape.setLayout(com.aspose.slides.internal.runtime.Operators.isInstance(summaryZoom.getLayout().getElement(), com.aspose.slides.internal.odf.GridLayout.class) ? 0 : 1);

        for (com.aspose.slides.internal.odf.SummaryZoomSection summaryZoomSection : summaryZoom.getSections())
        {
            // Each new section is bound to shape when constructed but only joins the shape's
            // collection after its picture fill and position have been read.
            SummaryZoomSection section = new SummaryZoomSection(shape);
            section.setOffsetFactorX(summaryZoomSection.getOffsetFactorX());
            section.setOffsetFactorY(summaryZoomSection.getOffsetFactorY());
            section.setScaleFactorX(summaryZoomSection.getScaleFactorX());
            section.setScaleFactorY(summaryZoomSection.getScaleFactorY());
            section.setDescription(summaryZoomSection.getDescription());
            section.setTitle(summaryZoomSection.getTitle());
            // The slide id comes from the zoom properties, while the section id sits on the
            // section element itself; both are unwrapped from holders to plain values.
            section.setSlideId(summaryZoomSection.getZoomProperties().getSlideIdHolder().getValue());
            section.setSectionId(summaryZoomSection.getSectionId().getValue());
            section.setSlideIndex(summaryZoomSection.getZoomProperties().getSlideIndex());
            section.setReturnToParent(summaryZoomSection.getZoomProperties().getReturnToParent());
            section.setImageSource(summaryZoomSection.getZoomProperties().getImageSource());
            // The write path applies the inverse conversion, formatTransitionDuration, after
            // turning a NaN duration into 1.0.
            section.setTransitionDuration(TransitionDurationConverter.readTransitionDuration(summaryZoomSection.getZoomProperties().getTransitionDuration()));

            // Both calls take adjustment.getArgs(), so adjustment must be non-null whenever
            // graphicFrame is non-null.
            PictureFillHelper.readPictureFill(section.getImageFrame(), summaryZoomSection.getZoomProperties().getPictureFill(), adjustment.getArgs());
            ConnectorPositioner.readPosition(section, summaryZoomSection.getZoomProperties().getShapeElement(), adjustment.getArgs());

            ((SummaryZoomSectionCollection) shape.getSummaryZoomCollection()).add(section);
        }
    }

    /**
     * Appends a new AlternateContent child to irElement and fills its Choice with the complete
     * summary zoom markup before deciding on the Fallback.
     */
    public static void readAlternateContent(SummaryZoomFrame frame, com.aspose.slides.internal.odf.XmlShapeBase irElement, ChartSerializationContext context)
    {
        com.aspose.slides.internal.odf.AlternateContent2 alternateContent = (com.aspose.slides.internal.odf.AlternateContent2) irElement.getChildFactory().createChild("AlternateContent").getElement();
        // Both prefixes are declared on the AlternateContent element so the Requires value set
        // below resolves; psuz is bound to the same URI later used as the graphic data uri.
        alternateContent.addNamespace("psuz", "http://schemas.microsoft.com/office/powerpoint/2016/summaryzoom");
        alternateContent.addNamespace("mc", "http://schemas.openxmlformats.org/markup-compatibility/2006");

        com.aspose.slides.internal.odf.ChoiceElement choiceElement = alternateContent.getChoiceFactory().createChild();
        // Under markup compatibility rules, a consumer that does not understand the psuz namespace
        // skips this Choice and uses the Fallback instead.
        choiceElement.setRequires("psuz");
        com.aspose.slides.internal.odf.GraphicFrame graphicFrame = (com.aspose.slides.internal.odf.GraphicFrame) choiceElement.getChildFactory().createChild("graphicFrame").getElement();
        graphicFrame.getGraphic().getGraphicData().setUri("http://schemas.microsoft.com/office/powerpoint/2016/summaryzoom");

        // The Choice content is complete before the Fallback is created, so Choice precedes
        // Fallback in the output as the markup compatibility schema requires.
        writeSummaryZoomSections(frame, graphicFrame, context);

        com.aspose.slides.internal.odf.FallbackElement fallbackElement = alternateContent.getFallbackFactory().createChild();
        // The Fallback element is always created, but only write mode 0 gives it a group shape;
        // any other mode leaves it empty.
        if (context.getArgs().getWriteMode() == 0)
        {
            writeGroupShape(frame, fallbackElement, context);
        }
    }

    /**
     * Writes the layout marker, then one markup section per model section in collection order,
     * then the SmartArt part; reading handles the SmartArt part before the sections instead.
     */
    private static void writeSummaryZoomSections(SummaryZoomFrame frame, com.aspose.slides.internal.odf.GraphicFrame graphicFrame, ChartSerializationContext context)
    {
        ConnectorWriteArgs args = context.getArgs();
        com.aspose.slides.internal.odf.SummaryZoom summaryZoom = graphicFrame.getGraphic().getGraphicData().summaryZoomHolder.getOrCreateSummaryZoom();
        // Only layout 0 writes gridLayout; every other value writes fixedLayout, matching the read
        // side, which maps anything but GridLayout to 1.
        if (frame.getLayout() == 0)
        {
            summaryZoom.getAddSummaryZoomProvider().createChild("gridLayout");
        }
        else
        {
            summaryZoom.getAddSummaryZoomProvider().createChild("fixedLayout");
        }

        Iterator<ISummaryZoomSection> sectionEnumerator = frame.getSummaryZoomCollection().iterator();
        // The finally block disposes the iterator when it implements IDisposable, even if writing
        // a section throws.
        try {while (sectionEnumerator.hasNext())
        {
            ISummaryZoomSection summaryZoomSection = sectionEnumerator.next();

            com.aspose.slides.internal.odf.SummaryZoomSection irSection = summaryZoom.getSectionProvider().createSection();
            // Each element must be the concrete SummaryZoomSection, or this cast throws
            // ClassCastException.
            SummaryZoomSection section = (SummaryZoomSection) summaryZoomSection;

            irSection.setOffsetFactorX(section.getOffsetFactorX());
            irSection.setOffsetFactorY(section.getOffsetFactorY());
            irSection.setScaleFactorX(section.getScaleFactorX());
            irSection.setScaleFactorY(section.getScaleFactorY());
            irSection.setDescription(section.getDescription());
            irSection.setTitle(section.getTitle());
            // The section id is handed over through copySectionIdTo while the slide id goes into
            // the zoom properties, mirroring where the read path finds them.
            irSection.copySectionIdTo(section.getSectionId().getValue());
            irSection.getZoomProperties().setSlideId(section.getSlideId().getValue());
            irSection.getZoomProperties().setReturnToParent(section.getReturnToParent());
            irSection.getZoomProperties().setImageSource(section.getImageSource());
            // A NaN duration is stored back into the model section as 1.0 before formatting, so
            // after saving, getTransitionDuration returns 1.0 instead of NaN.
            if (com.aspose.slides.ms.System.FloatUtils.isNaN(section.getTransitionDuration()))
            {
                section.setTransitionDuration(1.0f);
            }

            irSection.getZoomProperties().setTransitionDuration(TransitionDurationConverter.formatTransitionDuration(section.getTransitionDuration()));

            irSection.getZoomProperties().setImageFileName(section.getImageFileName());
            com.aspose.slides.internal.opc.PackagePart2 imagePart = args.getImagePart(section.getImageFrame().getPicture().getImage());
            // The embed id is the id of the relationship whose target is the image's package part,
            // found through args. In the dpi line after it, any non-default dpi is masked to its
            // low 32 bits: 96 stays 96, while -1 becomes 4294967295, the same value the default
            // gets.
            irSection.getZoomProperties().getPictureFill().getBlip().getOrCreateEmbed().setEmbed(args.getRelationships().findRelationship(imagePart).getId());
            // the default image dpi is written as the unsigned maximum
            irSection.getZoomProperties().getPictureFill().setDpi(section.getImageFrame().getDpi() == ImageDefaults.DefaultImage.getDpi() ? 4294967295L : section.getImageFrame().getDpi() & 0xffffffffL);

            com.aspose.slides.internal.odf.StretchInfo stretch = (com.aspose.slides.internal.odf.StretchInfo) irSection.getZoomProperties().getPictureFill().getChildren().getChildElement("stretch").getElement();
            // The stretch child is fetched by name and cast; the image frame's crop rectangle is
            // turned into its fill rectangle through RectanglePercentUtil.
            RectanglePercentUtil.updatePercent(section.getImageFrame().getFill().getCropArea().getRect(), stretch.getFillRectDelegate());

            ConnectorPositioner.writePosition(section, irSection.getZoomProperties().getShapeElement(), args);

            com.aspose.slides.internal.odf.PresetGeometry prstGeom = (com.aspose.slides.internal.odf.PresetGeometry) irSection.getZoomProperties().getShapeElement().getShapeProperties().getChildElement("prstGeom").getElement();
            // Preset type 5 with an emptied adjustment list is written here and again for each
            // fallback picture, so both representations carry the same geometry.
            prstGeom.setPresetType(5);
            prstGeom.getAdjustments().reset();
        } }finally { if (com.aspose.slides.internal.runtime.Operators.canCast(sectionEnumerator, com.aspose.slides.ms.System.IDisposable.class)) { ((com.aspose.slides.ms.System.IDisposable) sectionEnumerator).dispose(); } }

        // SmartArt data is written only after every section has been added to the summary zoom
        // element.
        SmartArtPartHelper.writeSmartArtPart(frame, graphicFrame, args);
    }

    /**
     * Builds the fallback as a group shape that repeats the frame's identity and placement, with
     * one picture per section carrying a slide-jump hyperlink.
     */
    private static void writeGroupShape(SummaryZoomFrame frame, com.aspose.slides.internal.odf.FallbackElement fallbackElement, ChartSerializationContext context)
    {
        ConnectorWriteArgs args = context.getArgs();
        com.aspose.slides.internal.odf.GroupShapeElement groupShape = (com.aspose.slides.internal.odf.GroupShapeElement) fallbackElement.getChildFactory().createChild("grpSp").getElement();
        com.aspose.slides.internal.odf.GroupElementBase group = groupShape.getGroupBase();

        group.getCommonProps().setDescription(frame.getAlternativeText());
        group.getCommonProps().setTitle(frame.getAlternativeTextTitle());
        group.getCommonProps().setName(frame.getName());
        // The group reuses the frame's shape id, name and alternative texts, so the fallback and
        // the Choice describe the same shape.
        group.getCommonProps().setId(frame.getShapeId());

        com.aspose.slides.internal.odf.GroupLocks locks = group.getNonVisualProps().getLocks().getOrCreateLocks();
        // All six group locks are set, so an editor that honours them cannot ungroup, move, resize
        // or rotate the fallback group.
        locks.setNoGrouping(true);
        locks.setNoUngrouping(true);
        locks.setNoRotate(true);
        locks.setNoChangeAspect(true);
        locks.setNoMove(true);
        locks.setNoResize(true);

        com.aspose.slides.internal.odf.GroupTransform2DParser transform = groupShape.getGroupProperties().getTransform().getOrCreateTransform();

        IShapeFrame shapeFrame = frame.getFrame();
        com.aspose.slides.internal.odf.Offset2D off = transform.getOffAdder().create();
        // Each NaN coordinate or size is written as 0.0; a frame whose width is NaN, for example,
        // gets a zero-width extent.
        off.setOffsetX(com.aspose.slides.ms.System.DoubleUtils.isNaN(shapeFrame.getX()) ? 0.0 : shapeFrame.getX());
        off.setOffsetY(com.aspose.slides.ms.System.DoubleUtils.isNaN(shapeFrame.getY()) ? 0.0 : shapeFrame.getY());

        com.aspose.slides.internal.odf.ShapeExtent ext = transform.getExtAdder().create();
        ext.setWidth(com.aspose.slides.ms.System.DoubleUtils.isNaN(shapeFrame.getWidth()) ? 0.0 : shapeFrame.getWidth());
        ext.setHeight(com.aspose.slides.ms.System.DoubleUtils.isNaN(shapeFrame.getHeight()) ? 0.0 : shapeFrame.getHeight());

        transform.setRotation(com.aspose.slides.ms.System.FloatUtils.isNaN(shapeFrame.getRotation()) ? 0f : shapeFrame.getRotation());
        // Only NullableBool.True sets a flip; False and any other value both write false.
        transform.setFlipH(shapeFrame.getFlipH() == com.aspose.slides.NullableBool.True);
        transform.setFlipV(shapeFrame.getFlipV() == com.aspose.slides.NullableBool.True);

        Iterator<ISummaryZoomSection> sectionEnumerator = frame.getSummaryZoomCollection().iterator();
        // As in the Choice loop, the iterator is disposed in the finally block, and each element
        // must be a concrete SummaryZoomSection.
        try {while (sectionEnumerator.hasNext())
        {
            SummaryZoomSection section = (SummaryZoomSection)sectionEnumerator.next();

            com.aspose.slides.internal.odf.PictureElementBase picElement = groupShape.getChildren().createChild("pic").getElement();

            com.aspose.slides.internal.odf.SlideDataBase pictureElement;
            // The created pic element may be a PicElement wrapper, which is unwrapped to its inner
            // data; any other result is cast straight to SlideDataBase.
            if (com.aspose.slides.internal.runtime.Operators.isInstance(picElement, com.aspose.slides.internal.odf.PicElement.class))
            {
                pictureElement = ((com.aspose.slides.internal.odf.PicElement) picElement).picWrapper.unwrap();
            }
            else
            {
                pictureElement = (com.aspose.slides.internal.odf.SlideDataBase) picElement;
            }

            com.aspose.slides.internal.odf.NonVisualPictureBase nonVisualProps = pictureElement.getCommonData();
            ConnectorPositioner.writeShapeProperties(section, nonVisualProps.getNonVisualDrawingProps(), args);
            ConnectorPositioner.writeShapeStyle(section, nonVisualProps.getNonVisualProps(), args);

            com.aspose.slides.internal.odf.HyperlinkElement5 hyperlinkElement = nonVisualProps.getNonVisualProps().getHlinkHolder().getOrCreateHyperlink();
            // A new slide relationship is added for each section, targeting the relation id
            // registered for the section's slide in args.getSlideRelationIds(); the map entry is
            // cast to String.
            com.aspose.slides.internal.opc.PackageRelationship relationship = args.getRelationships().addRelationship("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slide", (String) args.getSlideRelationIds().get_Item(section.getSlide()), (byte) 0);

            hyperlinkElement.setRelationId(relationship.getId());
            // The jump number is one-based: a slide at index 0 yields num=1 and index 4 yields
            // num=5. The section's slide must be a Slide for this cast to succeed.
            hyperlinkElement.setAction(com.aspose.slides.ms.System.StringUtils.concat("ppaction://hlinksldjump?num=", com.aspose.slides.ms.System.IntUtils.toString((((Slide) section.getSlide()).getSlideIndex() + 1))));

            // All ten picture locks are set on a new lock object, which PictureFrameLockHelper
            // then copies into the picture's non-visual locks.
            com.aspose.slides.PictureFrameLock zoomPictureFrameLock = new com.aspose.slides.PictureFrameLock();
            zoomPictureFrameLock.setAdjustHandlesLocked(true);
            zoomPictureFrameLock.setArrowheadsLocked(true);
            zoomPictureFrameLock.setAspectRatioLocked(true);
            zoomPictureFrameLock.setEditPointsLocked(true);
            zoomPictureFrameLock.setGroupingLocked(true);
            zoomPictureFrameLock.setPositionLocked(true);
            zoomPictureFrameLock.setRotationLocked(true);
            zoomPictureFrameLock.setSelectLocked(true);
            zoomPictureFrameLock.setShapeTypeLocked(true);
            zoomPictureFrameLock.setSizeLocked(true);
            PictureFrameLockHelper.applyLock(zoomPictureFrameLock, nonVisualProps.getNonVisualPictureProps().getLocks());

            ConnectorPositioner.writePosition(section, pictureElement.getShapeElement(), args);

            com.aspose.slides.internal.odf.PresetGeometry prstGeom = (com.aspose.slides.internal.odf.PresetGeometry)pictureElement.getShapeElement().getShapeProperties().getChildElement("prstGeom").getElement();
            prstGeom.setPresetType(5);
            prstGeom.getAdjustments().reset();

            // The picture fill is written last, from the section's image frame, with the same args
            // that hold the relationships.
            PictureFillHelper.writePictureFill(section.getImageFrame(), pictureElement.getPictureFill(), args);
        } }finally { if (com.aspose.slides.internal.runtime.Operators.canCast(sectionEnumerator, com.aspose.slides.ms.System.IDisposable.class)) { ((com.aspose.slides.ms.System.IDisposable) sectionEnumerator).dispose(); } }
    }
}
