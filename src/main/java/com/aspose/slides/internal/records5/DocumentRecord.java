/*
 * Models a top-level container record whose children are found by record type, or by type and
 * instance, through findChild and findChildByTypeAndInstance. Most getters cache the child they
 * find, and several create and insert a missing child through addChildOrdered, but only when
 * isLoaded() is true. The add*Shape methods append a ShapeAtom2 stub to the main, notes or handout
 * drawing group, creating the group first if it is absent. nextId hands out increasing ids, and
 * getChildTypes returns the childIds table to the base container.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.fs.Size2;

public class DocumentRecord extends EscherContainer implements DocumentAccess {
    /**
     * Cached children. Each getter fills its field on the first lookup that finds something, and
     * nothing in this class clears these fields, so a child later removed through getChildren
     * would still be returned.
     */
    private MasterSlideRecord masterSlide;
    private SlideShowContainer documentInfo;
    private DrawingGroup fontCollection;
    private DrawingGroupRecord mainDrawingGroup;
    private InfoRecord fontStyles;
    private InfoRecord charStyles;
    /**
     * Holds the cached notes drawing group (type 4080, instance 0), filled by getNotesDrawingGroup
     * and addNotesShape; the tag container is cached in tagContainer2.
     */
    private DrawingGroupRecord tagContainer;
    private TagContainerRecord tagContainer2;
    private DocumentContainer2 extraInfo;

    /**
     * Starts at 255, so the first nextId call returns 256.
     */
    private long idCounter = 255;
    private long documentId;

    public DocumentRecord() {
        getHeader().setRecordType(1000);
    }

    /**
     * Appends a MasterSlideRecord with fixed sizes and flags, a colour scheme container holding
     * one scheme atom, and a TagRecord, in call order through addItem rather than addChildOrdered.
     * getDocumentInfo must return non-null here, which needs an existing 1010 child or isLoaded()
     * being true.
     */
    final void addDefaultSlide() {
        MasterSlideRecord master = new MasterSlideRecord();
        getChildren().addItem(master);
        master.setSlideSize(new Size2(5760, 4320));
        // The notes size is the slide size with width and height swapped.
        master.setNotesSize(new Size2(4320, 5760));
        master.setZoomRatio(new Size2(5, 10));
        master.setMasterId(0);
        master.setNotesId(0);
        master.setLayoutType(1);
        master.setFormat(0);
        master.setFlagA(false);
        master.setFlagB(false);
        master.setFlagC(false);
        master.setFlagD(true);

        ColorSchemeContainer schemeContainer = new ColorSchemeContainer();
        getDocumentInfo().getChildren().addItem(schemeContainer);
        ColorSchemeAtom schemeAtom = new ColorSchemeAtom();
        schemeContainer.getChildren().addItem(schemeAtom);
        schemeAtom.setCount(1);

        TagRecord tagRecord = new TagRecord();
        getChildren().addItem(tagRecord);
    }

    /**
     * Registers a stub for master in the main drawing group, with id as its reference id. A null
     * master throws ArgumentNullException before anything changes.
     */
    final ShapeAtom2 addMasterShape(RecordCollection master, long id) {
        if (master == null) {
            throw new ArgumentNullException("master");
        }
        DrawingGroupRecord group = getMainDrawingGroup();
        // Creates the group with instance 1, which is the instance getMainDrawingGroup matches,
        // and caches it so later calls reuse it instead of adding a second group.
        if (group == null) {
            group = new DrawingGroupRecord();
            group.getHeader().setInstance((short) 1);
            addChildOrdered(group);
            mainDrawingGroup = group;
        }

        ShapeAtom2 stub = new ShapeAtom2(null);

        DrawingContainer2 gcont = group.getDrawingContainer();
        gcont.addChild(stub);

        stub.setShapeId(master.getId());
        stub.setMasterFlag(false);
        stub.setRefId(id);
        // Reads the id back from the stub, so master ends up holding exactly the value the stub
        // stores.
        master.setId(stub.getShapeId());
        if (isLoaded()) {
            master.setLoaded(true);
        }
        return stub;
    }

    final ShapeAtom2 addSlideShape(Shape2 slide, long id) {
        if (slide == null) {
            throw new ArgumentNullException("slide");
        }
        DrawingGroupRecord group = getMainDrawingGroup();
        if (group == null) {
            group = new DrawingGroupRecord();
            group.getHeader().setInstance((short) 1);
            addChildOrdered(group);
            mainDrawingGroup = group;
        }

        ShapeAtom2 stub = new ShapeAtom2(null);

        DrawingContainer2 gcont = group.getDrawingContainer();
        gcont.addChild(stub);

        stub.setShapeId(slide.getId());
        stub.setMasterFlag(true);
        stub.setRefId(id);
        slide.setId(stub.getShapeId());
        if (isLoaded()) {
            slide.setLoaded(true);
        }
        return stub;
    }

    /**
     * Follows the same steps as addSlideShape, but targets the notes group and also sets the
     * stub's flags to 0.
     */
    final ShapeAtom2 addNotesShape(Shape2 slide, long id) {
        if (slide == null) {
            throw new ArgumentNullException("slide");
        }
        DrawingGroupRecord group = getNotesDrawingGroup();
        // No instance is set on the new group; caching it in tagContainer lets
        // getNotesDrawingGroup return it without searching.
        if (group == null) {
            group = new DrawingGroupRecord();
            addChildOrdered(group);
            tagContainer = group;
        }

        ShapeAtom2 stub = new ShapeAtom2(null);

        DrawingContainer2 gcont = group.getDrawingContainer();
        gcont.addChild(stub);

        stub.setShapeId(slide.getId());
        stub.setMasterFlag(true);
        stub.setFlags(0);
        stub.setRefId(id);
        slide.setId(stub.getShapeId());
        if (isLoaded()) {
            slide.setLoaded(true);
        }
        return stub;
    }

    /**
     * Takes the reference id from nextId and does not cache the group, because
     * getHandoutDrawingGroup searches on every call. A null slide raises NullPointerException at
     * getId.
     */
    final ShapeAtom2 addHandoutShape(RootDirectoryRecord slide) {
        DrawingGroupRecord group = getHandoutDrawingGroup();
        if (group == null) {
            group = new DrawingGroupRecord();
            group.getHeader().setInstance((short) 2);
            addChildOrdered(group);
        }

        ShapeAtom2 stub = new ShapeAtom2(null);

        DrawingContainer2 gcont = group.getDrawingContainer();
        gcont.addChild(stub);

        stub.setShapeId(slide.getId());
        stub.setRefId(nextId());
        return stub;
    }

    /**
     * Pre-increments, so successive calls return 256, 257, 258 and so on.
     */
    final long nextId() {
        return ++idCounter;
    }

    /**
     * A null lookup result is not cached, so a missing child is searched for again on every call;
     * the other caching getters behave the same way.
     */
    public final MasterSlideRecord getMasterSlide() {
        if (masterSlide != null) {
            return masterSlide;
        }
        masterSlide = (MasterSlideRecord) findChild(1001);
        return masterSlide;
    }

    public final TagContainerRecord getTagContainer() {
        if (tagContainer2 != null) {
            return tagContainer2;
        }
        tagContainer2 = (TagContainerRecord) findChild(1033);
        return tagContainer2;
    }

    /**
     * Unlike getTagContainer, creates the container whatever isLoaded() returns, seeding it with
     * one TagAtomRecord before inserting it.
     */
    public final TagContainerRecord getOrCreateTagContainer() {
        if (tagContainer2 != null) {
            return tagContainer2;
        }
        tagContainer2 = (TagContainerRecord) findChild(1033);
        if (tagContainer2 == null) {
            tagContainer2 = new TagContainerRecord();
            tagContainer2.getChildren().addItem(new TagAtomRecord());
            addChildOrdered(tagContainer2);
        }
        return tagContainer2;
    }

    /**
     * When the record is not loaded, a missing child yields null instead of a new container.
     */
    public final SlideShowContainer getDocumentInfo() {
        if (documentInfo != null) {
            return documentInfo;
        }
        documentInfo = (SlideShowContainer) findChild(1010);
        if (documentInfo == null && isLoaded()) {
            documentInfo = new SlideShowContainer();
            addChildOrdered(documentInfo);
        }
        return documentInfo;
    }

    public final EnvironmentRecord2 getEnvironment() {
        return (EnvironmentRecord2) findChild(2020);
    }

    public final DrawingGroup getFontCollection() {
        if (fontCollection != null) {
            return fontCollection;
        }
        fontCollection = (DrawingGroup) findChild(1035);
        if (fontCollection == null && isLoaded()) {
            fontCollection = new DrawingGroup();
            fontCollection.setLoaded(true);
            addChildOrdered(fontCollection);
        }
        return fontCollection;
    }

    /**
     * Matches only instance 1, so the notes (instance 0) and handout (instance 2) groups, which
     * share type 4080, are never returned here.
     */
    public final DrawingGroupRecord getMainDrawingGroup() {
        if (mainDrawingGroup != null) {
            return mainDrawingGroup;
        }
        mainDrawingGroup = (DrawingGroupRecord) findChildByTypeAndInstance(4080, (short) 1);
        return mainDrawingGroup;
    }

    public final DocumentContainer2 getExternalLinks() {
        if (extraInfo != null) {
            return extraInfo;
        }
        extraInfo = (DocumentContainer2) findChild(2000);
        if (extraInfo == null && isLoaded()) {
            extraInfo = new DocumentContainer2();
            extraInfo.setLoaded(true);
            addChildOrdered(extraInfo);
        }
        return extraInfo;
    }

    /**
     * Two InfoRecord children share type 4057 and differ only by instance, 3 here and 4 in
     * getCharacterStyles. A created record gets instance 3 so that the next lookup finds it.
     */
    public final InfoRecord getTextStyles() {
        if (fontStyles != null) {
            return fontStyles;
        }

        fontStyles = (InfoRecord) findChildByTypeAndInstance(4057, (short) 3);
        if (fontStyles == null && isLoaded()) {
            fontStyles = new InfoRecord();
            fontStyles.getHeader().setInstance((short) 3);
            fontStyles.setLoaded(true);
            addChildOrdered(fontStyles);
        }
        return fontStyles;
    }

    public final InfoRecord getCharacterStyles() {
        if (charStyles != null) {
            return charStyles;
        }

        charStyles = (InfoRecord) findChildByTypeAndInstance(4057, (short) 4);
        if (charStyles == null && isLoaded()) {
            charStyles = new InfoRecord();
            charStyles.getHeader().setInstance((short) 4);
            charStyles.setLoaded(true);
            addChildOrdered(charStyles);
        }
        return charStyles;
    }

    public final DrawingGroupRecord getNotesDrawingGroup() {
        if (tagContainer != null) {
            return tagContainer;
        }

        tagContainer = (DrawingGroupRecord) findChildByTypeAndInstance(4080, (short) 0);
        return tagContainer;
    }

    public final DrawingGroupRecord getHandoutDrawingGroup() {
        return (DrawingGroupRecord) findChildByTypeAndInstance(4080, (short) 2);
    }

    public final SlideListRecord getSlideList() {
        return (SlideListRecord) findChild(1026);
    }

    public final DocumentAtomRecord getDocumentAtom() {
        return (DocumentAtomRecord) findChild(1030);
    }

    public final EndDocumentRecord getEndDocumentAtom() {
        return (EndDocumentRecord) findChild(6000);
    }

    public final SummaryRecord getSummaryInfo() {
        return (SummaryRecord) findChild(1064);
    }

    /**
     * The first non-null list wins, so a match in the main group hides any match in the notes or
     * handout group. Returns null when no group exists or none of them yields a list.
     */
    public final List<CurrentRecord> findShapesById(long refId) {
        // Search the main, notes and handout drawing groups in that order.
        for (int i = 0; i < 3; i++) {
            DrawingGroupRecord group = null;
            switch (i) {
                case 0: {
                    group = getMainDrawingGroup();
                    break;
                }
                case 1: {
                    group = getNotesDrawingGroup();
                    break;
                }
                case 2: {
                    group = getHandoutDrawingGroup();
                    break;
                }
            }
            if (group != null) {
                List<CurrentRecord> set = group.getDrawingContainer().findShapes(refId);
                if (set != null) {
                    return set;
                }
            }
        }
        return null;
    }

    @Override
    public final long getDocumentId() {
        return documentId;
    }

    @Override
    public final void setDocumentId(long value) {
        documentId = value;
    }


    // Pairs of record type and instance.
    private static final int[] childIds = {
            1001, Integer.MAX_VALUE, 1033, Integer.MAX_VALUE, 1010, Integer.MAX_VALUE,
            2020, Integer.MAX_VALUE, 1035, Integer.MAX_VALUE, 4080, 1,
            2000, Integer.MAX_VALUE, 4057, 3, 4057, 4, 4080, 0, 4080, 2,
            1025, Integer.MAX_VALUE, 1040, Integer.MAX_VALUE, 1026, Integer.MAX_VALUE, 1030, Integer.MAX_VALUE,
            6000, Integer.MAX_VALUE
    };


    /**
     * Returns the shared static array itself, so writing into it would change it for every
     * instance. Pairs with Integer.MAX_VALUE match the getters that look up by type alone.
     */
    @Override
    protected int[] getChildTypes() {
        return childIds;
    }
}
