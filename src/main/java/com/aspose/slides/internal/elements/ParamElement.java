package com.aspose.slides.internal.elements;

/**
 * Parameter element whose string properties read as empty when the attribute is absent.
 */
public class ParamElement extends com.aspose.slides.internal.visitor.Element
{
	public ParamElement(com.aspose.slides.internal.dom2.QualifiedName name, com.aspose.slides.internal.dom2.XmlDocumentContext owner)
	{
		super(name, owner);
	}

		/** 
	 The name of a run-time parameter; assigning it a value is like passing an argument to a function.

	*/
	public final String getName()
	{
		return getAttribute("name", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setName(String value)
	{
		setAttribute("name", value);
	}

		/** 
	 Information about the type of a PARAM.

	*/
	public final String getType()
	{
		return getAttribute("type", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setType(String value)
	{
		setAttribute("type", value);
	}

		/** 
	 The value of a PARAM in an object.

	*/
	public final String getValue()
	{
		return getAttribute("value", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setValue(String value)
	{
		setAttribute("value", value);
	}

		/** 
	 Indicates what type of value is given in a PARAM.

	*/
	public final String getValueType()
	{
		return getAttribute("valuetype", com.aspose.slides.ms.System.StringUtil.EMPTY);
	}

	public final void setValueType(String value)
	{
		setAttribute("valuetype", value);
	}

	/**
	 * The visitor is never called, so parameters add nothing to visitor output.
	 */
	@Override
	public void accept(com.aspose.slides.internal.visitor.ElementVisitor visitor)
	{
	}

}
