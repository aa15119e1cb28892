/*
 * Keeps header, footer, slide number and date-time placeholders in step across masters, layouts,
 * slides, notes and handouts for the whole presentation. The public setAll methods first push
 * visibility or text down through each master's header-footer manager. The visibility setters then
 * store a flag in a field and copy all three flags into every master's HandoutFlagState.
 * loadFromMaster reads those flags back from the first master, and restoreLayoutPlaceholders
 * checks them when it rebuilds a slide's placeholders from a source slide. Separate passes rewrite
 * slide-number and date-time field text on slides and notes slides, and formatDateTime picks the
 * pattern from the field's datetime key.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.globalization.DateTimeFormat;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringExtensions;

import java.util.Iterator;

/**
 * Placeholder types are passed as bytes. The header methods use 7, footer 6, slide number 5 and
 * date-time 4, and the same values are tested in applyTextToSlide, restoreLayoutPlaceholders and
 * updateSlideNumberText.
 */
public class PresentationHeaderFooterManager extends BaseHeaderFooterManager implements IPresentationHeaderFooterManager {
    private final Presentation presentation;
    /**
     * Presentation-wide footer visibility. It is set by setAllFootersVisibility or loadFromMaster,
     * written to each master's state as its locked flag, and checked before type 6 placeholders
     * are restored. It stays false until one of those runs.
     */
    private boolean footerVisible;
    /**
     * Slide-number visibility. It is written to each master's state as its selected flag and
     * checked before type 5 placeholders are restored.
     */
    private boolean slideNumberVisible;
    /**
     * Date-time visibility. It is written to each master's state as its dirty flag and checked
     * before type 4 placeholders are restored.
     */
    private boolean dateTimeVisible;
    /**
     * A key's position selects the case in formatDateTime, from 0 for datetime1 up to 12 for
     * datetime13. Any index outside 0 to 12 matches no case, so the short date pattern stays.
     */
    private static final NameIndex dateTimeFormatKeys = new NameIndex("datetime1", "datetime2", "datetime3", "datetime4",
            "datetime5", "datetime6", "datetime7", "datetime8", "datetime9", "datetime10",
            "datetime11", "datetime12", "datetime13");

    @Override
    public final void setAllHeadersVisibility(boolean isVisible) {
        // Type 7 makes setVisibilityOnMasters skip the slide masters, so only the notes master and
        // handout master are reached. No flag is stored and applyHeaderFooterSettings does not
        // run.
        setVisibilityOnMasters((byte) 7, isVisible);
    }

    @Override
    public final void setAllFootersVisibility(boolean isVisible) {
        // Masters are updated first, then the flag is stored. applyHeaderFooterSettings then
        // copies all three flags into every master state and resets each layout's settings.
        setVisibilityOnMasters((byte) 6, isVisible);
        footerVisible = isVisible;
        applyHeaderFooterSettings();
    }

    @Override
    public final void setAllSlideNumbersVisibility(boolean isVisible) {
        // Same sequence as for footers, for type 5; the flag written is slideNumberVisible.
        setVisibilityOnMasters((byte) 5, isVisible);
        slideNumberVisible = isVisible;
        applyHeaderFooterSettings();
    }

    @Override
    public final void setAllDateTimesVisibility(boolean isVisible) {
        // Same sequence for type 4; the flag written is dateTimeVisible.
        setVisibilityOnMasters((byte) 4, isVisible);
        dateTimeVisible = isVisible;
        applyHeaderFooterSettings();
    }

    @Override
    public final void setAllHeadersText(String text) {
        // For headers the slide masters are skipped, so the text reaches only the notes and
        // handout masters. removeField is false, so the field in the found portion is kept.
        setTextOnMasters((byte) 7, text, false);
    }

    @Override
    public final void setAllFootersText(String text) {
        // Footer text is sent to slide masters as well, with removeField false. When a footer
        // placeholder's first portion holds a non-footer field, applyTextToSlide leaves that
        // placeholder alone.
        setTextOnMasters((byte) 6, text, false);
    }

