/*
 * Wraps an image element with attribute-backed accessors for source, size, spacing and map
 * settings, plus a form slot filled through FormAssociated. In a visitor walk the image is a leaf,
 * reported through visitImage alone.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.internal.dom2.QualifiedName;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.visitor.ElementBase;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.ms.System.StringUtil;

public class HtmlImageElement extends ElementBase implements FormAssociated
{
	public HtmlImageElement(QualifiedName name, XmlDocumentContext cx)
	{
		super(name, cx);
	}
	
	public final String getName()
	{
		return(getAttribute("name", StringUtil.DEFAULT_VALUE));
	}

	public final void setName(String value)
	{
		setAttribute("name", value);

	}
	private GeometryDefaults form;
	@Override
	public final void setForm(GeometryDefaults form)
	{
		this.form = form;
	}
	
	public final String getAlign()
	{
		return(getAttribute("align", StringUtil.DEFAULT_VALUE));
	}

	public final void setAlign(String value)
	{
		setAttribute("align", value);

	}

	public final String getAlt()
	{
		return (getAttribute("alt", StringUtil.DEFAULT_VALUE));
	}

	public final void setAlt(String value)
	{
		setAttribute("alt", value);

	}

	public final String getBorder()
	{
		return(getAttribute("border", StringUtil.DEFAULT_VALUE));
	}

	public final void setBorder(String value)
	{
		 setAttribute("border", value);
	}

	/**
	 * Parses height as a float with 0.0 as the fallback, passing getFloatAttribute the pattern
	 * given here, a run of digits optionally followed by one character and a second run; getWidth
	 * makes the same call for width.
	 */
	public final float getHeight()
	{
		return getFloatAttribute("height", (float) 0.0, Float.class,
				"\\d+(.\\d+)?");
	}	
	public final void setHeight(float value)
	{
		setFloatAttribute("height", value);

	}

	/**
	 * Horizontal space falls back to 0, and the cast expects an Integer back from
	 * getTypedAttribute.
	 */
	public final int getHspace()
	{
		int result = ((Integer) getTypedAttribute("hspace", 0, Integer.class));
		return result;
	}

	public final void setHspace(int value)
	{
		setIntAttribute("hspace", value);
	}

	/**
	 * Map mode is the mere presence of ismap, whatever its value; setMap writes it through
	 * setBooleanAttribute.
	 */
	public final boolean isMap()
	{
		return hasAttribute("ismap");
	}
	
	public final void setMap(boolean value)
	{
		setBooleanAttribute("ismap", value);
	}

	public final String getLongDesc()
	{
		return(getAttribute("longdesc", StringUtil.DEFAULT_VALUE));
	}

	public final void setLongDesc(String value)
	{
		 setAttribute("longdesc", value);
	}

	public final String getSrc()
	{
		return(getAttribute("src", StringUtil.DEFAULT_VALUE));
	}

	public final void setSrc(String value)
	{
		 setAttribute("src", value);
	}

	public final String getUseMap()
	{
		return (getAttribute("usemap", StringUtil.DEFAULT_VALUE));
	}

	public final void setUseMap(String value)
	{
		 setAttribute("usemap", value);
	}

	public final int getVspace()
	{
		return ((Integer) getTypedAttribute("vspace", 0, Integer.class));
	}
	
	public final void setVspace(int value)
	{
		setIntAttribute("vspace", value);
	}
	
	public final float getWidth()
	{
		return getFloatAttribute("width", (float) 0.0, Float.class,
				"\\d+(.\\d+)?");
	}

	public final void setWidth(float value)
	{
		setFloatAttribute("width", value);

	}
	/**
	 * Children are not visited, so any nodes inside the image element are skipped by the walk.
	 */
	@Override
	public void accept(ElementVisitor visitor)
	{
		visitor.visitImage(this);
		
	}
}
