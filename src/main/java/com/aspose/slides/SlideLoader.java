/*
 * Turns one persisted slide entry into a presentation slide object and records its links to other
 * slide entries. The constructor reads the persist atom, fetches the slide container from the
 * context's persist directory, assigns a numeric slide type, registers group references with the
 * shared context and scans the root container's child records. resolveRelations then links other
 * loaders into childSlides under small integer keys and may change the slide type, so it must run
 * before getSlide lazily builds the slide. addShape fills the shape registries, finish applies
 * text level styles, and setSlide with revertSlide swap the slide temporarily.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericCollection;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.records5.ClientDataRecord;
import com.aspose.slides.internal.records5.ClientTextBoxRecord;
import com.aspose.slides.internal.records5.CacheRecord;
import com.aspose.slides.internal.records5.CurrentRecord;
import com.aspose.slides.internal.records5.DrawingContainer2;
import com.aspose.slides.internal.records5.DrawingGroupRecord;
import com.aspose.slides.internal.records5.RootGroupRef;
import com.aspose.slides.internal.records5.MasterGroupRef;
import com.aspose.slides.internal.records5.NotesContainer;
import com.aspose.slides.internal.records5.OfficeArtContainer;
import com.aspose.slides.internal.records5.PictureRecord2;
import com.aspose.slides.internal.records5.RecordBase2;
import com.aspose.slides.internal.records5.RecordCollection;
import com.aspose.slides.internal.records5.RecordContainer;
import com.aspose.slides.internal.records5.RecordContainer2;
import com.aspose.slides.internal.records5.RootDirectoryRecord;
import com.aspose.slides.internal.records5.ShapeAtom2;
import com.aspose.slides.internal.records5.ShapeContainer2;
import com.aspose.slides.internal.records5.Shape2;
import com.aspose.slides.internal.records5.BaseRecord2;
import com.aspose.slides.internal.records5.SlideAtomBase;
import com.aspose.slides.internal.records5.SlideHeaderRecord;
import com.aspose.slides.internal.records5.TextMasterStyle;
import com.aspose.slides.internal.util.OrderedDictionary;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.ValueBox;

import java.util.Iterator;

/**
 * One instance per persisted slide entry; instances find each other through the shared context and
 * through childSlides.
 */
final class SlideLoader {
    /**
     * Shared by the loaders of one presentation; supplies the persist directory, the group and
     * shape registries, id allocation and the target presentation.
     */
    private SlideSerializationContext context;

    /**
     Gets the serialized persist info.
    */
    final AdjustmentEntry getPersistInfo() {
        return persistInfo;
    }

    /**
     * Created in initialize from the context's builder, before any child records are read.
     */
    private AdjustmentEntry persistInfo;
    private ShapeAtom2 slidePersistAtom;
    /**
     * Read from the persist atom; keys both the container lookup in the persist directory and the
     * shape record lookup in getShapeRecords.
     */
    private long persistId = 0;
    private DrawingGroupRecord slideInfo;
    /**
     * Filled lazily by getShapeRecords and never left null once read.
     */
    private List<CurrentRecord> shapeRecords;
    private DrawingContainer2 slideContainer;
    private RecordContainer rootContainer;
    private SlideAtomBase sourceRecord;
    private BaseSlide slide;
    /**
     * Numeric kind derived in determineSlideType; resolveRelations may overwrite it with 1 or 2.
     * Values up to 4 count as master level, 5 and 6 as notes, 7 and up as handout, and createSlide
     * accepts only 0 to 7.
     */
    private int slideType;
    private boolean primary;
    private boolean deferred;
    /**
     * Nine slots indexed by text level kind; finish uses an entry's level kind as an index into
     * this same array, so every kind it meets must be below 9.
     */
    private TextLevelStyles typedChildren[] = new TextLevelStyles[9];
    /**
     * Related loaders under fixed keys: 0 or 3 for the master named by the slide atom, 1 and 2 for
     * group references, 4 and 6 for the two ends of a notes link; absent keys read as null through
     * getChild.
     */
    private final IGenericDictionary<Integer, SlideLoader> childSlides = new Dictionary<Integer, SlideLoader>();
    /**
     * Handler of the first group record found by loadChildRecords; getShapeList processes its
     * pending children before returning shapes, so it must be set by then.
     */
    private ShapeGroupNode pendingQueue;
    /**
     * Handler of the first shape container whose shape atom is marked as background; stays null
     * when none is found.
     */
    private BackgroundHolder timing;
    private SlideHeaderRecord slideHeader;
    private CacheRecord colorMap;
    /**
     * Keyed by the id under which addShape finally stored the shape, which may be a freshly
     * allocated id rather than the original offset.
     */
    private final Dictionary<Long, ShapeBlobLoader> shapesById = new Dictionary<Long, ShapeBlobLoader>();
    /**
     * Holds only shapes whose owner exists and whose owner kind is neither 4 nor 7.
     */
    private final List<ShapeBlobLoader> shapeList = new List<ShapeBlobLoader>();
    private final Dictionary<IShape, PictureRecord2> shapeInfo = new Dictionary<IShape, PictureRecord2>();
    private SortedList<Long, ShapeBlobLoader> sortedShapes = null;
    private SlideDescriptor slideDescriptor;
    private List<Long> persistIds = null;
    /**
     * Non-null while a setSlide swap is in effect; it holds the slide to restore and blocks a
     * second swap.
     */
    private BaseSlide previousSlide = null;
    /**
     * Read by attachToLayout on master loaders, keyed by the layout index stored in a slide's
     * master reference.
     */
    private final SortedList<Integer, LayoutSlide> layoutSlidesByIndex = new SortedList<Integer, LayoutSlide>();
    private boolean flagged;
    private ValueBox<Long> deferredIds = new ValueBox<Long>();
    private ValueBox<Long> visitedIds = new ValueBox<Long>();
    /**
     * The slide collection size read just before this slide was appended in createSlide; for
     * example 3 when the collection already held three slides.
     */
    private int slideCount;
    /**
     * Guards resolveRelations so its links are added once.
     */
    private boolean relationsResolved = false;
    private int counter;
    /**
     * Built lazily by buildPlaceholderMap; left null when that method returns early.
     */
    private IGenericDictionary<Byte, Placeholder> placeholdersByType;

