/*
 * Models an element with an optional title, a display flag and a list of paragraph children.
 * readContent reads the two attributes through readAttributes. It then turns each child matching
 * the "p" entry into a TextElementContent built from the same reader and skips every other child.
 * writeXml writes the title only when it is set and the flag only when it is true. It then writes
 * each paragraph with prefix "text" and name "p", all between addRelationship and endElement.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class TableElementData2 extends ElementBase
{

    public abstract static class ChildHandle extends ConversionBase
    {
    }

    public abstract static class ParentHandle extends ConversionBase
    {
    }

    private String title;
    /**
     * False unless a table:display attribute parses as true.
     */
    private boolean displayed;

    /**
     * Holds paragraphs in the order they appear in the input; writeXml emits them in the same
     * order.
     */
    private com.aspose.slides.Collections.Generic.List<TextElementContent> paragraphs;
    private TextElementContent.ChildFactoryBase paragraphFactory;
    private TextElementContent.ContentReader childFactory;

    /**
     * Index 0 is a child element name and is matched only by readContent. Indexes 1 and 2 are
     * attribute names matched only by readAttributes, so an attribute called p is ignored.
     */
    private static final com.aspose.slides.internal.util.NameIndex childElementNames = new com.aspose.slides.internal.util.NameIndex("p",
        "table:title",
        "table:display"
    );

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
    {
        String elementName = xmlReader.getName();
        boolean isElementProcessingFinished = false;

        readAttributes(xmlReader);

        if (xmlReader.isEmptyElement())
        {
            return;
        }

        do
        {
            // after a skip the reader already stands on the following node
            if (isElementProcessingFinished || xmlReader.readNextNode())
            {
                if (xmlReader.getNodeType() == 15 &&
                    com.aspose.slides.ms.System.StringUtil.equals(xmlReader.getName(), elementName))
                {
                    break;
                }
                isElementProcessingFinished = false;
                if (xmlReader.getNodeType() != 1)
                {
                    continue;
                }

                switch (childElementNames.indexOf(xmlReader.getName()))
                {

                    case 0:
                        // The TextElementContent constructor reads the paragraph from the current
                        // reader position; the flag is not set, so the next pass advances with
                        // readNextNode.
                        paragraphs.addItem(new TextElementContent(xmlReader));

                        break;

                    default:
                        xmlReader.skip();
                        isElementProcessingFinished = true;
                        break;
                }
            }
            else
            {
                break;
            }
        }
        while (true);
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
    {
        boolean isProcessed;
        while (xmlReader.moveToNextAttribute())
        {
            if ("xmlns".equals(xmlReader.getAttributePrefix()))
            {
                continue;
            }

            isProcessed = true;
            switch (childElementNames.indexOf(xmlReader.getAttributeLocalName()))
            {
                case 1:
                    title = xmlReader.getAttributeValue();
                    break;
                case 2:
                    // The attribute text is converted with parseBoolean; only the result is kept,
                    // not the original spelling.
                    displayed = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(xmlReader.getAttributeValue());
                    break;
                default:
                    isProcessed = false;
                    break;
            }
            if (!isProcessed)
            {
                switch (childElementNames.indexOf(resolveName(xmlReader)))
                {
                    case 1:
                        title = xmlReader.getAttributeValue();
                        break;
                    case 2:
                        displayed = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(xmlReader.getAttributeValue());
                        break;
                    default:
                        break;
                }
            }
        }

        xmlReader.moveToElement();
    }

    public TableElementData2(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
    {
        readFrom(xmlReader);
    }

    public TableElementData2()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        this.displayed = false;
        paragraphs = new com.aspose.slides.Collections.Generic.List<>();
    }

    @Override
    protected void initDelegates()
    {
        // Both factories only override getDelegateId, and each returns a fixed identifier string.
        paragraphFactory = new TextElementContent.ChildFactoryBase()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser" +
                    ".odftbl_CT_HelpMessageElementData.AddPInternal()";
            }
        };

        childFactory = new TextElementContent.ContentReader()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser" +
                    ".odftbl_CT_HelpMessageElementData" +
                    ".AppendPInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PElementData)";
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String qualifiedName)
    {
        writer.addRelationship(prefix, qualifiedName, null);

        if (this.title != null)
        {
            writer.setAttributeValue("table:title", title);
        }

        // The attribute is written only when displayed is true, so its value is always "true"; a
        // read value of false, which equals the default, produces no attribute.
        if (this.displayed)
        {
            writer.setAttributeValue("table:display", displayed ? "true" : "false");
        }

        Iterator iterator = paragraphs.iterator();
        try
        {
            while (iterator.hasNext())
            {
                TextElementContent item = ((TextElementContent) iterator.next());
                // Each paragraph writes its own element under prefix "text" and name "p", whatever
                // prefix this element was given.
                item.writeXml("text", writer, "p");
            }
        }
        finally
        {
            // The iterator is disposed only if it implements IDisposable, and the finally block
            // does this even when a paragraph's writeXml throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        writer.endElement();
    }
}
