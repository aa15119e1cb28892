package com.aspose.slides.internal.xmp;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.Booleans;
import com.aspose.slides.ms.System.IEquatable;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public final class XmpTrailer implements XmpNode, IEquatable<XmpTrailer>
{
    private boolean writable;

    /**
     * Создание экземпляра XmpTrailer
     * @param writable Флаг доступности пакета на запись
     */
    public XmpTrailer(boolean writable)
    {
        setWritable(writable);
    }

    /**
     * Создание экземпляра XmpTrailer относительно стандартного трейлера по умолчанию
     * (writable = false)
     */
    public XmpTrailer()
    {
        this(false);
    }

    /**
     * Взять состояние возможности записи пакета
     *
     * @return Флаг доступности пакета на запись
     */
    public final boolean isWritable()
    {
        return writable;
    }

    /**
     * Установить состояние возможности записи пакета
     *
     * @param writable Флаг доступности пакета на запись
     */
    public final void setWritable(boolean writable)
    {
        this.writable = writable;
    }

    @Override
    public final String serialize()
    {
        // "w" marks the packet as writable and "r" as read-only.
        return StringUtil.format("<?{0} end='{1}'?>", "xpacket", isWritable() ? "w" : "r");
    }

    public final boolean matchesTrailer(XmpTrailer other)
    {
        if (other == null)
        {
            return false;
        }
        return Booleans.areEqual(this.isWritable(), other.isWritable());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }
        // The exact runtime type must match, unlike XmpHeader.equals.
        if (ObjectHelper.getType(this) != ObjectHelper.getType(obj))
        {
            return false;
        }
        return matchesTrailer(TypeChecks.as(obj, XmpTrailer.class));
    }

    @Override
    public int hashCode()
    {
        // Hash built from "XMpTrailer" plus the boolean text, matching equality, which depends
        // only on the flag.
        return StringUtil.concatObjects("XMpTrailer", isWritable()).hashCode();
    }

}
