package com.aspose.slides.internal.elements;

/**
 * Embedded object element; string properties read as empty and the numeric spacing properties read
 * as 0 when the attribute is absent.
 */
public class ObjectElement extends com.aspose.slides.internal.visitor.Element
{
	public ObjectElement(com.aspose.slides.internal.dom2.QualifiedName name, com.aspose.slides.internal.dom2.XmlDocumentContext owner)
	{
		super(name, owner);
	}

	/** 
	  The alignment of the object.

	*/
	public final String getAlign()
	{
		return getAttribute("align", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}
	public final void setAlign(String value)
	{
		setAttribute("align", value);
	}

	/** 
	  The alt attribute defines the alternate text when media (audio / video ) cannot be rendered.

	*/
	public final String getAlt()
	{
		return getAttribute("alt", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}
	public final void setAlt(String value)
	{
		setAttribute("alt", value);
	}

	/** 
	   The archive attribute provides the URIs of a list of archives separated by spaces that must be
            preloaded for use by the object.
	*/
	public final String getArchive()
	{
		return getAttribute("archive", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}
	public final void setArchive(String value)
	{
		setAttribute("archive", value);
	}

	public final String getCode()
	{
		return getAttribute("code", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}
	public final void setCode(String value)
	{
		setAttribute("code", value);
	}

	/** 
	  The codebase attribute points to the base URI of where the classid, archive and data attributes will be resolved to.

	*/
	public final String getCodeBase()
	{
		return getAttribute("codebase", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}
	public final void setCodeBase(String value)
	{
		setAttribute("codebase", value);
	}

	/** 
	  The height attribute sets the intended display height of an object.

	*/
	public final String getHeight()
	{
		return getAttribute("height", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}
	public final void setHeight(String value)
	{
		setAttribute("height", value);
	}

	/** 
	  The hspace attribute specifies the amount of whitespace to insert to the left and right of an object.

	*/
	public final int getHSpace()
	{
		// An absent hspace reads as 0, so it cannot be told apart from an explicit zero.
		return getAttribute("hspace", 0, Integer.class).intValue();
	}
	public final void setHSpace(int value)
	{
		setAttribute("hspace", value);
	}

	/** 
	  The name of the object.

	*/
	public final String getName()
	{
		return getAttribute("name", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}
	public final void setName(String value)
	{
		setAttribute("name", value);
	}

	public final String getObject()
	{
		return getAttribute("object", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}
	public final void setObject(String value)
	{
		setAttribute("object", value);
	}

	/** 
	  The vspace attribute specifies the amount of whitespace to insert above and below an object.

	*/
	public final int getVSpace()
	{
		// An absent vspace reads as 0 in the same way.
		return getAttribute("vspace", 0, Integer.class).intValue();
	}
	public final void setVSpace(int value)
	{
		setAttribute("vspace", value);
	}

	/** 
	  The width attribute sets the intended display width of an object.

	*/
	public final String getWidth()
	{
		return getAttribute("width", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}
	public final void setWidth(String value)
	{
		setAttribute("width", value);
	}

        /**
         * The visitor is never called, so objects add nothing to visitor output.
         */
        @Override
        public void accept(com.aspose.slides.internal.visitor.ElementVisitor visitor)
        {
        }
}
