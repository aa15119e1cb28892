package com.aspose.slides.internal.pdf;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.stream2.ByteSource;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Provides facilities for PDF object creation and manipulation.
 */
public abstract class PdfObject {
    protected PdfContext document;
    private String resourceName;
    private final int objectNumber;

    /**
     * Initializes a new instance of the PdfObject class.
     *
     * @param document The parent PDF document.
     */
    protected PdfObject(PdfContext document) {
        this.document = document;
        // The number is taken at construction, so creation order fixes numbering and every
        // instance uses up one number.
        objectNumber = document.nextObjectNumber();
    }

    /**
     * Gets the parent PDF document.
     *
     * @return the parent PDF document.
     */
    public final PdfContext getDocument() {
        return document;
    }

    /**
     * Gets the object number.
     *
     * @return the object number.
     */
    public final int getObjectNumber() {
        return objectNumber;
    }

    /**
     * Gets a PDF object reference.
     *
     * @return a PDF object reference.
     */
    public final String getReference() {
        // The generation is always 0. Object 12 gives "12 0 R".
        return StringUtil.format("{0} 0 R", objectNumber);
    }

    /**
     * Indicates if this object can be registered as a PDF object resource.
     *
     * @return <code>true</code> if this object can be registered as a PDF
     * object resource; otherwise, <code>false</code>.
     */
    public final boolean isResource() {
        // The base returns 0, meaning "not a resource"; subclasses return a nonzero index to opt
        // in.
        return getResourceIndex() != 0;
    }

    /**
     * Returns a name of the resource.
     *
     * @return the name of the resource or null if it's not possible to register
     * this object as a resource.
     */
    public final String getResourceName() {
        if (resourceName == null && isResource()) {
            // The name is generated once and cached. Non-resources keep returning null.
            resourceName = generateResourceName();
        }

        return resourceName;
    }

    /**
     * Gets an index of the resource.
     *
     * @return An index of the resource.
     */
    public int getResourceIndex() {
        return 0;
    }

    /**
     * Writes PDF object content.
     *
     * @param writer The PDF stream writer to use.
     */
    public abstract void writeTo(PdfDocumentWriter writer);

    /**
     * Creates a name of the resource.
     *
     * @return A name of the resource.
     */
    protected String generateResourceName() {
        if (!isResource()) {
            throw new InvalidOperationException("Tried to generate a resource name not being a resource.");
        }

        // The name is the prefix plus the 1-based position in the registry, so a first entry ends
        // in "1".
        return StringUtil.format("{0}{1}", ResourceDictionary.formatPrefix(getResourceIndex()),
                (document.getResourceRegistry().indexOf(getResourceIndex()) + 1));
    }

    /**
     * Gets encryptor when encryption is used.
     *
     * @return Encryptor.
     */
    protected final ByteSource getEncryptor() {
        // Each object gets its own encryptor keyed by its number and generation 0; null when
        // encryption is off.
        return (document.getOptions().isEncrypted()
                ? document.getEncryption().createEncryptor(getObjectNumber(), 0) : null);
    }
}
