/*
 * Copies every key/value pair of one generic dictionary into another by walking the source with
 * its iterator, then releases that iterator if it is disposable.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class DictionaryExtension
{
	public static <TKey, TValue> void copyEntries(Dictionary<TKey, TValue> dictionaryToAdd, Dictionary<TKey, TValue> dictionary)
	{
		// Only the source is checked: a null source fails at once with an argument exception
		// naming the class and parameter, before anything is copied.
		if (dictionaryToAdd == null)
		{
			String message = StringUtil.format("You should to set  in the '{0}' class a required parameter '{1}'!",
					"DictionaryExtension", "dictionaryToAdd");
			throw new ArgumentNullException(message);
		}

		Iterator iterator = dictionaryToAdd.iterator();
		// The finally block also runs if addItem throws partway, and entries copied before that
		// stay in the target.
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair keyValuePair = (KeyValuePair) iterator.next();
				dictionary.addItem((TKey) keyValuePair.getKey(), (TValue) keyValuePair.getValue());
			}
		}
		finally
		{
			// Release the enumerator if it holds resources
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}
}
