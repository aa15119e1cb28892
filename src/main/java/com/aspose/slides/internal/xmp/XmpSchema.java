package com.aspose.slides.internal.xmp;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.FormatException;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.xmpguid.GuidValue;
import com.aspose.slides.internal.xmptypes.AltValue;
import com.aspose.slides.internal.xmptypes.BagValue;
import com.aspose.slides.internal.xmptypes.SeqValue;
import com.aspose.slides.internal.xmptypes.TextValue;
import com.aspose.slides.internal.xmpvalue.XmpValue;
import com.aspose.slides.internal.xmpvalue.XmpValueNode;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringComparer;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/**
 * Базовый объект XMP пакета (несет имя пакета и XML - метаданные)
 */
public class XmpSchema implements IGenericEnumerable<KeyValuePair<String, Object>>, XmpNode
{
    /**
     * Namespace prefix written before every property name; it is also used in the xmlns
     * declaration this schema emits.
     */
    protected final String prefix;
    protected final String namespaceUri;
    protected Dictionary<String, Object> properties;

    private final Dictionary<String, String> typeNamespaces;

    /**
     * Создание экземпляра объекта XmpSchema
     *
     * @param prefix       Префикс имени пакета
     * @param namespaceUri Uri имени пакета
     */
    protected XmpSchema(String prefix, String namespaceUri)
    {
        this.prefix = prefix;
        this.namespaceUri = namespaceUri;
        // Property names are matched case-insensitively under the invariant culture, so "Title"
        // and "title" share one entry and the last write wins.
        this.properties = new Dictionary<String, Object>(StringComparer.getInvariantIgnoreCase());
        // Type namespace prefixes are case-insensitive as well, so adding the same prefix twice in
        // a different case replaces the earlier URI.
        this.typeNamespaces = new Dictionary<String, String>(StringComparer.getInvariantIgnoreCase());
    }

    /**
     * хмлнс схемы
     */
    public final String getXmlnsDeclaration()
    {
        return StringUtil.format("xmlns:{0}=\"{1}\"", prefix, namespaceUri);
    }

    /**
     * Префикс пакета
     */
    public final String getPrefix()
    {
        return prefix;
    }

    /**
     * URI пакета
     */
    public final String getNamespaceUri()
    {
        return namespaceUri;
    }

    protected String serializeProperty(String key)
    {
        //получить объект, связанный со свойством, по имени
        Object[] property = new Object[] { null };
        // A missing key leaves the holder at null, and the property then serializes as an empty
        // element.
        this.properties.tryGetValue(key, property);
        Object obj = property[0];
        //значение свойства по умолчанию - пустое
        String value = StringUtil.Empty;
        //если свойство выставлено, получить его строковое представление

        if (obj != null)
        {
            // XmpNode is checked before XmpValueNode, so an object of both types uses its XmpNode
            // serialization.
            if (TypeChecks.is(obj, XmpNode.class))
            {
                value = ((XmpNode)obj).serialize();
            }
            else if (TypeChecks.is(obj, XmpValueNode.class))
            {
                value = ((XmpValueNode)obj).serialize();
            }
            else
            {
                // Any other object is written through toString(); a plain string is XML-escaped
                // first.
                value = obj instanceof String ? escapeXml((String)obj) : obj.toString();
            }
        }
        //вернуть сериализованную строку
        return StringUtil.format("<{0}>{1}</{0}>", key, value);
    }