    /**
     * readPersistInfo has to run before initialize because initialize looks up the container by
     * persistId and reads the list type from slideInfo; a null atom or null context throws before
     * any lookup.
     */
    SlideLoader(ShapeAtom2 slidePersistAtom, SlideSerializationContext context) {
        this.slidePersistAtom = slidePersistAtom;
        this.context = context;
        setDeferred(false);
        setPrimary(false);
        setFlagged(false);
        readPersistInfo();
        initialize();
    }

    /**
     * Registers a shape under its offset in the context-wide entries. When that offset is already
     * taken, the new shape is attached as a child of the existing one and stored under a new id
     * from allocateId; for example a second shape at offset 100 becomes a child of the first, gets
     * the next allocated id, and has its offset rewritten to that id.
     */
    final void addShape(ShapeBlobLoader shape) {
        long id = shape.getOffset();

        OrderedDictionary shapesByKey = getContext().getEntries();
        if (shapesByKey.containsKey(id)) {
            ShapeBlobLoader slideShape = (ShapeBlobLoader) shapesByKey.get_Item(id);
            slideShape.getChildren().addItem(shape);
            id = getContext().allocateId();
            shape.setOffset(id);
            shapesByKey.addItem(id, shape);
        } else {
            shapesByKey.addItem(id, shape);
        }

        // Uses the final id so the local map and the context entries agree.
        getShapesById().addItem(id, shape);
        // Ownerless shapes remain findable by id but are kept out of shapeList, as are shapes
        // whose owner kind is 4 or 7.
        if (shape.getOwner() == null) {
            return;
        }

        if (shape.getOwner().getShapeKind() == 4) {
            return;
        }

        if (shape.getOwner().getShapeKind() == 7) {
            return;
        }

        shapeList.addItem(shape);
    }

    /**
     * MasterStylePreparer runs first, then each style set not yet applied is completed: when its
     * level kind names a filled slot, that slot is resolved and merged in as the parent before
     * this set is resolved and applied. For example a set in slot 5 with level kind 1 merges slot
     * 1 and then applies; a negative kind skips the merge. SlideStyleFinisher runs afterwards, and
     * level formats are applied last to every filled slot.
     */
    final void finish() {
        MasterStylePreparer.prepare(this);
        for (TextLevelStyles levelStyles : typedChildren) {
            if (levelStyles != null && !levelStyles.isApplied()) {
                int levelKind = levelStyles.getLevelKind();
                if (levelKind >= 0 && typedChildren[levelKind] != null) {
                    TextLevelStyles parentStyles = typedChildren[levelKind];
                    parentStyles.resolveLevels();
                    levelStyles.mergeLevels(parentStyles);
                }
                levelStyles.resolveLevels();
                levelStyles.apply();
            }
        }
        SlideStyleFinisher.finish(this);
        for (TextLevelStyles levelStyles : typedChildren) {
            if (levelStyles != null) {
                TextStyleLoader.applyLevelFormats(levelStyles);
            }
        }
    }

    /**
     * Swaps in another slide object; null is ignored, and so is any call while a swap is active.
     * The cached descriptor is dropped so getSlideDescriptor rebuilds it from the new slide. If no
     * slide had been created yet, previousSlide stays null, so revertSlide will do nothing
     * afterwards.
     */
    final void setSlide(BaseSlide slide) {
        if (slide == null) {
            return;
        }

        if (previousSlide != null) {
            return;
        }


        previousSlide = this.slide;
        this.slide = slide;
        slideDescriptor = null;
    }

