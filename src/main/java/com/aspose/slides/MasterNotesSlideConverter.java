/*
 * Converts a notes master between the loaded binary record tree and the document model. On load,
 * readMasterNotesSlide takes the slide and root record from the loader and applies the loaded
 * slide through SlideAnimationLoader. It then copies the color map, color map override and
 * header/footer records into the slide's override holder. On save, updateMasterNotesSlide sets the
 * client text box flags from the theme manager. When the first child state carries a RecordBase2,
 * it also sets the background and the title font index, then calls exportSlide.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.records5.ClientTextBoxRecord;
import com.aspose.slides.internal.records5.RecordBase2;
import com.aspose.slides.internal.records5.RootDirectoryRecord;
import com.aspose.slides.internal.records5.TextMasterStyleLevel;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.Nullable2;

class MasterNotesSlideConverter
{
	public static void readMasterNotesSlide(SlideLoader loader)
	{
		MasterNotesSlide slide = (MasterNotesSlide)loader.getSlide();
		// A cast never turns a non-null object into null, so this only catches a loader with no
		// slide; a slide of another type fails earlier at the cast.
		if (slide == null)
		{
			throw new NullReferenceException("Can't create target DOM MasterNotesSlide!");
		}
		RootDirectoryRecord mnRecord = (RootDirectoryRecord)loader.getSlideContainer();

		// The loaded slide is applied first, and the record properties are then copied onto the
		// same slide's override holder.
		SlideAnimationLoader.applyLoadedSlide(loader);

		applyMasterNotesSlideProperties(slide, mnRecord);
	}

	static void applyMasterNotesSlideProperties(MasterNotesSlide targetSlide, RootDirectoryRecord slideContainer)
	{
		SlideOverrideHolder mnSlideCacheInternal = targetSlide.getOverrideHolder();
		mnSlideCacheInternal.setColorMap(slideContainer.getColorMapRecord());
		mnSlideCacheInternal.setClrMapOverride(slideContainer.getBinaryData());
		mnSlideCacheInternal.setHeaderFooter(slideContainer.getSummaryInfo());
	}

	static void updateMasterNotesSlide(ShapeSaveState state)
	{
		// A null state returns at once: no record is touched and exportSlide is not called.
		if (state == null)
		{
			return;
		}

		MasterNotesSlide mnSlide = (MasterNotesSlide)state.getSlide();
		ClientTextBoxRecord clientTextBoxRecord = state.getClientTextBox();

		IMasterThemeManager themeManager = mnSlide.getThemeManager();
		RecordBase2 recordBase = null;
		// Child state 0 is used as the title settings. If it is missing or its record is not a
		// RecordBase2, recordBase stays null and the else branch writes a zero background id.
		ShapeSaveState titleSettings = state.getChildState(0);
		if (titleSettings != null)
		{
			recordBase = TypeChecks.tryCast(titleSettings.getRecord(), RecordBase2.class);
		}

		// Uses-master-theme is true exactly when the override theme is disabled, and the notes
		// master always writes enabled as false, unlike a notes slide.
		clientTextBoxRecord.setUsesMasterTheme(!themeManager.isOverrideThemeEnabled());
		clientTextBoxRecord.setEnabled(false);

		if (recordBase != null)
		{
			clientTextBoxRecord.setBackgroundId(recordBase.getValue());
			// The has-background flag is true only when the background type equals -1.
			clientTextBoxRecord.setHasBackground(mnSlide.getBackground().getType() == -1);
			TextStyleSetter textStyleSetter = titleSettings.getComponents()[2];
			// The override theme's major Latin font is added to the document font table, and the
			// mapped index of that new entry becomes the font index of level 0 in the palette of
			// component 2 of the title state.
			IFontData fontData = state.getDocument().getFontDataFor(
				themeManager.getOverrideTheme().getFontScheme().getMajor().getLatinFont(), null);
			FontTable fntCollection = FontTableProvider.getStateOf(state.getDocument());
			int index = fntCollection.addFont(0, fontData);
			((TextMasterStyleLevel)textStyleSetter.getPalette().getLevels().get_Item(0)).getProperties().setFontIndex(
				new Nullable2<Integer>(fntCollection.getMappedIndex(index)));
		}
		else
		{
			clientTextBoxRecord.setBackgroundId(0L);
			clientTextBoxRecord.setHasBackground(false);
		}

		SlideAnimationLoader.exportSlide(state);
	}
}
