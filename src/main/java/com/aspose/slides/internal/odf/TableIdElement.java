/*
 * Reads and writes an element whose only data is the table:id attribute. readContent reads that
 * attribute and skips any child elements, and writeXml writes the id only when it has been set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

//tableid
public class TableIdElement extends ElementBase {
    //id
    private String id;

    @Override
    protected void readContent(XmlReader reader) {
        // Set after reader.skip(), which leaves the reader on the next node, so that node is
        // examined without another read().
        boolean needReadNode = false;
        String name = reader.getName();
        readAttributes(reader);

        // An empty element has no content or end tag, so reading stops after the attribute.
        if (reader.isEmptyElement()) {
            return;
        }
        // node type 15 is an end element, 1 is an element
        while ((needReadNode && !reader.isEnd()) || reader.read()) {
            needReadNode = false;
            if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getName(), name)) {
                break;
            } else {
                if (reader.getNodeType() == 1) {
                    // idAttrNames holds only the attribute name, so every child reaches the
                    // default case and is skipped whole.
                    switch (idAttrNames.indexOf(reader.getName())) {
                        default:
                            reader.skip();
                            needReadNode = true;
                            break;
                    }
                }
            }
        }
    }

    private static final NameIndex idAttrNames = new NameIndex("table:id");

    /**
     * Matches the local name first, then the name from resolveName. The last table:id wins, and
     * other attributes are ignored.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            boolean handled = true;
            switch (idAttrNames.indexOf(reader.getAttributeLocalName())) {
                case 0:
                    id = reader.getAttributeValue();
                    break;
                default:
                    handled = false;
                    break;
            }
            if (!handled) {
                switch (idAttrNames.indexOf(resolveName(reader))) {
                    case 0:
                        id = reader.getAttributeValue();
                        break;
                }
            }
        }
        // Returns the reader to the element so readContent can test isEmptyElement.
        reader.moveToElement();

        return;
    }

    public TableIdElement(XmlReader reader) {
        readFrom(reader);
    }

    public TableIdElement() {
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
    }

    @Override
    public void writeXml(String name, RelationshipUriResolver resolver, String ns) {
        resolver.addRelationship(name, ns, null);
        // A null id, the state before any table:id has been read, leaves the attribute out.
        if (id != null) {
            resolver.setAttributeValue("table:id", id);
        }

        resolver.writeEndElement();
    }
}
