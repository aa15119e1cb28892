/*
 * Parses a brush element from an XmlReader and writes it back out, holding its xml:id and brushRef
 * attribute values plus three ordered lists of child elements. readContent first reads the
 * attributes, then walks the children, building a ParameterElement, AnnotationElement or
 * AnnotationXMLElement for each brushProperty, annotation or annotationXML child. It skips any
 * other child. The visitor delegates made in initDelegates, and the private add methods they call,
 * append to the same lists that parsing fills. writeXml then emits the attributes and the lists.
 * The lists are created in setDefaults and must exist before readContent, a visitor or writeXml
 * touches them.
 */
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
/// Reads and writes a brush element with its xml:id and brushRef attributes and its
/// brushProperty, annotation and annotationXML children.
///
public class BrushElementData extends ElementBase {
    private String xmlId;

    private String brushRef;

    private List<ParameterElement> brushProperties;

    private List<AnnotationElement> annotations;

    private List<AnnotationXMLElement> annotationXmls;

    private ParameterElement.ParameterAdder brushPropertyAdder;

    private ParameterElement.ParameterSetter brushPropertySetter;

    private AnnotationElement.Callback annotationAddHandler;

    private AnnotationElement.Visitor annotationAppender;

    private AnnotationXMLElement.Callback annotationXmlAddHandler;

    private AnnotationXMLElement.Visitor annotationXmlAppender;

    /**
     * One index serves both lookups: positions 0 to 2 are child element names used by readContent,
     * and 3 and 4 are attribute names used by parseAttributes. So a child element named brushRef,
     * at index 4, is skipped like any unknown child.
     */
    private static final NameIndex elementIndex = new NameIndex("brushProperty", "annotation", "annotationXML",
            "xml:id", "brushRef");

    @Override
    protected void readContent(XmlReader reader) {
        // The name is captured before parseAttributes moves the reader, so the loop can recognise
        // this element's own end tag and stop there.
        String startName = reader.getLocalName();
        parseAttributes(reader);
        // A self-closing element has no children and no end tag, so looping on would read past it
        // into the parent's content.
        if (reader.isEmptyElement()) {
            return;
        }

        // reader.skip() leaves the reader on the node after the skipped subtree, so the flag makes
        // the next pass examine that node without calling readNext and losing it.
        boolean skipped = false;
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

            switch (elementIndex.indexOf(reader.getLocalName())) {
                // Each child constructor reads its own element from the reader, then the loop
                // resumes with readNext; children of each kind keep their document order within
                // their own list.
                case 0:
                    ParameterElement brushPropertyElement = new ParameterElement(reader);
                    brushProperties.addItem(brushPropertyElement);
                    break;
                case 1:
                    AnnotationElement annotationElement = new AnnotationElement(reader);
                    annotations.addItem(annotationElement);
                    break;
                case 2:
                    AnnotationXMLElement annotationXmlElement = new AnnotationXMLElement(reader);
                    annotationXmls.addItem(annotationXmlElement);
                    break;
                default:
                    reader.skip();
                    skipped = true;
                    break;
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        // Attributes not found under either name are dropped, so unlike AnnotationElement this
        // class does not round-trip unknown attributes.
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are not data attributes and must not be matched against the
            // index.
            if ("xmlns".equals(reader.getAttributePrefix())) {
                continue;
            }

            boolean found = true;

            switch (elementIndex.indexOf(reader.getAttributeLocalName())) {
                case 3:
                    this.xmlId = reader.getValue();
                    break;
                case 4:
                    this.brushRef = reader.getValue();
                    break;
                default:
                    found = false;
                    break;
            }

            // The index holds the prefixed form "xml:id", which a bare local-name lookup may not
            // match, so a second lookup by resolveName covers names in that form.
            if (!found) {
                switch (elementIndex.indexOf(resolveName(reader))) {
                    case 3:
                        this.xmlId = reader.getValue();
                        break;
                    case 4:
                        this.brushRef = reader.getValue();
                        break;
                }
            }
        }
        // This returns the reader from the last attribute to the element node, which readContent's
        // isEmptyElement check and child loop rely on.
        reader.moveToElement();
    }

    /// 
    /// Creates a new instance of this class by parsing the OOXML definition.
    /// <p>
    /// 
    /// <param name="r">XmlReader positioned on the element.</param>
    public BrushElementData(XmlReader r) {
        this.readFrom(r);
    }

    /// 
    /// Creates a new instance of this class and pre-initializes it.
    public BrushElementData() {
        initialize();
    }

