/*
 * Reads and writes a footer style element whose only recognised child is header-footer-properties.
 * readContent stores that child in headerFooterProperties, skips every other child with its
 * subtree, and lets a repeated child replace the earlier one; the element's own attributes are not
 * read. writeXml emits the element and, when it is present, that child under the style prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FooterStyleElement extends ElementBase {
    private HeaderFooterPropertiesElement headerFooterProperties;
    private HeaderFooterPropertiesElement.HeaderFooterElementDelegate addHeaderFooterPropertiesDelegate;
    private HeaderFooterPropertiesElement.HeaderFooterValueDelegate setHeaderFooterPropertiesDelegate;
    private static final NameIndex styleNames = new NameIndex("header-footer-properties");

    @Override
    protected void readContent(XmlReader reader) {
        // set after skip(), when the reader already stands on the next node
        boolean needAttributes = false;
        // Reading ends only at an end tag with this name, so the reader must be on the start tag
        // when readContent is entered.
        String startName = reader.getName();
        readAttributes(reader);
        // A self-closing element has nothing more to read.
        if (reader.isEmptyElement()) {
            return;
        }

        // After skip() the reader already stands on the next node, so it is checked in place,
        // end tags included.
        while (needAttributes || reader.read()) {
            needAttributes = false;
            switch (reader.getNodeType()) {
                case 15:
                    if (StringUtil.sameString(reader.getName(), startName)) {
                        return;
                    }

                    break;
                case 1:
                    // styleNames has a single entry, so index 0 is the only child kept; a second
                    // header-footer-properties overwrites the first.
                    switch (styleNames.indexOf(reader.getName())) {
                        case 0:
                            headerFooterProperties = new HeaderFooterPropertiesElement(reader);
                            break;
                        default:
                            reader.skip();
                            needAttributes = true;
                    }
            }
        }

    }

    /**
     * No attributes are read, so the reader never leaves the element node and readContent can test
     * isEmptyElement straight away.
     */
    private void readAttributes(XmlReader reader) {
    }

    public FooterStyleElement(XmlReader reader) {
        this.readFrom(reader);
    }

    public FooterStyleElement() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // Both delegates only report fixed id strings; neither builds nor stores a child.
        addHeaderFooterPropertiesDelegate = new HeaderFooterPropertiesElement.HeaderFooterElementDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterStyleElementData.AddHeaderFooterPropertiesInternal()";
            }
        };
        setHeaderFooterPropertiesDelegate = new HeaderFooterPropertiesElement.HeaderFooterValueDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FooterStyleElementData.SetHeaderFooterPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleHeaderFooterPropertiesContentElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver res, String ns) {
        res.addRelationship(prefix, ns, null);
        // A null child, as after reading an element without one, leaves the written element empty.
        if (headerFooterProperties != null) {
            headerFooterProperties.writeXml("style", res, "header-footer-properties");
        }

        res.endElement();
    }

    public static abstract class SetDelegate extends ConversionBase {
    }

    public static abstract class AddDelegate extends ConversionBase {
    }
}
