/*
 * Links loaded shapes to their placeholders, and prepares placeholder text and field records for
 * output. On load, applyPlaceholder decodes the placeholder code of a shape binding and settles
 * its index, either from the parent container's map or from a matching shape on the slide. It then
 * initialises the shape's placeholder, but only when the header bytes carry a known marker. On
 * save, processPlaceholder runs master, header/footer and default-text steps in a fixed order. It
 * then picks a text type from the slide kind and writes the text frame. resolveFormatFlag caches
 * its answer in the shape's save state so that later shapes reuse it.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.diagnostics.Debug;
import com.aspose.slides.internal.odf.HeaderFooter;
import com.aspose.slides.internal.records5.BrushRecord2;
import com.aspose.slides.internal.records5.ColorSchemeRecord;
import com.aspose.slides.internal.records5.CurrentRecord;
import com.aspose.slides.internal.records.DateTimeFieldRecord;
import com.aspose.slides.internal.records.FieldRecord;
import com.aspose.slides.internal.records.FooterFieldRecord;
import com.aspose.slides.internal.records.HeaderFieldRecord;
import com.aspose.slides.internal.records5.InfoRecord;
import com.aspose.slides.internal.records5.PlaceholderMapper;
import com.aspose.slides.internal.records5.RecordBase2;
import com.aspose.slides.internal.records.SlideNumberFieldRecord;
import com.aspose.slides.internal.records5.TextFlagsRecord;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Nullable2;
import com.aspose.slides.ms.System.StringHelper;

import java.util.Iterator;

/**
 * Static helpers for placeholder shapes.
 */
class PlaceholderHelper {

    /**
     * Resolves the placeholder index of a loaded shape and initializes
     * its placeholder.
     */
    static void applyPlaceholder(ShapeBlobLoader loader) {
        // Header bytes are read before any early return; they gate placeholder initialisation at
        // the end of the method.
        byte[] drawing = loader.getParentContainer().getSource().getBytes();
        ShapeBinding attr = loader.getHandler().getBinding();
        // Shapes without a binding are not placeholders and are left untouched.
        if (attr == null) return;

        Shape shape = TypeChecks.as(loader.getHandler().getTarget(), Shape.class);
        if (shape == null)
            throw new NullReferenceException("No target shape for placeholder!");

        int UserDefinedATTR = attr.getPlaceholderCode();
        // A zero code means no placeholder is assigned.
        if (UserDefinedATTR == 0) return;

        byte[] placeholderType = {0};
        byte[] placeholderIndex = {0};
        // One-element arrays act as out parameters that the split fills with the type and the
        // index.
        ArcConverter.splitPlaceholderCode(UserDefinedATTR, placeholderType, placeholderIndex);

        // For origin 1, the index comes from the parent container's placeholder of the same type
        // when the map has one; otherwise the binding keeps its own index.
        if (attr.getOrigin() == 1) {
            IGenericDictionary dict
                    = loader.getParentContainer().getPlaceholderMap();
            if (dict != null && dict.containsKey(placeholderType[0])) {
                // take the index of the matching placeholder of the parent container.
                Placeholder ph = (Placeholder) dict.get_Item(placeholderType[0]);
                attr.setIndex(ph.getIndex());
            }
        }

        // Runs after the map lookup, so when a previous bound loader exists its result overrides
        // any index set above.
        ShapeBlobLoader prevShape = loader.getPrevious();
        if (prevShape != null && prevShape.getHandler().getBinding() != null) {
            Placeholder prev = findMatchingPlaceholder(loader, prevShape);
            if (prev != null) attr.setIndex(prev.getIndex());
            else               attr.setIndex(prevShape.getHandler().getBinding().getIndex());
        }

        // the placeholder is only initialized for data with one of the known markers at offset 10.
        if (drawing.length < 21) return;
        // The length check of 21 also keeps the read of offset 10 within bounds.
        if ((drawing[10] & 0xFF) != 100 && (drawing[10] & 0xFF) != 3) return;

        // The index passed here is the resolved binding index, not the one split from the code.
        shape.initPlaceholder(placeholderIndex[0], attr.getPosition(), placeholderType[0], attr.getIndex(), false);
    }

