/*
 * Holds the ordered shapes of one group shape and creates, places, reorders, clones and removes
 * them. Most public add and insert methods build an unattached shape through a package-level
 * factory such as createChart or createAutoShape. They then hand it to placeShape, which rejects
 * NaN coordinates, appends it (index -1) or inserts it, allocates a shape id, sets its frame and
 * subscribes sketch listeners. A second group of package-level methods appends a bare shape at
 * once and calls ConnectorPositioner.resetShape on it instead of setting a frame. Removal also
 * strips the shape from the slide's animation sequences, and every ordering change acts on the
 * single shapes list.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.markup.UnitConverter;
import com.aspose.slides.internal.opc.OpcContext;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.Predicate;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.io.InputStream;
import java.util.Iterator;

/**
 * The DomObject base is typed on GroupShape; getParentGroup, getGroupParent and the presentation
 * checks below all read the inherited parentGroup field.
 */
public final class ShapeCollection extends DomObject<GroupShape> implements IShapeCollection {
    /**
     * Backing list for every index-based member: its order is what get_Item, indexOf, toArray and
     * iteration report. It is package-visible, so the insertClone methods and other classes in the
     * package can change it directly.
     */
    final List<IShape> shapes = new List<IShape>();

    ShapeCollection(GroupShape parentImmediate) {
        super(parentImmediate);
    }

    @Override
    public final int size() {
        return shapes.size();
    }

    @Override
    public final IShape get_Item(int index) {
        return shapes.get_Item(index);
    }

    /**
     * Adds to the end of shapes with no id, frame or connector handling; callers add those steps
     * themselves.
     */
    final void appendShape(Shape shape) {
        shapes.addItem(shape);
    }

    /**
     * Inserts at index as given; any range check is up to the caller.
     */
    final void insertShape(int index, Shape shape) {
        shapes.insertItem(index, shape);
    }

    /**
     * Appends a plain Shape and lets ConnectorPositioner.resetShape act on it once it is in the
     * list, the pattern shared by the other append-style factories below; no shape id or frame is
     * set here.
     */
    final Shape addNewShape() {
        Shape shape = new Shape(this);
        appendShape(shape);
        ConnectorPositioner.resetShape(shape);
        return shape;
    }

    /**
     * Builds a chart that is not yet in the collection, so callers must pass it to placeShape to
     * attach it. With sample data the initializer fills it. Without sample data, for a type
     * ChartTypeCharacterizer accepts, both renderer indexes start at 0; for other types neither
     * step runs. The name is set last in every case.
     */
    final Chart createChart(int type, boolean withSampleData) {
        Chart chart = new Chart(this, type);

        if (withSampleData)
            new ChartSampleInitializer().initializeSample(chart, type);
        else if (ChartTypeCharacterizer.isSupported(type)) {
            chart.getRenderer().setPrimaryIndex(0);
            chart.getRenderer().setSecondaryIndex(0);
        }

        chart.setName("ChartObject");
        return chart;
    }

    /**
     * Unlike createChart this appends the chart at once, with no sample data, name, id or frame.
     */
    final Chart createChartObject(int type) {
        Chart chart = new Chart(this, type);
        appendShape(chart);
        ConnectorPositioner.resetShape(chart);
        return chart;
    }

    @Override
    public final IChart addChart(int type, float x, float y, float cx, float cy) {
        // Defaults withSampleData to true.
        return addChart(type, x, y, cx, cy, true);
    }

    @Override
    public final IChart addChart(int type, float x, float y, float cx, float cy, boolean withSampleData) {
        // The chart is fully initialized before placeShape adds it, so an exception from the
        // factory leaves the collection unchanged.
        Chart chart = createChart(type, withSampleData);
        placeShape(-1, chart, x, y, cx, cy);
        return chart;
    }

    final Ink createInk() {
        Ink ink = new Ink(this);
        appendShape(ink);
        ConnectorPositioner.resetShape(ink);
        return ink;
    }

    /**
     * Appends an empty SmartArt at once, in contrast to createSmartArtFromLayout, which builds
     * from a layout type and leaves attaching to the caller.
     */
    final SmartArt createSmartArt() {
        SmartArt smartArt = new SmartArt(this);
        appendShape(smartArt);
        ConnectorPositioner.resetShape(smartArt);
        return smartArt;
    }

    @Override
    public final ISmartArt addSmartArt(float x, float y, float cx, float cy, int type) {
        // updateLayout runs only after placeShape, when the diagram already has its id and its x,
        // y, cx, cy frame.
        SmartArt smartArt = createSmartArtFromLayout(type);
        placeShape(-1, smartArt, x, y, cx, cy);
        smartArt.getSmartArtShape().updateLayout();
        return smartArt;
    }

    final SmartArt createSmartArtFromLayout(int type) {
        // 134 is the custom layout type, which cannot be created from scratch
        if (type == 134) {
            throw new ArgumentException("Can't create SmartArt with Custom layout type", "layoutType");
        }
        // The presentation is taken from the owning group, so that group must already belong to a
        // presentation.
        SmartArt smartArt = new SmartArt(this, getGroupParent().getPresentation(), type);
        smartArt.setName("New Diagram");
        return smartArt;
    }

    @Override
    public final IChart insertChart(int type, float x, float y, float cx, float cy, int index) {
        return insertChart(type, x, y, cx, cy, index, true);
    }

    @Override
    public final IChart insertChart(int type, float x, float y, float cx, float cy, int index, boolean withSampleData) {
        // Only negative indexes are refused here, so -1, which placeShape treats as append, cannot
        // reach it through this method.
        if (index < 0)
            throw new ArgumentOutOfRangeException("index must be zero-based.");

        Chart chart = createChart(type, withSampleData);
        placeShape(index, chart, x, y, cx, cy);
        return chart;
    }

    /**
     * Chooses the key under which OleDataConverter converts the embedded data. The extension is
     * lowercased and, if it is already a key, used directly. Otherwise the mappings are searched
     * for one whose ProgId equals the extension with a leading dot, and failing that a new mapping
     * is registered under the bare extension. Example: extension "ABC" gives dataType "abc" and
     * extension ".abc"; with no key "abc" and no ProgId ".abc", entry "abc" is added, so a later
     * call with "ABC" finds it directly.
     */
    final OleObjectFrame createOleObjectFrame(float width, float height, IOleEmbeddedDataInfo oleEmbeddedDataInfo) {
        String dataType = StringUtil.toLower(oleEmbeddedDataInfo.getEmbeddedFileExtension());
        String extension = StringUtil.concat(".", dataType);
        String MappingKey = dataType;
        if (!OleDataConverter.getMappings().containsKey(dataType)) {
            // look for a known mapping registered under the same extension
            MappingKey = StringUtil.empty;
            {
                Iterator keyIterator = OleDataConverter.getMappings().getKeys().iterator();
                try {
                    while (keyIterator.hasNext()) {
                        String key = (String) keyIterator.next();
                        if (StringUtil.sameOrEqual(((ProgIdMapping) OleDataConverter.getMappings().get_Item(key)).getProgId(), extension)) {
                            MappingKey = key;
                            break;
                        }
                    }
                } finally {
                    // The key iterator is disposed only when it implements IDisposable, whether
                    // the search broke early or ran to the end.
                    if (TypeChecks.isAssignable(keyIterator, IDisposable.class))
                        ((IDisposable) keyIterator).dispose();
                }
            }

            // An empty key here means no ProgId matched.
            if (StringUtil.isNullOrEmpty(MappingKey)) {
                MappingKey = dataType;
                OleDataConverter.getMappings().addItem(dataType,
                        new ProgIdMapping(extension, new OpcContext(), "0", "package"));
            }
        }

        // MappingKey becomes the frame's ProgId and selects the converter; the converted payload
        // is set before the embedded data info.
        OleObjectFrame oleObjectFrameShape = createOleObjectFrameByProgId(width, height, MappingKey);
        oleObjectFrameShape.setEmbeddedPayload(OleDataConverter.convertData(MappingKey, oleEmbeddedDataInfo));
        oleObjectFrameShape.setEmbeddedData(oleEmbeddedDataInfo);

        return oleObjectFrameShape;
    }

