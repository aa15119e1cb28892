/*
 * Holds an identifier string and an optional description, read from and written as Identifier and
 * Description text children. readContent collects each child's text with readString, appends
 * further text until the reader stands on an end node, and skips other children; there are no
 * attributes and no child objects. writeXml always writes Identifier and writes Description only
 * when it is non-null, both under the xd prefix. The setters let code fill the element without
 * reading XML.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;

/** 
 <summary> 
 Element holding an identifier and an optional description.
 </summary>
*/
public class ObjectIdentifierElement extends ElementBase
{
    private java.lang.String identifier;
    private java.lang.String description;

    // Static index of names
    private static final NameIndex childNames = new NameIndex(
        "Identifier",
        "Description"
    );

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader r)
    {
        // set after an unknown child was skipped, the reader then already stands on the next node
        boolean __atElementContentOrEOF = false;

        // Lets the loop tell this element's own end tag apart from the end nodes of its children.
        java.lang.String currentElementName = r.getLocalName();

        // attributes
        readAttributes(r);

        if (r.isEmptyElement())
            return;

        // node type 1 is an element start, 15 an element end
        while (((__atElementContentOrEOF && !r.isEOF()) || r.read())
                && (r.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(r.getLocalName(), currentElementName)))
        {
            __atElementContentOrEOF = false;
            if (r.getNodeType() == 1)
            {
                switch(childNames.indexOf(r.getLocalName()))
                {
                    case 0:
                        // A later Identifier child replaces the earlier value, since the field is
                        // reassigned for each child, not appended across children.
                        identifier = r.readString();
                        if (r.isEmptyElement())
                            break;
                        // Appends the text read after the first readString until the reader stands
                        // on any end node.
                        while (r.getNodeType() != 15)
                        {
                            r.read();
                            identifier = com.aspose.slides.ms.System.StringUtil.concat(identifier, r.readString());
                        }
                        break;
                    case 1:
                        // Text is gathered the same way as for Identifier; while the value stays
                        // null, Description is left out of the output.
                        description = r.readString();
                        if (r.isEmptyElement())
                            break;
                        while (r.getNodeType() != 15)
                        {
                            r.read();
                            description = com.aspose.slides.ms.System.StringUtil.concat(description, r.readString());
                        }
                        break;
                    default :
                        r.skip();
                        __atElementContentOrEOF = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
    }

    // Read Constructor
    public ObjectIdentifierElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        readFrom(reader);
    }

    public ObjectIdentifierElement()
    {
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
    public void writeXml(java.lang.String prefix, RelationshipUriResolver resolver, java.lang.String localName)
    {
        resolver.addRelationship(prefix,localName,null);

        // Written on every call, even when identifier was never set.
        writeStringElement("xd", resolver, "Identifier", identifier, false);

        // A null description leaves the Description element out entirely.
        if (description != null)
        	writeStringElement("xd", resolver, "Description", description, false);

        resolver.writeEndElement();
    }

    public final void setIdentifier(java.lang.String value)
    {
        identifier = value;
    }

    public final void setDescription(java.lang.String value)
    {
        description = value;
    }
}
