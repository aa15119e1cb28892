/*
 * Parses a stored XMP string through a full DOM document, handing each part of the packet to its
 * own parser. The five parser fields are created after the base constructor has stored the text.
 * parsePacket runs them in turn on one loaded document. Header and trailer failures are swallowed,
 * so those parts become null, and meta is optional. The RDF root is required, and the packages
 * found are copied into the resulting XmpPacketWrapper.
 */
package com.aspose.imaging.internal.xmpparsing;

import com.aspose.imaging.coreexceptions.XmpException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.xml.XmlDocument;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.xmp.XmpHeaderPi;
import com.aspose.imaging.xmp.XmpMeta;
import com.aspose.imaging.xmp.XmpPackage;
import com.aspose.imaging.xmp.XmpPackageBaseCollection;
import com.aspose.imaging.xmp.XmpPacketWrapper;
import com.aspose.imaging.xmp.XmpRdfRoot;
import com.aspose.imaging.xmp.XmpTrailerPi;

import java.util.Iterator;

public final class DomXmpPacket extends AbstractXmpPacket {
    private MetaParser metaParser;
    private HeaderPiParser headerParser;
    private TrailerPiParser trailerParser;
    private RdfRootParser rdfParser;
    private PackageParser packageParser;

    public DomXmpPacket(byte[] bytes) {
        super(bytes);
        // Parsers are built only after super has validated and stored the text; nothing is parsed
        // until getPacket runs.
        this.initParsers();
    }

	public DomXmpPacket(String xmlContent) {
        this(xmlContent, true);
    }

    public DomXmpPacket(String xmlContent, boolean throwOnError) {
        super(xmlContent, throwOnError);
        this.initParsers();
    }

    private void initParsers() {
        this.metaParser = new DomMetaParser();
        this.headerParser = new DomHeaderPiParser();
        this.trailerParser = new DomTrailerPiParser();
        this.rdfParser = new DomRdfRootParser();
        // The package parser is given the same RDF parser instance that parsePacket uses for the
        // root.
        this.packageParser = new DomPackageParser(this.rdfParser);
    }

    @Override
    protected XmpPacketWrapper parsePacket() {
        XmlDocument xmlDocument = new XmlDocument();
        // Whitespace text nodes are kept in the tree instead of being dropped during loading.
        xmlDocument.setPreserveWhitespace(true);
        xmlDocument.loadXml(this.xmlContent);
        XmpHeaderPi header = null;

        try {
            // Any runtime failure, such as the byte order marker rule, leaves header null instead
            // of aborting the whole parse.
            header = this.headerParser.parseHeaderPi(xmlDocument, this.byteOrderCheck);
        } catch (RuntimeException ignored) {
        }

        XmpTrailerPi trailer = null;

        try {
            trailer = this.trailerParser.parseTrailerPi(xmlDocument);
        } catch (RuntimeException ignored) {
        }

        XmpMeta meta = null;
        // Meta is parsed only when exactly one namespaced x:xmpmeta element exists; otherwise it
        // stays null.
        if (this.metaParser.hasMeta(xmlDocument)) {
            meta = this.metaParser.parseMeta(xmlDocument);
        }

        XmpRdfRoot root = this.rdfParser.parseRdfRoot(xmlDocument);
        if (root == null) {
            // A missing or duplicated rdf:RDF element ends parsing, and getPacket then rethrows or
            // returns null according to throwOnError.
            throw new XmpException(StringUtils2.format("Invalid XMP structure. Rdf root not found. XMP: {0}", new Object[]{this.xmlContent}));
        } else {
            XmpPackageBaseCollection packages = this.packageParser.parsePackages(xmlDocument);
            XmpPacketWrapper xmpPacket = new XmpPacketWrapper();
            xmpPacket.setHeaderPi(header);
            xmpPacket.setMeta(meta);
            xmpPacket.setTrailerPi(trailer);
            xmpPacket.setRdfRoot(root);

			Iterator iterator = packages.iterator();
			try {
				while(iterator.hasNext()) {
				    XmpPackage pkg = (XmpPackage)iterator.next();
				    xmpPacket.addPackage(pkg);
				}
			} finally {
				// The iterator is disposed only if it implements IDisposable, and this runs even
				// when adding a package throws.
				if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
					((IDisposable)iterator).dispose();
				}
			}
			
            return xmpPacket;
        }
    }
}
