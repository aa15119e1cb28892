/*
 * Finds the x:xmpmeta wrapper element and copies its attributes into an XmpPacket. hasMeta and
 * readMeta both go through findMetaElement. A document with zero or several x:xmpmeta elements, or
 * one outside the adobe:ns:meta/ namespace, gives false and null rather than an error. readMeta
 * returns null in the same cases, so callers can skip the hasMeta check if they test for null.
 */
package com.aspose.slides.internal.xmpparser;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.exceptions.XmpException;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.xmp.XmpPacket;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlAttribute;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElement;
import com.aspose.slides.ms.System.Xml.XmlNodeList;

import java.util.Iterator;

class MetaParser extends TriangleEdge implements MetaReader {
    @Override
    public final boolean hasMeta(XmlDocument xmlDocument) {
        return findMetaElement(xmlDocument) != null;
    }

    @Override
    public final XmpPacket readMeta(XmlDocument xmlDocument) {
        XmlElement meta = findMetaElement(xmlDocument);
        if (meta == null) {
            return null;
        }
        if (!"adobe:ns:meta/".equals(meta.getNamespaceURI())) {
            throw new XmpException(StringUtil.format("XmpMeta does not contain correct URI. XMP: {0}", xmlDocument.getInnerXml()));
        }
        XmpPacket xmpPackage = new XmpPacket();

        // The x:xmptk attribute becomes the toolkit, with an empty value stored as null. Every
        // other attribute is kept under its qualified name.
        if (meta.hasAttributes()) {
            Iterator metaEnumerator = meta.getAttributes().iterator();
            try {
                while (metaEnumerator.hasNext()) {
                    XmlAttribute attribute = (XmlAttribute) metaEnumerator.next();
                    if ("x:xmptk".equals(attribute.getName())) {
                        xmpPackage.setToolkit(StringUtil.isNullOrEmpty(attribute.getValue()) ? null : attribute.getValue());
                    } else {
                        xmpPackage.setAttribute(attribute.getName(), attribute.getValue());
                    }
                }
            } finally {
                // The iterator is disposed only when it implements IDisposable, and the finally
                // block runs even if an attribute read fails.
                if (TypeChecks.isInstance(metaEnumerator, IDisposable.class)) {
                    ((IDisposable) metaEnumerator).dispose();
                }
            }
        }

        return xmpPackage;
    }

    /**
     * A null document throws ArgumentNullException, so hasMeta also throws on null instead of
     * returning false.
     */
    private XmlElement findMetaElement(XmlDocument xmlDocument) {
        if (xmlDocument == null) {
            throw new ArgumentNullException("xmlDocument");
        }

        XmlNodeList meta = xmlDocument.getElementsByTagName("x:xmpmeta");

        // Exactly one match is required; two or more x:xmpmeta elements are treated the same as
        // none.
        if (meta.getCount() != 1) {
            return null;
        }

        // tryCast gives null when the node is not an XmlElement.
        XmlElement metaElement = TypeChecks.tryCast(meta.item(0), XmlElement.class);
        if (metaElement == null) {
            return null;
        }

        if (!"adobe:ns:meta/".equals(metaElement.getNamespaceURI())) {
            return null;
        }
        return metaElement;
    }
}
