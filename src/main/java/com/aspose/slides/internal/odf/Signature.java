/*
 * Models an XML signature element: an Id attribute, SignedInfo and SignatureValue children, an
 * optional KeyInfo, and any number of Object children. It is read from an XmlReader and written
 * through a RelationshipUriResolver. readContent builds child objects by name through childNames
 * and collects every Object child into the objects list in document order. Outside code adds
 * children through delegates made in initDelegates: keyInfoAdder allows a single KeyInfo, and
 * objectAdder appends a new Object on each call. writeXml writes the element in the XML-DSig
 * namespace, declares two extra prefixes when needed, and then writes the children in a fixed
 * order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeUtil;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class Signature extends ElementBase {

    private String elementId;
    private SignedInfoElement signedInfo;
    private SignatureValue signatureValue;
    private KeyInfoElement keyInfo;
    private List<ObjectElement> objects;
    private KeyInfoElement.AddDelegate keyInfoAdder;
    private KeyInfoElement.SetDelegate keyInfoSetter;
    private ObjectElement.AddDelegate objectAdder;
    private ObjectElement.AppendDelegate objectAppender;

    /**
     * Indexes 0 to 3 are child element names used by readContent; index 4, Id, is used only by
     * parseAttributes.
     */
    private static final NameIndex childNames = new NameIndex(
            "SignedInfo",
            "SignatureValue",
            "KeyInfo",
            "Object",
            "Id");

    @Override
    protected void readContent(XmlReader xrd) {
        int depth = 0;
        String endName = xrd.getLocalName();
        parseAttributes(xrd);
        if (xrd.isEmptyElement()) return;
        // after a skipped child the reader already stands on the next node, so no read is needed
        while ((depth != 0 && !xrd.isEof() || xrd.read())
                && (xrd.getNodeType() != 15 || !StringUtil.areEqual(xrd.getLocalName(), endName))) {
            depth = 0;
            if (xrd.getNodeType() == 1) {
                switch (childNames.indexOf(xrd.getLocalName())) {
                    case 0:
                        signedInfo = new SignedInfoElement(xrd);
                        break;
                    case 1:
                        signatureValue = new SignatureValue(xrd);
                        break;
                    case 2:
                        keyInfo = new KeyInfoElement(xrd);
                        break;
                    case 3:
                        // Object children accumulate rather than replace, unlike the single-valued
                        // children above. This relies on objects having been created by
                        // setDefaults before reading.
                        final ObjectElement objectElement = new ObjectElement(xrd);
                        objects.addItem(objectElement);
                        break;
                    default:
                        xrd.skip();
                        depth = 1;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader xrd) {
        while (xrd.moveToNextAttribute()) {
            if ("xmlns".equals(xrd.getPrefix()))
                continue;
            boolean known = true;
            // Each non-xmlns attribute is matched by name and then by resolveName's result. Only
            // Id is stored, and every other attribute is dropped.
            switch (childNames.indexOf(xrd.getName())) {
                case 4:
                    elementId = xrd.getValue();
                    break;
                default:
                    known = false;
                    break;
            }
            if (!known) {
                switch (childNames.indexOf(resolveName(xrd))) {
                    case 4:
                        elementId = xrd.getValue();
                        break;
                }
            }
        }
        xrd.moveToElement();
    }

    public Signature(XmlReader xrd) {
        readFrom(xrd);
    }

    public Signature() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // This is the only place objects is created. readContent and addObject both add to it, so
        // this must run before either.
        objects = new List<ObjectElement>();
    }

    @Override
    protected void initDelegates() {
        keyInfoAdder = new KeyInfoElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_SignatureElementData.AddKeyInfoInternal()";
            }

            @Override
            public KeyInfoElement create() {
                return addKeyInfo();
            }
        };

        keyInfoSetter = new KeyInfoElement.SetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_SignatureElementData.SetKeyInfoInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_DigestValueElementData)";
            }

        };

        objectAdder = new ObjectElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_SignatureElementData.AddObjectInternal()";
            }

            @Override
            public ObjectElement create() {
                return addObject();
            }
        };

        objectAppender = new ObjectElement.AppendDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_SignatureElementData.AppendObjectInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_ObjectElementData)";
            }

        };

    }

    @Override
    protected void createChildren() {
        // SignedInfo and SignatureValue are written without null checks, so they are created here.
        // KeyInfo is optional and is left null.
        signedInfo = new SignedInfoElement();
        signatureValue = new SignatureValue();
    }

    @Override
    public void writeXml(String localName, RelationshipUriResolver xrd, String uri) {
        // The localName argument is not used; the element gets an empty prefix in the XML-DSig
        // namespace, and uri is the element name the caller passes.
        xrd.addRelationship("", uri, "http://www.w3.org/2000/09/xmldsig#");
        // Each of the two namespaces is declared with its prefix only when resolveUri gives null
        // for it, so a namespace already in scope is not declared again.
        if (xrd.resolveUri("http://schemas.openxmlformats.org/package/2006/digital-signature") == null)
            xrd.addMappedRelationship("xmlns", "mdssi", null, "http://schemas.openxmlformats.org/package/2006/digital-signature");
        if (xrd.resolveUri("http://uri.etsi.org/01903/v1.3.2#") == null)
            xrd.addMappedRelationship("xmlns", "xd", null, "http://uri.etsi.org/01903/v1.3.2#");
        if (elementId != null)
            xrd.setAttributeValue("Id", elementId);
        signedInfo.writeXml("", xrd, "SignedInfo");
        signatureValue.writeXml("", xrd, "SignatureValue");
        if (keyInfo != null)
            keyInfo.writeXml("", xrd, "KeyInfo");
        // Objects are written in list order, which is read order followed by addObject order. The
        // finally block disposes the iterator if it implements IDisposable, even when a write
        // throws.
        Iterator iterator = objects.iterator();
        try {
            while (iterator.hasNext()) {
                ((ObjectElement) iterator.next()).writeXml("", xrd, "Object");
            }
        } finally {
            if (TypeUtil.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        xrd.endElement();
    }


    public final KeyInfoElement.AddDelegate getKeyInfoAdder() {
        return this.keyInfoAdder;
    }

    private KeyInfoElement addKeyInfo() {
        // Allows one KeyInfo per Signature. A second call, or a call after a KeyInfo child was
        // read, throws and keeps the existing one.
        if (keyInfo != null)
            throw new Exception("Only one <keyInfo> element can be added.");
        keyInfo = new KeyInfoElement();
        return keyInfo;
    }

    public final ObjectElement.AddDelegate getObjectAdder() {
        return this.objectAdder;
    }

    private ObjectElement addObject() {
        // There is no limit here: each call appends a fresh ObjectElement and returns it for the
        // caller to fill.
        ObjectElement objectElement = new ObjectElement();
        objects.addItem(objectElement);
        return objectElement;
    }

    public final void setElementId(String value) {
        this.elementId = value;
    }

    public final SignedInfoElement getSignedInfo() {
        return this.signedInfo;
    }

    public final SignatureValue getSignatureValue() {
        return this.signatureValue;
    }

    public final KeyInfoElement getKeyInfo() {
        return this.keyInfo;
    }

    public final ObjectElement[] getObjects() {
        return objects.toArray(new ObjectElement[0]);
    }
}
