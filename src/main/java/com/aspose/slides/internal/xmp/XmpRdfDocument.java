/*
 * Represents the rdf:RDF root element and keeps its namespace declarations in the inherited
 * attribute map. The constructor registers the rdf namespace. addNamespace and getNamespaceUri
 * store and read entries under the name that XmlUtil.getLocalName returns, and serialize writes
 * the declarations into the opening tag. The result is a template with a {0} placeholder, which
 * XmpMetadata.serialize fills with the rdf:Description blocks through appendFormat.
 */
package com.aspose.slides.internal.xmp;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.xml.XmlUtil;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public final class XmpRdfDocument extends XmpAttributeBase implements XmpNode
{
    /**
     * Создание rdf документа
     */
    public XmpRdfDocument()
    {
        addNamespace("xmlns:rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
    }

    /**
     * Добавление ури для префикса
     * @param prefix - префикс
     * @param namespace - ури
     */
    public final void addNamespace(String prefix, String namespace)
    {
        if (StringUtil.isNullOrEmpty(prefix))
        {
            throw new ArgumentNullException("prefix", "Prefix is not provided");
        }
        if (StringUtil.isNullOrEmpty(namespace))
        {
            throw new ArgumentNullException("prefix", "Prefix is not provided");
        }
        // getNamespaceUri reduces its prefix the same way, so both methods address the same key;
        // setAttribute overwrites an existing key.
        super.setAttribute(XmlUtil.getLocalName(prefix), namespace);
    }

    /**
     * Взять ури, соответствующий префиксу
     * @param prefix - имя префикса
     * @return - ури
     */
    public final String getNamespaceUri(String prefix)
    {
        if (StringUtil.isNullOrEmpty(prefix))
        {
            throw new ArgumentNullException("prefix", "Prefix is not provided");
        }
        return super.getAttribute(XmlUtil.getLocalName(prefix));
    }

    /**
     * Сериализовать данные
     * @return - данные
     */
    @Override
    public final String serialize()
    {
        StringAccumulator sb = new StringAccumulator();

        sb.appendChar('\n');
        sb.appendFormat("<{0}", "rdf:RDF");
        Iterator iterator = attributes.iterator();
        try
        {
            while (iterator.hasNext())
            {
                KeyValuePair item = (KeyValuePair)iterator.next();
                // Each stored key is written after a literal xmlns:, one declaration per map
                // entry.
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
        sb.append(" >");
        sb.appendChar('\n');
        // Leaves the {0} placeholder on its own line; the caller still has to format this string
        // before it is usable as XML.
        sb.appendLine("{0}");
        sb.appendFormat("</{0}>", "rdf:RDF");

        return sb.toString();
    }
}
