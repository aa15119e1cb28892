/*
 * Manages header and footer settings for a master notes slide, and can carry visibility and text
 * changes down to the notes slide of each presentation slide. Each public setter passes a fixed
 * placeholder code (4 date, 5 slide number, 6 footer, 7 header) to one of two helpers. Each helper
 * first updates this master, then walks the presentation's slides and repeats the change on each
 * notes slide that exists. applyPlaceholder creates a missing master placeholder through
 * MasterNotesSlideManager.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 Represents functionality to manage Master Notes Slide Header Footer Manager
*/
public final class MasterNotesSlideHeaderFooterManager extends BaseHandoutNotesSlideHeaderFooterManager implements
		IMasterNotesSlideHeaderFooterManager {
	/**
     * @param masterNotesSlide
     *            MasterNotesSlide
     **/
	MasterNotesSlideHeaderFooterManager(MasterNotesSlide masterNotesSlide) {
		super(masterNotesSlide);
		masterSlide = masterNotesSlide;
	}

	private final MasterNotesSlide masterSlide;

	@Override
	public final void setHeaderAndChildHeadersVisibility(boolean isVisible) {
		// Code 7 is the header, the same code that applyPlaceholder maps to the header
		// placeholder.
		setChildrenVisibility((byte) 7, isVisible);
	}

	@Override
	public final void setHeaderAndChildHeadersText(String text) {
		setChildrenText((byte) 7, text, false);
	}

	@Override
	public final void setFooterAndChildFootersVisibility(boolean isVisible) {
		setChildrenVisibility((byte) 6, isVisible);
	}

	@Override
	public final void setSlideNumberAndChildSlideNumbersVisibility(boolean isVisible) {
		setChildrenVisibility((byte) 5, isVisible);
	}

	@Override
	public final void setDateTimeAndChildDateTimesVisibility(boolean isVisible) {
		setChildrenVisibility((byte) 4, isVisible);
	}

	@Override
	public final void setFooterAndChildFootersText(String text) {
		setChildrenText((byte) 6, text, false);
	}

	@Override
	public final void setDateTimeAndChildDateTimesText(String text) {
		// Only the date/time setter passes true for isDateTime; the header and footer text setters
		// pass false.
		setChildrenText((byte) 4, text, true);
	}

	/**
	 * Order matters: the master is updated before the slides, and each notes slide receives the
	 * same type and flag through its own NotesSlideHeaderFooterManager.
	 */
	final void setChildrenVisibility(byte type, boolean isVisible) {
		setVisibility(type, isVisible);
		Iterator slides = getPresentation().getSlides().iterator();
		try {
			while (slides.hasNext()) {
				// Slides whose notes-slide lookup gives null (no notes slide, or not a NotesSlide)
				// are skipped, so no notes slide is created here.
				NotesSlide notesSlide = TypeChecks.cast(((ISlide) slides.next()).getNotesSlideManager().getNotesSlide(),
						NotesSlide.class);
				if (notesSlide != null) {
					((NotesSlideHeaderFooterManager) notesSlide.getHeaderFooterManager()).setVisibility(type, isVisible);
				}
			}
		} finally {
			if (TypeChecks.isAssignable(slides, IDisposable.class)) {
				((IDisposable) slides).dispose();
			}
		}
	}

	/**
	 * Follows the same master-then-slides order as setChildrenVisibility, passing the same text
	 * and isDateTime flag to every notes slide.
	 */
	final void setChildrenText(byte type, String text, boolean isDateTime) {
		setText(type, text, isDateTime);
		Iterator slides = getPresentation().getSlides().iterator();
		try {
			while (slides.hasNext()) {
				NotesSlide notesSlide = (NotesSlide) TypeChecks.cast(((ISlide) slides.next()).getNotesSlideManager().getNotesSlide(),
						NotesSlide.class);
				if (notesSlide != null) {
					((NotesSlideHeaderFooterManager) notesSlide.getHeaderFooterManager()).setText(type, text, isDateTime);
				}
			}
		} finally {
			if (TypeChecks.isAssignable(slides, IDisposable.class)) {
				((IDisposable) slides).dispose();
			}
		}
	}

	@Override
	void applyPlaceholder(byte placeholderType) {
		if (hasPlaceholder(placeholderType)) {
			return;
		}

		// The codes match the handout manager's codes, but the slide number and footer shape names
		// differ ("6" and "5" instead of "4" and "3").
		switch (placeholderType) {
		case 4:
			MasterNotesSlideManager.createDateShape(masterSlide, "Date Placeholder 2");
			break;
		case 5:
			MasterNotesSlideManager.createSlideNumberShape(masterSlide, "Slide Number Placeholder 6");
			break;
		case 6:
			MasterNotesSlideManager.createFooterShape(masterSlide, "Footer Placeholder 5");
			break;
		case 7:
			MasterNotesSlideManager.createHeaderShape(masterSlide, "Header Placeholder 1");
			break;
		default: {
			throw new ArgumentOutOfRangeException("placeholderType");
		}
		}
	}

	/**
	 * The slides that receive child updates come from the presentation that owns this master notes
	 * slide.
	 */
	private Presentation getPresentation() {
		return masterSlide.getPresentation();
	}
}
