/*
 * Takes a read-only snapshot of seven fill image properties from either shape graphic properties
 * or drawing page properties, so callers read the same values whichever element the style came
 * from.
 */
package com.aspose.slides;

/// <summary>
/// A wrapper for internal.odf elements
/// </summary>
class OdfStyleData
{
	/**
	 * Each value is read once, so later changes to the source element are not seen here; a null
	 * argument throws NullPointerException.
	 */
	public OdfStyleData(com.aspose.slides.internal.odf.GraphicPropertiesElement graphicProperties)
	{
		name = graphicProperties.getFillImageName();
		level = graphicProperties.getRepeat();
		family = graphicProperties.getFillImageWidth();
		displayName = graphicProperties.getFillImageHeight();
		parent = graphicProperties.getFillImageRefPointX();
		type = graphicProperties.getFillImageRefPointY();
		depth = graphicProperties.getFillImageRefPoint();
	}

	public OdfStyleData(com.aspose.slides.internal.odf.PageStyleProperties pageProperties)
	{
		name = pageProperties.getFillImageName();
		level = pageProperties.getRepeat();
		family = pageProperties.getFillImageWidth();
		displayName = pageProperties.getFillImageHeight();
		parent = pageProperties.getFillImageRefPointX();
		type = pageProperties.getFillImageRefPointY();
		depth = pageProperties.getFillImageRefPoint();
	}

	/**
	 * The fields keep what the constructors read: name holds the fill image name, level the repeat
	 * value, family and displayName the fill image width and height, parent and type the reference
	 * point X and Y, and depth the reference point.
	 */
	private final String name;
	public final String getName() {return name;}

	private final int level;
	public final int getLevel() {return level;}

	private final String family;
	public final String getFamily() {return family;}

	private final String displayName;
	public final String getDisplayName() {return displayName;}

	private final String parent;
	public final String getParent() {return parent;}

	private final String type;
	public final String getType() {return type;}

	private final int depth;
	public final int getDepth() {return depth;}
}