    /**
     * Builds a linked frame: the format string becomes the ProgId and the file path is stored as
     * the link, with no embedded payload.
     */
    final OleObjectFrame createOleObjectFrameLink(float width, float height, String dataPath, String pathToFile) {
        OleObjectFrame oleObjectFrameShape = createOleObjectFrameByProgId(width, height, dataPath);
        oleObjectFrameShape.setLinkPathLong(pathToFile);
        return oleObjectFrameShape;
    }

    /**
     * Creates an unattached OLE frame whose ProgId is dataPath, with aspect ratio locked, and
     * gives it a substitute picture from the presentation's image collection. The target size
     * comes from toPixelSize. An existing image whose integer width and height both equal it is
     * reused; otherwise a picture is rendered from the collection's template image, added to the
     * image list and registered.
     */
    final OleObjectFrame createOleObjectFrameByProgId(float width, float height, String dataPath) {
        OleObjectFrame oleObjectFrameShape = new OleObjectFrame(this);
        oleObjectFrameShape.setName("OleObject");
        oleObjectFrameShape.getGraphicalObjectLock().setAspectRatioLocked(true);
        oleObjectFrameShape.setObjectProgId(dataPath);
        // The presentation is reached through getParentGroup and cast to Presentation, so this
        // depends on the concrete class.
        ImageCollection imageList = (ImageCollection) ((Presentation) getParentGroup().getPresentation()).getImages();
        SizeF2[] size2 = new SizeF2[1];
        size2[0] = toPixelSize(width, height);

        // reuse an existing substitute picture of the same pixel size if there is one
        IPPImage imageFrameImage = (PPImage) imageList.getImageList().find(new Predicate() {
            @Override
            public final boolean invoke(Object obj) {
                // The untyped invoke casts each list element to PPImage before comparing sizes.
                return invoke((PPImage) obj);
            }

            public final boolean invoke(PPImage img) {
                // The float width and height are converted with castToInt before being compared
                // with the image's integer dimensions.
                return img.getWidth() == TypeChecks.castToInt(Float.valueOf(size2[0].getWidth()), 13) &&
                        img.getHeight() == TypeChecks.castToInt(Float.valueOf(size2[0].getHeight()), 13);
            }
        });

        // The new image goes into the same list that find searches above, so the next frame of
        // equal size reuses it.
        if (imageFrameImage == null) {
            imageFrameImage = renderPlaceholderImage(width, height, imageList.getTemplateImage());
            imageList.getImageList().addItem((PPImage) imageFrameImage);
            imageList.registerImage((PPImage) imageFrameImage);
        }

        // One PPImage object may thus be shared by several OLE frames of the same size.
        oleObjectFrameShape.getSubstitutePictureFormat().getPicture().setImage(imageFrameImage);
        return oleObjectFrameShape;
    }

    /**
     * Scales the template image data to the size from UnitConverter.scaleSize, saves the bitmap
     * into a memory stream as a memory bitmap, and wraps the bytes in a new PPImage. The stream
     * and then the bitmap are disposed in finally blocks, even when saving fails.
     */
    private static PPImage renderPlaceholderImage(float width, float height, IPPImage template) {
        SizeF2 size = UnitConverter.scaleSize(96, new SizeF2(width, height)).copy();

        Bitmap resImage = new Bitmap(((PPImage) template).getImageData(), TypeChecks.castToInt(Float.valueOf(size.getWidth()), 13), TypeChecks.castToInt(Float.valueOf(size.getHeight()), 13));
        try {
            MemoryStream2 memoryStm = new MemoryStream2();
            try {
                resImage.save(memoryStm, ImageFormat.getMemoryBmp());
                return new PPImage(memoryStm.toArray());
            } finally {
                if (memoryStm != null)
                    memoryStm.dispose();
            }
        } finally {
            if (resImage != null)
                resImage.dispose();
        }
    }

    /**
     * Uses the same scaling as renderPlaceholderImage, so the size compared when looking for a
     * reusable image matches the size of images rendered there.
     */
    private static SizeF2 toPixelSize(float width, float height) {
        return UnitConverter.scaleSize(96, new SizeF2(width, height));
    }

    /**
     * Appended at once with aspect ratio locked, but with no ProgId, name, picture or embedded
     * data.
     */
    final OleObjectFrame createEmptyOleObjectFrame() {
        OleObjectFrame oleObjectFrameShape = new OleObjectFrame(this);
        oleObjectFrameShape.getGraphicalObjectLock().setAspectRatioLocked(true);
        appendShape(oleObjectFrameShape);
        ConnectorPositioner.resetShape(oleObjectFrameShape);
        return oleObjectFrameShape;
    }

    /**
     * The three zoom-frame factories differ only in the frame class; each appends immediately,
     * locks aspect ratio and resets through ConnectorPositioner, with no target set.
     */
    final ZoomFrame createZoomFrame() {
        ZoomFrame zoomFrameShape = new ZoomFrame(this);
        zoomFrameShape.getGraphicalObjectLock().setAspectRatioLocked(true);
        appendShape(zoomFrameShape);
        ConnectorPositioner.resetShape(zoomFrameShape);
        return zoomFrameShape;
    }

    final SectionZoomFrame createSectionZoomFrame() {
        SectionZoomFrame zoomFrameShape = new SectionZoomFrame(this);
        zoomFrameShape.getGraphicalObjectLock().setAspectRatioLocked(true);
        appendShape(zoomFrameShape);
        ConnectorPositioner.resetShape(zoomFrameShape);
        return zoomFrameShape;
    }

    final SummaryZoomFrame createSummaryZoomFrame() {
        SummaryZoomFrame zoomFrameShape = new SummaryZoomFrame(this);
        zoomFrameShape.getGraphicalObjectLock().setAspectRatioLocked(true);
        appendShape(zoomFrameShape);
        ConnectorPositioner.resetShape(zoomFrameShape);
        return zoomFrameShape;
    }

    @Override
    public final IZoomFrame addZoomFrame(float x, float y, float cx, float cy, ISlide targetSlide) {
        // Index -1 makes placeShape append.
        return insertZoomFrame(-1, x, y, cx, cy, targetSlide);
    }

    @Override
    public final IZoomFrame addZoomFrame(float x, float y, float cx, float cy, ISlide targetSlide, IPPImage image) {
        return insertZoomFrame(-1, x, y, cx, cy, targetSlide, image);
    }

    @Override
    public final IZoomFrame insertZoomFrame(int index, float x, float y, float cx, float cy, ISlide targetSlide) {
        // Presentations are compared by reference, so a slide held by any other presentation
        // object is refused.
        if (targetSlide.getPresentation() != parentGroup.getPresentation())
            throw new ArgumentException("Referenced slide does not belong to the current presentation.");

        // This overload sets the target through setTargetSlide alone; the image overload below
        // sets slide, id, reference and image separately.
        ZoomFrame zoomFrameShape = new ZoomFrame(this);
        zoomFrameShape.getGraphicalObjectLock().setAspectRatioLocked(true);
        zoomFrameShape.setTargetSlide(targetSlide);
        // There is no negative-index check here, so index -1 appends through placeShape.
        placeShape(index, zoomFrameShape, x, y, cx, cy);
        return zoomFrameShape;
    }

    @Override
    public final IZoomFrame insertZoomFrame(int index, float x, float y, float cx, float cy, ISlide targetSlide, IPPImage image) {
        if (targetSlide.getPresentation() != parentGroup.getPresentation())
            throw new ArgumentException("Referenced slide does not belong to the current presentation.");

        ZoomFrame zoomFrameShape = new ZoomFrame(this);
        zoomFrameShape.getGraphicalObjectLock().setAspectRatioLocked(true);
        zoomFrameShape.applyTargetSlide(targetSlide);
        // The slide is cast to Slide to read its id and reference, so targetSlide must be of the
        // concrete Slide class.
        zoomFrameShape.setTargetSlideId(((Slide) targetSlide).getSlideId());
        zoomFrameShape.setTargetSlideRef(((Slide) targetSlide).getSlideRef());
        zoomFrameShape.setImage(image);
        placeShape(index, zoomFrameShape, x, y, cx, cy);
        return zoomFrameShape;
    }

