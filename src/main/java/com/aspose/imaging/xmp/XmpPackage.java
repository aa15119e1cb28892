/*
 * Holds the XMP properties of one namespace as a map from property key to value, and renders them
 * as XML child elements of an rdf:Description. Values can be plain strings, IXmlValue objects or
 * XMP types. The typed setters try to parse text into a type and fall back to XmpText, while
 * get_Item unwraps typed values back to plain ones. getXmlValue walks the keys through
 * getKeyValueAsXml, and getXmlNamespace plus getComplexTypesNamespaces give the namespace
 * declarations that XmpPacketWrapper.toXml puts on the enclosing element.
 */
package com.aspose.imaging.xmp;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.FormatException;
import com.aspose.imaging.internal.conversion.EqualityComparerProvider;
import com.aspose.imaging.internal.conversion.InstanceActivator;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;
import com.aspose.imaging.xmp.types.IXmpType;
import com.aspose.imaging.xmp.types.XmpTypeBase;
import com.aspose.imaging.xmp.types.basic.XmpBoolean;
import com.aspose.imaging.xmp.types.basic.XmpDate;
import com.aspose.imaging.xmp.types.basic.XmpInteger;
import com.aspose.imaging.xmp.types.basic.XmpText;
import com.aspose.imaging.xmp.types.derived.XmpGuid;

import java.util.Iterator;

public class XmpPackage implements IGenericEnumerable<KeyValuePair<String, Object>>, IXmlValue
{
	/**
	 * Prefix and namespace URI are fixed at construction; copyFrom does not copy them, so a clone
	 * takes them from the constructor that deepClone2 calls.
	 */
	protected final String prefix;
	protected final String namespaceUri;

	/**
	 * Maps property key to stored value; subclasses can read or fill it directly.
	 */
	protected Dictionary<String, Object> properties;
	/**
	 * Maps extra namespace prefixes to URIs for complex values in this package; they are declared
	 * on the package's rdf:Description next to its own namespace.
	 */
	private final Dictionary<String, String> complexTypeNamespaces;

	public XmpPackage(String prefix, String namespaceUri)
	{
		this.prefix = prefix;
		this.namespaceUri = namespaceUri;

		this.properties = new Dictionary<String, Object>(EqualityComparerProvider.<String>getDefault());
		this.complexTypeNamespaces  = new Dictionary<String, String>(EqualityComparerProvider.<String>getDefault());
	}

	public String getXmlNamespace()
	{
		// Example: prefix "xmp" and URI "u" give xmlns:xmp="u".
		return StringUtils2.format("xmlns:{0}=\"{1}\"", new Object[]{prefix, namespaceUri});
	}

	public String getPrefix()
	{
		return this.prefix;
	}

	public String getNamespaceUri()
	{
		return this.namespaceUri;
	}

	/**
	 * Renders one entry as <key>value</key>. The type checks run in order, so an object that is
	 * both IXmlValue and IXmpType is written through getXmlValue. Only plain strings are escaped;
	 * IXmlValue and IXmpType output, and the key itself, are inserted as they are. A missing key
	 * or a null value gives an empty element such as <dc:title></dc:title>.
	 */
	protected String getKeyValueAsXml(String key)
	{
		// The one-slot array serves as the out parameter of tryGetValue; a missing key leaves the
		// slot null.
		Object[] valueRef = {null};
		properties.tryGetValue(key, valueRef);
		Object value = valueRef[0];

		String strValue = StringUtils2.EMPTY;
		if (value != null)
		{
			if (ValueConverter.isInstance2(value, IXmlValue.class))
			{
				strValue = ((IXmlValue)value).getXmlValue();
			}
			else if (ValueConverter.isInstance2(value, IXmpType.class))
			{
				strValue = ((IXmpType)value).getXmpRepresentation();
			}
			else
			{
				strValue = value instanceof String ? escapeXml((String)value) : value.toString();
			}
		}

		return StringUtils2.format("<{0}>{1}</{0}>", new Object[]{key, strValue});
	}

