package com.aspose.slides.internal.xmp;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/**
 * Wraps XMP content in an &lt;x:xmpmeta&gt; packet. The packet declares the "adobe:ns:meta/" namespace and carries an
 * "x:xmptk" attribute holding the toolkit value of this instance.
 */
public final class XmpPacket extends XmpAttributeBase implements XmpSerializable
{
    private String toolkit;

    /**
     * Gets the toolkit.
     *
     * @return The toolkit
     */
    public final String getToolkit()
    {
        return toolkit;
    }

    /**
     * Sets the toolkit.
     *
     * @param value The toolkit
     */
    public final void setToolkit(String value)
    {
        toolkit = value;
    }

    /**
     * Creates an instance without a toolkit value.
     */
    public XmpPacket()
    {
        this(null);
    }

    /**
     * Creates an instance with the given toolkit value.
     *
     * @param toolkit The ToolKit version
     */
    public XmpPacket(String toolkit)
    {
        setToolkit(toolkit);
    }

    /**
     * Sets the value of XML Attribute.
     *
     * @param name The name of the attribute.
     * @param value The value of the attribute.
     */
    @Override
    public void setAttribute(String name, String value)
    {
        // prevent developers from changing the value of the xmp attributes on this class.
        if ("xmlns:x".equals(name) || "adobe:ns:meta/".equals(value))
        {
        }
        else if ("x:xmptk".equals(name))
        {
        }
        else
        {
            super.setAttribute(name, value);
        }
    }

    /**
     * Returns the &lt;x:xmpmeta&gt; wrapper built from the attributes of this packet.
     *
     * @return The XMP Metadata.
     */
    @Override
    public final String toXmpString()
    {
        StringAccumulator xml = new StringAccumulator();

        xml.appendFormat("<{0} ", "x:xmpmeta");
        xml.appendFormat("xmlns:x=\"{0}\" ", "adobe:ns:meta/");
        // The toolkit is written even when null, so a packet built without one still emits an
        // x:xmptk attribute.
        xml.appendFormat("{0}=\"{1}\"", "x:xmptk", getToolkit());
        Iterator iterator = attributes.iterator();
        try
        {
            while (iterator.hasNext())
            {
                KeyValuePair attributeNV = (KeyValuePair) iterator.next();
                xml.appendFormat(" {0}=\"{1}\" ", attributeNV.getKey(), attributeNV.getValue());
            }
        }
        finally
        {
            // The iterator is disposed only when it implements IDisposable; plain Java iterators
            // are left alone.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
        xml.append(">");
        // Leaves a "{0}" placeholder between the tags so the caller can format the inner XMP
        // content into the wrapper.
        xml.appendTemplate("{0}");
        xml.appendFormat("</{0}>", "x:xmpmeta");

        return xml.toString();
    }

    /**
     * Checks if this instance equals to other.
     *
     * @param other Other XmpPacket.
     * @return True if equals, otherwise false.
     */
    public final boolean equalsXmp(XmpPacket other)
    {
        if (other == null)
        {
            return false;
        }

        boolean defaultResultComparison = false;
        // A null toolkit and an empty toolkit count as equal, so two packets with no toolkit
        // compare by attributes alone.
        if (StringUtil.isNullOrEmpty(getToolkit()) && StringUtil.isNullOrEmpty(other.getToolkit()))
        {
            defaultResultComparison = true;
        }
        else if (!StringUtil.isNullOrEmpty(getToolkit()) && !StringUtil.isNullOrEmpty(other.getToolkit()))
        {
            // 5: ordinal comparison ignoring case
            defaultResultComparison = StringUtil.equals(getToolkit(), other.getToolkit(), (short) 5);
        }

        if (defaultResultComparison == false)
        {
            return false;
        }

        return attributesEqual(other);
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

        // Requires the exact same runtime type, so a subclass instance never equals a base
        // instance.
        if (ObjectHelper.getTypeHandle(this) != ObjectHelper.getTypeHandle(obj))
        {
            return false;
        }

        return equalsXmp(TypeChecks.cast((Object)obj, XmpPacket.class));
    }

    @Override
    public int hashCode()
    {
        // The toolkit hash is case-sensitive while equalsXmp compares toolkits ignoring case, so
        // equal packets whose toolkits differ only in case can hash differently.
        int hashCode = 5 * super.hashCode();

        if (getToolkit() != null)
        {
            hashCode += getToolkit().hashCode();
        }

        return hashCode;
    }
}
