/*
 * Renders the rdf:RDF element that encloses the package descriptions, and keeps its namespace
 * declarations as attributes of the XmpElementBase parent. The constructor registers the rdf
 * prefix, so the rdf namespace is declared even when nothing else is registered. getXmlValue
 * leaves a {0} placeholder as the element's content, which XmpPacketWrapper.toXml fills later.
 */
package com.aspose.imaging.xmp;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.xmputils.XmpTextUtils;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;

import java.util.Iterator;

public final class XmpRdfRoot extends XmpElementBase implements IXmlValue
{

	public XmpRdfRoot()
	{
		this.registerNamespaceUri("xmlns:rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
	}

	/**
	 * Registration and lookup both pass the prefix through XmpTextUtils.getNamespacePrefix, so a
	 * lookup finds the key that registration stored. A null or empty prefix or URI throws
	 * ArgumentNullException.
	 */
	public void registerNamespaceUri(String prefix, String namespaceUri)
	{
		if (StringUtils2.isNullOrEmpty(prefix))
		{
			throw new ArgumentNullException("prefix", "Prefix is not provided");
		}

		if (StringUtils2.isNullOrEmpty(namespaceUri))
		{
			throw new ArgumentNullException("prefix", "Prefix is not provided");
		}

		super.addAttribute(XmpTextUtils.getNamespacePrefix(prefix), namespaceUri);
	}

	public String getNamespaceUri(String prefix)
	{
		if (StringUtils2.isNullOrEmpty(prefix))
		{
			throw new ArgumentNullException("prefix", "Prefix is not provided");
		}

		return super.getAttribute(XmpTextUtils.getNamespacePrefix(prefix));
	}

	/**
	 * Output is a newline, "<rdf:RDF" with one xmlns:key="value" per attribute, " >", a newline, a
	 * line holding {0}, then "</rdf:RDF>".
	 */
	@Override
	public String getXmlValue()
	{
		TextBuilder builder = new TextBuilder();

		builder.append('\n');
		builder.appendFormat("<{0}", new Object[]{"rdf:RDF"});
		Iterator<KeyValuePair<String, String>> attr$iterator = attributes.iterator();
		try
		{
			for (KeyValuePair<String, String> keyValuePair; attr$iterator.hasNext(); )
			{
				keyValuePair = attr$iterator.next();
				builder.appendFormat(" xmlns:{0}=\"{1}\"", new Object[]{keyValuePair.getKey(), keyValuePair.getValue()});
			}
		}
		finally
		{
			if (ValueConverter.isDisposable(attr$iterator, IDisposable.class))
			{
				((IDisposable)attr$iterator).dispose();
			}
		}

		builder.append(" >");
		builder.append('\n');
		builder.appendLine("{0}");
		builder.appendFormat("</{0}>", new Object[]{"rdf:RDF"});

		return builder.toString();
	}
}
