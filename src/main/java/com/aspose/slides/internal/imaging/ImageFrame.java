package com.aspose.slides.internal.imaging;

import com.aspose.slides.ms.System.DeepCloneable;

import java.util.Hashtable;

/**
Represents image frame.
*/
public class ImageFrame implements DeepCloneable
{
	private java.awt.Image imageField;
	
	private java.awt.Image[] subImages;
	
	private FrameDimension pixelFormat;
	
	/**
	Gets the image.
	
	@return The image.
	*/
	private java.awt.Image getImageField()
	{
	    return imageField;
	}
	
	/**
	Sets the image.
	
	@param value The image.
	*/
	private void setImageField(java.awt.Image value)
	{
	    imageField = value;
	}
	
	/**
	Gets or sets the image.
	*/
	public java.awt.Image getImage()
	{
		return getImageField();
	}
	
	public void setImage(java.awt.Image value)
	{
		setImageField(value);
	}
	
	private javax.imageio.metadata.IIOMetadata metadata;
	
	/**
	Gets the metadata tree for the representig frame.
	
	@return Metadata tree for the frame.
	*/
	public javax.imageio.metadata.IIOMetadata getMetadata()
	{
		return metadata;
	}
	
	/**
	Sets the metadata tree for the frame.
	
	@param value Metadata tree for the frame.
	*/
	public void setMetadata(javax.imageio.metadata.IIOMetadata value)
	{
		metadata = value;
	}
	
	private ImageFormat format;
	
	/**
	Gets the frame format.
	*/
	public ImageFormat getFormat()
	{
		return format;
	}
	
	/**
	Gets the frame pixel format.
	*/
	public FrameDimension getPixelFormat()
	{
	    return pixelFormat;
	}
	
	/**
	Gets the image frame thumbnails.
	*/
	public java.awt.Image[] getSubImages()
	{
	    return subImages;
	}
	
	private float horizontalResolution;
	
	/**
	Gets the horizontal resolution.
	*/
	public float getHorizontalResolution()
	{
		return horizontalResolution;
	}
	
	/**
	Sets the horizontal resolution.
	*/
	public void setHorizontalResolution(float value)
	{
		horizontalResolution = value;
	}
	
	private float verticalResolution;
	
	/**
	Gets the vertical resolution.
	*/
	public float getVerticalResolution()
	{
		return verticalResolution;
	}
	
	/**
	Sets the vertical resolution.
	*/
	public void setVerticalResolution(float value)
	{
		verticalResolution = value;
	}
	
	/**
	 * Hashtable containing arbitrary tagged image properties
	 */
	Hashtable properties = new Hashtable();
	
	public ImageFrame()
	{
	
	}
	
	/**
	 * Stores the arrays and image by reference; nothing is copied here.
	 */
	public ImageFrame(java.awt.Image img,
			java.awt.Image[] subImages,
			ImageFormat format,
			float horizontalResolution,
			float verticalResolution,
			FrameDimension pixelFormat)
	{
		this.imageField = img;
		this.subImages = subImages;
		this.format = format;
		this.horizontalResolution = horizontalResolution;
		this.verticalResolution = verticalResolution;
		this.pixelFormat = pixelFormat;
	}
	
	/**
	Returns a value from the Hashtable containig arbitrary tagged properties of the image
	 
	@param prop A String containing the name of the property
	@return An object containing arbitrary metadata information
	*/
	public Object getProperty(java.lang.String prop)
	{
		return properties.get(prop);
	}
	
	/**
	Stores an object containing arbitrary tagged properties of the image
	 
	@param prop A String containing the name of the property
	@param obj An object containing arbitrary metadata information
	*/
	public Object setProperty(java.lang.String prop, Object obj)
	{
		return properties.put(prop, obj);
	}
	
	/**
	Returns the hashtable of all properties of the frame
	 
	@return the Hashtable containing all the arbitrary metadata information of the image
	*/
	public Hashtable getProperties()
	{
		return properties;
	}
	
	/**
	Creates a deep clone of the frame.
	
	@return Cloned frame.
	*/
	@Override
	public Object deepClone()
	{
	    return cloneFrame(true);
	}
	
	/**
	Creates a clone of the frame; the pixel data is copied when deepCopy is true.
	
	@return Cloned frame.
	*/
	public ImageFrame cloneFrame(boolean deepCopy)
	{
		// With deepCopy false the new frame shares the image and sub-image array with this one;
		// metadata and properties are not carried over in either case.
		java.awt.Image imgField = getImage();
	    java.awt.Image[] subImgField = subImages;
	    if (deepCopy)
	    {
	    	// Deep copy casts to BufferedImage, so any other Image type throws ClassCastException;
	    	// a null image throws NullPointerException. The frame's property table is passed as
	    	// the copy's properties.
	    	imgField = new java.awt.image.BufferedImage(((java.awt.image.BufferedImage)getImageField()).getColorModel(), ((java.awt.image.BufferedImage)getImageField()).copyData(null),
				((java.awt.image.BufferedImage)getImageField()).isAlphaPremultiplied(), (Hashtable)properties.clone());
	
	  	// A null sub-image array stays null in the copy; otherwise every element is copied and
	  	// must be a BufferedImage.
	  	if (getSubImages() != null)
	    	{
	    	    subImgField = new java.awt.Image[getSubImages().length];
	    	    for (int i = 0; i < getSubImages().length; i++)
	    	    {
					subImgField[i] = new java.awt.image.BufferedImage(
						((java.awt.image.BufferedImage)getSubImages()[i]).getColorModel(), 
						((java.awt.image.BufferedImage)getSubImages()[i]).copyData(null),
						((java.awt.image.BufferedImage)getSubImages()[i]).isAlphaPremultiplied(), 
						(Hashtable)properties.clone());
			}
		}
	    }
	    return new ImageFrame(imgField, subImgField, getFormat(), getHorizontalResolution(), getVerticalResolution(), getPixelFormat());
	}
}
