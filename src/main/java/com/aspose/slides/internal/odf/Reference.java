/*
 * Models a Reference element with Id, Type and URI attributes and Transforms, DigestMethod and
 * DigestValue children, read from an XmlReader and written through a RelationshipUriResolver.
 * readContent first runs parseAttributes and then walks the children. Transforms and DigestMethod
 * become element objects, DigestValue is gathered as text, and any other element is skipped.
 * childNames serves both passes: child names sit at indexes 0 to 2 and attribute names at 3 to 5.
 * writeXml emits the non-null attributes, then Transforms if present, DigestMethod and
 * DigestValue.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class Reference extends ElementBase {

    private String elementId;
    private String type;
    private String uri;
    private TransformsElement transforms;
    private DigestMethodElement digestMethod;
    private String digestValue;
    private TransformsElement.AddDelegate transformsAdder;
    private TransformsElement.AppendDelegate transformsSetter;

    /**
     * Indexes 3 to 5 are matched only by parseAttributes. A child element named Id, Type or URI
     * falls through readContent's switch to default and is skipped.
     */
    private static final NameIndex childNames = new NameIndex(
            "Transforms",
            "DigestMethod",
            "DigestValue",
            "Id",
            "Type",
            "URI");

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
                        transforms = new TransformsElement(xrd);
                        break;
                    case 1:
                        digestMethod = new DigestMethodElement(xrd);
                        break;
                    case 2:
                        // Starts from readString's result. Unless the element is empty, the loop
                        // keeps reading and appending readString results until the reader stands
                        // on a node of type 15, so text split over several nodes ends up as one
                        // string.
                        digestValue = xrd.readString();
                        if (xrd.isEmptyElement())
                            break;
                        while (xrd.getNodeType() != 15) {
                            xrd.read();
                            digestValue = StringUtil.concat(digestValue, xrd.readString());
                        }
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
        // Namespace declarations with the xmlns prefix are passed over. Each other attribute is
        // looked up by its name first and, if that misses, by the name resolveName gives. A name
        // matching neither is ignored.
        while (xrd.moveToNextAttribute()) {
            if ("xmlns".equals(xrd.getPrefix()))
                continue;
            boolean known = true;
            switch (childNames.indexOf(xrd.getName())) {
                case 3:
                    elementId = xrd.getValue();
                    break;
                case 4:
                    type = xrd.getValue();
                    break;
                case 5:
                    uri = xrd.getValue();
                    break;
                default:
                    known = false;
                    break;
            }
            if (!known) {
                switch (childNames.indexOf(resolveName(xrd))) {
                    case 3:
                        elementId = xrd.getValue();
                        break;
                    case 4:
                        type = xrd.getValue();
                        break;
                    case 5:
                        uri = xrd.getValue();
                        break;
                }
            }
        }
        // Returns the reader from the attributes to the element node, so readContent's
        // isEmptyElement check and child loop start from the element.
        xrd.moveToElement();
    }

    public Reference(XmlReader xrd) {
        readFrom(xrd);
    }

    public Reference() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        transformsAdder = new TransformsElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_ReferenceElementData.AddTransformsInternal()";
            }

            @Override
            public TransformsElement create() {
                return addTransforms();
            }
        };

        transformsSetter = new TransformsElement.AppendDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_ReferenceElementData.SetTransformsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_TransformsElementData)";
            }

        };

    }

    @Override
    protected void createChildren() {
        // Only DigestMethod is created here; Transforms stays null until addTransforms or a
        // Transforms child sets it.
        digestMethod = new DigestMethodElement();
    }

    @Override
    public void writeXml(String localName, RelationshipUriResolver xrd, String uri) {
        // The uri parameter is the element name the caller passes, as children here are written
        // with writeXml("", xrd, "Transforms"). It is separate from the field this.uri, which
        // holds the URI attribute.
        xrd.addRelationship(localName, uri, null);
        if (elementId != null)
            xrd.setAttributeValue("Id", elementId);
        if (type != null)
            xrd.setAttributeValue("Type", type);
        if (this.uri != null)
            xrd.setAttributeValue("URI", this.uri);
        if (transforms != null)
            transforms.writeXml("", xrd, "Transforms");
        // DigestMethod is written with no null check, so it must be set before writeXml.
        digestMethod.writeXml("", xrd, "DigestMethod");
        writeStringElement("", xrd, "DigestValue", digestValue, false);
        xrd.endElement();
    }


    public final TransformsElement.AddDelegate getTransformsAdder() {
        return this.transformsAdder;
    }

    private TransformsElement addTransforms() {
        // Allows one Transforms per Reference. A second call, or a call after a Transforms child
        // was read, throws and keeps the existing one.
        if (transforms != null)
            throw new Exception("Only one <transforms> element can be added.");
        transforms = new TransformsElement();
        return transforms;
    }

    public final void setType(String value) {
        this.type = value;
    }

    public final String getUri() {
        return this.uri;
    }

    public final void setUri(String value) {
        this.uri = value;
    }

    public final TransformsElement getTransforms() {
        return this.transforms;
    }

    public final DigestMethodElement getDigestMethod() {
        return this.digestMethod;
    }


    public final String getDigestValue() {
        return this.digestValue;
    }

    public final void setDigestValue(String value) {
        this.digestValue = value;
    }

    public static abstract class TransformsSetter extends ConversionBase {
    }

    abstract public static class TransformsAdder extends ConversionBase {
        public abstract Reference create();
    }
}
