/*
 * Consumes an XML element while keeping nothing from it and writes it back as an empty element.
 * readAttributes reads nothing, and the loop in readContent skips every child subtree until the
 * end tag with this element's name. writeXml emits only a start and end tag under the given
 * namespace and name, so attributes and children of the input are not reproduced.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class EmptyPassThroughElement extends ElementBase {


    private static final NameIndex attrNames = new NameIndex("");

    @Override
    protected void readContent(XmlReader defaultReader) {
        String elementName = defaultReader.getLocalName();
        readAttributes(defaultReader);

        if (defaultReader.isEmptyElement() == true) {
            return;
        }

        boolean elementsLoaded = false;

        // A child is skipped on each pass. The loop reuses the node the skip lands on instead of
        // calling read() again, and it stops at the matching end tag or when read() returns false.
        while ((elementsLoaded == true) && !defaultReader.isEof() || defaultReader.read()) {
            if (defaultReader.getNodeType() == 15 && StringUtil.areEqual(defaultReader.getLocalName(), elementName)) {
                break;
            }

            elementsLoaded = false;

            if (defaultReader.getNodeType() == 1) {
                // The switch has only a default branch, so every child element is skipped.
                switch (attrNames.indexOf(defaultReader.getLocalName())) {
                    default:
                        defaultReader.skip();
                        elementsLoaded = true;
                        break;
                }
            }
        }
    }

    /**
     * Attributes are ignored; the reader stays on the element for the empty-element test.
     */
    private void readAttributes(XmlReader defaultReader) {
    }

    public EmptyPassThroughElement(XmlReader defaultReader) {
        readFrom(defaultReader);
    }

    public EmptyPassThroughElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        return ;
    }

    @Override
    protected void initDelegates() {
        return ;
    }

    @Override
    protected void createChildren() {
        return ;
    }

    @Override
    public void writeXml(String namespaceUri, RelationshipUriResolver writer, String elementName) {
        // No attributes or children are written, even if the parsed input had them.
        writer.writeStartElement(namespaceUri, elementName, null);
        {
            writer.writeEndElement();
        }
        return ;
    }
}
