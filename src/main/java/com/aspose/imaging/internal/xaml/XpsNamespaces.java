/*
 * Collects the XML namespace URIs for package content types, core properties, relationships,
 * digital signatures and XPS markup, as string constants in a class that cannot be instantiated.
 */
package com.aspose.imaging.internal.xaml;

final class XpsNamespaces {
    public static final String ContentTypesNs = "http://schemas.openxmlformats.org/package/2006/content-types";
    public static final String CorePropertiesNs = "http://schemas.openxmlformats.org/package/2006/metadata/core-properties";
    public static final String DigitalSignatureNs = "http://schemas.openxmlformats.org/package/2006/digital-signature";
    public static final String RelationshipsNs = "http://schemas.openxmlformats.org/package/2006/relationships";
    public static final String DiscardControlNs = "http://schemas.microsoft.com/xps/2005/06/discard-control";
    public static final String DocumentStructureNs = "http://schemas.microsoft.com/xps/2005/06/documentstructure";
    /**
     * XpsNs, XpsDocumentNs and XpsPrintingNs hold the same literal, so a test against any one of
     * them matches the same namespace. Being interned constants, they also compare equal with ==.
     */
    public static final String XpsNs = "http://schemas.microsoft.com/xps/2005/06";
    public static final String XpsDocumentNs = "http://schemas.microsoft.com/xps/2005/06";
    public static final String XpsPrintingNs = "http://schemas.microsoft.com/xps/2005/06";
    /**
     * The string literals are concatenated as written.
     */
    public static final String PrintSchemaFrameworkNs = "http://schemas.microsoft.com/windows/2003/08/printing/printsche" +
            "maframework";
    public static final String PrintSchemaKeywordsNs = "http://schemas.microsoft.com/windows/2003/08/printing/printsche" +
            "makeywords";
    public static final String ResourceDictionaryKeyNs = "http://schemas.microsoft.com/xps/2005/06/resourcedictionary-key";
    public static final String SignatureDefinitionsNs = "http://schemas.microsoft.com/xps/2005/06/signature-definitions";
    /**
     * Same value as DocumentStructureNs, so either name refers to one namespace.
     */
    public static final String DocumentStructureAltNs = "http://schemas.microsoft.com/xps/2005/06/documentstructure";

    private XpsNamespaces() {
    }
}
