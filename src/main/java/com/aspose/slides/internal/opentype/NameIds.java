/*
 * Keeps a fixed two-way lookup between numeric name ids and field names such as fontFamily, built
 * once in the static initializer. The maps are static and shared, the single instance from
 * getInstance only exposes them, and id 15 has no entry.
 */
package com.aspose.slides.internal.opentype;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.util.TypeExtensions;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class NameIds
{
	public final boolean hasId(int id)
	{
		return idToName.containsKey(id);
	}

	/**
	 * Looking up an id with no entry, such as 15, is left to the Dictionary, so check hasId first.
	 */
	public final String getName(int id)
	{
		return idToName.get_Item(id);
	}

	/**
	 * Returns the shared static map itself, so a caller's changes affect every user.
	 */
	public final Dictionary<String, Integer> getNameToId()
	{
		return nameToId;
	}

	/**
	 * Created at declaration so it exists before the static block below fills it, since static
	 * initializers run in textual order.
	 */
	private static Dictionary<Integer, String> idToName = new Dictionary<Integer, String>();
	private static Dictionary<String, Integer> nameToId;
	private static NameIds instance;

	static
	{
		// The constructor does nothing, so creating the instance before the maps are filled has no
		// effect on them.
		instance = new NameIds();
		idToName.addItem(0, "copyright");
		idToName.addItem(1, "fontFamily");
		idToName.addItem(2, "fontSubFamily");
		idToName.addItem(3, "uniqueSubFamily");
		idToName.addItem(4, "fullName");
		idToName.addItem(5, "version");
		idToName.addItem(6, "postScriptName");
		idToName.addItem(7, "tradeMark");
		idToName.addItem(8, "manufacturer");
		idToName.addItem(9, "designer");
		idToName.addItem(10, "description");
		idToName.addItem(11, "urlOfFontVendor");
		idToName.addItem(12, "urlOfFontDesigner");
		idToName.addItem(13, "licence");
		idToName.addItem(14, "urlOfLicence");
		idToName.addItem(16, "preferredFamily");
		idToName.addItem(17, "preferredSubFamily");
		idToName.addItem(18, "compatibleFull");
		idToName.addItem(19, "sampleText");

		// reverse lookup: name -> id
		nameToId = new Dictionary<String, Integer>();
		// Each name occurs once, so the reverse map gets one entry per id.
		Iterator iterator = idToName.getKeys().iterator();
		try
		{
			while (iterator.hasNext())
			{
				int id = TypeExtensions.cast(iterator.next(), int.class).intValue();
				nameToId.addItem(idToName.get_Item(id), id);
			}
		}
		finally
		{
			if (TypeExtensions.is(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}

	public static NameIds getInstance()
	{
		return instance;
	}
}
