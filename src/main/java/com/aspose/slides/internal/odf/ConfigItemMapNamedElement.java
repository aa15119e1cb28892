/*
 * Reads one named configuration map from an XmlReader, keeping its config:name attribute and each
 * config-item-map-entry child in input order, and writes the same shape back out. Reading runs
 * readContent, which calls parseAttributes and then loops over the children. Each matching child
 * becomes a ConfigItemMapEntryElement built from the reader, and any other child is skipped.
 * Writing emits config:name, then every stored entry under the "config" prefix, then ends the
 * element. The items list is created in setDefaults and is shared by reading and writing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ConfigItemMapNamedElement extends ElementBase
{
    private String name;
    /**
     * Entries in the order they were read; only setDefaults assigns this list, so it must have run
     * before readContent or writeXml touch it.
     */
    private List<ConfigItemMapEntryElement> items;

    /**
     * Built in initDelegates; in this code it only reports a fixed delegate id string, as does
     * itemAppender.
     */
    private ConfigItemMapEntryElement.ItemAdder itemAdder;

    private ConfigItemMapEntryElement.ItemAppender itemAppender;

    /**
     * One table serves two lookups: index 0 matches child local names in readContent, and index 1
     * matches the attribute in parseAttributes, so each switch only has a case for its own index.
     */
    private static final NameIndex ATTRIBUTES = new NameIndex(
            "config-item-map-entry",
            "config:name"
    );

    @Override
    protected void readContent(XmlReader reader)
    {
        // Captured before the attribute walk; the loop below stops at a node of type 15 that
        // carries this same local name.
        String localName = reader.getLocalName();
        parseAttributes(reader);

        // A self-closing element has no children, so returning here keeps the loop from reading on
        // into the content that follows it.
        if (reader.isEmptyElement())
            return;

        boolean ignoreRead = false;
        // after a skipped element the reader already stands on the next node, so only EOF is checked then
        while ( ( ignoreRead && !reader.isEof( ) ) || reader.read( ) )
        {
            ignoreRead = false;

            if ( reader.getNodeType( ) == 15 && com.aspose.slides.ms.System.StringUtil.equals( reader.getLocalName(), localName ) )
                break;

            if ( reader.getNodeType() == 1 )
            {
                switch ( ATTRIBUTES.indexOf( reader.getLocalName( ) ) )
                {
                case 0:
                    // The entry's constructor consumes its own subtree from the reader, and the
                    // loop then carries on with the next read.
                    final ConfigItemMapEntryElement item = new ConfigItemMapEntryElement( reader );
                    items.addItem( item );
                    break;
                default:
                    // Unknown children and everything nested in them are dropped, so they never
                    // reach writeXml output.
                    reader.skip( );
                    ignoreRead = true;
                    break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader)
    {
        while ( reader.moveToNextAttribute( ) )
        {
            // Namespace declarations are passed over and never stored.
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean parsed = true;
            // The qualified name is tried first; only when it misses does the second switch retry
            // with the name from resolveName(reader).
            switch ( ATTRIBUTES.indexOf( reader.getName( ) ) )
            {
                case 1:
                    name = reader.getValue();
                    break;
                default:
                    parsed = false;
                    break;
            }

            if (!parsed)
            {
                switch (ATTRIBUTES.indexOf(resolveName(reader)))
                {
                    case 1:
                        name = reader.getValue();
                        break;
                }
            }
        }

        // Returns the reader from the last attribute to the element node, which isEmptyElement and
        // the read loop in readContent work on.
        reader.moveToElement( );
    }

    public ConfigItemMapNamedElement(XmlReader reader)
    {
        readFrom( reader );
    }

    public ConfigItemMapNamedElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        items = new List<ConfigItemMapEntryElement>();
    }

    @Override
    protected void initDelegates()
    {
        this.itemAdder = new ConfigItemMapEntryElement.ItemAdder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfconfig_CT_ConfigItemMapNamedElementData.AddConfigItemMapEntryInternal()";
            }
        };
        this.itemAppender = new ConfigItemMapEntryElement.ItemAppender()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfconfig_CT_ConfigItemMapNamedElementData.AppendConfigItemMapEntryInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfconfig_CT_ConfigItemMapEntryElementData)";
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver adder, String tagName)
    {
        adder.addRelationship(prefix, tagName, null);

        // Set on every write without a null check, whatever value name holds.
        adder.setAttributeValue("config:name", name);

        Iterator iterator = items.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ConfigItemMapEntryElement childEl = (ConfigItemMapEntryElement) iterator.next();
                // Each entry is written with the fixed "config" prefix and tag, whatever prefix
                // and tag this element was given.
                childEl.writeXml("config", adder, "config-item-map-entry");
            }
        }
        finally
        {
            // Disposal sits in finally, so a disposable iterator is released even when a child's
            // writeXml throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        adder.endElement();
    }
}
