package com.aspose.imaging.xmp;

import com.aspose.imaging.internal.xmputils.XmpTextUtils;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.collections.Generic.List;

/** 
 Represents basic array in xmp form. 
*/
public class XmpArray implements IXmlValue
{
    protected String arrayType;
    private final List<String> items;

    /** 
     Initializes new instance of XmpArray. 
    
     @param arrayType Type of the array.
     @param values Values.
    */
    public XmpArray(int arrayType, String[] values)
    {
        // The stored code is the element name written around the items in getXmlValue and shown in
        // toString.
        this.arrayType = XmpArrayHelper.getRdfCode(arrayType);
        // A null array gives an empty list rather than an error.
        this.items = values == null ? new List<String>() : new List<String>(ArrayFactory.toEnumerable(values));
    }

    /** 
     Initializes new instance of XmpArray. 
    
     @param arrayType Type of the array.
    */
    public XmpArray(int arrayType)
    {
        this(arrayType, null);
    }

    /** 
     Adds item to list of values. 
    
     @param value The item.
    */
    public void addItem(String value)
    {
        this.items.addItem(value);
    }

    /** 
     Gets this XML value. 

     @return The value
    */
    @Override
    public String getXmlValue()
    {
        TextBuilder builder = new TextBuilder("<");
        builder.append(this.arrayType);
        builder.append('>');
        for (String value : this.items)
        {
            builder.appendFormat("<{0}>", new Object[] { "rdf:li" });
            // Items are stored raw and normalized only here, whereas LangAlt normalizes when a
            // value is added.
            builder.append(XmpTextUtils.normalizeText(value, false));
            builder.appendFormat("</{0}>", new Object[] { "rdf:li" });
        }

        builder.append("</");
        builder.append(this.arrayType);
        builder.append('>');

        return builder.toString();
    }

    @Override
    public String toString()
    {
        TextBuilder builder = new TextBuilder();
        // This is a readable summary, not XML. Type T with items a and b gives "type: T| a b".
        builder.append(StringUtils2.concat(new String[] { "type: ", this.arrayType, "|" }));
        for (String value : this.items)
        {
            builder.appendFormat(" {0}", new Object[] { value });
        }

        return builder.toString();
    }

    /** 
     Gets the list of values as array of strings. 

     @return The values.
    */
    public String[] getValues()
    {
        // Builds a new array on each call, so changing the result leaves the items untouched.
        List<String> value = new List<String>();
        for (String item : this.items)
        {
            value.addItem(item);
        }

        return value.toArray(new String[] { });
    }
}
