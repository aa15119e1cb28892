/*
 * Reads one element's name attribute into a field and writes it back out. Parsing in do__5 reads
 * the attributes first, then walks the rest of the element and skips every child element, since
 * its switch has no case but default. Writing in do__6 passes the stored name to resolver as
 * w:name.
 */
package com.aspose.slides.internal.odf;

public class NameElementData extends private_
{
	private String name;

	private static final com.aspose.slides.internal.od.try_ attributeNames = new com.aspose.slides.internal.od.try_("w_Name");

	@Override
	protected void do__5(com.aspose.slides.ms.System.Xml.cd reader)
	{
		// Captured before readAttributes so the loop below tests end elements against this
		// element's own name.
		String name = reader.long__2();
		readAttributes(reader);

		if(reader.float__2()) return;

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
			if("xmlns".equals(reader.void__2())) continue;

			boolean proceed = true;
			// The first match uses goto__2(). Only when that finds no case is the for__3(reader)
			// result tried, so both forms of the attribute land in the same field.
			switch(attributeNames.do__4(reader.goto__2()))
			{
				default: proceed = false; break;
				case 0: // name
                    this.name = reader.catch__2();
					break;
			}

			if(!proceed)
				switch(attributeNames.do__4(for__3(reader)))
				{
					case 0: // name
                        this.name = reader.catch__2();
						break;
				}
		}
		reader.aG_();
	}

	public NameElementData(com.aspose.slides.ms.System.Xml.cd reader)
	{
		if__3(reader);
	}

	public NameElementData()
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
		com.aspose.slides.internal.fr.do_.do__5(this.name != null, "Required property \"W_Name\" is uninitialized.");
		resolver.if__11("w:name", this.name);
		resolver.else__2();
	}
}
