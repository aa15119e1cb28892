/*
 * Reads a text record linked from a shape's "textdata" child element and loads it into the shape's
 * text frame. It then applies wrap, rotation and vertical anchor taken from the element's style
 * declarations. importShapeText drives the flow: it resolves a relationship by the child's element
 * id, reads the record body from a stream, and only for a valid record builds a shape context,
 * finishes it and applies it to the shape. createSlideContext supplies that context's slide
 * context, seeded from the presentation's default text style.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.odf.ElementDataBase2;
import com.aspose.slides.internal.odf.IdElement3;
import com.aspose.slides.internal.opc.PackageRelationship2;
import com.aspose.slides.internal.records5.PptDocumentLoader;
import com.aspose.slides.internal.records5.TextMasterStyle;
import com.aspose.slides.internal.records5.TextRecord;
import com.aspose.slides.ms.System.NumberParser;

/**
 * Applies text content from compatibility elements to shapes of legacy
 * formats.
 */
class ShapeTextImporter {
	/**
	 * The switch in applyTextFrameStyle handles only positions 0 ("bottom") and 1 ("middle");
	 * every other result goes to its default case.
	 */
	private static final NameIndex verticalAnchors = new NameIndex(new String[] { "bottom", "middle" });

	/**
	 * Returns without changes when there is no "textdata" child, no relationship matches its id,
	 * or the parsed record is not valid. Once the stream is created, it is disposed on every path.
	 */
	public static void importShapeText(AutoShape shape, ElementDataBase2 elementData, ResourceRegistry context) {
		IdElement3 textdata = (IdElement3) elementData.findChild("textdata");
		if (textdata != null) {
			PackageRelationship2 relationship = context.getParts().findRelationship(textdata.getElementId());
			if (relationship != null) {
				MemoryStream2 stream = new MemoryStream2(relationship.getPart().getName());
				try {
					StreamReader2 reader = new StreamReader2(stream);

					TextRecord content = new TextRecord();
					// Only the body is read from the stream, so the header's record type is set
					// here by hand.
					content.getHeader().setRecordType(0x1022);
					content.readBody(reader);

					if (content.getCurrent().isValid()) {
						ShapeContext2 before = new ShapeContext2(new TextFrame(shape), content);
						before.setSlideContext(createSlideContext((Presentation) shape.getPresentation()));
						ShapeFinalizer2.finish(before);

						before.applyTo(shape);

						// Style declarations are applied after applyTo, so wrap, rotation and
						// anchor from the style override values the record may have set.
						applyTextFrameStyle(shape.getTextFrameInternal(), elementData);
					}
				} finally {
					if (stream != null) {
						stream.dispose();
					}
				}
			}
		}
	}

	private static void applyTextFrameStyle(TextFrame textFrame, ElementDataBase2 elementData) {
		// Each of the three keys changes the format only when present. For "mso-wrap-style",
		// "none" gives 0 and any other value gives 1.
		Dictionary<String, String> styleElements = ShapeFrameCodec.parseStyleDeclarations(elementData.getTitle());
		ITextFrameFormat textFrameFormatData = textFrame.getTextFrameFormat();
		if (styleElements.containsKey("mso-wrap-style")) {
			textFrameFormatData.setWrapText(
					"none".equals(styleElements.get_Item("mso-wrap-style")) ? (byte) 0 : (byte) 1);
		}
		if (styleElements.containsKey("mso-rotate")) {
			textFrameFormatData.setRotationAngle(NumberParser.parse((String) styleElements.get_Item("mso-rotate")));
		}
		if (styleElements.containsKey("v-text-anchor")) {
			// For example, "middle" is index 1 and gives anchoring type 1, "bottom" is index 0 and
			// gives 2, and any other value such as "top" gives 0.
			switch (verticalAnchors.indexOf((String) styleElements.get_Item("v-text-anchor"))) {
			case 0: {
				textFrameFormatData.setAnchoringType((byte) 2);
				break;
			}
			case 1: {
				textFrameFormatData.setAnchoringType((byte) 1);
				break;
			}
			default: {
				textFrameFormatData.setAnchoringType((byte) 0);
				break;
			}
			}
		}
	}

	private static SlideSerializationContext createSlideContext(Presentation presentation) {
		PptDocumentLoader documentContext = new PptDocumentLoader();
		SlideSerializationContext context = new SlideSerializationContext(documentContext, presentation,
				InterruptionToken.getNone());
		TextMasterStyle master = new TextMasterStyle();
		TextStyle textDefaultStyle = (TextStyle) presentation.getDefaultTextStyle();

		// The level styles are built on a new master style with this context and then reset from
		// the presentation's default text style; only the context is returned.
		TextLevelStyles textStyle = new TextLevelStyles(master, context);
		textStyle.resetLevels(textDefaultStyle);

		return context;
	}

}
