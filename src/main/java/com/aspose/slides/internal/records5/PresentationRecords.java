/*
 * Top-level container of presentation records that hands out persist ids from a counter starting
 * at 2. It computes byte offsets by summing the header size plus the length of the children that
 * precede a given record type. It finds children by type, and lazily locates or creates the
 * document record of type 1000. Each append method takes a fresh id, stores the child and, for
 * shapes and slides, registers it with the document container. Child ordering is described by a
 * type/ordering table.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.PptException;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public final class PresentationRecords extends EscherContainer {
    /**
     * Post-incremented by allocatePersistId, so the first id handed out is 2, then 3, and so on.
     */
    private long nextPersistId = 2;
    private DocumentRecord documentContainer;

    public PresentationRecords() {
        documentContainer = null;
    }


    private long allocatePersistId() {
        return nextPersistId++;
    }

    public final int getDocumentOffset() {
        // Stays -1 when there are no children or the first child is already type 4085. Otherwise
        // it is the sum of each earlier child's length plus its 8-byte header, e.g. children of
        // length 100 and 20 before it give 128. Without any 4085 child, all children are summed.
        int result = -1;

        for (int i = 0; i < getChildren().size() &&
                ((((BaseRecord2) getChildren().get_Item(i)).getRecordType() & 0xFFFF) != 4085);
             i++) {

            if (result == -1) {
                result = 0;
            }

            result += ((BaseRecord2) getChildren().get_Item(i)).getRecordLength() + 8;
        }

        return result;
    }

    public final int getPersistDirectoryOffset() {
        // Same scheme as getDocumentOffset but stops at the first type-6002 child; -1 means no
        // children or that record comes first.
        int result = -1;

        for (int i = 0; i < getChildren().size() &&
                ((((BaseRecord2) getChildren().get_Item(i)).getRecordType() & 0xFFFF) != 6002);
             i++) {

            if (result == -1) {
                result = 0;
            }
            result += ((BaseRecord2) getChildren().get_Item(i)).getRecordLength() + 8;
        }

        return result;
    }

    public final long getPersistDirectoryPosition() {
        // Throws through getPersistDirectory when no type-6002 child exists.
        return getPersistDirectory().computeOffsets(getChildren());
    }

    public final long getMaxSlideId() {
        long result = 0;

        for (int i = 0; i < getChildren().size(); i++) {

            if (TypeChecks.isOfType(getChildren().get_Item(i), DocumentAccess.class)) {
                // Compared as unsigned, so an id with its top bit set counts as the largest;
                // returns 0 if no child is a DocumentAccess.
                result = MathHelper.maxUnsigned(result, ((DocumentAccess) getChildren().get_Item(i)).getSlideId());
            }
        }

        return result;
    }

    public final BaseRecord2 findSlideById(long slideId) {
        // Returns the first match in child order, or null if none.
        for (int i = 0; i < getChildren().size(); i++) {

            if (TypeChecks.isOfType(getChildren().get_Item(i), DocumentAccess.class)) {
                if (((DocumentAccess) getChildren().get_Item(i)).getSlideId() == slideId) {
                    return (BaseRecord2) getChildren().get_Item(i);
                }
            }
        }

        return null;
    }

    public final DocumentRecord getDocumentContainer() {
        if (documentContainer != null) {
            return documentContainer;
        }

        // Cached after the first success; the cast assumes a type-1000 child is a DocumentRecord.
        documentContainer = (DocumentRecord) findChild(1000);

        // A missing record is only created when this container is loaded; otherwise null is
        // returned and not cached, so the next call searches again.
        if (documentContainer == null && isLoaded()) {

            documentContainer = new DocumentRecord();
            documentContainer.setLoaded(true);
            // Inserted at index 0 so it precedes every existing child, which shifts the offsets
            // computed above.
            getChildren().insertItem(0, documentContainer);

            documentContainer.setDocumentId(1L);
            documentContainer.addDefaultSlide();
        }

        return documentContainer;
    }

    public final List<RecordCollection> getSlides() {
        List<RecordCollection> slides = new List<RecordCollection>();

        for (int i = 0; i < getChildren().size(); i++) {

            // Children of other types are skipped.
            RecordCollection childslide = TypeChecks.<RecordCollection>castTo(getChildren().get_Item(i),
                    RecordCollection.class);

            if (childslide != null) {
                slides.addItem(childslide);
            }
        }

        return slides;
    }

    public final List<Shape2> getShapes() {
        List<Shape2> shapes = new List<Shape2>();

        for (int i = 0; i < getChildren().size(); i++) {
            Shape2 childshape = TypeChecks.<Shape2>castTo(getChildren().get_Item(i), Shape2.class);

            if (childshape != null) {
                shapes.addItem(childshape);
            }
        }

        return shapes;
    }

    public final List<ExternalStorageStream> getStyles() {
        List<ExternalStorageStream> fonts = new List<ExternalStorageStream>();

        for (int i = 0; i < getChildren().size(); i++) {

            ExternalStorageStream font = TypeChecks.<ExternalStorageStream>castTo(getChildren().get_Item(i),
                    ExternalStorageStream.class);

            if (font != null) {
                fonts.addItem(font);
            }
        }
        return fonts;
    }

    public final OffsetTableRecord getPersistDirectory() {
        OffsetTableRecord persistDirectory = null;
        int persistdirCount = 0;

        // No early exit: with several type-6002 children the last one wins.
        for (int i = 0; i < getChildren().size(); i++) {

            if ((((BaseRecord2) getChildren().get_Item(i)).getRecordType() & 0xFFFF) == 6002) {
                persistDirectory = (OffsetTableRecord) getChildren().get_Item(i);
                persistdirCount++;
            }
        }

        // Callers never get null here; absence is reported as an exception.
        if (persistdirCount == 0) {
            throw new PptException("Can't open presentation. PersistDirectoryAtom record not found.");
        }

        return persistDirectory;
    }

    public final UserEditRecord getDocumentAtom() {
        // Scans backwards, so the last type-4085 child is returned, unlike getDocumentOffset,
        // which stops at the first.
        for (int i = getChildren().size() - 1; i >= 0; i--) {

            if ((((BaseRecord2) getChildren().get_Item(i)).getRecordType() & 0xFFFF) == 4085) {
                return (UserEditRecord) getChildren().get_Item(i);
            }
        }
        return null;
    }


    public final long appendSlide(RootDirectoryRecord slide) {
        // The id is set before the child is stored, so the stored record already carries it.
        slide.setPersistId(allocatePersistId());
        getChildren().addItem(slide);
        return slide.getPersistId();
    }

    public final long appendNotes(NotesContainer notes) {
        notes.setPersistId(allocatePersistId());
        getChildren().addItem(notes);
        return notes.getPersistId();
    }


    public final ShapeAtom2 addSlideShape(RecordCollection shapeContainer, long slideId) {
        shapeContainer.setPersistId(allocatePersistId());
        // The child is appended before getDocumentContainer runs, so a newly created document
        // record still goes in front of it at index 0.
        getChildren().addItem(shapeContainer);
        return getDocumentContainer().addMasterShape(shapeContainer, slideId);
    }


    public final ShapeAtom2 addTextShape(Shape2 shape, long persistRef) {
        shape.setPersistId(allocatePersistId());
        getChildren().addItem(shape);
        return getDocumentContainer().addSlideShape(shape, persistRef);
    }


    public final ShapeAtom2 addGroupShape(Shape2 shape, long persistRef) {
        shape.setPersistId(allocatePersistId());
        getChildren().addItem(shape);
        return getDocumentContainer().addNotesShape(shape, persistRef);
    }


    public final ShapeAtom2 addSlideContainer(RootDirectoryRecord slide) {
        slide.setPersistId(allocatePersistId());
        getChildren().addItem(slide);
        return getDocumentContainer().addHandoutShape(slide);
    }

    public final long appendFont(ExternalStorageStream font) {
        font.setStorageId(allocatePersistId());
        // Unlike the other append methods, this places the child by the ordering table instead of
        // at the end.
        addChildOrdered(font);
        return font.getStorageId();
    }

    // Pairs of child record type and its ordering value
    private static final int[] recordTypes = new int[]{
            1000,
            Integer.MAX_VALUE,
            1016,
            Integer.MAX_VALUE,
            1006,
            Integer.MAX_VALUE,
            1008,
            Integer.MAX_VALUE,
            4113, 0,
            6002, 1,
            4085, 2
    };

    @Override
    protected int[] getChildTypes() {
        return recordTypes;
    }
}
