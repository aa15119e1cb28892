/*
 * Presents a CSS declaration as named get/set methods, one pair per CSS property, on top of a
 * separate CssStyleDeclaration held in the only field. Each named getter calls the target's
 * getProperty with the lowercase hyphenated CSS name. Each named setter calls the target's
 * setProperty with that name, the caller's value and a null priority. The remaining
 * CssStyleDeclaration members pass their arguments and results through unchanged. The wrapper
 * stores no property data of its own, so every read sees the target's current state and every
 * write reaches the target at once.
 */
package com.aspose.slides.internal.for_;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;

/**
 * Exposes named CSS properties on top of another declaration, delegating every call to it.
 */
public class CssStyleDeclarationWrapper implements CssStyleProperties, CssStyleDeclaration {
	/**
	 * The single piece of state; it is assigned only by the constructor and every method below
	 * reads through it, so two wrappers built on one target share all their properties.
	 */
	private CssStyleDeclaration target;

	/**
	 * Keeps the reference exactly as passed, without a null check; a null target is accepted here
	 * and only fails, with a NullPointerException, on the first delegated call.
	 */
	public CssStyleDeclarationWrapper(CssStyleDeclaration target) {
		this.target = target;
	}

	/**
	 * Hands back the same object the wrapper writes into, so changes made through the returned
	 * declaration and through this wrapper are visible to each other.
	 */
	public final CssStyleDeclaration getTarget() {
		return target;
	}

	// region CssStyleProperties
	@Override
	public final String getAzimuth() {
		// Named getters add no default, parsing or caching: the result is whatever the target
		// returns for the literal name, here "azimuth", including null if the target returns that.
		return target.getProperty("azimuth");
	}

	/**
	 * Named setters pass null as priority, so they cannot mark a value important; a caller that
	 * needs a priority has to use the three-argument setProperty. A null value is forwarded as is,
	 * and the wrapper does not turn it into a removal.
	 */
	@Override
	public final void setAzimuth(String value) {
		target.setProperty("azimuth", value, null);
	}

	/**
	 * The shorthand name is passed whole; the wrapper does not split "background" into its
	 * longhands, so any expansion into color, image and the rest happens in the target, if at all.
	 */
	@Override
	public final String getBackground() {
		return target.getProperty("background");
	}

	@Override
	public final void setBackground(String value) {
		target.setProperty("background", value, null);
	}

	/**
	 * Longhand and shorthand are separate names from the wrapper's side: setting
	 * "background-attachment" sends one call and leaves its relation to a stored "background"
	 * value to the target.
	 */
	@Override
	public final String getBackgroundAttachment() {
		return target.getProperty("background-attachment");
	}

	@Override
	public final void setBackgroundAttachment(String value) {
		target.setProperty("background-attachment", value, null);
	}

	@Override
	public final String getBackgroundColor() {
		// Colors are not normalized: "#FFF", "white" and "rgb(255,255,255)" each reach the target
		// exactly as typed.
		return target.getProperty("background-color");
	}

	@Override
	public final void setBackgroundColor(String value) {
		target.setProperty("background-color", value, null);
	}

	@Override
	public final String getBackgroundImage() {
		return target.getProperty("background-image");
	}

	@Override
	public final void setBackgroundImage(String value) {
		target.setProperty("background-image", value, null);
	}

	@Override
	public final String getBackgroundPosition() {
		return target.getProperty("background-position");
	}

	@Override
	public final void setBackgroundPosition(String value) {
		target.setProperty("background-position", value, null);
	}

	@Override
	public final String getBackgroundRepeat() {
		return target.getProperty("background-repeat");
	}

	@Override
	public final void setBackgroundRepeat(String value) {
		target.setProperty("background-repeat", value, null);
	}

	/**
	 * As with the other shorthands, "border" is one target key here, and the per-side and
	 * per-aspect methods that follow address keys of their own.
	 */
	@Override
	public final String getBorder() {
		return target.getProperty("border");
	}

