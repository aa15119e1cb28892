/*
 * Reads and writes a package as a single XML document of parts. Loading scans for part elements
 * and copies each part's body into the part's own stream: an xmlData body is stored as text and a
 * binaryData body is decoded from base64. Each stream is rewound after the copy, and afterLoad
 * runs only once every part has been added. save writes a pkg:package root preceded by an
 * mso-application processing instruction. For each part it rewinds the stream and picks the body
 * from the content type: raw markup in xmlData with processing instructions stripped, or stream
 * bytes in binaryData with store compression.
 */
package com.aspose.imaging.internal.opc;

import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.io.XmlReader;
import com.aspose.imaging.internal.io.XmlWriter;
import com.aspose.imaging.internal.regex.Regex;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.Stream;
import com.aspose.imaging.system.io.StreamReader;
import com.aspose.imaging.system.io.StreamWriter;

public class OpcPackage extends PackageBase {
    /**
     * Maps the two body element names to indexes 0 and 1 for the switch in parsePart; a name
     * matching neither hits no case, so the part's stream stays empty.
     */
    private static final StringIndexMap partKeys = new StringIndexMap("xmlData",
            "binaryData");

    public OpcPackage() {
    }

    public OpcPackage(String fileName) {
        final Stream stream = new FileStream
        (fileName, 3, 1);
        // The file stream is disposed even if loading throws; the parts keep copies of the data in
        // their own streams.
        try {
            load(stream);
        } finally {

            stream.dispose();
        }
    }

    /**
     * The caller keeps ownership of pkgStream, which is not disposed here.
     */
    public OpcPackage(Stream pkgStream) {
        load(pkgStream);
    }

    private void load(Stream pkgStream) {
        readParts(pkgStream);
        afterLoad();
    }

    private void readParts(Stream pkgStream) {
        final XmlReader reader = new XmlReader(pkgStream);
        while (reader.findElement("package")) {
            if (!"part".equals(reader.getCurrentName())) {
                reader.skipElement();
                continue;
            }

            PackagePart part = parsePart(reader);
            getParts().add(part);
        }
    }

    private static PackagePart parsePart(XmlReader reader) {
        String partName = reader.getAttribute("name", "");
        String contentType = reader.getAttribute("contentType", "");
        // The compression value is not used; the body element's name alone decides how the data is
        // decoded.
        reader.getAttribute("compression", "store");

        PackagePart part = new PackagePart(partName, contentType);

        reader.findElement("part");
        switch (partKeys.indexOf(reader.getCurrentName())) {
            case 0: {
                // The writer is flushed so the text reaches the part stream before the rewind
                // below.
                StreamWriter partWriter = new StreamWriter(part.getStream());
                reader.findElement("xmlData");
                partWriter.write(reader.readString());
                partWriter.flush();
                break;
            }
            case 1: {
                byte[] data = Base64Encoder.decode(reader.getValue());
                part.getStream().write(data, 0, data.length);
                break;
            }
        }
        // Rewound so that anyone reading the part starts at its first byte.
        part.getStream().setPosition(0);
        return part;
    }

    /**
     * Saves the package.
     *
     * @param pkgStream Stream to save the package to.
     */
    @Override
    public void save(Stream pkgStream) {

        final XmlWriter writer = new XmlWriter(pkgStream, true);
        writer.getWriter().writeStartDocument(true);
        writer.getWriter().writeProcessingInstruction("mso-application", "progid=\"Word.Document\"");
        writer.writeName("pkg:package");
        writer.writeAttribute("xmlns:pkg",
                "http://schemas.microsoft.com/office/2006/xmlPackage");

        for (PackagePart part : (Iterable<PackagePart>) getParts()) {
            // Rewound on every save because an earlier read or save, such as readToEnd below,
            // leaves the position at the end.
            part.getStream().setPosition(0);

            writer.writeName("pkg:part");
            writer.writeAttribute("pkg:name", part.getName());
            writer.writeAttribute("pkg:contentType", part.getContentType());

            // A content type not ending in "xml", such as image/png, gets a binary body, while
            // application/xml or the relationships type ending in "+xml" is embedded as markup.
            if (!StringUtils2.endsWith(part.getContentType(), "xml")) {
                writer.writeAttribute("pkg:compression", "store");
                writer.writeName("pkg:binaryData");
                writer.writeStream(part.getStream());
                writer.closeStartTag();
            } else {
                String contents =
                        new StreamReader(part.getStream()).readToEnd();
                // drop XML declarations and processing instructions before embedding
                String replaced = new Regex("<\\?.*?\\?>").replace(contents, "");

                writer.writeName("pkg:xmlData");
                // Written raw so the part's markup becomes child elements instead of escaped text.
                writer.writeRaw(replaced);
                writer.closeStartTag();
            }

            // Pairs with writeName("pkg:part") after the inner body element has been closed.
            writer.closeStartTag();
        }

        // Ends the pkg:package root element.
        writer.writeEndElement();
    }
}