    @Override
    public final ISectionZoomFrame addSectionZoomFrame(float x, float y, float width, float height, ISection section) {
        return insertSectionZoomFrame(-1, x, y, width, height, section);
    }

    @Override
    public final ISectionZoomFrame addSectionZoomFrame(float x, float y, float width, float height, ISection section, IPPImage image) {
        return insertSectionZoomFrame(-1, x, y, width, height, section, image);
    }

    @Override
    public final ISectionZoomFrame insertSectionZoomFrame(int index, float x, float y, float cx, float cy, ISection targetSection) {
        // The section must exist, must start from a slide, and that slide must belong to this
        // presentation; a failure in any of the three gives the same ArgumentException.
        if ((targetSection == null) || (targetSection.getStartedFromSlide() == null) || (targetSection.getStartedFromSlide().getPresentation() != parentGroup.getPresentation())) {
            throw new ArgumentException("Referenced slide of section does not belong to the current presentation.");
        }

        SectionZoomFrame sectionZoomFrameShape = new SectionZoomFrame(this);
        sectionZoomFrameShape.getGraphicalObjectLock().setAspectRatioLocked(true);
        // Only setTargetSection is used here; the image overload uses initTargetSection, applies
        // the section's first slide and then sets the image.
        sectionZoomFrameShape.setTargetSection(targetSection);
        placeShape(index, sectionZoomFrameShape, x, y, cx, cy);
        return sectionZoomFrameShape;
    }

    @Override
    public final ISectionZoomFrame insertSectionZoomFrame(int index, float x, float y, float cx, float cy, ISection targetSection, IPPImage image) {
        if ((targetSection == null) || (targetSection.getStartedFromSlide() == null) || (targetSection.getStartedFromSlide().getPresentation() != parentGroup.getPresentation())) {
            throw new ArgumentException("Referenced slide of section does not belong to the current presentation.");
        }

        SectionZoomFrame sectionZoomFrameShape = new SectionZoomFrame(this);
        sectionZoomFrameShape.getGraphicalObjectLock().setAspectRatioLocked(true);
        sectionZoomFrameShape.initTargetSection(targetSection);
        sectionZoomFrameShape.applyTargetSlide(targetSection.getStartedFromSlide());
        sectionZoomFrameShape.setImage(image);
        placeShape(index, sectionZoomFrameShape, x, y, cx, cy);
        return sectionZoomFrameShape;
    }

    @Override
    public final ISummaryZoomFrame addSummaryZoomFrame(float x, float y, float width, float height) {
        return insertSummaryZoomFrame(-1, x, y, width, height);
    }

    @Override
    public final ISummaryZoomFrame insertSummaryZoomFrame(int index, float x, float y, float width, float height) {
        // Sections are read from the presentation; with none at all the frame is never created.
        SectionCollection presentationSections = (SectionCollection) getParentGroup().getPresentation().getSections();
        if (presentationSections.size() < 1)
            throw new PptxEditException("There are no sections in the presentation, or the target slide does not belong to any section.");

        SummaryZoomFrame summaryZoomFrameShape = new SummaryZoomFrame(this);
        summaryZoomFrameShape.getGraphicalObjectLock().setAspectRatioLocked(true);
        placeShape(index, summaryZoomFrameShape, x, y, width, height);
        // getSlide is cast to ISlide to find the section that holds this collection's slide; a
        // slide outside every section throws the same PptxEditException as an empty section list.
        ISection containingSection = presentationSections.getSectionOfSlide((ISlide) getParentGroup().getSlide());
        if (containingSection == null)
            throw new PptxEditException("There are no sections in the presentation, or the target slide does not belong to any section.");

        // the summary lists every section except the one holding this slide
        ISummaryZoomSectionCollection summarySections = summaryZoomFrameShape.getSummaryZoomCollection();
        // Example: with sections S0, S1, S2 and this slide in S1, S0 and S2 are added in that
        // order. Sections are compared by reference, and the count is read again on each pass.
        for (int i = 0; i < getParentGroup().getPresentation().getSections().size(); i++)
            if (containingSection != getParentGroup().getPresentation().getSections().get_Item(i))
                summarySections.addSummaryZoomSection(presentationSections.get_Item(i));

        return summaryZoomFrameShape;
    }

    @Override
    public final IOleObjectFrame addOleObjectFrame(float x, float y, float width, float height, IOleEmbeddedDataInfo oleEmbeddedDataInfo) {
        // Width and height go both to the factory, for the substitute picture size, and to
        // placeShape, for the frame.
        OleObjectFrame oleObjectFrame = createOleObjectFrame(width, height, oleEmbeddedDataInfo);
        placeShape(-1, oleObjectFrame, x, y, width, height);
        return oleObjectFrame;
    }

    @Override
    public final IOleObjectFrame addOleObjectFrame(float x, float y, float width, float height, String oleFileFormat, String pathToTheFile) {
        // oleFileFormat becomes the ProgId of a linked frame; nothing is embedded.
        OleObjectFrame oleObjectFrameLink = createOleObjectFrameLink(width, height, oleFileFormat, pathToTheFile);
        placeShape(-1, oleObjectFrameLink, x, y, width, height);
        return oleObjectFrameLink;
    }

    @Override
    public final IOleObjectFrame insertOleObjectFrame(int index, float x, float y, float width, float height, IOleEmbeddedDataInfo oleEmbeddedDataInfo) {
        if (index < 0)
            throw new ArgumentOutOfRangeException("index must be zero-based.");
        OleObjectFrame oleObjectFrame = createOleObjectFrame(width, height, oleEmbeddedDataInfo);
        placeShape(index, oleObjectFrame, x, y, width, height);
        return oleObjectFrame;
    }

    @Override
    public final IOleObjectFrame insertOleObjectFrame(int index, float x, float y, float width, float height, String dataPath, String pathToFile) {
        if (index < 0)
            throw new ArgumentOutOfRangeException("index must be zero-based.");
        OleObjectFrame oleObjectFrameLink = createOleObjectFrameLink(width, height, dataPath, pathToFile);
        placeShape(index, oleObjectFrameLink, x, y, width, height);
        return oleObjectFrameLink;
    }

    /**
     * Linked video: shape type, fill mode and the media click hyperlink are set, then the path is
     * stored as a link. This variant is named "New picture", while the IVideo variant is named
     * "New video".
     */
    final VideoFrame createVideoFrameFromFile(String pathToExistingMediaFileExt) {
        VideoFrame videoFrame = new VideoFrame(this);
        videoFrame.setShapeType(5);
        videoFrame.getPictureFormat().setPictureFillMode(1);
        videoFrame.setName("New picture");
        videoFrame.setHyperlinkClick(Hyperlink.getMedia());
        videoFrame.setLinkPathLong(pathToExistingMediaFileExt);
        return videoFrame;
    }

    /**
     * Appended at once with the same shape settings, but with no name and no media source.
     */
    final VideoFrame createEmptyVideoFrame() {
        VideoFrame videoShape = new VideoFrame(this);
        videoShape.setShapeType(5);
        videoShape.getPictureFormat().setPictureFillMode(1);
        videoShape.setHyperlinkClick(Hyperlink.getMedia());
        appendShape(videoShape);
        ConnectorPositioner.resetShape(videoShape);
        return videoShape;
    }

    @Override
    public final IVideoFrame addVideoFrame(float x, float y, float cx, float cy, String pathToExistingMediaFileExt) {
        VideoFrame videoFrame = createVideoFrameFromFile(pathToExistingMediaFileExt);
        placeShape(-1, videoFrame, x, y, cx, cy);
        return videoFrame;
    }

    final VideoFrame createVideoFrameFromVideo(IVideo video) {
        VideoFrame videoFrame = new VideoFrame(this);
        videoFrame.setShapeType(5);
        videoFrame.getPictureFormat().setPictureFillMode(1);
        videoFrame.setName("New video");
        videoFrame.setHyperlinkClick(Hyperlink.getMedia());
        videoFrame.setEmbeddedVideo(video);
        return videoFrame;
    }