	@Override
	public final void setBorder(String value) {
		target.setProperty("border", value, null);
	}

	@Override
	public final String getBorderCollapse() {
		return target.getProperty("border-collapse");
	}

	@Override
	public final void setBorderCollapse(String value) {
		target.setProperty("border-collapse", value, null);
	}

	@Override
	public final String getBorderColor() {
		return target.getProperty("border-color");
	}

	@Override
	public final void setBorderColor(String value) {
		target.setProperty("border-color", value, null);
	}

	/**
	 * A two-length value such as "2px 4px" travels as a single string in a single call.
	 */
	@Override
	public final String getBorderSpacing() {
		return target.getProperty("border-spacing");
	}

	@Override
	public final void setBorderSpacing(String value) {
		target.setProperty("border-spacing", value, null);
	}

	@Override
	public final String getBorderStyle() {
		return target.getProperty("border-style");
	}

	@Override
	public final void setBorderStyle(String value) {
		target.setProperty("border-style", value, null);
	}

	/**
	 * The four side shorthands follow the order top, right, bottom, left, each mapping to
	 * "border-" plus the side name.
	 */
	@Override
	public final String getBorderTop() {
		return target.getProperty("border-top");
	}

	@Override
	public final void setBorderTop(String value) {
		target.setProperty("border-top", value, null);
	}

	@Override
	public final String getBorderRight() {
		return target.getProperty("border-right");
	}

	@Override
	public final void setBorderRight(String value) {
		target.setProperty("border-right", value, null);
	}

	@Override
	public final String getBorderBottom() {
		return target.getProperty("border-bottom");
	}

	@Override
	public final void setBorderBottom(String value) {
		target.setProperty("border-bottom", value, null);
	}

	@Override
	public final String getBorderLeft() {
		return target.getProperty("border-left");
	}

	@Override
	public final void setBorderLeft(String value) {
		target.setProperty("border-left", value, null);
	}

	/**
	 * Per-side aspect names are built as border-side-aspect; for instance getBorderTopColor reads
	 * "border-top-color" and setBorderLeftWidth writes "border-left-width", with no fallback to
	 * "border-color" or "border-width" when the longhand is absent.
	 */
	@Override
	public final String getBorderTopColor() {
		return target.getProperty("border-top-color");
	}

	@Override
	public final void setBorderTopColor(String value) {
		target.setProperty("border-top-color", value, null);
	}

	@Override
	public final String getBorderRightColor() {
		return target.getProperty("border-right-color");
	}

	@Override
	public final void setBorderRightColor(String value) {
		target.setProperty("border-right-color", value, null);
	}

	@Override
	public final String getBorderBottomColor() {
		return target.getProperty("border-bottom-color");
	}

	@Override
	public final void setBorderBottomColor(String value) {
		target.setProperty("border-bottom-color", value, null);
	}

	@Override
	public final String getBorderLeftColor() {
		return target.getProperty("border-left-color");
	}

	@Override
	public final void setBorderLeftColor(String value) {
		target.setProperty("border-left-color", value, null);
	}

	@Override
	public final String getBorderTopStyle() {
		return target.getProperty("border-top-style");
	}

	@Override
	public final void setBorderTopStyle(String value) {
		target.setProperty("border-top-style", value, null);
	}

	@Override
	public final String getBorderRightStyle() {
		return target.getProperty("border-right-style");
	}

	@Override
	public final void setBorderRightStyle(String value) {
		target.setProperty("border-right-style", value, null);
	}

	@Override
	public final String getBorderBottomStyle() {
		return target.getProperty("border-bottom-style");
	}

	@Override
	public final void setBorderBottomStyle(String value) {
		target.setProperty("border-bottom-style", value, null);
	}

	@Override
	public final String getBorderLeftStyle() {
		return target.getProperty("border-left-style");
	}

	@Override
	public final void setBorderLeftStyle(String value) {
		target.setProperty("border-left-style", value, null);
	}

	@Override
	public final String getBorderTopWidth() {
		return target.getProperty("border-top-width");
	}

