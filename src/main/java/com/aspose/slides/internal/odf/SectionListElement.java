/*
 * Holds an ordered list of section elements and reads and writes it as one container element.
 * readContent builds a SectionElement2 for each nested section element, in document order, and
 * skips any other child. The factory from getSectionFactory adds empty sections through
 * addSection. writeXml writes the container under the p14 prefix, declares a second namespace with
 * prefix p when the writer cannot yet resolve it, and then writes each section in list order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeCheck;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SectionListElement extends BaseElement {
    @Override
    protected void readContent(XmlReader reader) {
        // Stored before anything else is read, because the loop below exits on the end tag with
        // this local name.
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean unknown = false;
        // after skip() the reader already stands on the next node, so it is not read again
        while (((unknown) && !(reader.isEof())) || (reader.read())) {
            unknown = false;
            // node type 15 is an end element, 1 a start element
            if (reader.getNodeType() == 15) {
                if (StringUtil.areEqual(reader.getLocalName(), name))
                    break;
            } else if (reader.getNodeType() == 1) {
                String elementName = reader.getLocalName();
                switch (tagNames.indexOf(elementName)) {
                    case 0:
                        // The section constructor consumes its own subtree, so when control
                        // returns here the loop's next read moves past that section's end tag.
                        SectionElement2 section = new SectionElement2(reader);
                        // Sections are appended in the order met, so their order in the list
                        // matches the document, and duplicates are kept.
                        this.sections.addItem(section);
                        break;
                    default:
                        unknown = true;
                        reader.skip();
                        continue;
                }
            }
        }
    }

    /**
     * The container has no attributes of its own, so reading them is a no-op; because the reader
     * is never moved onto an attribute, readContent can test isEmptyElement at once.
     */
    private void readAttributes(XmlReader reader) {
    }

    public SectionListElement(XmlReader reader) {
        readFrom(reader);
    }
    public SectionListElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Creates the list, which both readContent and addSection append to and writeXml iterates,
        // so it must exist before either runs.
        this.sections = new List<SectionElement2>();
    }

    @Override
    protected void initDelegates() {
        // The returned SectionFactory's invoke calls addSection, so each call appends a new empty
        // SectionElement2 to this list and returns it.
        this.sectionFactory = (new com.aspose.slides.internal.odf.SectionElement2.SectionFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p14_CT_SectionListElementData.AddSectionInternal()";
            }

            @Override
            public SectionElement2 invoke() {
                return SectionListElement.this.addSection();
            }
        });
        this.sectionAppender = (new com.aspose.slides.internal.odf.SectionElement2.SectionAppender() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p14_CT_SectionListElementData.AppendSectionInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p14_CT_SectionElementData)";
            }
        });
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String nsPrefix, RelationshipUriResolver uriResolver, String name) {
        // The container is always written under the p14 prefix, whatever nsPrefix the caller
        // passes.
        uriResolver.addRelationship("p14", name, "http://schemas.microsoft.com/office/powerpoint/2010/main");
        // The second namespace is declared here with the p prefix only when resolveUri returns
        // null, that is, when the writer has no prefix for it yet.
        if ((uriResolver.resolveUri("http://schemas.openxmlformats.org/presentationml/2006/main")) == null)
            uriResolver.addMappedRelationship("xmlns", "p", null, "http://schemas.openxmlformats.org/presentationml/2006/main");
        Iterator iterator = this.sections.iterator();
        // The finally block disposes the iterator when it implements IDisposable, even if writing
        // a section throws.
        try {
            while (iterator.hasNext())
                ((SectionElement2) iterator.next()).writeXml("p14", uriResolver, "section");
        } finally {
            if (TypeCheck.isInstance(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
        uriResolver.closeElement();
    }

    private SectionElement2.SectionFactory sectionFactory;

    private SectionElement2.SectionAppender sectionAppender;

    public final SectionElement2.SectionFactory getSectionFactory() {
        return this.sectionFactory;
    }

    /**
     * Appends the new section at the end of the list before returning it, so the caller fills in
     * an entry the list already holds.
     */
    private SectionElement2 addSection() {
        SectionElement2 _sectionElement = new SectionElement2();
        this.sections.addItem(_sectionElement);
        return _sectionElement;
    }

    private List<SectionElement2> sections;

    /**
     * The array has the list's current length and order; for an empty list it is zero-length.
     */
    public final SectionElement2[] getSectionArray() {
        return this.sections.toArray(new SectionElement2[0]);
    }

    private static final NameIndex tagNames = new NameIndex(
        "section"
    );
}
