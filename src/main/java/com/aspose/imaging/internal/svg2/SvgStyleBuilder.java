/*
 * Writes the CSS declarations of one style attribute through a shared HexWriter. beginStyle opens
 * style=" after a separator, each declaration method appends name:value; and endStyle closes the
 * quote and hands back the writer, so a typical chain is beginStyle, fill, stroke, endStyle, then
 * closeStartTag.
 */
package com.aspose.imaging.internal.svg2;

import com.aspose.imaging.internal.drawing4.Color2;

public class SvgStyleBuilder {

    /**
     * All output goes to this writer; the builder keeps no text of its own.
     */
    private HexWriter writer;

    public SvgStyleBuilder(HexWriter writer) {
        this.writer = writer;
    }

    public SvgStyleBuilder append(String s) {
        writer.append(s);
        return this;
    }

    public SvgStyleBuilder appendFormat(String s, Object... args) {
        writer.appendFormat(s, args);
        return this;
    }

    public SvgStyleBuilder beginStyle() {
        writer.separate(true);
        append("style=\"");
        return this;
    }

    /**
     * Returns the writer rather than this builder, so calls after it continue on the element.
     */
    public HexWriter endStyle() {
        append("\"");
        return writer;
    }

    public SvgStyleBuilder fill(Color2 color) {
        writer
                .append("fill:")
                .appendColor(color)
                .append(";");

        return this;
    }

    public SvgStyleBuilder stroke(Color2 color) {
        writer
                .append("stroke:")
                .appendColor(color)
                .append(";");

        return this;
    }

    public SvgStyleBuilder noStroke(String color) {
        writer
                .append("stroke:")
                .append("none")
                .append(";");

        return this;
    }

    /**
     * The size is formatted with the writer's en-US culture, so a fractional size keeps a period
     * as decimal mark.
     */
    public SvgStyleBuilder fontSize(float size) {
        writer
                .append("font-size:")
                .appendNumber(size)
                .append(";");

        return this;
    }

    public SvgStyleBuilder fontFamily(String family) {
        writer
                .append("font-family:")
                .append(family)
                .append(";");

        return this;
    }

	public SvgStyleBuilder fontStyle(String style) {
		writer
				.append("font-style:")
				.append(style)
				.append(";");

		return this;
	}

	public SvgStyleBuilder fontWeight(String weight) {
		writer
				.append("font-weight:")
				.append(weight)
				.append(";");

		return this;
	}
}
