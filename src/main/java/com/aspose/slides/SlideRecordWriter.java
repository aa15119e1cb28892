/*
 * Moves slide data between a loader or save state and the slide's binary records. writeSlide and
 * writeSlideProperties bring loaded data into the slide: they clear the hidden flag, apply
 * animations, and copy three records from the slide container into the slide's style cache.
 * writeSlideContent works the other way. It fills the Shape2's ClientDataRecord from the slide and
 * exports animations while the AudioShape is marked prepared. It then calls writeLayoutReference
 * to link the record to its master or layout, and SlideFinalizer.finish ends the step.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.records5.ClientDataRecord;
import com.aspose.slides.internal.records5.FpRecord;
import com.aspose.slides.internal.records5.Shape2;
import com.aspose.slides.internal.records5.ShapeAtom2;
import com.aspose.slides.internal.records5.ShortRecord;
import com.aspose.slides.internal.records5.TailAtom;
import com.aspose.slides.internal.runtime.TypeCheck;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class SlideRecordWriter
{
    /**
     * Fails with NullReferenceException before touching the container when the loader has no
     * slide; otherwise the slide is made visible before animations and style records are applied.
     */
    static void writeSlide(final SlideLoader slideLoader)
    {
        final Slide slide = (Slide)slideLoader.getSlide();
        if (slide == null) {
            throw new NullReferenceException("Can't create target DOM Slide!");
        }
        final Shape2 shapeRecord = (Shape2) slideLoader.getSlideContainer();
        slide.setHidden(false);
        SlideAnimationLoader.applyLoadedSlide(slideLoader);
        writeSlideProperties(slide.getSlideCacheInternal(), shapeRecord);
    }
    
    /**
     * Copies the trailer, footer and style-kind records of the Shape2 into the style cache,
     * including null values.
     */
    static void writeSlideProperties(final SlideStyleState slideState, final Shape2 slideRecord)
    {
        slideState.setRegularFont(slideRecord.getTrailer());
        slideState.setBoldFont(slideRecord.getFooter());
        slideState.setStyleKind(slideRecord.getStyleKindRecord());
    }
    
    /**
     * Child 0 of the save state is the master-side state; its slide supplies the theme loaded into
     * the AudioShape.
     */
    public static void writeSlideContent(final ShapeSaveState arg)
    {
        final Shape2 slideRecord = (Shape2)arg.getShapeRecord();
        final AudioShape script = arg.getAudioShape();
        final Slide slide = (Slide)arg.getSlide();
        final ShapeAtom2 shapeAtom = arg.getShapeAtom();
        final ShapeSaveState masterArg = arg.getChildAt(0);
        shapeAtom.setVisible(slide.getSlideCache().getVisible());
        final ClientDataRecord clientData = slideRecord.getClientData();
        // The length is reset to zero before the flags below are filled in.
        clientData.setLength(0L);
        clientData.setNoBackground(slide.getBackground().getType() == -1);
        clientData.setShowMasterShapes(slide.getShowMasterShapes());
        // A slide overrides the style only when its cache holds a style kind and is not locked.
        final boolean slideOverride = slide.getSlideCacheInternal().getStyleKind() != null && !slide.getSlideCacheInternal().getLocked();
        script.loadTheme(masterArg.getSlide());
        if (slideOverride) {
            // This branch runs only when the cache is unlocked, so the locked value written here
            // is that unlocked state.
            clientData.setLocked(slide.getSlideCacheInternal().getLocked());
        }
        else {
            clientData.setLocked(!slide.getThemeManager().isOverrideThemeEnabled());
        }
        // The prepared flag is set only for the duration of the animation export.
        script.setPrepared(true);
        SlideAnimationLoader.exportSlide(arg);
        script.setPrepared(false);
        // Runs after the export and before the style-kind record is written, so timestamps and
        // tail or trailer records are in place first.
        writeLayoutReference(arg);
        if (slideOverride) {
            // Reuses the existing style-kind record when there is one; otherwise a new record is
            // attached to the slide record.
            final ShortRecord record = slideRecord.getStyleKindRecord();
            if (record != null) {
                record.setValue(slide.getSlideCacheInternal().getStyleKind());
            }
            else {
                slideRecord.setStyleKindRecord(slide.getSlideCacheInternal().getStyleKind());
            }
        }
        if (arg.isMasterLevel()) {
            arg.setFlagged(true);
        }
        if (slide.getLayoutSlide() != null) {
            // Notes slides get flags 0x10 and their first eight reserved bytes zeroed; other
            // slides get the code mapped from the layout type.
            if (arg.isNotes()) {
                clientData.setFlags(0x10);
                for (int i = 0; i < 8; ++i) {
                    clientData.getReserved()[i] = 0;
                }
            }
            else {
                clientData.setFlags(ArcConverter.IndexToCodeC(slide.getLayoutSlide().getLayoutType()));
            }
        }
        script.updateGeom(clientData, false);
        // Checked again after updateGeom: whenever the flags end at 16 (0x10), the eight reserved
        // bytes are zeroed, whichever branch set them.
        if (clientData.getFlags() == 16) {
            for (int j = 0; j < 8; ++j) {
                clientData.getReserved()[j] = 0;
            }
        }
        SlideFinalizer.finish(arg);
    }
    
    /**
     * Chooses the timestamp source and, at master level, a TailAtom or FpRecord link, by matching
     * the slide's layout among child 0's children.
     */
    private static void writeLayoutReference(final ShapeSaveState arg)
    {
        final Slide slide = (Slide)arg.getSlide();
        final Shape2 slideRecord = (Shape2)arg.getShapeRecord();
        final ClientDataRecord clientData = slideRecord.getClientData();
        if (!arg.isMasterLevel()) {
            // Below master level, child 3 is preferred and child 0 is the fallback when child 3 is
            // absent.
            ShapeSaveState masterArg = arg.getChildAt(3);
            if (masterArg == null) {
                masterArg = arg.getChildAt(0);
            }
            clientData.setTimestamp(masterArg.getShapeAtom().getExtra());
        }
        else {
            final ShapeSaveState spContainer = arg.getChildAt(0);
            final LayoutSlide layoutSlide = (LayoutSlide)slide.getLayoutSlide();
            ShapeSaveState node = null;
            final Iterator iterator = spContainer.getChildren().iterator();
            try {
                while (iterator.hasNext()) {
                    final ShapeSaveState ssarg = (ShapeSaveState)iterator.next();
                    // The layout is matched by reference, not by equality.
                    if (layoutSlide == ssarg.getSlide()) {
                        node = ssarg;
                        break;
                    }
                }
            }
            finally {
                // the iterator may wrap a disposable enumerator
                if (TypeCheck.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable)iterator).dispose();
                }
            }
            if (node == null) {
                // A master-level slide whose layout is not among the children cannot be written.
                throw new ArgumentOutOfRangeException("Mismatch layout for slide!");
            }
            // When the layout's record is the container's own record, a TailAtom is stored and the
            // container supplies the timestamp; otherwise an FpRecord holds the id and the layout
            // node supplies it.
            if (spContainer.getShapeRecord() == node.getShapeRecord()) {
                final TailAtom tailAtom = new TailAtom();
                // The masks read the values as unsigned: an id of -1 becomes 4294967295, and a
                // slide index of 65537 keeps its low 16 bits and becomes 1.
                tailAtom.setId(spContainer.getId() & 0xFFFFFFFFL);
                tailAtom.setSlideIndex(node.getSlideIndex() & 0xFFFF);
                slideRecord.setTail(tailAtom);
                clientData.setTimestamp(spContainer.getShapeAtom().getExtra());
            }
            else {
                final FpRecord fpRecord = new FpRecord();
                fpRecord.setId(spContainer.getId() & 0xFFFFFFFFL);
                slideRecord.setTrailer(fpRecord);
                clientData.setTimestamp(node.getShapeAtom().getExtra());
            }
        }
    }
}
