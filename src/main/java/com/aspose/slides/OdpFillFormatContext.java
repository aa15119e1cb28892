/*
 * Writes fill settings into exactly one of two ODF property elements: the graphic properties of a
 * shape or the page style properties of a drawing page. Each constructor stores one target and
 * leaves the other null. Each setter first calls checkSingleOwner, then forwards its value to the
 * matching setter of whichever target is set.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;

class OdpFillFormatContext 
{
	private final com.aspose.slides.internal.odf.GraphicPropertiesElement graphicProperties;
	private final com.aspose.slides.internal.odf.PageStyleProperties drawingPageProperties;

	public OdpFillFormatContext(com.aspose.slides.internal.odf.GraphicPropertiesElement graphicProperties)
	{
		// Rejecting null here keeps one non-null target, which checkSingleOwner requires before
		// any setter writes.
		if (graphicProperties == null)
		{
			throw new ArgumentNullException("graphicProperties");
		}

		this.graphicProperties = graphicProperties;
		this.drawingPageProperties = null;
	}

	public OdpFillFormatContext(com.aspose.slides.internal.odf.PageStyleProperties drawingPageProperties)
	{
		if (drawingPageProperties == null)
		{
			throw new ArgumentNullException("drawingPageProperties");
		}

		this.graphicProperties = null;
		this.drawingPageProperties = drawingPageProperties;
	}

	/**
	 * Setter names differ from the properties they write: name goes to the fill image name, alpha
	 * to repeat, color and style to fill image width and height, fill and stroke to reference
	 * point X and Y, opacity to the reference point, texture to fill color and reference to the
	 * fill gradient name.
	 */
	public final void setName(String value)
	{
		checkSingleOwner();

		if (graphicProperties != null)
		{
			graphicProperties.setFillImageName(value);
		}
		if (drawingPageProperties != null)
		{
			drawingPageProperties.setFillImageName(value);
		}
	}

	public final void setAlpha(int value)
	{
		checkSingleOwner();

		if (graphicProperties != null)
		{
			graphicProperties.setRepeat(value);
		}
		if (drawingPageProperties != null)
		{
			drawingPageProperties.setRepeat(value);
		}
	}

	public final void setColor(String value)
	{
		checkSingleOwner();

		if (graphicProperties != null)
		{
			graphicProperties.setFillImageWidth(value);
		}
		if (drawingPageProperties != null)
		{
			drawingPageProperties.setFillImageWidth(value);
		}
	}

	public final void setStyle(String value)
	{
		checkSingleOwner();

		if (graphicProperties != null)
		{
			graphicProperties.setFillImageHeight(value);
		}
		if (drawingPageProperties != null)
		{
			drawingPageProperties.setFillImageHeight(value);
		}
	}

    public final void setFill(String value)
	{
		checkSingleOwner();

		if (graphicProperties != null)
		{
			graphicProperties.setFillImageRefPointX(value);
		}
		if (drawingPageProperties != null)
		{
			drawingPageProperties.setFillImageRefPointX(value);
		}
	}
    
	public final void setStroke(String value)
	{
		checkSingleOwner();

		if (graphicProperties != null)
		{
			graphicProperties.setFillImageRefPointY(value);
		}
		if (drawingPageProperties != null)
		{
			drawingPageProperties.setFillImageRefPointY(value);
		}
	}

	public final void setOpacity(int value)
	{
		checkSingleOwner();

		if (graphicProperties != null)
		{
			graphicProperties.setFillImageRefPoint(value);
		}
		if (drawingPageProperties != null)
		{
			drawingPageProperties.setFillImageRefPoint(value);
		}
	}

	public final void setScale(int value)
	{
		checkSingleOwner();

		// The two targets take this value under different setters: setFill on graphic properties,
		// setFillType on page properties.
		if (graphicProperties != null)
		{
			graphicProperties.setFill(value);
		}
		if (drawingPageProperties != null)
		{
			drawingPageProperties.setFillType(value);
		}
	}

	public final void setTexture(String value)
	{
		checkSingleOwner();

		if (graphicProperties != null)
		{
			graphicProperties.setFillColor(value);
		}
		if (drawingPageProperties != null)
		{
			drawingPageProperties.setFillColor(value);
		}
	}

	public final void setTile(String value)
	{
		checkSingleOwner();

		// Graphic properties take this value as opacity, page properties as tile repeat offset.
		if (graphicProperties != null)
		{
			graphicProperties.setOpacity(value);
		}
		if (drawingPageProperties != null)
		{
			drawingPageProperties.setTileRepeatOffset(value);
		}
	}

	public final void setMode(String value)
	{
		checkSingleOwner();

		// Graphic properties take this value as the opacity name, page properties as opacity.
		if (graphicProperties != null)
		{
			graphicProperties.setOpacityName(value);
		}
		if (drawingPageProperties != null)
		{
			drawingPageProperties.setOpacity(value);
		}
	}

	public final void setReference(String value)
	{
		checkSingleOwner();

		if (graphicProperties != null)
		{
			graphicProperties.setFillGradientName(value);
		}
		if (drawingPageProperties != null)
		{
			drawingPageProperties.setFillGradientName(value);
		}
	}

	private void checkSingleOwner()
	{
		// Counts the non-null targets; a count other than one throws InvalidOperationException
		// before a setter writes anything.
		int c = 0;
		if (graphicProperties != null)
		{
			c++;
		}
		if (drawingPageProperties != null)
		{
			c++;
		}

		if (c != 1)
		{
			throw new InvalidOperationException("Only single owner of OdpPictureFillFormatSerializationContext allowed");
		}
	}
}
