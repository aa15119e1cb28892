package com.aspose.imaging;

import com.aspose.imaging.internal.helpers.DeepCloner;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * com.aspose.imaging.Brush class
 */
@SerializableAttribute
public abstract class Brush  extends  DisposableObject
{
	/**
	 * Opacity is stored as given, with no range check, so any float value, including negatives or
	 * values above one, is kept.
	 */
	private float a;

	/**
	 * Gets the opacity of brush.
	 * 
	 * @return The opacity of brush.
	 */
	public float getOpacity()
	{
		return a;
	}
	/**
	 * Sets the opacity of brush..
	 * 
     * <p><b>Example:</b><br><pre><code>
     *  
     *  //Create a brush and set brush opacity
	 *  SolidBrush brush = new SolidBrush(Color.getBlack());
	 *  brush.setOpacity(.5f);
	 * 
     * </code></pre>
	 * 
	 * @param value The opacity of brush.
	 */
	public void setOpacity(float value) {
		this.a = value;
	}

	/**
	 * Clones current brush.
	 * 
	 * @return Cloned brush.
	 */
	public Brush deepClone()
	{
		// The copy is deep, so the clone shares no mutable state that DeepCloner copies with this
		// brush.
		return (Brush)DeepCloner.deepClone(this);
	}
}
