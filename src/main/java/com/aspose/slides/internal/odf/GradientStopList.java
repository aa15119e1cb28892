/*
 * Holds an ordered list of gradient stops. readContent turns each gs child into a GradientStop3 in
 * document order and skips any other child. The factory from getStopFactory appends an empty stop
 * instead, and it allows any number of them. writeXml writes every stop back as a gs element in
 * list order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class GradientStopList extends ElementBase
{
    /**
     * Created empty in setDefaults. Order here is the order in which stops are written and the
     * order getStops returns.
     */
    private List<GradientStop3> stops;
    private GradientStop3.GradientStopFactory stopFactory;
    private GradientStop3.GradientStopBuilder stopBuilder;

    private static final NameIndex stopNames = new NameIndex("gs");

    @Override
    protected void readContent(XmlReader reader)
    {
        String localName = reader.getName();
        readAttributes(reader);
        // A self-closing list holds no stops and leaves the list empty.
        if (reader.isEmptyElement())
            return;

        boolean no_read = false;

        // node type 1 is an element start, 15 an element end
        while ((no_read && !reader.isEmptyContent() || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.isSameName(reader.getName(), localName)))
        {
            no_read = false;
            if (reader.getNodeType() == 1)
            {
                // Only a child named exactly "gs" becomes a stop. Any other child, a prefixed name
                // included, is skipped with its subtree.
                switch (stopNames.indexOf(reader.getName()))
                {
                    case 0:
                        stops.addItem(new GradientStop3(reader));
                        break;
                    default:
                        reader.skip();
                        no_read = true;
                        break;
                }
            }
        }
    }

    /**
     * The element has no attributes of its own to read.
     */
    private void readAttributes(XmlReader reader)
    {
    }

    public GradientStopList(XmlReader reader)
    {
        readFrom(reader);
    }

    public GradientStopList()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        stops = new List<>();
    }

    @Override
    protected void initDelegates()
    {
        // Forwards to createStop; unlike the single-child factories elsewhere, it never throws on
        // repeat calls.
        this.stopFactory = new GradientStop3.GradientStopFactory()
        {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GradientStopListElementData.AddGsInternal()";
            }
            @Override
            public GradientStop3 create()
            {
                return createStop();
            }
        };
        this.stopBuilder = new GradientStop3.GradientStopBuilder()
        {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GradientStopListElementData.AppendGsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GradientStopElementData)";
                }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String localName)
    {
        writer.addRelationship(prefix, localName, null);

        // The finally block disposes the iterator when it implements IDisposable, even if writing
        // a stop throws.
        Iterator iterator = stops.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((GradientStop3) iterator.next()).writeXml("a", writer, "gs");
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
        writer.writeEndElement();
    }

    public final GradientStop3.GradientStopFactory getStopFactory()
    {
        return stopFactory;
    }

    /**
     * Appends a fresh stop at the end and returns it, so callers fill it after it is already part
     * of the list.
     */
    private GradientStop3 createStop()
    {
        GradientStop3 gradientStop = new GradientStop3();
        stops.addItem(gradientStop);
        return gradientStop;
    }

    public final GradientStop3[] getStops()
    {
        // Returns the stops as an array in list order; an empty list gives an empty array.
        return stops.toArray(new GradientStop3[0]);
    }

    public static abstract class StopListBuilder extends ConversionBase
    {
    }

    public static abstract class StopListFactory extends ConversionBase
    {
        public abstract GradientStopList create();
    }
}
