/*
 * Reads and writes an element that carries an r:embed relationship id, an optional name and a
 * builtIn flag. Reading takes the three values from the start tag's attributes. It then walks any
 * child content only to skip it, because no child name has a case. Writing emits the same values
 * between addRelationship and writeEndElement. Before that it declares the r prefix for the
 * relationships namespace if the resolver has no prefix for it yet.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.serialization.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BlipEmbed extends BaseElement
{
    private String embedId;
    private String name;
    private boolean builtIn;
    /**
     * Case numbers in both attribute switches follow this order: 0 is r:embed, 1 is name and 2 is
     * builtIn. Child local names are looked up here too, but the child switch has no cases, so
     * every child still ends in the default branch.
     */
    private static final NameIndex attributeNames = new NameIndex
    ("r:embed", "name", "builtIn"
    );


    @Override
    protected void readContent(XmlReader reader)
    {
        // This local holds the element's own tag name for the end test in the loop below, and it
        // shadows the name field that readAttributes fills.
        String name = reader.getLocalName();
        readAttributes(reader);
        // A self-closing tag has no children and no closing node, so reading on would consume the
        // parent's content.
        if (reader.isEmptyElement()) return;
        boolean skip = false;
        // after a skipped subtree the reader already stands on the next node
        while ((skip && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), name)))
        {
            skip = false;
            // Only nodes of type 1 are dispatched; any other node is passed over by the next
            // read() in the loop condition.
            if (reader.getNodeType() == 1)
                switch (attributeNames.indexOf(reader.getLocalName()))
                {
                    default:
                        // The switch has only a default branch, so each child subtree is passed
                        // over whole and no field changes.
                        reader.skip();
                        skip = true;
                        break;
                }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations come through as attributes and must not be matched as data.
            if ("xmlns".equals(reader.getPrefix())) continue;
            boolean handled = true;
            // The first lookup uses the name as written, for example r:embed with the usual
            // prefix. A name that fails here gets a second try after prefix resolution.
            switch (attributeNames.indexOf(reader.getName()))
            {
                case 0:
                    embedId = reader.getValue();
                    break;
                case 1:
                    name = reader.getValue();
                    break;
                case 2:
                    // The flag's value depends on which text forms XmlNumberConverter.toBoolean
                    // accepts.
                    builtIn = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                default:
                    handled = false;
                    break;
            }
            // fall back to the name with its namespace prefix resolved
            if (!handled)
                switch (attributeNames.indexOf(resolveName(reader)))
                {
                    case 0:
                        embedId = reader.getValue();
                        break;
                    case 1:
                        name = reader.getValue();
                        break;
                    case 2:
                        builtIn = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                }
        }
        // Moves the reader from the last attribute back to the element node, so that
        // isEmptyElement and the child loop in readContent see the element itself.
        reader.moveToElement();
    }

    public BlipEmbed(XmlReader reader)
    {
        readFrom(reader);
    }

    public BlipEmbed()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // An empty name and a false builtIn are both left out by writeXml, so these defaults
        // produce no attributes. embedId gets no default here.
        name = "";
        builtIn = false;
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
    public void writeXml(String prefix, RelationshipUriResolver resol, String value)
    {
        resol.addRelationship(prefix, value, null);
        // The r prefix is declared only when no prefix already resolves to the relationships
        // namespace, so an enclosing declaration is reused rather than repeated.
        if (resol.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
            resol.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        // r:embed is set on every write, whatever embedId holds.
        resol.setAttributeValue("r:embed", embedId);
        if (!"".equals(name))
            resol.setAttributeValue("name", name);
        if (builtIn)
            resol.setAttributeValue("builtIn", builtIn ? "1" : "0");
        resol.writeEndElement();
    }

    public final String getEmbedId()
    {
        return embedId;
    }

    public final void setEmbedId(String value)
    {
        embedId = value;
    }

    public final String getName()
    {
        return name;
    }

    public final void setName(String value)
    {
        name = value;
    }

    public final boolean isBuiltIn()
    {
        return builtIn;
    }

    public final void setBuiltIn(boolean value)
    {
        builtIn = value;
    }

    public static abstract class BlipEmbedFactory extends ConversionBase {
    }

    public static abstract class BlipEmbedAppender extends ConversionBase {
    }

}
