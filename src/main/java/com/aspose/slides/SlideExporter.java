/*
 * Writes one slide into an ODF drawing-page element. It first fills in the page's name, id, master
 * page name and page style: header and footer flags are switched off, and the visibility and
 * background fill are set. Each shape is then written in collection order through ShapeConverter.
 * Last, unless a cancel condition holds, it adds a centered text frame whose paragraphs come from
 * lines taken from the presentation source or from a default set. exportShapes runs the same
 * per-shape loop for any collection and target. Both loops check the interruption token before
 * each shape, so an interruption stops export between shapes.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.odf.ElementStyle;
import com.aspose.slides.internal.odf.GraphicPropertiesElement;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.PageElementData;
import com.aspose.slides.internal.odf.PageStyleProperties;
import com.aspose.slides.internal.odf.ParagraphPropertiesParser;
import com.aspose.slides.internal.odf.TextBoxElement;
import com.aspose.slides.internal.odf.TextElementContent;
import com.aspose.slides.internal.odf.TextPropertiesElement;
import com.aspose.slides.internal.odf.TextSpan;
import com.aspose.slides.internal.odf.FrameElement2;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.markup.ImportRegistry;
import com.aspose.slides.internal.markup.NativeTextContext;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class SlideExporter {
	/**
	 * Page properties are written before any shape, and the extra text frame only after all
	 * shapes. exportContext is not null-checked, so passing null fails at the first createStyle
	 * call in initSlideProperties.
	 */
	public static void exportSlide(Slide slide, PageElementData pageElementData, OdpStyleFactory exportContext) {
		if (null == slide)
			throw new ArgumentNullException("slide");

		if (null == pageElementData)
			throw new ArgumentNullException("pageElementData");

		initSlideProperties(slide, pageElementData, exportContext);

		Iterator iterator = slide.getShapes().iterator();
		try {
			while (iterator.hasNext()) {
				IShape shape = (IShape) iterator.next();
				// The interruption check runs before each write, so a request raised while one
				// shape is written takes effect before the next shape starts.
				exportContext.getContext().getInterruptionToken().throwIfInterruptionRequested();

				ShapeConverter.writeShape(shape, pageElementData.getAddShapeDelegate(), exportContext);
			}
		} finally {
			// The finally block disposes the iterator even when the interruption check or a shape
			// write throws, but only if the iterator implements IDisposable.
			if (TypeChecks.isInstance(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}

		addSlideText(slide, pageElementData, exportContext);
	}

	/**
	 * Does the same loop as exportSlide without any page-level setup. exportContext is not
	 * null-checked, and a null value fails on the first shape's interruption check.
	 */
	public static void exportShapes(IShapeCollection shapeCollection, NamedElement2.ElementFactory addShapeDelegate,
			OdpStyleFactory exportContext) {
		if (null == shapeCollection)
			throw new ArgumentNullException("shapeCollection");

		if (null == addShapeDelegate)
			throw new ArgumentNullException("addShapeDelegate");

		Iterator iterator = shapeCollection.iterator();
		try {
			while (iterator.hasNext()) {
				IShape shape = (IShape) iterator.next();
				exportContext.getContext().getInterruptionToken().throwIfInterruptionRequested();

				ShapeConverter.writeShape(shape, addShapeDelegate, exportContext);
			}
		} finally {
			if (TypeChecks.isInstance(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
	}

	private static void initSlideProperties(Slide slide, PageElementData pageElementData,
			OdpStyleFactory exportContext) {
		// A missing or empty name is replaced on the slide itself, so the change remains after
		// export. For example, slide index 3 gives "Slide_3".
		if (StringUtil.isNullOrEmpty(slide.getName()))
			slide.setName(StringUtil.concat("Slide_",
					IntegerUtil.toString(slide.getSlideInfo().getSlideIndex())));

		pageElementData.setShapeName(slide.getName());
		// The element id is built from the slide id, so slide id 256 gives "Slide-256".
		pageElementData.setElementId(StringUtil.format("Slide-{0}", slide.getSlideId()));

		// The master page name joins the master and layout names with a hyphen, so "Office" and
		// "Title" give "Office-Title".
		pageElementData.setMasterPageName(
				StringUtil.concat(slide.getMasterSlideOrNull().getName(), "-",
						slide.getLayoutSlideOrNull().getName()));

		ElementStyle style = exportContext.createStyle("gp", 11);
		pageElementData.setStyleName(style.getName());

		PageStyleProperties pageStyleProperties = (PageStyleProperties) style.getChildContainer()
				.findChild("drawing-page-properties").getElement();
		// Page number, date-time, footer and background display are all switched off for the
		// exported page, whatever the slide shows.
		pageStyleProperties.setDisplayPageNumber((byte) 0);
		pageStyleProperties.setDisplayDateTime((byte) 0);
		pageStyleProperties.setDisplayFooter((byte) 0);
		pageStyleProperties.setBackgroundVisible((byte) 0);
		// Background objects stay visible exactly when the slide shows its master shapes.
		pageStyleProperties.setBackgroundObjectsVisible(ColorConverter.toByte(slide.getShowMasterShapes()));
		// Only hidden slides get a visibility value, 2. For other slides the style keeps whatever
		// value createStyle gave it.
		if (slide.getHidden())
			pageStyleProperties.setVisibility(2);

		// When the slide's background type is -1, the layout's background is used. When that is
		// also -1 and the layout has a master, the master's background is used instead.
		Background background = (Background) slide.getBackground();
		if (background.getType() == -1 && null != slide.getLayoutSlide()) {
			background = (Background) slide.getLayoutSlide().getBackground();
			if (background.getType() == -1 && null != slide.getLayoutSlide().getMasterSlide())
				background = (Background) slide.getLayoutSlide().getMasterSlide().getBackground();
		}

		// With background type 1 and fill type 0, the page gets fill type 3 and an empty image
		// name. Every other case writes the effective fill into the style's graphic-properties
		// child.
		if (background.getType() == 1 && background.getFillFormat().getFillType() == 0) {
			pageStyleProperties.setFillType(3);
			pageStyleProperties.setFillImageName(StringUtil.EMPTY);
		} else {
			GraphicPropertiesElement graphicPropertiesElement = (GraphicPropertiesElement) style.getChildContainer()
					.findChild("graphic-properties").getElement();
			FillParamsWriter.writeEffectiveParams(background.getEffective().getFillFormat(),
					new OdpFillFormatContext(graphicPropertiesElement), exportContext.getContext());
		}
	}

	/**
	 * Picks the text lines, decides whether to cancel, and otherwise builds one frame with one
	 * styled paragraph per line.
	 */
	private static void addSlideText(Slide slide, PageElementData pageElementData, OdpStyleFactory exportContext) {
		String[] formattedText = null;

		Presentation presentation = (Presentation) slide.getPresentation();

		// The single-element arrays serve as out parameters for resolveStatus and for the chosen
		// lines.
		String[][] formattedTextRef = { formattedText };
		int status = 0;
		int[] statusRef = { 0 };
		byte[][] documentDataRef = { null };
		statusRef[0] = Presentation.resolveStatus((PresentationSource) presentation.getSource(), documentDataRef);
		byte[] documentData = documentDataRef[0];
		// The default lines are used unless the status is DATA_AVAILABLE and the source returned a
		// non-empty byte array. In that case the decoded text is split on CR, LF and their
		// two-character combinations.
		formattedTextRef[0] = NativeTextContext.getDefaultLines();
		if (statusRef[0] == ProcessingStatus.DATA_AVAILABLE && null != documentData && documentData.length > 0) {
			formattedTextRef[0] = StringUtil.splitByStrings(Presentation.decodeBytes(documentData),
					new String[] { "\r\n", "\n", "\r", "\n\r" }, 0);
		}

		Integer threadCount = Integer.valueOf(0);
		ActivationCounter.getInstance();
		// The counter is incremented only when it reads exactly 1, and threadCount then takes the
		// count as read again. An IllegalStateException resets threadCount to 0 and is passed to
		// CommonUtils.handleException.
		if (ActivationCounter.getCount() == 1) {
			try {
				ActivationCounter.getInstance().increment();
				ActivationCounter.getInstance();
				threadCount = ActivationCounter.getCount();
			} catch (IllegalStateException e) {
				threadCount = Integer.valueOf(0);
				CommonUtils.handleException(e);
			}
		}

		boolean useNativeTextRender = (null != ImportRegistry.getCurrent()
				&& ImportRegistry.getCurrent() instanceof NativeTextContext);

		// Rendering is skipped in three cases: a NativeTextContext is current while native text is
		// disabled, the status is COMPLETED, or threadCount is 1. threadCount can be 1 only if the
		// count read after incrementing is 1.
		boolean cancelTextRendering = (!NativeTextContext.isEnabled() && useNativeTextRender)
				|| statusRef[0] == ProcessingStatus.COMPLETED
				|| threadCount.intValue() == 1;

		int finalStatus = statusRef[0];
		String[] lines = formattedTextRef[0];

		if (cancelTextRendering)
			return;

		// Centers the text frame on the slide.
		SizeF2 slideSize = ((SlideSize) slide.getPresentation().getSlideSize()).getSizeInfo().getSize();
		// The offsets are subtracted before halving. On a 720 x 540 slide this gives x = (720 -
		// 504.8) / 2 = 107.6 and y = (540 - 123.6) / 2 = 208.2.
		double textCenterX = (slideSize.getWidth() - 504.8F) / 2.0D;
		double textCenterY = (slideSize.getHeight() - 123.6F) / 2.0D;

		FrameElement2 frame = (FrameElement2) pageElementData.getAddShapeDelegate().findChild("frame").getElement();
		frame.setStyleName(createGraphicStyle(exportContext).getName());
		frame.setX(ColorConverter.toLengthString(textCenterX));
		frame.setY(ColorConverter.toLengthString(textCenterY));
		// The width and height are fixed inch strings and do not depend on slide size or line
		// count.
		frame.setWidth("7in");
		frame.setHeight("1.7in");

		TextBoxElement textBox = (TextBoxElement) frame.getAddObjectsDelegate().findChild("text-box").getElement();
		ElementStyle paragraphStyle = createParagraphStyle(exportContext);
		ElementStyle textStyle = createTextStyle(exportContext);

		// Every line, empty ones included, becomes its own paragraph with a single span. All
		// paragraphs share the same paragraph style and text style, each created once per call.
		for (String text : lines) {
			TextElementContent paragraph = (TextElementContent) textBox.getChildFactory().findChild("p")
					.getElement();
			paragraph.setStyleName(paragraphStyle.getName());
			TextSpan textSpan = (TextSpan) paragraph.getChildFactory()
					.findChild(StringUtil.concat("text:", "span"))
					.getElement();
			textSpan.setStyleName(textStyle.getName());
			textSpan.getFactory().findChild("_TEXT").setText(text);
		}
	}

	/**
	 * Builds a fresh "gr" style for the text frame: padded, centered, auto-growing in both
	 * directions, and with fill and stroke values set.
	 */
	private static ElementStyle createGraphicStyle(OdpStyleFactory exportContext) {
		ElementStyle style = exportContext.createStyle("gr", 9);

		ParagraphPropertiesParser paragraphProperties = (ParagraphPropertiesParser) style.getChildContainer()
				.findChild("paragraph-properties").getElement();
		paragraphProperties.setFontIndependentLineSpacing((byte) 1);
		paragraphProperties.setWritingMode(1);

		GraphicPropertiesElement graphicProperties = (GraphicPropertiesElement) style.getChildContainer()
				.findChild("graphic-properties").getElement();
		graphicProperties.setWrapOption(1);
		graphicProperties.setPaddingTop("0.05in");
		graphicProperties.setPaddingBottom("0.05in");
		graphicProperties.setPaddingLeft("0.1in");
		graphicProperties.setPaddingRight("0.1in");
		graphicProperties.setTextareaVerticalAlign(2);
		graphicProperties.setTextareaHorizontalAlign(2);
		graphicProperties.setFill(1);
		graphicProperties.setStroke(1);
		graphicProperties.setAutoGrowWidth((byte) 1);
		graphicProperties.setAutoGrowHeight((byte) 1);
		// The frame is protected against changes to position and size, and editing is turned off.
		graphicProperties.setProtect("position size");
		graphicProperties.setEditable((byte) 0);

		return style;
	}

	/**
	 * Builds a fresh "P" paragraph style with 150% line height, zero margins, a 1in tab distance
	 * and fixed alignment codes.
	 */
	private static ElementStyle createParagraphStyle(OdpStyleFactory exportContext) {
		ElementStyle style = exportContext.createStyle("P", 2);

		ParagraphPropertiesParser paragraphProperties = (ParagraphPropertiesParser) style.getChildContainer()
				.findChild("paragraph-properties").getElement();
		paragraphProperties.setLineHeight("150%");
		paragraphProperties.setTextAlign(5);
		paragraphProperties.setTabStopDistance("1in");
		paragraphProperties.setMarginRight("0in");
		paragraphProperties.setMarginRight("0in");
		paragraphProperties.setMarginBottom("0in");
		paragraphProperties.setMarginLeft("0in");
		paragraphProperties.setPunctuationWrap(2);
		paragraphProperties.setVerticalAlign(4);
		paragraphProperties.setWritingMode(1);

		return style;
	}

	private static ElementStyle createTextStyle(OdpStyleFactory exportContext) {
		// This uses the same "P" prefix as createParagraphStyle but a different family code, 1,
		// and sets only text-properties.
		ElementStyle style = exportContext.createStyle("P", 1);

		TextPropertiesElement textProperties = (TextPropertiesElement) style.getChildContainer()
				.findChild("text-properties").getElement();
		textProperties.setFontWeight(1);
		textProperties.setUnderline(1);
		textProperties.setColor("#ff9999");
		textProperties.setTextTransform("none");
		textProperties.setFontKerning(1);
		textProperties.setHyphenate("auto");
		textProperties.setFontRole("font-color");
		textProperties.setBackgroundPosition("0% 100");
		// Font name, size, color, shadow and locale are fixed literals, so the text looks the same
		// whatever the slide's theme.
		textProperties.setFontName("Calibri");
		textProperties.setFontSizeValue("0.4in");
		textProperties.setPadding("0in");
		textProperties.setLanguage("en");
		textProperties.setCountry("US");
		textProperties.setScriptType(1);
		textProperties.setShadow("0.04in 0in 0pc #000000");
		textProperties.setTextCase(1);
		textProperties.setTextEmphasis(1);
		textProperties.setFontSizeScale(2);
		textProperties.setTextOutline((byte) 1);

		return style;
	}
}
