/*
 * Holds the properties of a table cell in an ODF style: a set of attribute values, an optional
 * background-image child, and any other child elements. readContent fills the object from an
 * XmlReader: it reads the attributes first through readAttributes, then walks the child nodes
 * until the element's own end tag. writeXml sends the values back through a
 * RelationshipUriResolver. Each value starts at a sentinel: 0 for converter-backed ints, -1 for
 * the true/false bytes, 0xFFFFFFFF for the unsigned numbers and null for strings. writeXml skips
 * any value still at its sentinel, except vertical-align, which it always writes. initDelegates
 * builds four callback objects, each identified by a fixed string; only the append callback does
 * work, adding a child to the same anyElements list that readContent fills.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Every field is private; only some have accessors. shadow, the diagonal and border-line-width
 * values, cellProtect and the numeric and boolean options can only be set by readAttributes and
 * read back through writeXml.
 */
public class StyleTableCellProperties extends BaseElement {
    private int verticalAlign;
    private int textAlignSource;
    private int direction;
    private int glyphOrientation;
    private String shadow;
    private String backgroundColor;
    private String border;
    private String borderTop;
    private String borderBottom;
    private String borderLeft;
    private String borderRight;
    private String diagonalTlBr;
    private String diagonalTlBrWidths;
    private String diagonalBlTr;
    private String diagonalBlTrWidths;
    private String borderLineWidth;
    private String borderLineWidthTop;
    private String borderLineWidthBottom;
    private String borderLineWidthLeft;
    private String borderLineWidthRight;
    private String padding;
    private String paddingTop;
    private String paddingBottom;
    private String paddingLeft;
    private String paddingRight;
    private int wrapOption;
    /**
     * Holds an unsigned 32-bit value in a long. 0xFFFFFFFF marks it as absent.
     */
    private long rotationAngle;
    private int rotationAlign;
    private String cellProtect;
    /**
     * Tri-state: -1 means the attribute is absent, 1 writes "true" and any other value writes
     * "false". repeatContent and shrinkToFit use the same encoding.
     */
    private byte printContent;
    private long decimalPlaces;
    private byte repeatContent;
    private byte shrinkToFit;
    private BackgroundImageElement backgroundImage;
    /**
     * Child elements this class does not model. They are kept in reading order so writeXml can
     * emit them again.
     */
    private List<NestedElement> anyElements;
    private BackgroundImageElement.BackgroundImageAddDelegate backgroundImageAddDelegate;
    private BackgroundImageElement.BackgroundImageSetDelegate backgroundImageSetDelegate;
    private ObjectDefaults.AddObjectDefaultsDelegate anyElementAddDelegate;
    private NestedElement.Callback anyElementAppendDelegate;

    /**
     * Builds the object from the element at the reader's current position through the base class's
     * readFrom.
     */
    public StyleTableCellProperties(XmlReader reader) {
        this.readFrom(reader);
    }

    /**
     * Builds an empty object through the base class's initialize.
     */
    public StyleTableCellProperties() {

        this.initialize();
    }

    @Override
    protected void setDefaults() {
        this.verticalAlign = 0;
        this.textAlignSource = 0;
        this.direction = 0;
        this.glyphOrientation = 0;
        this.wrapOption = 0;
        // All bits set marks rotationAngle as absent. An input value of 4294967295 parses to this
        // same pattern, so it is also treated as absent on write. decimalPlaces uses the same
        // rule.
        this.rotationAngle = 0xFFFFFFFFL;
        this.rotationAlign = 0;
        // -1 keeps the attribute out of the output until parseBoolean stores a value.
        this.printContent = -1;
        this.decimalPlaces = 0xFFFFFFFFL;
        this.repeatContent = -1;
        this.shrinkToFit = -1;
        // The list is created here, so addAnyElement and writeXml can rely on it being non-null.
        this.anyElements = new List<>();
    }