    @Override
    public final void setAllDateTimesText(String text) {
        // Date-time text is the only case that passes removeField true, so the found portion loses
        // its field before the text is set.
        setTextOnMasters((byte) 4, text, true);
    }

    @Override
    public final void setVisibilityOnAllTitleSlides(boolean isVisible) {
        // Each master's first layout is treated as its title slide. Masters with no layouts are
        // skipped.
        Iterator iterator = presentation.getMasters().iterator();
        try {
            while (iterator.hasNext()) {
                IMasterSlide slide = (IMasterSlide) iterator.next();
                if (slide.getLayoutSlides().size() > 0) {
                    ILayoutSlide titleSlide = slide.getLayoutSlides().get_Item(0);
                    // When showing, the master's footer, date and number are switched on before
                    // the layout's are set. Hiding leaves the master's settings unchanged.
                    if (isVisible && titleSlide.getMasterSlide() != null) {
                        slide.getHeaderFooterManager().setFooterVisibility(true);
                        slide.getHeaderFooterManager().setDateTimeVisibility(true);
                        slide.getHeaderFooterManager().setSlideNumberVisibility(true);
                    }

                    // Applied to the title layout whether showing or hiding.
                    titleSlide.getHeaderFooterManager().setFooterAndChildFootersVisibility(isVisible);
                    titleSlide.getHeaderFooterManager().setDateTimeAndChildDateTimesVisibility(isVisible);
                    titleSlide.getHeaderFooterManager().setSlideNumberAndChildSlideNumbersVisibility(isVisible);
                }
            }
        } finally {
            // The iterator is disposed only if it implements IDisposable, and this happens even
            // when the loop throws. The same pattern closes every loop below.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
    }

    // internal
    PresentationHeaderFooterManager(Presentation presentation) {
        // The presentation goes to the base manager and is also kept here, because every pass
        // below reaches masters, layouts and slides through it.
        super(presentation);
        this.presentation = presentation;
    }

    // internal
    final void loadFromMaster() {
        // With no masters, or a first master without a header-footer state, the three flags keep
        // their current values.
        IMasterSlideCollection masters = presentation.getMasters();
        if (masters == null || masters.size() <= 0)
            return;

        // Only the first master is read, while applyHeaderFooterSettings writes to every master,
        // so the loaded flags reflect master 0 alone.
        HandoutFlagState state = ((MasterSlide) masters.get_Item(0)).getMasterData().getHeaderFooterState();
        if (state == null)
            return;
        // Mapping mirrors applySettingsToMaster: locked holds the footer flag, dirty the date-time
        // flag and selected the slide-number flag.
        this.footerVisible = state.getLocked();
        this.dateTimeVisible = state.getDirty();
        this.slideNumberVisible = state.getSelected();
    }

    // internal
    final void updateSlideNumberFields() {
        if (presentation == null)
            return;

        // Numbering starts at the presentation's first slide number. With first number 1, the
        // slide at index 0 gets 1; with first number 5, the slide at index 2 gets 7.
        int startSlideNumber = presentation.getFirstSlideNumber();
        ISlideCollection slides = presentation.getSlides();
        for (int idx = 0; idx < slides.size(); idx++) {
            updateSlideNumberText(slides.get_Item(idx), idx + startSlideNumber);
        }

        // The whole notes pass sits in one try, so a RuntimeException on any notes slide ends the
        // remaining notes updates. The slides numbered above keep their new text, and each notes
        // slide takes its parent slide's number.
        try {
            for (int idx = 0; idx < presentation.getSlides().size(); idx++) {
                BaseSlide notesSlide = (BaseSlide) presentation.getSlides().get_Item(idx).getNotesSlideManager().getNotesSlide();
                if (notesSlide != null)
                    updateSlideNumberText(notesSlide, idx + startSlideNumber);
            }
        } catch (RuntimeException ignored) {
            CommonUtils.ignoreException(ignored);
        }
    }

    // internal
    final void updateDateTimeFields() {
        if (presentation == null)
            return;

        // Date fields on slides are refreshed first. As in updateSlideNumberFields, a
        // RuntimeException in the notes pass silently ends that pass.
        ISlideCollection slides = presentation.getSlides();
        for (int i = 0; i < slides.size(); i++) {
            updateDateTimeText(slides.get_Item(i));
        }

        try {
            for (int i2 = 0; i2 < presentation.getSlides().size(); i2++) {
                BaseSlide slide = (BaseSlide) presentation.getSlides().get_Item(i2).getNotesSlideManager().getNotesSlide();
                if (slide != null)
                    updateDateTimeText(slide);
            }
        } catch (RuntimeException ignored) {
            CommonUtils.ignoreException(ignored);
        }
    }

    // internal
    final void applyTextToAllSlides(byte phType, String text, boolean removeField) {
        // Masters are visited first, then layouts, then slides, and each one's own field portion
        // receives the text.
        Iterator masterIterator = presentation.getMasters().iterator();
        try {
            while (masterIterator.hasNext())
                applyTextToSlide(phType, text, (BaseSlide) (IMasterSlide) masterIterator.next(), removeField);
        } finally {
            if (TypeChecks.isInstanceOf(masterIterator, IDisposable.class))
                ((IDisposable) masterIterator).dispose();
        }
        Iterator layoutIterator = presentation.getLayoutSlides().iterator();
        try {
            while (layoutIterator.hasNext())
                applyTextToSlide(phType, text, (BaseSlide) (ILayoutSlide) layoutIterator.next(), removeField);
        } finally {
            if (TypeChecks.isInstanceOf(layoutIterator, IDisposable.class))
                ((IDisposable) layoutIterator).dispose();
        }
        Iterator slideIterator = presentation.getSlides().iterator();
        try {
            while (slideIterator.hasNext())
                applyTextToSlide(phType, text, (BaseSlide) (ISlide) slideIterator.next(), removeField);
        } finally {
            if (TypeChecks.isInstanceOf(slideIterator, IDisposable.class))
                ((IDisposable) slideIterator).dispose();
        }
    }

    // internal
    final void applyTextToNotesSlides(byte phType, String text, boolean removeField) {
        // The master notes slide is handled first, then each slide's notes slide; slides without
        // notes are skipped.
        applyTextToSlide(phType, text, (BaseSlide)presentation.getMasterNotesSlideManager().getMasterNotesSlide(), removeField);

        Iterator iterator = presentation.getSlides().iterator();
        try {
            while (iterator.hasNext()) {
                ISlide slide = (ISlide) iterator.next();
                if (slide.getNotesSlideManager().getNotesSlide() != null)
                        applyTextToSlide(phType, text, (BaseSlide)slide.getNotesSlideManager().getNotesSlide(), removeField);
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
    }

    /**
     * Returns without change when the slide has no placeholder of this type or the placeholder is
     * not an AutoShape.
     */
    static void applyTextToSlide(byte phType, String text, BaseSlide slide, boolean removeField) {
        AutoShape ph = TypeChecks.as(slide.getPlaceholderShape(phType), AutoShape.class);
        if (ph == null)
            return;

        // A footer whose first portion holds a field other than the footer field is left untouched
        if (phType == 6 && ph.getTextFrame() != null
                && ph.getTextFrame().getParagraphs().get_Item(0).getPortions().getCount() > 0
                && ph.getTextFrame().getParagraphs().get_Item(0).getPortions().get_Item(0).getField() != null
                && FieldType.op_Inequality(
                        (FieldType) ph.getTextFrame().getParagraphs().get_Item(0).getPortions().get_Item(0).getField().getType(),
                        FieldType.getFooter()))
            return;

        // A missing text frame gets an empty one, so the portion search below has a frame to read.
        if (ph.getTextFrame() == null)
            ph.addTextFrame("");

        // The search takes the first portion that holds a field, scanning paragraphs in order. The
        // inner break only leaves the portion loop, so the check on textPortion below also ends
        // the paragraph loop.
        Portion textPortion = null;
        FieldType curFieldType = null;
        Iterator paraIterator = ph.getTextFrame().getParagraphs().iterator();
        try {
            while (paraIterator.hasNext()) {
                Iterator portionIterator = ((IParagraph) paraIterator.next()).getPortions().iterator();
                try {
                    while (portionIterator.hasNext()) {
                        IPortion portion = (IPortion) portionIterator.next();
                        if (portion.getField() != null) {
                            textPortion = (Portion) portion;
                            // The type is saved before removeField runs, so the footer test
                            // further down still sees the field's original type.
                            curFieldType = (FieldType) textPortion.getField().getType();
                            break;
                        }
                    }
                } finally {
                    if (TypeChecks.isInstanceOf(portionIterator, IDisposable.class))
                        ((IDisposable) portionIterator).dispose();
                }

                if (textPortion != null)
                    break;
            }
        } finally {
            if (TypeChecks.isInstanceOf(paraIterator, IDisposable.class))
                ((IDisposable) paraIterator).dispose();
        }

        // With no field portion nothing changes, so plain-text portions are never overwritten
        // here.
        if (textPortion == null)
            return;

        if (removeField)
            textPortion.removeField();

        // Null or empty text with removeField on a footer field removes the whole portion from its
        // paragraph. In every other empty case the portion's text is simply cleared.
        if (StringExtensions.isNullOrEmpty(text)) {
            if (removeField && FieldType.op_Equality(curFieldType, FieldType.getFooter())
                    && textPortion.getParentParagraph() != null) {
                textPortion.getParentParagraph().getPortions().remove(textPortion);
                return;
            }

            textPortion.setText(StringExtensions.empty);
            return;
        }

        // Non-empty text is set as given.
        textPortion.setText(text);
    }

    // internal
    final void applyVisibilityToSlides(byte phType, boolean isNotes, boolean isVisible) {
        // isNotes selects the target. True touches only each slide's notes slide and skips slides
        // without one; false touches only the slides themselves.
        for (int idx = 0; idx < presentation.getSlides().size(); idx++) {
            Slide baseSlide = (Slide) presentation.getSlides().get_Item(idx);
            if (isNotes) {
                if (baseSlide.getNotesSlideManager().getNotesSlide() != null)
                    applyPlaceholderToSlide(
                            (BaseSlide)baseSlide.getNotesSlideManager().getNotesSlide(), phType, isVisible);

                continue;
            }

            applyPlaceholderToSlide(baseSlide, phType, isVisible);
        }
    }

    final void applyPlaceholderToSlide(BaseSlide baseSlide, byte phType, boolean isVisible) {
        // A Slide is matched against its layout's placeholders, and a NotesSlide against the
        // master notes slide's. Any other slide kind is left alone. Show or hide runs once for
        // each matching source placeholder, so a type appearing twice in the source runs twice.
        if (TypeChecks.is(baseSlide, Slide.class)) {
            Iterator iterator = ((Slide)baseSlide).getBaseLayout().getShapes().iterator();
            try {
                while (iterator.hasNext()) {
                    Shape shape = (Shape) iterator.next();
                    if (shape.getPlaceholder() == null)
                        continue;

                    if (phType == shape.getPlaceholder().getType()) {
                        if (isVisible)
                            showPlaceholder(baseSlide, ((Slide)baseSlide).getBaseLayout(), phType);
                        else
                            hidePlaceholder(baseSlide, phType);
                    }
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                    ((IDisposable) iterator).dispose();
            }
        }

        // For notes, showPlaceholder receives the master notes slide as the source instead of a
        // layout.
        if (TypeChecks.is(baseSlide, NotesSlide.class)) {
            Iterator iterator = ((NotesSlide)baseSlide).getPresentation().getMasterNotesSlideManager()
                    .getMasterNotesSlide().getShapes().iterator();
            try {
                while (iterator.hasNext()) {
                    Shape shape2 = (Shape) iterator.next();
                    if (shape2.getPlaceholder() == null)
                        continue;

                    if (phType == shape2.getPlaceholder().getType()) {
                        if (isVisible)
                            showPlaceholder(baseSlide,
                                    (BaseSlide) ((NotesSlide)baseSlide).getPresentation().getMasterNotesSlideManager()
                                            .getMasterNotesSlide(), phType);
                        else
                            hidePlaceholder(baseSlide, phType);
                    }
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                    ((IDisposable) iterator).dispose();
            }
        }
    }

    final void restoreLayoutPlaceholders(Slide slide, BaseSlide baseSlide) {
        // Both arguments must be non-null, and baseSlide supplies the placeholders to restore. In
        // the title-slide test, both ids are masked with 4294967295L to compare them as unsigned
        // 32-bit values. A value of -1 therefore equals 4294967295. getFirstLayoutSlideId returns
        // 0 when there are no layouts.
        if (slide == null || baseSlide == null)
            return;

        // Footer, slide number and date placeholders are not restored on slides of the first layout
        // unless the presentation shows them there
        boolean hiddenOnTitleSlide = (slide.getLayoutSlide().getSlideId() & 4294967295L) == (getFirstLayoutSlideId() & 4294967295L)
                && !presentation.getPresentationOptions().isShowOnTitleSlide();

        // Source placeholders with no counterpart on the slide are collected here and handled in a
        // second pass once the source scan is done.
        List<Shape> droppedPhs = new List<>();
        Iterator srcIterator = baseSlide.getShapes().iterator();
        try {
            while (srcIterator.hasNext()) {
                Shape shSrc = (Shape) srcIterator.next();
                if (shSrc.getPlaceholder() == null)
                    continue;

                byte phType = shSrc.getPlaceholder().getType();

                // Footer, slide-number and date-time placeholders are skipped when their flag is
                // off or the title-slide test holds. Placeholders of any other type are always
                // considered.
                if (phType == 6 && (!footerVisible || hiddenOnTitleSlide)) {
                    continue;
                }
                if (phType == 5 && (!this.slideNumberVisible || hiddenOnTitleSlide)) {
                    continue;
                }
                if (phType == 4 && (!dateTimeVisible || hiddenOnTitleSlide)) {
                    continue;
                }

                // A target matches on equal type and index. Failing that, a target of the same
                // type with index 4294967295 (all 32 bits set) is removed from the shape list and
                // given the source placeholder. The loop breaks right after that change, so
                // iteration never continues past it.
                boolean isFound = false;
                Iterator targetIterator = slide.getShapes().iterator();
                try {
                    while (targetIterator.hasNext()) {
                        Shape shTarget = (Shape) targetIterator.next();
                        if (shTarget.getPlaceholder() == null)
                            continue;
                        if (shTarget.getPlaceholder().getType() == phType
                                && shTarget.getPlaceholder().getIndex() == shSrc.getPlaceholder().getIndex()) {
                            isFound = true;
                            break;
                        }

                        if (shTarget.getPlaceholder().getType() == phType
                                && shTarget.getPlaceholder().getIndex() == 4294967295L) {
                            slide.shapeList.removeShape(shTarget);
                            shTarget.addPlaceholder(shSrc.getPlaceholder());
                            isFound = true;
                            break;
                        }
                    }
                } finally {
                    if (TypeChecks.isInstanceOf(targetIterator, IDisposable.class))
                        ((IDisposable) targetIterator).dispose();
                }

                // Example: a source placeholder of type 2 with index 1 lands here when no slide
                // shape has type 2 with index 1 or type 2 with index 4294967295.
                if (!isFound)
                    droppedPhs.addItem(shSrc);
            }
        } finally {
            if (TypeChecks.isInstanceOf(srcIterator, IDisposable.class))
                ((IDisposable) srcIterator).dispose();
        }

        // For each dropped placeholder, the first slide placeholder of any type whose index is
        // 4294967295 takes over the source placeholder. addPlaceholderToSlide then runs for the
        // source shape whether or not such a slide shape was found.
        Iterator droppedIterator = droppedPhs.iterator();
        try {
            while (droppedIterator.hasNext()) {
                Shape shape = (Shape) droppedIterator.next();
                Iterator slideIterator = slide.getShapes().iterator();
                try {
                    while (slideIterator.hasNext()) {
                        Shape shape2 = (Shape) slideIterator.next();
                        if (shape2.getPlaceholder() != null
                                && shape2.getPlaceholder().getIndex() == 4294967295L) {
                            slide.shapeList.removeShape(shape2);
                            shape2.addPlaceholder(shape.getPlaceholder());
                            break;
                        }
                    }
                } finally {
                    if (TypeChecks.isInstanceOf(slideIterator, IDisposable.class))
                        ((IDisposable) slideIterator).dispose();
                }
                addPlaceholderToSlide(slide, shape);
            }
        } finally {
            if (TypeChecks.isInstanceOf(droppedIterator, IDisposable.class))
                ((IDisposable) droppedIterator).dispose();
        }
        // Runs once, after all matching and additions are done.
        refreshPlaceholders(slide);
    }

    // internal
    final long getFirstLayoutSlideId() {
        // Returns the layout id of the first layout slide, or 0 when there is no presentation or
        // no layout. restoreLayoutPlaceholders compares it with the slide's layout slide id.
        if (presentation != null && presentation.getLayoutSlides().size() > 0)
            return ((LayoutSlide) presentation.getLayoutSlides().get_Item(0)).getLayoutData().getLayoutId();

        return 0L;
    }

    // Picks the pattern for the datetime field type and formats the current date and time with it
    static String formatDateTime(String type, String lang) {
        DefaultFormat df;

        // A null lang uses en-us, and so does a culture name that getCulture rejects with
        // ArgumentException. updateDateTimePortion always passes null, so refreshed date fields
        // are formatted for en-us.
        if (lang == null)
            df = DefaultFormat.getCulture("en-us");
        else {
            try {
                df = DefaultFormat.getCulture(lang);
            } catch (ArgumentException ignored) {
                df = DefaultFormat.getCulture("en-us");
            }
        }
        DateTimeFormat ci = df.getDateTimeFormat();
        // The short date pattern is the default. It is kept by case 0 (apart from the ja-jp
        // override) and by any key whose index is outside 0 to 12.
        String result = ci.getShortDatePattern();

        switch (dateTimeFormatKeys.indexOf(type)) {
        case 0:
            // When the culture's string form, lower-cased, is ja-jp, datetime1 uses the fixed
            // pattern yyyy/M/d.
            if ("ja-jp".equals(StringExtensions.toLowerCulture(df.toString()))) {
                result = "yyyy/M/d";
            }
            break;
        case 1:
            result = ci.getLongDatePattern();
            break;
        case 2:
            result = "dd MMMM yyyy";
            break;
        case 3:
            // long date pattern without its leading day of week part
            boolean isRes = false;
            // A pattern that opens with a quoted literal is cut just after its closing quote. For
            // 'x' d MMMM the second quote is at 2, so the result is " d MMMM" with its leading
            // space kept.
            if (ci.getLongDatePattern().charAt(0) == '\'') {
                int idx = StringExtensions.indexOfCharFrom(ci.getLongDatePattern(), '\'', 1);
                if (idx > 0) {
                    result = StringExtensions.substringFrom(ci.getLongDatePattern(), idx + 1);
                    isRes = true;
                }
            }
            // Otherwise the pattern is cut after its first space. For dddd, MMMM d, yyyy the space
            // is at 5, giving MMMM d, yyyy. A pattern with no space falls back to MMMM dd, yyyy.
            if (!isRes) {
                for (int i = 0; i < ci.getLongDatePattern().length(); i++) {
                    if (ci.getLongDatePattern().charAt(i) == ' ') {
                        result = StringExtensions.substringFrom(ci.getLongDatePattern(), i + 1);
                        isRes = true;
                        break;
                    }
                }
            }
            if (!isRes) {
                result = "MMMM dd, yyyy";
            }
            break;
        case 4:
            result = "dd'-'MMM'-'yy";
            break;
        case 5:
            result = "MMMM yy";
            break;
        case 6:
            result = "MMM'-'yy";
            break;
        case 7:
            // Cases 7 and 8 join the culture's short date with its short or long time pattern,
            // separated by one space.
            result = StringExtensions.format("{0} {1}", ci.getShortDatePattern(), ci.getShortTimePattern());
            break;
        case 8:
            result = StringExtensions.format("{0} {1}", ci.getShortDatePattern(), ci.getLongTimePattern());
            break;
        case 9:
            result = "HH:mm";
            break;
        case 10:
            result = "HH:mm:ss";
            break;
        case 11:
            result = "h:mm tt";
            break;
        case 12:
            result = "h:mm:ss tt";
            break;
        }
        return DoubleHolder.getNow().toString(result, df);
    }

    /**
     * Writes the three stored flags into every master's header-footer state, then resets each
     * layout's header-footer settings. A master without a state is passed on and ignored by
     * applySettingsToMaster.
     */
    private void applyHeaderFooterSettings() {
        Iterator masterIterator = presentation.getMasters().iterator();
        try {
            while (masterIterator.hasNext()) {
                applySettingsToMaster(((MasterSlide) masterIterator.next()).getMasterData().getHeaderFooterState());
            }
        } finally {
            if (TypeChecks.isInstanceOf(masterIterator, IDisposable.class))
                ((IDisposable) masterIterator).dispose();
        }

        Iterator layoutIterator = presentation.getLayoutSlides().iterator();
        try {
            while (layoutIterator.hasNext()) {
                ((LayoutSlide) layoutIterator.next()).getLayoutData().getHeaderFooterSettings().reset();
            }
        } finally {
            if (TypeChecks.isInstanceOf(layoutIterator, IDisposable.class))
                ((IDisposable) layoutIterator).dispose();
        }
    }

    private void applySettingsToMaster(HandoutFlagState state) {
        if (state == null)
            return;

        state.setLocked(footerVisible);
        state.setDirty(dateTimeVisible);
        state.setSelected(slideNumberVisible);
    }

    /**
     * Only type 5 AutoShape placeholders with a text frame are scanned, and only the portions of
     * their first paragraph. Each slide-number field gets the number written in invariant culture,
     * so 12 is written as 12 whatever the presentation's language.
     */
    private static void updateSlideNumberText(IBaseSlide slide, int newNumber) {
        Iterator shapeIterator = slide.getShapes().iterator();
        try {
            while (shapeIterator.hasNext()) {
                AutoShape autoShape = TypeChecks.as((Shape) shapeIterator.next(), AutoShape.class);
                if (autoShape == null || autoShape.getPlaceholder() == null || autoShape.getTextFrame() == null)
                    continue;

                if (autoShape.getPlaceholder().getType() == 5) {
                    Iterator portionIterator = autoShape.getTextFrame().getParagraphs().get_Item(0).getPortions().iterator();
                    try {
                        while (portionIterator.hasNext()) {
                            Portion portion = (Portion) portionIterator.next();
                            if (portion.hasField())
                                if (FieldType.op_Equality((FieldType) portion.getField().getType(), FieldType.getSlideNumber()))
                                    portion.setText(IntegerHelper.toStringWith(newNumber, DefaultFormat.getInvariantCulture()));
                        }
                    } finally {
                        if (TypeChecks.isInstanceOf(portionIterator, IDisposable.class))
                            ((IDisposable) portionIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeChecks.isInstanceOf(shapeIterator, IDisposable.class))
                ((IDisposable) shapeIterator).dispose();
        }
    }

    /**
     * Unlike the slide-number pass, every AutoShape with a text frame is scanned, placeholder or
     * not, across all of its paragraphs.
     */
    private static void updateDateTimeText(IBaseSlide slide) {
        Iterator shapeIterator = slide.getShapes().iterator();
        try {
            while (shapeIterator.hasNext()) {

                AutoShape autoShape = TypeChecks.as((Shape) shapeIterator.next(), AutoShape.class);
                if (autoShape == null || autoShape.getTextFrame() == null)
                    continue;

                Iterator paraIterator = autoShape.getTextFrame().getParagraphs().iterator();
                try {
                    while (paraIterator.hasNext()) {
                        Iterator portionIterator = ((Paragraph) paraIterator.next()).getPortions().iterator();
                        try {
                            while (portionIterator.hasNext()) {
                                Portion portion = (Portion) portionIterator.next();
                                if (portion.hasField()) {
                                    // Only portions whose field type's internal string starts with
                                    // "datetime" are passed on.
                                    if (portion.getField().getType().getInternalString() != null
                                            && portion.getField().getType().getInternalString().startsWith("datetime"))
                                        updateDateTimePortion(portion);
                                }
                            }
                        } finally {
                            if (TypeChecks.isInstanceOf(portionIterator, IDisposable.class))
                                ((IDisposable) portionIterator).dispose();
                        }
                    }
                } finally {
                    if (TypeChecks.isInstanceOf(paraIterator, IDisposable.class))
                        ((IDisposable) paraIterator).dispose();
                }
            }
        } finally {
            if (TypeChecks.isInstanceOf(shapeIterator, IDisposable.class))
                ((IDisposable) shapeIterator).dispose();
        }
    }

    /**
     * A second check requires the type to be in FieldType's date-time list, so a type whose key
     * only starts with datetime but is not listed keeps its text. lang is passed as null, so
     * formatDateTime uses en-us.
     */
    private static void updateDateTimePortion(Portion portion) {
        if (portion != null && portion.getField() != null
                && FieldType.getDateTimeTypes().containsItem((FieldType) portion.getField().getType()))
            portion.setText(
                    formatDateTime(portion.getField().getType().getInternalString(), null));
    }

    /**
     * Slide masters are reached only for non-header types. The notes master and handout master are
     * updated whenever present, so header visibility reaches only those two.
     */
    private void setVisibilityOnMasters(byte placeholderType, boolean isVisible) {
        // headers are not set on the slide masters
        if (placeholderType != 7) {
            Iterator iterator = presentation.getMasters().iterator();
            try {
                while (iterator.hasNext()) {
                    ((MasterSlideHeaderFooterManager) ((IMasterSlide) iterator.next()).getHeaderFooterManager())
                            .setChildrenVisibility(placeholderType, isVisible);
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                    ((IDisposable) iterator).dispose();
            }
        }

        IMasterNotesSlide masterNotes = presentation.getMasterNotesSlideManager().getMasterNotesSlide();
        if (masterNotes != null) {
            ((MasterNotesSlideHeaderFooterManager) masterNotes.getHeaderFooterManager())
                    .setChildrenVisibility(placeholderType, isVisible);
        }

        IMasterHandoutSlide handout = presentation.getMasterHandoutSlideManager().getMasterHandoutSlide();
        if (handout != null) {
            ((MasterHandoutSlideHeaderFooterManager) handout.getHeaderFooterManager())
                    .setChildrenVisibility(placeholderType, isVisible);
        }
    }

    /**
     * Same routing as setVisibilityOnMasters, passing text and removeField to each master
     * manager's setChildrenText.
     */
    private void setTextOnMasters(byte placeholderType, String text, boolean removeField) {
        // headers are not set on the slide masters
        if (placeholderType != 7) {
            Iterator iterator = presentation.getMasters().iterator();
            try {
                while (iterator.hasNext()) {
                    ((MasterSlideHeaderFooterManager) ((IMasterSlide) iterator.next()).getHeaderFooterManager())
                            .setChildrenText(placeholderType, text, removeField);
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                    ((IDisposable) iterator).dispose();
            }
        }

        IMasterNotesSlide masterNotes = presentation.getMasterNotesSlideManager().getMasterNotesSlide();
        if (masterNotes != null) {
            ((MasterNotesSlideHeaderFooterManager) masterNotes.getHeaderFooterManager())
                    .setChildrenText(placeholderType, text, removeField);
        }

        IMasterHandoutSlide handout = presentation.getMasterHandoutSlideManager().getMasterHandoutSlide();
        if (handout != null) {
            ((MasterHandoutSlideHeaderFooterManager) handout.getHeaderFooterManager())
                    .setChildrenText(placeholderType, text, removeField);
        }
    }
}
