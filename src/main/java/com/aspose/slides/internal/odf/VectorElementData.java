/*
 * Parses and re-emits a list of typed values plus two attributes, baseType and size. do__5 reads
 * the attributes, then appends one interface_ per recognised child in document order. Eight child
 * types (variant, i4, r4, r8, lpstr, lpwstr, filetime, bool) are kept and the rest are skipped.
 * do__6 passes baseType and size on, then each item by its stored type name. items is created in
 * do__7, so do__7 must run before parsing, addItem or the factory's createItem.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class VectorElementData extends private_
{
    /**
     * Holds an integer id from VariantTypes.getTypeId. do__7 resets it to 0, which is also the id
     * given to unknown names.
     */
    private int baseType;
    /**
     * A long, so the masked 32-bit value in readAttributes stays non-negative, up to 4294967295.
     */
    private long size;
	/**
	 * Items in the order they were parsed, created or added; null until do__7 runs.
	 */
	private List<interface_> items;
	private interface_.do_ factory;
    
	/**
	 * Child names and the two attribute names share this list. Positions 0 to 20 are item types,
	 * 21 is baseType and 22 is size, and the case numbers in every switch here are these
	 * positions.
	 */
	private static final com.aspose.slides.internal.od.try_ typeNames = new com.aspose.slides.internal.od.try_("variant", "i1", "i2", "i4", "i8", "ui1", "ui2", "ui4", "ui8", "r4", "r8", "lpstr", "lpwstr", "bstr", "date", "filetime", "bool", "cy", "error", "clsid", "cf", "baseType", "size");

	@Override
	protected void do__5(com.aspose.slides.ms.System.Xml.cd reader)
	{
		String name = reader.long__2();
		readAttributes(reader);

		if(reader.float__2()) return;

		// next marks that import__2 has just skipped a child. Then aH_() is called only when
		// while__2() returns true; otherwise the current node is examined directly.
		boolean next = false;
		// 15 is an end element, 1 is an element
		while(((next && !reader.while__2()) || reader.aH_()) && (reader.else__2() != 15 || !com.aspose.slides.ms.System.t.new__5(reader.long__2(), name)))
		{
			next = false;
			if(reader.else__2() == 1)
			{
				switch(typeNames.do__4(reader.long__2()))
				{
					case 0: //variant, vt:CT_VectorElementData:variant
					{
                    	// The variant child is parsed from the same reader and appended under the
                    	// tag "variant". A vector child cannot appear here directly, since
                    	// "vector" is not in typeNames and falls to default.
                    	VariantElementData var = new VariantElementData(reader);
                    	items.addItem(new interface_("variant", var));
						break;
					}
					case 1: //i1, vt:CT_VectorElementData:i1
						reader.import__2(); next = true;
						break;
					case 2: //i2, vt:CT_VectorElementData:i2
						reader.import__2(); next = true;
						break;
					case 3: //i4, vt:CT_VectorElementData:i4
					{
						// Each scalar case calls aH_() once, reads the content with catch__2(),
						// converts it and appends it. next stays false, so the loop advances with
						// aH_() again.
						reader.aH_();
                    	int val = com.aspose.slides.ms.System.Xml.at.void__2(reader.catch__2()); //xs:int
	                    items.addItem(new interface_("i4", val));
						break;
					}	
					case 4: //i8, vt:CT_VectorElementData:i8
						reader.import__2(); next = true;
						break;
					case 5: //ui1, vt:CT_VectorElementData:ui1
						reader.import__2(); next = true;
						break;
					case 6: //ui2, vt:CT_VectorElementData:ui2
						reader.import__2(); next = true;
						break;
					case 7: //ui4, vt:CT_VectorElementData:ui4
						reader.import__2(); next = true;
						break;
					case 8: //ui8, vt:CT_VectorElementData:ui8
						reader.import__2(); next = true;
						break;
					case 9: //r4, vt:CT_VectorElementData:r4
					{
						reader.aH_();
	                    // this__2's result is narrowed to float for r4 but kept whole for r8.
	                    float val = (float)this.this__2(reader.catch__2()); //xs:float
	                    items.addItem(new interface_("r4", val));
						break;
					}	
					case 10: //r8, vt:CT_VectorElementData:r8
					{
						reader.aH_();
	                    double val = this.this__2(reader.catch__2()); //xs:double
	                    items.addItem(new interface_("r8", val));
						break;
					}
					case 11: //lpstr, vt:CT_VectorElementData:lpstr
					{
						reader.aH_();
	                    String val = reader.catch__2(); //xs:string
	                    items.addItem(new interface_("lpstr", val));
						break;
					}
					case 12: //lpwstr, vt:CT_VectorElementData:lpwstr
					{
						reader.aH_();
	                    String val = reader.catch__2(); //xs:string
	                    items.addItem(new interface_("lpwstr", val));
						break;
					}
					case 13: //bstr, vt:CT_VectorElementData:bstr
						reader.import__2(); next = true;
						break;
					case 14: //date, vt:CT_VectorElementData:date
						reader.import__2(); next = true;
						break;
					case 15: //filetime, vt:CT_VectorElementData:filetime
					{
						reader.aH_();
	                    com.aspose.slides.ms.System.while_ val = com.aspose.slides.ms.System.while_.do__29(reader.catch__2(), com.aspose.slides.internal.fx.if_.int__3(), 16).super__2(); //xs:dateTime
	                    items.addItem(new interface_("filetime", val.super__2()));
						break;
					}
					case 16: //bool, vt:CT_VectorElementData:bool
					{
						reader.aH_();
	                    // bool is kept here, though VariantElementData skips it.
	                    boolean val = com.aspose.slides.ms.System.Xml.at.char__2(reader.catch__2()); //xs:boolean
	                    items.addItem(new interface_("bool",val));
						break;
					}
					case 17: //cy, vt:CT_VectorElementData:cy
						reader.import__2(); next = true;
						break;
					case 18: //error, vt:CT_VectorElementData:error
						reader.import__2(); next = true;
						break;
					case 19: //clsid, vt:CT_VectorElementData:clsid
						reader.import__2(); next = true;
						break;
					case 20: //cf, vt:CT_VectorElementData:cf
						reader.import__2(); next = true;
						break;
					default:
						reader.import__2(); next = true;
						break;
				}
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.cd reader)
	{
		while(reader.aF_())
		{
			if("xmlns".equals(reader.void__2())) continue;
			
			boolean proceed = true;
			// The first match uses goto__2(); when that yields no case, for__3(reader) is tried. A
			// child-type name such as "i4" used as an attribute hits no case in either pass and is
			// ignored.
			switch(typeNames.do__4(reader.goto__2()))
			{
				default: proceed = false; break;
				case 21: // baseType
					this.baseType = VariantTypes.getTypeId(reader.catch__2());
					break;
				case 22: // size
					// The parsed number is masked to its low 32 bits as a non-negative long. A
					// value whose low 32 bits are all set becomes 4294967295.
					this.size = com.aspose.slides.ms.System.Xml.at.break__2(reader.catch__2()) & 0xFFFFFFFFL;
					break;
			}

			if(!proceed)
			{
				switch(typeNames.do__4(for__3(reader)))
				{
					case 21: // baseType
						this.baseType = VariantTypes.getTypeId(reader.catch__2());
						break;
					case 22: // size
						this.size = com.aspose.slides.ms.System.Xml.at.break__2(reader.catch__2()) & 0xFFFFFFFFL;
						break;
				}
			}
		}
		reader.aG_();
	}

	public VectorElementData(com.aspose.slides.ms.System.Xml.cd reader)
	{
		if__3(reader);
	}

	public VectorElementData()
	{
		n();
	}

	@Override
	protected void do__7()
	{
		// Restores baseType to 0 and replaces items with an empty list; size is left as it is.
		this.baseType = 0;
        this.items = new List<interface_>();
	}

	@Override
	protected void for__4()
	{
	}

	@Override
	public void do__6(String ns, com.aspose.slides.internal.oh.m resolver, String name)
	{
		resolver.do__6(ns, name, null);
        // baseType goes out as the name getTypeName gives for the stored id. size comes from the
        // field, not from the count of items, so setSize decides what is written.
        resolver.if__11("baseType", VariantTypes.getTypeName(this.baseType));
		resolver.if__11("size", com.aspose.slides.ms.System.Xml.at.if__7(this.size));
		Iterator iterator = items.iterator();
		try
		{
			while (iterator.hasNext())
			{
				interface_ item = (interface_)iterator.next();
				// Each item's stored type name picks its case. A tag with no case here, such as
				// one added through addItem under another name, is left out.
				switch(typeNames.do__4(item.do__4()))
				{
					default: break;
					case 0: //variant, vt:CT_VectorElementData:variant
						((VariantElementData)item.for__3()).do__6("vt", resolver, item.do__4());
						break;
					case 3: //i4, vt:CT_VectorElementData:i4
						// The payload goes through for_.int__4 with its class and is unboxed. The
						// at method's result is then given to the inherited do__4 under "vt" with
						// the type name and false.
						do__4("vt", resolver, "i4", com.aspose.slides.ms.System.Xml.at.do__13(com.aspose.slides.internal.od.for_.int__4(item.for__3(), int.class).intValue()), false); //xs:int
						break;
					case 9: //r4, vt:CT_VectorElementData:r4
						do__4("vt", resolver, "r4", com.aspose.slides.ms.System.Xml.at.do__15(com.aspose.slides.internal.od.for_.int__4(item.for__3(), float.class).floatValue()), false); //xs:float
						break;
					case 10: //r8, vt:CT_VectorElementData:r8
						do__4("vt", resolver, "r8", com.aspose.slides.ms.System.Xml.at.do__16(com.aspose.slides.internal.od.for_.int__4(item.for__3(), double.class).doubleValue()), false); //xs:double
						break;
					case 11: //lpstr, vt:CT_VectorElementData:lpstr
						do__4("vt", resolver, "lpstr", (String)item.for__3(), false); //xs:string
						break;
					case 12: //lpwstr, vt:CT_VectorElementData:lpwstr
						do__4("vt", resolver, "lpwstr", (String)item.for__3(), false); //xs:string
						break;
					case 15: //filetime, vt:CT_VectorElementData:filetime
						do__4("vt", resolver, "filetime", com.aspose.slides.ms.System.Xml.at.do__18(com.aspose.slides.internal.od.for_.int__4(item.for__3(), com.aspose.slides.ms.System.while_.class).super__2(), "yyyy-MM-ddTHH:mm:ss.fffffffK"), false); //xs:dateTime
						break;
					case 16: //bool, vt:CT_VectorElementData:bool
						do__4("vt", resolver, "bool", com.aspose.slides.ms.System.Xml.at.do__8(com.aspose.slides.internal.od.for_.int__4(item.for__3(), boolean.class).booleanValue()), false); //xs:boolean
						break;
				}
			}
		}
		finally
		{
			// Runs even if handling an item throws. dispose() is called only when for_.do__5
			// returns true for the iterator and IDisposable.class.
			if (com.aspose.slides.internal.od.for_.do__5(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
		resolver.else__2();
	}

	/**
	 * Null until if__4 has built the factory.
	 */
	public final interface_.do_ getFactory()
	{
		return factory;
	}

	private interface_ createItem(String name)
	{
        // Unlike VariantElementData, any number of items can be created. Each new element is
        // appended to items before it is returned.
        interface_ element;
		switch(typeNames.do__4(name))
		{
			// Only the eight names with cases are accepted. Others, such as i1 or cy, which do__5
			// skips, throw.
			default: throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.t.do__48("Wrong element: ", name));
			case 0: //variant, vt:CT_VectorElementData:variant
				element = new interface_("variant", new VariantElementData());                
				break;
			case 3: //i4, vt:CT_VectorElementData:i4
            	element = new interface_("i4", (Integer)com.aspose.slides.internal.od.for_.for__6(int.class));
				break;
			case 9: //r4, vt:CT_VectorElementData:r4
	           	element = new interface_("r4", (Float)com.aspose.slides.internal.od.for_.for__6(float.class));
				break;
			case 10: //r8, vt:CT_VectorElementData:r8
	           	element = new interface_("r8", (Double)com.aspose.slides.internal.od.for_.for__6(double.class));
				break;
			case 11: //lpstr, vt:CT_VectorElementData:lpstr
	           	element = new interface_("lpstr", com.aspose.slides.ms.System.t.do__4);
				break;
			case 12: //lpwstr, vt:CT_VectorElementData:lpwstr
	           	element = new interface_("lpwstr", com.aspose.slides.ms.System.t.do__4);
				break;
			case 15: //filetime, vt:CT_VectorElementData:filetime
	           	element = new interface_("filetime", new com.aspose.slides.ms.System.while_());
				break;
			case 16: //bool, vt:CT_VectorElementData:bool
	           	element = new interface_("bool", (Boolean)com.aspose.slides.internal.od.for_.for__6(boolean.class));
				break;
		}
        items.addItem(element);
        return element;
	}

	@Override
	protected void if__4()
	{
		// Builds a new factory on each call. Its do__4 forwards to createItem on this instance,
		// and getDelegateId returns a fixed identifier.
		factory = new interface_.do_()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.vt_CT_VectorElementData.AddVectorInternal(System.String)";
			}

			@Override
			public interface_ do__4(String name)
			{
				return VectorElementData.this.createItem(name);
			}
		};
	}

    /**
     * Appends without checking the tag, so do__6 emits the item only if its type name has a case
     * there.
     */
    public final void addItem(interface_ item)
	{
		items.addItem(item);
	}

    /**
     * Takes an id as produced by VariantTypes.getTypeId.
     */
    public final void setBaseType(int value)
	{
		this.baseType = value;
	}

    public final long getSize()
	{
		return this.size;
	}

    /**
     * Written out as is by do__6; items are neither resized nor checked.
     */
    public final void setSize(long value)
	{
		this.size = value;
	}
}