    /**
     * Appending counterpart of createVideoFrameFromVideo: same settings and embedded video, but no
     * name.
     */
    final VideoFrame createEmbeddedVideoFrame(IVideo video) {
        VideoFrame videoShape = new VideoFrame(this);
        videoShape.setShapeType(5);
        videoShape.getPictureFormat().setPictureFillMode(1);
        videoShape.setHyperlinkClick(Hyperlink.getMedia());
        videoShape.setEmbeddedVideo(video);
        appendShape(videoShape);
        ConnectorPositioner.resetShape(videoShape);
        return videoShape;
    }

    @Override
    public final IVideoFrame addVideoFrame(float x, float y, float cx, float cy, IVideo video) {
        VideoFrame videoFrame = createVideoFrameFromVideo(video);
        placeShape(-1, videoFrame, x, y, cx, cy);
        return videoFrame;
    }

    @Override
    public final IVideoFrame insertVideoFrame(int index, float x, float y, float cx, float cy, String pathToExistingMediaFileExt) {
        if (index < 0)
            throw new ArgumentOutOfRangeException("index must be zero-based.");

        VideoFrame videoShape = createVideoFrameFromFile(pathToExistingMediaFileExt);
        placeShape(index, videoShape, x, y, cx, cy);
        return videoShape;
    }

    /**
     * Rejects shape types that are not in PictureFrame.validShapeTypes before building anything.
     * For public callers the 0, 0, pictureWidth, pictureHeight frame set here is replaced when
     * placeShape sets x, y, cx, cy.
     */
    final PictureFrame createPictureFrame(int type, IPPImage imageData, int pictureWidth, int pictureHeight) {
        if (!PictureFrame.validShapeTypes.containsKey(type)) {
            throw new PptxEditException(StringUtil.concat(
                    "Incorrect ShapeType value for PictureFrame specified: ",
                    Enums.toEnumString(ShapeType.class, type)));
        }

        PictureFrame pictureShape = new PictureFrame(this);
        pictureShape.setShapeType(type);
        pictureShape.getPictureFormat().setPictureFillMode(1);
        pictureShape.setName("New picture");
        pictureShape.setFrame(new ShapeFrame(0, 0, pictureWidth, pictureHeight, (byte) 0, (byte) 0, 0));

        pictureShape.getPictureFormat().getPicture().setImage(imageData);
        return pictureShape;
    }

    /**
     * CD audio frame: play mode 2, rotation and aspect ratio locked, defaults from
     * applyAudioDefaults. It is unattached, so callers pass it to placeShape.
     */
    final AudioFrame createCdAudioFrame() {
        AudioFrame audioFrame = new AudioFrame(this);
        audioFrame.getPlayOptions().setPlayMode(2);
        audioFrame.setShapeType(5);
        audioFrame.getPictureFormat().setPictureFillMode(1);
        audioFrame.setName("New Audio");
        audioFrame.getPictureFrameLock().setRotationLocked(true);
        audioFrame.getPictureFrameLock().setAspectRatioLocked(true);

        audioFrame.applyAudioDefaults();
        return audioFrame;
    }

    /**
     * Appending counterpart of createCdAudioFrame, with the same settings except the name, plus
     * resetShape after appending.
     */
    final AudioFrame appendCdAudioFrame() {
        AudioFrame audioShape = new AudioFrame(this);
        audioShape.getPlayOptions().setPlayMode(2);
        audioShape.setShapeType(5);
        audioShape.getPictureFormat().setPictureFillMode(1);
        audioShape.getPictureFrameLock().setRotationLocked(true);
        audioShape.getPictureFrameLock().setAspectRatioLocked(true);

        audioShape.applyAudioDefaults();
        appendShape(audioShape);
        ConnectorPositioner.resetShape(audioShape);
        return audioShape;
    }

    @Override
    public final IAudioFrame addAudioFrameCD(float x, float y, float cx, float cy) {
        AudioFrame audioFrame = createCdAudioFrame();
        placeShape(-1, audioFrame, x, y, cx, cy);
        return audioFrame;
    }

    @Override
    public final IAudioFrame insertAudioFrameCD(int index, float x, float y, float cx, float cy) {
        if (index < 0)
            throw new ArgumentOutOfRangeException("index must be zero-based.");

        AudioFrame audioFrame = createCdAudioFrame();
        placeShape(index, audioFrame, x, y, cx, cy);
        return audioFrame;
    }

    /**
     * Differs from the CD variant in play mode 0 and in storing the path as a link, which happens
     * after applyAudioDefaults.
     */
    final AudioFrame createLinkedAudioFrame(String pathToExistingMediaFileExt) {
        AudioFrame audioFrame = new AudioFrame(this);
        audioFrame.getPlayOptions().setPlayMode(0);
        audioFrame.setShapeType(5);
        audioFrame.getPictureFormat().setPictureFillMode(1);
        audioFrame.setName("New Audio");
        audioFrame.getPictureFrameLock().setRotationLocked(true);
        audioFrame.getPictureFrameLock().setAspectRatioLocked(true);

        audioFrame.applyAudioDefaults();
        audioFrame.setLinkPathLong(pathToExistingMediaFileExt);
        return audioFrame;
    }

    /**
     * Appending counterpart of createLinkedAudioFrame, without a name.
     */
    final AudioFrame appendLinkedAudioFrame(String pathToExistingMediaFileExt) {
        AudioFrame audioFrame = new AudioFrame(this);
        audioFrame.getPlayOptions().setPlayMode(0);
        audioFrame.setShapeType(5);
        audioFrame.getPictureFormat().setPictureFillMode(1);
        audioFrame.getPictureFrameLock().setRotationLocked(true);
        audioFrame.getPictureFrameLock().setAspectRatioLocked(true);

        audioFrame.applyAudioDefaults();
        audioFrame.setLinkPathLong(pathToExistingMediaFileExt);
        appendShape(audioFrame);
        ConnectorPositioner.resetShape(audioFrame);
        return audioFrame;
    }

    @Override
    public final IAudioFrame addAudioFrameLinked(float x, float y, float cx, float cy, String pathToExistingMediaFileExt) {
        AudioFrame audioFrame = createLinkedAudioFrame(pathToExistingMediaFileExt);
        placeShape(-1, audioFrame, x, y, cx, cy);
        return audioFrame;
    }

    @Override
    public final IAudioFrame insertAudioFrameLinked(int index, float x, float y, float cx, float cy, String pathToExistingMediaFileExt) {
        if (index < 0)
            throw new ArgumentOutOfRangeException("index must be zero-based.");

        AudioFrame audioFrame = createLinkedAudioFrame(pathToExistingMediaFileExt);
        placeShape(index, audioFrame, x, y, cx, cy);
        return audioFrame;
    }

    /**
     * Embedded audio from a stream: play mode 1, then the defaults, then the stream is handed to
     * setAudioStream.
     */
    final AudioFrame createEmbeddedAudioFrame(Stream2 audio_stream) {
        AudioFrame audioFrame = new AudioFrame(this);
        audioFrame.getPlayOptions().setPlayMode(1);
        audioFrame.setShapeType(5);
        audioFrame.getPictureFormat().setPictureFillMode(1);
        audioFrame.setName("New Audio");
        audioFrame.getPictureFrameLock().setRotationLocked(true);
        audioFrame.getPictureFrameLock().setAspectRatioLocked(true);

        audioFrame.applyAudioDefaults();
        audioFrame.setAudioStream(audio_stream);
        return audioFrame;
    }

    /**
     * Appending counterpart that takes an IAudio instead of a stream.
     */
    final AudioFrame appendEmbeddedAudioFrame(IAudio audio) {
        AudioFrame audioFrame = new AudioFrame(this);
        audioFrame.getPlayOptions().setPlayMode(1);
        audioFrame.setShapeType(5);
        audioFrame.getPictureFormat().setPictureFillMode(1);
        audioFrame.getPictureFrameLock().setRotationLocked(true);
        audioFrame.getPictureFrameLock().setAspectRatioLocked(true);

        audioFrame.applyAudioDefaults();
        audioFrame.setEmbeddedAudio(audio);
        appendShape(audioFrame);
        ConnectorPositioner.resetShape(audioFrame);
        return audioFrame;
    }

    @Override
    public final IAudioFrame addAudioFrameEmbedded(float x, float y, float cx, float cy, InputStream audio_stream) {
        // Wraps the Java stream with Stream2.fromJava and delegates to the package-level Stream2
        // overload; the insert counterpart below does the same.
        return addEmbeddedAudioFrame(x, y, cx, cy, Stream2.fromJava(audio_stream));
    }

