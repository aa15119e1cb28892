/*
 * Represents one schemaRef entry whose only data is the ds:uri attribute. Reading takes that
 * attribute, by qualified name or else by the name from resolveName, and skips every child
 * element. writeXml writes the element back with the attribute and no content. The nested abstract
 * factory type is implemented by SchemaRefsElement to add new entries to its list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SchemaRefElement extends BaseElement
{


    /**
     * Null until read or set.
     */
    private String uri;

    private static final NameIndex nameMap = new NameIndex(
            "ds:uri"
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
        // A skipped subtree leaves the reader on the next node, so read() is bypassed for that
        // pass.
        while ((skip && !reader.isEof()) || reader.read())
        {
            if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getLocalName(), startName))
                break;

            skip = false;

            if (reader.getNodeType() != 1)
                continue;

            switch (nameMap.indexOf(reader.getLocalName()))
            {
                // No child element has a case, so all of them are skipped.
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
            // xmlns declarations are not data attributes.
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean success = true;
            switch (nameMap.indexOf(reader.getName()))
            {
                case 0:
                    uri = reader.getValue(); break;
                default:
                    success = false; break;
            }
            if (success) continue;
            // fall back to the resolved name
            switch (nameMap.indexOf(resolveName(reader)))
            {
                case 0: uri = reader.getValue(); break;
                default: break;
            }
        }
        // Moves back from the attributes to the element, so readContent can test isEmptyElement
        // and read the children.
        reader.moveToElement();
    }

    public SchemaRefElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public SchemaRefElement()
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
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
    {
        resolver.addRelationship(prefix, elementName, null);

        // Written on every call, taking uri as it is.
        resolver.setAttributeValue("ds:uri", uri);

        resolver.writeEndElement();
    }

    public final String getUri()
    {
        return uri;
    }

    public final void setUri(String value)
    {
        uri = value;
    }

    public static abstract class SchemaRefAppender extends ConversionBase
    {
    }

    public static abstract class SchemaRefFactory extends ConversionBase
    {
        /**
         * Returns a new SchemaRefElement for the caller to fill; the implementation in
         * SchemaRefsElement also appends it to that element's list.
         */
        public abstract SchemaRefElement createSchemaRef();

    }
}