    private static Placeholder findMatchingPlaceholder(ShapeBlobLoader loader, ShapeBlobLoader prevShape) {
        // Matching applies only to containers of slide kind 4; any other kind falls back to the
        // previous binding's index.
        if (loader.getParentContainer().getSlideKind() != 4) return null;
        BrushRecord2 spgrCont = loader.getDataContainer().getShapeContainer().getShapeRecord();
        if (spgrCont == null) return null;

        if (loader.getHandler().getBinding() == null) return null;

        // A previous loader that does not sit on a master slide disables matching.
        if (prevShape != null && TypeChecks.as(prevShape.getParentContainer().getSlide(),
                MasterSlide.class) == null) {
            return null;
        }

        // Cast relies on the kind-4 check above meaning the container holds a Slide.
        Slide mySlide = (Slide) loader.getParentContainer().getSlide();
        Iterator iterator = SlideLoader.getPlaceholderShapes(mySlide.getShapeList()).iterator();
        try {
            while (iterator.hasNext()) {
                Shape s = (Shape) iterator.next();
                Placeholder placeholder = TypeChecks.as(s.getPlaceholder(), Placeholder.class);
                // match by the shape id stored in the record.
                if (placeholder != null && s.getPptShapeId() == spgrCont.getShapeId()) {
                    return placeholder;
                }
            }
            return null;
        } finally {
            // The finally block releases a disposable iterator even when a match returns early.
            if (TypeChecks.isOfType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Prepares the text of a placeholder shape and its field records.
     */
    static void processPlaceholder(AnimationNode shape) {
        byte[] drawing = shape.getState().getDocument().getHeaderBytes();
        TextState spgrCont = shape.getTextState();
        if (spgrCont == null) return;

        // Shapes already marked as processed are skipped, so this method only acts the first time
        // for each state.
        if (shape.getState().isProcessed()) return;

        // Both steps may hide the shape, which is why they run before the visibility check below.
        applyMasterFormatting(shape);
        applyBulletFormatting(shape);

        if (!shape.isVisible()) return;

        // Same header marker gate as applyPlaceholder; without a marker no text is prepared.
        if (drawing.length < 21) return;
        if ((drawing[10] & 0xFF) != 100 && (drawing[10] & 0xFF) != 3) return;

        // For text placeholders on slides or notes slides this sets mode 1, which makes the check
        // below return.
        applyDefaultText(spgrCont);

        if (spgrCont.getMode() != 0) return;

        Shape target = shape.getShape();
        AutoShape autoTarget = TypeChecks.as(target, AutoShape.class);

        Placeholder phPlaceholder = (Placeholder) target.getPlaceholder();
        spgrCont.setMode(0);

        // On master-level shapes the text type depends on the slide type; slide types outside the
        // listed cases keep their current text type.
        if (shape.getState().isMasterLevel()) {
            switch (shape.getState().getSlideType()) {
                case 0:
                case 2:
                case 3:
                    spgrCont.setTextType(ArcConverter.getMasterTextType(phPlaceholder.getType()));
                    break;
                case 5:
                case 7:
                    spgrCont.setTextType(ArcConverter.getSecondaryTextType(phPlaceholder.getType()));
                    break;
                case 6:
                    spgrCont.setTextType(ArcConverter.getNotesTextType(phPlaceholder.getType()));
                    break;
            }

            if (isTextPlaceholder(phPlaceholder)) {
                // Built as a separate frame, filled from the shape's own frame when one exists, so
                // the field-text change below does not touch the shape itself.
                TextFrame frame = new TextFrame(autoTarget);
                if (autoTarget != null && autoTarget.getTextFrame() != null) {
                    frame.copyFrom2((TextFrame) autoTarget.getTextFrame());
                }

                shape.writeTextFrame(frame, PlaceholderMapper.toPlaceholderKind(spgrCont.getTextType(),
                        spgrCont.getSubType()));

                // a frame starting with a field gets a field record of its placeholder type.
                if (frame.getParagraphs().getCount() > 0
                        && frame.getParagraphs().get_Item(0).getPortions().getCount() > 0
                        && frame.getParagraphs().get_Item(0).getPortions().get_Item(0).getField() != null) {

                    CurrentRecord spgrCont2 = shape.getContext().getDocumentRecord().getFieldContainer();
                    FieldRecord fieldRecord = null;

                    // Each text placeholder type 4 to 7 gets its own field record kind, created
                    // against the document's field container.
                    switch (phPlaceholder.getType()) {
                        case 4: fieldRecord = new DateTimeFieldRecord(spgrCont2); break;
                        case 5: fieldRecord = new SlideNumberFieldRecord(spgrCont2); break;
                        case 6: fieldRecord = new FooterFieldRecord(spgrCont2); break;
                        case 7: fieldRecord = new HeaderFieldRecord(spgrCont2); break;
                        default:
                            Debug.fail("");
                            break;
                    }

                    if (fieldRecord != null) {
                        // any text other than "*" or the slide number marker is replaced by "*".
                        if (StringHelper.isNullOrEmpty(frame.getRawText())
                                || (!StringHelper.areEqual(frame.getRawText(), "*")
                                && !StringHelper.areEqual(frame.getRawText(),
                                StringHelper.concat("‹", "#", "›")))) {
                            frame.setRawText("*");
                        }
                        // The record is registered only after the frame text has been adjusted.
                        spgrCont2.getFields().add(fieldRecord);
                    }
                }
            } else if (autoTarget != null) {
                // Non-text placeholders write the shape's own frame with no field handling.
                shape.writeTextFrame(autoTarget.getTextFrame(),
                        PlaceholderMapper.toPlaceholderKind(spgrCont.getTextType(),
                                spgrCont.getSubType()));
            }
        } else if (TypeChecks.is(target.getSlide(), ISlide.class)) {
            // On ordinary slides the text type also depends on the placeholder orientation.
            spgrCont.setTextType(ArcConverter.getSlideTextType(target.getPlaceholder().getType(),
                    target.getPlaceholder().getOrientation()));
            setFrameText(PlaceholderMapper.toPlaceholderKind(spgrCont.getTextType(),
                    spgrCont.getSubType()), shape);
        } else if (TypeChecks.is(target.getSlide(), INotesSlide.class)
                || TypeChecks.is(target.getSlide(), IMasterNotesSlide.class)) {

            int phType = ArcConverter.getNotesTextType(target.getPlaceholder().getType());
            // A zero notes text type means the placeholder has no notes equivalent, so the shape
            // is hidden instead of written.
            if (phType != 0) {
                spgrCont.setTextType(phType);
                if (autoTarget != null && autoTarget.getTextFrame() != null
                        && !StringHelper.isNullOrEmpty(autoTarget.getTextFrame().getText())) {
                    shape.writeTextFrame(autoTarget.getTextFrame(),
                            PlaceholderMapper.toPlaceholderKind(spgrCont.getTextType(),
                                    spgrCont.getSubType()));
                }
            } else {
                shape.setVisible(false);
            }
        }
    }

    /**
     * Ensures the text flags record exists; it is enabled for every text
     * type except 13.
     */
    static void updateFrameProperties(TextState spgrCont) {
        ColorSchemeRecord textStyleCont = spgrCont.getOwner().getTextRecord();
        TextFlagsRecord nameCont
                = TypeChecks.as(
                textStyleCont.getRecords().findRecord(511),
                TextFlagsRecord.class);
        // The record is created on first use, so later calls only toggle its enabled flag.
        if (nameCont == null) {
            textStyleCont.getRecords().addRecord(
                    nameCont = new TextFlagsRecord());
        }
        nameCont.setEnabled(false);
        switch (spgrCont.getTextType()) {
            case 13:
                break;
            default:
                nameCont.setEnabled(true);
                break;
        }
    }

    private static void applyMasterFormatting(AnimationNode shape) {
        ShapeSaveState cObjRecord = shape.getState();

        // only slide type 6 takes the header/footer settings of the notes master.
        switch (cObjRecord.getSlideType()) {
            case 0:
                return;
            case 6:
                break;
            default:
                return;
        }

        // With no notes master, or no header/footer record on it, visibility is left as it is.
        MasterNotesSlide mns = TypeChecks.as(cObjRecord.getDocument().getPresentation()
                .getMasterNotesSlideManager().getMasterNotesSlide(),
                MasterNotesSlide.class);
        if (mns != null) {
            HeaderFooter hf = mns.getSlideRecord().getHeaderFooter();
            if (hf != null) {
                Shape sp = shape.getShape();
                switch (sp.getPlaceholder().getType()) {
                    case 4:
                        // The non-short-circuit AND can only clear visibility; a visible date
                        // shape with show date set becomes hidden, and a hidden one never becomes
                        // visible here.
                        shape.setVisible(shape.isVisible() & !hf.isShowDate());
                        break;
                    case 5:
                        shape.setVisible(shape.isVisible() & !hf.isShowSlideNumber());
                        break;
                    case 6:
                        shape.setVisible(shape.isVisible() & !hf.isShowFooter());
                        break;
                    case 7:
                        shape.setVisible(shape.isVisible() & !hf.isShowHeader());
                        break;
                }
            }
        }
    }

    private static void applyBulletFormatting(AnimationNode shape) {
        ShapeSaveState cObjRecord = shape.getState();
        // Runs only when the cached header/footer flag for the slide is true.
        if (!resolveFormatFlag(cObjRecord)) {
            return;
        }

        Shape sp = shape.getShape();
        boolean handled = true;
        switch (sp.getPlaceholder().getType()) {
            case 4: {
                InfoRecord info = ((RecordBase2) cObjRecord.getRecord()).getInfo();
                info.getLineStyle().setDateVisible(true);

                // A date shape without a field is treated as fixed text, and its raw text becomes
                // the record name.
                boolean customTag = !((AutoShape) sp).hasField();
                info.getLineStyle().setFixedDate(customTag);
                if (customTag) {
                    info.setName(((TextFrame) ((AutoShape) sp)
                            .getTextFrame()).getRawText());
                } else {
                    // the date format is taken from the field of the first portion.
                    IPortion portion = ((AutoShape) sp).getTextFrame()
                            .getParagraphs().get_Item(0).getPortions().get_Item(0);
                    // Only the low byte of the resolved field index is kept before the cast to
                    // short.
                    info.getLineStyle().setDateFormat((short)
                            (ArcConverter.resolveFieldIndex(
                                    portion.getField().getType().getInternalString(),
                                    TextFormatConverter.getLanguageLcid(portion
                                            .getPortionFormat().getLanguageId())
                                            .getLcid()) & 0xFF));
                }
                break;
            }
            case 5: {
                InfoRecord info = ((RecordBase2) cObjRecord.getRecord()).getInfo();
                info.getLineStyle().setSlideNumberVisible(true);
                break;
            }
            case 6: {
                InfoRecord info = ((RecordBase2) cObjRecord.getRecord()).getInfo();
                info.getLineStyle().setFooterVisible(true);
                // The footer text is stored as the record keyword.
                info.setKeyword(((TextFrame) ((AutoShape) sp)
                        .getTextFrame()).getRawText());
                break;
            }
            default:
                handled = false;
        }
        // Shapes of types 4, 5 and 6 are hidden once their data moves into the info record; any
        // other type stays visible.
        if (handled) shape.setVisible(false);
    }

    private static boolean resolveFormatFlag(ShapeSaveState cObjRecord) {
        Slide slide = TypeChecks.as(cObjRecord.getSlide(), Slide.class);
        // Shapes not on a Slide return false without caching anything.
        if (slide == null) return false;

        // the result is cached in the state.
        if (cObjRecord.getCachedFlag().hasValue()) {
            return (Boolean) cObjRecord.getCachedFlag().getValue();
        }

        if (!cObjRecord.getDocument().isHeaderFooterForced()
                && !cObjRecord.getDocument().isPlaceholderPreserved()) {
            // Without a forced or preserved setting, the flag needs body text on placeholder 6
            // together with date content or a date field on placeholder 4.
            AutoShape body = TypeChecks.as(
                    slide.getPlaceholderShape((byte) 6), AutoShape.class);
            AutoShape nsDateTime = TypeChecks.as(
                    slide.getPlaceholderShape((byte) 4), AutoShape.class);
            boolean result = hasTextContent(body)
                    && (hasTextContent(nsDateTime)
                    || (nsDateTime != null && nsDateTime.hasField()));
            cObjRecord.setCachedFlag(new Nullable2<Boolean>(result));
            return result;
        }

        // A forced or preserved document always yields true, cached like the computed case.
        cObjRecord.setCachedFlag(new Nullable2<Boolean>(true));
        return true;
    }

    /**
     * False for null or a shape without siblings. True when the first sibling is an AutoShape that
     * has a field, or when this shape's own text is not null or empty.
     */
    private static boolean hasTextContent(AutoShape ph) {
        if (ph != null) {
            Shape[] refs = ph.getPlaceholderSiblings();
            if (refs.length > 0) {
                // Only the first sibling is checked for a field.
                AutoShape target = TypeChecks.as(refs[0], AutoShape.class);
                return target != null
                        && (target.hasField() || !StringHelper.isNullOrEmpty(ph
                        .getTextFrame().getText()));
            }
        }
        return false;
    }

    private static void applyDefaultText(TextState sp) {
        AutoShape autoShape = TypeChecks.as(sp.getOwner().getShape(), AutoShape.class);
        // Non-AutoShapes, shapes outside slides and notes slides, and shapes without a text frame
        // are skipped.
        if (autoShape == null) return;
        if (!TypeChecks.is(autoShape.getSlide(), ISlide.class)
                && !TypeChecks.is(autoShape.getSlide(), INotesSlide.class)) return;
        if (autoShape.getTextFrame() == null) return;

        IPlaceholder placeholder = autoShape.getPlaceholder();
        if (isTextPlaceholder(placeholder)) {
            // Mode 1 marks the text as handled here, so processPlaceholder then stops at its mode
            // check.
            sp.setMode(1);
            sp.setTextType(ArcConverter.getMasterTextType(placeholder.getType()));
            // Offset and refresh run before the write so that the text type and subtype it reads
            // are current.
            sp.setOffset(0);
            sp.refresh();
            setFrameText(PlaceholderMapper.toPlaceholderKind(sp.getTextType(),
                    sp.getSubType()), sp.getOwner());
        }
    }

    /**
     * True only for types 4 to 7; a null placeholder counts as not text.
     */
    static boolean isTextPlaceholder(IPlaceholder ph) {
        if (ph == null) return false;
        switch (ph.getType()) {
            case 4: case 5: case 6: case 7:
                return true;
            default: return false;
        }
    }

    /**
     * Covers the same types as isTextPlaceholder plus 0, 1 and 14; null gives false.
     */
    static boolean isContentPlaceholder(IPlaceholder ph) {
        if (ph == null) return false;
        switch (ph.getType()) {
            case 0: case 1: case 4: case 5: case 6: case 7: case 14:
                return true;
            default: return false;
        }
    }

    private static void setFrameText(int phType, AnimationNode shape) {
        AutoShape asap = TypeChecks.as(shape.getShape(), AutoShape.class);
        // Shapes that are not AutoShapes have no frame to write and are ignored.
        if (asap == null) return;
        shape.writeTextFrame(asap.getTextFrame(), phType);
        // The context is marked as changed only when the static option is on, and only after the
        // frame has been written.
        if (PlaceholderOptions.markTextChanged) shape.getContext().setTextChanged(true);
    }
}