    IAudioFrame addEmbeddedAudioFrame(float x, float y, float cx, float cy, Stream2 audio_stream) {
        AudioFrame audioFrame = createEmbeddedAudioFrame(audio_stream);
        placeShape(-1, audioFrame, x, y, cx, cy);
        return audioFrame;
    }

    @Override
    public final IAudioFrame insertAudioFrameEmbedded(int index, float x, float y, float cx, float cy, InputStream audio_stream) {
        return insertEmbeddedAudioFrame(index, x, y, cx, cy, Stream2.fromJava(audio_stream));
    }

    IAudioFrame insertEmbeddedAudioFrame(int index, float x, float y, float cx, float cy, Stream2 audio_stream) {
        if (index < 0)
            throw new ArgumentOutOfRangeException("index must be zero-based.");

        AudioFrame audioFrame = createEmbeddedAudioFrame(audio_stream);
        placeShape(index, audioFrame, x, y, cx, cy);
        return audioFrame;
    }

    /**
     * Same settings as createEmbeddedAudioFrame, but the audio is an IAudio passed to
     * setEmbeddedAudio.
     */
    final AudioFrame createEmbeddedAudioFrameFromAudio(IAudio audio) {
        AudioFrame audioFrame = new AudioFrame(this);
        audioFrame.getPlayOptions().setPlayMode(1);
        audioFrame.setShapeType(5);
        audioFrame.getPictureFormat().setPictureFillMode(1);
        audioFrame.setName("New Audio");
        audioFrame.getPictureFrameLock().setRotationLocked(true);
        audioFrame.getPictureFrameLock().setAspectRatioLocked(true);

        audioFrame.applyAudioDefaults();
        audioFrame.setEmbeddedAudio(audio);
        return audioFrame;
    }

    @Override
    public final IAudioFrame addAudioFrameEmbedded(float x, float y, float cx, float cy, IAudio audio) {
        AudioFrame audioFrame = createEmbeddedAudioFrameFromAudio(audio);
        placeShape(-1, audioFrame, x, y, cx, cy);
        return audioFrame;
    }

    @Override
    public final IAudioFrame insertAudioFrameEmbedded(int index, float x, float y, float cx, float cy, IAudio audio) {
        if (index < 0)
            throw new ArgumentOutOfRangeException("index must be zero-based.");

        AudioFrame audioFrame = createEmbeddedAudioFrameFromAudio(audio);
        placeShape(index, audioFrame, x, y, cx, cy);
        return audioFrame;
    }

    /**
     * Appended at once and reset like the other append-style factories.
     */
    final LegacyDiagram createLegacyDiagram() {
        LegacyDiagram diagram = new LegacyDiagram(this);
        appendShape(diagram);
        ConnectorPositioner.resetShape(diagram);
        return diagram;
    }

    @Override
    public final int indexOf(IShape shape) {
        return shapes.indexOf(shape);
    }

    @Override
    public final IShape[] toArray() {
        return shapes.toArray(new IShape[0]);
    }

    @Override
    public final IShape[] toArray(int index, int count) {
        // Copies count shapes starting at index into a new Shape array, casting each element to
        // Shape. Example: with 5 shapes, index 2 and count 3 copy items 2, 3 and 4, while count 4
        // gives index + count = 6 > 5 and throws. Count 0 gives an empty array.
        if (index < 0)
            throw new ArgumentOutOfRangeException("startIndex");
        if (count < 0 || index + count > size())
            throw new ArgumentOutOfRangeException("count");

        Shape[] array = new Shape[count];
        for (int i = 0; i < count; i++)
            array[i] = (Shape) shapes.get_Item(i + index);

        return array;
    }

    @Override
    public final void reorder(int index, IShape shape) {
        // Moves one shape to index and shifts the shapes in between by one place. Example: in [A,
        // B, C, D], moving D from 3 to 1 copies C to 3 and B to 2, then writes D at 1, giving [A,
        // D, B, C]; moving rightward shifts left instead. The index must lie within the current
        // range, and the shape must belong to this collection and still be in the list.
        if (index < 0 || index >= size()) {
            throw new PptxEditException("Index must lay within [0..Count-1] range.");
        }

        // Ownership is checked through the shape's collection reference before the list is
        // searched.
        if (((Shape) shape).getShapeCollection() != this) {
            throw new PptxEditException("Trying to move a shape from other collection.");
        }

        int currentIndex = shapes.indexOf(shape);
        if (currentIndex < 0) {
            throw new PptxEditException("Trying to move removed shapes.");
        }

        if (index == currentIndex)
            return;

        // shift the shapes between the old and the new position by one
        synchronized (shapes.getSyncRoot()) {
            if (index < currentIndex) {
                for (int i = currentIndex; i > index; i--)
                    shapes.set_Item(i, shapes.get_Item(i - 1));
            } else {
                for (int i = currentIndex; i < index; i++)
                    shapes.set_Item(i, shapes.get_Item(i + 1));
            }
            shapes.set_Item(index, shape);
        }
    }

    @Override
    public final void reorder(int indx, IShape... shape) {
        // Moves several shapes so they occupy indx to indx + length - 1 in argument order while
        // the other shapes keep their relative order. indx may range from 0 to size - length, and
        // an empty argument list returns only after that check.
        if ((indx < 0) || (indx > size() - shape.length)) {
            throw new PptxEditException("Index must lay within [0..Count - slides.Length] range.");
        }

        if (shape.length == 0)
            return;

        // The map serves only to detect duplicates and membership; each key maps to itself.
        Dictionary<IShape, IShape> shapeMap = new Dictionary<IShape, IShape>(shape.length);

        for (int i = 0; i < shape.length; i++) {
            // Every argument must belong to this collection and appear once, and any failure
            // throws before the list is touched.
            if (((Shape) shape[i]).getShapeCollection() != this)
                throw new PptxEditException("Trying to move a shape from other presentation.");

            if (shapeMap.containsKey(shape[i]))
                throw new PptxEditException("Trying to move the same shape twice. Shape index: " + IntegerHelper.toString(i));

            shapeMap.set_Item(shape[i], shape[i]);
        }

        final int shapeCount = shapes.size();
        int foundCount = 0;
        int[] indices = new int[shape.length];

        // current positions of the moved shapes, in collection order
        for (int i = 0; i < shapeCount; i++) {
            if (shapeMap.containsKey(shapes.get_Item(i))) {
                // indices ends up in ascending order because the list is scanned front to back,
                // whatever the argument order.
                indices[foundCount++] = i;
            }
        }

        // Fewer matches than arguments means a shape still points at this collection but is no
        // longer in the list.
        if (foundCount < shape.length)
            throw new PptxEditException("Trying to move removed slide.");

        // First pass: the staying shapes that lie before indx are packed leftward over the gaps
        // left by moved shapes, one segment at a time, each shifted left by the number of moved
        // shapes seen so far, and the pass stops once position indx - 1 is filled. Example: [A, B,
        // C, D, E, F] moving (B, D) to 3, indices [1, 3]: step 0 copies C to 1, step 1 copies E to
        // 2, giving [A, C, E, D, E, F].
        synchronized (shapes.getSyncRoot()) {
            for (int i = 0; i < indices.length; i++) {
                int srcIndx = indices[i] - i;
                // dstIndx is the last slot this segment fills; it is clamped to indx - 1 so the
                // pass never writes into the target block.
                int dstIndx = (i < indices.length - 1 ? indices[i + 1] : shapeCount) - i - 2;
                if (dstIndx >= indx) {
                    dstIndx = indx - 1;
                }
                for (int k = srcIndx; k <= dstIndx; k++) {
                    shapes.set_Item(k, shapes.get_Item(k + i + 1));
                }
                if (dstIndx == indx - 1) {
                    break;
                }
            }

            // Second pass works from the right, shifting the staying shapes that must end up after
            // the target block rightward over the gaps and stopping at indx + length. In the
            // example dstIndxTo is 4 and the range 5 down to 3 is empty, so nothing moves. Moving
            // E alone to 1 in [A, B, C, D, E, F] instead copies D, C and B to 4, 3 and 2.
            int dstIndxTo = indx + shape.length - 1;
            int i2 = 0;
            int k = indices.length - 1;

            while (i2 < indices.length) {
                int srcIndxTo = indices[k] + i2;
                int dstIndxFrom = (k > 0 ? indices[k - 1] : -1) + i2 + 2;
                if (dstIndxFrom <= dstIndxTo) {
                    dstIndxFrom = dstIndxTo + 1;
                }
                for (int j = srcIndxTo; j >= dstIndxFrom; j--) {
                    shapes.set_Item(j, shapes.get_Item(j - i2 - 1));
                }

                if (dstIndxFrom == dstIndxTo + 1) {
                    break;
                }
                i2++;
                k--;
            }

            // Last pass writes the moved shapes in argument order into the freed block, so the
            // first example ends as [A, C, E, B, D, F] and the second as [A, E, B, C, D, F].
            for (int i3 = 0; i3 < shape.length; i3++) {
                shapes.set_Item(indx + i3, shape[i3]);
            }
        }
    }

