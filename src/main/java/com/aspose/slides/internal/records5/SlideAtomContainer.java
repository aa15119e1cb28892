package com.aspose.slides.internal.records5;

/**
    Contains document information about a slide.
*/
public class SlideAtomContainer extends EscherContainer implements IContainerRecord {
    /**
        Slide information atom record of the document.

        @return Slide information atom record.
    */
    public final SlideInfoAtom getSlideAtom() {
        return (SlideInfoAtom) findChild(4045);
    }

    /**
        SlideInfo record.

        @return SlideInfo record.
    */
    @Override
    public final DocumentInfoAtom getSlideInfo() {
        return (DocumentInfoAtom) findChild(4035);
    }

    /**
        The header atom of the slide.

        @return The header atom of the slide.
    */
    @Override
    public final StringRecord getHeaderAtom() {
        // Header, footer and notes are string records with instances 1, 2 and 3, matching the
        // three 4026 entries in childTypes.
        return findChildByInstance((short) 1);
    }

    /**
        The footer atom of the slide.

        @return The footer atom of the slide.
    */
    @Override
    public final StringRecord getFooterAtom() {
        return findChildByInstance((short) 2);
    }

    /**
        The notes atom of the slide.

        @return The notes atom of the slide.
    */
    @Override
    public final StringRecord getNotesAtom() {
        return findChildByInstance((short) 3);
    }

    /**
        SlideList record.

        @return SlideList record.
    */
    public final DataRecord getSlideList() {
        return (DataRecord) findChild(4033);
    }

    /**
        Initializes a new instance of the <see cref="SlideAtomContainer"/> class.
    */
    public SlideAtomContainer() {
        super();
        getHeader().setRecordType(4044);
        // Default children follow the order of childTypes. The three string records start with the
        // text "Object".
        getChildren().addItem(new SlideInfoAtom());
        getChildren().addItem(new DocumentInfoAtom());
        getChildren().addItem(new StringRecord("Object", (short) 1));
        getChildren().addItem(new StringRecord("Object", (short) 2));
        getChildren().addItem(new StringRecord("Object", (short) 3));
    }

    /* Sets only the record type and adds no children. */
    public SlideAtomContainer(int dummy) {
        getHeader().setRecordType(4044);
    }

    /**
        Gets the child types.

        @return The child types.
    */
    @Override
    protected int[] getChildTypes() {
        return childTypes;
    }

    /**
     * Pairs of record type and instance value. The three type 4026 entries are told apart only by
     * instance.
     */
    private static final int[] childTypes = new int[] {
        4045, Integer.MAX_VALUE,
        4035, Integer.MAX_VALUE,
        4026, 1,
        4026, 2,
        4026, 3,
        4033, Integer.MAX_VALUE
    };
}
