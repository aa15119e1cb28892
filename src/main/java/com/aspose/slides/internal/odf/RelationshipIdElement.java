/*
 * Reads and writes an element whose only data is a relationship id attribute named r:id.
 * readContent stores that attribute through readAttributes and skips every child element. writeXml
 * makes sure the resolver has a prefix mapping for the relationships namespace before writing the
 * r:id attribute, then closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RelationshipIdElement extends ElementBase
{
    /**
     * Null until an r:id attribute is read; setDefaults leaves it untouched, so the no-argument
     * constructor leaves it null.
     */
    private String relationshipId;

    @Override
    protected void readContent(XmlReader xmlReader)
    {
        String name = xmlReader.getLocalName();

        readAttributes(xmlReader);

        if (xmlReader.isEmptyElement()) return;

        boolean bFilter = false;
        // after a skipped element the reader already stands on the next node
        while ((bFilter && !xmlReader.isEof() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringExtensions.areEqual(xmlReader.getLocalName(), name)))
        {
            bFilter = false;

            if (xmlReader.getNodeType() == 1)
            {
                // The table holds just r:id and the switch has no case, so every child element is
                // skipped.
                switch (relationshipIdKeys.getIndex(xmlReader.getLocalName()))
                {
                    default:
                        xmlReader.skip();
                        bFilter = true;
                        break; //filter element
                }
            }
        }
    }

    private void readAttributes(XmlReader xmlReader)
    {
        while (xmlReader.moveToNextAttribute())
        {
            boolean bAttrib = true;

            if ("xmlns".equals(xmlReader.getPrefix()))
                continue;

            // The first lookup matches the literal qualified name r:id; any other name gets a
            // second lookup with the name returned by resolveName.
            switch (relationshipIdKeys.getIndex(xmlReader.getName()))
            {
                case 0: // r:id
                    this.relationshipId = xmlReader.getValue();
                    break;
                default:
                    bAttrib = false;
                    break;
            }
            if (bAttrib) continue;

            switch (relationshipIdKeys.getIndex(this.resolveName(xmlReader)))
            {
                case 0: // r:id
                    this.relationshipId = xmlReader.getValue();
                    break;
            }
        }
        xmlReader.moveToElement();
    }

    public RelationshipIdElement(XmlReader xmlReader)
    {
        super();
        this.readFrom(xmlReader);
    }

    public RelationshipIdElement()
    {
        super();
        initialize();
    }

    @Override
    protected void setDefaults()
    {
    }
    @Override
    protected void initDelegates()
    {
    }
    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String startElemNamespace, RelationshipUriResolver resolver, String startElemLocalName)
    {
        resolver.addRelationship(startElemNamespace, startElemLocalName, null);

        // When resolveUri finds nothing for the relationships namespace, the r prefix is mapped to
        // it first, so the r:id attribute written next uses a declared prefix.
        if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
        {
            resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        resolver.setAttributeValue("r:id", relationshipId);
        resolver.endElement();
    }

    /**
     * Single-entry table: r:id is case 0 in both switches of readAttributes, and any other name
     * gives no match.
     */
    private static final NameIndex relationshipIdKeys =
            new NameIndex("r:id");

    public static abstract class RelationshipIdVisitor extends ConversionBase
    {
        public abstract void visit(RelationshipIdElement relationshipId);
    }

    public static abstract class RelationshipIdAction extends ConversionBase
    {
    }
}
