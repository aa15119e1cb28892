/*
 * Represents a name/value attribute node owned by a document context, which also serves as its
 * first parent. Cloning goes back through the owner document's createAttribute with the same name
 * and value and ignores the deep flag.
 */
package com.aspose.slides.internal.dom2;

import com.aspose.slides.ms.System.StringUtil;

public class AttributeNode2 extends Node2 implements com.aspose.slides.internal.dom.NameValueNode
{
	public AttributeNode2(String qualifiedName, String value, XmlDocumentContext document)
	{
		super(document);
		this.name = qualifiedName;
		this.value = value;
	}


	public final String getName()
	{
		return name;
	}

	public final String getValue()
	{
		return value;
	}


	public final void setValue(String value)
	{
		this.value = value;
	}


	@Override
	public String getNodeName()
	{
		// A null name is reported as the empty string, so callers never see null here.
		if (name != null)
			return name;
		else
			return StringUtil.EMPTY;
	}


	@Override
	public String getNamespaceUri()
	{
		return getNodeName();
	}


	@Override
	public byte getNodeType()
	{
		return 7;
	}


	@Override
	public com.aspose.slides.internal.dom.NodeWrapper createNewNode(boolean deep)
	{
		return getOwnerDocument().createAttribute(name, value);
	}


	private String value;
	private String name;
}