    /**
     * Appends an AutoShape with grouping locked and an empty text frame; unlike the other
     * append-style factories it does not call ConnectorPositioner.resetShape.
     */
    final AutoShape createNewShape() {
        AutoShape autoShape = new AutoShape(this);
        autoShape.setName("New shape");
        autoShape.getAutoShapeLock().setGroupingLocked(true);
        autoShape.addTextFrame("");
        appendShape(autoShape);
        return autoShape;
    }

    /**
     * Builds an unattached AutoShape. Without the default style only the shape type is set, with
     * no name, text frame or frame. With the default style, scheme colors and style indexes are
     * set, and the line, fill and font settings are chosen by whether the type is in
     * lineStyleShapeTypes. An empty text frame is then added with its anchoring and
     * first-paragraph alignment, and a 100 by 100 raw frame is set, which placeShape later
     * replaces.
     */
    final AutoShape createAutoShape(int shapeType, boolean applyDefaultStyle) {
        AutoShape autoShape = new AutoShape(this);

        if (applyDefaultStyle) {
            autoShape.setName("New shape");
            autoShape.applyDefaultStyle();
            autoShape.getShapeStyle().getLineColor().setSchemeColor(4);
            autoShape.getShapeStyle().getFillColor().setSchemeColor(4);
            autoShape.getShapeStyle().getEffectColor().setSchemeColor(4);
            autoShape.getShapeStyle().setEffectStyleIndex(0);
            autoShape.getShapeStyle().setFontCollectionIndex((byte) 1);

            if (lineStyleShapeTypes.containsKey(shapeType)) {
                autoShape.getShapeStyle().setLineStyleIndex(1);
                autoShape.getShapeStyle().setFillStyleIndex((short) 0);
                autoShape.getShapeStyle().getFontColor().setSchemeColor(1);
            } else {
                // Only types outside lineStyleShapeTypes get a transform on the line color, with
                // the value 0.5.
                autoShape.getShapeStyle().getLineColor().getColorTransform().add(1, (float) 0.5);
                autoShape.getShapeStyle().setLineStyleIndex(2);
                autoShape.getShapeStyle().setFillStyleIndex((short) 1);
                autoShape.getShapeStyle().getFontColor().setSchemeColor(14);
            }

            autoShape.addTextFrame("");
            ((TextFrame) autoShape.getTextFrame()).textFrameFormat.setVerticalAnchor((byte) 0);
            autoShape.getTextFrame().getTextFrameFormat().setAnchoringType((byte) 1);
            autoShape.getTextFrame().getParagraphs().get_Item(0).getParagraphFormat().setAlignment(1);
            autoShape.setRawFrame(new ShapeFrame(0, 0, 100, 100, (byte) 0, (byte) 0, 0));
        }

        // The shape type is set last, after any styling, in both cases.
        autoShape.setShapeType(shapeType);
        return autoShape;
    }

    /**
     * The type is validated against Connector.validShapeTypes first, and the default style is
     * fixed, with no per-type branch as in createAutoShape.
     */
    final Connector createConnector(int shapeType, boolean applyDefaultStyle) {
        if (!Connector.validShapeTypes.containsKey(shapeType)) {
            throw new PptxEditException(StringUtil.concat(
                    "Incorrect ShapeType value for Connector specified: ",
                    Enums.toEnumString(ShapeType.class, shapeType)));
        }

        Connector connector = new Connector(this);

        if (applyDefaultStyle) {
            connector.setName("New connector");
            connector.applyDefaultStyle();
            connector.getShapeStyle().getLineColor().setSchemeColor(4);
            connector.getShapeStyle().getFillColor().setSchemeColor(4);
            connector.getShapeStyle().getEffectColor().setSchemeColor(4);
            connector.getShapeStyle().setEffectStyleIndex(0);
            connector.getShapeStyle().setFontCollectionIndex((byte) 1);

            connector.getShapeStyle().setLineStyleIndex(1);
            connector.getShapeStyle().setFillStyleIndex((short) 0);
            connector.getShapeStyle().getFontColor().setSchemeColor(1);

            connector.setRawFrame(new ShapeFrame(0, 0, 100, 100, (byte) 0, (byte) 0, 0));
        }

        connector.setShapeType(shapeType);
        return connector;
    }

    /**
     * Wraps buildTable, then names the table and turns on the first-row and horizontal-banding
     * flags; the two one-element arrays receive the summed width and height.
     */
    final Table createTable(double[] cols, double[] rows, double[] tableWidth, double[] tableWidth1) {
        Table table = buildTable(cols, rows, tableWidth, tableWidth1);
        table.setName("New Table");
        table.setFirstRow(true);
        table.setHorizontalBanding(true);
        return table;
    }

    /**
     * Validates the size arrays, sums them into tableWidth[0] and tableWidth1[0], and builds the
     * table. Null arrays throw ArgumentNullException and empty ones PptxEditException. Example:
     * columns {100, 0, 50} give a width of 100 + 2 + 50 = 152. The table starts as a two-by-two
     * grid of 480-wide columns and 29.2-high rows, with empty text in cell (0, 0), before
     * setDimensions receives the caller's arrays.
     */
    private Table buildTable(double[] cols, double[] rows, double[] tableWidth, double[] tableWidth1) {
        if (cols == null) {
            throw new ArgumentNullException("columnWidths");
        }

        if (rows == null) {
            throw new ArgumentNullException("rowHeights");
        }

        if ((cols.length == 0) || (rows.length == 0)) {
            throw new PptxEditException("Table must contain at least one row and one column.");
        }

        // The outputs are reset here, so anything the caller stored in them is discarded.
        tableWidth[0] = 0;
        tableWidth1[0] = 0;

        // non-positive sizes count as 2 points
        for (int i = 0; i < cols.length; i++) {
            if (cols[i] > 0) {
                tableWidth[0] += cols[i];
            } else {
                tableWidth[0] += 2;
            }
        }

        for (int i = 0; i < rows.length; i++) {
            if (rows[i] > 0) {
                tableWidth1[0] += rows[i];
            } else {
                tableWidth1[0] += 2;
            }
        }

        Table tableShape = new Table(this);
        tableShape.getGraphicalObjectLock().setGroupingLocked(true);
        ColumnCollection columns = (ColumnCollection) tableShape.getColumns();
        RowCollection Rows = (RowCollection) tableShape.getRows();

        columns.addColumn(480);
        columns.addColumn(480);

        Rows.addRow(29.2);
        Rows.addRow(29.2);

        tableShape.getCell(0, 0).getTextFrame().setText("");

        tableShape.setDimensions(cols, rows);

        // The presentation context's default table style is applied only when its id differs from
        // Guid.empty.
        Guid styleId = ((Presentation) getGroupParent().getPresentation()).getContext().getStyles().getDefaultStyle().getStyleId();

        if (!Guid.areEqual(styleId, Guid.empty)) {
            tableShape.setStyle(((Presentation) getGroupParent().getPresentation()).getContext().findStyle(styleId.getValue()));
        }

        return tableShape;
    }