	@Override
	public final void setBorderTopWidth(String value) {
		target.setProperty("border-top-width", value, null);
	}

	@Override
	public final String getBorderRightWidth() {
		return target.getProperty("border-right-width");
	}

	@Override
	public final void setBorderRightWidth(String value) {
		target.setProperty("border-right-width", value, null);
	}

	@Override
	public final String getBorderBottomWidth() {
		return target.getProperty("border-bottom-width");
	}

	@Override
	public final void setBorderBottomWidth(String value) {
		target.setProperty("border-bottom-width", value, null);
	}

	@Override
	public final String getBorderLeftWidth() {
		return target.getProperty("border-left-width");
	}

	@Override
	public final void setBorderLeftWidth(String value) {
		target.setProperty("border-left-width", value, null);
	}

	/**
	 * "border-width" is a key separate from the four "border-*-width" keys above; writing it sends
	 * exactly one call to the target.
	 */
	@Override
	public final String getBorderWidth() {
		return target.getProperty("border-width");
	}

	@Override
	public final void setBorderWidth(String value) {
		target.setProperty("border-width", value, null);
	}

	/**
	 * Reads the offset property "bottom", not a side of a border; "border-bottom" has its own
	 * methods above.
	 */
	@Override
	public final String getBottom() {
		return target.getProperty("bottom");
	}

	@Override
	public final void setBottom(String value) {
		target.setProperty("bottom", value, null);
	}

	@Override
	public final String getCaptionSide() {
		return target.getProperty("caption-side");
	}

	@Override
	public final void setCaptionSide(String value) {
		target.setProperty("caption-side", value, null);
	}

	@Override
	public final String getClear() {
		return target.getProperty("clear");
	}

	@Override
	public final void setClear(String value) {
		target.setProperty("clear", value, null);
	}

	@Override
	public final String getClip() {
		return target.getProperty("clip");
	}

	@Override
	public final void setClip(String value) {
		target.setProperty("clip", value, null);
	}

	@Override
	public final String getColor() {
		return target.getProperty("color");
	}

	@Override
	public final void setColor(String value) {
		target.setProperty("color", value, null);
	}

	/**
	 * Values go through verbatim, quotes and escapes included; a content string such as "\"x\""
	 * reaches the target exactly as given.
	 */
	@Override
	public final String getContent() {
		return target.getProperty("content");
	}

	@Override
	public final void setContent(String value) {
		target.setProperty("content", value, null);
	}

	/**
	 * Counter names and numbers travel as one string, for example "item 2", left for the target to
	 * interpret.
	 */
	@Override
	public final String getCounterIncrement() {
		return target.getProperty("counter-increment");
	}

	@Override
	public final void setCounterIncrement(String value) {
		target.setProperty("counter-increment", value, null);
	}

	@Override
	public final String getCounterReset() {
		return target.getProperty("counter-reset");
	}

	@Override
	public final void setCounterReset(String value) {
		target.setProperty("counter-reset", value, null);
	}

	/**
	 * Aural properties such as cue, pause, pitch and speak are forwarded the same way as visual
	 * ones; the wrapper makes no distinction between media.
	 */
	@Override
	public final String getCue() {
		return target.getProperty("cue");
	}

	@Override
	public final void setCue(String value) {
		target.setProperty("cue", value, null);
	}

	@Override
	public final String getCueAfter() {
		return target.getProperty("cue-after");
	}

	@Override
	public final void setCueAfter(String value) {
		target.setProperty("cue-after", value, null);
	}

	@Override
	public final String getCueBefore() {
		return target.getProperty("cue-before");
	}

	@Override
	public final void setCueBefore(String value) {
		target.setProperty("cue-before", value, null);
	}

	@Override
	public final String getCursor() {
		return target.getProperty("cursor");
	}

	@Override
	public final void setCursor(String value) {
		target.setProperty("cursor", value, null);
	}

	/**
	 * "direction" and "unicode-bidi" are two independent keys here; setting one sends nothing for
	 * the other.
	 */
	@Override
	public final String getDirection() {
		return target.getProperty("direction");
	}

