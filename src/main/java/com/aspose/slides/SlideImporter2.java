/*
 * Rebuilds a slide from a parsed ODF drawing page. It clears the slide's shapes, then takes the
 * page name and a master layout and applies the page style. Each child frame is loaded as a shape,
 * and page-style flags plus footer and date-time declarations become header and footer settings.
 * It then imports the animation timeline, the first usable notes frame and the annotations as
 * comments, and finally may set the theme's hyperlink color. StyleCache is the shared state: it
 * supplies every style lookup, and a SlideShapeIndexer for this slide is stored in it before any
 * shape loads.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.odf.DrawElementData;
import com.aspose.slides.internal.odf.FrameElement2;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.PageElementData;
import com.aspose.slides.internal.odf.PageLayoutStyle;
import com.aspose.slides.internal.odf.PageStyleProperties;
import com.aspose.slides.internal.odf.ElementStyle;
import com.aspose.slides.internal.odf.ParElement;
import com.aspose.slides.internal.odf.PresentationDeclaration;
import com.aspose.slides.internal.odf.PresentationNameElement;
import com.aspose.slides.internal.odf.TextBoxElement;
import com.aspose.slides.internal.odf.TextElementContent;
import com.aspose.slides.internal.util.UnitConverter;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class SlideImporter2 {
	/**
	 * Joins "anim" and "par" with a colon, giving "anim:par", once per class load.
	 */
	private static final String animParFormat = com.aspose.slides.ms.System.StringUtil.format("{0}:{1}", "anim", "par");

	public static void importSlide(Slide slide, PageElementData pageElementData, NamedElement2[] pageElements,
			StyleCache styleCache) {
		if (null == pageElementData)
			throw new ArgumentNullException("pageElementData");

		// Existing shapes are removed first, so loaded frames fill an empty collection instead of
		// adding to old content.
		removeAllShapes(slide);
		slide.setName(pageElementData.getShapeName());

		applyMasterLayout(slide, pageElementData);

		StyleApplicator.applySlideStyle(slide, pageElementData.getStyleName(), styleCache);

		ElementStyle elementStyle = (ElementStyle) styleCache.getElementStyles().get_Item(pageElementData.getStyleName());
		// findProperties may yield null; all header, footer, visibility and master-shape settings
		// below depend on a non-null result.
		PageStyleProperties pageStyle = ColorConverter.<PageStyleProperties>findProperties(PageStyleProperties.class,
				"drawing-page-properties", elementStyle.getStyleName());

		// findStyle returns null for an unknown layout name, and that null is what the indexer
		// receives.
		PageLayoutStyle pageLayoutStyle = findStyle(pageElementData.getPageLayoutName(), styleCache);

		// The indexer must be in the cache before the loop, because each loadShape call receives
		// this same cache.
		styleCache.setSlideIndexer(new SlideShapeIndexer(slide, pageLayoutStyle));

		for (NamedElement2 childFrameElement : pageElementData.getShapes()) {
			// Interruption is checked once per frame, before it is loaded, so a stop leaves the
			// earlier frames already added to the slide.
			styleCache.getPresentationData().getInterruptionToken().throwIfInterruptionRequested();

			TextPortionWriter.loadShape((ShapeCollection) slide.getShapes(), childFrameElement, styleCache);
		}

		if (null != pageStyle) {
			// These mirror the exporter's encoding: a background-objects value of 1 means master
			// shapes are shown, and a visibility of 2 means hidden.
			slide.setShowMasterShapes((pageStyle.getBackgroundObjectsVisible() == 1));

			slide.setHidden(pageStyle.getVisibility() == 2);

			for (NamedElement2 childElement : pageElements) {
				// A footer is turned on only when three things hold: the page names a footer
				// declaration, this element's key is "footer-decl", and the page style displays
				// footers. Its text is copied only when non-null.
				if (!StringUtil.isNullOrEmpty(pageElementData.getUseFooterName())
						&& StringUtil.areEqual("footer-decl", childElement.getKey())
						&& pageStyle.getDisplayFooter() == 1) {
					slide.ensureHeaderFooterManager().setFooterVisibility(true);
					PresentationNameElement footerDecl = (PresentationNameElement) childElement.getValue();
					if (null != footerDecl.getText())
						slide.ensureHeaderFooterManager().setFooterText(footerDecl.getText());
				}

				// Date-time follows the same three-part rule with the "date-time-decl" key and the
				// page's date-time display flag.
				if (!StringUtil.isNullOrEmpty(pageElementData.getUseDateTimeName())
						&& StringUtil.areEqual("date-time-decl", childElement.getKey())
						&& pageStyle.getDisplayDateTime() == 1) {
					slide.ensureHeaderFooterManager().setDateTimeVisibility(true);
					PresentationDeclaration dateTimeDecl = (PresentationDeclaration) childElement.getValue();
					if (null != dateTimeDecl.getText())
						slide.ensureHeaderFooterManager().setDateTimeText(dateTimeDecl.getText());
				}
			}

			// Slide numbers depend only on the page style flag and not on any declaration.
			if (pageStyle.getDisplayPageNumber() == 1)
				slide.ensureHeaderFooterManager().setSlideNumberVisibility(true);
		}

		if (null != pageElementData.getAnimation())
			TimelineImporter.importTimeline(slide.getTimeline(), (ParElement) pageElementData.getAnimation().getElement(), new StylesAccessor(styleCache));

		if (null != pageElementData.getNotes()) {
			// The notes slide is added whenever a notes element exists, even if none of its
			// children resolves to a usable frame.
			INotesSlide notesSlide = slide.getNotesSlideManager().addNotesSlide();

			for (NamedElement2 noteElement : pageElementData.getNotes().getChildren()) {
				FrameElement2 tempFrameElement = null;
				TextBoxElement tempTextBox = null;

				FrameElement2 frameElement;
				TextBoxElement textBox;

				{
					FrameElement2[] outVar = new FrameElement2[] { tempFrameElement };
					TextBoxElement[] outVar2 = new TextBoxElement[] { tempTextBox };
					// Children that are not a presentation-class-11 frame holding a text box are
					// skipped. The first that qualifies is loaded, and the break stops the search.
					boolean result = tryResolveFrame(noteElement, outVar, outVar2);
					tempFrameElement = outVar[0];
					tempTextBox = outVar2[0];
					frameElement = tempFrameElement;
					textBox = tempTextBox;
					if (!result)
						continue;
				}

				SourceAdapter documentProvider = new SourceAdapter(frameElement);

				TextPortionWriter.loadTextFrameContent(
						(TextFrame) notesSlide.getNotesTextFrame(),
						documentProvider, textBox, frameElement, styleCache);

				break;
			}
		}

		// Each annotation becomes one comment on this slide through addComment, in array order.
		if (pageElementData.getAnnotations().length > 0) {
			for (DrawElementData annotation : pageElementData.getAnnotations())
				addComment(slide, annotation);
		}

		// This runs last, so it sees the hyperlinks of every shape loaded above.
		applyHyperlinkColor(slide);
	}

	/**
	 * Returns the registered page layout with this name, or null when the registry has no such
	 * key.
	 */
	private static PageLayoutStyle findStyle(String pageLayoutName, StyleCache styleCache) {
		if (styleCache.getPresentationData().getStyleRegistry().getPageLayouts().containsKey(pageLayoutName))
			return (PageLayoutStyle) styleCache.getPresentationData().getStyleRegistry().getPageLayouts()
					.get_Item(pageLayoutName);

		return null;
	}

	// When all filled hyperlinks share one solid color, that color becomes the theme's hyperlink color.
	private static void applyHyperlinkColor(Slide slide) {
		List linkFonts = new List();

		Iterator iterator = slide.getHyperlinkQueries().getAnyHyperlinks().iterator();
		try {
			while (iterator.hasNext()) {
				// Each hyperlink's underline flag is copied from its portion's font underline,
				// whether or not the portion is collected for coloring.
				PortionFormat portion = (PortionFormat) iterator.next();
				CharFormat font = portion.getCharFormat();
				((Hyperlink) portion.getHyperlinkClick()).setUnderlined((font.getFontUnderline() != 0));

				ParagraphFormat paragraphFormat = (ParagraphFormat) ((Portion) portion.getParent_Immediate())
						.getParagraph().getParagraphFormat();
				// A portion is left out of the color check only when both its own fill type and
				// its paragraph's default portion fill type are -1.
				if (portion.getFillFormat().getFillType() == -1
						&& paragraphFormat.getPortionFormat().getFillFormat().getFillType() == -1)
					continue;

				linkFonts.addItem(font);
			}
		} finally {
			if (TypeChecks.isInstance(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}

		if (linkFonts.size() == 0)
			return;

		CharFormat prevFont = null;
		Iterator fontIterator = linkFonts.iterator();
		try {
			while (fontIterator.hasNext()) {
				CharFormat font = (CharFormat) fontIterator.next();
				// Any collected font whose fill type is not 1 ends the method with no theme
				// change.
				if (font.getFillFormat().getFillType() != 1)
					return;

				// Each color is compared with the previous one. With three links sharing one
				// color, the loop ends with that color in prevFont; if any one differs, the method
				// returns early.
				if (null != prevFont
						&& ArgbColor.notEquals(((FillColorData) font.getFillFormat()).getColorValue(),
								((FillColorData) prevFont.getFillFormat()).getColorValue()))
					return;

				prevFont = font;
			}
		} finally {
			if (TypeChecks.isInstance(fontIterator, IDisposable.class))
				((IDisposable) fontIterator).dispose();
		}

		if (null != prevFont) {
			// The override theme's color scheme is first initialized from the inherited one, so
			// only the hyperlink entry differs from it.
			slide.getThemeManager().getOverrideTheme().initColorSchemeFromInherited();
			((ColorFormat) slide.getThemeManager().getOverrideTheme().getColorScheme().getHyperlink()).setColor(
					((FillColorData) prevFont.getFillFormat()).getColorValue().getColorSource());
		}
	}

	/**
	 * Both out slots are cleared first, so every false return leaves them null. Success requires a
	 * FrameElement2 with presentation class 11 that holds a text box.
	 */
	private static boolean tryResolveFrame(NamedElement2 childElement, FrameElement2[] frameElement,
			TextBoxElement[] textBox) {
		frameElement[0] = null;
		textBox[0] = null;

		FrameElement2 frame = TypeChecks.castOrNull(childElement.getElement(), FrameElement2.class);
		if (null == frame)
			return false;

		if (frame.getPresentationClass() != 11)
			return false;

		TextBoxElement textBoxElement = TextPortionWriter.findListElement(frame.getObjects());
		if (null == textBoxElement)
			return false;

		frameElement[0] = frame;
		textBox[0] = textBoxElement;
		return true;
	}

	private static void removeAllShapes(IBaseSlide slide) {
		// Removes from the end, so the remaining indices stay valid. A size of 3 removes 2, then
		// 1, then 0.
		for (int i = slide.getShapes().size() - 1; i >= 0; i--)
			slide.getShapes().removeAt(i);
	}

	/**
	 * Only the first master whose theme name equals the page's master page name is examined. Its
	 * first layout of type 11 becomes the slide's layout; if it has none, the slide keeps its
	 * current layout.
	 */
	private static void applyMasterLayout(Slide slide, PageElementData pageElementData) {
		Iterator masterIterator = ((MasterSlideCollection) ((Presentation) slide.getPresentation()).getMasters())
				.iterator();
		try {
			while (masterIterator.hasNext()) {
				MasterSlide masterSlide = (MasterSlide) masterIterator.next();
				if (!StringUtil.areEqual(((MasterThemeManager) masterSlide.getThemeManager()).getTheme().getName(),
						pageElementData.getMasterPageName()))
					continue;

				Iterator layoutIterator = ((MasterLayoutSlideCollection) masterSlide.getLayoutSlides()).iterator();
				try {
					while (layoutIterator.hasNext()) {
						LayoutSlide layoutSlide = (LayoutSlide) layoutIterator.next();
						if (layoutSlide.getLayoutType() != 11)
							continue;

						slide.setLayoutSlideField(layoutSlide);
						break;
					}
				} finally {
					if (TypeChecks.isInstance(layoutIterator, IDisposable.class))
						((IDisposable) layoutIterator).dispose();
				}

				// This break runs after the first name match whether or not a layout was set, so
				// later masters with the same name are never tried.
				break;
			}
		} finally {
			if (TypeChecks.isInstance(masterIterator, IDisposable.class))
				((IDisposable) masterIterator).dispose();
		}
	}

	private static void addComment(ISlide slide, DrawElementData annotation) {
		double annotationPosX = 0.0D;
		double annotationPosY = 0.0D;
		// A missing creator is stored on the annotation as "no author" before the author lookup.
		if (null == annotation.getCreator())
			annotation.setCreator("no author");

		ICommentAuthorCollection commentAuthors = slide.getPresentation().getCommentAuthors();
		ICommentAuthor commentAuthor;

		// The first existing author with this name is reused. Only when none exists is a new
		// author added with derived initials.
		ICommentAuthor[] commentAuthors2 = commentAuthors.findByName(annotation.getCreator());
		if (commentAuthors2.length == 0) {
			String initials;

			// Initials come from the first characters of the first two space-separated words, so
			// "First Second" gives "F.S." and "Reviewer" gives "R.". The "no author" default gives
			// "n/a".
			if ("no author".equals(annotation.getCreator())) {
				initials = "n/a";
			} else {
				String[] authorNames = StringUtil.splitByChar(annotation.getCreator(), ' ');
				if (authorNames.length > 1)
					initials = StringUtil.concatValues(authorNames[0].charAt(0), ".", authorNames[1].charAt(0), ".");
				else
					initials = StringUtil.concatValues(authorNames[0].charAt(0), ".");
			}

			commentAuthor = commentAuthors.addAuthor(annotation.getCreator(), initials);
		} else {
			commentAuthor = commentAuthors2[0];
		}

		String commentText = "";

		// Only items that cast to TextElementContent contribute. Each "_TEXT" child is appended
		// followed by a newline, so two spans give "a\nb\n" before the final character is removed.
		for (NamedElement2 annotationItem : annotation.getItems()) {
			TextElementContent textContent = TypeChecks.castOrNull(annotationItem.getValue(),
					TextElementContent.class);
			if (null == textContent)
				continue;

			for (NamedElement2 textSpan : textContent.getChildren()) {
				if ("_TEXT".equals(textSpan.getKey()))
					commentText = StringUtil.concatStrings(commentText,
							StringUtil.concat(textSpan.getValue().toString(), "\n"));
			}
		}

		// Drops the trailing line break.
		if (StringUtil.isNullOrEmpty(commentText))
			commentText = "";
		else
			commentText = StringUtil.remove(commentText, commentText.length() - 1);

		// Positions carry a two-letter unit suffix that is cut off before parsing.
		double[] parsedX = { 0.0D };
		// A value like "12.5mm" becomes "12.5" before parsing. If tryParse fails, the coordinate
		// stays 0.0.
		DoubleHelper.tryParse(StringUtil.remove(annotation.getPositionX(), annotation.getPositionX().length() - 2), 511,
				DefaultFormat.getInvariant(), parsedX);
		double posX = parsedX[0];
		double[] parsedY = { 0.0D };
		DoubleHelper.tryParse(StringUtil.remove(annotation.getPositionY(), annotation.getPositionY().length() - 2), 511,
				DefaultFormat.getInvariant(), parsedY);
		double posY = parsedY[0];

		// Parsed values are treated as millimetres and converted to points before being stored in
		// the comment position.
		posX = UnitConverter.mmToPoints(posX);
		posY = UnitConverter.mmToPoints(posY);

		DoubleHolder tempDate = new DoubleHolder();
		DoubleHolder[] dateRef = new DoubleHolder[] { tempDate };
		// The parsed date is written into the holder array and copied back into tempDate, which is
		// then turned into the comment's date.
		DoubleHolder.tryParse(annotation.getDate(), dateRef);
		dateRef[0].cloneTo(tempDate);

		final DoubleHolder date = tempDate;

		ICommentCollection comments = commentAuthor.getComments();

		((CommentCollection) comments).addComment(commentText, slide, new PointF2((float) posX, (float) posY),
				date.toDate());
	}
}
