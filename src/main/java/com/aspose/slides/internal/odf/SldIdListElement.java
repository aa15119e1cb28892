/*
 * Holds an ordered list of slide id entries for one section and reads and writes it as a container
 * element. readContent builds a SldIdEntryElement for each nested sldId element, in document
 * order, and skips any other child. The factory from getSldIdFactory appends new empty entries
 * through addSldId. writeXml writes the container under the caller's prefix and each entry under
 * p14 as sldId, in list order.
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

public class SldIdListElement extends BaseElement {
    @Override
    protected void readContent(XmlReader reader) {
        // Captured first, because the loop below exits on the end tag with this local name.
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
                        // The entry constructor consumes the whole sldId element, so the loop's
                        // next read moves on from that element's end.
                        SldIdEntryElement sldId = new SldIdEntryElement(reader);
                        // Entries are appended in the order they appear, and repeated ids are kept
                        // as separate entries.
                        this.sldIds.addItem(sldId);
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
     * The container has no attributes of its own, so this is a no-op and the reader stays on the
     * element for the isEmptyElement check.
     */
    private void readAttributes(XmlReader reader) {
    }

    public SldIdListElement(XmlReader reader) {
        readFrom(reader);
    }
    public SldIdListElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Creates the list that readContent and addSldId append to and writeXml iterates.
        this.sldIds = new List<SldIdEntryElement>();
    }

    @Override
    protected void initDelegates() {
        // The returned factory's invoke calls addSldId, so each call adds one empty entry to the
        // end of this list and returns it.
        this.sldIdFactory = (new com.aspose.slides.internal.odf.SldIdEntryElement.SldIdFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p14_CT_SectionSlideIdListElementData.AddSldIdInternal()";
            }

            @Override
            public SldIdEntryElement invoke() {
                return SldIdListElement.this.addSldId();
            }
        });
        // Only its delegate id is defined here.
        this.sldIdAppender = (new com.aspose.slides.internal.odf.SldIdEntryElement.SldIdAppender() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p14_CT_SectionSlideIdListElementData.AppendSldIdInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p14_CT_SectionSlideIdListEntryElementData)";
            }
        });
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String nsPrefix, RelationshipUriResolver uriResolver, String name) {
        // The container uses the caller's nsPrefix, while the entries below are always written
        // with the p14 prefix.
        uriResolver.addRelationship(nsPrefix, name, null);
        Iterator iterator = this.sldIds.iterator();
        // The finally block disposes the iterator when it implements IDisposable, even if writing
        // an entry throws.
        try {
            while (iterator.hasNext())
                ((SldIdEntryElement) iterator.next()).writeXml("p14", uriResolver, "sldId");
        } finally {
            if (TypeCheck.isInstance(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
        uriResolver.closeElement();
    }

    private SldIdEntryElement.SldIdFactory sldIdFactory;

    private SldIdEntryElement.SldIdAppender sldIdAppender;

    public final SldIdEntryElement.SldIdFactory getSldIdFactory() {
        return this.sldIdFactory;
    }

    /**
     * The entry is added to the list before it is returned, so the caller sets the id on an entry
     * the list already holds.
     */
    private SldIdEntryElement addSldId() {
        SldIdEntryElement _sldIdEntryElement = new SldIdEntryElement();
        this.sldIds.addItem(_sldIdEntryElement);
        return _sldIdEntryElement;
    }

    private List<SldIdEntryElement> sldIds;

    /**
     * The array has the list's current length and order, and is zero-length when no entries exist.
     */
    public final SldIdEntryElement[] getSldIdArray() {
        return this.sldIds.toArray(new SldIdEntryElement[0]);
    }

    private static final NameIndex tagNames = new NameIndex(
        "sldId"
    );
}