    private static String escapeXml(String text)
    {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Взять имена всех свойств пакета
     *
     * @return Список свойств пакета
     */
    public Dictionary.KeyCollection<String, Object> getPropertyNames()
    {
        return this.properties.getKeys();
    }

    /**
     * Проверить наличие свойства в пакете
     *
     * @param key Имя свойства
     *
     * @return Результат проверки наличия свойства
     */
    public boolean hasProperty(String key)
    {
        return properties.containsKey(key);
    }

    /**
     * Добавить элемент потомок в пакет. Если уже существует, то заменить.
     *
     * @param key   Наименование дочернего элемента
     * @param value Значение дочернего элемента
     */
    public void putProperty(String key, Object value)
    {
        // Overwrites an existing entry under a case-insensitive match of the key and never throws
        // on a duplicate; null keys and values are not checked here.
        properties.set_Item(key, value);
    }

    /**
     * Добавить строковое значение свойства в качестве потомка в пакет
     *
     * @param key   Наименование дочернего элемента
     * @param value Значение свойства
     */
    public void setStringProperty(String key, String value)
    {
        // Only this setter rejects an empty key; the node and object setters pass any key straight
        // to putProperty.
        if (StringUtil.isNullOrEmpty(key))
        {
            throw new ArgumentNullException("key");
        }
        putProperty(key, value);
    }

    /**
     * Добавить значение узла в качестве потомка в пакет
     *
     * @param key   Наименование дочернего элемента
     * @param value Значение свойства
     */
    public void setNodeProperty(String key, XmpNode value)
    {
        putProperty(key, value);
    }

    /**
     * Добавить значение объекта в качестве потомка в пакет
     *
     * @param key   Наименование дочернего элемента
     * @param value Значение свойства
     */
    public void setObjectProperty(String key, XmpValue value)
    {
        putProperty(key, value);
    }

    /**
     * Сериализовать пакет
     *
     * @return Строка XML
     */
    @Override
    public String serialize()
    {
        StringAccumulator sb = new StringAccumulator();

        // Properties come out in the order the dictionary enumerates its keys, and each one is
        // preceded by a newline.
        Iterator iterator = this.getPropertyNames().iterator();
        try
        {
            while (iterator.hasNext())
            {
                String propName = (String)iterator.next();
                sb.appendChar('\n');
                sb.append(serializeProperty(propName));
            }
        }
        finally
        {
            // The dictionary iterator may hold resources, so it is disposed even when a property
            // fails to serialize.
            if (TypeChecks.canCast(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }

        return sb.toString();
    }

    /**
     * Получить енумератор на поля пакета
     *
     * @return Енумератор на поля пакета
     */
    @Override
    public final IGenericEnumerator<KeyValuePair<String, Object>> iterator()
    {
        return this.properties.iterator();
    }

    /**
     * Добавлять поле в рдф
     * @param key - имя
     * @param value - значение
     */
    protected final void setTypedProperty(String key, String value)
    {
        // A value that parses as a GUID is stored as GuidValue; if the constructor throws
        // ArgumentException, the raw text is kept as TextValue.
        try
        {
            setObjectProperty(key, new GuidValue(value));
        }
        catch (ArgumentException e)
        {
            setObjectProperty(key, new TextValue(value));
        }
    }

    /**
     * установить альтернативное значение
     * @param key - имя
     * @param value - значение
     */
    protected final void setAltProperty(String key, String value)
    {
        // An ArgumentException from AltValue falls back to plain text instead of failing the whole
        // property set.
        try
        {
            setObjectProperty(key, new AltValue(value));
        }
        catch (ArgumentException e)
        {
            setObjectProperty(key, new TextValue(value));
        }
    }

    /**
     * Добавить в список свойств массив данных
     * @param key - имя
     * @param value - значение
     */
    protected final void setBagProperty(String key, String value)
    {
        // An ArgumentException from BagValue falls back to plain text.
        try
        {
            setObjectProperty(key, new BagValue(value));
        }
        catch (ArgumentException e)
        {
            setObjectProperty(key, new TextValue(value));
        }
    }

    /**
     * Добавить в список свойств объект последовательности
     * @param key - имя
     * @param value - значение
     */
    protected final void setSeqProperty(String key, String value)
    {
        // Unlike the other typed setters, this catches FormatException, so an ArgumentException
        // from SeqValue still propagates.
        try
        {
            setObjectProperty(key, new SeqValue(value));
        }
        catch (FormatException e)
        {
            setObjectProperty(key, new TextValue(value));
        }
    }

    /**
     * Добавление префикса и uri
     * @param typePrefix - имя
     * @param typeNamespaceUri - uri
     */
    public final void addTypeNamespace(String typePrefix, String typeNamespaceUri)
    {
        if (StringUtil.isNullOrEmpty(typePrefix))
        {
            throw new ArgumentNullException("typePrefix");
        }
        if (StringUtil.isNullOrEmpty(typeNamespaceUri))
        {
            throw new ArgumentNullException("typeNamespaceUri");
        }
        typeNamespaces.set_Item(typePrefix, typeNamespaceUri);
    }

    /**
     * Returns "" when nothing has been registered; otherwise the result starts with a space so it
     * can follow the schema xmlns directly.
     */
    final String getTypeNamespaceDeclarations()
    {
        if (typeNamespaces.size() == 0)
        {
            return StringUtil.Empty;
        }

        StringAccumulator sb = new StringAccumulator();

        Iterator iterator = typeNamespaces.iterator();
        try
        {
            while (iterator.hasNext())
            {
                KeyValuePair item = (KeyValuePair)iterator.next();
                // Each declaration is preceded by a space, separating it from the previous one.
                sb.appendFormat(" xmlns:{0}=\"{1}\"", item.getKey(), item.getValue());
            }
        }
        finally
        {
            if (TypeChecks.canCast(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }

        return sb.toString();
    }

    /**
     * Объединить свойства пакета
     *
     * @param other Другой пакет для слияния
     */
    public final void mergeProperties(XmpSchema other)
    {
        // Merge keeps existing values: a property already present here, case-insensitively, is not
        // overwritten by the other schema.
        if (other == null)
        {
            throw new ArgumentNullException("other");
        }
        Iterator iterator = other.iterator();
        try
        {
            while (iterator.hasNext())
            {
                KeyValuePair item = (KeyValuePair)iterator.next();
                if (!hasProperty((String)item.getKey()))
                {
                    putProperty((String)item.getKey(), item.getValue());
                }
            }
        }
        finally
        {
            if (TypeChecks.canCast(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }
    }
}
