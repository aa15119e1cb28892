package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.internal.util.TypeChecks;

abstract class GlyphNameIndex
{
	/*
	  
	  Map between glyph name and codes.
	*/
	private Hashtable codesByName = new Hashtable ();

	/*
	  
	  Map between code and glyph names.
	*/
	private Hashtable namesByCode = new Hashtable ();

	public GlyphNameIndex ()
	{
	}

	/*
	  
	  Gets glyph names for specified code point.
	  
	 
	  @param c Code point.
	  @return Glyph names.
	*/
	public String[] getGlyphNames (int c)
	{
		// Unknown code points map to ".notdef".
		if (namesByCode.containsKey (c))
			return TypeChecks.cast (((ArrayList)namesByCode.get_Item (c)).toArray (TypeChecks.typeOf (String.class)),String[].class);
		return new String[] {".notdef"};
	}

	/*
	  
	  Adds glyph name mappings.
	  
	 
	  @param glyphName Glyph name.
	  @param codes Codes to be mapped to glyph name.
	  */
	final void addGlyphName (String glyphName, int... codes)
	{
		// Re-adding a name replaces its codes, but old reverse entries stay, and a repeated code
		// lists the name twice.
		this.codesByName.set_Item (glyphName, codes);
		for (int charCode : codes)
		{

			if (!this.namesByCode.containsKey (charCode))
				this.namesByCode.addItem (charCode, new ArrayList ());
			((ArrayList)this.namesByCode.get_Item (charCode)).addItem (glyphName);
		}
	}

}
