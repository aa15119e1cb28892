package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/// 
/// Reads and writes a non-visual shape properties element with its cNvPr and cNvSpPr children.
///
public class NonVisualPropsElement extends GeometryDefaults {
    /**
     * Null after the parsing constructor when the element has no cNvPr child; writeXml
     * dereferences it without a check, so writing such an instance fails.
     */
    private NonVisualDrawingProps nonVisualDrawingProps;

    private CNvSpPrParser cNvSpPr;

    private static final NameIndex elementIndex = new NameIndex("cNvPr", "cNvSpPr");

    @Override
    protected void readContent(XmlReader reader) {
        // Kept so the loop can stop at this element's own end tag and not at a nested end tag of
        // another name.
        String startName = reader.getLocalName();
        readHeader(reader);
        // A self-closing element has no children, and reading on would consume siblings of this
        // element.
        if (reader.isEmptyElement()) {
            return;
        }

        boolean skipped = false;
        // After skip() the reader may already rest on the next node; when it does, that node is
        // handled without calling readNext, so it is not passed over.
        while (skipped || reader.readNext()) {
            skipped = false;
            // node type 15 is an end element, 1 is an element
            if (reader.getNodeType() == 15 && StringUtil.equalsName(reader.getLocalName(),
                    startName)) {
                break;
            }
            if (reader.getNodeType() != 1) {
                continue;
            }

            // Any child other than cNvPr or cNvSpPr is skipped whole, and a repeated child
            // replaces the earlier one.
            switch (elementIndex.indexOf(reader.getLocalName())) {
                case 0:
                    this.nonVisualDrawingProps = new NonVisualDrawingProps(reader);
                    break;
                case 1:
                    this.cNvSpPr = new CNvSpPrParser(reader);
                    break;
                default:
                    reader.skip();
                    skipped = true;
                    break;
            }
        }
    }

    private void readHeader(XmlReader reader) {
        // No attributes are read for this element.
    }

    /// 
    /// Creates a new instance of this class by parsing the OOXML definition.
    /// <p>
    /// 
    /// <param name="r">XmlReader positioned on the element.</param>
    public NonVisualPropsElement(XmlReader r) {
        this.readFrom(r);
    }

    /// 
    /// Creates a new instance of this class and pre-initializes it.
    public NonVisualPropsElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
        // Only the pre-initializing constructor creates both children, so a built instance always
        // writes both.
        nonVisualDrawingProps = new NonVisualDrawingProps();
        cNvSpPr = new CNvSpPrParser();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String localName) {
        writer.addRelationship(prefix, localName, null);
        // Children are written under the fixed prefix "dsp" whatever prefix this element itself is
        // written with.
        nonVisualDrawingProps.writeXml("dsp", writer, "cNvPr");
        cNvSpPr.writeXml("dsp", writer, "cNvSpPr");
        writer.endElement();
    }

    /// 
    /// Gets the cNvPr child element.
    @Override
    public NonVisualDrawingProps getNonVisualDrawingProps() {
        return this.nonVisualDrawingProps;
    }

    /// 
    /// Gets the cNvSpPr child element.
    @Override
    public CNvSpPrParser getCNvSpPr() {
        return cNvSpPr;
    }
}
