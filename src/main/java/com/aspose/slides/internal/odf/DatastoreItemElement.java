/*
 * Models a custom XML data-store item: a GUID itemID attribute plus at most one schemaRefs child.
 * Reading parses the itemID attribute, builds a SchemaRefsElement from a schemaRefs child and
 * skips everything else. Writing emits the ds-prefixed element with the GUID in braces and upper
 * case, then the schemaRefs child if one exists. Code that builds an item goes through the factory
 * from getSchemaRefsFactory, which refuses a second schemaRefs.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DatastoreItemElement extends BaseElement
{


    /**
     * A mutable GUID instance. setDefaults and setItemId copy values into it, while readAttributes
     * replaces it with a new instance.
     */
    private Guid itemId = new Guid();

    /**
     * Optional; when null, no schemaRefs child is written.
     */
    private SchemaRefsElement schemaRefs;
    private SchemaRefsElement.SchemaRefsFactory schemaRefsFactory;
    private SchemaRefsElement.SchemaRefsAppender schemaRefsAppender;

    /**
     * Child elements are matched by local name and attributes by qualified name, so index 0 serves
     * children and index 1 serves the ds:itemID attribute.
     */
    private static final NameIndex nameMap = new NameIndex("schemaRefs",
            "ds:itemID"
    );

    @Override
    protected void readContent(XmlReader reader)
    {
        String startName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
            return;

        // node type 1 is an element start, 15 an element end
        boolean skip = false;
        // After reader.skip() the next node is already current, so read() is bypassed for one
        // pass; a false read() ends the loop.
        while ((skip && !reader.isEof()) || reader.read())
        {
            if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getLocalName(), startName))
                break;

            skip = false;

            if (reader.getNodeType() != 1)
                continue;

            switch (nameMap.indexOf(reader.getLocalName()))
            {
                case 0:
                {
                    // A second schemaRefs child replaces the first here; only addSchemaRefs
                    // enforces a single instance.
                    schemaRefs = new SchemaRefsElement(reader);
                    break;
                }
                default:
                {
                    // skip() already moves to the next node
                    reader.skip();
                    skip = true;
                    break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean success = true;
            switch (nameMap.indexOf(reader.getName()))
            {
                case 1:
                    // Parsed into a new Guid instance that replaces the default one.
                    itemId = new Guid(reader.getValue()); break;
                default:
                    success = false; break;
            }
            if (success) continue;
            // fall back to the resolved name
            switch (nameMap.indexOf(resolveName(reader)))
            {
                case 1: itemId = new Guid(reader.getValue()); break;
                default: break;
            }
        }
        reader.moveToElement();
    }

    public DatastoreItemElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public DatastoreItemElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Copies the empty GUID into the existing instance, so the item starts with the empty
        // value.
        Guid.EMPTY.cloneTo(itemId);
    }

    @Override
    protected void initDelegates()
    {
        schemaRefsFactory = new SchemaRefsElement.SchemaRefsFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ds_CT_DatastoreItemElementData.AddSchemaRefsInternal()";
            }

            @Override
            public SchemaRefsElement createSchemaRefs()
            {
                return addSchemaRefs();
            }
        };

        schemaRefsAppender = new SchemaRefsElement.SchemaRefsAppender()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ds_CT_DatastoreItemElementData.SetSchemaRefsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ds_CT_DatastoreSchemaRefsElementData)";
            }

        };

    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
    {
        resolver.addRelationship("ds", elementName, "http://schemas.openxmlformats.org/officeDocument/2006/customXml");

        // Wraps the upper-cased string form in braces: if the converter yields 0a1b-..., the
        // attribute reads {0A1B-...}.
        resolver.setAttributeValue("ds:itemID", StringUtil.concatAll("{",
                StringUtil.toUpperInvariant(XmlNumberConverter.convertToString(itemId.copy())), "}"));

        // Nothing is written for a missing schemaRefs; the child always uses the ds prefix.
        if (schemaRefs != null)
            schemaRefs.writeXml("ds", resolver, "schemaRefs");

        resolver.writeEndElement();
    }

    public final SchemaRefsElement.SchemaRefsFactory getSchemaRefsFactory()
    {
        return schemaRefsFactory;
    }

    private SchemaRefsElement addSchemaRefs()
    {
        // Keeps the one-child rule for code-built items by throwing instead of replacing an
        // existing schemaRefs, whether it came from reading or from an earlier call.
        if (schemaRefs != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <schemaRefs> element can be added.");
        }
        schemaRefs = new SchemaRefsElement();
        return schemaRefs;
    }

    public final Guid getItemId()
    {
        return itemId;
    }

    public final void setItemId(Guid value)
    {
        // Copies into the held Guid rather than storing value, so later changes to value do not
        // reach this item; value must not be null.
        value.cloneTo(this.itemId);
    }

    public final SchemaRefsElement getSchemaRefs()
    {
        return schemaRefs;
    }

}