    @Override
    protected void initDelegates() {

        // These objects only report a fixed id string and override nothing else that is shown
        // here.
        backgroundImageAddDelegate = new BackgroundImageElement.BackgroundImageAddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTableCellPropertiesContentElementData.AddBackgroundImageInternal()";
            }
        };

        backgroundImageSetDelegate = new BackgroundImageElement.BackgroundImageSetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTableCellPropertiesContentElementData.SetBackgroundImageInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_BackgroundImageElementData)";
            }
        };

        anyElementAddDelegate = new ObjectDefaults.AddObjectDefaultsDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTableCellPropertiesContentElementData.AddAnyElementInternal()";
            }
        };

        // Lets outside code append a parsed child. Its visit method goes through the same
        // addAnyElement as readContent.
        anyElementAppendDelegate = new NestedElement.Callback() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTableCellPropertiesContentElementData.AppendAnyElementInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AnyElementData)";
            }

            @Override
            public void visit(NestedElement obj) {
                StyleTableCellProperties.this.addAnyElement(obj);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    protected void readContent(XmlReader reader) {
        // The name is captured so the loop below can recognise this element's own end tag. Nested
        // elements with other names do not stop the loop.
        String parentName = reader.getLocalName();
        boolean skipRead = false;

        this.readAttributes(reader);
        // A self-closing element has no children and no end tag. Entering the loop would read past
        // it into the sibling nodes.
        if (reader.isEmptyElement()) {
            return;
        }

        skipRead = false;
        // When skipRead is set, the previous pass has already built a NestedElement from the
        // reader and the reader sits on the node after it. Skipping read() here examines that node
        // instead of losing it. isEof stops the loop if that child ended the input.
        while (((skipRead == true) && (!reader.isEof())) || reader.read()) {
            boolean childRead = false;
            skipRead = false;
            // node type 15 is an end element, 1 is an element
            if ((reader.getNodeType() == 15) && StringUtil.areEqual(reader.getLocalName(), parentName)) {
                break;
            }

            if (reader.getNodeType() == 1) {
                // Child names are looked up in the same table as attributes. Entry 0,
                // background-image, is the only one with a case here; every other child becomes a
                // NestedElement.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0: {
                        // A later background-image child replaces an earlier one. childRead stays
                        // false, so the loop calls read() again before the next check.
                        this.backgroundImage = new BackgroundImageElement(reader);
                        childRead = false;
                        break;
                    }
                    default: {
                        // The NestedElement constructor consumes the child from the reader. That
                        // is why the loop sets skipRead and does not call read() on the next pass.
                        NestedElement tempChild = new NestedElement(reader);
                        this.addAnyElement(tempChild);
                        childRead = true;
                        break;
                    }
                }
                if (childRead == true) {
                    skipRead = true;
                    continue;
                }
            }
        }
    }

    /**
     * The position of each name is its case number in both switches of readAttributes. Entry 0 is
     * only used for child elements. Inserting or reordering names shifts every case that follows.
     */
    private static final NameIndex attributeNames = new NameIndex("background-image",
            "style:vertical-align",
            "style:text-align-source",
            "style:direction",
            "style:glyph-orientation-vertical",
            "style:shadow",
            "fo:background-color",
            "fo:border",
            "fo:border-top",
            "fo:border-bottom",
            "fo:border-left",
            "fo:border-right",
            "style:diagonal-tl-br",
            "style:diagonal-tl-br-widths",
            "style:diagonal-bl-tr",
            "style:diagonal-bl-tr-widths",
            "style:border-line-width",
            "style:border-line-width-top",
            "style:border-line-width-bottom",
            "style:border-line-width-left",
            "style:border-line-width-right",
            "fo:padding",
            "fo:padding-top",
            "fo:padding-bottom",
            "fo:padding-left",
            "fo:padding-right",
            "fo:wrap-option",
            "style:rotation-angle",
            "style:rotation-align",
            "style:cell-protect",
            "style:print-content",
            "style:decimal-places",
            "style:repeat-content",
            "style:shrink-to-fit");

    private void readAttributes(XmlReader reader) {
        // moveToNextAttribute leaves the reader on an attribute node. moveToElement at the end
        // returns it to the element.
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are not properties and must not reach the lookup.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean handled = false;
            // The first lookup uses the qualified name as written, for example "fo:border". That
            // resolves to index 7 and stores the raw string in border.
            switch (attributeNames.indexOf(reader.getName())) {
                case 1:
                    this.verticalAlign = VerticalAlignConverter.parse(reader.getValue());
                    handled = true;
                    break;
                case 2:
                    this.textAlignSource = TextAlignSourceConverter.parse(reader.getValue());
                    handled = true;
                    break;
                case 3:
                    this.direction = DirectionConverter.parse(reader.getValue());
                    handled = true;
                    break;
                case 4:
                    this.glyphOrientation = GlyphOrientationConverter.parse(reader.getValue());
                    handled = true;
                    break;
                case 5:
                    this.shadow = reader.getValue();
                    handled = true;
                    break;
                case 6:
                    this.backgroundColor = reader.getValue();
                    handled = true;
                    break;
                case 7:
                    this.border = reader.getValue();
                    handled = true;
                    break;
                case 8:
                    this.borderTop = reader.getValue();
                    handled = true;
                    break;
                case 9:
                    this.borderBottom = reader.getValue();
                    handled = true;
                    break;
                case 10:
                    this.borderLeft = reader.getValue();
                    handled = true;
                    break;
                case 11:
                    this.borderRight = reader.getValue();
                    handled = true;
                    break;
                case 12:
                    this.diagonalTlBr = reader.getValue();
                    handled = true;
                    break;
                case 13:
                    this.diagonalTlBrWidths = reader.getValue();
                    handled = true;
                    break;
                case 14:
                    this.diagonalBlTr = reader.getValue();
                    handled = true;
                    break;
                case 15:
                    this.diagonalBlTrWidths = reader.getValue();
                    handled = true;
                    break;
                case 16:
                    this.borderLineWidth = reader.getValue();
                    handled = true;
                    break;
                case 17:
                    this.borderLineWidthTop = reader.getValue();
                    handled = true;
                    break;
                case 18:
                    this.borderLineWidthBottom = reader.getValue();
                    handled = true;
                    break;
                case 19:
                    this.borderLineWidthLeft = reader.getValue();
                    handled = true;
                    break;
                case 20:
                    this.borderLineWidthRight = reader.getValue();
                    handled = true;
                    break;
                case 21:
                    this.padding = reader.getValue();
                    handled = true;
                    break;
                case 22:
                    this.paddingTop = reader.getValue();
                    handled = true;
                    break;
                case 23:
                    this.paddingBottom = reader.getValue();
                    handled = true;
                    break;
                case 24:
                    this.paddingLeft = reader.getValue();
                    handled = true;
                    break;
                case 25:
                    this.paddingRight = reader.getValue();
                    handled = true;
                    break;
                case 26:
                    this.wrapOption = WrapOptionConverter.parse(reader.getValue());
                    handled = true;
                    break;
                case 27:
                    // XmlNumberConverter.toUInt32 is cast and masked so that values above the int
                    // range stay positive in the long. For example, "90" stores 90, and
                    // "3000000000" stores 3000000000 rather than a negative number.
                    this.rotationAngle = ((long) XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL);
                    handled = true;
                    break;
                case 28:
                    this.rotationAlign = RotationAlignConverter.parse(reader.getValue());
                    handled = true;
                    break;
                case 29:
                    this.cellProtect = reader.getValue();
                    handled = true;
                    break;
                case 30:
                    // parseBoolean yields the byte that writeXml later tests against -1 and 1.
                    this.printContent = parseBoolean(reader.getValue());
                    handled = true;
                    break;
                case 31:
                    this.decimalPlaces = ((long) XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL);
                    handled = true;
                    break;
                case 32:
                    this.repeatContent = parseBoolean(reader.getValue());
                    handled = true;
                    break;
                case 33:
                    this.shrinkToFit = parseBoolean(reader.getValue());
                    handled = true;
                    break;
                // Unknown names and index 0 fall through to a second lookup by resolved name.
                default:
                    handled = false;
                    break;
            }
            // The second switch runs only when the literal name missed.
            if (handled == true) {
                continue;
            }
            // resolveName, from the base class, gives the name used for this second lookup. It
            // covers attributes whose written name did not match. A name that still does not match
            // has no case and is dropped silently.
            switch (attributeNames.indexOf(this.resolveName(reader))) {
                case 1:
                    this.verticalAlign = VerticalAlignConverter.parse(reader.getValue());
                    break;
                case 2:
                    this.textAlignSource = TextAlignSourceConverter.parse(reader.getValue());
                    break;
                case 3:
                    this.direction = DirectionConverter.parse(reader.getValue());
                    break;
                case 4:
                    this.glyphOrientation = GlyphOrientationConverter.parse(reader.getValue());
                    break;
                case 5:
                    this.shadow = reader.getValue();
                    break;
                case 6:
                    this.backgroundColor = reader.getValue();
                    break;
                case 7:
                    this.border = reader.getValue();
                    break;
                case 8:
                    this.borderTop = reader.getValue();
                    break;
                case 9:
                    this.borderBottom = reader.getValue();
                    break;
                case 10:
                    this.borderLeft = reader.getValue();
                    break;
                case 11:
                    this.borderRight = reader.getValue();
                    break;
                case 12:
                    this.diagonalTlBr = reader.getValue();
                    break;
                case 13:
                    this.diagonalTlBrWidths = reader.getValue();
                    break;
                case 14:
                    this.diagonalBlTr = reader.getValue();
                    break;
                case 15:
                    this.diagonalBlTrWidths = reader.getValue();
                    break;
                case 16:
                    this.borderLineWidth = reader.getValue();
                    break;
                case 17:
                    this.borderLineWidthTop = reader.getValue();
                    break;
                case 18:
                    this.borderLineWidthBottom = reader.getValue();
                    break;
                case 19:
                    this.borderLineWidthLeft = reader.getValue();
                    break;
                case 20:
                    this.borderLineWidthRight = reader.getValue();
                    break;
                case 21:
                    this.padding = reader.getValue();
                    break;
                case 22:
                    this.paddingTop = reader.getValue();
                    break;
                case 23:
                    this.paddingBottom = reader.getValue();
                    break;
                case 24:
                    this.paddingLeft = reader.getValue();
                    break;
                case 25:
                    this.paddingRight = reader.getValue();
                    break;
                case 26:
                    this.wrapOption = WrapOptionConverter.parse(reader.getValue());
                    break;
                case 27:
                    this.rotationAngle = ((long) XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL);
                    break;
                case 28:
                    this.rotationAlign = RotationAlignConverter.parse(reader.getValue());
                    break;
                case 29:
                    this.cellProtect = reader.getValue();
                    break;
                case 30:
                    this.printContent = parseBoolean(reader.getValue());
                    break;
                case 31:
                    this.decimalPlaces = ((long) XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL);
                    break;
                case 32:
                    this.repeatContent = parseBoolean(reader.getValue());
                    break;
                case 33:
                    this.shrinkToFit = parseBoolean(reader.getValue());
                    break;
            }
        }

        // Returns the reader to the element node. readContent then tests isEmptyElement and reads
        // children from the element, not from the last attribute.
        reader.moveToElement();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String name) {
        // Attributes are set between this call and endElement. All attribute calls come before any
        // child is written.
        writer.addRelationship(prefix, name, null);
        // vertical-align has no guard and is written even when verticalAlign is still 0. Every
        // other attribute is skipped at its default.
        writer.setAttributeValue("style:vertical-align", VerticalAlignConverter.format(this.verticalAlign));
        if (this.textAlignSource != 0) {
            writer.setAttributeValue("style:text-align-source", TextAlignSourceConverter.format(this.textAlignSource));
        }
        if (this.direction != 0) {
            writer.setAttributeValue("style:direction", DirectionConverter.format(this.direction));
        }
        if (this.glyphOrientation != 0) {
            writer.setAttributeValue("style:glyph-orientation-vertical", GlyphOrientationConverter.format(this.glyphOrientation));
        }
        if (shadow != null) {
            writer.setAttributeValue("style:shadow", this.shadow);
        }
        if (backgroundColor != null) {
            writer.setAttributeValue("fo:background-color", this.backgroundColor);
        }
        if (border != null) {
            writer.setAttributeValue("fo:border", this.border);
        }
        if (borderTop != null) {
            writer.setAttributeValue("fo:border-top", this.borderTop);
        }
        if (borderBottom != null) {
            writer.setAttributeValue("fo:border-bottom", this.borderBottom);
        }
        if (borderLeft != null) {
            writer.setAttributeValue("fo:border-left", this.borderLeft);
        }
        if (borderRight != null) {
            writer.setAttributeValue("fo:border-right", this.borderRight);
        }
        if (diagonalTlBr != null) {
            writer.setAttributeValue("style:diagonal-tl-br", this.diagonalTlBr);
        }
        if (diagonalTlBrWidths != null) {
            writer.setAttributeValue("style:diagonal-tl-br-widths", this.diagonalTlBrWidths);
        }
        if (diagonalBlTr != null) {
            writer.setAttributeValue("style:diagonal-bl-tr", this.diagonalBlTr);
        }
        if (diagonalBlTrWidths != null) {
            writer.setAttributeValue("style:diagonal-bl-tr-widths", this.diagonalBlTrWidths);
        }
        if (borderLineWidth != null) {
            writer.setAttributeValue("style:border-line-width", this.borderLineWidth);
        }
        if (borderLineWidthTop != null) {
            writer.setAttributeValue("style:border-line-width-top", this.borderLineWidthTop);
        }
        if (borderLineWidthBottom != null) {
            writer.setAttributeValue("style:border-line-width-bottom", this.borderLineWidthBottom);
        }
        if (borderLineWidthLeft != null) {
            writer.setAttributeValue("style:border-line-width-left", this.borderLineWidthLeft);
        }
        if (borderLineWidthRight != null) {
            writer.setAttributeValue("style:border-line-width-right", this.borderLineWidthRight);
        }
        if (padding != null) {
            writer.setAttributeValue("fo:padding", this.padding);
        }
        if (paddingTop != null) {
            writer.setAttributeValue("fo:padding-top", this.paddingTop);
        }
        if (paddingBottom != null) {
            writer.setAttributeValue("fo:padding-bottom", this.paddingBottom);
        }
        if (paddingLeft != null) {
            writer.setAttributeValue("fo:padding-left", this.paddingLeft);
        }
        if (paddingRight != null) {
            writer.setAttributeValue("fo:padding-right", this.paddingRight);
        }
        if (wrapOption != 0) {
            writer.setAttributeValue("fo:wrap-option", WrapOptionConverter.format(this.wrapOption));
        }
        // The mask matches the one used when parsing, so only the all-ones sentinel suppresses the
        // attribute.
        if ((this.rotationAngle & 0xffffffffL) != 0xFFFFFFFFL) {
            writer.setAttributeValue("style:rotation-angle", XmlNumberConverter.formatUInt32(this.rotationAngle));
        }
        if (rotationAlign != 0) {
            writer.setAttributeValue("style:rotation-align", RotationAlignConverter.format(this.rotationAlign));
        }
        if (cellProtect != null) {
            writer.setAttributeValue("style:cell-protect", this.cellProtect);
        }
        if (printContent != -1) {
            // Any stored value other than 1 is written as "false".
            writer.setAttributeValue("style:print-content", (this.printContent == 1) ? "true" : "false");
        }
        if ((this.decimalPlaces & 0xffffffffL) != 0xFFFFFFFFL) {
            writer.setAttributeValue("style:decimal-places", XmlNumberConverter.formatUInt32(this.decimalPlaces));
        }
        if (repeatContent != -1) {
            writer.setAttributeValue("style:repeat-content", (this.repeatContent == 1) ? "true" : "false");
        }
        if (shrinkToFit != -1) {
            writer.setAttributeValue("style:shrink-to-fit", (this.shrinkToFit == 1) ? "true" : "false");
        }
        if (backgroundImage != null) {
            // The background-image child is written with the "style" prefix, after every attribute
            // of this element.
            backgroundImage.writeXml("style", writer, "background-image");
        }

        // The collected children follow the background image, in the order they were added.
        Iterator<NestedElement> iterator = this.anyElements.iterator();
        try {
            while (iterator.hasNext()) {
                // Each child is written with an empty prefix and an empty name.
                iterator.next().writeXml("", writer, "");
            }
        } finally {
            // The finally block disposes the iterator if it is IDisposable, even when a child's
            // writeXml throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        writer.endElement();
    }

    /**
     * This is the single way into anyElements, shared by readContent and the append callback.
     */
    private void addAnyElement(NestedElement child) {
        this.anyElements.addItem(child);
    }

    /**
     * Returns 0 when no vertical-align attribute was read and no value was set.
     */
    public final int getVerticalAlign() {
        return this.verticalAlign;
    }

    public final void setVerticalAlign(int value) {
        this.verticalAlign = value;
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final void setBackgroundColor(String value) {
        this.backgroundColor = value;
    }

    /**
     * Has no matching setter. border can only come from the fo:border attribute.
     */
    public final String getBorder() {
        return this.border;
    }

    public final String getBorderTop() {
        return this.borderTop;
    }

    public final void setBorderTop(String value) {
        this.borderTop = value;
    }

    public final String getBorderBottom() {
        return this.borderBottom;
    }

    public final void setBorderBottom(String value) {
        this.borderBottom = value;
    }

    public final String getBorderLeft() {
        return this.borderLeft;
    }

    public final void setBorderLeft(String value) {
        this.borderLeft = value;
    }

    public final String getBorderRight() {
        return this.borderRight;
    }

    public final void setBorderRight(String value) {
        this.borderRight = value;
    }

    public final String getPaddingTop() {
        return this.paddingTop;
    }

    public final void setPaddingTop(String value) {
        this.paddingTop = value;
    }

    public final String getPaddingBottom() {
        return this.paddingBottom;
    }

    public final void setPaddingBottom(String value) {
        this.paddingBottom = value;
    }

    public final String getPaddingLeft() {
        return this.paddingLeft;
    }

    public final void setPaddingLeft(String value) {
        this.paddingLeft = value;
    }

    public final String getPaddingRight() {
        return paddingRight;
    }

    public final void setPaddingRight(String value) {
        paddingRight = value;
    }

    /**
     * Returns null unless a background-image child was read. The class has no setter for it.
     */
    public final BackgroundImageElement getBackgroundImage() {
        return backgroundImage;
    }
}
