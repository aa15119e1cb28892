/*
 * Keeps an element's content generically, with no schema for its names: each attribute except
 * namespace declarations is saved as a name/value pair, and child elements and text nodes share
 * one list in document order. readContent fills the attribute list through readAttributes, then
 * walks the children, wrapping each element in a NestedElement and each text or whitespace node in
 * a string entry. writeXml replays attributes first and then the children in the same order.
 * createChild, reached through the factory from initDelegates, appends new empty children for
 * callers building content.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeUtils;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class MixedContentElement extends BaseElement {
    // <!--<xsd:complexType name="CT_MathMarkupElementData">-->
    // <!--<xsd:attribute ref="xsd:anyAttribute"/>-->
    private List<NamedElement2> __attributes;
    // child elements and text, in document order
    private List<NamedElement2> __children;
    /**
     * Factory whose createElement adds a child through createChild.
     */
    private NamedElement2.ElementFactory factory;

    /* reading */

    private static final NameIndex elementNames = new NameIndex(
                            "_AnyElement",
                            "_TEXT"
                            );

    @Override
    protected void readContent(XmlReader reader) {
        String parentName = reader.getLocalName();
        readAttributes(reader);
        // With no content, both lists hold only what readAttributes added.
        if (reader.isEmptyElement())
            return;

        for (boolean isRead = false;
             isRead || reader.read();
             )
        {
            if (reader.getNodeType() == 15 /* EndElement */ &&
                StringExtensions.equals(reader.getLocalName(), parentName))
            {
                break;
            }
            isRead = false;

            if (reader.getNodeType() == 1 /* Element */) {
                // The switch has only a default, so every child element, whatever its local name,
                // becomes a NestedElement built from the reader.
                switch (elementNames.indexOf(reader.getLocalName())) {
                    default:
                        {
                            NestedElement element = new NestedElement(reader);
                            __children.addItem(new NamedElement2("_AnyElement", element));
                            break;
                        }
                }
            }
            else if (reader.getNodeType() == 3 /* Text */ ||
                     reader.getNodeType() == 13 /* Whitespace */ ||
                     reader.getNodeType() == 14 /* SignificantWhitespace */) {
                // Each text, whitespace or significant whitespace node becomes its own _TEXT entry
                // rather than being joined, which keeps text in place between child elements; for
                // example a, then an element b, then c gives three entries.
                String data = reader.getValue();
                __children.addItem(new NamedElement2("_TEXT", data));
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.getMoveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            // The lookup has only a default branch, so every attribute lands in __attributes under
            // the name the reader reports, not the resolved name.
            String fullName = resolveName(reader);
            switch (elementNames.indexOf(fullName)) {
                default:
                    {
                        // <!--<xsd:attribute ref="xsd:anyAttribute"/>-->
                        __attributes.addItem(new NamedElement2(reader.getName(), reader.getValue()));
                        break;
                    }
            }
        }
        // Puts the reader back on the element so readContent's isEmptyElement check applies to it.
        reader.moveToContent();
    }

    public MixedContentElement(XmlReader reader) {
        readFrom(reader);
    }

    public MixedContentElement() { initialize(); }

    @Override
    protected void setDefaults() {
        // Both lists start empty; reading and createChild only append to them.
        __attributes = new List<NamedElement2>();
        __children = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates() {
        factory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_MathMarkupElementData.AddMixedContentElementInternal(System.String)";
            }
            @Override
            public NamedElement2 createElement(String elementName) {
                return createChild(elementName);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);

        // Attributes must be set before any child or text is written, so they come first.
        Iterator iterator = this.__attributes.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 element = (NamedElement2) iterator.next();
                // <!--<xsd:attribute ref="xsd:anyAttribute"/>-->
                resolver.setAttributeValue(element.getName(), (String)element.getData());
            }
        } finally {
            if (TypeUtils.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // Children are written in list order, so text and elements come out interleaved as they
        // were read.
        Iterator iterator1 = this.__children.iterator();
        try {
            while (iterator1.hasNext()) {
                NamedElement2 element = (NamedElement2) iterator1.next();
                // Entries named other than _AnyElement or _TEXT match neither case and are not
                // written.
                switch (elementNames.indexOf(element.getName())) {
                    case 0:
                        // <!--<xsd:element ref="_AnyElement"/>-->
                        ((NestedElement)element.getData()).writeXml("", resolver, element.getName());
                        break;
                    case 1:
                        // <!--<xsd:element ref="_TEXT"/>-->
                        resolver.writeString((String)element.getData());
                        break;
                }
            }
        } finally {
            if (TypeUtils.isInstanceOf(iterator1, IDisposable.class)) {
                ((IDisposable) iterator1).dispose();
            }
        }

        resolver.writeEndElement();
    }

    /**
     * Creates an empty child of the given kind and appends it to __children: _AnyElement gives a
     * new NestedElement, _TEXT an empty string, and any other name throws before anything is
     * added.
     */
    private NamedElement2 createChild(String elementName) {
        NamedElement2 item;
        switch (elementNames.indexOf(elementName)) {
            case 0:
                // <!--<xsd:element ref="_AnyElement"/>-->
                item = new NamedElement2("_AnyElement", new NestedElement());
                break;
            case 1:
                // <!--<xsd:element ref="_TEXT"/>-->
                item = new NamedElement2("_TEXT", StringExtensions.EMPTY);
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringExtensions.concatValues("Wrong element: ", elementName));
        }

        this.__children.addItem(item);
        return item;
    }
}
