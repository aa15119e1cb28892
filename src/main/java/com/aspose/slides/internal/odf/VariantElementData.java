/*
 * Parses and re-emits a single typed value, an element whose recognised child decides the type and
 * content. do__5 maps each child's name to a position in typeNames. Eight of them (variant,
 * vector, i4, r4, r8, lpstr, lpwstr, filetime) build an interface_ holding the type name and the
 * parsed payload, and every other child is skipped. do__6 switches on the stored type name through
 * the same table. The factory made in if__4 fills the value through createItem instead, which
 * allows only one value per instance.
 */
package com.aspose.slides.internal.odf;

public class VariantElementData extends private_
{
	/**
	 * Null until a child is parsed or createItem runs. do__5 replaces it on each recognised child,
	 * so with two such children the last one is kept.
	 */
	private interface_ value;
	/**
	 * Set only by if__4; getFactory returns null before that.
	 */
	private interface_.do_ factory;
    
	/**
	 * The case numbers in do__5, do__6 and createItem are positions in this list; for example "i4"
	 * is 9 and "filetime" is 24. Inserting or reordering a name shifts every later case.
	 */
	private static final com.aspose.slides.internal.od.try_ typeNames = new com.aspose.slides.internal.od.try_("variant", "vector", "array", "blob", "oblob", "empty", "null", "i1", "i2", "i4", "i8", "int", "ui1", "ui2", "ui4", "ui8", "uint", "r4", "r8", "decimal", "lpstr", "lpwstr", "bstr", "date", "filetime", "bool", "cy", "error", "stream", "ostream", "storage", "ostorage", "vstream", "clsid", "cf");

