package com.aspose.slides.internal.xmp;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/**
 * Объект, содержащий все XMP-метаданные
 */
public class XmpMetadata
{
    private XmpHeader header;
    private XmpPacket wrapper;
    private XmpTrailer trailer;
    private XmpRdfDocument rdfRoot;
    private XmpSchemaCollection schemas;

    /**
     * Создание экземпляра объекта XmpMetadata
     *
     * @param header Заголовок XMP - пакета
     * @param trailer - хвост XMP - пакета
     * @param wrapper Обертка метаданных
     */
    public XmpMetadata(XmpHeader header, XmpTrailer trailer, XmpPacket wrapper)
    {
        this.setHeader(header);
        this.setTrailer(trailer);
        this.setWrapper(wrapper);
        this.setRdfRoot(new XmpRdfDocument());
        this.setSchemaCollection(new XmpSchemaCollection());
    }

    /**
     * Создание экземпляра объекта XmpMetadata со стандартными заголовком и
     * трейлером, без обертки.
     */
    public XmpMetadata()
    {
        // No wrapper by default, so serialize() skips the wrapper formatting step.
        this(new XmpHeader(), new XmpTrailer(), null);
    }

    /**
     * Взять заголовок XMP-метаданных
     *
     * @return Заголовок XMP - метаданных
     */
    public final XmpHeader getHeader()
    {
        return header;
    }

    /**
     * Установить заголовок XMP - метаданных
     *
     * @param header Заголовок XMP - метаданных
     */
    public final void setHeader(XmpHeader header)
    {
        this.header = header;
    }

    /**
     * Взять обертку XMP - метаданных
     *
     * @return Обертка XMP - метаданных
     */
    public final XmpPacket getWrapper()
    {
        return wrapper;
    }

    /**
     * Установить обертку XMP - метаданных
     *
     * @param wrapper Обертка XMP - метаданных
     */
    public final void setWrapper(XmpPacket wrapper)
    {
        this.wrapper = wrapper;
    }

    /**
     * Взять хвост XMP - метаданных
     *
     * @return Хвост XMP - метаданных
     */
    public final XmpTrailer getTrailer()
    {
        return trailer;
    }

    /**
     * Установить хвост XMP - метаданных
     *
     * @param trailer Хвост XMP - метаданных
     */
    public final void setTrailer(XmpTrailer trailer)
    {
        this.trailer = trailer;
    }

    /**
     * Взять массив пакетов XMP - метаданных
     *
     * @return Массив пакетов XMP - метаданных
     */
    public final XmpSchema[] getSchemaArray()
    {
        return getSchemaCollection().toSchemaArray();
    }

    /**
     * Взять корневую часть RDF - представления XMP - метаданных
     *
     * @return Корень RDF - представления XMP - метаданных
     */
    final XmpRdfDocument getRdfRoot()
    {
        return this.rdfRoot;
    }

    /**
     * Установить корневую часть RDF - представления XMP - метаданных
     *
     * @param rdfRoot Корень RDF
     */
    public final void setRdfRoot(XmpRdfDocument rdfRoot)
    {
        this.rdfRoot = rdfRoot;
    }

    /**
     * Взять коллекцию пакетов XMP - метаданных
     *
     * @return Коллекция пакетов XMP - метаданных
     */
    private XmpSchemaCollection getSchemaCollection()
    {
        return this.schemas;
    }

    /**
     * Установить коллекцию пакетов XMP - метаданных
     *
     * @param value Коллекция пакетов XMP - метаданных
     */
    private void setSchemaCollection(XmpSchemaCollection value)
    {
        this.schemas = value;
    }

    /**
     * Добавить пакет XMP в коллекцию
     *
     * @param schema Пакет XMP
     */
    public final void addSchema(XmpSchema schema)
    {
        if (schema == null)
        {
            // The exception reports the parameter as "package", not "schema".
            throw new ArgumentNullException("package");
        }
        // Only one schema per namespace URI is allowed; a second one with the same URI is rejected
        // instead of being merged.
        if (hasSchema(schema.getNamespaceUri()))
        {
            throw new ArgumentException("Package is already exist. Use GetPackage method before", "package");
        }
        getSchemaCollection().addSchema(schema);
    }

    /**
     * Взять пакет по имени
     *
     * @param namespaceUri Uri имени
     *
     * @return Пакет XMP - метаданных
     */
    public final XmpSchema getSchemaByNamespace(String namespaceUri)
    {
        if (StringUtil.isNullOrEmpty(namespaceUri))
        {
            throw new ArgumentNullException("namespaceUri");
        }
        return getSchemaCollection().findByNamespaceUri(namespaceUri);
    }

    /**
     * Проверить наличие пакета
     *
     * @param namespaceUri Uri имени пакета
     *
     * @return Результат проверки наличия
     */
    public final boolean hasSchema(String namespaceUri)
    {
        if (StringUtil.isNullOrEmpty(namespaceUri))
        {
            throw new ArgumentNullException("namespaceUri");
        }
        return getSchemaByNamespace(namespaceUri) != null;
    }

    /**
     * Сериализовать метаданные
     *
     * @return Строка XML
     */
    public final String serialize()
    {
        StringAccumulator sb = new StringAccumulator();
        //записать заголовок, если он присутствует в объекте метаданных
        if (getHeader() != null)
        {
            sb.append(getHeader().serialize());
            sb.appendChar('\n');
        }

        //получить сериализованную строку с информацией о схемах
        String rdfData = getRdfRoot().serialize();
        //если обертка задана в метаданных, обернуть ею строку данных
        if (getWrapper() != null)
        {
            // The wrapper's serialized text is a format string whose {0} receives the RDF text;
            // literal braces in it would break formatting.
            rdfData = StringUtil.format(getWrapper().serialize(), rdfData);
        }

        StringAccumulator bodyData = new StringAccumulator();
        Iterator iterator = getSchemaCollection().iterator();
        try
        {
            while (iterator.hasNext())
            {
                XmpSchema schema = (XmpSchema)iterator.next();
                // Each schema gets its own rdf:Description that carries its xmlns and any type
                // namespace declarations.
                bodyData.appendFormat("<{0} {1}{2}>", "rdf:Description", schema.getXmlnsDeclaration(),
                        schema.getTypeNamespaceDeclarations());
                bodyData.append(schema.serialize());
                bodyData.appendFormat("</{0}>", "rdf:Description");
                bodyData.appendChar('\n');
            }
        }
        finally
        {
            if (TypeChecks.canCast(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }

        // The RDF text serves as the format string here: the {0} placeholder written by
        // XmpRdfDocument.serialize is replaced by the description blocks.
        sb.appendFormat(rdfData, bodyData);
        //добавить заключительную часть
        if (getTrailer() != null)
        {
            sb.appendChar('\n');
            sb.append(getTrailer().serialize());
        }
        return sb.toString();
    }
}
