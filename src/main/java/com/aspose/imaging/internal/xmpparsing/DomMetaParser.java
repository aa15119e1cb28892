/*
 * Locates the single x:xmpmeta element in a DOM document and copies its attributes into an
 * XmpMeta. findMetaElement drives both public methods. It yields an element only when exactly one
 * x:xmpmeta tag exists and it carries the meta namespace. Zero or several such tags therefore mean
 * no meta rather than an error. The x:xmptk attribute becomes the toolkit value, and every other
 * attribute is kept by name.
 */
package com.aspose.imaging.internal.xmpparsing;

import com.aspose.imaging.coreexceptions.XmpException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.xml.XmlAttribute;
import com.aspose.imaging.internal.xml.XmlDocument;
import com.aspose.imaging.internal.xml.XmlElement;
import com.aspose.imaging.internal.xml.XmlNodeList;
import com.aspose.imaging.xmp.XmpMeta;

import java.util.Iterator;

public class DomMetaParser extends XmpParserBase implements MetaParser {
    @Override
    public boolean hasMeta(XmlDocument xmlDocument) {
        // hasMeta and parseMeta each run the search, so a caller using both, as DomXmpPacket does,
        // scans the document twice.
        XmlElement element = this.findMetaElement(xmlDocument);
        return element != null;
    }

    @Override
    public XmpMeta parseMeta(XmlDocument xmlDocument) {
        XmlElement element = this.findMetaElement(xmlDocument);
        if (element == null) {
            return null;
        } else if (!"adobe:ns:meta/".equals(element.getNamespaceURI())) {
            String msg = StringUtils2.format("XmpMeta does not contain correct URI. XMP: {0}", new Object[]{xmlDocument.getOuterXml()});
            throw new XmpException(msg);
        } else {
            XmpMeta meta = new XmpMeta();
            if (element.hasAttributes()) {
                Iterator iterator = ((Iterable<XmlAttribute>) element.getAttributes()).iterator();

                while(iterator.hasNext()) {
                    XmlAttribute attribute = (XmlAttribute)iterator.next();
                    if ("x:xmptk".equals(attribute.getName())) {
                        // An empty toolkit string is stored as null, so absent and empty values
                        // end up the same.
                        meta.setAdobeXmpToolkit(StringUtils2.isNullOrEmpty(attribute.getValue()) ? null : attribute.getValue());
                    } else {
                        // Every other attribute, xmlns declarations included, is kept under its
                        // qualified name with its value.
                        meta.addAttribute(attribute.getName(), attribute.getValue());
                    }
                }
            }

            return meta;
        }
    }

    private XmlElement findMetaElement(XmlDocument xmlDocument) {
        if (xmlDocument == null) {
            throw new ArgumentNullException("xmlDocument");
        } else {
            XmlNodeList nodes = xmlDocument.getElementsByTagName("x:xmpmeta");
            // Zero matches and duplicates both give null; for example, a document with two
            // x:xmpmeta tags is treated as having no meta at all.
            if (nodes.getCount() != 1) {
                return null;
            } else {
                XmlElement element = ValueConverter.tryCast(nodes.item(0), XmlElement.class);
                if (element == null) {
                    return null;
                } else {
                    // A tag with the right prefix but a different namespace URI is also rejected,
                    // again as null rather than an error.
                    return !"adobe:ns:meta/".equals(element.getNamespaceURI()) ? null : element;
                }
            }
        }
    }
}
