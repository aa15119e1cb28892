/*
 * Public entry point that parses an XMP packet string into XmpMetadata. The constructor builds one
 * reader per packet part. parse loads the XML once and passes the same document to the header,
 * trailer, meta and rdf readers and then to the schema node reader, which is built on the rdf
 * reader. Header and trailer are optional and stored as null when they fail, while a missing
 * rdf:RDF root is an error. read() in the base class decides whether such errors reach the caller.
 */
package com.aspose.slides.internal.xmpparser;

import com.aspose.slides.internal.exceptions.XmpException;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.xmp.XmpHeader;
import com.aspose.slides.internal.xmp.XmpMetadata;
import com.aspose.slides.internal.xmp.XmpPacket;
import com.aspose.slides.internal.xmp.XmpRdfDocument;
import com.aspose.slides.internal.xmp.XmpSchema;
import com.aspose.slides.internal.xmp.XmpSchemaCollection;
import com.aspose.slides.internal.xmp.XmpTrailer;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlDocument;

import java.util.Iterator;

public final class XmpParser extends XmpParserBase {
    private MetaReader metaReader;
    private HeaderReader headerReader;
    private TrailerReader trailerReader;
    private RdfReader rdfReader;
    private NodeReader nodeReader;

    public XmpParser(String xml) {
        // The single-argument form throws on errors.
        this(xml, true);
    }

    public XmpParser(String xml, boolean throwOnError) {
        super(xml, throwOnError);
        initReaders();
    }

    private void initReaders() {
        metaReader = new MetaParser();
        headerReader = new HeaderParser();
        trailerReader = new TrailerParser();
        rdfReader = new RdfParser();
        // The schema reader is handed this same rdf reader instance.
        nodeReader = new SchemaNodeReader(rdfReader);
    }

    @Override
    protected XmpMetadata parse() {
        XmlDocument xmpDocument = new XmlDocument();
        // Whitespace must be kept so that a whitespace node after the trailer stays visible to the
        // trailer reader, which steps back over it.
        xmpDocument.setPreserveWhitespace(true);
        xmpDocument.loadXml(xml);
        XmpHeader header = null;
        // Any runtime failure from the header reader is swallowed, leaving the header null, so a
        // malformed header does not stop parsing.
        try {
            header = headerReader.readHeader(xmpDocument, allowWithoutBom);
        } catch (RuntimeException e) {
        }
        XmpTrailer trailer = null;
        // The trailer gets the same treatment: a missing or invalid trailer becomes null in the
        // result.
        try {
            trailer = trailerReader.readWrite(xmpDocument);
        } catch (RuntimeException e2) {
        }

        XmpPacket meta = null;
        // A packet without a valid x:xmpmeta wrapper ends up with a null wrapper instead of an
        // exception.
        if (metaReader.hasMeta(xmpDocument)) {
            meta = metaReader.readMeta(xmpDocument);
        }
        // This returns null when there is not exactly one rdf:RDF element. It throws on a wrong
        // namespace, and that exception is not caught here.
        XmpRdfDocument rdfRoot = rdfReader.readRdfAttributes(xmpDocument);

        if (rdfRoot == null) {
            throw new XmpException(StringUtil.format("Invalid XMP structure. Rdf root not found. XMP: {0}", xml));
        }

        XmpSchemaCollection schemas = nodeReader.readSchemas(xmpDocument);

        XmpMetadata metadata = new XmpMetadata();
        metadata.setHeader(header);
        metadata.setWrapper(meta);
        metadata.setTrailer(trailer);
        metadata.setRdfRoot(rdfRoot);

        // Schemas are added to the metadata in the order the collection iterates them.
        Iterator schemaIterator = schemas.iterator();
        try {
            while (schemaIterator.hasNext()) {
                XmpSchema schema = (XmpSchema) schemaIterator.next();
                metadata.addSchema(schema);
            }
        } finally {
            if (TypeChecks.isInstance(schemaIterator, IDisposable.class)) {
                ((IDisposable) schemaIterator).dispose();
            }
        }

        return metadata;
    }
}
