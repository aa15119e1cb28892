/*
 * Exposes SVG text properties as typed values that are stored as strings in the attribute map
 * inherited from SvgStyle. Each getter parses the current attribute text on every call, and each
 * setter formats its argument back to a string, so the map is the only stored copy of these
 * properties. index and label are plain fields kept outside that map.
 */
package com.aspose.slides.internal.textstyle;

import com.aspose.slides.internal.svgfonts.FontStretchFormat;
import com.aspose.slides.internal.svgfonts.FontStyleFormat;
import com.aspose.slides.internal.svgfonts.FontWeightFormat;
import com.aspose.slides.internal.svgdom.SvgStyle;
import com.aspose.slides.internal.svgtypes.FloatList;
import com.aspose.slides.internal.svgtypes.SvgLength;
import com.aspose.slides.internal.svgtypes.SvgLengthList;
import com.aspose.slides.internal.textformat.TextDecorationFormat;

public abstract class TextStyle extends SvgStyle {
	/**
	 * The list is parsed again on each call, so changes made through setX or directly in the map
	 * show up at once.
	 */
	public final SvgLengthList getX() {
		return SvgLengthList.parse(this.attributes.getAttribute("x"));
	}

	public final void setX(SvgLengthList value) {
		this.attributes.setAttribute("x", value.toString());
	}

	public final SvgLengthList getDx() {
		return SvgLengthList.parse(this.attributes.getAttribute("dx"));
	}

	public final SvgLengthList getY() {
		return SvgLengthList.parse(this.attributes.getAttribute("y"));
	}

	public final void setY(SvgLengthList value) {
		this.attributes.setAttribute("y", value.toString());
	}

	public final SvgLengthList getDy() {
		return SvgLengthList.parse(this.attributes.getAttribute("dy"));
	}

	public final FloatList getRotate() {
		return FloatList.parseFloatList(this.attributes.getAttribute("rotate"));
	}

	/**
	 * true stores "preserve"; false passes null as the value for xml:space.
	 */
	public final void setXmlSpace(boolean value) {
		this.attributes.setAttribute("xml:space", value ? "preserve" : null);
	}

	public final void setTextLength(SvgLength value) {
		this.attributes.setAttribute("textLength", value.toString());
	}

	public final void setFontFamily(String value) {
		this.attributes.setAttribute("font-family", value);
	}

	/**
	 * Weight, style, stretch and decoration are passed as int codes and converted to and from text
	 * by the matching format helpers.
	 */
	public final int getFontWeight() {
		return FontWeightFormat.parseFontWeight(this.attributes.getAttribute("font-weight"));
	}

	public final void setFontWeight(int value) {
		this.attributes.setAttribute("font-weight", FontWeightFormat.formatFontWeight(value));
	}

	public final void setFontSize(SvgLength value) {
		this.attributes.setAttribute("font-size", value.toString());
	}

	public final int getFontStyle() {
		return FontStyleFormat.parseFontStyle(this.attributes.getAttribute("font-style"));
	}

	public final void setFontStyle(int value) {
		this.attributes.setAttribute("font-style", FontStyleFormat.formatFontStyle(value));
	}

	public final void setFontStretch(int value) {
		this.attributes.setAttribute("font-stretch", FontStretchFormat.formatFontStretch(value));
	}

	public final void setTextDecoration(int value) {
		this.attributes.setAttribute("text-decoration", TextDecorationFormat.formatTextDecoration(value));
	}

	/**
	 * index and label live only on this object and are never written to the attribute map.
	 */
	private int index;

	public final int getIndex() {
		return this.index;
	}

	public final void setIndex(int value) {
		this.index = value;
	}

	private String label;

	public final String getLabel() {
		return this.label;
	}

	public final void setLabel(String value) {
		this.label = value;
	}

	/**
	 * Every style starts with index 0 and no label.
	 */
	public TextStyle() {
		this.setIndex(0);
		this.setLabel(null);
	}
}
