package com.aspose.imaging.xmp;

import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.MultiPointItem;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;

/** 
 Represents xmp meta tag. 
*/
public final class XmpMeta extends XmpElementBase implements MultiPointItem<XmpElementBase>, IXmlValue {
    private String adobeXmpToolkit;

    /** 
     Initializes new instance of XmpMeta. 
    
     @param toolkit The adobe xmp toolkit string.
    */
    public XmpMeta(String toolkit) {
        super();
        this.adobeXmpToolkit = toolkit;
    }

    /** 
     Initializes new instance of XmpMeta. 
    */
    public XmpMeta() {
        this(null);
    }

    /** 
     Gets or sets the string identifying the toolkit that wrote this XMP. 

     @return The toolkit string.
    */
    public String getAdobeXmpToolkit() {
        return this.adobeXmpToolkit;
    }

    public void setAdobeXmpToolkit(String value) {
        this.adobeXmpToolkit = value;
    }

    /** 
     Adds xmp attribute. 
    
     @param name Xmp attribute name.
     @param value Xmp attribite value.
    */
    @Override
    public void addAttribute(String name, String value) {
        // getXmlValue writes the namespace declaration and the toolkit attribute itself, so these
        // are dropped to avoid duplicates. Any attribute whose value is "adobe:ns:meta/" is
        // dropped, whatever its name.
        if ("xmlns:x".equals(name) || "adobe:ns:meta/".equals(value)) {
            return;
        }

        if ("x:xmptk".equals(name)) {
            return;
        }

        super.addAttribute(name, value);
    }

    /** 
     Gets this XML value. 

     @return The value.
    */
    @Override
    public String getXmlValue() {
        TextBuilder builder = new TextBuilder();
        builder.appendFormat("<{0} ", new Object[] { "x:xmpmeta" });
        builder.appendFormat("xmlns:x=\"{0}\" ", new Object[] { "adobe:ns:meta/" });
        // The toolkit attribute is always written, even when no toolkit is set.
        builder.appendFormat("{0}=\"{1}\"", new Object[] { "x:xmptk", this.adobeXmpToolkit });

        for (KeyValuePair<String, String> item : this.attributes) {
            // Each extra attribute is written as space, name="value", space, so with one attribute
            // a the tag ends as ' a="1" >'.
            builder.appendFormat(" {0}=\"{1}\" ", new Object[] { item.getKey(), item.getValue() });
        }

        builder.append(">");
        // A literal {0} line stays between the opening and closing tags as the slot for inner
        // content.
        builder.appendLine("{0}");
        builder.appendFormat("</{0}>", new Object[] { "x:xmpmeta" });

        return builder.toString();
    }

    /** 
     Determines whether the specified <see cref="T:com.aspose.imaging.xmp.XmpMeta" /> is equal to this instance. 

     @param other The <see cref="T:com.aspose.imaging.xmp.XmpMeta" /> to compare with this instance.
     @return<c>true</c> if the specified <see cref="T:com.aspose.imaging.xmp.XmpMeta" /> is equal to this instance; otherwise, <c>false</c>.
    */
    public boolean isEquals(XmpMeta other) {
        if (other == null) {
            return false;
        }

        boolean result = false;
        // A null toolkit and an empty one count as equal, and a set toolkit never equals an unset
        // one.
        if (StringUtils2.isNullOrEmpty(this.adobeXmpToolkit) && StringUtils2.isNullOrEmpty(other.adobeXmpToolkit)) {
            result = true;
        } else if (!StringUtils2.isNullOrEmpty(this.adobeXmpToolkit) && !StringUtils2.isNullOrEmpty(other.adobeXmpToolkit)) {
            // 5: ordinal comparison ignoring case
            result = StringUtils2.equals(this.adobeXmpToolkit, other.adobeXmpToolkit, (short) 5);
        }

        if (!result) {
            return false;
        }

        return super.isEquals(other);
    }

    /** 
     Determines whether the specified <see cref="T:System.Object" /> is equal to this instance. 

     @param obj The <see cref="T:System.Object" /> to compare with this instance.
     @return<c>true</c> if the specified <see cref="T:System.Object" /> is equal to this instance; otherwise, <c>false</c>.
    */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof XmpMeta)) {
            return false;
        }

        return this.isEquals((XmpMeta) obj);
    }

    /** 
     Returns a hash code for this instance. 

     @return A hash code for this instance, suitable for use in hashing algorithms and data structures like a hash table. 
    */
    @Override
    public int hashCode() {
        int result = 5 * super.hashCode();
        if (this.adobeXmpToolkit != null) {
            result += this.adobeXmpToolkit.hashCode();
        }

        return result;
    }

    /** 
     Copies this instance from another instance. 

     @param other Another object.
    */
    @Override
    public void copyFrom(XmpElementBase other) {
        super.copyFrom(other);
        // Base attributes come from any element, but the toolkit is taken only from another
        // XmpMeta. Otherwise the current toolkit is kept.
        if (!ValueConverter.isInstance2(other, XmpMeta.class)) {
            return;
        }

        this.adobeXmpToolkit = ((XmpMeta) other).adobeXmpToolkit;
    }
}
