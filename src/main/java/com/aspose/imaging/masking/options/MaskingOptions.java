package com.aspose.imaging.masking.options;

import com.aspose.imaging.Color;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.Rectangle;

/**
 * Represents common settings and parameters for automatic image masking algorithms.
 * 
 */
public class MaskingOptions
{
	/**
	 * Defines the object number of background segmentation result. Background must have constant value.
	 */
	public static final int BACKGROUND_OBJECT_NUMBER = 0x0;

	private int method;
	private IMaskingArgs args;
	private ImageOptionsBase exportOptions;
	private boolean decompose;
	/**
	 * Empty by default, which callers treat as the whole image.
	 */
	private final Rectangle maskingArea = Rectangle.getEmpty();
	/**
	 * Transparent by default, so replaced background is see-through unless set otherwise.
	 */
	private final Color backgroundReplacementColor = Color.getTransparent();

	/**
	 * Gets defines the method which will be used for masking algorithm.
	 */
	public final int getMethod()
	{
		return this.method;
	}

	/**
	 * Sets the value which defines the method which will be used for masking algorithm.
	 */
	public final void setMethod(int value)
	{
		this.method = value;
	}

	/**
	 * Gets masking method specific parameters object. You have to use specific type depending on the selected method.
	 */
	public final IMaskingArgs getArgs()
	{
		return this.args;
	}

	/**
	 * Sets the value of masking method specific parameters object. You have to use specific type depending on the
	 * selected method.
	 */
	public final void setArgs(IMaskingArgs value)
	{
		this.args = value;
	}

	/**
	 * Gets the object of required ImageOptions type which defines resulting image format and options.
	 */
	public final ImageOptionsBase getExportOptions()
	{
		return this.exportOptions;
	}

	/**
	 * Sets the value of the object of required ImageOptions type which defines resulting image format and options.
	 */
	public final void setExportOptions(ImageOptionsBase value)
	{
		this.exportOptions = value;
	}

	/**
	 * Gets region of image to execute masking algorithm on. If set, algorithm will use only this region of image for
	 * its work.
	 */
	public final Rectangle getMaskingArea()
	{
		return this.maskingArea;
	}

	/**
	 * Sets the value of region of image to execute masking algorithm on. If set, algorithm will use only this region of
	 * image for its work.
	 */
	public final void setMaskingArea(Rectangle value)
	{
		// Copies into the existing final field, so later changes to the caller's rectangle are not
		// seen.
		value.CloneTo(this.maskingArea);
	}

	/**
	 * Gets a value indicating whether resulting masks must be decomposed to objects made of corresponding originally
	 * colored pixels - resulting objects will contain same source colors.
	 */
	public final boolean getDecompose()
	{
		return this.decompose;
	}

	/**
	 * Sets a value indicating whether resulting masks must be decomposed to objects made of corresponding originally
	 * colored pixels - resulting objects will contain same source colors.
	 */
	public final void setDecompose(boolean value)
	{
		this.decompose = value;
	}

	/**
	 * Gets background replacement color.
	 */
	public final Color getBackgroundReplacementColor()
	{
		return this.backgroundReplacementColor;
	}

	/**
	 * Sets the value of background replacement color.
	 */
	public final void setBackgroundReplacementColor(Color value)
	{
		// Copies into the existing final field instead of keeping a reference to the caller's
		// value.
		value.CloneTo(this.backgroundReplacementColor);
	}
}
