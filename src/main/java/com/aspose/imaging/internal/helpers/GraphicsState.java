package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.Image;
import com.aspose.imaging.Matrix;
import com.aspose.imaging.Region;

/**
 * Defines the state of an object's graphics context which could be saved and
 * restored.
 */
public interface GraphicsState extends ImageDrawer
{
	// Gets or sets the transformation matrix.
	Matrix getTransform();
	
	/**
	 * Sets the transformation matrix used when drawing.
	 */
	void setTransform(Matrix matrix);

	// Gets or sets the left limit of rendering region.
	int getLeft();
	
	/**
	 * Left limit of the rendering region, paired with setRight.
	 */
	void setLeft(int value);
	
	// Gets or sets the top limit of rendering region.
	int getTop();
	
	/**
	 * Top limit of the rendering region, paired with setBottom.
	 */
	void setTop(int value);

	// Gets or sets the right limit of rendering region.
	int getRight();
	
	void setRight(int value);

	// Gets or sets the bottom limit of rendering region.
	int getBottom();
	
	void setBottom(int value);

	// Gets or sets current clipping area.
	Region getClip();
	
	void setClip(Region value);

	/**
	 * Sets the image this state draws to; it has no getter in this interface.
	 */
	void setImage(Image value);

	// Creates clone of current state.
	GraphicsState duplicate();
}
