/*
 * Container element whose only recognised child is rPr, stored as a RunPropertiesElement2 under
 * its tag name in the children list. Children come either from parsing, where readContent builds
 * each rPr from the reader, or through elementFactory, whose invoke calls createChild to append a
 * new empty one. writeXml then writes the children in list order with the w prefix, between this
 * element's own start and end. children is created in setDefaults, so setDefaults must have run
 * before either path adds to the list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SdtEndPrElement extends BaseElement {
    /**
     * Keeps children in document or insertion order and keeps duplicates, so two rPr elements in
     * the input give two entries, and both are written.
     */
    private List<NamedElement2> children;
    private NamedElement2.ElementFactory elementFactory;

    private static final NameIndex elementNames = new NameIndex("rPr");

    @Override
    protected void readContent(XmlReader reader) {
        String localName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // Set after skip(), which already leaves the reader past the skipped element. The next
        // pass then checks only for end of input instead of calling read(), so the node after it
        // is not missed.
        boolean needReadNextNode = false;
        // node type 15 is the end of an element, 1 the start of one
        while ((needReadNextNode && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), localName))) {
            needReadNextNode = false;
            if (reader.getNodeType() == 1) {
                // Any child name other than rPr is skipped with its subtree, so it is lost on
                // write.
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 0: {
                        RunPropertiesElement2 element = new RunPropertiesElement2(reader);
                        children.addItem(new NamedElement2("rPr", element));
                        break;
                    }
                    default: {
                        reader.skip();
                        needReadNextNode = true;
                        break;
                    }
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {

    }

    @Override
    protected void setDefaults() {
        // Until this runs, children is null, and both readContent and createChild would fail when
        // appending.
        children = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates() {
        elementFactory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                // Fixed identifier string for this delegate; the child itself is built in invoke.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_SdtEndPrElementData.AddRPrInternal(System.String)";
            }

            @Override
            public NamedElement2 invoke(String localName) {
                return createChild(localName);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String namespace, RelationshipUriResolver resolver, String localName) {
        resolver.addRelationship(namespace, localName, null);
        Iterator iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 child = (NamedElement2) iterator.next();
                // Only entries named rPr are written. The cast relies on the stored object being a
                // RunPropertiesElement2, which both creation paths ensure.
                switch (elementNames.indexOf(child.getName())) {
                    case 0: {
                        RunPropertiesElement2 element = (RunPropertiesElement2) child.getElement();
                        element.writeXml("w", resolver, child.getName());
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        } finally {
            // The iterator is disposed only when it implements IDisposable, and the finally block
            // does this even if writing a child throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
        resolver.writeEndElement();
    }

    private NamedElement2 createChild(String localName) {
        NamedElement2 entry = null;
        switch (elementNames.indexOf(localName)) {
            case 0: {
                entry = new NamedElement2("rPr", new RunPropertiesElement2());
                break;
            }
            default: {
                // Unknown names throw here, unlike in parsing, where they are skipped, and nothing
                // is appended.
                throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ", localName));
            }
        }
        // Each created child goes to the end of the list, after any rPr read earlier.
        children.addItem(entry);
        return entry;
    }

    public SdtEndPrElement(XmlReader reader) {
        readFrom(reader);
    }

    public SdtEndPrElement() {
        initialize();
    }

    public static abstract class Handler extends ConversionBase {
    }

    public static abstract class Key extends ConversionBase {
    }
}
