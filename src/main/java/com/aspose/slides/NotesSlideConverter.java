/*
 * Converts a notes slide between binary records and the model, in the same way as the notes master
 * converter. On load, it applies the loaded slide and then copies the color map, override and
 * header/footer records into the slide cache. On save, it reads child state 4 and stamps it with
 * the shape atom's index. From that child it derives the text box background, enabled and theme
 * flags, then calls exportSlide.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.records5.ClientTextBoxRecord;
import com.aspose.slides.internal.records5.RecordBase2;
import com.aspose.slides.internal.records5.RootDirectoryRecord;
import com.aspose.slides.internal.records5.ShapeAtom2;
import com.aspose.slides.internal.events2.TypeChecks;

class NotesSlideConverter
{
	public static void readNotesSlide(SlideLoader loader)
	{
		// tryCast yields null for a slide of another type, so this exception covers both a missing
		// slide and a wrong one.
		NotesSlide slide = TypeChecks.tryCast(loader.getSlide(), NotesSlide.class);

		if (slide == null)
		{
			throw new NullReferenceException("Can't create target DOM Slide!");
		}
		RootDirectoryRecord nnRecord = (RootDirectoryRecord)loader.getSlideContainer();

		SlideAnimationLoader.applyLoadedSlide(loader);

		applyNotesSlideProperties(slide.getSlideCacheInternal(), nnRecord);
	}

	static void applyNotesSlideProperties(SlideOverrideHolder targetSlide, RootDirectoryRecord slideContainer)
	{
		targetSlide.setColorMap(slideContainer.getColorMapRecord());
		targetSlide.setClrMapOverride(slideContainer.getBinaryData());
		targetSlide.setHeaderFooter(slideContainer.getSummaryInfo());
	}

	static void updateNotesSlide(ShapeSaveState state)
	{
		RootDirectoryRecord nnSldContainer = (RootDirectoryRecord)state.getRecord();
		NotesSlide nnSld = (NotesSlide)state.getSlide();
		ShapeAtom2 shAtom = state.getShapeAtom();

		ClientTextBoxRecord clientTextBoxRecord = state.getClientTextBox();

		IOverrideThemeManager themeManager = nnSld.getThemeManager();
		RecordBase2 recordBase = null;
		// Child state 4 is the notes client text box; if it is absent or not a RecordBase2, the
		// else branch below clears all four flags.
		ShapeSaveState sssNotesClientTB = state.getChildState(4);
		if (sssNotesClientTB != null)
		{
			recordBase = TypeChecks.tryCast(sssNotesClientTB.getRecord(), RecordBase2.class);
		}
		if (recordBase != null)
		{
			// The child record's info index is set to the shape atom's index before the text box
			// flags are derived.
			recordBase.getInfo().setIndex(shAtom.getIndex());
		}


		if (recordBase != null)
		{
			clientTextBoxRecord.setBackgroundId(recordBase.getValue());
			clientTextBoxRecord.setHasBackground(nnSld.getBackground().getType() == -1);
			// Unlike the notes master, a notes slide with this record is enabled, and it uses the
			// master theme only while the override theme is disabled.
			clientTextBoxRecord.setEnabled(true);
			clientTextBoxRecord.setUsesMasterTheme(!themeManager.isOverrideThemeEnabled());
		}
		else
		{
			// Without the child record, the background id is 0 and every flag is false.
			clientTextBoxRecord.setBackgroundId(0L);
			clientTextBoxRecord.setHasBackground(false);
			clientTextBoxRecord.setEnabled(false);
			clientTextBoxRecord.setUsesMasterTheme(false);
		}

		SlideAnimationLoader.exportSlide(state);
	}
}