	@Override
	public final void setDirection(String value) {
		target.setProperty("direction", value, null);
	}

	@Override
	public final String getDisplay() {
		return target.getProperty("display");
	}

	@Override
	public final void setDisplay(String value) {
		target.setProperty("display", value, null);
	}

	@Override
	public final String getElevation() {
		return target.getProperty("elevation");
	}

	@Override
	public final void setElevation(String value) {
		target.setProperty("elevation", value, null);
	}

	@Override
	public final String getEmptyCells() {
		return target.getProperty("empty-cells");
	}

	@Override
	public final void setEmptyCells(String value) {
		target.setProperty("empty-cells", value, null);
	}

	/**
	 * "float" is a Java keyword, so the accessor is spelled getFloat while the key sent to the
	 * target is the plain CSS name.
	 */
	@Override
	public final String getFloat() {
		return target.getProperty("float");
	}

	@Override
	public final void setFloat(String value) {
		target.setProperty("float", value, null);
	}

	@Override
	public final String getFont() {
		return target.getProperty("font");
	}

	@Override
	public final void setFont(String value) {
		target.setProperty("font", value, null);
	}

	@Override
	public final String getFontFamily() {
		// A family list such as "Arial, sans-serif" stays one string; the wrapper does not split
		// it at commas.
		return target.getProperty("font-family");
	}

	@Override
	public final void setFontFamily(String value) {
		target.setProperty("font-family", value, null);
	}

	@Override
	public final String getFontSize() {
		// Sizes are plain text: "12pt" or "1.5em" is passed through without unit conversion or
		// validation.
		return target.getProperty("font-size");
	}

	@Override
	public final void setFontSize(String value) {
		target.setProperty("font-size", value, null);
	}

	@Override
	public final String getFontSizeAdjust() {
		return target.getProperty("font-size-adjust");
	}

	@Override
	public final void setFontSizeAdjust(String value) {
		target.setProperty("font-size-adjust", value, null);
	}

	@Override
	public final String getFontStretch() {
		return target.getProperty("font-stretch");
	}

	@Override
	public final void setFontStretch(String value) {
		target.setProperty("font-stretch", value, null);
	}

	@Override
	public final String getFontStyle() {
		return target.getProperty("font-style");
	}

	@Override
	public final void setFontStyle(String value) {
		target.setProperty("font-style", value, null);
	}

	@Override
	public final String getFontVariant() {
		return target.getProperty("font-variant");
	}

	@Override
	public final void setFontVariant(String value) {
		target.setProperty("font-variant", value, null);
	}

	@Override
	public final String getFontWeight() {
		// Numeric weights travel as strings too, so setFontWeight("700") sends the text "700", not
		// an integer.
		return target.getProperty("font-weight");
	}

	@Override
	public final void setFontWeight(String value) {
		target.setProperty("font-weight", value, null);
	}

	@Override
	public final String getHeight() {
		return target.getProperty("height");
	}

	@Override
	public final void setHeight(String value) {
		target.setProperty("height", value, null);
	}

	@Override
	public final String getLeft() {
		return target.getProperty("left");
	}

	@Override
	public final void setLeft(String value) {
		target.setProperty("left", value, null);
	}

	@Override
	public final String getLetterSpacing() {
		return target.getProperty("letter-spacing");
	}

	@Override
	public final void setLetterSpacing(String value) {
		target.setProperty("letter-spacing", value, null);
	}

	@Override
	public final String getLineHeight() {
		return target.getProperty("line-height");
	}

	@Override
	public final void setLineHeight(String value) {
		target.setProperty("line-height", value, null);
	}

	/**
	 * "list-style" and its image, position and type longhands below are four separate keys, each
	 * written with its own call.
	 */
	@Override
	public final String getListStyle() {
		return target.getProperty("list-style");
	}

	@Override
	public final void setListStyle(String value) {
		target.setProperty("list-style", value, null);
	}