    /**
     * Restores the slide saved by setSlide and ends the swap, again dropping the cached
     * descriptor; without an active swap it does nothing.
     */
    final void revertSlide() {
        if (previousSlide == null) {
            return;
        }
        slide = previousSlide;
        previousSlide = null;
        slideDescriptor = null;
    }

    /**
     * Returns the current value and then increments it, so the first call yields 0 and the next 1.
     */
    final int nextIndex() {
        return counter++;
    }

    // deserializing

    private void readPersistInfo() {
        // Validation comes before any field is read, so a missing atom fails with no partial
        // state.
        if (slidePersistAtom == null) {
            throw new ArgumentNullException("slidePersistAtom", "Can't deserialize a slide without SlidePersistAtom!");
        }
        persistId = slidePersistAtom.getPersistIdRef();
        // The atom's parent list supplies the list type used by determineSlideType and the shape
        // index used by getShapeRecords.
        slideInfo = (DrawingGroupRecord) slidePersistAtom.getParentList();
    }

    /**
     * Steps run in dependency order: the container must be fetched before determineSlideType
     * inspects its record type and casts it, and the type must be known before group references
     * and child records are processed.
     */
    private void initialize() {
        if (context == null) {
            throw new ArgumentNullException("deserializationContext", "Something is wrong! DeserializationContext is not found!");
        }
        persistInfo = new AdjustmentEntry(context.getBuilder(), null);
        slideContainer = (DrawingContainer2) context.getPersistDirectory().getRecord(persistId);
        if (slideContainer == null) {
            throw new ArgumentOutOfRangeException("Can't recognize a Slide Container!");
        }
        // The child records scanned by loadChildRecords come from this container.
        rootContainer = getSlideContainer().getTransientContainer().getFontCollection();
        if (slideContainer.getShortContainer() != null) {
            // persistIds stays null when the container has no short container, so getPersistIds
            // can return null.
            persistIds = slideContainer.getShortContainer().toIdList();
        }
        determineSlideType();
        bindPersistIds();
        loadChildRecords();
        // Types 4 and higher resolve their links at once; lower types are resolved later through
        // resolve or resolveRelations, and an eager call here can only find loaders already
        // registered in the context.
        if (slideType >= 4) {
            resolveRelations();
        }
        // Master-level loaders register themselves with the context so later loaders can find them
        // by id in resolveRelations.
        if (isMasterLevel()) {
            context.registerShape(this);
        }
    }

    /**
     * Maps the parent list type to a slide type: 0 gives 4, 2 gives 6, and 1 gives 0 when the
     * container's record type has low 16 bits equal to 1016 and 3 otherwise. List type 255 is
     * split by slide id, 1 giving 5 and 2 giving 7; any other id or list type throws. Master-level
     * types then take their source record and color map from the container, notes types take the
     * root storage, and handout type 7 keeps a null source record.
     */
    private void determineSlideType() {
        switch (slideInfo.getListType()) {
            case 0:
                slideType = 4;
                break;

            case 1:
                slideType = 0;
                // The mask keeps only the low 16 bits of the record type before comparing.
                if ((slideContainer.getRecordType() & 0xffff) != 1016) {
                    slideType = 3;
                }
                break;

            case 2:
                slideType = 6;
                break;

            case 255:
                // This could be a MasterNotes or MasterHandout.
                switch ((int) slidePersistAtom.getSlideId()) {
                    case 1:
                        slideType = 5;
                        break;

                    case 2:
                        slideType = 7;
                        break;

                    default:
                        throw new ArgumentOutOfRangeException("Unknown service slide type!");
                }
                break;

            default:
                throw new ArgumentOutOfRangeException("Unknown parent SlidesList!");
        }

        // isMasterLevel reads slideType, so this must follow the switch above.
        if (isMasterLevel()) {
            RecordBase2 slideRecord = (RecordBase2)((slideContainer instanceof RecordBase2) ? (RecordBase2)slideContainer : null);
            if (slideRecord == null) {
                throw new NullReferenceException("Wrong type of source SlideContainer!");
            }
            sourceRecord = slideRecord.getSlideAtom();
            colorMap = ((RecordBase2) slideContainer).getCache();
        }
        if (isNotesType()) {
            RootDirectoryRecord notesRecord = (RootDirectoryRecord)((slideContainer instanceof RootDirectoryRecord) ? (RootDirectoryRecord)slideContainer : null);
            if (notesRecord == null) {
                throw new NullReferenceException("Wrong type of source NotesContainer!");
            }
            sourceRecord = notesRecord.getRootStorage();
        }
    }

