/*
 * Represents one property entry that carries Id and Target attributes and at most one each of a
 * SignatureTime child, held as SignatureProperty2, and a SignatureInfoV1 child, held as
 * SignatureInfo. readContent reads the two attributes and then passes the reader to the child
 * classes' reader constructors, which consume their own elements. For building new content,
 * initDelegates sets up factory objects whose create methods add the matching child and refuse a
 * second one. writeXml writes the attributes and then whichever children exist.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class SignatureProperty extends ElementBase {
    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // create calls createSignatureTime, so it succeeds only while no SignatureTime child is
        // held.
        signatureTimeFactory = new SignatureProperty2.mdssi_CT_SignatureTimeFactory() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_SignaturePropertyElementData.AddSignatureTimeInternal()";
            }

            @Override
            public SignatureProperty2 create() {
                return createSignatureTime();
            }
        };

        // The adder objects here override only getDelegateId and carry no setting logic of their
        // own.
        signatureTimeAdder = new SignatureProperty2.mdssi_CT_SignatureTimeBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_SignaturePropertyElementData.SetSignatureTimeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.mdssi_CT_SignatureTimeElementData)";
            }
        };

        // Same arrangement as the time factory: create calls createSignatureInfoV1 and throws once
        // that child exists.
        signatureInfoV1Factory = new SignatureInfo.SignatureInfoFactory() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_SignaturePropertyElementData.AddSignatureInfoV1Internal()";
            }

            @Override
            public SignatureInfo create() {
                return createSignatureInfoV1();
            }
        };

        signatureInfoV1Adder = new SignatureInfo.SignatureInfoSetter() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_SignaturePropertyElementData.SetSignatureInfoV1Internal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_SignatureInfoV1ElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }
    //ComplexElement

    private String id;
    private String target;
    /**
     * Each child slot holds at most one object; reading replaces an existing one, while the create
     * methods refuse to.
     */
    private SignatureProperty2 signatureTime;
    private SignatureInfo signatureInfoV1;

    private SignatureProperty2.mdssi_CT_SignatureTimeFactory signatureTimeFactory;
    private SignatureProperty2.mdssi_CT_SignatureTimeBase signatureTimeAdder;
    private SignatureInfo.SignatureInfoFactory signatureInfoV1Factory;
    private SignatureInfo.SignatureInfoSetter signatureInfoV1Adder;

    /**
     * Indices 0 and 1 are child element names used in readContent, and 2 and 3 are attribute names
     * used in parseAttributes; the case numbers depend on this order.
     */
    private static final com.aspose.slides.internal.util.NameIndex ATTRIBUTE_NAMES = new com.aspose.slides.internal.util.NameIndex(
            "SignatureTime",
            "SignatureInfoV1",
            "Id",
            "Target"
    );

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String rootName = reader.getName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // node type 1 is an element start, 15 an end element
        boolean known = false;
        for (; known && !reader.isEOF() || reader.read(); ) {
            known = false;
            if (reader.getNodeType() == 15) {
                if (com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), rootName)) {
                    break;
                }
            }

            if (reader.getNodeType() == 1) {
                // Matching uses the local name, so prefixed SignatureTime or SignatureInfoV1
                // children are recognized.
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                    case 0:
                        // A second SignatureTime child in the input silently replaces the first;
                        // only createSignatureTime enforces a single instance.
                        signatureTime = new SignatureProperty2(reader);
                        break;

                    case 1:
                        signatureInfoV1 = new SignatureInfo(reader);
                        break;

                    default:
                        reader.skip();
                        known = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }

            boolean known = true;
            // Only Id and Target are stored; any other attribute is read past, including child
            // names at indices 0 and 1, which have no attribute case.
            switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                case 2:
                    id = reader.readValue();
                    break;

                case 3:
                    target = reader.readValue();
                    break;

                default:
                    known = false;
                    break;
            }

            if (!known) {
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader))) {
                    case 2:
                        id = reader.readValue();
                        break;

                    case 3:
                        target = reader.readValue();
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    public SignatureProperty(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public SignatureProperty() {
        initialize();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);

        if (id != null) {
            resolver.setAttributeValue("Id", id);
        }
        // Id is written only when non-null, but Target is passed on every write, even when it is
        // null.
        resolver.setAttributeValue("Target", target);
        // Children are written in a fixed order, SignatureTime before SignatureInfoV1, each with
        // an empty prefix.
        if (signatureTime != null) {
            signatureTime.writeXml("", resolver, "SignatureTime");
        }
        if (signatureInfoV1 != null) {
            signatureInfoV1.writeXml("", resolver, "SignatureInfoV1");
        }
        resolver.writeEndElement();
    }

    public final SignatureProperty2.mdssi_CT_SignatureTimeFactory getSignatureTimeFactory() {
        return signatureTimeFactory;
    }

    private SignatureProperty2 createSignatureTime() {
        // For example, after reading a property that contains a SignatureTime child, calling
        // getSignatureTimeFactory().create() throws because the field is already set.
        if (signatureTime != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <signatureTime> element can be added.");
        }
        signatureTime = new SignatureProperty2();
        return signatureTime;
    }

    public final SignatureInfo.SignatureInfoFactory getSignatureInfoV1Factory() {
        return signatureInfoV1Factory;
    }

    private SignatureInfo createSignatureInfoV1() {
        // The same single-child rule applies to SignatureInfoV1, including one that came from
        // reading.
        if (signatureInfoV1 != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <signatureInfoV1> element can be added.");
        }
        signatureInfoV1 = new SignatureInfo();
        return signatureInfoV1;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setTarget(String target) {
        this.target = target;
    }

    /**
     * Returns the held child object itself, so changes made through it appear in the next
     * writeXml; the result is null when no such child exists.
     */
    public final SignatureProperty2 getSignatureTime() {
        return signatureTime;
    }

    public final SignatureInfo getSignatureInfoV1() {
        return signatureInfoV1;
    }

    /**
     * SignatureProperties extends this anonymously, and its create appends a new empty
     * SignatureProperty to its list.
     */
    public static abstract class SignaturePropertyFactory extends com.aspose.slides.ms.System.ConversionBase {
        public abstract SignatureProperty create();
    }

    public static abstract class SignaturePropertySetter extends com.aspose.slides.ms.System.ConversionBase {
    }
}
