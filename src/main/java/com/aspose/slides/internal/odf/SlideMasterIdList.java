/*
 * Keeps an ordered list of slide master id entries. readContent adds one SlideMasterIdListEntry
 * for each sldMasterId child in document order, and writeXml writes the entries back as
 * p:sldMasterId children in that same order. setDefaults creates the list, so readContent and
 * addEntry both need it to have run first. addEntry, reached through the callback that
 * getEntryAdder returns, appends a fresh entry for the caller to fill in, and toEntryArray hands
 * the current entries out as an array.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SlideMasterIdList extends BaseElement {

    private List<SlideMasterIdListEntry> entries;
    private SlideMasterIdListEntry.ExtLstAdder entryAdder;
    private SlideMasterIdListEntry.ExtLstSetter entryAppender;
    /**
     * Only index 0, the sldMasterId child, is recognised; every other child is skipped.
     */
    private static final com.aspose.slides.internal.events2.NameIndex ATTRIBUTES = new com.aspose.slides.internal.events2.NameIndex(


    "sldMasterId"

 );

    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean doNotRead = false;

        // doNotRead keeps the node that reader.skip() already moved to instead of reading past it;
        // the loop stops at the end tag that matches this element's local name, or when read()
        // returns false.
        while ((doNotRead && !reader.isEof() || reader.read())
                && !(reader.getNodeType() == /*EndElement*/ 15 && StringUtil
                .sameOrEqual(reader.getLocalName(), elementName))) {
            doNotRead = false;

            if (reader.getNodeType() != /*Element*/ 1) {
                continue;
            }

            switch (ATTRIBUTES.indexOf(reader.getLocalName())) {
                case 0:
                    // Duplicates are kept: each sldMasterId child adds its own entry, parsed by
                    // the entry's reader constructor.
                    SlideMasterIdListEntry slideMasterIdListEntry = new SlideMasterIdListEntry(reader);
                    this.entries.addItem(slideMasterIdListEntry);
                    continue;
                default:
                    // Unknown children and their descendants are dropped, so they are not written
                    // back.
                    reader.skip();
                    doNotRead = true;
                    continue;
            }
        }
    }

    /**
     * The list element has no attributes of its own, so nothing is read here.
     */
    private void readAttributes(XmlReader reader) {
    }

    public SlideMasterIdList(XmlReader reader) {
        readFrom(reader);
    }

    public SlideMasterIdList() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.entries = new List<SlideMasterIdListEntry>();
    }

    @Override
    protected void initDelegates() {
        // create() forwards to addEntry; the appender callback only reports its delegate id.
        this.entryAdder = new SlideMasterIdListEntry.ExtLstAdder() {
            @Override
            public SlideMasterIdListEntry create() {
                return SlideMasterIdList.this.addEntry();
            }

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideMasterIdListElementData.AddSldMasterIdInternal()";
            }
        };

        this.entryAppender = new SlideMasterIdListEntry.ExtLstSetter() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideMasterIdListElementData.AppendSldMasterIdInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideMasterIdListEntryElementData)";
            }
        };

    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer,
                         String elementName) {
        // Paired with writeEndElement below; an empty list still writes the element, just with no
        // children.
        writer.addRelationship(prefix, elementName, null);

        {   Iterator<SlideMasterIdListEntry> iteratorResult = this.entries.iterator();
            try {
                while ((iteratorResult.hasNext())) {
                    SlideMasterIdListEntry item = iteratorResult.next();

                    // Every entry is written with the p prefix and the sldMasterId name, whatever
                    // prefix the list itself used.
                    item.writeXml("p", writer, "sldMasterId");
                }

            }
            finally {
                // Disposes the iterator only when it implements IDisposable, and does so even when
                // writing an entry throws.
                if (TypeChecks.isInstance(iteratorResult, IDisposable.class))
                    ((IDisposable)iteratorResult).dispose();
            }
        }
        writer.writeEndElement();
    }

    public final SlideMasterIdListEntry.ExtLstAdder getEntryAdder() {
                    return this.entryAdder;
    }


    /**
     * Appends an entry made by the no-argument constructor, with no limit or duplicate check, and
     * returns it so the caller can set its fields.
     */
    private SlideMasterIdListEntry addEntry() {
                SlideMasterIdListEntry entry = new SlideMasterIdListEntry();
        this.entries.addItem(entry);
        return entry;
    }

    /**
     * Entries come out in list order, which for a parsed list is document order.
     */
    public final SlideMasterIdListEntry[] toEntryArray() {

                        return this.entries.toArray(new SlideMasterIdListEntry[0]);

    }

    public abstract static class EntryAppender extends ConversionBase {

    }

    public abstract static class EntryAdder extends ConversionBase {

        public abstract SlideMasterIdList create();
    }

}