    /**
     * Only record-collection containers register group references. The root group is registered
     * under index -1, and each indexed key is registered under the master group's id when present,
     * else the root group's, else 0. For example root 7, master 9 and keys 0 and 2 give
     * registrations (7, -1), (9, 0) and (9, 2).
     */
    private void bindPersistIds() {
        RecordCollection recordCollection = (RecordCollection)((slideContainer instanceof RecordCollection) ? slideContainer : null);
        if (recordCollection != null) {
            RootGroupRef rootRef = recordCollection.getRootGroupRef();
            long groupId = 0;
            if (rootRef != null) {
                groupId = rootRef.getRefId();
                // resolveRelations reads index -1 of a group to find the loader that owns it.
                context.registerGroupShape(groupId, -1, this); // RootGroup.
            }
            MasterGroupRef masterRef = recordCollection.getMasterGroupRef();
            if (masterRef != null) {
                groupId = masterRef.getRefId();
            }

            if (recordCollection.getIndexed() != null) {
                Iterator iterator = recordCollection.getIndexed().getKeys().iterator();
                try {
                    while (iterator.hasNext()) {
                        Object index = iterator.next();
                        int intValue = (Integer) ((index instanceof Integer) ? index : null);
                        context.registerGroupShape(groupId, intValue, this);
                    }
                } finally {
                    if (Object.class.isAssignableFrom(IDisposable.class) && ((iterator instanceof IDisposable))) {
                        ((IDisposable) iterator).dispose();
                    }
                }
            }
        }
    }

    /**
     * Delegates to resolveRelations; calls after the first do nothing.
     */
    final void resolve(SortedList<Integer, SlideLoader> list) {
        resolveRelations();
    }

    /**
     * The flag is set before any work, so a call that throws partway is not retried.
     */
    final void resolveRelations() {
        if (relationsResolved) {
            return;
        }
        relationsResolved = true;

        // For master-level types the source record is read as client data; a nonzero master id,
        // compared as unsigned 32 bits, names a registered loader, stored under key 3 when that
        // loader is type 3 and under key 0 otherwise.
        if (isMasterLevel()) {
            ClientDataRecord clientData = (ClientDataRecord) sourceRecord;
            if ((clientData.getMasterId() & 0xFFFFFFFFL) != 0) {
                if (context.getShapesById().containsKey(clientData.getMasterId())) {
                    SlideLoader childLoader = (SlideLoader) ((context.getShapesById().get_Item(clientData.getMasterId()) instanceof SlideLoader) ? context.getShapesById().get_Item(clientData.getMasterId()) : null);
                    if (childLoader.getSlideType() == 3) {
                        getChildSlides().addItem(3, childLoader);
                    } else {
                        getChildSlides().addItem(0, childLoader);
                    }
                }
            }
        }
        // A master notes loader (type 5) links the referenced loader under key 0; a notes loader
        // (type 6) links it under key 4 and adds itself to that loader under key 6. Notes loaders
        // stop here and never reach group processing.
        if (isNotesType()) {
            ClientTextBoxRecord clientTextBox = (ClientTextBoxRecord) sourceRecord;
            if (context.getShapesById().containsKey(clientTextBox.getSlideRef())) {
                SlideLoader childLoader = (SlideLoader) ((context.getShapesById().get_Item(clientTextBox.getSlideRef()) instanceof SlideLoader) ? context.getShapesById().get_Item(clientTextBox.getSlideRef()) : null);
                if (getSlideType() == 5) {
                    getChildSlides().addItem(0, childLoader);
                } else {
                    getChildSlides().addItem(4, childLoader);
                    childLoader.getChildSlides().addItem(6, this);
                }
            }
            return;
        }
        // A handout container must be a notes container; nothing else is read from it.
        if (isHandoutType()) {
            NotesContainer notesContainer = (NotesContainer)((slideContainer instanceof NotesContainer) ? (NotesContainer) slideContainer : null);
            if (notesContainer == null) {
                throw new NullReferenceException("Wrong type of source HandoutContainer!");
            }
        }

        RecordCollection recordCollection = (RecordCollection)((slideContainer instanceof RecordCollection) ? slideContainer : null);
        if (recordCollection != null) {
            // With the context active, a master group reference whose index -1 entry is another
            // loader makes this a composite master (type 2) linked to that loader under key 1; a
            // reference back to this loader's own root group changes nothing.
            if (recordCollection.getMasterGroupRef() != null && context.isActive()) {
                long recordId = recordCollection.getMasterGroupRef().getRefId();
                SlideLoader childLoader = (SlideLoader) context.getGroups().get_Item(recordId).getShapesByIndex().get_Item(-1);
                if (childLoader != this)
                {
                    slideType = 2;
                    getChildSlides().addItem(1, childLoader);
                }
            }
            // Indexed keys on a non-primary loader that did not become type 2 mark it as type 1.
            if (recordCollection.getIndexed() != null && !isPrimary() && slideType != 2) {
                slideType = 1;
            }
        }
        // Slide containers of this kind link up to two masters, under keys 1 and 2; references
        // whose group is not registered are skipped.
        Shape2 shapeRecord = (Shape2)((slideContainer instanceof Shape2) ? slideContainer : null);
        if (shapeRecord != null) {
            if (shapeRecord.getMasterRef() != null) {
                long recordId = shapeRecord.getMasterRef().getRefId();
                if (context.getGroups().containsKey(recordId)) {
                    SlideLoader childLoader = (SlideLoader) context.getGroups().get_Item(recordId).getShapesByIndex().get_Item(-1);
                    getChildSlides().addItem(1, childLoader);
                }
            }
            if (shapeRecord.getSecondMasterRef() != null) {
                long recordId = shapeRecord.getSecondMasterRef().getRefId();
                if (context.getGroups().containsKey(recordId)) {
                    SlideLoader childLoader = (SlideLoader) context.getGroups().get_Item(recordId).getShapesByIndex().get_Item(-1);
                    getChildSlides().addItem(2, childLoader);
                }
            }
        }
    }

