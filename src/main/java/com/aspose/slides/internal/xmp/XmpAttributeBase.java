/*
 * Holds a string-to-string attribute map for XMP nodes and bases equality on that map alone.
 * setAttribute inserts or overwrites, and getAttribute reads, giving null for absent keys.
 * attributesEqual, equals and hashCode all walk the same dictionary, so subclasses that read the
 * protected map share this notion of equality. Keys are matched through the dictionary's comparer,
 * and hashCode lowercases keys and values before hashing.
 */
package com.aspose.slides.internal.xmp;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IEquatable;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringComparer;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/**
 * Базовый класс отдельного элемента пакета, необходимый для создания rdf представления метаданных
 */
public abstract class XmpAttributeBase implements IEquatable<XmpAttributeBase>
{
    /**
     * Shared with subclasses, which read it directly when serializing; every key lookup in this
     * class goes through this dictionary's comparer.
     */
    protected final Dictionary<String, String> attributes = new Dictionary<String, String>(StringComparer.getInvariantIgnoreCase());

    /**
     * Создание экземпляра объекта XmpAttributeBase
     */
    protected XmpAttributeBase()
    {
    }

    /**
     * Установить значение атрибута элемента
     *
     * @param key   Ключ
     * @param value Значение
     */
    public void setAttribute(String key, String value)
    {
        // Adding a key that is already present becomes an overwrite, so setting the same key twice
        // keeps only the last value.
        if (!attributes.containsKey(key))
        {
            attributes.addItem(key, value);
        }
        else
        {
            attributes.set_Item(key, value);
        }
    }

    /**
     * Взять значение атрибута элемента
     *
     * @param key Ключ
     *
     * @return Значение атрибута
     */
    public String getAttribute(String key)
    {
        // A missing key gives null rather than going through get_Item.
        if (!attributes.containsKey(key))
        {
            return null;
        }
        return attributes.get_Item(key);
    }

    /**
     * Сравнение атрибутов элемента с таковыми у другого элемента
     * @param other Другой элемент
     *
     * @return - Результат сравнения атрибутов
     */
    public final boolean attributesEqual(XmpAttributeBase other)
    {
        if (other == null)
            return false;

        // The same map object, as when a node is compared with itself, is equal without iterating.
        if (ObjectHelper.referenceEquals(attributes, other.attributes))
            return true;

        // Equal sizes plus every key of this map being found in the other with an equal value
        // means both maps hold the same entries. Example: {a=1, b=2} against {a=1, c=2} passes the
        // size check but fails when b is not found.
        if (attributes.size() != other.attributes.size())
            return false;

        if (attributes.size() == 0)
            return true;

        Iterator iterator = attributes.iterator();
        try
        {
            while (iterator.hasNext())
            {
                KeyValuePair pair = (KeyValuePair)iterator.next();

                if (!other.attributes.containsKey((String)pair.getKey()))
                    return false;

                String value = other.attributes.get_Item((String)pair.getKey());

                if (!StringUtil.areEqual((String)pair.getValue(), value, (short)5))
                    return false;
            }
        }
        finally
        {
            if (TypeChecks.canCast(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }

        return true;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        return attributesEqual(TypeChecks.as(obj, XmpAttributeBase.class));
    }

    @Override
    public int hashCode()
    {
        // Keys and values are summed, so the result does not depend on the order in which the
        // dictionary yields its entries.
        int hash = 13; // any prime number

        Iterator iterator = attributes.iterator();
        try
        {
            while (iterator.hasNext())
            {
                KeyValuePair pair = (KeyValuePair)iterator.next();
                hash += StringUtil.toLowerInvariant((String)pair.getKey()).hashCode() +
                        StringUtil.toLowerInvariant((String)pair.getValue()).hashCode();
            }
        }
        finally
        {
            if (TypeChecks.canCast(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }

        // type information must be included
        return hash  + "XmpElementBase".hashCode();
    }
}
