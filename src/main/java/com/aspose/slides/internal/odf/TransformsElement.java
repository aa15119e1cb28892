/*
 * Holds an ordered list of Transform elements. Reading parses each Transform child with
 * TransformElement and skips other children, and writing emits the children in list order between
 * addRelationship and writeEndElement. No attributes are read. New transforms are appended through
 * the add delegate, which creates an empty TransformElement for the caller to fill.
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

public class TransformsElement extends BaseElement {

    private List<TransformElement> transforms;
    private TransformElement.AddDelegate addTransformDelegate;
    private TransformElement.AppendDelegate appendTransformDelegate;

    private static final NameIndex elementNames = new NameIndex("Transform");

    @Override
    protected void readContent(XmlReader reader) {
        String baseName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;
        // skip() leaves the reader on the following node, so the flag has the next pass examine
        // that node instead of reading past it.
        boolean skipped = false;
        // node type 15 is an end element, 1 is an element
        while (((skipped && !reader.isEndOfData()) || reader.read())
                && !(reader.getNodeType() == 15 && StringUtil.equals(reader.getLocalName(), baseName))) {
            skipped = false;
            if (reader.getNodeType() == 1) {
                int pos = elementNames.lookupIndex(reader.getLocalName());
                switch (pos) {
                    case 0:
                        TransformElement transformElement = new TransformElement(reader);
                        transforms.addItem(transformElement);
                        break;
                    default:
                        reader.skip();
                        skipped = true;
                }
            }
        }
    }

    /**
     * Does nothing, so the reader stays on the element and isEmptyElement in readContent applies
     * to it directly; any attributes are ignored.
     */
    private void parseAttributes(XmlReader reader) {
    }

    public TransformsElement(XmlReader reader) {
        super();
        readFrom(reader);
    }

    public TransformsElement() {
        super();
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Created here because readContent and createTransform both append to it.
        transforms = new List<>();
    }

    @Override
    protected void initDelegates() {
        // create adds a new, empty TransformElement to the list and returns it; the append
        // delegate only supplies an id.
        addTransformDelegate = new TransformElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_TransformsElementData.AddTransformInternal()";
            }

            @Override
            public TransformElement create() {
                return createTransform();
            }
        };
        appendTransformDelegate = new TransformElement.AppendDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_TransformsElementData.AppendTransformInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_TransformElementData)";
            }
        };
    }

    /**
     * Nothing to pre-create, as the only content is the transforms list.
     */
    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver target, String name) {
        target.addRelationship(prefix, name, null);
        Iterator iterator = transforms.iterator();
        try {
            while (iterator.hasNext()) {
                ((TransformElement) iterator.next()).writeXml("", target, "Transform");
            }
        } finally {
            if (TypeChecks.canCast(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        target.writeEndElement();
    }

    public final TransformElement.AddDelegate getAddTransformDelegate() {
        return addTransformDelegate;
    }

    private TransformElement createTransform() {
        TransformElement transform = new TransformElement();
        transforms.addItem(transform);
        return transform;
    }

    /**
     * Factory base whose create returns a TransformsElement, for owners that build this element.
     */
    public abstract static class AddDelegate extends ConversionBase {
        public abstract TransformsElement create();
    }

    public abstract static class AppendDelegate extends ConversionBase {
    }

    /**
     * Transforms come back in list order, and the array is empty when none exist.
     */
    public final TransformElement[] getTransformArray() {
        return transforms.toArray(new TransformElement[0]);
    }
}
