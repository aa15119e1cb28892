/*
 * Keeps an ordered list of sld child entries, each held as a RelIdElement2. readContent appends
 * one entry for each sld child in document order, and writeXml writes them back as p:sld children
 * in the same order. setDefaults creates the list, which readContent and addSld both use. addSld,
 * reached through the callback that getSldAdder returns, appends a fresh entry, and toSldArray
 * returns the current entries as an array.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SlideRelationshipList extends BaseElement {

    private List<RelIdElement2> entries;
    private RelIdElement2.RelIdFactory sldAdder;
    private RelIdElement2.RelIdHandler sldAppender;
    /**
     * Only index 0, the sld child, is recognised; every other child is skipped.
     */
    private static final com.aspose.slides.internal.events2.NameIndex ATTRIBUTES = new com.aspose.slides.internal.events2.NameIndex(


    "sld"

 );

    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean doNotRead = false;

        // doNotRead reuses the node that reader.skip() moved to instead of reading past it; the
        // loop ends at the matching end tag or when read() returns false.
        while ((doNotRead && !reader.isEof() || reader.read())
                && !(reader.getNodeType() == /*EndElement*/ 15 && StringUtil
                .sameOrEqual(reader.getLocalName(), elementName))) {
            doNotRead = false;

            if (reader.getNodeType() != /*Element*/ 1) {
                continue;
            }

            switch (ATTRIBUTES.indexOf(reader.getLocalName())) {
                case 0:
                    // Duplicates are allowed: each sld child becomes its own entry, parsed by the
                    // RelIdElement2 reader constructor.
                    RelIdElement2 relIdElement2 = new RelIdElement2(reader);
                    this.entries.addItem(relIdElement2);
                    continue;
                default:
                    reader.skip();
                    doNotRead = true;
                    continue;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
    }

    public SlideRelationshipList(XmlReader reader) {
        readFrom(reader);
    }

    public SlideRelationshipList() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.entries = new List<RelIdElement2>();
    }

    @Override
    protected void initDelegates() {
        this.sldAdder = new RelIdElement2.RelIdFactory() {
            @Override
            public RelIdElement2 create() {
                return SlideRelationshipList.this.addSld();
            }

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideRelationshipListElementData.AddSldInternal()";
            }
        };

        this.sldAppender = new RelIdElement2.RelIdHandler() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideRelationshipListElementData.AppendSldInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideRelationshipListEntryElementData)";
            }
        };

    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer,
                         String elementName) {
        // Paired with writeEndElement below; an empty list still produces the element, just
        // without children.
        writer.addRelationship(prefix, elementName, null);

        {   Iterator<RelIdElement2> iteratorResult = this.entries.iterator();
            try {
                while ((iteratorResult.hasNext())) {
                    RelIdElement2 item = iteratorResult.next();

                    item.writeXml("p", writer, "sld");
                }

            }
            finally {
                // The iterator is disposed only when it implements IDisposable, and the finally
                // block does this even if writing an entry throws.
                if (TypeChecks.isInstance(iteratorResult, IDisposable.class))
                    ((IDisposable)iteratorResult).dispose();
            }
        }
        writer.writeEndElement();
    }

    public final RelIdElement2.RelIdFactory getSldAdder() {
                    return this.sldAdder;
    }


    /**
     * Appends a new entry made by the no-argument constructor, with no limit or duplicate check,
     * and returns it so the caller can fill it in.
     */
    private RelIdElement2 addSld() {
                RelIdElement2 entry = new RelIdElement2();
        this.entries.addItem(entry);
        return entry;
    }

    /**
     * Entries are returned in list order, which matches document order for a parsed list.
     */
    public final RelIdElement2[] toSldArray() {

                        return this.entries.toArray(new RelIdElement2[0]);

    }
}
