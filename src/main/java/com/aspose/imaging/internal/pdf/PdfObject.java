/*
 * Base for indirect PDF objects: each takes the next object number from the shared PdfContext when
 * built, gets a resource name when its resource type is non-zero, and writes itself to a
 * PdfDictionary.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.conversion.StringUtils2;

public abstract class PdfObject {

    protected PdfContext document;
    protected String resourceName;
    private final int objectNumber;

    protected PdfObject(PdfContext document) {
        this.document = document;
        objectNumber = document.nextObjectNumber();

        // getResourceType is called from this constructor, so an override runs before the
        // subclass's own fields are set and must not depend on them.
        if (isResource())
            resourceName = generateResourceName();
    }

    PdfContext getDocument() {
        return document;
    }

    int getObjectNumber() {
        return objectNumber;
    }

    String getReference() {
        return StringUtils2.format("{0} 0 R", new Object[]{objectNumber});
    }

    boolean isResource() {
        return getResourceType() != 0;
    }

    String getResourceName() {
        return resourceName;
    }

    int getResourceType() {
        return 0;
    }

    public abstract void writeTo(PdfDictionary document);

    protected String generateResourceName() {
        if (!isResource())
            throw new InvalidOperationException("Tried to generate a resource name not being a resource.");

        if (resourceName != null)
            return resourceName;

        // The name is the type's prefix followed by the current count for that type plus one, so a
        // count of 2 gives the prefix and 3.
        return StringUtils2.format("{0}{1}", new Object[]{ResourcePrefix.forType(getResourceType()),
                document.getEncryptionSettings().getResourceCount(getResourceType()) + 1});
    }

    protected ObjectEncryptor getIndirectDictionary() {
        if (!document.getOptions().isEncrypted())
            return null;
        return document.getSignature().createEncryptor(objectNumber, 0);
    }
}
