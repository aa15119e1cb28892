/*
 * Keeps XMP schemas in insertion order and looks them up by namespace URI. addSchema appends
 * without checking for duplicates; XmpMetadata.addSchema does that check beforehand through
 * hasSchema. findByNamespaceUri scans the list, and XmpMetadata.serialize iterates it to write one
 * rdf:Description per schema.
 */
package com.aspose.slides.internal.xmp;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/**
 * Коллекция пакетов XMP-метаданных.
 */
public final class XmpSchemaCollection implements IGenericEnumerable<XmpSchema>
{
    private final List<XmpSchema> schemas;

    /**
     * Создание коллекции пакетов
     */
    public XmpSchemaCollection()
    {
        schemas = new List<XmpSchema>();
    }

    /**
     * Добавить пакет в коллекцию
     * @param schema - пакет
     */
    public final void addSchema(XmpSchema schema)
    {
        // A second schema with the same URI would be stored too, but findByNamespaceUri would only
        // ever return the earlier one.
        schemas.addItem(schema);
    }

    /**
     * Конвертировать коллекцию в массив
     * @return - массив пакетов
     */
    public final XmpSchema[] toSchemaArray()
    {
        return schemas.toArray(new XmpSchema[0]);
    }

    /**
     * Поиск по uri пространства имён
     * @param namespaceUri - ури
     * @return - пакет
     */
    public final XmpSchema findByNamespaceUri(String namespaceUri)
    {
        Iterator iterator = schemas.iterator();
        try
        {
            while (iterator.hasNext())
            {
                XmpSchema schema = (XmpSchema)iterator.next();
                // Returns the first match in insertion order; the finally block still disposes the
                // iterator on this early return.
                if (StringUtil.areEqual(schema.getNamespaceUri(), namespaceUri, (short)5))
                {
                    return schema;
                }
            }
            // No match gives null, which XmpMetadata.hasSchema reads as absent.
            return null;
        }
        finally
        {
            if (TypeChecks.canCast(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }
    }

    /**
     * Итератор
     * @return - енумератор
     */
    @Override
    public final IGenericEnumerator<XmpSchema> iterator()
    {
        return schemas.iterator();
    }
}