    /**
     * Appended and reset with no name, style, text frame or type.
     */
    final AutoShape createBlankAutoShape() {
        AutoShape autoShape = new AutoShape(this);
        appendShape(autoShape);
        ConnectorPositioner.resetShape(autoShape);
        return autoShape;
    }

    @Override
    public final IAutoShape addAutoShape(int type, float x, float y, float cx, float cy) {
        return addAutoShape(type, x, y, cx, cy, true);
    }

    @Override
    public final IAutoShape addAutoShape(int type, float x, float y, float cx, float cy, boolean applyDefaultStyle) {
        AutoShape shape = createAutoShape(type, applyDefaultStyle);
        placeShape(-1, shape, x, y, cx, cy);
        return shape;
    }

    @Override
    public final IAutoShape addMathShape(float x, float y, float cx, float cy) {
        // The math shape is built with type 5 and then placed like any other AutoShape.
        AutoShape shape = createMathShape(5);
        placeShape(-1, shape, x, y, cx, cy);
        return shape;
    }

    /**
     * Common attach step for most public add and insert methods. All four coordinates are checked
     * for NaN before the collection changes, so a rejected call leaves it as it was. The shape is
     * added first, then gets a shape id, then its x, y, cx, cy frame, which replaces any frame a
     * factory set, and finally its sketch listeners.
     */
    private void placeShape(int index, Shape shape, float x, float y, float cx, float cy) {
        if (SingleHelper.isNaN(x))
            throw new ArgumentException("Value of x paramenter must be defined (not a float.NaN).");

        if (SingleHelper.isNaN(y))
            throw new ArgumentException("Value of y paramenter must be defined (not a float.NaN).");

        if (SingleHelper.isNaN(cx))
            throw new ArgumentException("Value of width paramenter must be defined (not a float.NaN).");

        if (SingleHelper.isNaN(cy))
            throw new ArgumentException("Value of height paramenter must be defined (not a float.NaN).");

        // -1 appends at the end
        if (index == -1) {
            appendShape(shape);
        } else {
            // Any other index, including other negative values, goes to insertShape unchanged.
            insertShape(index, shape);
        }

        shape.allocateShapeId();
        shape.setFrame(new ShapeFrame(x, y, cx, cy, (byte) 0, (byte) 0, 0));
        shape.subscribeSketchListeners();
    }

    @Override
    public final IAutoShape insertAutoShape(int index, int type, float x, float y, float cx, float cy) {
        return insertAutoShape(index, type, x, y, cx, cy, true);
    }

    @Override
    public final IAutoShape insertAutoShape(int index, int type, float x, float y, float cx, float cy, boolean applyDefaultStyle) {
        if (index < 0)
            throw new ArgumentOutOfRangeException("index must be zero-based.");

        AutoShape shape = createAutoShape(type, applyDefaultStyle);
        placeShape(index, shape, x, y, cx, cy);
        return shape;
    }

    /**
     * Appended with a 100 by 100 frame at the origin, but with no id and no resetShape call.
     */
    final GroupShape createGroupShape() {
        GroupShape groupShape = new GroupShape(this);
        appendShape(groupShape);
        groupShape.setFrame(new ShapeFrame(0, 0, 100, 100, (byte) 0, (byte) 0, 0));
        return groupShape;
    }

    @Override
    public final IGroupShape addGroupShape() {
        // The group is created unattached and placed at 0, 0 with a size of 100 by 100.
        GroupShape shape = newGroupShape();
        placeShape(-1, shape, 0, 0, 100, 100);
        return shape;
    }

    @Override
    public final IGroupShape addGroupShape(ISvgImage svg, float x, float y, float cx, float cy) {
        // The group is first added the same way as by addGroupShape, with its default frame; the
        // importer then receives a copy of the x, y, cx, cy rectangle to draw the image into.
        FloatRectangle svgBounds = new FloatRectangle(x, y, cx, cy);
        IGroupShape groupShape = addGroupShape();
        SvgImporter importer = new SvgImporter();
        importer.renderSvgImage(groupShape, svg, svgBounds.copy());
        return groupShape;
    }

    @Override
    public final IGroupShape insertGroupShape(int index) {
        if (index < 0)
            throw new ArgumentOutOfRangeException("index must be zero-based.");

        GroupShape shape = newGroupShape();
        placeShape(index, shape, 0, 0, 100, 100);
        return shape;
    }

    /**
     * A plain constructor call; nothing is appended.
     */
    final GroupShape newGroupShape() {
        return new GroupShape(this);
    }

    final GraphicalObject createGraphicalObject() {
        // Created through GraphicalObject.create rather than a constructor, then appended and
        // reset.
        GraphicalObject shape = GraphicalObject.create(this);
        appendShape(shape);
        ConnectorPositioner.resetShape(shape);
        return shape;
    }

    final Connector appendConnector() {
        Connector connector = new Connector(this);
        appendShape(connector);
        ConnectorPositioner.resetShape(connector);
        return connector;
    }

    @Override
    public final IConnector addConnector(int type, float x, float y, float cx, float cy) {
        return addConnector(type, x, y, cx, cy, true);
    }

    @Override
    public final IConnector addConnector(int type, float x, float y, float cx, float cy, boolean applyDefaultStyle) {
        Connector connector = createConnector(type, applyDefaultStyle);
        placeShape(-1, connector, x, y, cx, cy);
        return connector;
    }

    @Override
    public final IConnector insertConnector(int index, int type, float x, float y, float cx, float cy) {
        return insertConnector(index, type, x, y, cx, cy, true);
    }

    @Override
    public final IConnector insertConnector(int index, int type, float x, float y, float cx, float cy, boolean applyDefaultStyle) {
        if (index < 0)
            throw new ArgumentOutOfRangeException("index must be zero-based.");

        Connector connector = createConnector(type, applyDefaultStyle);
        placeShape(index, connector, x, y, cx, cy);
        return connector;
    }

    final PictureFrame appendPictureFrame() {
        PictureFrame pictureFrame = new PictureFrame(this);
        appendShape(pictureFrame);
        ConnectorPositioner.resetShape(pictureFrame);
        return pictureFrame;
    }

    @Override
    public final IPictureFrame addPictureFrame(int type, float x, float y, float cx, float cy, IPPImage iImage) {
        // cx and cy are converted to int for the factory's initial frame, while placeShape
        // receives the float values.
        PictureFrame shape = createPictureFrame(type, iImage, TypeChecks.castToInt(cx, 13), TypeChecks.castToInt(cy, 13));
        placeShape(-1, shape, x, y, cx, cy);
        return shape;
    }

    @Override
    public final IPictureFrame insertPictureFrame(int index, int type, float x, float y, float cx, float cy, IPPImage iImage) {
        if (index < 0)
            throw new ArgumentOutOfRangeException("index must be zero-based.");

        PictureFrame shape = createPictureFrame(type, iImage, TypeChecks.castToInt(cx, 13), TypeChecks.castToInt(cy, 13));
        placeShape(index, shape, x, y, cx, cy);
        return shape;
    }

    /**
     * Appended and reset with no rows, columns or frame.
     */
    final Table appendTable() {
        Table table = new Table(this);
        appendShape(table);
        ConnectorPositioner.resetShape(table);
        return table;
    }

    /**
     * Builds, appends and resets the table, then sets a frame at the origin sized by the summed
     * widths and heights; it leaves out the name and banding flags that createTable adds.
     */
    final Table buildAndAddTable(double[] columnWidths, double[] rowHeights) {
        double tableWidth = 0;
        double tableHeight = 0;

        // The one-element arrays act as out parameters for buildTable.
        double[] __tableWidth = new double[] {tableWidth};
        double[] __tableHeight = new double[] {tableHeight};

        Table result = buildTable(columnWidths, rowHeights, __tableWidth, __tableHeight);
        tableWidth = __tableWidth[0];
        tableHeight = __tableHeight[0];

        appendShape(result);
        ConnectorPositioner.resetShape(result);
        result.setFrame(new ShapeFrame(0, 0, tableWidth, tableHeight, (byte) 0, (byte) 0, 0));
        return result;
    }

