/*
 * Reads and writes an ordered list of slide-id entries and leaves each entry's own attributes and
 * children to SlideIdEntry. readElement appends one entry for every sldId child in document order
 * and skips everything else. write replays the list as p:sldId tags in the same order. Callers can
 * also append empty entries through the factory from getAddSldIdFactory and then fill them through
 * the SlideIdEntry setters.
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

public class SlideIdListParser extends ElementBase
{
    /**
     * Created in setDefaults; readElement and addSldIdEntry only append to it, so entries keep
     * document or insertion order and duplicate ids are kept.
     */
    private List<SlideIdEntry> slideIds;

    private SlideIdEntry.Factory addSldIdFactory;

    private SlideIdEntry.Setter appendSldIdSetter;

    private static final NameIndex NAMES = new NameIndex(
        "sldId"
    );

    @Override
    protected void readElement(XmlReader reader)
    {
        String startName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
        {
            return;
        }

        boolean skip = false;
        // Read until the matching end element (node type 15); after a skip the reader is already advanced.
        while ((skip && !reader.isEof() || reader.read())
            && (reader.getNodeType() != 15
                || !StringUtil.areEqual(reader.getLocalName(), startName)))
        {
            skip = false;
            if (reader.getNodeType() == 1)
            {
                switch (NAMES.indexOf(reader.getLocalName()))
                {
                    // <sldId>
                    case 0:
                        // The entry constructor consumes the whole sldId subtree and leaves the
                        // reader on its end tag, or on the tag itself when it is empty, so the
                        // next read moves past it.
                        SlideIdEntry sldId = new SlideIdEntry(reader);
                        slideIds.addItem(sldId);
                        break;

                    default:
                        reader.skip();
                        skip = true;
                        break;
                }
            }
        }
    }

    /**
     * The list element has no attributes to read, so the reader never leaves the element.
     */
    private void readAttributes(XmlReader reader)
    {
    }

    public SlideIdListParser(XmlReader reader)
    {
        readFrom(reader);
    }

    public SlideIdListParser()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // The list must exist before readElement or addSldIdEntry run, because both call addItem
        // on it without a null check.
        slideIds = new List<SlideIdEntry>();
    }

    @Override
    protected void initDelegates()
    {
        // ---- Element-child factories and setters ----

        addSldIdFactory = new SlideIdEntry.Factory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideIdListElementData.AddSldIdInternal()";
            }

            @Override
            public SlideIdEntry invoke()
            {
                return SlideIdListParser.this.addSldIdEntry();
            }
        };

        appendSldIdSetter = new SlideIdEntry.Setter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideIdListElementData.AppendSldIdInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideIdListEntryElementData)";
            }
        };
    }

    @Override
    protected void finishInit()
    {
    }

    @Override
    public void write(String prefix, RelationshipUriResolver resolver, String name)
    {
        resolver.writeStartElement(prefix, name, null);

        // Entries are written in list order; an empty list still yields a start tag and an end
        // tag.
        Iterator iterator = slideIds.iterator();
        try
        {
            while (iterator.hasNext())
            {
                SlideIdEntry entry = (SlideIdEntry) iterator.next();
                entry.write("p", resolver, "sldId");
            }
        }
        finally
        {
            // Runs even if an entry's write throws, and disposes the iterator only when it
            // implements IDisposable.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        resolver.writeEndElement();
    }

    public final SlideIdEntry.Factory getAddSldIdFactory()
    {
        return addSldIdFactory;
    }

    /**
     * The returned entry is the same object that was added to the list, so setting its id or rId
     * changes what write emits; it starts with id 0 and a null rId.
     */
    private SlideIdEntry addSldIdEntry()
    {
        SlideIdEntry entry = new SlideIdEntry();
        slideIds.addItem(entry);
        return entry;
    }

    /**
     * Entries in list order; an empty list gives a zero-length array.
     */
    public final SlideIdEntry[] getSlideIdArray()
    {
        return slideIds.toArray(new SlideIdEntry[0]);
    }

    public abstract static class Factory extends ConversionBase
    {
        public abstract SlideIdListParser invoke();
    }

    public abstract static class Setter extends ConversionBase
    {
    }
}
