package com.aspose.imaging.internal.xmpmm;

import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * XMP Media Management key names built from XmpMmNamespace.prefix. Unlike most other key classes
 * here, each local part begins with a capital, such as ":DerivedFrom". Field names spell "Id"
 * while their local parts spell "ID", as in documentId and ":DocumentID". Copy the local part
 * exactly when adding keys.
 */
public final class MediaManagementKeys
{
    /**
	 * A reference to the resource from which this one is derived. 
	 * This should be a minimal reference, in which missing components can be assumed to be unchanged. 
	 * For example, a new version might only need to specify the instance ID and version number of the previous version, 
	 * or a rendition might only need to specify the instance ID and rendition class of the original.
	 * 
	 */
    public static final String derivedFrom = StringUtils2.concat(new String[]{XmpMmNamespace.prefix, ":DerivedFrom"});

	/**
	 * The common identifier for all versions and renditions of a resource. Should be 
	 * assigned when a resource is created and then preserved. It may be as simple as 
	 * a sequential number, or may include the creator's name, a GUID, or some other 
	 * identifier scheme. See xmpMM:InstanceID for more detail. Although optional, its 
	 * use is recommended. A value for this property should be included whenever 
	 * the xmpMM schema is used.
	 * 
	 */
    public static final String documentId = StringUtils2.concat(new String[]{XmpMmNamespace.prefix, ":DocumentID"});

	/**
	 * The common identifier for a single version of a resource. Should be assigned when a resource is created then updated when it 
	 * is saved. The ref:instanceID property is intended to changed each time a resource is saved. 
	 * It can be as simple as a sequential number, or might include a GUID, or some other identifier scheme, 
	 * but should not include any information used to identify the document or its versions. 
	 * All copies of this version of the document should share the same instanceID. 
	 * Although optional (see xmpMM:DocumentID), its use is recommended. A value for this property 
	 * should be included whenever the xmpMM schema is used.
	 * 
	 */
    public static final String instanceId = StringUtils2.concat(new String[]{XmpMmNamespace.prefix, ":InstanceID"});

	/**
	 * The common identifier for the original resource from which the current resource is derived. 
	 * For example, if you save a resource to a different format, then save that 
	 * one to another format, each save operation should update the instance ID, 
	 * but the original document ID should remain the same, pointing to the original resource.
	 * 
	 */
    public static final String originalDocumentId = StringUtils2.concat(new String[]{XmpMmNamespace.prefix, ":OriginalDocumentID"});

	/**
	 * If the resource is a rendition of another document, an expression of the rendition class. 
	 * Use “default” to specify the rendition created by the application that saved the document. 
	 * No predefined terms exist for other renditions; developers can define their own.
	 * 
	 */
    public static final String renditionClass = StringUtils2.concat(new String[]{XmpMmNamespace.prefix, ":RenditionClass"});

	/**
	 * The rendition parameters used to derive this rendition from the original or the first intermediate ancestor. 
	 * This is not intended to represent all renditions simultaneously, but those only in the immediate line of descent. 
	 * The exact format is not specified. Can be the complete text of any command lines, settings files, or other 
	 * documentation needed to render the rendition. Can be a relative or abbreviated reference to an external source. 
	 * Can be an abbreviated reference to settings described elsewhere in the document, provided that those settings 
	 * are available to the application using this property.
	 * 
	 */
    public static final String renditionParams = StringUtils2.concat(new String[]{XmpMmNamespace.prefix, ":RenditionParams"});

    /**
     * Holds only static keys and is never instantiated.
     */
    private MediaManagementKeys()
    {
    }
}
