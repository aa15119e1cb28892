/*
 * Reads and writes a notes slide as a "notes" XML part through the SlideShapeWalker reader and
 * writer. For each notes element, reading copies the shape content, color map override, override
 * theme, show-master-shapes flag, element index and show-master-placeholder-animation setting into
 * the slide. Writing fills a fresh NotesSlideElement from the same data and writes it out. Reading
 * and writing must each stay between their start and finish calls.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.NotesSlideElement;
import com.aspose.slides.internal.packaging.PackageDocument;

class NotesSlideSerializer extends SlideShapeWalker
{
	final void readNotesSlide(INotesSlide nnSlide)
	{
		startReading();
		while (getReader().readNext())
		{
			// Only nodes of type 1 named notes are handled, and each match is applied to the same
			// slide.
			if (getReader().getNodeType() == 1
				&& "notes".equals(getReader().getName())
				)
			{
				NotesSlideElement ch = new NotesSlideElement(getReader());
				SlideCopier.copySlideContent(nnSlide, ch.getCommonSlideData(), createContext());

				ColorMapHelper.applyChartMapping(nnSlide.getThemeManager(), ch.getColorMapOverride());

				resetState();

				// The override theme is applied after the color map override from this element has
				// been set.
				SlideOverrideUtil.applyOverrideTheme(nnSlide.getThemeManager(), getResources());

				nnSlide.setShowMasterShapes(ch.getShowMasterSp());

				copyNotesSlideSettings(nnSlide, ch);

			}
		}
		finishReading();
	}

	private void resetState()
	{

	}

	private void copyNotesSlideSettings(INotesSlide nnSlide, NotesSlideElement ch)
	{
		// Element index and placeholder-animation data live on the concrete slide's settings, so
		// nnSlide must be a NotesSlide.
		NotesSlideSettings settings = ((NotesSlide)nnSlide).getSettings();
		settings.setElementIndex(ch.getElementIndex());
		settings.setShowMasterPhAnim(ch.getShowMasterPhAnim());
	}

	final void writeNotesSlide(INotesSlide nnSlide)
	{
		beginWriting();
		NotesSlideElement nnSlideData = new NotesSlideElement();

		// The slide is registered in the write items before its shapes are saved into the element.
		getWriteArgs().getItems().addItem(nnSlide, getWriteContext());
		SlideCopier.saveSlideContent(nnSlide, nnSlideData.getCommonSlideData(), getShapeNodes());

		// The theme manager's color scheme is exported into the value of the element's color map
		// override.
		ColorMapHelper.exportMapping(((BaseThemeManager)nnSlide.getThemeManager()).getColorScheme(),
			nnSlideData.getColorMapOverrideElement().getValue());
		nnSlideData.setShowMasterShapes(nnSlide.getShowMasterShapes());

		writeNotesSlideSettings(nnSlide, nnSlideData);

		// Settings are copied first, because this call writes the element under the name notes.
		nnSlideData.setNotesSlideValue(null, getWriter(), "notes");

		endWriting();
	}

	private void writeNotesSlideSettings(INotesSlide nnSlide, NotesSlideElement nnSlideData)
	{
		NotesSlideSettings settings = ((NotesSlide)nnSlide).getSettings();
		nnSlideData.setElementIndex(settings.getElementIndex());
		nnSlideData.setShowMasterPhAnim(settings.getShowMasterPhAnim());
	}

	public NotesSlideSerializer(PackageDocument document, SlidePartData slideData)
	{
		super(document, slideData);
	}

	public NotesSlideSerializer(PackageDocument document,
			SlidePartWriter writer, IBaseSlide slide)
	{
		super(document, writer, slide);
	}
}
