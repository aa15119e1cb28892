/*
 * Reads and writes an element carrying a single table:function attribute. readContent stores the
 * attribute, then skips all child elements until the type 15 node named like this element.
 * writeXml opens the element, writes table:function and closes it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OdfTableFunctionElement extends ElementBase {
    public abstract static class AppendDelegate extends ConversionBase {
    }

    public abstract static class AddDelegate extends ConversionBase {
    }

    /**
     * Set only from table:function; writeXml writes it even when it is null.
     */
    private String functionName;

    private static final NameIndex attributeNames = new NameIndex("table:function");

    @Override
    protected void readContent(XmlReader reader) {
        // Recorded so the loop recognises the type 15 node that closes this element.
        final String elementName = reader.name();
        readAttributes(reader);
        // Empty elements have no children to skip, so reading stops here.
        if (reader.isEmptyElement()) {
            return;
        }

        boolean needRead = false;
        // needRead lets the loop examine the node reached by skip before any readNext call, so
        // that node is not passed over.
        while ((needRead && !reader.isAtEnd()) || reader.readNext()) {
            needRead = false;
            if (reader.getNodeType() == 15) {
                if (StringHelper.isSameName(reader.name(), elementName)) {
                    return;
                }
            }
            if (reader.getNodeType() == 1) {
                // Only a default branch exists, so each type 1 node is skipped.
                switch (attributeNames.indexOf(reader.name())) {
                    default:
                        reader.skip();
                        needRead = true;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            // The local name is checked first, and the name from resolveName only when that lookup
            // fails.
            switch (attributeNames.indexOf(reader.getAttributeLocalName())) {
                case 0:
                    functionName = reader.getAttributeValue();
                    break;
                default:
                    switch (attributeNames.indexOf(resolveName(reader))) {
                        case 0:
                            functionName = reader.getAttributeValue();
                            break;
                    }
            }
        }
        // Moving back to the element lets readContent test isEmptyElement correctly.
        reader.moveToElement();
    }

    public OdfTableFunctionElement(XmlReader reader) {
        this.readFrom(reader);
    }

    public OdfTableFunctionElement() {
        this.initialize();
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
    public void writeXml(String nsPrefix, RelationshipUriResolver uriResolver, String name) {
        uriResolver.addRelationship(nsPrefix, name, null);
        uriResolver.setAttributeValue("table:function", functionName);
        uriResolver.endElement();
    }
}
