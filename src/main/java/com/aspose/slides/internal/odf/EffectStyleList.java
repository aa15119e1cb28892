/*
 * Keeps an ordered list of effect-style items. The list is filled either from XML, where each
 * effectStyle child becomes an EffectStyleItemParser read straight from the reader, or in code
 * through the factory delegate, which creates an empty item and appends it. Both paths add to the
 * list that setDefaults creates. Writing walks the list in order and has each item write itself as
 * a:effectStyle between this element's start and its writeEndElement.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.serialization.NameIndex;
import com.aspose.slides.internal.serialization.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class EffectStyleList extends BaseElement
{
    /**
     * Order is document order on read and call order for addEffectStyle, and writeXml writes the
     * items in that order.
     */
    private List<EffectStyleItemParser> effectStyles;
    private EffectStyleItemParser.Getter effectStyleFactory;
    private EffectStyleItemParser.Setter effectStyleAppender;
    private static final NameIndex effectStyleNames = new NameIndex
    ("effectStyle"
    );


    @Override
    protected void readContent(XmlReader reader)
    {
        // The element's own tag name, used to recognise its closing node so the loop stops there.
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;
        boolean skip = false;
        // after a skipped subtree the reader already stands on the next node
        while ((skip && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), name)))
        {
            skip = false;
            if (reader.getNodeType() == 1)
                switch (effectStyleNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        // Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectStyleItemElementData
                        EffectStyleItemParser item = new EffectStyleItemParser(reader);
                        effectStyles.addItem(item);
                        break;
                    default:
                        // Unknown children are dropped on read, so they are not written back out
                        // by writeXml.
                        reader.skip();
                        skip = true;
                        break;
                }
        }
    }

    private void readAttributes(XmlReader reader)
    {
    }

    public EffectStyleList(XmlReader reader)
    {
        readFrom(reader);
    }

    public EffectStyleList()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // List effectStyles
        effectStyles = new List<>();
    }

    @Override
    protected void initDelegates()
    {
        // List effectStyles
        effectStyleFactory = new EffectStyleItemParser.Getter()
        {
            @Override
            public String getDelegateId() {

                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectStyleListElementData.AddEffectStyleInternal()"
;}


            @Override
            public EffectStyleItemParser get() {
                // Each get() call appends a new empty item, so two calls give two entries.
                return addEffectStyle();
            }
        }
;
        // List effectStyles
        effectStyleAppender = new EffectStyleItemParser.Setter()
        {
            @Override
            public String getDelegateId() {

                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectStyleListElementData.AppendEffectStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_EffectStyleItemElementData)"
;}

        }
;
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resol, String value)
    {
        resol.addRelationship(prefix, value, null);
        // A raw Iterator is used with a cast on each element. The finally block disposes it when
        // it implements IDisposable, even if an item's writeXml throws.
        Iterator iterator = effectStyles.iterator();
        try
        {
            while (iterator.hasNext())
                ((EffectStyleItemParser)iterator.next()).writeXml("a", resol, "effectStyle");
        }
        finally
        {
            if (TypeChecks.isInstance(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
        // The end is written after all items, so an empty list still gives a well-formed empty
        // element.
        resol.writeEndElement();
    }

    public final EffectStyleItemParser.Getter getEffectStyleFactory()
    {
        return effectStyleFactory;
    }

    private EffectStyleItemParser addEffectStyle()
    {
        // The no-argument constructor is used, so the item starts from its own defaults rather
        // than from XML.
        EffectStyleItemParser item = new EffectStyleItemParser();
        effectStyles.addItem(item);
        return item;
    }

    public final EffectStyleItemParser[] getEffectStyleArray()
    {
       // Returns the items as an array in list order.
       return effectStyles.toArray(new EffectStyleItemParser[]{});
    }

}
