/*
 * Builds an XMP array element whose items are strings and renders it as XML. The constructor turns
 * the integer kind into a type name through XmpArrayType and starts the item list. addItem appends
 * to that list, and serialize wraps each item in an rdf:li element inside an element named by the
 * type. toString gives a plain debugging form that does not escape the items.
 */
package com.aspose.slides.internal.xmp;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.xml.XmlUtil;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class XmpArray2 implements XmpNode
{
    /**
     * Used verbatim as both the opening and the closing tag name, so it must be a valid element
     * name for serialize to produce well-formed XML.
     */
    protected String type;
    private final List<String> items;

    /**
     * Элемент массива
     * @param type - тип
     * @param values - массив значений
     */
    public XmpArray2(int type, String[] values)
    {
        this.type = XmpArrayType.getTypeName(type);
        // A null values array yields an empty list, so serialize then writes only the opening and
        // closing tags.
        this.items = values == null ? new List<String>() : new List<String>((ArrayHolder.asEnumerable(values)));
    }

    /**
     * Элемент массива
     * @param type - тип
     */
    public XmpArray2(int type)
    {
        this(type, null);
    }

    /**
     * Добавить элемент в массив
     * @param item - значение
     */
    public final void addItem(String item)
    {
        this.items.addItem(item);
    }

    @Override
    public final String serialize()
    {
        StringAccumulator sb = new StringAccumulator("<");
        sb.append(type);
        sb.appendChar('>');

        Iterator iterator = items.iterator();
        try
        {
            while (iterator.hasNext())
            {
                String item = (String)iterator.next();
                // Example: with type name T and items a and b, the loop produces
                // <T><rdf:li>a</rdf:li><rdf:li>b</rdf:li></T>, and each item passes through
                // XmlUtil.escape first.
                sb.appendFormat("<{0}>", "rdf:li");
                sb.append(XmlUtil.escape(item, false));
                sb.appendFormat("</{0}>", "rdf:li");
            }
        }
        finally
        {
            if (TypeChecks.canCast(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }

        sb.append("</");
        sb.append(type);
        sb.appendChar('>');

        return sb.toString();
    }

    @Override
    public String toString()
    {
        StringAccumulator sb = new StringAccumulator();

        sb.append(StringUtil.concat("type: ", type, "|"));

        Iterator iterator = items.iterator();
        try
        {
            while (iterator.hasNext())
            {
                String item = (String)iterator.next();
                sb.appendFormat(" {0}", item);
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
}
