/*
 * Holds the package relationship-type URIs for core properties, digital signatures, their
 * certificates and origin, and thumbnails, in a class that cannot be instantiated.
 */
package com.aspose.imaging.internal.xaml;

/**
 * Relationship type URIs for package metadata and signatures. Each value is the two literals
 * joined as written.
 */
final class RelationshipTypes {
    /**
     * Joining two literals with + is a compile-time constant expression, so the value can serve as
     * a switch case label and is interned.
     */
    public static final String CorePropertiesRel = "http://schemas.openxmlformats.org/package/2006/relationships/meta" +
            "data/core-properties";
    public static final String SignatureRel = "http://schemas.openxmlformats.org/package/2006/relationships/digit" +
            "al-signature/signature";
    public static final String CertificateRel = "http://schemas.openxmlformats.org/package/2006/relationships/digit" +
            "al-signature/certificate";
    public static final String SignatureOriginRel = "http://schemas.openxmlformats.org/package/2006/relationships/digit" +
            "al-signature/origin";
    public static final String ThumbnailRel = "http://schemas.openxmlformats.org/package/2006/relationships/meta" +
            "data/thumbnail";

    private RelationshipTypes() {
    }
}
