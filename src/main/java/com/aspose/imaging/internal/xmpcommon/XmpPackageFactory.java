/*
 * Maps an XMP namespace URI to a package object. After the prefix and URI are checked, the URI's
 * index in a fixed list of seven known namespaces picks a schema-specific package. Any other URI
 * gets a generic XmpPackage that carries the given prefix and URI.
 */
package com.aspose.imaging.internal.xmpcommon;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.UriValidator;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.xmp.XmpPackage;
import com.aspose.imaging.xmp.schemas.dublincore.DublinCorePackage;
import com.aspose.imaging.xmp.schemas.pdf.PdfPackage;
import com.aspose.imaging.xmp.schemas.photoshop.PhotoshopPackage;
import com.aspose.imaging.xmp.schemas.xmpbaseschema.XmpBasicPackage;
import com.aspose.imaging.xmp.schemas.xmpdm.XmpDynamicMediaPackage;
import com.aspose.imaging.xmp.schemas.xmpmm.XmpMediaManagementPackage;
import com.aspose.imaging.xmp.schemas.xmprm.XmpRightsManagementPackage;

/**
 * XMP package factory.
 */
public final class XmpPackageFactory
{
    /**
     * Order matters: the switch cases in create refer to positions in this list, so inserting or
     * reordering entries changes which package a URI yields.
     */
    private static final StringIndexMap KNOWN_NAMESPACES = new StringIndexMap(
            "http://purl.org/dc/elements/1.1/",
            "http://ns.adobe.com/pdf/1.3/",
            "http://ns.adobe.com/photoshop/1.0/",
            "http://ns.adobe.com/xmp/1.0/DynamicMedia/",
            "http://ns.adobe.com/xap/1.0/mm/",
            "http://ns.adobe.com/xap/1.0/rights/",
            "http://ns.adobe.com/xap/1.0/"
    );

    /**
     * Creates new instance of XMP package.
     *
     * @param prefix Namespace prefix of XMP package.
     * @param namespaceUri Namespace URI of XMP package.
     * @param validateNamespace Specified whether namespace should be validated.
     * @return New instance of XMP package.
     */
    public static XmpPackage create(String prefix, String namespaceUri, boolean validateNamespace)
    {
        if (StringUtils2.isNullOrEmpty(prefix)) throw new ArgumentNullException("prefix", "Prefix could not be null or empty");
        if (StringUtils2.isNullOrEmpty(namespaceUri)) throw new ArgumentNullException("namespaceUri", "NamespaceURI could not be null or empty");
        // Validation is optional. With validateNamespace false, a malformed URI still passes and,
        // if it is not in the known list, becomes a generic package.
        if (validateNamespace && !UriValidator.isWellFormed(namespaceUri, 1))
            throw new ArgumentException("NamespaceURI is not valid", "namespaceUri");

        // Example: the Photoshop URI sits at index 2 and yields PhotoshopPackage. The packages for
        // indexes 0 to 5 ignore the prefix argument, while index 6 and any index outside 0 to 6
        // keep both prefix and URI.
        switch (KNOWN_NAMESPACES.indexOf(namespaceUri))
        {
            case 0: return new DublinCorePackage();
            case 1: return new PdfPackage();
            case 2: return new PhotoshopPackage();
            case 3: return new XmpDynamicMediaPackage();
            case 4: return new XmpMediaManagementPackage();
            case 5: return new XmpRightsManagementPackage();
            case 6: return new XmpBasicPackage(prefix, namespaceUri);
            default: return new XmpPackage(prefix, namespaceUri);
        }
    }

    private XmpPackageFactory()
    {
    }
}
