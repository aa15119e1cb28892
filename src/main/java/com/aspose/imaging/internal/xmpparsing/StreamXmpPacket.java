/*
 * Parses a stored XMP string in one forward pass with an XmlReader, without building a DOM. Each
 * node read is handled by its type. Elements named x:xmpmeta and rdf:RDF have their attributes
 * copied into XmpMeta and XmpRdfRoot. An xpacket processing instruction becomes the header when it
 * is the first node, and the trailer otherwise; its pseudo-attributes are read through the
 * inherited piAttributeReader. Only header, meta, trailer and root are collected, and no packages
 * are added to the wrapper.
 */
package com.aspose.imaging.internal.xmpparsing;

import com.aspose.imaging.coreexceptions.XmpException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.file.StringSourceReader;
import com.aspose.imaging.internal.xml.XmlReader;
import com.aspose.imaging.internal.xml.XmlReaderSettings;
import com.aspose.imaging.xmp.XmpHeaderPi;
import com.aspose.imaging.xmp.XmpMeta;
import com.aspose.imaging.xmp.XmpPacketWrapper;
import com.aspose.imaging.xmp.XmpRdfRoot;
import com.aspose.imaging.xmp.XmpTrailerPi;

public final class StreamXmpPacket extends AbstractXmpPacket {
    /**
     * Replaced at the start of each parsePacket call, so it only holds meaningful state during a
     * parse.
     */
    private XmlReader reader;
    /**
     * Lookup for the trailer's end value, listing r then w; parseTrailerPi switches on the index
     * it returns.
     */
    private static final StringIndexMap rightsLookup = new StringIndexMap("r", "w");

    public StreamXmpPacket(byte[] bytes) {
        super(bytes);
    }

    public StreamXmpPacket(String xmlContent) {
        super(xmlContent);
    }

    @Override
    protected XmpPacketWrapper parsePacket() {
        XmlReaderSettings readerSettings = new XmlReaderSettings();
        // Whitespace and comments are skipped by the reader, so they never count toward nodesCount
        // below.
        readerSettings.setCheckCharacters(false);
        readerSettings.setIgnoreWhitespace(true);
        readerSettings.setIgnoreComments(true);
        this.reader = XmlReader.create(new StringSourceReader(this.xmlContent), readerSettings);
        XmpHeaderPi headerPi = null;
        XmpTrailerPi trailerPi = null;
        XmpMeta meta = null;
        XmpRdfRoot root = null;
        int ignoreWhitespace = 0;
        int nodesCount = 0;

        while(this.reader.read()) {
            // Counts every node delivered, so the header test below sees 1 only for the very first
            // node after skipped whitespace and comments.
            ++nodesCount;
            String nodeName = this.reader.getName();
            switch(this.reader.getNodeType()) {
                case 1:
                    // Matched by qualified name; a second x:xmpmeta element replaces the meta
                    // taken from the first.
                    if (StringUtils2.equals(this.reader.getName(), "x:xmpmeta", (short)5)) {
                        meta = this.parseMetaAttributes(this.reader);
                    }

                    if (StringUtils2.equals(this.reader.getName(), "rdf:RDF", (short)5)) {
                        // A second rdf:RDF element is an error here, whereas the DOM path returns
                        // null for duplicates.
                        if (root != null) {
                            String msg = StringUtils2.format("Only one rdf:RDF element should be presented. XMP: {0}", new Object[]{this.xmlContent});
                            throw new XmpException(msg);
                        }

                        root = this.parseRdfRootElement(this.reader);
                    }

                    if (ignoreWhitespace == 0) {
                        ignoreWhitespace = 1;
                    }

                    if (this.reader.hasAttributes()) {
                        for(int index = 0; index < this.reader.getAttributeCount(); ++index) {
                            this.reader.moveToAttribute(index);
                        }
                    }
                    break;
                case 7:
                    if (StringUtils2.equals(nodeName, "xpacket", (short)5)) {
                        // For example, an xpacket instruction read as node 1 is parsed as the
                        // header, and any later one is parsed as the trailer.
                        if (nodesCount == 1) {
                            headerPi = this.parseHeaderPi(this.reader);
                            // Null here means the instruction had no begin attribute.
                            if (headerPi == null) {
                                throw new XmpException(StringUtils2.concat(new String[]{"XMP header not found. Xmp: ", this.xmlContent}));
                            }
                        } else {
                            // Only one trailer is allowed, so a second non-leading xpacket
                            // instruction fails here.
                            if (trailerPi != null) {
                                throw new XmpException(StringUtils2.concat(new String[]{"Invalid XMP structure. The second trailer found. Xmp: ", this.xmlContent}));
                            }

                            trailerPi = this.parseTrailerPi(this.reader);
                        }
                    }
                    break;
                case 15:
                    ignoreWhitespace = 0;
                    break;
                case 17:
                    // Reaching a node of type 17 anywhere in the text aborts the parse.
                    throw new XmpException(StringUtils2.concat(new String[]{"Invalid XMP structure. Invalid header. Xmp: ", this.xmlContent}));
            }
        }

        // Header, meta and trailer may all be null, but the root is required.
        if (root == null) {
            String msg = StringUtils2.format("Invalid XMP structure. Rdf root not found. XMP: {0}", new Object[]{this.xmlContent});
            throw new XmpException(msg);
        } else {
            XmpPacketWrapper xmpPacket = new XmpPacketWrapper();
            xmpPacket.setHeaderPi(headerPi);
            xmpPacket.setMeta(meta);
            xmpPacket.setTrailerPi(trailerPi);
            xmpPacket.setRdfRoot(root);
            return xmpPacket;
        }
    }

