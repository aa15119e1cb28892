package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeCheck;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/// 
/// Reads and writes an annotation element: its type and encoding attributes, any other
/// attributes, and its text.
///
public class AnnotationElement extends ElementBase {
    private String type;

    private String encoding;

    /**
     * Keeps attributes other than type and encoding in source order, so writeXml emits them again.
     * Created in setDefaults.
     */
    private List<EffectEntry> extraAttributes;

    private String text;

    private static final NameIndex attributeIndex = new NameIndex("type", "encoding");

    @Override
    protected void readContent(XmlReader reader) {
        // The result is not used; unlike the other elements there is no child loop needing the
        // start name.
        reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // Reads one node past the start tag and keeps its value as the text; the end tag is not
        // consumed here. For text split over several nodes only the first is kept.
        reader.readNext();
        this.text = reader.getValue();
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributePrefix())) {
                continue;
            }


            // Only the resolved name is tried here, with no bare-local-name attempt first. Any
            // unmatched attribute is stored by its local name, so a prefix is not written back.
            switch (attributeIndex.indexOf(resolveName(reader))) {
                case 0:
                    this.type = reader.getValue();
                    break;
                case 1:
                    this.encoding = reader.getValue();
                    break;
                default:
                    extraAttributes.addItem(new EffectEntry(reader.getAttributeLocalName(), reader.getValue()));
            }
        }
        reader.moveToElement();
    }

    /// 
    /// Creates a new instance of this class by parsing the OOXML definition.
    /// <p>
    /// 
    /// <param name="r">XmlReader positioned on the element.</param>
    public AnnotationElement(XmlReader r) {
        this.readFrom(r);
    }

    /// 
    /// Creates a new instance of this class and pre-initializes it.
    public AnnotationElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        extraAttributes = new List<>();
    }

    @Override
    protected void initDelegates() {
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
        Iterator iterator = extraAttributes.iterator();
        try {
            while (iterator.hasNext()) {
                EffectEntry a = (EffectEntry) iterator.next();
                writer.setAttributeValue(a.getName(), (String) a.getValue());
            }
        } finally {
            if (TypeCheck.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // The text is written after all attributes, as attributes must precede content.
        writer.writeText(text);

        writer.endElement();
    }

    /// 
    /// Represents a callback which can visit this element class.
    /// <p>
    /// 
    /// <param name="target">Target object that implements handling this visitor delegate.</param>
    public abstract static class Visitor extends com.aspose.slides.ms.System.ConversionBase {
        public abstract void visit(AnnotationElement target);
    }

    /// 
    /// Delegate type associated with AnnotationElement.
    public abstract static class Callback extends com.aspose.slides.ms.System.ConversionBase {
    }
}
