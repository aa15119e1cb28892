package com.aspose.imaging.masking.options;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.masking.DetectedObjectTypeParser;

/**
 * Represents assumed location and type of an object in graph cut masking operation.
 * 
 */
public class AssumedObjectData
{
	/**
	 * Initializes a new instance of AssumedObjectData class.
	 */
	public AssumedObjectData()
	{
		// The default instance has empty bounds and type 0, which is Human.
		bounds = new Rectangle();
	}

	/**
	 * Initializes a new instance of AssumedObjectData class.
	 * 
	 * @param type
	 *            Detected object type.
	 * @param bounds
	 *            Assumed object bounding rectangle.
	 */
	public AssumedObjectData(int type, Rectangle bounds)
	{
		// Negative X and Y are clamped to 0 while width and height are kept. For example, (-5, 3,
		// 20, 10) becomes (0, 3, 20, 10), so the right edge moves out by 5.
		setBounds(new Rectangle(Math.max(0, bounds.getX()), Math.max(0, bounds.getY()), bounds.getWidth(), bounds.getHeight()));

		this.type = type;
	}

	/**
	 * Initializes a new instance of AssumedObjectData class.
	 * 
	 * @param typeName
	 *            Detected object type name.
	 * @param bounds
	 *            Assumed object bounding rectangle.
	 */
	public AssumedObjectData(String typeName, Rectangle bounds)
	{
		setBounds(new Rectangle(Math.max(0, bounds.getX()), Math.max(0, bounds.getY()), bounds.getWidth(), bounds.getHeight()));

		// The name is turned into a type value by the parser; what it does with an unknown name
		// depends on the parser.
		this.type = new DetectedObjectTypeParser().parseObjectType((String) typeName);
	}

	/**
	 * Gets detected object type.
	 */
	private int type;

	public final int getType()
	{
		return type;
	}

	/**
	 * Sets the value of detected object type.
	 */
	public final void setType(int value)
	{
		type = value;
	}

	/**
	 * Gets assumed object bounding rectangle.
	 */
	private Rectangle bounds = new Rectangle();

	public final Rectangle getBounds()
	{
		return bounds;
	}

	/**
	 * Sets the value of assumed object bounding rectangle.
	 */
	public final void setBounds(Rectangle value)
	{
		// Every assignment clamps the origin to non-negative, so getBounds never returns negative
		// X or Y.
		bounds = new Rectangle(Math.max(0, value.getX()), Math.max(0, value.getY()), value.getWidth(), value.getHeight());
	}
}
