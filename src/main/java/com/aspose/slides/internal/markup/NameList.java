/*
 * Pairs a name with a list of string values and shows only the name when converted to text.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.ArrayExtensions;

public class NameList
{
	public static List<String> getEmptyList()
	{
		return emptyList;
	}
	private static List<String> emptyList = new List<String>(0);

	public NameList(String name)
	{
		setName(name);
		// Every instance built from a name alone shares the one static empty list, so adding to
		// its values would show up in all such instances.
		setValues(getEmptyList());
	}

	public NameList(String name, String[] values)
	{
		setName(name);
		setValues(new List<String>(ArrayExtensions.toEnumerable(values)));
	}

	private String name;
	public final String getName()
	{
		return name;
	}
	private void setName(String value)
	{
		name = value;
	}

	private List<String> values;
	public final List<String> getValues()
	{
		return values;
	}
	private void setValues(List<String> value)
	{
		values = value;
	}

	@Override
	public String toString()
	{
		return getName();
	}
}
