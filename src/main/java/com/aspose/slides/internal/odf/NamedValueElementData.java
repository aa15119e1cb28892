/*
 * Holds three attribute strings, uri, name and val, read from one element and passed back out as
 * w:uri, w:name and w:val. do__5 fills them through readAttributes and then skips every child
 * element. do__6 emits them in that order, uri only when set, with name and value each checked for
 * null first.
 */
package com.aspose.slides.internal.odf;

public class NamedValueElementData extends private_
{
	private String uri;
	private String name;
	private String value;

	private static final com.aspose.slides.internal.od.try_ attributeNames = new com.aspose.slides.internal.od.try_("w_Uri", "w_Name", "w_Val");

	@Override
	protected void do__5(com.aspose.slides.ms.System.Xml.cd reader)
	{
		String name = reader.long__2();
		readAttributes(reader);

		if(reader.float__2()) return;

		// next is true right after import__2 has skipped a child. In that state the loop calls
		// aH_() only when while__2() returns true; otherwise it examines the node it is already
		// on.
		boolean next = false;
		// 15 is an end element, 1 is an element
		while(((next && !reader.while__2()) || reader.aH_()) && (reader.else__2() != 15 || !com.aspose.slides.ms.System.t.new__5(reader.long__2(), name)))
		{
			next = false;
			if(reader.else__2() == 1)
				switch(attributeNames.do__4(reader.long__2()))
				{
					default: reader.import__2(); next = true; break;
				}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.cd reader)
	{
		while(reader.aF_())
		{
			// Attributes whose void__2() is "xmlns" are passed over before any name match, so they
			// never reach the fields.
			if("xmlns".equals(reader.void__2())) continue;

			boolean proceed = true;
			switch(attributeNames.do__4(reader.goto__2()))
			{
				default: proceed = false; break;
				case 0: // uri
                    this.uri = reader.catch__2();
					break;
				case 1: // name
                    this.name = reader.catch__2();
					break;
				case 2: // value
                    this.value = reader.catch__2();
					break;
			}

			if(!proceed)
				switch(attributeNames.do__4(for__3(reader)))
				{
					case 0: // uri
                        this.uri = reader.catch__2();
						break;
					case 1: // name
                        this.name = reader.catch__2();
						break;
					case 2: // value
                        this.value = reader.catch__2();
						break;
				}
		}
		reader.aG_();
	}

	public NamedValueElementData(com.aspose.slides.ms.System.Xml.cd reader)
	{
		if__3(reader);
	}

	public NamedValueElementData()
	{
		n();
	}

	@Override
	protected void do__7()
	{
	}

	@Override
	protected void if__4()
	{
	}

	@Override
	protected void for__4()
	{
	}

	@Override
	public void do__6(String ns, com.aspose.slides.internal.oh.m resolver, String name)
	{
		resolver.do__6(ns, name, null);
		// uri is optional and left out when null, while name and value each go through the null
		// check before being passed to if__11.
		if(this.uri != null) resolver.if__11("w:uri", this.uri);
		com.aspose.slides.internal.fr.do_.do__5(this.name != null, "Required property \"W_Name\" is uninitialized.");
        resolver.if__11("w:name", this.name);
		com.aspose.slides.internal.fr.do_.do__5(this.value != null, "Required property \"W_Val\" is uninitialized.");
        resolver.if__11("w:val", this.value);
		resolver.else__2();
	}


    public static abstract class ElementBuilder extends com.aspose.slides.ms.System.e_2
	{
	}

    public static abstract class ElementReader extends com.aspose.slides.ms.System.e_2
	{
	}
}