	@Override
	public final String getListStyleImage() {
		return target.getProperty("list-style-image");
	}

	@Override
	public final void setListStyleImage(String value) {
		target.setProperty("list-style-image", value, null);
	}

	@Override
	public final String getListStylePosition() {
		return target.getProperty("list-style-position");
	}

	@Override
	public final void setListStylePosition(String value) {
		target.setProperty("list-style-position", value, null);
	}

	@Override
	public final String getListStyleType() {
		return target.getProperty("list-style-type");
	}

	@Override
	public final void setListStyleType(String value) {
		target.setProperty("list-style-type", value, null);
	}

	/**
	 * The "margin" shorthand and the four margin-side longhands below are five independent keys as
	 * far as the wrapper is concerned.
	 */
	@Override
	public final String getMargin() {
		return target.getProperty("margin");
	}

	@Override
	public final void setMargin(String value) {
		target.setProperty("margin", value, null);
	}

	@Override
	public final String getMarginTop() {
		return target.getProperty("margin-top");
	}

	@Override
	public final void setMarginTop(String value) {
		target.setProperty("margin-top", value, null);
	}

	@Override
	public final String getMarginRight() {
		return target.getProperty("margin-right");
	}

	@Override
	public final void setMarginRight(String value) {
		target.setProperty("margin-right", value, null);
	}

	@Override
	public final String getMarginBottom() {
		return target.getProperty("margin-bottom");
	}

	@Override
	public final void setMarginBottom(String value) {
		target.setProperty("margin-bottom", value, null);
	}

	@Override
	public final String getMarginLeft() {
		return target.getProperty("margin-left");
	}

	@Override
	public final void setMarginLeft(String value) {
		target.setProperty("margin-left", value, null);
	}

	@Override
	public final String getMarkerOffset() {
		return target.getProperty("marker-offset");
	}

	@Override
	public final void setMarkerOffset(String value) {
		target.setProperty("marker-offset", value, null);
	}

	@Override
	public final String getMarks() {
		return target.getProperty("marks");
	}

	@Override
	public final void setMarks(String value) {
		target.setProperty("marks", value, null);
	}

	/**
	 * Min and max limits are forwarded separately; nothing here keeps min-height below max-height.
	 */
	@Override
	public final String getMaxHeight() {
		return target.getProperty("max-height");
	}

	@Override
	public final void setMaxHeight(String value) {
		target.setProperty("max-height", value, null);
	}

	@Override
	public final String getMaxWidth() {
		return target.getProperty("max-width");
	}

	@Override
	public final void setMaxWidth(String value) {
		target.setProperty("max-width", value, null);
	}

	@Override
	public final String getMinHeight() {
		return target.getProperty("min-height");
	}

	@Override
	public final void setMinHeight(String value) {
		target.setProperty("min-height", value, null);
	}

	@Override
	public final String getMinWidth() {
		return target.getProperty("min-width");
	}

	@Override
	public final void setMinWidth(String value) {
		target.setProperty("min-width", value, null);
	}

	/**
	 * Integer-valued properties such as orphans and widows go through as strings; "2" is not
	 * parsed.
	 */
	@Override
	public final String getOrphans() {
		return target.getProperty("orphans");
	}

	@Override
	public final void setOrphans(String value) {
		target.setProperty("orphans", value, null);
	}

	/**
	 * The outline methods follow the border naming pattern without sides: "outline" plus
	 * "outline-color", "outline-style" and "outline-width".
	 */
	@Override
	public final String getOutline() {
		return target.getProperty("outline");
	}

	@Override
	public final void setOutline(String value) {
		target.setProperty("outline", value, null);
	}

	@Override
	public final String getOutlineColor() {
		return target.getProperty("outline-color");
	}

	@Override
	public final void setOutlineColor(String value) {
		target.setProperty("outline-color", value, null);
	}

	@Override
	public final String getOutlineStyle() {
		return target.getProperty("outline-style");
	}

	@Override
	public final void setOutlineStyle(String value) {
		target.setProperty("outline-style", value, null);
	}