	@Override
	protected void do__5(com.aspose.slides.ms.System.Xml.cd reader)
	{
		String name = reader.long__2();
		readAttributes(reader);

		if(reader.float__2()) return;
				
		// next is true right after import__2 has skipped a child. Then the loop calls aH_() only
		// if while__2() returns true; otherwise it examines the node it is already on.
		boolean next = false;
		// 15 is an end element, 1 is an element
		while(((next && !reader.while__2()) || reader.aH_()) && (reader.else__2() != 15 || !com.aspose.slides.ms.System.t.new__5(reader.long__2(), name)))
		{
			next = false;
			// Only nodes of type 1 are dispatched. Nodes of any other type go untouched until the
			// next aH_() call.
			if(reader.else__2() == 1)
			{
				switch(typeNames.do__4(reader.long__2()))
				{
					case 0: //variant, vt:CT_VariantElementData:variant
						// The nested object reads from the same reader, so this loop resumes
						// wherever its constructor leaves the reader, and next stays false.
						value = new interface_("variant", new VariantElementData(reader));
						break;
					case 1: //vector, vt:CT_VariantElementData:vector
						value = new interface_("vector", new VectorElementData(reader));
						break;
					case 2: //array, vt:CT_VariantElementData:array
						reader.import__2(); next = true;
						break;
					case 3: //blob, vt:CT_VariantElementData:blob
						reader.import__2(); next = true;
						break;
					case 4: //oblob, vt:CT_VariantElementData:oblob
						reader.import__2(); next = true;
						break;
					case 5: //empty, vt:CT_VariantElementData:empty
						reader.import__2(); next = true;
						break;
					case 6: //null, vt:CT_VariantElementData:null
						reader.import__2(); next = true;
						break;
					case 7: //i1, vt:CT_VariantElementData:i1
						reader.import__2(); next = true;
						break;
					case 8: //i2, vt:CT_VariantElementData:i2
						reader.import__2(); next = true;
						break;
					case 9: //i4, vt:CT_VariantElementData:i4
						// aH_() is called once before catch__2() reads the content. next stays
						// false, so the following iteration calls aH_() again.
						reader.aH_(); value = new interface_("i4", com.aspose.slides.ms.System.Xml.at.void__2(reader.catch__2())); //xs:int
						break;
					case 10: //i8, vt:CT_VariantElementData:i8
						reader.import__2(); next = true;
						break;
					case 11: //int, vt:CT_VariantElementData:int
						reader.import__2(); next = true;
						break;
					case 12: //ui1, vt:CT_VariantElementData:ui1
						reader.import__2(); next = true;
						break;
					case 13: //ui2, vt:CT_VariantElementData:ui2
						reader.import__2(); next = true;
						break;
					case 14: //ui4, vt:CT_VariantElementData:ui4
						reader.import__2(); next = true;
						break;
					case 15: //ui8, vt:CT_VariantElementData:ui8
						reader.import__2(); next = true;
						break;
					case 16: //uint, vt:CT_VariantElementData:uint
						reader.import__2(); next = true;
						break;
					case 17: //r4, vt:CT_VariantElementData:r4
						// r4 narrows the this__2 result to float, whereas r8 below keeps it
						// unchanged.
						reader.aH_(); value = new interface_("r4", (float)this.this__2(reader.catch__2())); //xs:float
						break;
					case 18: //r8, vt:CT_VariantElementData:r8
						reader.aH_(); value = new interface_("r8", this.this__2(reader.catch__2())); //xs:double
						break;
					case 19: //decimal, vt:CT_VariantElementData:decimal
						reader.import__2(); next = true;
						break;
					case 20: //lpstr, vt:CT_VariantElementData:lpstr
						reader.aH_(); value = new interface_("lpstr", reader.catch__2()); //xs:string
						break;
					case 21: //lpwstr, vt:CT_VariantElementData:lpwstr
						reader.aH_(); value = new interface_("lpwstr", reader.catch__2()); //xs:string
						break;
					case 22: //bstr, vt:CT_VariantElementData:bstr
						reader.import__2(); next = true;
						break;
					case 23: //date, vt:CT_VariantElementData:date
						reader.import__2(); next = true;
						break;
					case 24: //filetime, vt:CT_VariantElementData:filetime
						reader.aH_(); value = new interface_("filetime", com.aspose.slides.ms.System.while_.do__29(reader.catch__2(), com.aspose.slides.internal.fx.if_.int__3(), 16).super__2()); //xs:dateTime
						break;
					case 25: //bool, vt:CT_VariantElementData:bool
						reader.import__2(); next = true;
						break;
					case 26: //cy, vt:CT_VariantElementData:cy
						reader.import__2(); next = true;
						break;
					case 27: //error, vt:CT_VariantElementData:error
						reader.import__2(); next = true;
						break;
					case 28: //stream, vt:CT_VariantElementData:stream
						reader.import__2(); next = true;
						break;
					case 29: //ostream, vt:CT_VariantElementData:ostream
						reader.import__2(); next = true;
						break;
					case 30: //storage, vt:CT_VariantElementData:storage
						reader.import__2(); next = true;
						break;
					case 31: //ostorage, vt:CT_VariantElementData:ostorage
						reader.import__2(); next = true;
						break;
					case 32: //vstream, vt:CT_VariantElementData:vstream
						reader.import__2(); next = true;
						break;
					case 33: //clsid, vt:CT_VariantElementData:clsid
						reader.import__2(); next = true;
						break;
					case 34: //cf, vt:CT_VariantElementData:cf
						reader.import__2(); next = true;
						break;
					// Names missing from typeNames land here and are skipped like the unsupported
					// types.
					default:
						reader.import__2(); next = true;
						break;
				}
			}
		}
	}

	/**
	 * Leaves the reader untouched, so any attributes are ignored and do__5 goes straight on to the
	 * float__2() check.
	 */
	private void readAttributes(com.aspose.slides.ms.System.Xml.cd reader)
	{
	}

	public VariantElementData(com.aspose.slides.ms.System.Xml.cd reader)
	{
		if__3(reader);
	}

	public VariantElementData()
	{
		n();
	}

	@Override
	protected void do__7()
	{
	}

	@Override
	protected void for__4()
	{
	}

