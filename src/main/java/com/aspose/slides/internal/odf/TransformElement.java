/*
 * Reads and writes a Transform element: its Algorithm attribute and any number of
 * RelationshipReference children, each parsed as a SignatureSourceElement from the shared
 * XmlReader. Parsing reads attributes first, then walks the children until the end tag named like
 * the start element, skipping anything it does not recognise. Writing emits the attribute and then
 * the children in list order. TransformsElement uses the nested AddDelegate and AppendDelegate
 * bases for its own transform delegates.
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

public class TransformElement extends BaseElement {

    private String algorithm;
    private List<SignatureSourceElement> relationshipReferences;
    private SignatureSourceElement.SignatureSourceElementFactory addRelationshipReferenceDelegate;
    private SignatureSourceElement.SignatureSourceElementBase appendRelationshipReferenceDelegate;

    /**
     * Index 0 is the only child name and index 1 the only attribute name; each switch accepts just
     * its own index.
     */
    private static final NameIndex elementNames = new NameIndex("RelationshipReference", "Algorithm");

    @Override
    protected void readContent(XmlReader reader) {
        String baseName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;
        // After reader.skip() the reader already stands on the next node, so the flag makes the
        // next pass test that node rather than call read() and lose it.
        boolean skipped = false;
        // node type 15 is an end element, 1 is an element
        while (((skipped && !reader.isEndOfData()) || reader.read())
                && !(reader.getNodeType() == 15 && StringUtil.equals(reader.getLocalName(), baseName))) {
            skipped = false;
            if (reader.getNodeType() == 1) {
                int pos = elementNames.lookupIndex(reader.getLocalName());
                switch (pos) {
                    case 0:
                        SignatureSourceElement signatureSourceElement = new SignatureSourceElement(reader);
                        relationshipReferences.addItem(signatureSourceElement);
                        break;
                    default:
                        reader.skip();
                        skipped = true;
                }
            }
        }
    }

    /**
     * xmlns declarations are passed over, and Algorithm is taken by local name or, failing that,
     * by the name from resolveName. Other attributes are ignored, and moveToElement returns the
     * reader to the element for readContent.
     */
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributePrefix()))
                continue;
            boolean handled = true;
            int pos = elementNames.lookupIndex(reader.getAttributeLocalName());
            switch (pos) {
                case 1:
                    algorithm = reader.getAttributeValue();
                    break;
                default:
                    handled = false;
            }
            if (!handled) {
                String name = resolveName(reader);
                pos = elementNames.lookupIndex(name);
                switch (pos) {
                    case 1:
                        algorithm = reader.getAttributeValue();
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    public TransformElement(XmlReader reader) {
        super();
        readFrom(reader);
    }

    public TransformElement() {
        super();
        initialize();
    }

    @Override
    protected void setDefaults() {
        // This is the only collection, and readContent and createRelationshipReference both need
        // it to exist first.
        relationshipReferences = new List<>();
    }

    @Override
    protected void initDelegates() {
        // create appends an empty SignatureSourceElement and returns it for the caller to fill;
        // the append delegate only carries an id.
        addRelationshipReferenceDelegate = new SignatureSourceElement.SignatureSourceElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_TransformElementData.AddRelationshipReferenceInternal()";
            }

            @Override
            public SignatureSourceElement create() {
                return createRelationshipReference();
            }
        };

        appendRelationshipReferenceDelegate = new SignatureSourceElement.SignatureSourceElementBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_TransformElementData.AppendRelationshipReferenceInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.mdssi_CT_RelationshipReferenceElementData)";
            }
        };
    }

    /**
     * There is nothing to pre-create, because the element has no single child objects, only the
     * list from setDefaults.
     */
    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver target, String name) {
        target.addRelationship(prefix, name, null);
        // Written every time with no null check, unlike SignedInfoElement's Id, so whatever
        // reading or setAlgorithm left is what is emitted.
        target.setAttributeValue("Algorithm", algorithm);
        Iterator iterator = relationshipReferences.iterator();
        try {
            while (iterator.hasNext()) {
                ((SignatureSourceElement) iterator.next()).writeXml("", target, "RelationshipReference");
            }
        } finally {
            // Disposing in finally releases a disposable iterator even if a child write throws.
            if (TypeChecks.canCast(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        target.writeEndElement();
    }

    public final SignatureSourceElement.SignatureSourceElementFactory getAddRelationshipReferenceDelegate() {
        return addRelationshipReferenceDelegate;
    }

    private SignatureSourceElement createRelationshipReference() {
        SignatureSourceElement item = new SignatureSourceElement();
        relationshipReferences.addItem(item);
        return item;
    }

    /**
     * Factory base whose create yields a TransformElement; TransformsElement implements it to
     * append a new transform to its own list.
     */
    public abstract static class AddDelegate extends ConversionBase {
        public abstract TransformElement create();
    }

    public abstract static class AppendDelegate extends ConversionBase {
    }

    public final String getAlgorithm() {
        return algorithm;
    }

    public final void setAlgorithm(String value) {
        algorithm = value;
    }

    /**
     * Returns the references in list order; the array is empty when none were read or added.
     */
    public final SignatureSourceElement[] getRelationshipReferenceArray() {
        return relationshipReferences.toArray(new SignatureSourceElement[0]);
    }
}