	@Override
	public final String getOutlineWidth() {
		return target.getProperty("outline-width");
	}

	@Override
	public final void setOutlineWidth(String value) {
		target.setProperty("outline-width", value, null);
	}

	@Override
	public final String getOverflow() {
		return target.getProperty("overflow");
	}

	@Override
	public final void setOverflow(String value) {
		target.setProperty("overflow", value, null);
	}

	/**
	 * Mirrors margin: "padding" plus four side keys, each its own call.
	 */
	@Override
	public final String getPadding() {
		return target.getProperty("padding");
	}

	@Override
	public final void setPadding(String value) {
		target.setProperty("padding", value, null);
	}

	@Override
	public final String getPaddingTop() {
		return target.getProperty("padding-top");
	}

	@Override
	public final void setPaddingTop(String value) {
		target.setProperty("padding-top", value, null);
	}

	@Override
	public final String getPaddingRight() {
		return target.getProperty("padding-right");
	}

	@Override
	public final void setPaddingRight(String value) {
		target.setProperty("padding-right", value, null);
	}

	@Override
	public final String getPaddingBottom() {
		return target.getProperty("padding-bottom");
	}

	@Override
	public final void setPaddingBottom(String value) {
		target.setProperty("padding-bottom", value, null);
	}

	@Override
	public final String getPaddingLeft() {
		return target.getProperty("padding-left");
	}

	@Override
	public final void setPaddingLeft(String value) {
		target.setProperty("padding-left", value, null);
	}

	@Override
	public final String getPage() {
		return target.getProperty("page");
	}

	@Override
	public final void setPage(String value) {
		target.setProperty("page", value, null);
	}

	/**
	 * The three page-break keys differ only in their suffix: after, before and inside.
	 */
	@Override
	public final String getPageBreakAfter() {
		return target.getProperty("page-break-after");
	}

	@Override
	public final void setPageBreakAfter(String value) {
		target.setProperty("page-break-after", value, null);
	}

	@Override
	public final String getPageBreakBefore() {
		return target.getProperty("page-break-before");
	}

	@Override
	public final void setPageBreakBefore(String value) {
		target.setProperty("page-break-before", value, null);
	}

	@Override
	public final String getPageBreakInside() {
		return target.getProperty("page-break-inside");
	}

	@Override
	public final void setPageBreakInside(String value) {
		target.setProperty("page-break-inside", value, null);
	}

	/**
	 * "pause" and its after and before longhands are forwarded as three distinct keys.
	 */
	@Override
	public final String getPause() {
		return target.getProperty("pause");
	}

	@Override
	public final void setPause(String value) {
		target.setProperty("pause", value, null);
	}

	@Override
	public final String getPauseAfter() {
		return target.getProperty("pause-after");
	}

	@Override
	public final void setPauseAfter(String value) {
		target.setProperty("pause-after", value, null);
	}

	@Override
	public final String getPauseBefore() {
		return target.getProperty("pause-before");
	}

	@Override
	public final void setPauseBefore(String value) {
		target.setProperty("pause-before", value, null);
	}

	@Override
	public final String getPitch() {
		return target.getProperty("pitch");
	}

	@Override
	public final void setPitch(String value) {
		target.setProperty("pitch", value, null);
	}

	@Override
	public final String getPitchRange() {
		return target.getProperty("pitch-range");
	}

	@Override
	public final void setPitchRange(String value) {
		target.setProperty("pitch-range", value, null);
	}

	@Override
	public final String getPlayDuring() {
		return target.getProperty("play-during");
	}

	@Override
	public final void setPlayDuring(String value) {
		target.setProperty("play-during", value, null);
	}

	/**
	 * The offset properties top, right, bottom and left have methods of their own in this class;
	 * "position" itself is just another key.
	 */
	@Override
	public final String getPosition() {
		return target.getProperty("position");
	}

	@Override
	public final void setPosition(String value) {
		target.setProperty("position", value, null);
	}

	@Override
	public final String getQuotes() {
		return target.getProperty("quotes");
	}

