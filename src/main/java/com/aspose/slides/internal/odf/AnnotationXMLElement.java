package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeCheck;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/// 
/// Reads and writes an annotationXML element with its type, encoding and href attributes
/// and its nested elements.
///
public class AnnotationXMLElement extends ElementBase {
    private String type;

    private String encoding;

    private String href;

    // Nested elements of any kind
    private List<NestedElement> children;

    private AnyElementDelegates.AddObjectDefaultsDelegate addAnyElementDelegate;

    private NestedElement.Callback elementCallback;

    private static final NameIndex attributeIndex = new NameIndex("type", "encoding", "href");

    @Override
    protected void readContent(XmlReader reader) {
        String startName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        boolean skipped = false;
        // After skip() the reader may already be on the next node; that node is then handled
        // without readNext.
        while (skipped || reader.readNext()) {
            skipped = false;
            // node type 15 is an end element, 1 is an element
            if (reader.getNodeType() == 15 && StringUtil.equalsName(reader.getLocalName(),
                    startName)) {
                break;
            }
            if (reader.getNodeType() != 1) {
                continue;
            }

            // No child name is in the index, so every child element lands in default.
            switch (attributeIndex.indexOf(reader.getLocalName())) {
                default:
                    NestedElement child = new NestedElement(reader);
                    children.addItem(child);
                    // readOuterXml left the reader on the node after the child, which the next
                    // pass examines without readNext.
                    skipped = true;
                    break;
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributePrefix())) {
                continue;
            }

            boolean found = true;

            // Bare local name first, then the name from resolveName; attributes matching neither
            // are dropped.
            switch (attributeIndex.indexOf(reader.getAttributeLocalName())) {
                case 0:
                    this.type = reader.getValue();
                    break;
                case 1:
                    this.encoding = reader.getValue();
                    break;
                case 2:
                    this.href = reader.getValue();
                    break;
                default:
                    found = false;
                    break;
            }

            if (!found) {
                switch (attributeIndex.indexOf(resolveName(reader))) {
                    case 0:
                        this.type = reader.getValue();
                        break;
                    case 1:
                        this.encoding = reader.getValue();
                        break;
                    case 2:
                        this.href = reader.getValue();
                        break;
                }
            }
        }
        // Puts the reader back on the element so isEmptyElement reflects the element, not the last
        // attribute.
        reader.moveToElement();
    }

    /// 
    /// Creates a new instance of this class by parsing the OOXML definition.
    /// <p>
    /// 
    /// <param name="r">XmlReader positioned on the element.</param>
    public AnnotationXMLElement(XmlReader r) {
        this.readFrom(r);
    }

    /// 
    /// Creates a new instance of this class and pre-initializes it.
    public AnnotationXMLElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        children = new List<>();
    }

    @Override
    protected void initDelegates() {
        addAnyElementDelegate = new AnyElementDelegates.AddObjectDefaultsDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_AnnotationXMLElementData.AddAnyElementInternal()";
            }
        };

        // Lets outside code append a nested element to this instance without touching the list.
        elementCallback = new NestedElement.Callback() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_AnnotationXMLElementData.AppendAnyElementInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AnyElementData)";
            }

            @Override
            public void visit(NestedElement target) {
                addChild(target);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String localName) {
        writer.addRelationship(prefix, localName, null);
        if (this.type != null)
            writer.setAttributeValue("type", this.type);
        if (this.encoding != null)
            writer.setAttributeValue("encoding", this.encoding);
        if (this.href != null)
            writer.setAttributeValue("href", this.href);
        Iterator iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                ((NestedElement) iterator.next()).writeXml("", writer, "");
            }
        } finally {
            if (TypeCheck.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        writer.endElement();
    }

    /// 
    /// Gets the delegate that appends a nested element to this element.
    public final NestedElement.Callback getElementCallback() {
        return elementCallback;
    }

    private void addChild(NestedElement element) {
        children.addItem(element);
    }

    /// 
    /// Gets or sets the value of the "type" attribute.
    public final String getType() {
        return type;
    }

    public final void setType(String value) {
        type = value;
    }

    /// 
    /// Gets or sets the value of the "encoding" attribute.
    public final String getEncoding() {
        return encoding;
    }

    public final void setEncoding(String value) {
        encoding = value;
    }

    /// 
    /// Gets or sets the value of the "href" attribute.
    public final String getHref() {
        return href;
    }

    public final void setHref(String value) {
        href = value;
    }

    /// 
    /// Returns the nested elements as an array.
    public final NestedElement[] getChildren() {
        // Returns a fresh array; changing it does not change the element's children.
        return children.toArray(new NestedElement[0]);
    }

    ///
    /// Represents a callback which can visit this element class.
    /// <p>
    /// 
    /// <param name="target">Target object that implements handling this visitor delegate.</param>
    ///
    public abstract static class Visitor extends com.aspose.slides.ms.System.ConversionBase {
        public abstract void visit(AnnotationXMLElement target);
    }

    /// 
    /// Delegate type associated with AnnotationXMLElement.
    public abstract static class Callback extends com.aspose.slides.ms.System.ConversionBase {
    }
}
