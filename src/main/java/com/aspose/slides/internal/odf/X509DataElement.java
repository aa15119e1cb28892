/*
 * Reads and writes an X509Data element with up to five optional parts: an issuer-serial child
 * parsed by IssuerSerialElement, and four text values for the subject key id, subject name,
 * certificate and CRL. Every field stays null until it is read or set. writeXml emits only the
 * non-null fields, in the order of the name table. Only the certificate has a public getter and
 * setter.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class X509DataElement extends BaseElement {

    private IssuerSerialElement issuerSerial;
    private String subjectKeyId;
    private String subjectName;
    private String certificate;
    private String crl;

    private IssuerSerialElement.IssuerSerialFactory addIssuerSerialDelegate;
    private IssuerSerialElement.IssuerSerialSetter setIssuerSerialDelegate;

    /**
     * Child names only, at indices 0 to 4; the element takes no attributes, so parseAttributes is
     * empty.
     */
    private static final NameIndex elementNames = new NameIndex("X509IssuerSerial", "X509SKI", "X509SubjectName", "X509Certificate", "X509CRL");

    @Override
    protected void readContent(XmlReader reader) {
        String baseName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean skipped = false;
        // node type 15 is an end element, 1 is an element
        while (((skipped && !reader.isEndOfData()) || reader.read())
                && !(reader.getNodeType() == 15 && StringUtil.equals(reader.getLocalName(), baseName))) {
            skipped = false;
            if (reader.getNodeType() == 1) {
                int pos = elementNames.lookupIndex(reader.getLocalName());
                switch (pos) {
                    case 0:
                        issuerSerial = new IssuerSerialElement(reader);
                        break;
                    case 1:
                        // readElementString supplies the first piece of text. Unless the reader
                        // then sits on an empty element, more pieces are read and appended until
                        // the reader stands on an end-element node (type 15). The other three text
                        // values repeat this pattern.
                        subjectKeyId = reader.readElementString();
                        if (reader.isEmptyElement())
                            break;
                        while (reader.getNodeType() != 15) {
                            reader.read();
                            subjectKeyId = StringUtil.concat(subjectKeyId, reader.readElementString());
                        }
                        break;
                    case 2:
                        subjectName = reader.readElementString();
                        if (reader.isEmptyElement())
                            break;
                        while (reader.getNodeType() != 15) {
                            reader.read();
                            subjectName = StringUtil.concat(subjectName, reader.readElementString());
                        }
                        break;
                    case 3:
                        certificate = reader.readElementString();
                        if (reader.isEmptyElement())
                            break;
                        while (reader.getNodeType() != 15) {
                            reader.read();
                            certificate = StringUtil.concat(certificate, reader.readElementString());
                        }
                        break;
                    case 4:
                        crl = reader.readElementString();
                        if (reader.isEmptyElement())
                            break;
                        while (reader.getNodeType() != 15) {
                            reader.read();
                            crl = StringUtil.concat(crl, reader.readElementString());
                        }
                        break;
                    default:
                        // skip() already moved on, so skipped makes the next pass test the current
                        // node instead of reading past it.
                        reader.skip();
                        skipped = true;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
    }
    
    public X509DataElement(XmlReader reader) {
        super();
        readFrom(reader);
    }

    public X509DataElement() {
        super();
        initialize();
    }

    /**
     * Nothing to allocate, since every field is a single value that stays null until read or set.
     */
    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // Both delegates here only supply ids; neither overrides a create method.
        addIssuerSerialDelegate = new IssuerSerialElement.IssuerSerialFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_X509DataElementData.AddX509IssuerSerialInternal()";
            }
        };

        setIssuerSerialDelegate = new IssuerSerialElement.IssuerSerialSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_X509DataElementData.SetX509IssuerSerialInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_X509IssuerSerialElementData)";
            }

        };
    }

    @Override
    protected void createChildren() {

    }

    /**
     * Each part is written only when non-null, in table order. An element with nothing set writes
     * only what addRelationship and writeEndElement produce.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver target, String name) {
        target.addRelationship(prefix, name, null);
        if (issuerSerial != null)
            issuerSerial.writeXml("", target, "X509IssuerSerial");
        if (subjectKeyId != null)
            writeStringElement("", target, "X509SKI", subjectKeyId, false);
        if (subjectName != null)
            writeStringElement("", target, "X509SubjectName", subjectName, false);
        if (certificate != null)
            writeStringElement("", target, "X509Certificate", certificate, false);
        if (crl != null)
            writeStringElement("", target, "X509CRL", crl, false);
        target.writeEndElement();
    }

    /**
     * Factory base whose create returns an X509DataElement, for code that builds this element.
     */
    public abstract static class AddIssuerSerialDelegate extends ConversionBase {
        public abstract X509DataElement create();
    }

    public abstract static class SetIssuerSerialDelegate extends ConversionBase {
    }

    public final String getCertificate() {
        return certificate;
    }

    /**
     * Replaces the text that writeXml emits as X509Certificate; passing null leaves that part out
     * of the output.
     */
    public final void setCertificate(String value) {
        certificate = value;
    }
}