    /**
     * Only a master slide with a record-collection container has style records here. Each record
     * becomes a TextLevelStyles bound by its index to one of the master's text styles (0 title, 1
     * body, 2 notes, 4 other, 5 center body, 6 center title); index 3 and any other index get a
     * new TextStyle owned by the master.
     */
    private void applyMasterStyles() {
        MasterSlide masterSlide = (MasterSlide)((slide instanceof MasterSlide) ? slide : null);
        if (masterSlide == null) {
            return;
        }
        RecordCollection recordCollection = (RecordCollection)((slideContainer instanceof RecordCollection) ? slideContainer : null);
        if (recordCollection == null) {
            return;
        }
        TextMasterStyle styleRecords[] = recordCollection.getRecordsArray();

        for (int i = 0; i < styleRecords.length; i++) {
            TextMasterStyle styleRecord = styleRecords[i];

            TextLevelStyles levelStyles = new TextLevelStyles(styleRecord, this);
            switch (levelStyles.getIndex()) {
                case 0:
                    levelStyles.setTextStyle(masterSlide.titleTextStyle);
                    break;

                case 1:
                    levelStyles.setTextStyle(masterSlide.bodyTextStyle);
                    break;

                case 2:
                    levelStyles.setTextStyle(masterSlide.notesTextStyle);
                    break;

                case 4:
                    levelStyles.setTextStyle(masterSlide.otherTextStyle);
                    break;

                case 5:
                    levelStyles.setTextStyle(masterSlide.centerBodyTextStyle);
                    break;

                case 6:
                    levelStyles.setTextStyle(masterSlide.centerTitleTextStyle);
                    break;

                default:
                    levelStyles.setTextStyle(new TextStyle(masterSlide));
                    break;
            }
        }
    }

