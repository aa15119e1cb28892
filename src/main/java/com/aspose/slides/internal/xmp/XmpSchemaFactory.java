/*
 * Creates the schema object for a prefix and namespace URI after validating both. A fixed list of
 * seven namespace URIs maps, by position, to dedicated schema classes. Any other URI gets a
 * generic XmpSchema built from the given prefix and URI.
 */
package com.aspose.slides.internal.xmp;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.dublincore.DublinCoreSchema;
import com.aspose.slides.internal.dynamicmedia.DynamicMediaSchema;
import com.aspose.slides.internal.mediamanagement.MediaManagementSchema;
import com.aspose.slides.internal.pdf.PdfSchema;
import com.aspose.slides.internal.photoshop.PhotoshopSchema;
import com.aspose.slides.internal.rights.RightsSchema;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.xmpbasic.XmpBasicSchema;
import com.aspose.slides.ms.System.Uri;
import com.aspose.slides.ms.System.StringUtil;

public class XmpSchemaFactory
{
    /**
     * The order of this list is bound to the case numbers in createSchema, so moving an entry
     * would map that URI to a different schema class.
     */
    private static final NameIndex knownNamespaces;

    // Использование стандартных уже определенных схем
    static
    {
        knownNamespaces = new NameIndex("http://purl.org/dc/elements/1.1/", "http://ns.adobe.com/pdf/1.3/",
                "http://ns.adobe.com/photoshop/1.0/", "http://ns.adobe.com/xmp/1.0/DynamicMedia/",
                "http://ns.adobe.com/xap/1.0/mm/", "http://ns.adobe.com/xap/1.0/rights/",
                "http://ns.adobe.com/xap/1.0/");
    }

    /**
     * Создание пакета на основе префикса и uri
     *
     * @param prefix - префикс
     * @param namespaceUri - uri
     * @param checkNamespace - флаг проверки коректности формата uri
     *
     * @return - объект пакета
     */
    public static XmpSchema createSchema(String prefix, String namespaceUri, boolean checkNamespace)
    {
        if (StringUtil.isNullOrEmpty(prefix))
        {
            throw new ArgumentNullException("prefix", "Prefix could not be null or empty");
        }
        if (StringUtil.isNullOrEmpty(namespaceUri))
        {
            throw new ArgumentNullException("namespaceUri", "NamespaceUri could not be null or empty");
        }
        // The URI format is checked only when checkNamespace is true, while emptiness is checked
        // on every call.
        if (checkNamespace && !Uri.isWellFormedUriString(namespaceUri, 1))
        {
            throw new ArgumentException("NamespaceUri is not valid", "namespaceUri");
        }
        // Example: the PDF namespace sits at position 1 of the list, so it yields a PdfSchema.
        switch (knownNamespaces.indexOf(namespaceUri))
        {
            case 0:
                // Cases 0 to 5 use no-argument constructors, so the prefix passed in is not
                // applied to these schemas.
                return new DublinCoreSchema();
            case 1:
                return new PdfSchema();
            case 2:
                return new PhotoshopSchema();
            case 3:
                return new DynamicMediaSchema();
            case 4:
                return new MediaManagementSchema();
            case 5:
                return new RightsSchema();
            case 6:
                return new XmpBasicSchema(prefix, namespaceUri);
            default:
                // Any index not listed in the cases, such as one for a URI absent from the list,
                // lands here. The protected XmpSchema constructor is reachable because the factory
                // is in the same package.
                return new XmpSchema(prefix, namespaceUri);
        }
    }
}
