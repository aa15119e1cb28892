/*
 * Models the opening xpacket processing instruction of an XMP packet, which carries only an id
 * string. serialize writes that instruction with a begin attribute holding the U+FEFF character.
 * matchesHeader, equals and hashCode treat null and empty ids as the same id.
 */
package com.aspose.slides.internal.xmp;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IEquatable;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public final class XmpHeader implements XmpNode, IEquatable<XmpHeader>
{
    private String id;

    /**
     * Создание экземпляра XmpHeader
     */
    public XmpHeader()
    {
    }

    /**
     * Создание экземпляра XmpHeader
     *
     * @param id Идентификатор заголовка
     */
    public XmpHeader(String id)
    {
        setId(id);
    }

    /**
     * Взять идентификатор заголовка
     *
     * @return Идентификатор заголовка
     */
    public final String getId()
    {
        return id;
    }

    /**
     * Установить идентификатор заголовка
     *
     * @param id Идентификатор заголовка
     */
    public final void setId(String id)
    {
        this.id = id;
    }

    @Override
    public final String serialize()
    {
        return StringUtil.format("<?{0} begin=\"{1}\" id=\"{2}\" ?>", "xpacket", "\ufeff", getId());
    }

    public final boolean matchesHeader(XmpHeader other)
    {
        if (other == null)
        {
            return false;
        }
        // Covers two identical references, and also the case where both ids are null.
        if (ObjectHelper.referenceEquals(getId(), other.getId()))
        {
            return true;
        }
        // Null and empty are treated alike here, so an empty id matches a null one.
        if (StringUtil.isNullOrEmpty(getId()) && StringUtil.isNullOrEmpty(other.getId()))
        {
            return true;
        }
        if (!StringUtil.isNullOrEmpty(getId()) && !StringUtil.isNullOrEmpty(other.getId()))
        {
            return StringUtil.areEqual(getId(), other.getId(), (short)5);
        }
        // Only reached when exactly one id is null or empty, so the headers differ.
        return false;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        return matchesHeader(TypeChecks.as(obj, XmpHeader.class));
    }

    @Override
    public int hashCode()
    {
        int hash = 13; // any prime number

        // type information must be included
        hash += "XmpHeader".hashCode();

        // A null id adds nothing, and an empty id adds 0 because String.hashCode of an empty
        // string is 0. Headers that match because both ids are blank therefore hash alike.
        if (getId() != null)
        {
            hash += StringUtil.toLowerInvariant(getId()).hashCode();
        }

        return hash;
    }
}
