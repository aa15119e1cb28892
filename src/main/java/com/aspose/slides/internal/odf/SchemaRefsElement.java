/*
 * Keeps the ordered schemaRef entries of a schemaRefs element. readContent turns each schemaRef
 * child into a SchemaRefElement and appends it, skipping other children. addSchemaRef, reached
 * through the factory from getSchemaRefFactory, appends an empty entry for code that builds the
 * list. writeXml opens the element with the caller's prefix and writes every entry with the fixed
 * ds prefix. DatastoreItemElement holds one of these and implements the nested SchemaRefsFactory.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.util.TypeUtil;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SchemaRefsElement extends BaseElement
{


    /**
     * Entries in read or insertion order; duplicate URIs are kept.
     */
    private List<SchemaRefElement> schemaRefs;
    private SchemaRefElement.SchemaRefFactory schemaRefFactory;
    private SchemaRefElement.SchemaRefAppender schemaRefAppender;

    private static final NameIndex nameMap = new NameIndex("schemaRef"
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
        // Skips read() once after a skipped subtree, whose next node is already current; a false
        // read() ends the loop.
        while ((skip && !reader.isEof()) || reader.read())
        {
            // The matching end tag of this element stops the loop and leaves the reader on it.
            if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getLocalName(), startName))
                break;

            skip = false;

            if (reader.getNodeType() != 1)
                continue;

            switch (nameMap.indexOf(reader.getLocalName()))
            {
                case 0:
                {
                    SchemaRefElement schemaRef = new SchemaRefElement(reader);
                    schemaRefs.addItem(schemaRef);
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

    /**
     * No attributes are read; any on the element are ignored.
     */
    private void readAttributes(XmlReader reader)
    {
    }

    public SchemaRefsElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public SchemaRefsElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Created here because readContent and addSchemaRef append to it without a null check.
        schemaRefs = new List<SchemaRefElement>();
    }

    @Override
    protected void initDelegates()
    {
        schemaRefFactory = new SchemaRefElement.SchemaRefFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ds_CT_DatastoreSchemaRefsElementData.AddSchemaRefInternal()";
            }

            @Override
            public SchemaRefElement createSchemaRef()
            {
                return addSchemaRef();
            }
        };

        schemaRefAppender = new SchemaRefElement.SchemaRefAppender()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ds_CT_DatastoreSchemaRefsElementData.AppendSchemaRefInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ds_CT_DatastoreSchemaRefElementData)";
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
        // The element takes the caller's prefix, with no namespace URI given.
        resolver.addRelationship(prefix, elementName, null);

        Iterator<SchemaRefElement> iterator = schemaRefs.iterator();
        try
        {
            while (iterator.hasNext())
            {
                SchemaRefElement item = iterator.next();
                // Children always use the ds prefix, whatever prefix this element was opened with.
                item.writeXml("ds", resolver, "schemaRef");
            }
        }
        finally
        {
            // Disposes the iterator if it is IDisposable, even when a child write throws.
            if (TypeUtil.isInstance(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        resolver.writeEndElement();
    }

    public final SchemaRefElement.SchemaRefFactory getSchemaRefFactory()
    {
        return schemaRefFactory;
    }

    private SchemaRefElement addSchemaRef()
    {
        // The entry starts without a uri; the caller sets it through the returned reference.
        SchemaRefElement item = new SchemaRefElement();
        schemaRefs.addItem(item);
        return item;
    }

    public final SchemaRefElement[] getSchemaRefArray()
    {
        return schemaRefs.toArray(new SchemaRefElement[]{});
    }

    public static abstract class SchemaRefsAppender extends ConversionBase
    {
    }

    public static abstract class SchemaRefsFactory extends ConversionBase
    {
        /**
         * Implemented in DatastoreItemElement, which throws if that item already has a schemaRefs
         * child.
         */
        public abstract SchemaRefsElement createSchemaRefs();

    }
}