	@Override
	public final void setQuotes(String value) {
		target.setProperty("quotes", value, null);
	}

	@Override
	public final String getRichness() {
		return target.getProperty("richness");
	}

	@Override
	public final void setRichness(String value) {
		target.setProperty("richness", value, null);
	}

	@Override
	public final String getRight() {
		return target.getProperty("right");
	}

	@Override
	public final void setRight(String value) {
		target.setProperty("right", value, null);
	}

	@Override
	public final String getSize() {
		return target.getProperty("size");
	}

	@Override
	public final void setSize(String value) {
		target.setProperty("size", value, null);
	}

	@Override
	public final String getSpeak() {
		return target.getProperty("speak");
	}

	@Override
	public final void setSpeak(String value) {
		target.setProperty("speak", value, null);
	}

	@Override
	public final String getSpeakHeader() {
		return target.getProperty("speak-header");
	}

	@Override
	public final void setSpeakHeader(String value) {
		target.setProperty("speak-header", value, null);
	}

	@Override
	public final String getSpeakNumeral() {
		return target.getProperty("speak-numeral");
	}

	@Override
	public final void setSpeakNumeral(String value) {
		target.setProperty("speak-numeral", value, null);
	}

	@Override
	public final String getSpeakPunctuation() {
		return target.getProperty("speak-punctuation");
	}

	@Override
	public final void setSpeakPunctuation(String value) {
		target.setProperty("speak-punctuation", value, null);
	}

	@Override
	public final String getSpeechRate() {
		return target.getProperty("speech-rate");
	}

	@Override
	public final void setSpeechRate(String value) {
		target.setProperty("speech-rate", value, null);
	}

	@Override
	public final String getStress() {
		return target.getProperty("stress");
	}

	@Override
	public final void setStress(String value) {
		target.setProperty("stress", value, null);
	}

	@Override
	public final String getTableLayout() {
		return target.getProperty("table-layout");
	}

	@Override
	public final void setTableLayout(String value) {
		target.setProperty("table-layout", value, null);
	}

	/**
	 * Repeated calls with the same value are not merged: each setTextAlign sends its own
	 * setProperty to the target.
	 */
	@Override
	public final String getTextAlign() {
		return target.getProperty("text-align");
	}

	@Override
	public final void setTextAlign(String value) {
		target.setProperty("text-align", value, null);
	}

	@Override
	public final String getTextDecoration() {
		// Several keywords such as "underline overline" remain one string for the target to split.
		return target.getProperty("text-decoration");
	}

	@Override
	public final void setTextDecoration(String value) {
		target.setProperty("text-decoration", value, null);
	}

	@Override
	public final String getTextIndent() {
		return target.getProperty("text-indent");
	}

	@Override
	public final void setTextIndent(String value) {
		target.setProperty("text-indent", value, null);
	}

	@Override
	public final String getTextShadow() {
		return target.getProperty("text-shadow");
	}

	@Override
	public final void setTextShadow(String value) {
		target.setProperty("text-shadow", value, null);
	}

	@Override
	public final String getTextTransform() {
		return target.getProperty("text-transform");
	}

	@Override
	public final void setTextTransform(String value) {
		target.setProperty("text-transform", value, null);
	}

	@Override
	public final String getTop() {
		return target.getProperty("top");
	}

	@Override
	public final void setTop(String value) {
		target.setProperty("top", value, null);
	}

	/**
	 * Hyphenated names keep their lowercase CSS spelling; getUnicodeBidi reads "unicode-bidi", not
	 * "unicodeBidi".
	 */
	@Override
	public final String getUnicodeBidi() {
		return target.getProperty("unicode-bidi");
	}

	@Override
	public final void setUnicodeBidi(String value) {
		target.setProperty("unicode-bidi", value, null);
	}

	@Override
	public final String getVerticalAlign() {
		return target.getProperty("vertical-align");
	}

	@Override
	public final void setVerticalAlign(String value) {
		target.setProperty("vertical-align", value, null);
	}

