/*
 * Keeps a provider attribute and an ordered mix of binary and clear children, each wrapped in an
 * EffectEntry keyed by its element name. readContent reads provider, then turns binary children
 * into InkElement and clear children into ClearElementData in document order. writeXml writes
 * provider and then replays the list, choosing the element type by each entry's key. The
 * createItem factory, reached through addItemDelegate, appends a new empty entry of the named kind
 * to the same list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeCheck;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class GeoCacheElement extends ElementBase
{
    @Override
    protected void readContent(XmlReader source)
    {
        String endTag = source.getName();
        readAttributes(source);
        if (source.isEmptyElement())
        {
            return;
        }
        boolean skipRead = false;
        // When skipRead is set, the reader is already on the next node, so only isContentEnded is
        // tested. Otherwise hasContent advances the reader.
        while ((skipRead && !source.isContentEnded()) || source.hasContent())
        {
            skipRead = false;
            // node type 15 is an element end, 1 an element start
            if (source.getNodeType() == 15 && StringExtensions.equals(source.getName(), endTag))
            {
                break;
            }
            if (source.getNodeType() == 1)
            {
                switch (attributeNames.indexOf(source.getName()))
                {
                    case 0:
                    {
                        boolean emptyChild = source.isEmptyElement();
                        InkElement element = new InkElement(source);
                        items.addItem(new EffectEntry("binary", element));
                        // After a non-empty InkElement reads itself, the reader is treated as already
                        // on the next node, as after a skip; empty and clear children do not set this.
                        skipRead = !emptyChild;
                        break;
                    }
                    case 1:
                    {
                        // A clear child leaves skipRead false, so hasContent advances past it.
                        ClearElementData element = new ClearElementData(source);
                        items.addItem(new EffectEntry("clear", element));
                        break;
                    }
                    default:
                        skipRead = true;
                        source.skip();
                        break;
                }
            }
        }
    }

    /**
     * Only provider (index 2) is handled as an attribute. The names binary and clear share the
     * same NameIndex but have no attribute case, so attributes with those names are ignored.
     */
    private void readAttributes(XmlReader source)
    {
        while (source.moveToNextAttribute())
        {
            if (("xmlns").equals(source.getLocalName()))
            {
                continue;
            }
            boolean skipped = false;
            switch (attributeNames.indexOf(source.getAttributeName()))
            {
                case 2:
                {
                    provider = source.getValue();
                    break;
                }
                default:
                {
                    skipped = true;
                    break;
                }
            }
            if (!skipped)
            {
                continue;
            }
            switch (attributeNames.indexOf(resolveName(source)))
            {
                case 2:
                {
                    provider = source.getValue();
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
        source.moveToElement();
    }

    private String provider;

    private List<EffectEntry> items;

    /**
     * Indices 0 and 1 are child element names, which also serve as EffectEntry keys. Index 2 is
     * the provider attribute.
     */
    private static final NameIndex attributeNames = new NameIndex("binary", "clear", "provider");

    public GeoCacheElement(XmlReader source)
    {
        readFrom(source);
    }

    public GeoCacheElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // The list is created only here, and readContent, writeXml and createItem all add to it or
        // read from it.
        items = new List<EffectEntry>();
    }

    private EffectEntry.EffectFactory addItemDelegate;

    @Override
    protected void initDelegates()
    {
        addItemDelegate = new EffectEntry.EffectFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoCacheElementData.AddDataInternal(System.String)";
            }

            @Override
            public EffectEntry create(String value)
            {
                return createItem(value);
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name)
    {
        uriResolver.addRelationship(prefix, name, null);
        // provider is set on every write, even when no provider attribute was ever read.
        uriResolver.setAttributeValue("provider", provider);
        Iterator iterator = items.iterator();
        try
        {
            while (iterator.hasNext())
            {
                EffectEntry item = (EffectEntry) iterator.next();
                // The key decides the cast: an entry keyed binary must hold an InkElement and one
                // keyed clear a ClearElementData. Entries with any other key are passed over
                // without output.
                switch (attributeNames.indexOf(item.getKey()))
                {
                    case 0:
                        ((InkElement) item.getElement()).writeXml("cx", uriResolver, item.getKey());
                        break;
                    case 1:
                        ((ClearElementData) item.getElement()).writeXml("cx", uriResolver, item.getKey());
                        break;
                    default:
                        break;
                }
            }
        }
        finally
        {
            // release the iterator if it holds resources
            if (TypeCheck.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
        uriResolver.endElement();
    }

    public static abstract class GeoCacheSetter extends ConversionBase
    {
    }

    public static abstract class GeoCacheAdder extends ConversionBase
    {
    }

    /**
     * Builds an empty child for the given name, appends it to items and returns it. Only binary
     * and clear are accepted. createItem("provider") maps to index 2, reaches the default case and
     * throws "Wrong element: provider", as does any unknown name.
     */
    private EffectEntry createItem(String name)
    {
        EffectEntry gradientEntry;
        switch (attributeNames.indexOf(name))
        {
            case 0:
                InkElement inkElementData = new InkElement();
                gradientEntry = new EffectEntry("binary", inkElementData);
                break;

            case 1:
                ClearElementData clearElementData = new ClearElementData();
                gradientEntry = new EffectEntry("clear", clearElementData);
                break;

            default:
                throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", name));
        }
        items.addItem(gradientEntry);
        return gradientEntry;
    }
}
