/*
 * Copies chart text from parsed elements into an IOverridableText and passes it back for writing.
 * The two apply methods read an element whose creator name selects string-reference text, a rich
 * text body or, for text elements only, the separate body. They fill or create the override text
 * frame, then apply text properties from body to the text format, even when no element is given.
 * The two Override methods take write arguments and pass the frame on only when it has paragraphs.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ChartExTxElement;
import com.aspose.slides.internal.odf.ChartExTxElement.Creator;
import com.aspose.slides.internal.odf.StrRefContent;
import com.aspose.slides.internal.odf.TextBodyElement;
import com.aspose.slides.internal.odf.TextBodyElement.BodyFactory;
import com.aspose.slides.internal.odf.TextElementParser2;
import com.aspose.slides.internal.odf.TextElementParser2.TextAdder;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

class TextOverrideApplier {
	/**
	 * Index order matters: switch cases 0, 1 and 2 match strRef, rich and txData.
	 */
	private static final NameIndex elementKeys = new NameIndex("strRef", "rich", "txData");
	
	public static void applyTextElement(IOverridableText text, ChartExTxElement element,
			TextBodyElement body, ResourceRegistry registry) {
		// Returns only when both inputs are null; a null element with a body still gets the text
		// properties applied below.
		if (element == null && body == null)
			return;

		if (element != null) {
			switch (elementKeys.indexOf(element.getCreator().getName())) {
				case 0:
				{
					StrRefContent content = (StrRefContent) element.getCreator().getContent();
					// Uses the first cached string only when the point count, read as unsigned 32
					// bits, is positive and at least one item exists; otherwise the frame is left
					// unchanged. An existing frame has its text replaced, and a missing one is
					// created with that text.
					if (content != null && content.getStringRef() != null && content.getStringRef().getItems() != null)
						if ((content.getStringRef().getStringCache().getPtCount() & 0xFFFFFFFFl) > 0 && content.getStringRef().getItems().length > 0)
							if (text.getTextFrameForOverriding() != null) {
								text.getTextFrameForOverriding().setText(content.getStringRef().getItems()[0].getText());
							} else {
								text.addTextFrameForOverriding(content.getStringRef().getItems()[0].getText());
							}
					break;
				}
				case 1:
				{
					TextBodyElement rtfBody = (TextBodyElement) element.getCreator().getContent();

					// A new frame is created with empty text and its paragraphs are cleared, so
					// the body starts from a frame with no paragraphs.
					if (text.getTextFrameForOverriding() == null) {
						text.addTextFrameForOverriding("");
						text.getTextFrameForOverriding().getParagraphs().clear();
					}

					TextBodyApplier.applyTextBody(text.getTextFrameForOverriding(), rtfBody, registry);
					break;
				}
				// txData applies the separate body argument rather than the element's content, so
				// that body is used twice: once here and once for the text properties.
				case 2:
				{
					if (text.getTextFrameForOverriding() == null) {
						text.addTextFrameForOverriding("");
						text.getTextFrameForOverriding().getParagraphs().clear();
					}

					TextBodyApplier.applyTextBody(text.getTextFrameForOverriding(), body, registry);

					break;
				}
				// Any other creator name is rejected with an exception that names it.
				default:
					throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Unknown element \"", element.getCreator().getName(), "\""));
			}
		}

		ChartTextFormatHelper.applyTextProperties(text.getTextFormat(), body, registry);
	}
	
	/**
	 * Same as applyTextElement but accepts only strRef and rich; a txData run name falls through
	 * to the default and throws.
	 */
	public static void applyRunElement(IOverridableText text, TextElementParser2 run,
			TextBodyElement body, ResourceRegistry registry) {
		if (run == null && body == null)
			return;

		if (run != null) {
			switch (elementKeys.indexOf(run.getCreator().getName())) {
				case 0:
				{
					StrRefContent content = (StrRefContent) run.getCreator().getContent();
					if (content != null && content.getStringRef() != null && content.getStringRef().getItems() != null)
						if ((content.getStringRef().getStringCache().getPtCount() & 0xFFFFFFFFl) > 0 && content.getStringRef().getItems().length > 0) {
							if (text.getTextFrameForOverriding() != null) {
								text.getTextFrameForOverriding().setText(content.getStringRef().getItems()[0].getText());
							} else {
								text.addTextFrameForOverriding(content.getStringRef().getItems()[0].getText());
							}
						}
					break;
				}
				case 1:
				{
					TextBodyElement rtfBody = (TextBodyElement) run.getCreator().getContent();

					if (text.getTextFrameForOverriding() == null) {
						text.addTextFrameForOverriding("");
						text.getTextFrameForOverriding().getParagraphs().clear();
					}

					TextBodyApplier.applyTextBody(text.getTextFrameForOverriding(), rtfBody, registry);

					break;
				}
				default:
					throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Unknown element \"", run.getCreator().getName(), "\""));
			}
		}

		ChartTextFormatHelper.applyTextProperties(text.getTextFormat(), body, registry);
	}
	
	public static void applyRichTextOverride(IOverridableText text, TextAdder adder,
			BodyFactory bodyFactory, ConnectorWriteArgs args) {
		// The rich child of the adder's factory is looked up by name and cast to a text body. The
		// frame is written into it only when it has at least one paragraph, while the text format
		// is always passed on.
		if (text.getTextFrameForOverriding() != null && text.getTextFrameForOverriding().getParagraphs().getCount() != 0) {
			TextBodyElement rich = (TextBodyElement) adder.getFactory().getChildren().get("rich").getContent();
			TextBodyApplier.applyTextBodyOverride(text.getTextFrameForOverriding(), rich, args);
		}

		ChartTextFormatHelper.applyOverridableText(text.getTextFormat(), bodyFactory, args, text);
	}
	
	/**
	 * Identical to applyRichTextOverride except that the rich child is taken from the creator's
	 * factory.
	 */
	public static void applyPlaceholderOverride(IOverridableText text, Creator creator,
			BodyFactory bodyFactory, ConnectorWriteArgs args) {
		if (text.getTextFrameForOverriding() != null && text.getTextFrameForOverriding().getParagraphs().getCount() != 0) {
			TextBodyElement rich = (TextBodyElement) creator.getFactory().getChildren().get("rich").getContent();
			TextBodyApplier.applyTextBodyOverride(text.getTextFrameForOverriding(), rich, args);
		}

		ChartTextFormatHelper.applyOverridableText(text.getTextFormat(), bodyFactory, args, text);
	}
	
	/**
	 * False for a null frame or for one with no paragraphs.
	 */
	static boolean hasText(ITextFrame frame) {
		return frame != null && frame.getParagraphs().getCount() != 0;
	}
}
