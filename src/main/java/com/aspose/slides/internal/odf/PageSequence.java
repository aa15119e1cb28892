/*
 * Reads an element whose "page" children become PageElement objects in a list, and writes them
 * back in the same order. setDefaults must create the list before readContent runs, since
 * readContent adds to it. Each matching child is handed to the PageElement constructor, which
 * reads up to that child's closing node; any other child is skipped. initDelegates sets two
 * delegate fields to anonymous instances with fixed identifiers. writeXml opens the element,
 * writes each page as text/page, and closes it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class PageSequence extends ElementBase {
    /**
     * Created in setDefaults; filled in document order by readContent and walked in the same order
     * by writeXml.
     */
    private List<PageElement> pages;

    private static final NameIndex attributes;
    /**
     * Set by initDelegates to an anonymous instance whose getDelegateId returns a fixed string.
     */
    private PageElement.AddPageDelegate addPageDelegate;
    private PageElement.AppendPageDelegate appendPageDelegate;

    @Override
    protected void readContent(XmlReader reader) {
        java.lang.String qName = reader.getName();
        readAttributes(reader);
        // An empty element has no children, so the list stays as setDefaults left it.
        if (reader.isEmpty()) return;
        boolean readDone = false;
        for (; (readDone && !(reader.atEnd())) || reader.readNext(); ) {
            readDone = false;
            if (reader.getNodeType() == 1) {

                // The index here holds the child name "page", so this switch picks which children
                // are kept.
                switch (attributes.indexOf(reader.getName())) {
                    case 0: {
                        // The constructor reads the child up to its closing node and leaves the
                        // reader there, so readDone stays false and readNext moves on past it.
                        PageElement newObject = new PageElement(reader);
                        pages.addItem(newObject);
                        continue;
                    }

                    default:
                        // Any other child is skipped whole, and readDone stops the loop from
                        // advancing past the node skip() left current.
                        reader.skip();
                        readDone = true;
                        continue;
                }
            }
            // Text content is passed over without being stored.
            if (reader.getNodeType() == 3 || reader.getNodeType() == 13 || reader.getNodeType() == 14) {

                // text nothing expected
            } else if (reader.getNodeType() == 15) {

                if (StringUtil.equalsNames(reader.getName(), qName)) break;
            }
        }
    }

    /**
     * The element's attributes are not read, so the reader is never moved onto them and needs no
     * return to the element.
     */
    private void readAttributes(XmlReader reader) {}

    public PageSequence(XmlReader reader) {
        readFrom(reader);
    }

    public PageSequence() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // A new empty list; readContent adds to it and would fail if this had not run first.
        pages = new List<PageElement>();
    }

    @Override
    protected void initDelegates() {
        addPageDelegate = new PageElement.AddPageDelegate() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PageSequenceElementData.AddPageInternal()";
            }
        };
        appendPageDelegate = new PageElement.AppendPageDelegate() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PageSequenceElementData.AppendPageInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PageElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(java.lang.String typeId, RelationshipUriResolver resolver, java.lang.String localName) {
        resolver.addRelationship(typeId, localName, null);
        Iterator<PageElement> iterator = pages.iterator();
        try {
            for (; iterator.hasNext(); ) {
                // Each page is written with type "text" and local name "page", in list order.
                iterator.next().writeXml("text", resolver, "page");
            }
        } finally {
            // The iterator is disposed only when it implements IDisposable, and the finally block
            // does this even if a write throws.
            if (TypeChecks.isInstance(iterator, IDisposable.class)) ((IDisposable) iterator).dispose();
        }
        resolver.endElement();
    }


    static {
        attributes = new NameIndex(new java.lang.String[]{"page"});
    }
}
