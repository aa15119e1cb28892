/*
 * Reads and writes a SignedInfo element: an optional Id attribute plus CanonicalizationMethod,
 * SignatureMethod and any number of Reference children, each parsed by its own class from the
 * shared XmlReader. readContent handles attributes first, then walks child nodes to the matching
 * end tag and skips unknown elements. writeXml emits the same parts in a fixed order.
 * createReference, reached through the add-reference delegate, appends an empty Reference for the
 * caller to fill.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SignedInfoElement extends BaseElement {

    private String elementId;
    private CanonicalizationMethod canonicalizationMethod;
    private SignatureAlgorithm signatureMethod;
    private List<Reference> references;

    private Reference.TransformsAdder addReferenceDelegate;
    private Reference.TransformsSetter appendReferenceDelegate;

    /**
     * Child names sit at indices 0 to 2 and the Id attribute at 3. The attribute switch accepts
     * only 3, so an attribute named like a child element is ignored.
     */
    private static final NameIndex elementNames = new NameIndex("CanonicalizationMethod", "SignatureMethod", "Reference", "Id");

    @Override
    protected void readContent(XmlReader reader) {
        // Kept so the loop stops at the end tag with this same local name rather than at a nested
        // element's end.
        String baseName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;
        // skipped records that reader.skip() already moved to the next node. On the next pass the
        // loop tests that node instead of calling read(), which would step over it, and only
        // checks that data remains.
        boolean skipped = false;
        // node type 15 is an end element, 1 is an element
        while (((skipped && !reader.isEndOfData()) || reader.read())
                && !(reader.getNodeType() == 15 && StringUtil.equals(reader.getLocalName(), baseName))) {
            skipped = false;
            if (reader.getNodeType() == 1) {
                int pos = elementNames.lookupIndex(reader.getLocalName());
                switch (pos) {
                    case 0:
                        canonicalizationMethod = new CanonicalizationMethod(reader);
                        break;
                    case 1:
                        signatureMethod = new SignatureAlgorithm(reader);
                        break;
                    case 2:
                        Reference reference = new Reference(reader);
                        references.addItem(reference);
                        break;
                    default:
                        reader.skip();
                        skipped = true;
                }
            }
        }
    }

    /**
     * xmlns declarations are passed over. Id is matched by its local name first and, failing that,
     * by the name resolveName gives, so either form sets elementId; other attributes are dropped.
     */
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributePrefix()))
                continue;
            boolean handled = true;
            int pos = elementNames.lookupIndex(reader.getAttributeLocalName());
            switch (pos) {
                case 3:
                    elementId = reader.getAttributeValue();
                    break;
                default:
                    handled = false;
            }
            if (!handled) {
                String name = resolveName(reader);
                pos = elementNames.lookupIndex(name);
                switch (pos) {
                    case 3:
                        elementId = reader.getAttributeValue();
                        break;
                }
            }
        }
        // Puts the reader back on the element node, which isEmptyElement and the following read()
        // in readContent expect.
        reader.moveToElement();
    }

    public SignedInfoElement(XmlReader reader) {
        super();
        readFrom(reader);
    }

    public SignedInfoElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // references is created only here, yet readContent and createReference both add to it, so
        // this hook must run before either of them.
        references = new List<>();
    }

    @Override
    protected void initDelegates() {
        // create appends a new, empty Reference to this element and returns it; the append
        // delegate below carries only its id.
        addReferenceDelegate = new Reference.TransformsAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_SignedInfoElementData.AddReferenceInternal()";
            }

            @Override
            public Reference create() {
                return createReference();
            }
        };

        appendReferenceDelegate = new Reference.TransformsSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_SignedInfoElementData.AppendReferenceInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_ReferenceElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
        // Gives an element built from scratch empty method objects, because writeXml dereferences
        // both without null checks.
        canonicalizationMethod = new CanonicalizationMethod();
        signatureMethod = new SignatureAlgorithm();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver target, String name) {
        target.addRelationship(prefix, name, null);
        if (elementId != null)
            target.setAttributeValue("Id", elementId);
        canonicalizationMethod.writeXml("", target, "CanonicalizationMethod");
        signatureMethod.writeXml("", target, "SignatureMethod");
        Iterator iterator = references.iterator();
        try {
            while (iterator.hasNext()) {
                ((Reference) iterator.next()).writeXml("", target, "Reference");
            }
        } finally {
            // Runs in finally, so a disposable iterator is released even when writing a reference
            // throws.
            if (TypeChecks.canCast(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        target.writeEndElement();
    }

    public final Reference.TransformsAdder getAddReferenceDelegate() {
        return addReferenceDelegate;
    }

    private Reference createReference() {
        Reference reference = new Reference();
        references.addItem(reference);
        return reference;
    }

    public final CanonicalizationMethod getCanonicalizationMethod() {
        return canonicalizationMethod;
    }

    public final SignatureAlgorithm getSignatureMethod() {
        return signatureMethod;
    }
}
