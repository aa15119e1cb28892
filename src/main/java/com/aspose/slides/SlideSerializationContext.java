/*
 * Collects the state shared while slides and shapes are serialized or loaded. It keeps shape
 * loaders keyed by id, group members sorted by position and then index, and audio objects cached
 * per media record. It also holds hyperlinks, sections, text level styles and a lazily built font
 * list. An id counter is handed out by allocateId. Warnings reach the presentation's load-options
 * callback only when one is set.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.internal.records5.DocumentContainer;
import com.aspose.slides.internal.records5.MediaRecord;
import com.aspose.slides.internal.records5.SlideRecord;
import com.aspose.slides.internal.util.NameValidator;
import com.aspose.slides.internal.util.OrderedDictionary;
import com.aspose.slides.internal.warnings.LoadWarning;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.StructValue;

final class SlideSerializationContext extends PresentationImageCache {
    private long nextId;
    private ResourceRegistry builder;
    private Dictionary<Long, SlideLoader> shapesById = new Dictionary<>();
    private SortedList<Long, ShapeGroup> groups = new SortedList<>();
    private StructValue[] sections;
    private List<Hyperlink> hyperlinks = new List<>();
    private OrderedDictionary<Long, ShapeBlobLoader> entries = new OrderedDictionary<>(Long.class, ShapeBlobLoader.class);
    private final Dictionary<MediaRecord, Audio> audios = new Dictionary<>();
    private ContextOwner owner;
    private Dictionary<ISlide, SlideRecord> slideMap = new Dictionary<>();
    private Dictionary<Integer, TextLevelStyles> textFramesByIndex = new Dictionary<>();
    private List<Long> shapeIds = new List<>();
    private SlideLoader currentShape;
    private IGenericList<IFontData> fonts;
    int itemCount = 0;
    int shapeCount = 0;
    int groupCount = 0;
    boolean finished = false;
    private byte[] data;

    SlideSerializationContext(DocumentContainer container, Presentation presentation, InterruptionToken token) {
        super(container, presentation, token);

        // The resource registry is built from the presentation held by the base class, so the base
        // constructor must run first.
        builder = new ResourceRegistry(getPresentation(), token);
    }

    final ResourceRegistry getBuilder() {
        return builder;
    }

    final ContextOwner getOwner() {
        return owner;
    }

    final void setOwner(ContextOwner value) {
        owner = value;
    }


    public final StructValue[] getSections() {
        return sections;
    }

    public final void setSections(StructValue[] value) {
        sections = value;
    }

    public final List<Hyperlink> getHyperlinks() {
        return hyperlinks;
    }

    public final OrderedDictionary<Long, ShapeBlobLoader> getEntries() {
        return entries;
    }

    /**
     * Each media record yields one Audio. On the first call the audio is added to the presentation
     * using the audio part's name. Its source is renamed only when the link name is non-empty and
     * passes NameValidator. Later calls return the cached object.
     */
    final IAudio getOrAddAudio(MediaRecord media) {
        if (!audios.containsKey(media)) {
            Audio aud = (Audio) getPresentation().getAudios().addAudio(media.getAudioPart().getName());
            String videoName = media.getLinkInfo().getName();
            if (!StringUtil.isNullOrEmpty(videoName) && NameValidator.isValidName(videoName)) {
                aud.getSource().setName(videoName);
            }
            audios.addItem(media, aud);
            return aud;
        } else {
            return audios.get_Item(media);
        }
    }

    /**
     * A null shape leaves the current shape unchanged. A non-null one is marked deferred before it
     * becomes current.
     */
    final void setCurrentShape(SlideLoader shape) {
        if (shape == null) return;
        currentShape = shape;
        currentShape.setDeferred(true);
    }

    /**
     * Loaders without slide info are ignored. When an id is registered twice, the later loader
     * replaces the earlier one.
     */
    public final void registerShape(SlideLoader shape) {
        if (shape.getSlideInfo() == null) {
            return;
        }
        long id = shape.getSlideInfo().getId();
        if (shapesById.containsKey(id)) {
            shapesById.set_Item(id, shape);
        } else {
            shapesById.addItem(id, shape);
        }
    }

    public final Dictionary<Long, SlideLoader> getShapesById() {
        return shapesById;
    }

    /**
     * Groups are created on demand and kept sorted by position. Within a group the first loader
     * for an index is kept, and later ones with the same index are dropped.
     */
    final void registerGroupShape(long position, int index, SlideLoader value) {
        ShapeGroup shapegroup;
        if (groups.containsKey(position)) {
            shapegroup = groups.get_Item(position);
        } else {
            shapegroup = new ShapeGroup();
            groups.addItem(position, shapegroup);
        }
        if (!shapegroup.getShapesByIndex().containsKey(index)) shapegroup.getShapesByIndex().addItem(index, value);
    }

    final SortedList<Long, ShapeGroup> getGroups() {
        return groups;
    }

    public final Dictionary<Integer, TextLevelStyles> getTextFrames() {
        return textFramesByIndex;
    }

    /**
     * Returns null both for an unknown id and for a loader whose slide is null.
     */
    public final IBaseSlide findShape(long shapeId) {
        SlideLoader[] holder = {null};
        shapesById.tryGetValue(shapeId, holder);
        SlideLoader loader = holder[0];
        return loader != null ? loader.getSlide() : null;
    }

    /**
     * Nothing is sent when the presentation has no load options or no warning callback.
     */
    final void warn(String message, int code) {
        if (getPresentation().getLoadOptions() != null && getPresentation().getLoadOptions().getWarningCallback() != null) {
            new LoadWarning(message, code).sendWarning(getPresentation().getLoadOptions().getWarningCallback());
        }
    }

    final boolean isAborted() {
        return false;
    }

    final boolean isActive() {
        return true;
    }

    final SlideLoader getCurrentShape() {
        return currentShape;
    }

    final long getNextId() {
        return nextId;
    }

    final void setNextId(long value) {
        nextId = value;
    }

    final byte[] getData() {
        return data;
    }

    final void setData(byte[] value) {
        data = value;
    }

    /**
     * Hands out the current counter and then increments it; with nextId at 7 it returns 7 and
     * leaves 8 for the next call.
     */
    final long allocateId() {
        long value = getNextId();
        setNextId(value + 1);
        return value;
    }

    final void logMessage(String message) {
    }

    /**
     * Built on the first call from the font registry's flagged entries, in index order, and then
     * cached. Changes to the registry after that are not reflected in the list.
     */
    final IGenericList<IFontData> getFonts() {
        if (fonts == null) {
            fonts = new List<IFontData>();
            FontRegistry collection = FontRegistryProvider.getFontRegistry(this);
            int count = collection.countFlaggedEntries();
            for (int i = 0; i < count; i++) {
                fonts.addItem(collection.findEntryForIndex(i).getFontData());
            }
        }
        return fonts;
    }

    static class ShapeGroup {
        private SortedList<Integer, SlideLoader> shapesByIndex = new SortedList<Integer, SlideLoader>();

        public final SortedList<Integer, SlideLoader> getShapesByIndex() {
            return shapesByIndex;
        }
    }
}
