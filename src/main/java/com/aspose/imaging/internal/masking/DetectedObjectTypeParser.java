/*
 * Turns a text name into a detected-object-type number: a case-insensitive enum parse comes first,
 * then a lowercase alias table, and 1 is returned when neither matches.
 */
package com.aspose.imaging.internal.masking;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.masking.options.DetectedObjectType;
import com.aspose.imaging.system.collections.Generic.Dictionary;

/**
 * Provides parsing of detected object type from string.
 */
public class DetectedObjectTypeParser
{
	private Dictionary<String, Integer> objectTypeAliases;

	public DetectedObjectTypeParser()
	{
		initAliases();
	}

	public final int parseObjectType(String objectType)
	{
		try
		{
			int result = (int) com.aspose.imaging.system.Enum.parse(ValueConverter.getTypeInfo(DetectedObjectType.class),objectType, true);
			if (com.aspose.imaging.system.Enum.isDefined(ValueConverter.getTypeInfo(DetectedObjectType.class),result))
			{
				return result;
			}

			// A parse that yields an undefined value falls through to the alias lookup rather than
			// being returned.
			if (!objectTypeAliases.containsKey(StringUtils2.toLowerInvariant(objectType)))
			{
				return 1;
			}

			return objectTypeAliases.get_Item(StringUtils2.toLowerInvariant(objectType)).intValue();
		}
		catch (RuntimeException ex)
		{
			// Parse failures land here. For example, if the enum parse rejects "PERSON", it is
			// lowercased to "person" and 0 is returned.
			if (objectTypeAliases.containsKey(StringUtils2.toLowerInvariant(objectType)))
			{
				return objectTypeAliases.get_Item(StringUtils2.toLowerInvariant(objectType)).intValue();
			}

			return 1;
		}
	}

	private void initAliases()
	{
		objectTypeAliases = new Dictionary<String, Integer>();
		// Keys must be lowercase because every lookup lowercases the input first.
		objectTypeAliases.addItem("person", 0);
	}
}
