/*
 * Hands out one shared TypeInfo per class: it is created on first request and kept in a static map
 * keyed by the class's hash code.
 */
package com.aspose.slides.internal.reflection;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.ms.System.SystemType;

import java.util.HashMap;
import java.util.Map;

public final class TypeCache
{
    private static final Map<Integer, SystemType> typeCache = new HashMap<Integer, SystemType>();
   
    public static SystemType fromClass(Class<?> aClass)
    {
        if (aClass == null)
            throw new ArgumentNullException("aClass", "Class should be not null");

        int hash = aClass.hashCode();
        
        // Lookup and insertion run under one lock on the map, so concurrent first requests for a
        // key create only one TypeInfo.
        synchronized (typeCache)
        {
            SystemType info = typeCache.get(hash);
            
            if (info == null)
            {
                info = new TypeInfo(aClass);
                typeCache.put(hash, info);
            }
            
            return info;
        }
    }
}
