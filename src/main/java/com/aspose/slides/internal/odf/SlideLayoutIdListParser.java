/*
 * Parses and serializes a list of slide-layout id entries and hands each entry's contents to
 * SlideLayoutIdEntry. While reading, every sldLayoutId child becomes an entry appended in document
 * order, and any other child is skipped whole. write produces one p:sldLayoutId element per entry
 * in the same order inside this element's tags. getAddSldLayoutIdFactory offers a way to append
 * empty entries in code.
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

public class SlideLayoutIdListParser extends ElementBase
{
    /**
     * Append-only during reading and building, so the order of the entries is the order they were
     * read or added, and duplicates are not removed.
     */
    private List<SlideLayoutIdEntry> slideLayoutIds;

    private SlideLayoutIdEntry.Factory addSldLayoutIdFactory;

    private SlideLayoutIdEntry.Setter appendSldLayoutIdSetter;

    private static final NameIndex NAMES = new NameIndex(
        "sldLayoutId"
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
                    // <sldLayoutId>
                    case 0:
                        // The entry reads its own subtree up to its end tag, so this loop resumes
                        // at the node after that entry.
                        SlideLayoutIdEntry sldLayoutId = new SlideLayoutIdEntry(reader);
                        slideLayoutIds.addItem(sldLayoutId);
                        break;

                    default:
                        // Anything other than sldLayoutId, including nested content, is skipped;
                        // the skip flag stops the loop from calling read a second time.
                        reader.skip();
                        skip = true;
                        break;
                }
            }
        }
    }

    /**
     * No attributes are used on the list element, so the reader stays on the element.
     */
    private void readAttributes(XmlReader reader)
    {
    }

    public SlideLayoutIdListParser(XmlReader reader)
    {
        readFrom(reader);
    }

    public SlideLayoutIdListParser()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // readElement and addSldLayoutIdEntry both append here without a null check, so this list
        // has to exist before either runs.
        slideLayoutIds = new List<SlideLayoutIdEntry>();
    }

    @Override
    protected void initDelegates()
    {
        // ---- Element-child factories and setters ----

        addSldLayoutIdFactory = new SlideLayoutIdEntry.Factory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideLayoutIdListElementData.AddSldLayoutIdInternal()";
            }

            @Override
            public SlideLayoutIdEntry invoke()
            {
                return SlideLayoutIdListParser.this.addSldLayoutIdEntry();
            }
        };

        appendSldLayoutIdSetter = new SlideLayoutIdEntry.Setter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideLayoutIdListElementData.AppendSldLayoutIdInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideLayoutIdListEntryElementData)";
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

        // Each entry writes itself with the p prefix and the fixed sldLayoutId name, whatever
        // prefix was passed in.
        Iterator iterator = slideLayoutIds.iterator();
        try
        {
            while (iterator.hasNext())
            {
                SlideLayoutIdEntry entry = (SlideLayoutIdEntry) iterator.next();
                entry.write("p", resolver, "sldLayoutId");
            }
        }
        finally
        {
            // The finally block disposes the iterator when it implements IDisposable, even if
            // writing an entry fails.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        resolver.writeEndElement();
    }

    /**
     * The factory's invoke appends through addSldLayoutIdEntry; appendSldLayoutIdSetter has no
     * getter in this class.
     */
    public final SlideLayoutIdEntry.Factory getAddSldLayoutIdFactory()
    {
        return addSldLayoutIdFactory;
    }

    /**
     * Adds a default entry and returns that same object, so later changes to it show up in write.
     */
    private SlideLayoutIdEntry addSldLayoutIdEntry()
    {
        SlideLayoutIdEntry entry = new SlideLayoutIdEntry();
        slideLayoutIds.addItem(entry);
        return entry;
    }

    /**
     * Returns the entries in stored order; with no entries the array has length zero.
     */
    public final SlideLayoutIdEntry[] getSlideLayoutIdArray()
    {
        return slideLayoutIds.toArray(new SlideLayoutIdEntry[0]);
    }

    public abstract static class Factory extends ConversionBase
    {
        public abstract SlideLayoutIdListParser invoke();
    }

    public abstract static class Setter extends ConversionBase
    {
    }
}
