/*
 * Gathers the MIME content-type strings for the parts of an XPS package, such as documents, pages,
 * fonts, images, color profiles and print tickets, as static constants. The class is
 * package-private and its private constructor blocks instances, so the values are only read
 * statically.
 */
package com.aspose.imaging.internal.xaml;

/**
 * Defines content type definitions.
 */
final class ContentTypes {
    /**
     * Uses the openxmlformats package namespace rather than the ms-package XPS one, since core
     * properties are a package-level part.
     */
    public static final String corePropertiesType = "application/vnd.openxmlformats-package.core-properties+xml";
    public static final String fixedDocumentType = "application/vnd.ms-package.xps-fixeddocument+xml";
    public static final String fixedDocumentSequenceType = "application/vnd.ms-package.xps-fixeddocumentsequence+xml";
    public static final String fixedPageType = "application/vnd.ms-package.xps-fixedpage+xml";
    public static final String discardControlType = "application/vnd.ms-package.xps-discard-control+xml";
    public static final String documentStructureType = "application/vnd.ms-package.xps-documentstructure+xml";
    public static final String openTypeFontType = "application/vnd.ms-opentype";
    public static final String colorProfileType = "application/vnd.ms-color.iccprofile";
    public static final String jpegType = "image/jpeg";
    public static final String obfuscatedFontType = "application/vnd.ms-package.obfuscated-opentype";
    public static final String pngType = "image/png";
    public static final String printTicketType = "application/vnd.ms-printing.printticket+xml";
    public static final String resourceDictionaryType = "application/vnd.ms-package.xps-resourcedictionary+xml";
    public static final String storyFragmentsType = "application/vnd.ms-package.xps-storyfragments+xml";
    public static final String tiffType = "image/tiff";
    /**
     * Holds the same string as jpegType, so either constant yields an identical content-type
     * match.
     */
    public static final String jpegExtType = "image/jpeg";
    public static final String hdPhotoType = "image/vnd.ms-photo";

    /**
     * Prevents a default instance of the {@link ContentTypes} class from being created.
     */
    private ContentTypes() {
    }
}
