package com.aspose.slides.internal.sax;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.helpers.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;

import java.util.Iterator;

/**
 * Attribute collection passed to startElement; the list is public so the parser can append entries
 * directly without a type.
 */
public class AttributeList implements AttributeSource
{
	public List<Attribute2> attributes;

	public AttributeList()
	{
		this.attributes = new List<Attribute2>();
	}

	@Override
	public final int getCount()
	{
		return this.attributes.size();
	}

	/**
	 Gets the qualified name at the specified index.
	
	 @param index The zero-based index.
	 @return The qualified name.
	*/
	@Override
	public final String getQualifiedName(int index)
	{
		// Each indexed getter reads from a fresh copy of the stored entry, so an out-of-range
		// index fails in the list, not here.
		return this.attributes.get_Item(index).copy().qualifiedName;
	}

	/**
	 Gets the local name at the specified index.
	
	 @param index The zero-based index.
	 @return The local name.
	*/
	@Override
	public final String getLocalName(int index)
	{
		return this.attributes.get_Item(index).copy().localName;
	}

	/**
	 Gets the namespace URI at the specified index.
	
	 @param index The zero-based index.
	 @return The namespace URI.
	*/
	@Override
	public final String getNamespaceUri(int index)
	{
		return this.attributes.get_Item(index).copy().namespaceUri;
	}

	/**
	 Gets the value at the specified index.
	
	 @param index The zero-based index.
	 @return The value.
	*/
	@Override
	public final String getValue(int index)
	{
		return this.attributes.get_Item(index).copy().value;
	}

	/**
	 Gets the value of the attribute with the specified qualified name.
	
	 @param qualifiedName The qualified name.
	 @return The attribute value.
	*/
	@Override
	public final String getValueByQualifiedName(String qualifiedName)
	{
		// Linear search that returns the first attribute whose qualified name matches; null means
		// no match, not an empty value.
		Iterator<Attribute2> iterator = this.attributes.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Attribute2 attribute = iterator.next();
				if (StringExtensions.isEqual(attribute.qualifiedName, qualifiedName))
				{
					return attribute.value;
				}
			}
			return null;
		}
		finally
		{
			// The iterator is disposed only when it implements IDisposable, even on the early
			// return.
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}

	/**
	 Frees the unused memory allocated within the attribute source.
	
	 @return The trimmed attribute source.
	*/
	public final AttributeSource trimToSize()
	{
		// Returns this same list after trimming, so callers get the live object rather than a
		// snapshot.
		this.attributes.trimExcess();
		return this;
	}

	/**
	 Adds an attribute.
	
	 @param namespaceUri The namespace URI.
	 @param localName The local name.
	 @param qualifiedName The qualified name.
	 @param type The attribute type.
	 @param value The attribute value.
	*/
	public final void add(String namespaceUri, String localName, String qualifiedName, String type, String value)
	{
		Attribute2 attr = new Attribute2();
		attr.namespaceUri = namespaceUri;
		attr.localName = localName;
		attr.qualifiedName = qualifiedName;
		attr.value = value;
		attr.type = type;
		// A copy is stored, so later changes to attr do not reach the list.
		this.attributes.addItem(attr.copy());
	}
}