    @Override
    protected void initDelegates() {
        // The two add handlers below carry only a delegate id and no behaviour. The matching
        // visitors forward each target to a private add method.
        brushPropertyAdder = new ParameterElement.ParameterAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_BrushElementData.AddBrushPropertyInternal()";
            }
        };

        brushPropertySetter = new ParameterElement.ParameterSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_BrushElementData.AppendBrushPropertyInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_BrushPropertyElementData)";
            }

            @Override
            public void visit(ParameterElement target) {
                addBrushProperty(target);
            }
        };

        annotationAddHandler = new AnnotationElement.Callback() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_BrushElementData.AddAnnotationInternal()";
            }
        };

        annotationAppender = new AnnotationElement.Visitor() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_BrushElementData.AppendAnnotationInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_AnnotationElementData)";
            }

            @Override
            public void visit(AnnotationElement target) {
                addAnnotation(target);
            }
        };

        annotationXmlAddHandler = new AnnotationXMLElement.Callback() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_BrushElementData.AddAnnotationXMLInternal()";
            }
        };

        annotationXmlAppender = new AnnotationXMLElement.Visitor() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_BrushElementData.AppendAnnotationXMLInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_AnnotationXMLElementData)";
            }

            @Override
            public void visit(AnnotationXMLElement target) {
                addAnnotationXml(target);
            }
        };
    }

    @Override
    protected void setDefaults() {
        brushProperties = new List<>();
        annotations = new List<>();
        annotationXmls = new List<>();
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String localName) {
        // addRelationship opens the element, so the attributes must be set before any child is
        // written and endElement must come last.
        writer.addRelationship(prefix, localName, null);
        if (this.xmlId != null)
            writer.setAttributeValue("xml:id", this.xmlId);
        if (this.brushRef != null)
            writer.setAttributeValue("brushRef", this.brushRef);
        // The three kinds are written as grouped blocks in a fixed order, so mixed input order is
        // not kept. For example, input of annotation then brushProperty is written out as
        // brushProperty then annotation.
        Iterator iterator = this.brushProperties.iterator();
        try {
            while (iterator.hasNext()) {
                ((ParameterElement) iterator.next()).writeXml("inkml", writer, "brushProperty");
            }
        } finally {
            // The iterator is disposed only when it implements IDisposable, and the finally block
            // does this even if writing a child throws.
            if (TypeCheck.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        Iterator iterator1 = this.annotations.iterator();
        try {
            while (iterator1.hasNext()) {
                ((AnnotationElement) iterator1.next()).writeXml("inkml", writer, "annotation");
            }
        } finally {
            if (TypeCheck.isInstance(iterator1, IDisposable.class)) {
                ((IDisposable) iterator1).dispose();
            }
        }
        Iterator iterator2 = this.annotationXmls.iterator();
        try {
            while (iterator2.hasNext()) {
                ((AnnotationXMLElement) iterator2.next()).writeXml("inkml", writer, "annotationXML");
            }
        } finally {
            if (TypeCheck.isInstance(iterator2, IDisposable.class)) {
                ((IDisposable) iterator2).dispose();
            }
        }
        writer.endElement();
    }

    /// 
    /// Gets the delegate that appends a brush property element.
    public final ParameterElement.ParameterSetter getBrushPropertySetter() {
        // Passing this visitor somewhere lets other code append brush properties to this element
        // without reaching the private list.
        return brushPropertySetter;
    }

    private void addBrushProperty(ParameterElement element) {
        brushProperties.addItem(element);
    }

    /// 
    /// Gets the delegate that appends an annotation element.
    public final AnnotationElement.Visitor getAnnotationAppender() {
        return annotationAppender;
    }

    private void addAnnotation(AnnotationElement element) {
        annotations.addItem(element);
    }

    /// 
    /// Gets the delegate that appends an annotationXML element.
    public final AnnotationXMLElement.Visitor getAnnotationXmlAppender() {
        return annotationXmlAppender;
    }

    private void addAnnotationXml(AnnotationXMLElement element) {
        annotationXmls.addItem(element);
    }

    /// 
    /// Gets or sets the value of the "xml:id" attribute.
    public final String getXmlId() {
        return xmlId;
    }

    public final void setXmlId(String value) {
        xmlId = value;
    }

    /// 
    /// Gets or sets the value of the "brushRef" attribute.
    public final String getBrushRef() {
        return brushRef;
    }

    public final void setBrushRef(String value) {
        brushRef = value;
    }

    /// 
    /// Returns the brush property elements as an array.
    public final ParameterElement[] getBrushProperties() {
        // Each getter returns the elements of its kind in the order they were added, whether by
        // parsing or by an appender.
        return brushProperties.toArray(new ParameterElement[0]);
    }

    /// 
    /// Returns the annotation elements as an array.
    public final AnnotationElement[] getAnnotations() {
        return annotations.toArray(new AnnotationElement[0]);
    }

    /// 
    /// Returns the annotationXML elements as an array.
    public final AnnotationXMLElement[] getAnnotationXmls() {
        return annotationXmls.toArray(new AnnotationXMLElement[0]);
    }

    ///
    /// Represents a callback which can visit this element class.
    ///
    public abstract static class Visitor extends com.aspose.slides.ms.System.ConversionBase {
        public abstract void visit(BrushElementData target);
    }

    /// 
    /// Delegate type associated with BrushElementData.
    public abstract static class Callback extends com.aspose.slides.ms.System.ConversionBase {
    }
}
