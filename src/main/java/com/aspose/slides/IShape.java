package com.aspose.slides;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

/**
	* Represents base class for all shapes.
*/
public interface IShape extends IHyperlinkContainer, ISlideComponent
{
	/**
	* Determines whether the shape is a text holder.
	* @return boolean
	*/
	boolean isTextHolder();

	/**
	* Gets the placeholder.
	* @return IPlaceholder
	*/
	IPlaceholder getPlaceholder();

	/**
	* Adds the placeholder.
	* @param sourcePlaceholder The placeholder to add.
	* @return IPlaceholder
	*/
	IPlaceholder addPlaceholder(IPlaceholder sourcePlaceholder);

	/**
	* Removes the placeholder.
	*/
	void removePlaceholder();

	/**
	* Gets the custom data associated with shape.
	* @return ICustomData
	*/
	ICustomData getCustomData();

	/**
	* Gets the shape frame without layout defaults.
	* @return IShapeFrame
	*/
	IShapeFrame getRawFrame();

	/**
	* Sets the shape frame without layout defaults.
	* @param value Frame without layout defaults.
	*/
	void setRawFrame(IShapeFrame value);

	/**
	* Gets the shape frame.
	* @return IShapeFrame
	*/
	IShapeFrame getFrame();

	/**
	* Sets the shape frame.
	* @param value Frame which includes layout defaults.
	*/
	void setFrame(IShapeFrame value);

	/**
	* Gets the line formatting.
	* @return ILineFormat
	*/
	ILineFormat getLineFormat();

	/**
	* Gets the 3D formatting.
	* @return IThreeDFormat
	*/
	IThreeDFormat getThreeDFormat();

	/**
	* Gets the effect formatting.
	* @return IEffectFormat
	*/
	IEffectFormat getEffectFormat();

	/**
	* Gets the format of the fill.
	* @return IFillFormat
	*/
	IFillFormat getFillFormat();

	/**
	* Gets the shape's thumbnail image.
	* @return the thumbnail image
	*/
	BufferedImage getThumbnail();

	/**
	* Gets the shape's thumbnail image with desired size.
	* @param bounds The bounds mode.
	* @param scaleX Scale by X axis.
	* @param scaleY Scale by Y axis.
	* @return the thumbnail image
	*/
	BufferedImage getThumbnail(int bounds, float scaleX, float scaleY);

	/**
	* Returns a value indicating whether this shape is hidden.
	* 
	* @return <c>true</c> if hidden; otherwise, <c>false</c>.
	*/
	boolean getHidden();

	/**
	* Sets the hidden.
	* 
	* @param value The value.
	*/
	void setHidden(boolean value);

	/**
	* Gets the z order position of the shape.
	* 
	* <value>
	* Shape's z-order position.
	* Position is zero-based.
	* </value>
	* <remarks>
	* The parameter ZOrderPosition has values from 0 to n - 1, where n - number of shapes in SlideComponents collection.
	* The shape with parameter ZOrderPosition equal 0 displays at the very bottom of collection, the shape with parameter ZOrderPosition equals n - 1 displays at the top of collection.</remarks>
	*/
	int getZOrderPosition();

	/**
	* Gets the connection sites count.
	* 
	* @return The number of connection points on shape outline available to be used for the connection of shapes.
	* This property will always return 0 for shapes that have no outline.
	*/
	int getConnectionSiteCount();

	/**
	* Gets the rotation of a shape.
	* 
	* @return 
	* This property returns the rotation of a shape in degrees.
	* If shape has no rotation, it returns 0.
	*/
	float getRotation();

	/**
	* Sets the rotation of a shape.
	* Rotation in degrees.
	* @param value The rotation of a shape.
	*/
	void setRotation(float value);

	/**
	* Gets the X coordinate of a shape (the leftmost point on a shape).
	*/
	float getX();

	/**
	* Sets the X coordinate of a shape (the leftmost point on a shape).
	*/
	void setX(float value);

	/**
	* Gets the Y coordinate of a shape (the topmost point on a shape).
	*/
	float getY();

	/**
	* Sets the Y coordinate of a shape (the topmost point on a shape).
	*/
	void setY(float value);

	/**
	* Gets the width of a shape.
	*/
	float getWidth();

	/**
	* Sets the width of a shape.
	*/
	void setWidth(float value);

	/**
	* Gets the height of a shape.
	*/
	float getHeight();

	/**
	* Sets the height of a shape.
	*/
	void setHeight(float value);

	/**
	* Gets the alternative text of the shape.
	*/
	String getAlternativeText();

	/**
	* Sets the alternative text of the shape.
	*/
	void setAlternativeText(String value);

	/**
	* Gets the title of the shape's alternative text.
	*/
	String getAlternativeTextTitle();

	/**
	* Sets the title of the shape's alternative text.
	*/
	void setAlternativeTextTitle(String value);

	/**
	* Gets the name of an object.
	* @return 
	* Name of shape
	*/
	String getName();

	/**
	* Defines a shape's name.
	* @param value Name of the shape.
	*/
	void setName(String value);

	/**
	* Returns the lock on a set of shape's elements.
	* 
	* @return Returns an object which defines lock on a set of shape's elements.
	*/
	IBaseShapeLock getShapeLock();

	/**
	* Gets the unique id of the shape.
	* The unique ID that defines a shape in relation to other shapes on a slide,
	* slide layout or slide master.
	* Note that at each level a separate unique ID is assigned to the shape.
	* This means that you may find the same ID in different hierarchy levels.
	* Note that unlike {@link #getOfficeInteropShapeId()}
	* the unique ID is persistent for a shape and can't be changed.
	* 
	* @return Returns the unique ID for shape.
	*/
	long getUniqueId();

	/**
	* Gets the OLE interoperability shape id.
	* The ID that defines a shape in relation to other shapes on a slide,
	* slide layout or slide master using the OLE.
	* Note that at each level a separate ID is assigned to the shape.
	* This means that you may find the same ID in different hierarchy levels.
	* When a shape gets moved to other layer or slide the OLE interop ID gets changed.
	* 
	* @return Returns the OLE interop ID for a shape.
	*/
	long getOfficeInteropShapeId();

	/**
	* Determines whether shape has parent group shape.
	* 
	* @return True if shape has parent group shape.
	*/
	boolean isGrouped();

	/**
	* Specifies how the shape shall be displayed when objects are rendered in black and white mode.
	* 
	* @return Returns black and white mode for shape.
	*/
	byte getBlackWhiteMode();

	/**
	* Specifies how the shape shall be displayed when objects are rendered in black and white mode.
	* 
	* @param value Black and white mode for shape.
	*/
	void setBlackWhiteMode(byte value);

	/**
	* Gets the shape's parent group.
	* 
	* @return Shape's parent group.
	*/
	IGroupShape getParentGroup();

	/**
	* Saves shape as SVG image.
	* 
	* @param stream Output stream.
	*/
	void writeAsSvg(OutputStream stream);

	/**
	* Saves shape as SVG image.
	* 
	* @param stream Output stream.
	* @param svgOptions SVG rendering options.
	*/
	void writeAsSvg(OutputStream stream, ISVGOptions svgOptions);
}
