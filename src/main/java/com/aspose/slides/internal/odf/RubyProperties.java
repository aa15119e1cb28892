/*
 * Holds the ruby-properties of a style: two enumerated attributes stored as ints, plus any
 * unrecognised attributes and child elements kept so they can be written back. readContent fills
 * the fields from an XmlReader through parseAttributes and NestedElement. writeXml replays them
 * into a RelationshipUriResolver in a fixed order: known attributes, then kept attributes, then
 * kept children, then endElement. setDefaults sets both ints to 0, which writeXml treats as
 * absent, and creates the two lists that reading and writing append to.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class RubyProperties extends BaseElement {
    // fields
    private int rubyPosition;
    /**
     * Like rubyPosition, a converter value where 0 is the setDefaults value; writeXml leaves the
     * attribute out while it stays 0.
     */
    private int rubyAlign;
    /**
     * Attributes not found in attributeNames, stored under their raw qualified name with their
     * value, in document order, and written back after the two known ones.
     */
    private List<NamedElement2> otherAttributes;
    private List<NestedElement> anyElements;
    private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate addAnyElementDelegate;
    /**
     * Its visit appends to anyElements exactly as addAnyElement does.
     */
    private NestedElement.Callback appendAnyElementDelegate;
    // indices of attributes
    private static final NameIndex attributeNames;

    static {
        // Index 0 is the position attribute and 1 the align attribute, matching the case labels in
        // parseAttributes; inserting a name before them would shift both cases.
        attributeNames = new NameIndex("style:ruby-position", "style:ruby-align");
    }

    @Override
    protected void readContent(XmlReader reader) {
        String elementName; 
        // The element's own local name is kept so the loop can recognise this element's closing
        // tag.
        elementName = reader.getLocalName();
        parseAttributes(reader);
        // An empty element has no closing tag, so entering the loop would read on into the
        // parent's content.
        if (reader.isEmptyElement()) return;
        {
            boolean isRead; 
            isRead = false;
            // a child that was read whole already leaves the reader on the next node
            while (((isRead == true) && !reader.isEof()) || reader.read()) {
                // Stops at node type 15 whose local name equals this element's own, which is this
                // element's closing tag.
                if (!(((reader.getNodeType() != 15) || !StringUtil.areEqual(reader.getLocalName(), elementName)))) break;
                // Cleared each pass so only a child consumed in the previous pass suppresses the
                // next read().
                isRead = false;
                switch (reader.getNodeType()) {
                    case 1: 
                        // The switch has only a default branch, so every child element, whatever
                        // its name, is kept whole as a NestedElement.
                        switch (attributeNames.indexOf(reader.getLocalName())) {
                            default: 
                                NestedElement nestedElement; 
                                nestedElement = new NestedElement(reader);
                                addAnyElement(nestedElement);
                                isRead = true;
                                break;
                        }
                        break;
                }
            }
        }
    }
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are skipped so they do not end up in otherAttributes and get
            // written back as ordinary attributes.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            // switch by attribute name index
            switch (attributeNames.indexOf(resolveName(reader))) {
                // Known names are matched on the name resolveName returns, not on the raw
                // qualified name used for otherAttributes.
                case 0: // "style:ruby-position"
                    rubyPosition = RubyPositionConverter.fromName(reader.getValue());
                    break;
                case 1: // "style:ruby-align"
                    rubyAlign = RubyAlignConverter.fromName(reader.getValue());
                    break;
                default: // unknown attribute
                    // Kept with getName, so the attribute is written back under exactly the name
                    // it was read with.
                    otherAttributes.addItem(new NamedElement2(reader.getName(), reader.getValue()));
                    break;
            }
        }
        // Moves the reader from the last attribute back to the element node, so isEmptyElement and
        // getLocalName in readContent refer to the element.
        reader.moveToElement();
    }
    public RubyProperties(XmlReader reader) {
        readFrom(reader);
    }
    public RubyProperties() {
        super();
        initialize();
    }
    @Override
    protected void setDefaults() {
        rubyPosition = 0;
        rubyAlign = 0;
        otherAttributes = new List<NamedElement2>();
        anyElements = new List<NestedElement>();
    }
    @Override
    protected void initDelegates() {
        addAnyElementDelegate = new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleRubyPropertiesContentElementData.AddAnyElementInternal()";
            }
        };
        appendAnyElementDelegate = new NestedElement.Callback() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleRubyPropertiesContentElementData.AppendAnyElementInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AnyElementData)";
            }

            @Override
            public final void visit(NestedElement nestedElement) {
                addAnyElement(nestedElement);
            }
        };
    }
    @Override
    protected void createChildren() {
    }
    // Methods
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
        // Opens the element before any attribute is set; every attribute and child call must come
        // before endElement closes it.
        resolver.addRelationship(prefix, localName, null);
        // Set attributes
        if (rubyPosition != 0) {
            // Only non-zero values are emitted; a value that maps to 0 is left out of the output.
            resolver.setAttributeValue("style:ruby-position", RubyPositionConverter.toName(rubyPosition));
        }
        if (rubyAlign != 0) {
            resolver.setAttributeValue("style:ruby-align", RubyAlignConverter.toName(rubyAlign));
        }
        Iterator iterator = otherAttributes.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 attribute = (NamedElement2) iterator.next();
                resolver.setAttributeValue(attribute.getName(), (String) attribute.getValue());
            }
        } finally {
            // Runs even when a write throws, and disposes the iterator only when it implements
            // IDisposable.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // Write any elements
        {
            Iterator elements = anyElements.iterator();
            try {
                // Kept children come after every attribute and are written in the order they were
                // read.
                while (elements.hasNext()) {
                    ((NestedElement) elements.next()).writeXml("", resolver, "");
                }
            } finally {
                if (TypeChecks.isInstanceOf(elements, IDisposable.class)) {
                    ((IDisposable) elements).dispose();
                }
            }
        }
        resolver.endElement();
    }
    private void addAnyElement(NestedElement anyElement) {
        anyElements.addItem(anyElement);
    }
}
