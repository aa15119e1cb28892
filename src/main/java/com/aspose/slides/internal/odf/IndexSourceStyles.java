/*
 * Holds a text:outline-level number and an ordered list of child index-source-style elements, each
 * read and written by IndexSourceStyle. readContent first lets parseAttributes set the outline
 * level, then walks the children. Each index-source-style child is handed to a new
 * IndexSourceStyle, which consumes that element from the shared reader; any other child element is
 * skipped. setDefaults must have created the list before a child is added. writeXml emits the
 * outline level and then each stored child in reading order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

import com.aspose.slides.internal.markup.RelationshipUriResolver;

import java.util.Iterator;

public class IndexSourceStyles extends ElementBase
{
    private long outlineLevel;
    private List<IndexSourceStyle> items;
    /**
     * One table serves two lookups: index 0 is the child element name matched in readContent, and
     * index 1 is the attribute matched in parseAttributes.
     */
    private final static com.aspose.slides.internal.util.NameIndex attrNames = new com.aspose.slides.internal.util.NameIndex
    (
        "index-source-style",
        "text:outline-level"
    );

    @Override
    protected    void readContent(com.aspose.slides.ms.System.Xml.XmlReader xtr)
    {
        String __endElementName = xtr.getLocalName();
        parseAttributes(xtr);
        // if content == empty
        if (xtr.isEmptyElement())
        {
            return;
        }
        // after skipping an element the reader already stands on the next node
        for (boolean empty = false;
            (empty && !xtr.isEof() || xtr.read())
            && !(xtr.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.areEqual(xtr.getLocalName(), __endElementName));
            )
        {
            empty = false;
            if (xtr.getNodeType() == 1)
            {
                switch (attrNames.indexOf(xtr.getLocalName()))
                {
                    case 0:
                        {
                            // The child's readContent stops on the child's own end tag, so the
                            // next read() moves past it instead of re-entering the child.
                            IndexSourceStyle obj = new IndexSourceStyle(xtr);
                            items.addItem(obj);
                            continue;
                        }
                    default:
                        // unknown element
                        xtr.skip();
                        empty = true;
                        continue;
                }
            }
        }
    }
    private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader xtr)
    {
        while (xtr.moveToNextAttribute())
        {
            String ns = xtr.getPrefix();
            if ("xmlns".equals(ns))
            {
                // it is xmlns attribute and we ignore it
                continue;
            }
            boolean known = true;
            String name = xtr.getName();
            switch (attrNames.indexOf(name))
            {
                case 1:
                    // The mask keeps the low 32 bits as an unsigned value. If the converter yields
                    // -1 for 4294967295, outlineLevel becomes 4294967295 rather than -1.
                    outlineLevel = XmlNumberConverter.toUInt32(xtr.getValue()) & 0xFFFFFFFFL;
                    break;
                default:
                    known = false;
                    break;
            }
            if (!known)
            {
                // Fallback for when the raw name did not match. Only the outline-level entry is
                // accepted, so an attribute that happens to be named index-source-style falls to
                // default and is ignored.
                switch (attrNames.indexOf(getQualifiedName(xtr)))
                {
                    case 1:
                        outlineLevel = XmlNumberConverter.toUInt32(xtr.getValue()) & 0xFFFFFFFFL;
                        continue;
                    default:
                        continue;
                }
            }
        }

        // Moves back to the element node, so readContent can test isEmptyElement and read the
        // children from there.
        xtr.moveToElement();
    }
    public IndexSourceStyles(com.aspose.slides.ms.System.Xml.XmlReader xtr)
    {
        readFrom(xtr);
    }
    public IndexSourceStyles()
    {
        initialize();
    }

    @Override
    protected  void setDefaults()
    {
        // Created here so items is non-null before readContent adds children or writeXml iterates
        // over them.
        items = new  List<IndexSourceStyle>();
    }

    @Override
    protected  void initDelegates()
    {
        // Both anonymous delegates only report a fixed identifier string through getDelegateId; no
        // other behavior is defined for them here.
        this.addDelegate = new IndexSourceStyle.AddDelegate()
        {
            @Override
            public  String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_IndexSourceStylesElementData.AddIndexSourceStyleInternal()";
            }
        }
        ;
        this.appendDelegate = new IndexSourceStyle.AppendDelegate()
        {
            @Override
            public  String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_IndexSourceStylesElementData.AppendIndexSourceStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_IndexSourceStyleElementData)";
            }
        }
        ;
    }

    private IndexSourceStyle.AddDelegate addDelegate;

    private IndexSourceStyle.AppendDelegate appendDelegate;

    @Override
    protected  void createChildren()
    {
    }

    @Override
    public  void writeXml(String prefix, RelationshipUriResolver xtr, String localName)
    {
        xtr.addRelationship(prefix, localName, null);
        // Always written. An element read without the attribute is written back with
        // outlineLevel's field default of 0.
        xtr.setAttributeValue("text:outline-level", XmlNumberConverter.uintToString(outlineLevel));

        Iterator<IndexSourceStyle> iterator = items.iterator();
        try
        {
            while (iterator.hasNext())
            {
                IndexSourceStyle item = (IndexSourceStyle)iterator.next();
                // Each child is written under the fixed prefix text and the name
                // index-source-style, which is the child name readContent accepts.
                item.writeXml("text", xtr,"index-source-style");
            }
        }
        finally
        {
            // Disposes the iterator only when it implements IDisposable. Being in finally, this
            // runs even if a child write throws.
            if (com.aspose.slides.internal.util.TypeChecks.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }
        xtr.writeEndElement();
    }

    public static abstract class AddDelegate extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public static abstract class AppendDelegate extends com.aspose.slides.ms.System.ConversionBase
    {
    }
}