	@Override
	public void do__6(String ns, com.aspose.slides.internal.oh.m resolver, String name)
	{
		// With value null, only the do__6 and else__2 calls reach resolver.
		resolver.do__6(ns, name, null);
		// value.do__4() is looked up in the same typeNames table as in do__5, so the case numbers
		// here must equal those used when reading. A tag with no case here is dropped.
		if(value != null)
			switch(typeNames.do__4(value.do__4()))
			{
				default: break;
				// Nested variant and vector objects get "vt" as ns and the stored type name as
				// name.
				case 0: //variant, vt:CT_VariantElementData:variant
					((VariantElementData)value.for__3()).do__6("vt", resolver, value.do__4());
					break;
				case 1: //vector, vt:CT_VariantElementData:vector
					((VectorElementData)value.for__3()).do__6("vt", resolver, value.do__4());
					break;
				case 9: //i4, vt:CT_VariantElementData:i4
					// The payload goes through for_.int__4 with its class and is unboxed. The at
					// method's result is then handed to the inherited do__4 with "vt", the type
					// name and false.
					do__4("vt", resolver, "i4", com.aspose.slides.ms.System.Xml.at.do__13(com.aspose.slides.internal.od.for_.int__4(value.for__3(), int.class).intValue()), false); //xs:int
					break;
				case 17: //r4, vt:CT_VariantElementData:r4
					do__4("vt", resolver, "r4", com.aspose.slides.ms.System.Xml.at.do__15(com.aspose.slides.internal.od.for_.int__4(value.for__3(), float.class).floatValue()), false); //xs:float
					break;
				case 18: //r8, vt:CT_VariantElementData:r8
					do__4("vt", resolver, "r8", com.aspose.slides.ms.System.Xml.at.do__16(com.aspose.slides.internal.od.for_.int__4(value.for__3(), double.class).doubleValue()), false); //xs:double
					break;
				case 20: //lpstr, vt:CT_VariantElementData:lpstr
					do__4("vt", resolver, "lpstr", (String)value.for__3(), false); //xs:string
					break;
				case 21: //lpwstr, vt:CT_VariantElementData:lpwstr
					do__4("vt", resolver, "lpwstr", (String)value.for__3(), false); //xs:string
					break;
				case 24: //filetime, vt:CT_VariantElementData:filetime
					// The pattern string asks for seven fractional-second digits (fffffff)
					// followed by the K specifier.
					do__4("vt", resolver, "filetime", com.aspose.slides.ms.System.Xml.at.do__18(com.aspose.slides.internal.od.for_.int__4(value.for__3(), com.aspose.slides.ms.System.while_.class).super__2(), "yyyy-MM-ddTHH:mm:ss.fffffffK"), false); //xs:dateTime
					break;
			}
		resolver.else__2();
	}

	public final interface_.do_ getFactory()
	{
		return factory;
	}

	private interface_ createItem(String name)
	{
		// This guard makes createItem single-use: a second call, or a call after do__5 has set
		// value, throws.
		if(value != null) throw new com.aspose.slides.exceptions.Exception("Variant already is initialized.");

		// Only eight names have cases. Any other, including array or blob, which do__5 merely
		// skips, reaches the default and throws.
		switch(typeNames.do__4(name))
		{
			default: throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.t.do__48("Wrong element: ", name));
			case 0: //variant, vt:CT_VariantElementData:variant
				value = new interface_("variant", new VariantElementData());                
				break;
			case 1: //vector, vt:CT_VariantElementData:vector
				value = new interface_("vector", new VectorElementData());                
				break;
			case 9: //i4, vt:CT_VariantElementData:i4
				value = new interface_("i4", (Integer)com.aspose.slides.internal.od.for_.for__6(int.class));
				break;
			case 17: //r4, vt:CT_VariantElementData:r4
				value = new interface_("r4", (Float)com.aspose.slides.internal.od.for_.for__6(float.class));
				break;
			case 18: //r8, vt:CT_VariantElementData:r8
				value = new interface_("r8", (Double)com.aspose.slides.internal.od.for_.for__6(double.class));
				break;
			case 20: //lpstr, vt:CT_VariantElementData:lpstr
				value = new interface_("lpstr", com.aspose.slides.ms.System.t.do__4);
				break;
			case 21: //lpwstr, vt:CT_VariantElementData:lpwstr
				value = new interface_("lpwstr", com.aspose.slides.ms.System.t.do__4);
				break;
			case 24: //filetime, vt:CT_VariantElementData:filetime
				value = new interface_("filetime", new com.aspose.slides.ms.System.while_());
				break;
		}
		// Returns the same interface_ object that is now stored in value.
		return value;
	}

	@Override
	protected void if__4()
	{
		// Builds a new factory on each call. Its do__4 forwards to createItem on this instance,
		// and getDelegateId always returns the fixed identifier string.
		factory = new interface_.do_()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.vt_CT_VariantElementData.AddVariantInternal(System.String)";
			}

			@Override
			public interface_ do__4(String name)
			{
				return VariantElementData.this.createItem(name);
			}
		};
	}
}
