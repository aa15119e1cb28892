/*
 * Holds sixteen text-valued child elements plus an optional namespace for one
 * signature-information element. readContent first runs parseAttributes, where only the xmlns
 * value is kept. It then reads each recognized child's text into the field that matches the
 * child's position in ATTRIBUTE_NAMES and skips anything else. writeXml reverses this, emitting
 * the xmlns attribute and every non-null field as a child element in table order.
 * SignatureProperty creates instances either from a reader or through SignatureInfoFactory, and
 * the setters fill fields before writing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class SignatureInfo extends ElementBase {
    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }
    //ComplexElement

    private String namespace;
    /**
     * Each of these fields holds the text of the child element with the matching name in
     * ATTRIBUTE_NAMES; null means the child was neither read nor set, and writeXml then leaves it
     * out.
     */
    private String setupId;
    private String signatureText;
    private String signatureImage;
    private String signatureComments;
    private String windowsVersion;
    private String officeVersion;
    private String applicationVersion;
    private String monitors;
    private String horizontalResolution;
    private String verticalResolution;
    private String colorDepth;
    private String signatureProviderId;
    private String signatureProviderUrl;
    private String signatureProviderDetails;
    private String signatureType;
    private String manifestHashAlgorithm;

    /**
     * Indices 0 to 15 are child element names matched in readContent, and index 16, xmlns, is
     * matched as an attribute in parseAttributes; every case number below is tied to these
     * positions, so inserting a name shifts all of them.
     */
    private static final com.aspose.slides.internal.util.NameIndex ATTRIBUTE_NAMES = new com.aspose.slides.internal.util.NameIndex(
            "SetupID",
            "SignatureText",
            "SignatureImage",
            "SignatureComments",
            "WindowsVersion",
            "OfficeVersion",
            "ApplicationVersion",
            "Monitors",
            "HorizontalResolution",
            "VerticalResolution",
            "ColorDepth",
            "SignatureProviderId",
            "SignatureProviderUrl",
            "SignatureProviderDetails",
            "SignatureType",
            "ManifestHashAlgorithm",
            "xmlns"
    );

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // Taken before the attributes are walked and used to recognize the end tag that closes
        // this element, so nested end tags do not end the loop.
        String rootName = reader.getName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // node type 1 is an element start, 15 an end element
        boolean known = false;
        // Each pass advances with read and then handles the node it lands on; the loop ends at
        // this element's own end tag or when read returns false at the end of input.
        for (; known && !reader.isEOF() || reader.read(); known = false) {
            // Node type 15 with a different name is an inner end tag and is simply passed over.
            if (reader.getNodeType() == 15) {
                if (com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), rootName)) {
                    break;
                }
            }

            // Only element-start nodes are dispatched; text, whitespace and other nodes at this
            // level are ignored.
            if (reader.getNodeType() == 1) {
                // Matching uses the qualified name from getName rather than the local name, so a
                // prefixed child name is compared exactly as it appears in the input.
                switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
                    case 0:
                        // The first piece of text comes from readElementText; if the child is not
                        // empty, the loop keeps calling read and appending readElementText until
                        // an end-element node is current, joining text that arrives in several
                        // parts.
                        setupId = reader.readElementText();
                        // An empty child such as <SetupID/> bypasses the loop and keeps only what
                        // readElementText returned.
                        if (!reader.isEmptyElement()) {
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                // Appending only happens inside one child; a second SetupID child
                                // starts again from readElementText at the case entry and so
                                // replaces the earlier value.
                                setupId = com.aspose.slides.ms.System.StringUtil.concat(setupId, reader.readElementText());
                            }
                        }
                        break;
                    // Cases 1 through 15 repeat the SetupID pattern for the field named at the
                    // same index, so a change to how text is gathered has to be made in all
                    // sixteen copies.
                    case 1:
                        signatureText = reader.readElementText();
                        if (!reader.isEmptyElement()) {
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                signatureText = com.aspose.slides.ms.System.StringUtil.concat(signatureText, reader.readElementText());
                            }
                        }
                        break;
                    case 2:
                        signatureImage = reader.readElementText();
                        if (!reader.isEmptyElement()) {
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                signatureImage = com.aspose.slides.ms.System.StringUtil.concat(signatureImage, reader.readElementText());
                            }
                        }
                        break;
                    case 3:
                        signatureComments = reader.readElementText();
                        if (!reader.isEmptyElement()) {
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                signatureComments = com.aspose.slides.ms.System.StringUtil.concat(signatureComments, reader.readElementText());
                            }
                        }
                        break;
                    case 4:
                        windowsVersion = reader.readElementText();
                        if (!reader.isEmptyElement()) {
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                windowsVersion = com.aspose.slides.ms.System.StringUtil.concat(windowsVersion, reader.readElementText());
                            }
                        }
                        break;
                    case 5:
                        officeVersion = reader.readElementText();
                        if (!reader.isEmptyElement()) {
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                officeVersion = com.aspose.slides.ms.System.StringUtil.concat(officeVersion, reader.readElementText());
                            }
                        }
                        break;
                    case 6:
                        applicationVersion = reader.readElementText();
                        if (!reader.isEmptyElement()) {
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                applicationVersion = com.aspose.slides.ms.System.StringUtil.concat(applicationVersion, reader.readElementText());
                            }
                        }
                        break;
                    case 7:
                        monitors = reader.readElementText();
                        if (!reader.isEmptyElement()) {
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                monitors = com.aspose.slides.ms.System.StringUtil.concat(monitors, reader.readElementText());
                            }
                        }
                        break;
                    case 8:
                        horizontalResolution = reader.readElementText();
                        if (!reader.isEmptyElement()) {
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                horizontalResolution = com.aspose.slides.ms.System.StringUtil.concat(horizontalResolution, reader.readElementText());
                            }
                        }
                        break;
                    case 9:
                        verticalResolution = reader.readElementText();
                        if (!reader.isEmptyElement()) {
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                verticalResolution = com.aspose.slides.ms.System.StringUtil.concat(verticalResolution, reader.readElementText());
                            }
                        }
                        break;
                    case 10:
                        colorDepth = reader.readElementText();
                        if (!reader.isEmptyElement()) {
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                colorDepth = com.aspose.slides.ms.System.StringUtil.concat(colorDepth, reader.readElementText());
                            }
                        }
                        break;
                    case 11:
                        signatureProviderId = reader.readElementText();
                        if (!reader.isEmptyElement()) {
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                signatureProviderId = com.aspose.slides.ms.System.StringUtil.concat(signatureProviderId, reader.readElementText());
                            }
                        }
                        break;
                    case 12:
                        signatureProviderUrl = reader.readElementText();
                        if (!reader.isEmptyElement()) {
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                signatureProviderUrl = com.aspose.slides.ms.System.StringUtil.concat(signatureProviderUrl, reader.readElementText());
                            }
                        }
                        break;
                    case 13:
                        signatureProviderDetails = reader.readElementText();
                        if (!reader.isEmptyElement()) {
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                signatureProviderDetails = com.aspose.slides.ms.System.StringUtil.concat(signatureProviderDetails, reader.readElementText());
                            }
                        }
                        break;
                    case 14:
                        signatureType = reader.readElementText();
                        if (!reader.isEmptyElement()) {
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                signatureType = com.aspose.slides.ms.System.StringUtil.concat(signatureType, reader.readElementText());
                            }
                        }
                        break;
                    case 15:
                        manifestHashAlgorithm = reader.readElementText();
                        if (!reader.isEmptyElement()) {
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                manifestHashAlgorithm = com.aspose.slides.ms.System.StringUtil.concat(manifestHashAlgorithm, reader.readElementText());
                            }
                        }
                        break;
                    // A child element whose name is xmlns maps to index 16, which has no case
                    // here, so it is skipped like any unknown name.
                    default:
                        // Moves past the unrecognized child together with everything nested inside
                        // it.
                        reader.skip();
                        known = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // Walks every attribute of the element; only the namespace is stored, and all other
        // attributes are read past without effect.
        while (reader.moveToNextAttribute()) {
            // A plain xmlns declaration is taken here as the element's namespace.
            if ("xmlns".equals(reader.getAttributeName())) {
                namespace = reader.readValue();
                continue;
            }

            boolean known = true;
            switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
            {
                // Catches an attribute whose local name is xmlns but whose full name is not
                // exactly xmlns; the plain form was already handled above.
                case 16:
                    namespace = reader.readValue();
                    break;
                default:
                    known = false;
                    break;
            }
            if (!known) {
                // If the local name failed, the name from resolveName gets the same check, and
                // only index 16 stores anything.
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader))) {
                    case 16:
                        namespace = reader.readValue();
                        break;
                }
            }
        }
        // Returns the reader from the attribute list to the element node before readContent checks
        // isEmptyElement.
        reader.moveToElement();
    }

    /**
     * Fills the object from the reader's current element through readFrom; the no-argument
     * constructor goes through initialize instead.
     */
    public SignatureInfo(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public SignatureInfo() {
        initialize();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        // Everything written after this call, attributes first and then children, belongs to the
        // element until writeEndElement below.
        resolver.addRelationship(prefix, name, null);

        // The xmlns attribute is written only when a namespace was read or set, and it comes
        // before any child element.
        if (namespace != null) {
            resolver.setAttributeValue("xmlns", namespace);
        }

        // Children are emitted in the table's index order, not the order they were read in, each
        // with an empty prefix and only when non-null; every call passes false as the last
        // argument to writeStringElement.
        if (setupId != null) {
            writeStringElement("", resolver, "SetupID", setupId, false);
        }
        if (signatureText != null) {
            writeStringElement("", resolver, "SignatureText", signatureText, false);
        }
        if (signatureImage != null) {
            writeStringElement("", resolver, "SignatureImage", signatureImage, false);
        }
        if (signatureComments != null) {
            writeStringElement("", resolver, "SignatureComments", signatureComments, false);
        }
        if (windowsVersion != null) {
            writeStringElement("", resolver, "WindowsVersion", windowsVersion, false);
        }
        if (officeVersion != null) {
            writeStringElement("", resolver, "OfficeVersion", officeVersion, false);
        }
        if (applicationVersion != null) {
            writeStringElement("", resolver, "ApplicationVersion", applicationVersion, false);
        }
        if (monitors != null) {
            writeStringElement("", resolver, "Monitors", monitors, false);
        }
        if (horizontalResolution != null) {
            writeStringElement("", resolver, "HorizontalResolution", horizontalResolution, false);
        }
        if (verticalResolution != null) {
            writeStringElement("", resolver, "VerticalResolution", verticalResolution, false);
        }
        if (colorDepth != null) {
            writeStringElement("", resolver, "ColorDepth", colorDepth, false);
        }
        if (signatureProviderId != null) {
            writeStringElement("", resolver, "SignatureProviderId", signatureProviderId, false);
        }
        if (signatureProviderUrl != null) {
            writeStringElement("", resolver, "SignatureProviderUrl", signatureProviderUrl, false);
        }
        if (signatureProviderDetails != null) {
            writeStringElement("", resolver, "SignatureProviderDetails", signatureProviderDetails, false);
        }
        if (signatureType != null) {
            writeStringElement("", resolver, "SignatureType", signatureType, false);
        }
        if (manifestHashAlgorithm != null) {
            writeStringElement("", resolver, "ManifestHashAlgorithm", manifestHashAlgorithm, false);
        }
        // Closes the element after the last child has been written.
        resolver.writeEndElement();
    }

    /**
     * A non-null value makes writeXml add an xmlns attribute; setting null removes it from the
     * output.
     */
    public final void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    /**
     * A non-null value, even an empty string, makes writeXml call writeStringElement for that
     * child, and null drops the child; the setters below follow the same rule for their fields.
     */
    public final void setSetupId(String setupId) {
        this.setupId = setupId;
    }

    public final void setSignatureText(String signatureText) {
        this.signatureText = signatureText;
    }

    public final void setSignatureImage(String signatureImage) {
        this.signatureImage = signatureImage;
    }

    /**
     * This is the only getter among the text fields, so the others can be set from outside but not
     * read back.
     */
    public final String getSignatureComments() {
        return signatureComments;
    }

    public final void setSignatureComments(String signatureComments) {
        this.signatureComments = signatureComments;
    }

    public final void setWindowsVersion(String windowsVersion) {
        this.windowsVersion = windowsVersion;
    }

    public final void setOfficeVersion(String officeVersion) {
        this.officeVersion = officeVersion;
    }

    public final void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public final void setMonitors(String monitors) {
        this.monitors = monitors;
    }

    public final void setHorizontalResolution(String horizontalResolution) {
        this.horizontalResolution = horizontalResolution;
    }

    public final void setVerticalResolution(String verticalResolution) {
        this.verticalResolution = verticalResolution;
    }

    public final void setColorDepth(String colorDepth)
    {
        this.colorDepth = colorDepth;
    }

    public final void setSignatureProviderId(String signatureProviderId)
    {
        this.signatureProviderId = signatureProviderId;
    }

    public final void setSignatureProviderUrl(String signatureProviderUrl)
    {
        this.signatureProviderUrl = signatureProviderUrl;
    }

    public final void setSignatureProviderDetails(String signatureProviderDetails)
    {
        this.signatureProviderDetails = signatureProviderDetails;
    }

    public final void setSignatureType(String signatureType)
    {
        this.signatureType = signatureType;
    }

    public final void setManifestHashAlgorithm(String manifestHashAlgorithm)
    {
        this.manifestHashAlgorithm = manifestHashAlgorithm;
    }

    /**
     * SignatureProperty extends this anonymously, and its create builds and attaches that
     * property's single SignatureInfoV1 child.
     */
    public static abstract class SignatureInfoFactory extends com.aspose.slides.ms.System.ConversionBase {
        public abstract SignatureInfo create();
    }

    /**
     * Declares no members of its own; SignatureProperty subclasses it and overrides only
     * getDelegateId.
     */
    public static abstract class SignatureInfoSetter extends com.aspose.slides.ms.System.ConversionBase {
    }
}
