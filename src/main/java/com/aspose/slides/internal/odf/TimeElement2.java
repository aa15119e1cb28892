/*
 * Holds one time field element with the text:fixed, style:data-style-name and text:time-value
 * attributes and its text content. readContent runs readAttributes and then joins the text nodes
 * up to this element's end tag, skipping child elements whole. setDefaults leaves fixed unset at
 * -1 and the time at defaultTime. writeXml writes each attribute only once it has moved off that
 * state, followed by the text and the end tag.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.culture.ArabicTextBoxSupport;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TimeElement2 extends BaseElement {
    // <!--<xsd:attribute ref="text:fixed"/>-->
    // -1 while the attribute is not set
    private byte __fixed;
    // <!--<xsd:attribute ref="style:data-style-name"/>-->
    private String __dataStyleName;
    // <!--<xsd:attribute ref="text:time-value"/>-->
    private DoubleHolder __timeValue = new DoubleHolder();
    // element text
    private String __text;

    /* reading */
    public static final DoubleHolder defaultTime = DoubleHolder.MIN_VALUE.__memberwiseClone();

    /**
     * Positions 0 to 2 of this table are the case labels in readAttributes.
     */
    private static final NameIndex elementNames = new NameIndex(
                            "text:fixed",
                            "style:data-style-name",
                            "text:time-value");

    @Override
    protected void readContent(XmlReader reader) {
        // Saved to recognise this element's closing tag.
        String parentName = reader.getLocalName();
        readAttributes(reader);
        // An empty element ends here with no text read.
        if (reader.isEmptyElement())
            return;

        // isRead carries the fact that skip() already advanced the reader, so the condition does
        // not call read() and miss that node.
        for (boolean isRead = false;
             isRead || reader.read();
             )
        {
            if (reader.getNodeType() == 15 /* EndElement */ &&
                StringExtensions.equals(reader.getLocalName(), parentName))
            {
                break;
            }
            isRead = false;

            if (reader.getNodeType() == 1 /* Element */) {
                // The switch has only a default, so every child element is skipped along with its
                // content.
                switch (elementNames.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        isRead = true;
                        break;
                }
            }
            else if (reader.getNodeType() == 3 /* Text */ ||
                     reader.getNodeType() == 13 /* Whitespace */ ||
                     reader.getNodeType() == 14 /* SignificantWhitespace */) {
                String data = reader.getValue();
                // Text spread across several text or whitespace nodes is joined in document order.
                __text = StringExtensions.concat(__text, data);
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.getMoveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            // _f stays true when the name as written matched, so the second lookup through
            // resolveName happens only on a miss.
            boolean _f = true;
            switch (elementNames.indexOf(reader.getName())) {
                case 0: {
                    // <!--<xsd:attribute ref="text:fixed"/>-->
                    __fixed = parseBoolean(reader.getValue());
                    break;
                }
                case 1: {
                    // <!--<xsd:attribute ref="style:data-style-name"/>-->
                    __dataStyleName = reader.getValue();
                    break;
                }
                case 2: {
                    // <!--<xsd:attribute ref="text:time-value"/>-->
                    DoubleHolder.Parse(reader.getValue(), ArabicTextBoxSupport.getDefaultFormat(), 16).set(__timeValue);
                    break;
                }
                default: {
                    _f = false;
                    break;
                }
            }
            if (_f)
                continue;

            String fullName = resolveName(reader);
            switch (elementNames.indexOf(fullName)) {
                case 0: {
                    // <!--<xsd:attribute ref="text:fixed"/>-->
                    __fixed = parseBoolean(reader.getValue());
                    break;
                }
                case 1: {
                    // <!--<xsd:attribute ref="style:data-style-name"/>-->
                    __dataStyleName = reader.getValue();
                    break;
                }
                case 2: {
                    // <!--<xsd:attribute ref="text:time-value"/>-->
                    DoubleHolder.Parse(reader.getValue(), ArabicTextBoxSupport.getDefaultFormat(), 16).set(__timeValue);
                    break;
                }
            }
        }
        // Leaves the attribute list and returns to the element for readContent.
        reader.moveToContent();
    }

    public TimeElement2(XmlReader reader) {
        readFrom(reader);
    }

    public TimeElement2() { initialize(); }

    @Override
    protected void setDefaults() {
        // -1 marks text:fixed as absent.
        __fixed = (byte)-1;
        // __timeValue gets defaultTime, so writeXml omits text:time-value until one is read.
        defaultTime.set(__timeValue);
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);

        // <!--<xsd:attribute ref="text:fixed"/>-->
        if (this.__fixed != -1) {
            // 1 writes true, and any other value except -1 writes false.
            resolver.setAttributeValue("text:fixed", this.__fixed == 1 ? "true" : "false");
        }
        // <!--<xsd:attribute ref="style:data-style-name"/>-->
        if (this.__dataStyleName != null) {
            resolver.setAttributeValue("style:data-style-name", this.__dataStyleName);
        }
        // <!--<xsd:attribute ref="text:time-value"/>-->
        if (DoubleHolder.notEquals(this.__timeValue, defaultTime)) {
            // Written from a clone in a date-time format with seven fraction digits and a zone
            // suffix.
            resolver.setAttributeValue("text:time-value", XmlNumberConverter.toString(this.__timeValue.__memberwiseClone(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
        }
        if (this.__text != null) {
            resolver.writeString(this.__text);
        }

        // Ends this element after its text.
        resolver.writeEndElement();
    }
}