    private XmpHeaderPi parseHeaderPi(XmlReader reader) {
        String[] v = new String[]{null};
		// The reader's value is the instruction text after its name, which readPiAttributeFromText
		// re-parses to find begin.
		boolean readAttr = piAttributeReader.readPiAttributeFromText(reader.getValue(), "begin", v);
		String beginAttr = v[0];
        if (readAttr) {
            // As in the DOM header parser, a begin value other than U+FEFF fails only when
            // byteOrderCheck is false.
            if (!this.byteOrderCheck && !"\ufeff".equals(beginAttr)) {
                throw new XmpException(StringUtils2.format("Invalid XMP header. Byte order marker is not correct. XMP: {0}", new Object[]{this.xmlContent}));
            } else {
                String[] v2 = new String[]{null};
				boolean readAttr2 = piAttributeReader.readPiAttributeFromText(reader.getValue(), "id", v2);
                String guidAttr = v2[0];
                // Unlike the DOM header parser, a header without an id attribute is rejected.
                if (readAttr2) {
                    return new XmpHeaderPi(guidAttr);
                } else {
                    throw new XmpException(StringUtils2.format("Invalid XMP header. Guid not found. XMP: {0}", new Object[]{this.xmlContent}));
                }
            }
        } else {
            return null;
        }
    }

    private XmpTrailerPi parseTrailerPi(XmlReader reader) {
        String[] v = new String[]{null};
		boolean readAttr = piAttributeReader.readPiAttributeFromText(reader.getValue(), "end", v);
        String idx = v[0];
        if (readAttr) {
            // The normalized end value is looked up in rightsLookup; cases 0 and 1 follow its
            // listed order, r then w, and any other index throws.
            int rightsIdx = rightsLookup.indexOf(StringUtils2.normalize(idx));
            short rights;
            switch(rightsIdx) {
                case 0:
                    rights = 0;
                    break;
                case 1:
                    rights = 1;
                    break;
                default:
                    throw new XmpException(StringUtils2.format("Invalid XMP trailer. Rights not found. Xmp: {0}", new Object[]{this.xmlContent}));
            }

            // Only index 1 yields true for the trailer flag.
            return new XmpTrailerPi(rights != 0);
        } else {
            // A trailer instruction without an end attribute gives a null trailer rather than an
            // error.
            return null;
        }
    }

    private XmpMeta parseMetaAttributes(XmlReader reader) {
        XmpMeta meta = new XmpMeta();
        if (reader.hasAttributes()) {
            for(int index = 0; index < reader.getAttributeCount(); ++index) {
                reader.moveToAttribute(index);
                String name = reader.getName();
                String value = reader.getAttributeValue();
                // Unlike the DOM path, an empty toolkit value is stored as given rather than
                // turned into null.
                if ("x:xmptk".equals(name)) {
                    meta.setAdobeXmpToolkit(value);
                } else {
                    meta.addAttribute(name, value);
                }
            }
        }

        return meta;
    }

    private XmpRdfRoot parseRdfRootElement(XmlReader reader) {
        // The rdf prefix must map to the RDF syntax namespace URI; otherwise the whole packet is
        // rejected.
        if (!"http://www.w3.org/1999/02/22-rdf-syntax-ns#".equals(reader.getNamespaceURI())) {
            throw new XmpException(StringUtils2.concat(new String[]{"Invalid XMP rdf:RDF. Xmp: ", this.xmlContent}));
        } else {
            XmpRdfRoot root = new XmpRdfRoot();
            if (reader.hasAttributes()) {
                for(int index = 0; index < reader.getAttributeCount(); ++index) {
                    reader.moveToAttribute(index);
                    // Attributes are added as plain attributes, whereas the DOM path registers
                    // them as namespace URIs.
                    root.addAttribute(reader.getName(), reader.getAttributeValue());
                }
            }

            return root;
        }
    }
}
