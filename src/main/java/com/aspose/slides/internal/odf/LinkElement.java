/*
 * Reads and writes a link element described by five attributes: xlink:href, xlink:type,
 * xlink:show, text:section-name and text:filter-name. readContent stores those attributes and then
 * skips everything inside the element, so no child or text content is kept. writeXml writes each
 * attribute back only when it differs from its default: null for the three strings, SIMPLE_TYPE
 * for type and 0 for show.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LinkElement extends ElementBase {
    private String href;
    private int type;
    private int show;
    private String sectionName;
    private String filterName;

    /**
     * Parsed once from "simple", so setDefaults and the comparison in writeXml use the same code.
     */
    public static final int SIMPLE_TYPE = FontFaceFormatType.parse("simple");

    private static final NameIndex attributeNames = new NameIndex("xlink:href", "xlink:type", "xlink:show",
            "text:section-name", "text:filter-name");

    @Override
    protected void readContent(XmlReader reader) {
        String localName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;
        // Child elements are not supported and get skipped.
        boolean skipOne = false;
        // Child elements are skipped, and text nodes fall through untouched because only nodes of
        // type 1 are handled.
        while ((skipOne && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), localName))) {
            skipOne = false;
            if ((reader.getNodeType() == 1)) {
                {
                    switch (attributeNames.indexOf(reader.getLocalName())) {
                    default:
                        // After skip() the reader is already on the next node; skipOne stops the
                        // loop condition from calling read() and passing over that node.
                        reader.skip();
                        skipOne = true;
                        break;
                    }
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // The case numbers are positions in the list given to attributeNames, so reordering
            // that list means renumbering both switches.
            switch (attributeNames.indexOf(reader.getName())) {
            case 0:
                this.href = reader.getValue();
                break;
            case 1:
                this.type = FontFaceFormatType.parse(reader.getValue());
                break;
            case 2:
                this.show = LinkShowCodes.parse(reader.getValue());
                break;
            case 3:
                this.sectionName = reader.getValue();
                break;
            case 4:
                this.filterName = reader.getValue();
                break;
            // Namespace declarations with the xmlns prefix are ignored; other unmatched names get
            // a second lookup using the name returned by resolveName(reader).
            default:
                if (("xmlns".equals(reader.getPrefix())))
                    continue;
                switch (attributeNames.indexOf(resolveName(reader))) {
                case 0:
                    this.href = reader.getValue();
                    break;
                case 1:
                    this.type = FontFaceFormatType.parse(reader.getValue());
                    break;
                case 2:
                    this.show = LinkShowCodes.parse(reader.getValue());
                    break;
                case 3:
                    this.sectionName = reader.getValue();
                    break;
                case 4:
                    this.filterName = reader.getValue();
                    break;
                default:
                    break;
                }
                break;
            }
        }
        // Returns the reader from the attributes to the element, so isEmptyElement in readContent
        // checks the element.
        reader.moveToElement();
    }

    public LinkElement(XmlReader reader) {
        readFrom(reader);
    }

    public LinkElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // These defaults are what writeXml compares against. Example: xlink:type="simple" parses
        // to SIMPLE_TYPE, so it is not written back, and an element read without type or show
        // writes neither.
        this.type = LinkElement.SIMPLE_TYPE;
        this.show = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver ns, String uri) {
        // Attributes are set between opening the element and endElement; with no child content,
        // the element holds only its attributes.
        ns.addRelationship(prefix, uri, null);
        if (this.href != null)
            ns.setAttributeValue("xlink:href", this.href);
        if (this.type != LinkElement.SIMPLE_TYPE) {
            ns.setAttributeValue("xlink:type", FontFaceFormatType.format(this.type));
        }
        if (this.show != 0) {
            ns.setAttributeValue("xlink:show", LinkShowCodes.format(this.show));
        }
        if (this.sectionName != null) {
            ns.setAttributeValue("text:section-name", this.sectionName);
        }
        if (this.filterName != null) {
            ns.setAttributeValue("text:filter-name", this.filterName);
        }
        ns.endElement();
    }

}
