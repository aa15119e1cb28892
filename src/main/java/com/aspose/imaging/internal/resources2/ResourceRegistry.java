/*
 * Stores resources in two levels, category name then key, using nested dictionaries held in one
 * map. Every public method rejects a null or empty category, key or template with
 * ArgumentException before touching the map. Categories are created on the first setResource and
 * are never removed, even when removeResource empties them. Lookups, wildcard listing and removal
 * treat a missing category as empty rather than as an error.
 */
package com.aspose.imaging.internal.resources2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.regex.Regex;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class ResourceRegistry
{
    /**
     * Maps each category name to its own key-to-resource dictionary; an inner dictionary exists
     * only after a resource was first set in that category.
     */
    private final Dictionary<String, Dictionary<String, Object>> categories = new Dictionary<String, Dictionary<String, Object>>();

    public final void setResource(String category, String key, Object resource)
    {
        if (StringUtils2.isNullOrEmpty(category))
        {
            throw new ArgumentException("category");
        }
        if (StringUtils2.isNullOrEmpty(key))
        {
            throw new ArgumentException("key");
        }
        if (resource == null)
        {
            throw new ArgumentNullException("resource");
        }

        // tryGetValue reports presence through its return value and hands the inner dictionary
        // back in element zero of categoryRef.
        Dictionary<String, Object>[] categoryRef = new Dictionary[1];
        boolean b = categories.tryGetValue(category, categoryRef);
        Dictionary<String, Object> resources = categoryRef[0];

        // Creating the inner dictionary on demand lets callers add to a new category without
        // registering it first.
        if (!b)
        {
            resources = new Dictionary<String, Object>();
            categories.addItem(category, resources);
        }

        (resources).set_Item(key, resource);
    }

    public final boolean containsResource(String category, String key)
    {
        if (StringUtils2.isNullOrEmpty(category))
        {
            throw new ArgumentException("category");
        }
        if (StringUtils2.isNullOrEmpty(key))
        {
            throw new ArgumentException("key");
        }

        // The throwaway holder receives the value, so only the found flag matters here.
        return tryGetResource(category, key, new Object[]{null});
    }

    public final boolean tryGetResource(String category, String key, Object[] resource)
    {
        if (StringUtils2.isNullOrEmpty(category))
        {
            throw new ArgumentException("category");
        }
        if (StringUtils2.isNullOrEmpty(key))
        {
            throw new ArgumentException("key");
        }

        // The holder is cleared first so it reads null whenever the lookup fails, including when
        // the category is missing.
        resource[0] = null;

        Dictionary<String, Object>[] categoryRef = new Dictionary[1];
        boolean b = categories.tryGetValue(category, categoryRef);
        Dictionary<String, Object> resources = categoryRef[0];

        // The short-circuit keeps the inner lookup from running on a missing category, where
        // resources would be null.
        return b && resources.tryGetValue(key, resource);

    }

    public final List<KeyValuePair<String, Object>> findResources(String category, String keyTemplate)
    {
        if (StringUtils2.isNullOrEmpty(category))
        {
            throw new ArgumentException("category");
        }
        if (StringUtils2.isNullOrEmpty(keyTemplate))
        {
            throw new ArgumentException("keyTemplate");
        }

        Dictionary<String, Object>[] categoryRef = new Dictionary[1];
        boolean b = categories.tryGetValue(category, categoryRef);
        Dictionary<String, Object> categoryResources = categoryRef[0];
         
        // A missing category yields a new empty list rather than null.
        return b 
            ? matchKeys(categoryResources, keyTemplate)
            : new List<KeyValuePair<String, Object>>();
    }

    public final void removeResource(String category, String key)
    {
        if (StringUtils2.isNullOrEmpty(category))
        {
            throw new ArgumentException("category");
        }
        if (StringUtils2.isNullOrEmpty(key))
        {
            throw new ArgumentException("key");
        }

        Dictionary<String, Object>[] categoryRef = new Dictionary[1];
        boolean b = categories.tryGetValue(category, categoryRef);
        Dictionary<String, Object> categoryResources = categoryRef[0];

        // Nothing happens when the category is missing.
        if (b)
        {
            categoryResources.removeItemByKey(key);
        }
    }

    // Turns a wildcard template ('?' for one character, '*' for any run) into an anchored regex.
    private static String toPattern(String keyTemplate)
    {
        // Escaping runs first so every other character matches literally; the two replacements
        // then turn the escaped wildcards back into regex syntax, so "Font*" becomes ^Font.*$ and
        // matches "Font" and "FontBold" but not "MyFont".
        return StringUtils2.concat("^",
            StringUtils2.replace(StringUtils2.replace(Regex.escape(keyTemplate), "\\?", "."), "\\*", ".*"),
            "$");
    }

    private static List<KeyValuePair<String, Object>> matchKeys(Dictionary<String, Object> dictionary, String keyTemplate)
    {
        final List<KeyValuePair<String, Object>> resources = new List<KeyValuePair<String, Object>>();
        // The template is compiled once per call and applied to every key of the category.
        final Regex regex = new Regex(toPattern(keyTemplate));

        Iterator<KeyValuePair<String, Object>> iterator = dictionary.iterator();
        try
        {
            while (iterator.hasNext())
            {
                KeyValuePair<String, Object> entry = iterator.next();
                if (regex.isMatch(entry.getKey()))
                {
                    // Each match is added as a clone, so the list follows the dictionary's
                    // iteration order.
                    resources.addItem(entry.Clone());
                }
            }
        }
        finally
        {
            // The iterator is disposed only when it implements IDisposable, and the finally block
            // runs even if matching throws.
            if (ValueConverter.isDisposable(iterator, IDisposable.class)) ((IDisposable)iterator).dispose();
        }

        return resources;
    }
}
