package com.aspose.imaging.internal.xmprights;

import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * XMP Rights key names built from XmpRightsNamespace.prefix. The camel-case fields usageTerms and
 * webStatement pass all lower-case local parts.
 */
public final class RightsManagementKeys
{
    /**
	 * Contains the reference to rights management certificate.
	 * 
	 */
    public static final String certificate =  StringUtils2.concat(new String[]{XmpRightsNamespace.prefix, ":certificate"});

	/**
	 * A flag specifying that this is a rights-managed resource.
	 * 
	 */
    public static final String marked =  StringUtils2.concat(new String[]{XmpRightsNamespace.prefix, ":marked"});

	/**
	 * The owner of the resource.
	 * 
	 */
    public static final String owner =  StringUtils2.concat(new String[]{XmpRightsNamespace.prefix, ":owner"});

	/**
	 * Text instructions on how the resource can be used.
	 * 
	 */
    public static final String usageTerms =  StringUtils2.concat(new String[]{XmpRightsNamespace.prefix, ":usageterms"});

	/**
	 * Contains the copyright statement reference URL.
	 * 
	 */
    public static final String webStatement =  StringUtils2.concat(new String[]{XmpRightsNamespace.prefix, ":webstatement"});

    /**
     * Holds only static keys and cannot be instantiated.
     */
    private RightsManagementKeys()
    {
    }
}
