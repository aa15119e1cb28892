package com.aspose.imaging.internal.photoshop2;

import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Photoshop key names, each built from PhotoshopNamespace.prefix and a colon-led local part. Most
 * local parts are lower case, such as ":datecreated" for dateCreated, but colorMode passes
 * ":colorMode". Keep the local part exactly as written when adding keys.
 */
public final class PhotoshopProperties
{
    /**
     * The field is camel case, but its local part is all lower case, ":authorsposition".
     */
    public static final String authorsPosition = StringUtils2.concat(new String[]{PhotoshopNamespace.prefix, ":authorsposition"});

	/**
	 * Name of the person who wrote the caption.
	 * 
	 */
    public static final String captionWriter = StringUtils2.concat(new String[]{PhotoshopNamespace.prefix, ":captionwriter"});

	/**
	 * Category assigned to the image.
	 * 
	 */
    public static final String category = StringUtils2.concat(new String[]{PhotoshopNamespace.prefix, ":category"});

	/**
	 * Original city imported as metadata.
	 * 
	 */
    public static final String city = StringUtils2.concat(new String[]{PhotoshopNamespace.prefix, ":city"});

	/**
	 * Original color mode of the image.
	 * 
	 */
    public static final String colorMode = StringUtils2.concat(new String[]{PhotoshopNamespace.prefix, ":colorMode"});

    /**
     * Built from the prefix and ":country".
     */
    public static final String country = StringUtils2.concat(new String[]{PhotoshopNamespace.prefix, ":country"});

    public static final String credit = StringUtils2.concat(new String[]{PhotoshopNamespace.prefix, ":credit"});

	/**
	 * The date and time the intellectual content of the document was originally created.
	 * 
	 */
    public static final String dateCreated = StringUtils2.concat(new String[]{PhotoshopNamespace.prefix, ":datecreated"});

	/**
	 * An ordered array identifying the ancestors of the document.
	 * 
	 */
    public static final String documentAncestors = StringUtils2.concat(new String[]{PhotoshopNamespace.prefix, ":documentancestors"});

	/**
	 * A brief synopsis of the content.
	 * 
	 */
    public static final String headline = StringUtils2.concat(new String[]{PhotoshopNamespace.prefix, ":headline"});

	/**
	 * A human-readable written history of processing steps.
	 * 
	 */
    public static final String history = StringUtils2.concat(new String[]{PhotoshopNamespace.prefix, ":history"});

	/**
	 * The ICC profile of the source image.
	 * 
	 */
    public static final String iccProfile = StringUtils2.concat(new String[]{PhotoshopNamespace.prefix, ":iccprofile"});

	/**
	 * This property contains information about embargoes, special instructions, or other advice.
	 * 
	 */
    public static final String instructions = StringUtils2.concat(new String[]{PhotoshopNamespace.prefix, ":instructions"});

	/**
	 * Original owner or the current custodian of the document.
	 * 
	 */
    public static final String source = StringUtils2.concat(new String[]{PhotoshopNamespace.prefix, ":source"});

	/**
	 * Original state or province imported as metadata.
	 * 
	 */
    public static final String state = StringUtils2.concat(new String[]{PhotoshopNamespace.prefix, ":state"});

	/**
	 * Additional fields to further categorize content of image.
	 * 
	 */
    public static final String supplementalCategories = StringUtils2.concat(new String[]{PhotoshopNamespace.prefix, ":supplementalcategories"});

	/**
	 * Contains information about the page layouts, text engine data, and other aspects of a text layer.
	 * 
	 */
    public static final String textLayers = StringUtils2.concat(new String[]{PhotoshopNamespace.prefix, ":textlayers"});

    /**
     * The local part is ":transmissionreference", all lower case despite the field name.
     */
    public static final String transmissionReference = StringUtils2.concat(new String[]{PhotoshopNamespace.prefix, ":transmissionreference"});

	/**
	 * The urgency of the content.
	 * 
	 */
    public static final String urgency = StringUtils2.concat(new String[]{PhotoshopNamespace.prefix, ":urgency"});

	/**
	 * Name of a Photoshop layer.
	 * 
	 */
    public static final String layerName = StringUtils2.concat(new String[]{PhotoshopNamespace.prefix, ":layername"});

	/**
	 * The text of the layer, if any.
	 * 
	 */
    public static final String layerText = StringUtils2.concat(new String[]{PhotoshopNamespace.prefix, ":layertext"});

    /**
     * Holds only static keys, so the private constructor blocks instantiation.
     */
    private PhotoshopProperties()
    {
    }
}