	@Override
	public final String getVisibility() {
		return target.getProperty("visibility");
	}

	@Override
	public final void setVisibility(String value) {
		target.setProperty("visibility", value, null);
	}

	@Override
	public final String getVoiceFamily() {
		// Quoted family names inside the value are passed with their quotes; nothing is unquoted
		// here.
		return target.getProperty("voice-family");
	}

	@Override
	public final void setVoiceFamily(String value) {
		target.setProperty("voice-family", value, null);
	}

	@Override
	public final String getVolume() {
		return target.getProperty("volume");
	}

	@Override
	public final void setVolume(String value) {
		target.setProperty("volume", value, null);
	}

	@Override
	public final String getWhiteSpace() {
		// The property name is fixed lowercase text, while the value keeps whatever case the
		// caller used, since the wrapper passes it unchanged.
		return target.getProperty("white-space");
	}

	@Override
	public final void setWhiteSpace(String value) {
		target.setProperty("white-space", value, null);
	}

	@Override
	public final String getWidows() {
		return target.getProperty("widows");
	}

	@Override
	public final void setWidows(String value) {
		target.setProperty("widows", value, null);
	}

	/**
	 * "width" is distinct from "border-width", "max-width" and "min-width"; each has its own key.
	 */
	@Override
	public final String getWidth() {
		return target.getProperty("width");
	}

	@Override
	public final void setWidth(String value) {
		target.setProperty("width", value, null);
	}

	@Override
	public final String getWordSpacing() {
		return target.getProperty("word-spacing");
	}

	@Override
	public final void setWordSpacing(String value) {
		target.setProperty("word-spacing", value, null);
	}

	@Override
	public final String getZIndex() {
		return target.getProperty("z-index");
	}

	@Override
	public final void setZIndex(String value) {
		target.setProperty("z-index", value, null);
	}

	public final String getFill() {
		return target.getProperty("fill");
	}

	/**
	 * Same path as getFill, with the key "stroke".
	 */
	public final String getStroke() {
		return target.getProperty("stroke");
	}
	//endregion

	// region CssStyleDeclaration
	@Override
	public final IGenericEnumerator<String> iterator() {
		// Iteration uses the target's own enumerator, so its order and whether it reflects later
		// changes depend on the target.
		return target.iterator();
	}

	@Override
	public final String getName() {
		return target.getName();
	}

	/**
	 * Goes straight to the target; the wrapper keeps no copy of the text to update.
	 */
	@Override
	public final void setValue(String value) {
		target.setValue(value);
	}

	@Override
	public final String getProperty(String property) {
		// Every named getter above makes this same target call, so getColor() and
		// getProperty("color") return the same thing.
		return target.getProperty(property);
	}

	@Override
	public final CssValue getPropertyValue(String property) {
		// Unlike getProperty, this returns the target's CssValue object rather than text; the
		// named getters never use it.
		return target.getPropertyValue(property);
	}

	@Override
	public final String getPropertyPriority(String property) {
		// Values written through the named setters carry a null priority, so for them this returns
		// whatever the target records for a null priority.
		return target.getPropertyPriority(property);
	}

	@Override
	public final String hasProperty(String property) {
		// Returns the target's String answer unchanged, without converting it to a boolean.
		return target.hasProperty(property);
	}

	@Override
	public final void setProperty(String property, String value, String priority) {
		// The only path that forwards a caller-chosen priority; every named setter reaches this
		// same target method with priority null.
		target.setProperty(property, value, priority);
	}

	@Override
	public final int getLength() {
		// The count comes from the target, so it changes as properties are written through any
		// wrapper on that target.
		return target.getLength();
	}

	@Override
	public final String getItem(int index) {
		// No bounds check here; an index outside 0 to getLength()-1 is handled, or rejected, by
		// the target.
		return target.getItem(index);
	}

	@Override
	public final CssRuleList getCssRules() {
		// Forwarded as well; the wrapper adds no rules of its own.
		return target.getCssRules();
	}
	//endregion
}
