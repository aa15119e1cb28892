/*
 * Holds header and footer settings: three boolean flags read from attributes and six optional text
 * children for odd, even and first pages. readContent collects each text child into its string
 * field, joining text that may be split across several nodes, and skips unknown children. writeXml
 * writes a flag only when it differs from the default set in setDefaults. It then writes each
 * non-null string as a cx child in a fixed order. No delegates or child objects are created.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.xmlutil.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DelegateBase;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class HeaderFooterData extends BaseElement {
    public abstract static class HeaderFooterSetterBase extends DelegateBase {
    }

    public abstract static class HeaderFooterAdderBase extends DelegateBase {
    }

    /**
     * alignWithMargins defaults to true, and the other two flags default to false.
     */
    private boolean alignWithMargins;
    private boolean differentOddEven;
    private boolean differentFirst;
    /**
     * Each string is null until the matching child is read, and a null string is not written.
     */
    private String oddHeader;
    private String oddFooter;
    private String evenHeader;
    private String evenFooter;
    private String firstHeader;
    private String firstFooter;

    @Override
    protected void readContent(XmlReader reader) {
        String p = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        boolean empty = false;
        // A skipped element already moved the reader on; node type 15 is the end of this element.
        while ((empty && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), p))) {
            empty = false;
            if (reader.getNodeType() == 1) {
                switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                    case 0:
                        // readString returns the element's text up to the first markup node it
                        // meets and leaves the reader there. If that node is not an end tag, the
                        // loop below reads past it and appends the next run of text. This repeats
                        // until the reader rests on an end tag, so text interrupted by other nodes
                        // is joined into one string.
                        oddHeader = reader.readString();
                        // If the reader still reports a self-closing element there is no end tag,
                        // so the gathering loop is bypassed.
                        if (reader.isEmptyElement())
                            break;
                        // Type 15 stops the loop at the first end tag it meets, which is this
                        // child's own when the child's content holds only text and other leaf
                        // nodes.
                        while (reader.getNodeType() != 15) {
                            reader.read();

                            oddHeader = StringHelper.concat(oddHeader, reader.readString());
                        }
                        break;
                    case 1:
                        // Gathered the same way as oddHeader; each of the six text children
                        // repeats this pattern with its own field.
                        oddFooter = reader.readString();
                        if (reader.isEmptyElement())
                            break;
                        while (reader.getNodeType() != 15) {
                            reader.read();

                            oddFooter = StringHelper.concat(oddFooter, reader.readString());
                        }
                        break;
                    case 2:
                        evenHeader = reader.readString();
                        if (reader.isEmptyElement())
                            break;
                        while (reader.getNodeType() != 15) {
                            reader.read();

                            evenHeader = StringHelper.concat(evenHeader, reader.readString());
                        }
                        break;
                    case 3:
                        evenFooter = reader.readString();
                        if (reader.isEmptyElement())
                            break;
                        while (reader.getNodeType() != 15) {
                            reader.read();

                            evenFooter = StringHelper.concat(evenFooter, reader.readString());
                        }
                        break;
                    case 4:
                        firstHeader = reader.readString();
                        if (reader.isEmptyElement())
                            break;
                        while (reader.getNodeType() != 15) {
                            reader.read();

                            firstHeader = StringHelper.concat(firstHeader, reader.readString());
                        }
                        break;
                    case 5:
                        firstFooter = reader.readString();
                        if (reader.isEmptyElement())
                            break;
                        while (reader.getNodeType() != 15) {
                            reader.read();

                            firstFooter = StringHelper.concat(firstFooter, reader.readString());
                        }
                        break;
                    default:
                        // Unknown children are dropped; they are not stored and so are never
                        // written back.
                        reader.skip();
                        empty = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean ps = true;
            // The attribute names sit after the six child names in ELEMENT_NAMES, hence cases 6 to
            // 8.
            switch (ELEMENT_NAMES.indexOf(reader.getName())) {
                case 6:
                    // XmlConvert.toBoolean takes the XML schema boolean forms true, false, 1 and
                    // 0.
                    alignWithMargins = XmlConvert.toBoolean(reader.getValue());
                    break;
                case 7:
                    differentOddEven = XmlConvert.toBoolean(reader.getValue());
                    break;
                case 8:
                    differentFirst = XmlConvert.toBoolean(reader.getValue());
                    break;
                default:
                    ps = false;
                    break;
            }

            if (!ps) {
                // Second attempt with the name returned by resolveName, for attributes whose raw
                // name matched nothing.
                switch (ELEMENT_NAMES.indexOf(resolveName(reader))) {
                    case 6:
                        alignWithMargins = XmlConvert.toBoolean(reader.getValue());
                        break;
                    case 7:
                        differentOddEven = XmlConvert.toBoolean(reader.getValue());
                        break;
                    case 8:
                        differentFirst = XmlConvert.toBoolean(reader.getValue());
                        break;
                }
            }
        }

        // Moves back from the last attribute to the element, so readContent's empty check and
        // child loop start from the element.
        reader.moveToElement();
    }

    public HeaderFooterData(XmlReader reader) {
        readFrom(reader);
    }

    public HeaderFooterData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Because this default is true, writeXml emits alignWithMargins only when it is false.
        alignWithMargins = true;
        differentOddEven = false;
        differentFirst = false;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver rels, String name) {
        rels.addRelationship(prefix, name, null);
        // A flag is written only when it differs from its default, so alignWithMargins can only
        // appear as 0 and the other two only as 1. For example, flags read as true, true, false
        // produce differentOddEven=1 and nothing else.
        if (!alignWithMargins)
            rels.setAttributeValue("alignWithMargins", alignWithMargins ? "1" : "0");
        if (differentOddEven)
            rels.setAttributeValue("differentOddEven", differentOddEven ? "1" : "0");
        if (differentFirst)
            rels.setAttributeValue("differentFirst", differentFirst ? "1" : "0");
        // The children follow the attributes in the order odd, even, then first-page header and
        // footer, each under the cx prefix.
        if (oddHeader != null)
            writeStringElement("cx", rels, "oddHeader", oddHeader, false);
        if (oddFooter != null)
            writeStringElement("cx", rels, "oddFooter", oddFooter, false);
        if (evenHeader != null)
            writeStringElement("cx", rels, "evenHeader", evenHeader, false);
        if (evenFooter != null)
            writeStringElement("cx", rels, "evenFooter", evenFooter, false);
        if (firstHeader != null)
            writeStringElement("cx", rels, "firstHeader", firstHeader, false);
        if (firstFooter != null)
            writeStringElement("cx", rels, "firstFooter", firstFooter, false);
        rels.endElement();
    }

    /**
     * The children occupy indexes 0 to 5 and the attributes 6 to 8; both switches depend on this
     * order.
     */
    private static final NameIndex ELEMENT_NAMES = new NameIndex(
            // Children:
            "oddHeader", "oddFooter", "evenHeader", "evenFooter", "firstHeader", "firstFooter",
            // Attributes:
            "alignWithMargins", "differentOddEven", "differentFirst");
}