    /**
     * Wraps every OfficeArt container child in a ShapeBlobLoader and keeps the first of three
     * record kinds: the first group record supplies pendingQueue, the first background shape
     * container supplies timing, and the first 0xF005 record becomes slideHeader. Later records of
     * those kinds leave the fields unchanged.
     */
    private void loadChildRecords() {
        Iterator iterator = rootContainer.getChildRecords().iterator();
        try {
            while (iterator.hasNext()) {
                BaseRecord2 record = (BaseRecord2) iterator.next();

                OfficeArtContainer container = (OfficeArtContainer)((record instanceof OfficeArtContainer) ? record : null);
                ShapeBlobLoader shape = null;
                if (container != null) {
                    shape = new ShapeBlobLoader(container, this);
                }
                switch (record.getRecordType()) {
                    case 0xF003:
                        // first group is always a root container
                        if (pendingQueue == null && shape != null) {
                            pendingQueue = (ShapeGroupNode) shape.getHandler();
                        }
                        break;

                    case 0xF004:
                        if (timing == null && shape != null) {
                            ShapeContainer2 shapeContainer = (ShapeContainer2) record;
                            if (shapeContainer.getShapeAtom() != null && shapeContainer.getShapeAtom().isBackground() == true) // if is Background
                            {
                                timing = (BackgroundHolder) shape.getHandler();
                            }
                        }
                        break;

                    case 0xF005:
                        if (slideHeader == null) {
                            slideHeader = (SlideHeaderRecord) record;
                        }
                        break;
                }
            }
        } finally {
            if (iterator instanceof IDisposable) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Builds the slide object for slideType, which must already reflect resolveRelations. Types 0
     * and 1 add a new master to the presentation's masters, type 2 creates a master without adding
     * it and needs an active context, type 3 takes or creates a layout of type 0 on the preferred
     * master, and type 4 appends a slide and attaches it to a layout. Types 5 and 7 reuse the
     * default master notes or handout slide, and type 6 adds a notes slide to the slide linked
     * under key 4.
     */
    private void createSlide() {
        Presentation presentation = getContext().getPresentation();
        switch (slideType) {
            case 0: // in fact a MasterSlide
            case 1: // in fact a CompositMaster
                presentation.getIdManager().registerMasterId(slidePersistAtom.getSlideId());
                slide = new MasterSlide((MasterSlideCollection) presentation.getMasters());
                ((MasterSlideCollection) presentation.getMasters()).addInternal((MasterSlide) slide);
                break;
            case 2: // composite master
                if (!context.isActive()) {
                    throw new ArgumentException("Illegal instance of CompositMaster.");
                }
                presentation.getIdManager().registerMasterId(slidePersistAtom.getSlideId());
                slide = new MasterSlide((MasterSlideCollection) presentation.getMasters());
                break;
            case 3: // layout slide
            {
                presentation.getIdManager().registerMasterId(slidePersistAtom.getSlideId());
                ClientDataRecord clientData = (ClientDataRecord) sourceRecord;
                // getSlide on the preferred master creates that master first when needed, so
                // building a layout can build its master recursively.
                MasterSlide masterSlide = (MasterSlide)((getPreferredMaster().getSlide() instanceof MasterSlide) ? getPreferredMaster().getSlide() : null);
                byte i = 0;
                slide = (LayoutSlide) masterSlide.getLayoutSlides().getByType((byte)i);
                if (slide == null) {
                    slide = (LayoutSlide) masterSlide.createLayoutSlide((byte)i);
                }
            }
            break;
            case 4: // in fact a Slide
                presentation.getIdManager().registerSlideId(slidePersistAtom.getSlideId());
                slide = new Slide((SlideCollection) presentation.getSlides());
                // Captured before appendSlide, so the count excludes this slide.
                slideCount = presentation.getSlides().size();
                ((SlideCollection) presentation.getSlides()).appendSlide((Slide) slide);

                attachToLayout();

                break;
            case 5: // in fact a MasterNotesSlide
            {
                IMasterNotesSlide notesMaster = presentation.getMasterNotesSlideManager().setDefaultMasterNotesSlide();
                // The override theme is disabled while it is reset and enabled again afterwards.
                notesMaster.getThemeManager().setOverrideThemeEnabled(false);
                ThemeResetter.reset(notesMaster.getThemeManager().getOverrideTheme());
                notesMaster.getThemeManager().setOverrideThemeEnabled(true);
                slide = (MasterNotesSlide) notesMaster;

                break;
            }
            case 6: // in fact an NotesSlide
            {
                // Without a key-4 link the slide stays null, and every later getSlide call tries
                // again.
                SlideLoader child = getChild(4);
                if (child != null) {
                    slide = (NotesSlide) ((Slide) ((child.getSlide() instanceof Slide) ? child.getSlide() : null)).getNotesSlideManager().addNotesSlide();
                }
                break;
            }
            case 7: // in fact a MasterHandoutSlide
            {
                IMasterHandoutSlide handoutMaster = presentation.getMasterHandoutSlideManager().setDefaultMasterHandoutSlide();
                handoutMaster.getThemeManager().setOverrideThemeEnabled(false);
                ThemeResetter.reset(handoutMaster.getThemeManager().getOverrideTheme());
                handoutMaster.getThemeManager().setOverrideThemeEnabled(true);
                slide = (MasterHandoutSlide) handoutMaster;

                break;
            }
            default:
                throw new ArgumentException(StringUtil.concat("Unprocessed slide type: ", Enums.toEnumString(SlideTypeKind.class, slideType)));
        }
        if (slide != null) {
            // List type 255, which determineSlideType maps to types 5 and 7, skips this, so those
            // slides keep the ids their managers gave them. A persisted id of 0xFFFFFFFF is
            // replaced by a fresh id from the id manager.
            if (slideInfo.getListType() < 4) {
                if (slidePersistAtom.getSlideId() == 0xFFFFFFFFL) {
                    slide.getSlideIdInfo().setSlideId(presentation.getIdManager().newSlideId());
                } else {
                    slide.getSlideIdInfo().setSlideId(slidePersistAtom.getSlideId());
                }
            }
            // Has an effect only when the slide is a master slide.
            applyMasterStyles();
        }
    }

    /**
     * Picks two master loaders: the first from key 0 or 3, the second from key 2 or 1, or the
     * first itself when that is a composite master. A layout index from the master reference
     * selects a layout on the second loader; failing that, the first loader's only layout is used
     * when it has exactly one. Otherwise the chosen loader's slide serves directly when it is a
     * layout, or its master supplies or creates a layout of the type derived from the source
     * record. Throws when no master or no layout can be found.
     */
    private void attachToLayout() {
        LayoutSlide layoutSlide = null;
        // Slides reaching here must have a Shape2 container; the cast throws otherwise.
        Shape2 shapeRecord = (Shape2) slideContainer;
        SlideLoader masterLoader1 = getChild(0);
        if (masterLoader1 == null) {
            masterLoader1 = getChild(3);
        }
        SlideLoader masterLoader2 = getChild(2);
        if (masterLoader2 == null) {
            masterLoader2 = getChild(1);
        }
        if (masterLoader2 == null && masterLoader1 != null && masterLoader1.getSlideType() == 2) {
            masterLoader2 = masterLoader1;
        }
        if (masterLoader2 != null) {
            // a composite master refers to its original master
            if (context.isActive() && masterLoader2.getSlideType() == 2) {
                masterLoader2 = masterLoader2.getChild(1);
            }
            if (masterLoader2 == null) {
                throw new NullReferenceException("Haven't original master for composite master slide!");
            }
            if (shapeRecord.getMasterRef() != null) {
                int layoutIndex = shapeRecord.getMasterRef().getLayoutIndex();
                if (masterLoader2.getLayoutSlidesByIndex().containsKey(layoutIndex)) {
                    layoutSlide = (LayoutSlide) masterLoader2.getLayoutSlidesByIndex().get_Item(layoutIndex);
                }
            }
            // A second master without a first one is rejected.
            if (masterLoader1 == null) {
                throw new NullReferenceException("MasterSlide couldn't be empty.");
            }
            if (layoutSlide == null && masterLoader1.getLayoutSlidesByIndex().size() == 1) {
                layoutSlide = (LayoutSlide) masterLoader1.getLayoutSlidesByIndex().getValues().get_Item(0);
            }
        }
        if (masterLoader2 == null) {
            masterLoader2 = masterLoader1;
        }
        if (masterLoader2 == null) {
            throw new NullReferenceException("Can\'t find any assigned MasterSlide!");
        }
        if (layoutSlide == null) {
            layoutSlide = (LayoutSlide)(((masterLoader2.getSlide() instanceof LayoutSlide) ? masterLoader2.getSlide() : null));
        }

        if (layoutSlide == null) {
            MasterSlide masterSlide = (MasterSlide)((masterLoader2.getSlide() instanceof MasterSlide) ? masterLoader2.getSlide() : null);
            if (masterSlide != null) {
                byte layoutType = SlideTagWriter.getLayoutType((ClientDataRecord) sourceRecord);
                layoutSlide = (LayoutSlide) masterSlide.getLayoutSlides().getByType((byte)layoutType);
                if (layoutSlide == null) {
                    // actually an empty layout slide
                    layoutSlide = SlideFactory.createLayoutSlide(masterSlide, layoutType, getContext());
                    // Copies of inheritable master placeholders get consecutive indexes from 10;
                    // for example three successful copies get 10, 11 and 12, and copies that
                    // createPlaceholder refuses do not use up an index.
                    long nextId = 10;
                    Iterator iterator = getPlaceholderShapes(masterSlide).iterator();
                    try {
                        while (iterator.hasNext()) {
                            Shape shape = (Shape) iterator.next();
                            Placeholder placeholderObj = (Placeholder)(((shape.getPlaceholder() instanceof Placeholder) ? shape.getPlaceholder() : null));
                            if (PlaceholderHelper.isInheritable(placeholderObj)) {
                                // create Layout placeholder copy
                                Shape shape2 = layoutSlide.createPlaceholder(placeholderObj.getType());
                                if (shape2 != null) {
                                    ((Placeholder) shape2.getPlaceholder()).setIndexInternal(nextId++);
                                }
                            }
                        }
                    } finally {
                        if (iterator instanceof IDisposable) {
                            ((IDisposable) iterator).dispose();
                        }
                    }
                }
            }
        }
        if (layoutSlide != null) {
            ((Slide) slide).setLayoutSlideInternal(layoutSlide);
        } else {
            throw new NullReferenceException("Can\'t find a Layout Slide!!!");
        }
    }


    /**
     * Returns null for a key that was never linked.
     */
    final SlideLoader getChild(int i) {
        if (childSlides.containsKey(i)) {
            return childSlides.get_Item(i);
        }
        return null;
    }

    /**
     * Only slides (type 4) with a layout get a map. The map is created before the empty check, so
     * a layout without placeholders yields an empty map that is kept, while the earlier returns
     * leave the field null and the work is repeated on the next call. Only the first placeholder
     * of each type, in depth-first shape order, is kept.
     */
    private void buildPlaceholderMap() {
        if (slideType != 4) {
            return;
        }
        Slide slide = (Slide)(((getSlide() instanceof Slide) ? getSlide() : null));
        if (slide == null) {
            return;
        }
        LayoutSlide layoutSlide = slide.getLayoutSlideInternal();
        if (layoutSlide == null) {
            return;
        }
        List<Shape> list = getPlaceholderShapes(layoutSlide);
        placeholdersByType = new Dictionary<Byte, Placeholder>();
        if (list.size() == 0) {
            return;
        }

        Iterator<Shape> iterator = list.iterator();
        try {
            while (iterator.hasNext()) {
                Placeholder placeholder = (Placeholder) iterator.next().getPlaceholder();

                if ((placeholder.getIndex() & 0xFFFFFFFFL) < 0 ||
                        placeholdersByType.containsKey(placeholder.getType())) {
                    continue;
                }
                placeholdersByType.addItem(placeholder.getType(), placeholder);
            }
        } finally {
            if (iterator instanceof IDisposable) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Returns an empty list for a null slide; otherwise walks the root group depth first.
     */
    static List<Shape> getPlaceholderShapes(BaseSlide slide) {
        List<Shape> list = new List<Shape>();

        if (slide != null) {
            collectPlaceholders(slide.rootGroup, list);
        }

        return list;
    }

    /**
     * Group shapes are descended into but never added themselves; every non-group child with a
     * placeholder must be a Shape.
     */
    private static void collectPlaceholders(GroupShape shape, List<Shape> list) {
        Iterator iterator = shape.childShapes.iterator();

        try {
            while (iterator.hasNext()) {
                IShape child = (IShape) iterator.next();

                GroupShape childGroup = (GroupShape)((child instanceof GroupShape) ? child : null);
                if (childGroup != null) {
                    collectPlaceholders(childGroup, list);
                    continue;
                }

                if (child.getPlaceholder() != null) {
                    list.addItem((Shape) child);
                }
            }
        } finally {
            if (iterator instanceof IDisposable) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    final SlideSerializationContext getContext() {
        return context;
    }
    final IGenericDictionary<Integer, SlideLoader> getChildSlides() {
        return childSlides;
    }
    /**
     * Prefers the key-1 link over key 0; returns null when neither exists.
     */
    final SlideLoader getPreferredMaster() {
        SlideLoader childLoader = getChild(1);
        if (childLoader == null) {
            childLoader = getChild(0);
        }
        return childLoader;
    }
    final ShapeAtom2 getSlidePersistAtom() {
        return slidePersistAtom;
    }

    final DrawingContainer2 getSlideContainer() {
        return slideContainer;
    }


    final SlideAtomBase getSourceRecord() {
        return sourceRecord;
    }
    final int getSlideType() {
        return slideType;
    }
    /**
     * Builds the slide on first use; creation can recurse into other loaders through their
     * getSlide.
     */
    final BaseSlide getSlide() {
        if (slide == null) {
            createSlide();
        }
        return slide;
    }
    /**
     * Returns the style slots only for types 0 through 3.
     */
    final TextLevelStyles[] getChildTree() {
        if (slideType <= 3) {
            return typedChildren;
        }
        return null;
    }

    final SortedList<Integer, LayoutSlide> getLayoutSlidesByIndex() {
        return layoutSlidesByIndex;
    }
    final BackgroundHolder getTimingInfo() {
        return timing;
    }
    final CacheRecord getColorMap() {
        return colorMap;
    }
    final RecordContainer2 getColorScheme() {
        return slideContainer.getColorSchemeRecord();
    }
    final SlideHeaderRecord getSlideHeader() {
        return slideHeader;
    }

    /**
     * A missing record list is replaced by an empty one, so the index is queried only once.
     */
    final List<CurrentRecord> getShapeRecords() {
        if (shapeRecords != null) {
            return shapeRecords;
        }
        shapeRecords = slideInfo.getShapeIndex().getRecordsFor(persistId);
        if (shapeRecords == null) {
            shapeRecords = new List<CurrentRecord>();
        }
        return shapeRecords;
    }
    /**
     * Pending children of the root group are processed before the list is returned.
     */
    final IGenericCollection<ShapeBlobLoader> getShapeList() {
        if (pendingQueue.hasPending()) {
            pendingQueue.processChildren();
        }
        return shapeList;
    }
    final Dictionary<Long, ShapeBlobLoader> getShapesById() {
        return shapesById;
    }
    final Dictionary<IShape, PictureRecord2> getShapeInfo() {
        return shapeInfo;
    }

    final SortedList<Long, ShapeBlobLoader> getSortedShapes() {
        if (sortedShapes == null) {
            sortedShapes = new SortedList<Long, ShapeBlobLoader>();
        }
        return sortedShapes;
    }

    final BaseSlide getPreviousSlide() {
        return previousSlide;
    }

    /**
     * Type 4 counts as master level too, so slides take the master-link path in resolveRelations.
     */
    final boolean isMasterLevel() {
        return slideType <= 4;
    }

    final boolean isNotesType() {
        return slideType == 5 || slideType == 6;
    }

    final boolean isHandoutType() {
        return slideType >= 7;
    }

    final int getSlideCount() {
        return slideCount;
    }

    final void setDeferred(boolean value) {
        deferred = value;
    }
    final boolean isPrimary() {
        return primary;
    }
    final void setPrimary(boolean value) {
        primary = value;
    }
    /**
     * Built from the slide field directly, so it does not trigger createSlide; setSlide and
     * revertSlide clear the cache.
     */
    final SlideDescriptor getSlideDescriptor() {
        if (slideDescriptor == null) {
            slideDescriptor = SlideDescriptor.fromSlide(slide);
        }
        return slideDescriptor;
    }
    final List<Long> getPersistIds() {
        return persistIds;
    }
    final IGenericDictionary<Byte, Placeholder> getPlaceholdersByType() {
        if (placeholdersByType == null) {
            buildPlaceholderMap();
        }
        return placeholdersByType;
    }
    /**
     * Reports the context's aborted flag.
     */
    final boolean isComplete() {
        return context.isAborted();
    }
    final void setFlagged(boolean value) {
        flagged = value;
    }
}
