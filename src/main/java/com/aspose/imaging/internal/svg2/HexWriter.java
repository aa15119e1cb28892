/*
 * Builds SVG markup text in a TextBuilder through chainable calls that append tags, attributes,
 * path commands and colors. Formatted values go through a fixed en-US culture, so decimals use a
 * period whatever the default locale is. Tag names opened by beginGroup or beginText are pushed on
 * a stack and popped by endElement, so ends must come in reverse order of opens, and closeStartTag
 * writes the ">" of a start tag after its attributes. Style text is delegated to SvgStyleBuilder,
 * which writes back through this writer.
 */
package com.aspose.imaging.internal.svg2;

import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.raster.ColorConverter;
import com.aspose.imaging.internal.support2.XmlElement;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.CharUtils;
import com.aspose.imaging.internal.collections.ListBuffer;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.globalization.CultureInfo;

public class HexWriter {
    private final TextBuilder buffer;
    private final ListBuffer<String> tagStack;

    private final CultureInfo locale = new CultureInfo("en-US");

    /**
     * The given builder is appended to directly, so text already in it is kept and the caller's
     * reference sees every write.
     */
    public HexWriter(TextBuilder sb) {
        this.buffer = sb;
        this.tagStack = new ListBuffer<String>();
    }

    public HexWriter(String s) {
        this(new TextBuilder(s));
    }

    public HexWriter() {
        this(new TextBuilder());
    }

    public HexWriter append(String s) {
        buffer.append(s);
        return this;
    }

    public HexWriter appendFormat(String fmt, Object... args) {
        buffer.appendFormat(locale, fmt, args);
        return this;
    }

    public HexWriter appendNumber(float n) {
        buffer.append(FloatConverter.format(n, locale));
        return this;
    }

    public HexWriter appendEscaped(String s) {
        append(escape(s));
        return this;
    }

    public HexWriter newLine() {
        append("\n");
        return this;
    }

    public HexWriter indent(int len) {
        for (int i = 0; i < len; i++) append("\t");
        return this;
    }

    public HexWriter space() {
        append(" ");
        return this;
    }

    /**
     * With attribute true a space is added only if the text does not already end in whitespace, so
     * "<g" followed by two attributes gives <g a="1" b="2">; with false a space is always added.
     */
    public HexWriter separate(boolean attribute) {
        if (attribute) {
            if (!endsWithWhitespace()) {
                space();
            }
        } else {
            space();
        }

        return this;
    }

    private boolean endsWithWhitespace() {
        // An empty buffer counts as not ending in whitespace, so even the first attribute gets a
        // leading space.
        if (buffer.getLength() == 0) return false;
        return CharUtils.isWhiteSpace(buffer.charAt(buffer.getLength() - 1));
    }

    public String getText() {
        return buffer.toString();
    }

    public HexWriter attributeNumber(String name, float value) {
        separate(true);
        appendFormat("{0}=\"{1}\"", name, value);
        return this;
    }

    public void attribute(String name, String value) {
        separate(true);
        appendFormat("{0}=\"{1}\"", name, value);
    }

    public HexWriter transform(Matrix2 matrix) {
        separate(true);
        // Matrix elements are written in SVG's a b c d e f order, that is M11, M12, M21, M22, then
        // the two offsets.
        appendFormat("transform=\"matrix({0} {1} {2} {3} {4} {5})\"",
                matrix.getM11(), matrix.getM12(), matrix.getM21(),
                matrix.getM22(), matrix.getOffsetX(), matrix.getOffsetY()
        );
        return this;
    }

    /**
     * Only red, green and blue are written, in that order after "#"; the alpha component is
     * dropped.
     */
    public HexWriter appendColor(Color2 color) {
        appendFormat("#{0}{1}{2}",
                ColorConverter.toHex(color.getRed()),
                ColorConverter.toHex(color.getGreen()),
                ColorConverter.toHex(color.getBlue())
        );
        return this;
    }

    public HexWriter closeStartTag() {
        append(">");
        return this;
    }

    public HexWriter endElement() {
        writeEndTag();
        return this;
    }

    private void openElement(String tag) {
        this.tagStack.push(tag);
        appendFormat("<{0}", tag);
    }

    /**
     * Writes the most recently opened tag name, so a text element opened inside a group is closed
     * before the group.
     */
    private void writeEndTag() {
        String tag = tagStack.pop();
        appendFormat("</{0}>", tag);
    }

    public HexWriter beginGroup() {
        openElement("g");
        return this;
    }

    public HexWriter beginText() {
        openElement("text");
        return this;
    }

    public SvgStyleBuilder beginStyle() {
        return new SvgStyleBuilder(this).beginStyle();
    }

    public HexWriter moveTo(PathPoint pt) {
        appendFormat("M{0} {1}", pt.getX(), pt.getY());
        return this;
    }

    public HexWriter lineTo(PathPoint pt) {
        appendFormat("L{0} {1}", pt.getX(), pt.getY());
        return this;
    }

    public HexWriter curveTo(PathPoint start, PathPoint p1, PathPoint p2, PathPoint end, boolean isCompoundPath) {
        // For a compound path the pen is taken to be at start already, so no M command is written;
        // otherwise a move to start precedes the C command.
        if (!isCompoundPath) moveTo(start);
        appendFormat("C {0} {1} {2} {3} {4} {5}",
                p1.getX(), p1.getY(),
                p2.getX(), p2.getY(),
                end.getX(), end.getY()
        );
        return this;
    }

    @Override
    public String toString() {
        return getText();
    }

    public static String escape(String s) {
        return XmlElement.escape(s);
    }
}