	/**
	 * "&" is replaced first so the ampersands of the entities added afterwards are not escaped
	 * again: "a<b&c" becomes "a&lt;b&amp;c", whereas replacing "&" last would turn "&lt;" into
	 * "&amp;lt;".
	 */
	private static String escapeXml(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public Dictionary.KeyCollection<String, Object> getKeys()
	{
		return this.properties.getKeys();
	}

	public boolean containsKey(String key)
	{
		return this.properties.containsKey(key);
	}

	/**
	 * Looks up the raw value and returns it unwrapped, so an XmpInteger comes back as its value
	 * and an XmpArray as its values.
	 */
	public Object get_Item(String key)
	{
		Object[] valueRef = {null};
		this.properties.tryGetValue(key, valueRef);

		return unwrapValue(valueRef[0]);
	}

	/**
	 * Adds or replaces, with no check on key or value, unlike addValue.
	 */
	public void set_Item(String key, Object value)
	{
		this.properties.set_Item(key, value);
	}

	public void addValue(String key, String value)
	{
		// Both null and empty keys are rejected with ArgumentNullException; an existing key is
		// overwritten.
		if (StringUtils2.isNullOrEmpty(key))
		{
			 throw new ArgumentNullException("key");
		}

		this.set_Item(key, value);
	}

	public boolean remove(String key)
	{
		// Returns false without touching the map when the key is absent.
		if (this.properties.containsKey(key))
		{
			return this.properties.removeItemByKey(key);
		}

		return false;
	}

	public void clear()
	{
		this.properties.clear();
	}

	/**
	 * The stored object renders itself: getKeyValueAsXml writes it through getXmlValue.
	 */
	public void setValue(String key, IXmlValue value)
	{
		this.set_Item(key, (IXmlValue)value);
	}

	public void setXmpTypeValue(String key, XmpTypeBase value)
	{
		this.set_Item(key, value);
	}

	/**
	 * Concatenates every entry, each preceded by a newline: keys "a" and "b" yield
	 * "\n<a>…</a>\n<b>…</b>", and an empty package yields an empty string. Entries follow the
	 * dictionary's key order. The finally block disposes the iterator when it implements
	 * IDisposable, as in the other loops here.
	 */
	@Override
	public String getXmlValue()
	{
		TextBuilder content = new TextBuilder();

		Iterator<String> key$iterator = getKeys().iterator();
		try
		{
			for (String key; key$iterator.hasNext(); )
			{
				key = key$iterator.next();
				content.append('\n');
				content.append(getKeyValueAsXml(key));
			}
		}
		finally
		{
			if (ValueConverter.isDisposable(key$iterator, IDisposable.class))
			{
				((IDisposable)key$iterator).dispose();
			}
		}


		return content.toString();
	}

	@Override
	public IGenericEnumerator<KeyValuePair<String, Object>> iterator()
	{
		return this.properties.iterator();
	}

	/**
	 * Replaces this package's content with source's: both maps are cleared first, so this is a
	 * copy, not a merge. The cleared map and source's distinct keys mean addItem never meets a
	 * duplicate. DeepCloneable values are cloned; others, such as strings, are shared by
	 * reference. Complex-type namespaces are copied as plain strings.
	 */
	public void copyFrom(XmpPackage source)
	{
		this.properties.clear();
		Iterator<KeyValuePair<String, Object>> source$iterator = source.properties.iterator();
		try
		{
			for (KeyValuePair<String, Object> item; source$iterator.hasNext(); )
			{
				item = source$iterator.next();
				this.properties.addItem(item.getKey(), ValueConverter.isInstance2(item.getValue(), DeepCloneable.class)
					? ((DeepCloneable)item.getValue()).deepClone()
					: item.getValue());
			}
		}
		finally
		{
			if (ValueConverter.isDisposable(source$iterator, IDisposable.class))
			{
				((IDisposable)source$iterator).dispose();
			}
		}


		this.complexTypeNamespaces.clear();
		Iterator<KeyValuePair<String, String>> source$typeiterator = ((Dictionary<String, String>)source.complexTypeNamespaces).iterator();
		try
		{
			for (KeyValuePair<String, String> item; source$typeiterator.hasNext(); )
			{
				item = source$typeiterator.next();
				this.complexTypeNamespaces.addItem(item.getKey(), item.getValue());
			}
		}
		finally
		{
			if (ValueConverter.isDisposable(source$typeiterator, IDisposable.class))
			{
				((IDisposable)source$typeiterator).dispose();
			}
		}
	}

	/**
	 * An exact XmpPackage is rebuilt with the same prefix and URI. A subclass is created through
	 * InstanceActivator with an empty argument list, so its prefix and namespace come from that
	 * subclass's own constructor. copyFrom then fills in the entries.
	 */
	public final XmpPackage deepClone2()
	{
		XmpPackage copy = null;
		if (ObjectUtils.getType(this) == ValueConverter.getTypeInfo(XmpPackage.class))
		{
			copy = new XmpPackage(this.prefix, this.namespaceUri);
		}
		else
		{
			copy = (XmpPackage)InstanceActivator.createInstance(ObjectUtils.getType(this), new Object[0]);
		}

		copy.copyFrom(this);

		return copy;
	}

	/**
	 * Each typed setter stores the parsed type when its constructor accepts the text, and stores
	 * the same text as XmpText when the constructor throws. For example, if XmpGuid rejects a
	 * string, get_Item later returns that string. The GUID, date and integer forms catch
	 * ArgumentException and the boolean form catches FormatException; other exceptions propagate.
	 */
	protected void setXmpGuid(String key, String value)
	{
		try
		{
			setXmpTypeValue(key, new XmpGuid(value));
		}
		catch (ArgumentException e)
		{
			setXmpTypeValue(key, new XmpText(value));
		}
	}

	protected void setXmpDate(String key, String value)
	{
		try
		{
			setXmpTypeValue(key, new XmpDate(value));
		}
		catch (ArgumentException e)
		{
			setXmpTypeValue(key, new XmpText(value));
		}
	}

	protected void setXmpInteger(String key, String value)
	{
		try
		{
			setXmpTypeValue(key, new XmpInteger(value));
		}
		catch (ArgumentException e)
		{
			setXmpTypeValue(key, new XmpText(value));
		}
	}

	protected void setXmpBoolean(String key, String value)
	{
		try
		{
			setXmpTypeValue(key, new XmpBoolean(value));
		}
		catch (FormatException e)
		{
			setXmpTypeValue(key, new XmpText(value));
		}
	}

	/**
	 * Registering a prefix again replaces its earlier URI.
	 */
	public void registerComplexType(String typePrefix, String typeNamespaceUri)
	{
		if (StringUtils2.isNullOrEmpty(typePrefix))
		{
			throw new ArgumentNullException("typePrefix");
		}
		if (StringUtils2.isNullOrEmpty(typeNamespaceUri))
		{
			throw new ArgumentNullException("typeNamespaceUri");
		}

		this.complexTypeNamespaces.set_Item(typePrefix, typeNamespaceUri);
	}

	/**
	 * Builds the extra xmlns attributes, each with a leading space, for XmpPacketWrapper.toXml.
	 * The package's own prefix is skipped because getXmlNamespace already declares it: with prefix
	 * "x" and entries x and stEvt, only ` xmlns:stEvt="…"` is returned. No entries gives an empty
	 * string.
	 */
	String getComplexTypesNamespaces()
	{
		if (this.complexTypeNamespaces.size() == 0)
		{
			return StringUtils2.EMPTY;
		}

		TextBuilder nsBuilder = new TextBuilder();
		Iterator<KeyValuePair<String, String>> ns$iterator = this.complexTypeNamespaces.iterator();
		for (KeyValuePair<String, String> ns; ns$iterator.hasNext(); )
		{
			ns = ns$iterator.next();
			if (ns.getKey().equals(this.prefix))
			{
				continue;
			}

			nsBuilder.appendFormat(" xmlns:{0}=\"{1}\"", new Object[]{ns.getKey(), ns.getValue()});
		}

		return nsBuilder.toString();
	}

	/**
	 * Adds only keys this package lacks, so existing values win; copied values are shared, not
	 * cloned.
	 */
	public void mergeMissing(XmpPackage other)
	{
		if (other == null)
		{
			throw new ArgumentNullException("other");
		}
		Iterator<KeyValuePair<String, Object>> other$iterator = other.iterator();
		try
		{
			for (KeyValuePair<String, Object> kvp; other$iterator.hasNext(); )
			{
				kvp = (KeyValuePair<String, Object>)other$iterator.next();
				if (!this.containsKey(kvp.getKey()))
				{
					set_Item(kvp.getKey(), kvp.getValue());
				}
			}
		}
		finally
		{
			if (ValueConverter.isDisposable(other$iterator, IDisposable.class))
			{
				((IDisposable)other$iterator).dispose();
			}
		}
	}

	/**
	 * Turns XMP wrappers into plain values for get_Item: XmpText to its text, XmpInteger and
	 * XmpBoolean to their values, XmpDate to its internal value, XmpGuid to its GUID and XmpArray
	 * to its values. Anything else, including an unlisted XmpTypeBase subtype, is returned
	 * unchanged.
	 */
	private static Object unwrapValue(Object value)
	{
		if (ValueConverter.isInstance2(value, XmpTypeBase.class))
		{
			if (ValueConverter.isInstance2(value, XmpText.class))
			{
				return ((XmpText)value).getValue();
			}
			if (ValueConverter.isInstance2(value, XmpInteger.class))
			{
				return ((XmpInteger)value).getValue();
			}
			if (ValueConverter.isInstance2(value, XmpDate.class))
			{
				return ((XmpDate)value).getInternalValue();
			}
			if (ValueConverter.isInstance2(value, XmpBoolean.class))
			{
				return ((XmpBoolean)value).getValue();
			}
			if (ValueConverter.isInstance2(value, XmpGuid.class))
			{
				return ((XmpGuid)value).getGuid();
			}
		}

		if (ValueConverter.isInstance2(value, XmpArray.class))
		{
			return ((XmpArray)value).getValues();
		}

		return value;
	}
}
