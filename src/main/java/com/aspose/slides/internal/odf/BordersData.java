/*
 * Holds a borders element: an optional unsigned 32-bit count attribute and an ordered list of
 * border children, each parsed by BorderParser. readContent first takes the attributes through
 * readAttributes, then walks the child nodes until this element's own end tag. writeXml emits
 * count only when it differs from the 4294967295 marker that setDefaults assigns, then writes
 * every border in list order. One attributeNames table serves both the attribute lookup and the
 * child-element lookup, so "border" is index 0 and "count" is index 1 in either place.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeCheck;
import com.aspose.slides.internal.writer.XmlElementWriter;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class BordersData extends ElementBase
{
    public static abstract class AddBorderDelegate extends ConversionBase
    {
    }

    public static abstract class AppendBorderDelegate extends ConversionBase
    {
        public abstract void apply(BordersData target);
    }

    /**
     * Unsigned 32-bit value kept in a long. 4294967295, the largest such value, marks it as absent
     * and keeps it out of the output.
     */
    private long count;
    /**
     * Border children in document order. readContent appends to this list, so it has to exist
     * before any content is read; setDefaults creates it.
     */
    private List<BorderParser> borders;
    private BorderParser.AddDelegateBase addBorderDelegate;
    private BorderParser.SetDelegateBase appendBorderDelegate;

    @Override
    protected void readContent(XmlReader reader)
    {
        // The opening tag's local name is remembered so the loop can recognise this element's own
        // end tag among nested ones.
        String name = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no children, and reading further would run into the parent's
        // content.
        if (reader.isEmptyElement())
        {
            return;
        }
        // Set after reader.skip(), which already leaves the reader on the next node. The loop then
        // only checks for end of input instead of calling read() again, which would step over that
        // node.
        boolean skipped = false;
        // Node type 1 is an element start, 15 an element end
        while ((skipped && !reader.isEOF() || reader.read())
                && (reader.getNodeType() != 15 || !StringExtensions.areEqual(reader.getLocalName(), name)))
        {
            skipped = false;
            if (reader.getNodeType() == 1)
            {
                // Child names are looked up in the attribute table, so only "border" (index 0) is
                // kept. A child named "count", or any other child, is skipped whole.
                switch (attributeNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                    // BorderParser reads the border from the reader's current position. skipped
                    // stays false, so the loop advances with read() next.
                    BorderParser border = new BorderParser(reader);
                    borders.addItem(border);
                    continue;
                    default:
                    reader.skip();
                    skipped = true;
                    continue;
                }
            }
        }
    }

    private static final NameIndex attributeNames = new NameIndex(
        "border",
        "count"
    );
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations carry no element data and are passed over.
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean matched = true;
            switch (attributeNames.indexOf(reader.getName()))
            {
                case 1:
                // The mask keeps the low 32 bits, so count always lies in 0..4294967295 even if
                // the converter returns a negative signed value.
                count = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;
                default:
                matched = false;
                break;
            }
            // Fallback lookup by the name resolveAttributeName returns, for attributes whose
            // qualified name matched nothing. Unknown names, and "border" as an attribute, are
            // ignored.
            if (!matched)
            {
                switch (attributeNames.indexOf(resolveAttributeName(reader)))
                {
                    case 1:
                    count = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    continue;
                    default:
                    continue;
                }
            }
        }

        // Returns from the last attribute to the element, so readContent's isEmptyElement and read
        // calls act on the element itself.
        reader.moveToElement();
    }


    /**
     * Builds the object straight from the reader through the base class's readFrom.
     */
    public BordersData(XmlReader reader)
    {
        readFrom(reader);
    }


    public BordersData()
    {
        initialize();
    }


    @Override
    protected void setDefaults()
    {
        // Marker for no count: writeXml compares against this exact value and leaves the attribute
        // out.
        count = 4294967295L;
        borders = new List<BorderParser>();
    }

    @Override
    protected void initDelegates()
    {
        addBorderDelegate = new BorderParser.AddDelegateBase()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BordersElementData.AddBorderInternal()";
            }
        };
        appendBorderDelegate = new BorderParser.SetDelegateBase()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BordersElementData.AppendBorderInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_BorderElementData)";
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }


    @Override
    public void writeXml(String prefix, XmlElementWriter writer, String tagName)
    {
        writer.addRelationship(prefix, tagName, null);
        // Example: a parsed count of 3 passes this test and is written as count="3", while the
        // default 4294967295 is omitted.
        if ((count & 0xffffffffL) != 4294967295L)
        {
            writer.setAttributeValue("count", XmlNumberConverter.fromUInt32(count));
        }
        // Borders are written with the fixed prefix ssml and tag border, whatever prefix this
        // element itself was given.
        Iterator iterator = borders.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((BorderParser) iterator.next()).writeXml("ssml", writer, "border");
            }
        }
        finally
        {
            // The iterator is disposed if it implements IDisposable, even when writing a border
            // throws.
            if (TypeCheck.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        // Closes the element after the children. The count attribute therefore had to be set
        // before any border was written.
        writer.writeEndElement();
    }

}
