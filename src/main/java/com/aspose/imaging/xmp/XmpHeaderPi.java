package com.aspose.imaging.xmp;

import com.aspose.imaging.internal.conversion.MultiPointItem;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;

/** 
 Represents xmp headder processing information. 
*/
public final class XmpHeaderPi implements MultiPointItem<XmpHeaderPi>, IXmlValue {
    private String guid;

    /** 
     Initializes new instance of XmpHeaderPi. 
    */
    public XmpHeaderPi() {
    }

    /** 
     Initializes new instance of XmpHeaderPi. 
    
     @param id The per-packet identifier.
    */
    public XmpHeaderPi(String id) {
        this.guid = id;
    }

    /** 
     Gets per-packet GUID string. 

     @return The identifier.
    */
    public String getGuid() {
        return this.guid;
    }

    /** 
     Sets per-packet GUID string.
     @param guid The identifier.
    */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /** 
     Gets xml value of this instance. 

     @return Xml value of this instance.
    */
    @Override
    public String getXmlValue() {
        // The begin attribute holds the byte-order-mark character U+FEFF, and id holds the guid.
        return StringUtils2.format("<?{0} begin=\"{1}\" id=\"{2}\" ?>", new Object[] { "xpacket", "\uFEFF", this.guid });
    }

    /** 
     Determines whether the specified <see cref="T:com.aspose.imaging.xmp.XmpHeaderPi" /> is equal to this instance. 

     @param other The <see cref="T:com.aspose.imaging.xmp.XmpHeaderPi" /> to compare with this instance.
     @return<c>true</c> if the specified <see cref="T:com.aspose.imaging.xmp.XmpHeaderPi" /> is equal to this instance; otherwise, <c>false</c>.
    */
    public boolean isEquals(XmpHeaderPi other) {
        if (other == null) {
            return false;
        }

        // This also covers the case where both are null.
        if (ObjectUtils.referenceEquals(this.guid, other.guid)) {
            return true;
        }

        // Null and empty count as the same id, so null equals "".
        if (StringUtils2.isNullOrEmpty(this.guid) && StringUtils2.isNullOrEmpty(other.guid)) {
            return true;
        }

        // An empty id never equals a non-empty one.
        if (StringUtils2.isNullOrEmpty(this.guid) || StringUtils2.isNullOrEmpty(other.guid)) {
            return false;
        }

        // 5: ordinal comparison ignoring case
        return StringUtils2.equals(this.guid, other.guid, (short) 5);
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

        if (!(obj instanceof XmpHeaderPi)) {
            return false;
        }

        return this.isEquals((XmpHeaderPi) obj);
    }

    /** 
     Returns a hash code for this instance. 

     @return A hash code for this instance, suitable for use in hashing algorithms and data structures like a hash table. 
    */
    @Override
    public int hashCode() {
        int result = 13 + "XmpHeader".hashCode();
        if (this.guid != null) {
            // The case-normalized hash lets ids that differ only in case hash alike, matching the
            // case-insensitive equality. A null guid adds nothing.
            result += StringUtils2.normalizeCase(this.guid).hashCode();
        }

        return result;
    }

    /** 
     Returns a copy of this instance. 

     @return A <see cref="T:com.aspose.imaging.xmp.XmpHeaderPi" />.
    */
    public final XmpHeaderPi copy() {
        // Sharing the string is enough, because strings are immutable.
        return new XmpHeaderPi(this.guid);
    }
}
