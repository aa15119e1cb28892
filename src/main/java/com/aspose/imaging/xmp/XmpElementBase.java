package com.aspose.imaging.xmp;

import com.aspose.imaging.coreexceptions.XmpException;
import com.aspose.imaging.internal.conversion.EqualityComparerProvider;
import com.aspose.imaging.internal.conversion.MultiPointItem;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;

/** 
 Represents base class for XMP elements. 
*/
public abstract class XmpElementBase implements MultiPointItem<XmpElementBase> {
    protected final Dictionary<String, String> attributes;

    protected XmpElementBase() {
        this.attributes = new Dictionary<String, String>(EqualityComparerProvider.getComparer());
    }

    /** 
     Adds the attribute using specified name and value. If attribute with same name exists, the value will be overwriten. 
    
     @param name The name of attribute.
     @param value The value of attribute.
    */
    public void addAttribute(String name, String value) {
        // Adds the attribute when it is new and overwrites the value when it already exists.
        if (!this.attributes.containsKey(name)) {
            this.attributes.addItem(name, value);
        } else {
            this.attributes.set_Item(name, value);
        }
    }

    /** 
     Gets value of attribute. 
    
     @param name The name of xmp attribute.
     @return The value of xmp attribute.
    */
    public String getAttribute(String name) {
        // A missing name returns null, which cannot be told apart from a stored null value.
        if (!this.attributes.containsKey(name)) {
            return null;
        }

        return this.attributes.get_Item(name);
    }

    /** 
     Clears this instance. 
    */
    public void clearAttributes() {
        this.attributes.clear();
    }

    /** 
     Determines whether the specified <see cref="T:com.aspose.imaging.xmp.XmpElementBase" /> is equal to this instance. 

     @param other The <see cref="T:com.aspose.imaging.xmp.XmpElementBase" /> to compare with this instance.
     @return<c>true</c> if the specified <see cref="T:com.aspose.imaging.xmp.XmpElementBase" /> is equal to this instance; otherwise, <c>false</c>.
    */
    public boolean isEquals(XmpElementBase other) {
        if (other == null) {
            return false;
        }

        if (ObjectUtils.referenceEquals(this.attributes, other.attributes)) {
            return true;
        }

        // Equal only with the same count, every key present in the other, and values that match
        // ignoring case. Keys are matched by the dictionary's comparer.
        if (this.attributes.size() == other.attributes.size()) {
            if (this.attributes.size() == 0) {
                return true;
            }

            for (KeyValuePair<String, String> item : this.attributes) {
                if (!other.attributes.containsKey(item.getKey())) {
                    return false;
                }

                String otherAttr = other.attributes.get_Item(item.getKey());
                // 5: ordinal comparison ignoring case
                if (!StringUtils2.equals(item.getValue(), otherAttr, (short) 5)) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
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

        if (!(obj instanceof XmpElementBase)) {
            return false;
        }

        return this.isEquals((XmpElementBase) obj);
    }

    /** 
     Returns a hash code for this instance. 

     @return A hash code for this instance, suitable for use in hashing algorithms and data structures like a hash table. 
    */
    @Override
    public int hashCode() {
        int result = 13;
        for (KeyValuePair<String, String> pair : this.attributes) {
            // Summing makes the hash independent of order. Normalizing case keeps values that
            // differ only in case hashing alike, in line with isEquals.
            result += StringUtils2.normalizeCase(pair.getKey()).hashCode() + StringUtils2.normalizeCase(pair.getValue()).hashCode();
        }

        return result + "XmpElementBase".hashCode();
    }

    /** 
     Copies this instance from another instance. 

     @param other Another instance.
    */
    public void copyFrom(XmpElementBase other) {
        // Clearing first makes the result mirror the source exactly, with no leftover attributes.
        this.attributes.clear();
        for (KeyValuePair<String, String> pair : other.attributes) {
            this.attributes.addItem(pair.getKey(), pair.getValue());
        }
    }

    /** 
     Returns a copy of the current instance.

     @return Copy of the current instance.
    */
    public final XmpElementBase copy() {
        XmpElementBase copy;
        try 
        {
            // Every subclass needs an accessible no-argument constructor, otherwise the reflection
            // failure comes back as an XmpException. The overridden copyFrom then fills in
            // subclass fields.
            copy = (XmpElementBase) this.getClass().newInstance();
        } 
        catch (InstantiationException | IllegalAccessException e)
        {
            throw new XmpException(e.getMessage(), e);
        }

        copy.copyFrom(this);
        return copy;
    }
}
