/*
 * Reads and writes a notes master as a "notesMaster" XML part through the SlideShapeWalker reader
 * and writer. Reading copies, for each notesMaster element, the shape content, color map, notes
 * text style, and header/footer and extension settings into the slide, then applies the master
 * theme. Writing fills a fresh NotesMasterElement from the same pieces in the same order and
 * writes it out. Reading must run between startReading and finishReading, and writing between
 * beginWriting and endWriting.
 */
package com.aspose.slides;

import com.aspose.slides.internal.ooxml.NotesMasterElement;
import com.aspose.slides.internal.ooxml.TextListStyleElement;
import com.aspose.slides.internal.packaging.PackageDocument;

class MasterNotesSlideSerializer extends SlideShapeWalker
{
	final void readMasterNotesSlide(IMasterNotesSlide mnSlide)
	{
		startReading();
		while (getReader().readNext())
		{
			// Only nodes of type 1 named notesMaster are handled and all others are skipped; if
			// several match, each is applied in turn to the same slide.
			if (getReader().getNodeType() == 1
				&& "notesMaster".equals(getReader().getName()))
			{
				NotesMasterElement ch = new NotesMasterElement(getReader());

				SlideCopier.copySlideContent(mnSlide, ch.getCommonSlideData(), createContext());
				ColorMapHelper.applyThemeMapping(mnSlide.getThemeManager(), ch.getClrMap());

				TextListStyleElement txStyles4Text = ch.getNotesStyleParser();
				TextStyleWriter.applyTextStyle(mnSlide.getNotesStyle(), txStyles4Text, getResources());

				copyMasterNotesSlideSettings(mnSlide, ch);

				// The master theme is applied only after the color map and notes style from this
				// element have been set.
				applyMasterTheme(mnSlide.getThemeManager());
			}
		}
		finishReading();
	}

	private void copyMasterNotesSlideSettings(IMasterNotesSlide mnSlide, NotesMasterElement ch)
	{
		// Header/footer and extension data are held on the concrete slide's settings, so mnSlide
		// must be a MasterNotesSlide.
		MasterNotesSettings settings = ((MasterNotesSlide)mnSlide).getSettings();
		settings.setHeaderFooter(ch.getHeaderFooter());
		settings.setExtLstSetter(ch.getExtLstSetterNode());
	}

	final void writeMasterNotesSlide(IMasterNotesSlide mnSlide)
	{
		beginWriting();

		NotesMasterElement ch = new NotesMasterElement();
		// The slide is registered in the write items before its shapes are saved into the element.
		getWriteArgs().getItems().addItem(mnSlide, getWriteContext());
		SlideCopier.saveSlideContent(mnSlide, ch.getCommonSlideData(), getShapeNodes());
		ColorMapHelper.exportThemeMapping(mnSlide.getThemeManager(), ch.getClrMap());

		ITextStyle titleStyle = mnSlide.getNotesStyle();
		TextStyleWriter.applyTextStyleData(titleStyle, ch.getNotesStyleParser(), getWriteArgs());

		writeMasterNotesSlideSettings(mnSlide, ch);
		// Settings must be copied before this call, because the element is serialized here under
		// the name notesMaster.
		ch.writeElement(null, getWriter(), "notesMaster");

		endWriting();
	}

	private void writeMasterNotesSlideSettings(IMasterNotesSlide mnSlide, NotesMasterElement ch)
	{
		MasterNotesSettings settings = ((MasterNotesSlide)mnSlide).getSettings();
		ch.getHeaderFooterSetter().setValue(settings.getHeaderFooter());
		ch.getExtLstSetter().setValue(settings.getExtLstSetterNode());
	}

	public MasterNotesSlideSerializer(PackageDocument document, SlidePartData slideData)
	{
		super(document, slideData);
	}

	public MasterNotesSlideSerializer(PackageDocument document,
			SlidePartWriter writer, IBaseSlide slide)
	{
		super(document, writer, slide);
	}
}
