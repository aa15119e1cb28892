/*
 * Writes a TextFrame into ODF-style elements. Anchor marker, padding and wrap go into a style's
 * graphic properties, and paragraphs become text elements grouped into lists by bullet type and
 * depth. applyNamedStyle and applyFrameStyle are the entry points; both call
 * applyGraphicProperties and then writeParagraphs. writeParagraphs keeps the current list, the
 * last bullet type and a map from each open list to its recorded depth, and calls findListForDepth
 * to step back out to a shallower list. ParagraphWriter2.addParagraph may replace the current list
 * through a one-element array.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.odf.ElementStyle;
import com.aspose.slides.internal.odf.FrameElement2;
import com.aspose.slides.internal.odf.GraphicPropertiesElement;
import com.aspose.slides.internal.odf.ListElement;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.NamedElement2.ElementFactory;
import com.aspose.slides.internal.odf.ParagraphPropertiesParser;
import com.aspose.slides.internal.odf.TextBoxElement;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class TextBoxWriter {

	/**
	 * Both the frame and the element factory must be non-null; the style is looked up in the
	 * factory's styles by styleName.
	 */
	public static void applyNamedStyle(TextFrame textFrame, ElementFactory addTextElements, String styleName,
			OdpStyleFactory factory) {

		if (textFrame == null)
			throw new ArgumentNullException("textFrame");
		if (addTextElements == null)
			throw new ArgumentNullException("addTextElements");

		ElementStyle textStyle = (ElementStyle) factory.getStyles().get_Item(styleName);

		applyGraphicProperties(textFrame, textStyle);
		writeParagraphs(textFrame, addTextElements, factory);
	}

	private static void writeParagraphs(TextFrame textFrame, ElementFactory addTextElements, OdpStyleFactory factory) {
		// A frame with no paragraphs writes nothing.
		if (textFrame.getParagraphs().getCount() == 0)
			return;
		ListElement lastList = null;
		// -1 marks that no paragraph has been seen yet, so a type-change check cannot start a new
		// list for the first bulleted paragraph.
		byte lastType = -1;

		Dictionary<ListElement, Short> maxLevels = new Dictionary<ListElement, Short>();
		Iterator iterator = textFrame.getParagraphs().iterator();
		try {
			while (iterator.hasNext()) {
				Paragraph paragraph = (Paragraph) iterator.next();

				byte[] paragraphBulletType = new byte[] { (byte) 0 };
				boolean bulletted = hasBullet(paragraph, paragraphBulletType);
				byte bulletType = paragraphBulletType[0];

				// a new list starts when there is no usable list yet or the bullet type changes
				boolean newList = bulletted && (lastList == null || lastList.getItems().length == 0
						|| lastType != -1 && bulletType != lastType);

				// addParagraph receives previousLevel + 1, so new lists and unbulleted paragraphs
				// get level 1.
				short previousLevel = 0;

				if (bulletted) {
					if (newList) {
						lastList = (ListElement) addTextElements.create("list").getValue();
						// Clearing the map means lists from before a new list can never be
						// returned to by findListForDepth.
						maxLevels.clear();
						maxLevels.set_Item(lastList, paragraph.getParagraphFormat().getDepth());
					} else {
						// Deeper paragraph: with list A recorded at depth 0 and a paragraph at
						// depth 1, a list B is created in A's last item, B is recorded at 1, and
						// addParagraph gets level 2.
						if (maxLevels.get_Item(lastList) < paragraph.getParagraphFormat().getDepth()) {
							// nest a new list inside the last item of the current list
							lastList = (ListElement) lastList.getItems()[lastList.getItems().length - 1]
									.getElementFactory().create("list").getValue();

							maxLevels.set_Item(lastList, paragraph.getParagraphFormat().getDepth());

							previousLevel = paragraph.getParagraphFormat().getDepth();
						} else {
							// Shallower paragraph: step back to the list recorded at that depth;
							// if none is recorded, lastList becomes null and previousLevel is 0.
							if (maxLevels.get_Item(lastList) > paragraph.getParagraphFormat().getDepth()) {
								lastList = findListForDepth(paragraph.getParagraphFormat().getDepth(), maxLevels);
							}

							previousLevel = lastList == null ? 0 : maxLevels.get_Item(lastList);
						}
					}
				} else {
					// reset
					lastList = null;
				}

				// single-element array acts as a by-reference argument
				ListElement[] argArray = new ListElement[] { lastList };
				ParagraphWriter2.addParagraph(paragraph, textFrame, argArray, previousLevel + 1, addTextElements,
						factory);
				// Reads back the list addParagraph may have replaced, then records it at the
				// paragraph's depth.
				lastList = argArray[0];

				if (lastList != null)
					maxLevels.set_Item(lastList, paragraph.getParagraphFormat().getDepth());
				// Updated for unbulleted paragraphs too; lastList is then null, so the next
				// bulleted paragraph still starts a new list.
				lastType = bulletType;
			}
		} finally {
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
	}

	/**
	 * Returns the list recorded at exactly the given depth (the last one met in iteration order if
	 * several) and drops every list recorded deeper. For example, with {A:0, B:1, C:2} and depth
	 * 1, it returns B and removes C. With no exact match it returns null.
	 */
	private static ListElement findListForDepth(short depth, Dictionary<ListElement, Short> maxLevels) {
		ListElement lastList = null;
		List<ListElement> keysToRemove = new List<ListElement>();

		Iterator iterator = maxLevels.iterator();
		try {
			while (iterator.hasNext()) {
				KeyValuePair<ListElement, Short> pair = (KeyValuePair<ListElement, Short>) iterator.next();
				if (pair.getValue() == depth)
					lastList = pair.getKey();
				else if (pair.getValue() > depth)
					keysToRemove.addItem(pair.getKey());
			}
		} finally {
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		// Removals run in a second loop because the map is being iterated in the first.
		Iterator keyIterator = keysToRemove.iterator();
		try {
			while (keyIterator.hasNext()) {
				maxLevels.removeItemByKey((ListElement) keyIterator.next());
			}
		} finally {
			if (TypeChecks.isInstanceOf(keyIterator, IDisposable.class)) {
				((IDisposable) keyIterator).dispose();
			}
		}
		
		return lastList;

	}

	/**
	 * Creates a new "pr" style for the frame's presentation style. When the frame has no math
	 * portion, it also adds a "P" paragraph style with font-independent line spacing set to 1.
	 * Then it writes graphic properties and paragraphs into the text box's element factory.
	 */
	public static void applyFrameStyle(TextFrame textFrame, TextBoxElement element, FrameElement2 frameElement,
			OdpStyleFactory factory) {
		if (textFrame == null)
			throw new ArgumentNullException("textFrame");
		if (frameElement == null)
			throw new ArgumentNullException("frameElement");

		ElementStyle frameStyle = factory.createStyle("pr", 10);

		frameElement.setPresentationStyleName(frameStyle.getStyleName());

		if (!textFrame.getFormat().getEffectiveDataInternal().hasMathPortion()) {
			ElementStyle paragraphStyle = factory.createStyle("P", 2);

			frameElement.setTextStyleName(paragraphStyle.getStyleName());

			((ParagraphPropertiesParser) paragraphStyle.getAddPropertiesDelegate()
					.create("paragraph-properties").getValue())
							.setFontIndependentLineSpacing((byte) 1);
		}

		applyGraphicProperties(textFrame, frameStyle);

		writeParagraphs(textFrame, element.getElementFactory(), factory);
	}

	/**
	 * Reuses the style's graphic-properties element when present, otherwise creates one and
	 * attaches it at the end. Both wrap branches set isAdded, so the result is always true.
	 */
	private static boolean applyGraphicProperties(TextFrame textFrame, ElementStyle textStyle) {
		boolean isAdded = false;

		GraphicPropertiesElement graphProps = (GraphicPropertiesElement) ColorConverter
				.findProperty(GraphicPropertiesElement.class, "graphic-properties", textStyle.getProperties());

		if (graphProps == null)
			graphProps = new GraphicPropertiesElement();

		GraphicPropertiesElement existingProps = graphProps;

		TextBodyProperties bodyProps = textFrame.getFormat().getEffectiveDataInternal();
		// For example, anchoring type 2 maps to marker start 3; a mapped 0 writes nothing.
		int markerStart = mapBulletType(bodyProps.getAnchoringType());
		if (markerStart != 0) {
			existingProps.setMarkerStart(markerStart);
			isAdded = true;
		}

		// Each margin is skipped when NaN, otherwise converted with ColorConverter.toLength.
		if (!DoubleHelper.isNaN(bodyProps.getMarginLeft())) {
			existingProps.setPaddingLeft(ColorConverter.toLength(bodyProps.getMarginLeft()));
			isAdded = true;
		}

		if (!DoubleHelper.isNaN(bodyProps.getMarginRight())) {
			existingProps.setPaddingRight(ColorConverter.toLength(bodyProps.getMarginRight()));
			isAdded = true;
		}

		if (!DoubleHelper.isNaN(bodyProps.getMarginTop())) {
			existingProps.setPaddingTop(ColorConverter.toLength(bodyProps.getMarginTop()));
			isAdded = true;
		}

		if (!DoubleHelper.isNaN(bodyProps.getMarginBottom())) {
			existingProps.setPaddingBottom(ColorConverter.toLength(bodyProps.getMarginBottom()));
			isAdded = true;
		}

		// Wrapping text is written as option 2 and no wrapping as 1.
		if (bodyProps.getWrapText()) {
			existingProps.setWrapOption(2);
			isAdded = true;
		} else {
			existingProps.setWrapOption(1);
			isAdded = true;
		}

		// The style is checked again, so an element found there at the start is not added a second
		// time.
		if (isAdded && ColorConverter.findProperty(GraphicPropertiesElement.class, "graphic-properties",
				textStyle.getProperties()) == null) {
			textStyle.addProperty(new NamedElement2("graphic-properties", existingProps));
		}

		return isAdded;
	}

	// anchoring types 0..3 map to 1..4; 0 means no value is written
	static int mapBulletType(byte bulletType) {
		switch (bulletType) {
		case 0: {
			return 1;
		}
		case 1: {
			return 2;
		}
		case 2: {
			return 3;
		}
		case 3: {
			return 4;
		}
		}

		return 0;
	}

	// the bullet type is returned through the single-element array
	public static boolean hasBullet(Paragraph paragraph, byte[] bulletType) {
		// Explicit bullet data wins when it is bulleted with a positive type; otherwise the
		// effective bullet type decides, and only a positive type counts. The out value is written
		// on every path, even when the result is false.
		if (paragraph.getFormatData().getBulletData().isBulleted()
				&& paragraph.getFormatData().getBulletData().getType() > 0) {
			bulletType[0] = paragraph.getFormatData().getBulletData().getType();
			return true;
		} else {
			bulletType[0] = paragraph.getFormatData().getEffective().getBullet().getType();
			if (bulletType[0] > 0)
				return true;
		}

		return false;
	}

}