    @Override
    public final ITable addTable(float x, float y, double[] columnWidths, double[] rowHeights) {
        double tableWidth = 0;
        double tableHeight = 0;

        double[] __tableWidth = new double[] {tableWidth};
        double[] __tableHeight = new double[] {tableHeight};

        Table result = createTable(columnWidths, rowHeights, __tableWidth, __tableHeight);

        tableWidth = __tableWidth[0];
        tableHeight = __tableHeight[0];

        // The frame size is the sum computed by buildTable, narrowed from double to float.
        placeShape(-1, result, x, y, (float) tableWidth, (float) tableHeight);

        return result;
    }

    @Override
    public final ITable insertTable(int index, float x, float y, double[] columnWidths, double[] rowHeights) {
        if (index < 0)
            throw new ArgumentOutOfRangeException("index must be zero-based.");

        double tableWidth = 0;
        double tableHeight = 0;
        double[] __tableWidth = new double[] {tableWidth};
        double[] __tableHeight = new double[] {tableHeight};
        Table result = createTable(columnWidths, rowHeights, __tableWidth, __tableHeight);

        tableWidth = __tableWidth[0];
        tableHeight = __tableHeight[0];

        placeShape(index, result, x, y, (float) tableWidth, (float) tableHeight);
        return result;
    }

    @Override
    public final void removeAt(int index) {
        // The shape is fetched first so its animations can be found, and its dispose run, while it
        // is still in the list. Each interactive sequence is cleared of the shape, and the main
        // sequence only when it has entries. A missing slide or timeline skips the animation step.
        Shape shape = (Shape) get_Item(index);

        // drop the animations that refer to the removed shape
        if ((getGroupParent().getSlide() != null) && (getGroupParent().getSlide().getTimeline() != null)) {
            Iterator iterator = getGroupParent().getSlide().getTimeline().getInteractiveSequences().iterator();
            try {
                while (iterator.hasNext()) {
                    Sequence sequence = (Sequence) iterator.next();
                    sequence.removeByShape(shape);
                }
            } finally {
                if (TypeChecks.isAssignable(iterator, IDisposable.class))
                    ((IDisposable) iterator).dispose();
            }
            if (getGroupParent().getSlide().getTimeline().getMainSequence().getCount() > 0) {
                getGroupParent().getSlide().getTimeline().getMainSequence().removeByShape(shape);
            }
        }

        // dispose runs before the list entry is removed.
        shape.dispose();
        shapes.removeAt(index);
    }

    @Override
    public final void remove(IShape value) {
        // A shape that is not in the list is ignored rather than reported.
        int indx = shapes.indexOf(value);
        if (indx >= 0)
            removeAt(indx);
    }

    @Override
    public final void clear() {
        // Removing from the end keeps the lower indexes valid, and because each removal goes
        // through removeAt, animations are cleaned up for every shape.
        for (int i = size() - 1; i >= 0; i--)
            removeAt(i);
    }

    @Override
    public final IGenericEnumerator<IShape> iterator() {
        // Both enumerators come straight from shapes.
        return shapes.iterator();
    }

    @Override
    public final IGenericEnumerator<IShape> iteratorJava() {
        return shapes.iteratorJava();
    }

    @Override
    public final IGroupShape getParentGroup() {
        // Both parent getters return the same inherited parentGroup; getGroupParent gives package
        // code the concrete GroupShape type.
        return parentGroup;
    }

    final GroupShape getGroupParent() {
        return parentGroup;
    }

    /**
     * All four values are checked for NaN before cloning. XmlContextHelper.cloneShape receives
     * this collection and the new frame, and the clone then gets a fresh shape id. Unlike
     * placeShape, this path subscribes no sketch listeners.
     */
    @Override
    public final IShape addClone(IShape sourceShape, float x, float y, float cx, float cy) {
        if (SingleHelper.isNaN(x)) {
            throw new ArgumentException("Value of x paramenter must be defined (not a float.NaN).");
        }

        if (SingleHelper.isNaN(y)) {
            throw new ArgumentException("Value of y paramenter must be defined (not a float.NaN).");
        }

        if (SingleHelper.isNaN(cx)) {
            throw new ArgumentException("Value of width paramenter must be defined (not a float.NaN).");
        }

        if (SingleHelper.isNaN(cy)) {
            throw new ArgumentException("Value of height paramenter must be defined (not a float.NaN).");
        }

        Shape resultShape = (Shape) XmlContextHelper.cloneShape(this, sourceShape, new ShapeFrame(x, y, cx, cy, (byte) 0, (byte) 0, 0));
        resultShape.allocateShapeId();
        return resultShape;
    }

    @Override
    public final IShape addClone(IShape sourceShape, float x, float y) {
        if (SingleHelper.isNaN(x)) {
            throw new ArgumentException("Value of x paramenter must be defined (not a float.NaN).");
        }

        if (SingleHelper.isNaN(y)) {
            throw new ArgumentException("Value of y paramenter must be defined (not a float.NaN).");
        }

        // The clone keeps the source's size: a 200 by 50 source cloned at (10, 20) gets the frame
        // 10, 20, 200, 50.
        IShapeFrame frame = sourceShape.getFrame();
        Shape resultShape = (Shape) XmlContextHelper.cloneShape(this, sourceShape, new ShapeFrame(x, y, frame.getWidth(), frame.getHeight(), (byte) 0, (byte) 0, 0));
        resultShape.allocateShapeId();
        return resultShape;
    }

    @Override
    public final IShape addClone(IShape sourceShape) {
        // A null frame is passed to cloneShape, and sketch listeners are subscribed only when the
        // clone has a line format.
        Shape shape = (Shape) XmlContextHelper.cloneShape(this, sourceShape, null);
        shape.allocateShapeId();
        if (shape.getLineFormat() != null) {
            shape.subscribeSketchListeners();
        }
        return shape;
    }

    @Override
    public final IShape insertClone(int index, IShape sourceShape, float x, float y, float cx, float cy) {
        if (index < 0)
            throw new ArgumentOutOfRangeException("index must be zero-based.");

        // The index check runs before the NaN checks inside addClone. The clone is then removed
        // from shapes and reinserted at index, so it ends at that position whatever place the
        // clone step gave it.
        IShape shape = addClone(sourceShape, x, y, cx, cy);
        shapes.removeItem(shape);
        shapes.insertItem(index, shape);
        return shape;
    }

    @Override
    public final IShape insertClone(int index, IShape sourceShape, float x, float y) {
        if (index < 0)
            throw new ArgumentOutOfRangeException("index must be zero-based.");

        IShape shape = addClone(sourceShape, x, y);
        shapes.removeItem(shape);
        shapes.insertItem(index, shape);
        return shape;
    }

    @Override
    public final IShape insertClone(int index, IShape sourceShape) {
        if (index < 0)
            throw new ArgumentOutOfRangeException("index must be zero-based.");

        IShape shape = addClone(sourceShape);
        shapes.removeItem(shape);
        shapes.insertItem(index, shape);
        return shape;
    }

    // shape types that get the plain line style instead of the filled one
    private static final Dictionary<Integer, Integer> lineStyleShapeTypes = GeometryShape.ofKeys(1, 2, 89, 90, 91, 92, 93, 94, 95, 96,
            97, 98, 99, 100, 101, 102, 103, 104);

    /**
     * Builds an unattached AutoShape with zero text margins whose first paragraph holds exactly
     * one MathPortion, replacing the portions created by addTextFrame; the type is set last.
     */
    final AutoShape createMathShape(int shapeType) {
        AutoShape autoShape = new AutoShape(this);
        autoShape.setName("New math shape");
        autoShape.addTextFrame("");
        ((TextFrameFormat) autoShape.getTextFrameHolder().getTextFrameFormat()).setMargins(Vector4d.ZERO.copy());
        MathPortion portion = new MathPortion();
        autoShape.getTextFrame().getParagraphs().get_Item(0).getPortions().clear();
        autoShape.getTextFrame().getParagraphs().get_Item(0).getPortions().add(portion);
        autoShape.setShapeType(shapeType);
        return autoShape;
    }

    @Override
    public final void copyTo(ArrayHolder arrayHolder, int index) {
        shapes.copyTo(arrayHolder, index);
    }

    @Override
    public final boolean isSynchronized() {
        // Reports false, and getSyncRoot returns the collection object itself.
        return false;
    }

    @Override
    public final Object getSyncRoot() {
        return this;
    }
}
