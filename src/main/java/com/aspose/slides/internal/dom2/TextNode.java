/*
 * Base for character-data nodes. It holds one text string, reported as empty with length 0 while
 * it is null. Append, insert, remove and replace each build a new string through StringAccumulator
 * and store it back.
 */
package com.aspose.slides.internal.dom2;

import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.StringUtil;

public abstract class TextNode extends Node2 implements com.aspose.slides.internal.dom.CharacterData
{
	protected TextNode(String nodeValue, XmlDocumentContext ownerDoc)
	{
		super(ownerDoc);
		this.text = nodeValue;
	}


	@Override
	public String getData()
	{
		if (text != null)
			return text;
		else
			return StringUtil.EMPTY;
	}


	public void setData(String value)
	{
		this.text = value;
	}


	public final int getLength()
	{
		if (text != null)
			return text.length();
		else
			return 0;
	}


	/**
	 * Returns the empty string for empty or null text; otherwise the offset and count go straight
	 * to the substring helper.
	 */
	public String substring(int offset, int count)
	{
		getLength();
		if (getLength() == 0)
			return StringUtil.EMPTY;
		else
			return StringUtil.substring(text, offset, count);
	}


	@Override
	public void appendData(String strData)
	{
		text = new StringAccumulator(text).append(strData).toString();
	}


	public void insert(int offset, String strData)
	{
		text = new StringAccumulator(text).insert(offset, strData).toString();
	}


	public void remove(int offset, int count)
	{
		text = new StringAccumulator(text).remove(offset, count).toString();
	}


	/**
	 * A replace is a removal followed by an insertion at the same offset.
	 */
	public void replace(int offset, int count, String strData)
	{
		text = new StringAccumulator(text).remove(offset, count).insert(offset, strData).toString();
	}


	private String text;
}
