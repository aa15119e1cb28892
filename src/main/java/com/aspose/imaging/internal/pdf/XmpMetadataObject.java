/*
 * Builds the XMP metadata packet as one ASCII string from the same DocumentInfo as the info
 * dictionary, writes it as the stream contents, and then writes the object with a /Metadata /XML
 * dictionary. The static helpers nest elements so that an empty value drops its element, and with
 * it any parent left with no children.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.io.DocumentInfo;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.StringUtils2;

public class XmpMetadataObject extends ContentWriter {

    public XmpMetadataObject(PdfContext document) {
        super(document);
    }


    /**
     * Returns an empty string for a value isNotEmpty rejects; otherwise puts a space before
     * non-empty attributes, adds a newline after the open tag when the value starts with '<' and
     * before the close tag when it ends with '>'. For example ("a", "", "x") gives <a>x</a> and a
     * newline.
     */
    static String wrapElement(String element, String attrs, String value) {
        if (StringHelper.isNotEmpty(value))
            return StringUtils2.concat(new String[]{"<", element, attrs.length() == 0 ? StringUtils2.EMPTY : StringUtils2.concat(new String[]{" ", attrs}), ">",
                    StringUtils2.startsWith(value, "<") ? "\n" : StringUtils2.EMPTY, value, StringUtils2.endsWith(value, ">") ? "\n" : StringUtils2.EMPTY,
                    "</", element, ">\n"});
        return StringUtils2.EMPTY;
    }

    /**
     * Wraps the value with no attributes.
     */
    static String wrapElementWithAttributes(String element, String value) {
        return wrapElement(element, StringUtils2.EMPTY, value);
    }

    static String wrapElementWithValue(String element, DateTimeValue value) {
        // The default date leaves the element out; any other is formatted with "s" and suffixed
        // with Z.
        if (DateTimeValue.isEqual(value, DateTimeValue.DEFAULT_VALUE)) return StringUtils2.EMPTY;
        return wrapElement(element, StringUtils2.EMPTY, StringUtils2.concat(new String[]{value.toFormattedString("s"), "Z"}));
    }

    /**
     * The ampersand is replaced first so the ones added for < and > are not escaped again; quotes
     * stay as they are, and null or empty text comes back unchanged.
     */
    private static String escapeXml(String text) {
        if (StringHelper.isNotEmpty(text)) {
            text = StringUtils2.replace(text, "&", "&amp;");
            text = StringUtils2.replace(text, "<", "&lt;");
            text = StringUtils2.replace(text, ">", "&gt;");
        }
        return text;
    }

    @Override
    public void writeTo(PdfDictionary document) {
        byte[] encodedData;
        String metaheader = StringUtils2.format("<?xpacket begin=\"{0}\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n",
                new Object[]{AsciiEncoding2.getEncoding().getString(new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF})});

        DocumentInfo data = this.document.getByteSink();
        String generalInfo = wrapElement(
				"rdf:Description",
				"rdf:about=\"\" xmlns:xmp=\"http://ns.adobe.com/xap/1.0/\"",
                StringUtils2.concat(new String[]{
						wrapElementWithValue("xmp:CreateDate", data.getItalicStyle()),
						wrapElementWithValue("xmp:ModifyDate", data.getUnderlineStyle()),
                        wrapElementWithAttributes("xmp:CreatorTool", escapeXml(data.getCreator()))
				}));

        String docInfo = wrapElement("rdf:Description", "rdf:about=\"\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"",
                StringUtils2.concat(new String[]{wrapElementWithAttributes("dc:format", "application/pdf"),

                        wrapElementWithAttributes("dc:title", wrapElementWithAttributes("rdf:Alt",
                                wrapElement("rdf:li", "xml:lang=\"x-default\"", escapeXml(data.getAuthor())))),

                        wrapElementWithAttributes("dc:creator", wrapElementWithAttributes("rdf:Seq",
                            wrapElementWithAttributes("rdf:li", escapeXml(data.getProducer())))),

                        wrapElementWithAttributes("dc:description", wrapElementWithAttributes("rdf:Alt",
                                wrapElement("rdf:li", "xml:lang=\"x-default\"", escapeXml(data.getSubject()))))}));

        String pdfInfo = wrapElement("rdf:Description", "rdf:about=\"\" xmlns:pdf=\"http://ns.adobe.com/pdf/1.3/\"",
            StringUtils2.concat(new String[]{
                    wrapElementWithAttributes("pdf:Keywords", escapeXml(data.getKeywords())),
                    wrapElementWithAttributes("pdf:Producer", escapeXml(data.getTitle()))}));

        String pdfAInfo = StringUtils2.EMPTY;
        // The PDF/A identification block is added only with a binary header, with part fixed at 1;
        // getComplianceLabel then needs compliance level 1 or 2 and throws
        // ArgumentOutOfRangeException otherwise.
        if (this.document.usesBinaryHeader()) {
            pdfAInfo = wrapElement("rdf:Description", "rdf:about=\"\" xmlns:pdfaid=\"http://www.aiim.org/pdfa/ns/id/\"",
                    StringUtils2.concat(new String[]{wrapElementWithAttributes("pdfaid:part", "1"),
                            wrapElementWithAttributes("pdfaid:conformance", getComplianceLabel(this.document.getOptions().getComplianceLevel()))}));
        }

        String rdfInfo = wrapElement("rdf:RDF", "xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"", StringUtils2.concat(new String[]{generalInfo, docInfo, pdfInfo, pdfAInfo}));
        String content = StringUtils2.concat(new String[]{metaheader, wrapElement("x:xmpmeta", "xmlns:x=\"adobe:ns:meta/\" x:xmptk=\"PDFNet\"", rdfInfo), "<?xpacket end=\"w\"?>\n"});
        // The whole packet is encoded with the ASCII encoding and written to the stream before
        // super.writeTo writes the object.
        encodedData = AsciiEncoding2.getEncoding().getBytes(content);
        writeBytes(encodedData, 0, encodedData.length);
        super.writeTo(document);
    }

    private static String getComplianceLabel(int compliance) {
        switch (compliance) {
            case 1:
                return "A";
            case 2:
                return "B";
        }
        throw new ArgumentOutOfRangeException("compliance");
    }

    @Override
    void writeDictionary(PdfDictionary document) {
        document.writeNameValue("/Type", "/Metadata");
        document.writeNameValue("/Subtype", "/XML");
    }
}
