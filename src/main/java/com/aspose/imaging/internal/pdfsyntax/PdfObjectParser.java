/*
 * Turns a token stream from a ByteReader into a tree of plain objects (lists, string-keyed
 * dictionaries, PdfName values and scalars), and offers static helpers that read, write, merge and
 * deep-copy such trees by path selectors. An instance holds the reader; parse starts parseValue,
 * which hands opening tokens to parseList or parseDictionary, and those call parseValue again for
 * each element, so the nesting depth follows the input. Selectors are consumed left to right by
 * select and assign, one key step, index step or trailing $ at a time.
 */
package com.aspose.imaging.internal.pdfsyntax;

import com.aspose.imaging.Color;
import com.aspose.imaging.internal.Exceptions.Exception;
import com.aspose.imaging.internal.conversion.IntExtensions;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.encoding2.Encoding;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.globalization.NumberFormatInfo;
import com.aspose.imaging.internal.regex.HexWriter;
import com.aspose.imaging.internal.regex.Match;
import com.aspose.imaging.internal.regex.Regex;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;
import com.aspose.imaging.system.collections.Generic.List;

public class PdfObjectParser
{
    /**
     * Matches a leading index step such as [3]; the digits are captured and the whole bracketed
     * text is cut from the selector.
     */
    private static final Regex indexPattern =
        new Regex("^\\[(?<index>\\d+)\\]", 66);

    /**
     * Matches a leading key step with an optional dot, such as Items or .Items; the key stops
     * before the next dot, bracket, @ or $.
     */
    private static final Regex keyPattern =
        new Regex("^\\.?(?<key>[^\\.\\[\\]\\@\\$]+)", 66);

    public static Dictionary<String, Object> getDictionary(Object data, String selector)
    {
        // The cast fails with ClassCastException when the selected node is not a dictionary;
        // getList and getString behave the same way for their types.
        return (Dictionary<String, Object>)select(data, selector);
    }

    public static List<Object> getList(Object data, String selector)
    {
        return (List<Object>)select(data, selector);
    }

    public static byte[] getBytes(Object data, String selector)
    {
        return ValueConverter.castTo(select(data, selector), byte[].class);
    }

    public static String getString(Object data, String selector)
    {
        return (String)(select(data, selector));
    }

    /**
     * Expects a dictionary whose Values list holds at least four numbers; each is multiplied by
     * 255 and passed to fromArgb in list order, so [1.0, 0.0, 0.0, 1.0] gives the arguments 255,
     * 0, 0, 255.
     */
    public static Color getColor(Object data, String selector)
    {
        Dictionary<String, Object> dictionary = getDictionary(data, selector);
        List<Object> values = ValueConverter.asType(dictionary.get_Item("Values"), List.class);
        return Color.fromArgb(ValueConverter.toInt(ValueConverter.unbox(values.get_Item(0), double.class).doubleValue() * 255.0),
            ValueConverter.toInt(ValueConverter.unbox(values.get_Item(1), double.class).doubleValue() * 255.0),
            ValueConverter.toInt(ValueConverter.unbox(values.get_Item(2), double.class).doubleValue() * 255.0),
            ValueConverter.toInt(ValueConverter.unbox(values.get_Item(3), double.class).doubleValue() * 255.0));

    }

    /**
     * Walks the tree one step per call: for "Items[2].Name$", the key step selects Items, the
     * index step takes element 2, the key step selects Name, and the remaining "$" decodes that
     * byte array as text.
     */
    public static Object select(Object data, String selector)
    {
        if (StringExtensions.isNullOrEmpty(selector))
        {
            // An empty or null remainder ends the walk, so the node reached so far is the result.
            return data;
        }

        Match keyMatch = keyPattern.match(selector);
        if (keyMatch != null && keyMatch.isSuccess())
        {
            // The current node must be a dictionary here; the matched length, including any
            // leading dot, is cut off before recursing.
            return select(resolveKey((Dictionary<String, Object>)data, keyMatch.getGroups()),
                StringExtensions.substring(selector, keyMatch.getLength()));
        }

        Match indexMatch = indexPattern.match(selector);
        if (indexMatch != null && indexMatch.isSuccess())
        {
            int index = IntExtensions.parse(indexMatch.getGroups().get(1).getValue(), 7, NumberFormatInfo.createInstance());
            // The current node must be a list, and the index is used as given with no range check
            // beyond the list's own.
            return select(((List<Object>)data).get_Item(index), StringExtensions.substring(selector, indexMatch.getLength()));
        }

        // "$" decodes the selected byte data as a string
        if (StringExtensions.areEqual(selector, "$"))
        {
            return decodeString(ValueConverter.castTo(data, byte[].class));
        }

	    throw new Exception(StringExtensions.concat(new String[]{"What does this selector mean? ", selector}));
    }

    /**
     * Follows the same steps as select, but the last step writes instead of reads; an empty
     * selector matches neither pattern and ends in the exception below.
     */
    public static void assign(Object data, String selector, Object value)
    {
        Match keyMatch = keyPattern.match(selector);
        if (keyMatch != null && keyMatch.isSuccess())
        {
            String key = keyMatch.getGroups().get(1).getValue();
            String after = StringExtensions.substring(selector, keyMatch.getLength());
            // A trailing "$" counts as the end here, so the value is stored as given and is not
            // encoded back to bytes.
            if (StringExtensions.isNullOrEmpty(after) || StringExtensions.areEqual(after, "$"))
                ((Dictionary<String, Object>)data).set_Item(key,value);
            else
                assign(((Dictionary<String, Object>)data).get_Item(key), after,  value);
            return;
        }

        Match indexMatch = indexPattern.match(selector);
        if (indexMatch != null && indexMatch.isSuccess())
        {
            int index = IntExtensions.parse(indexMatch.getGroups().get(1).getValue(),7,NumberFormatInfo.createInstance());
            String after = StringExtensions.substring(selector, indexMatch.getLength());
            if (StringExtensions.isNullOrEmpty(after) || StringExtensions.areEqual(after, "$"))
                ((List<Object>) data).set_Item(index, value);
            else
                assign(((List<Object>) data).get_Item(index),after, value);

            return;
        }

	    throw new Exception(StringExtensions.concat(new String[]{"What does this selector mean? ", selector}));
    }

    /**
     * Tries the text of each group in the collection, in order, as a key and returns the value of
     * the first one present.
     */
    private static Object resolveKey(Dictionary<String, Object> data, HexWriter matchesCollection)
    {
        int len = matchesCollection.getCount();
        for (int i = 0; i < len; i++)
        {
            String key = matchesCollection.get(i).getValue();
            if (data.containsKey(key))
            {
                return data.get_Item(key);
            }
        }

        // When no group text is a key, falls back to the first value the dictionary's value
        // collection yields; on an empty dictionary next() has nothing to return.
        return data.getValues().iterator().next();
    }

    /**
     * Merges data1 and data2 into new object;
     */
    public static Dictionary<String, Object> mergeDictionaries(Object data1, Object data2)
    {
        // data1 is deep-copied first, so neither input is changed; merging {A:{x:1}} with
        // {A:{y:2}, B:3} gives {A:{x:1, y:2}, B:3}.
        Dictionary<String, Object> copy = (Dictionary<String, Object>)copyValue(data1);
        Dictionary<String, Object> dictionary2 = (Dictionary<String, Object>)data2;
        for (KeyValuePair<String, Object> item : dictionary2)
        {
            // Only a dictionary value whose key already exists is merged recursively; any other
            // value from data2 replaces the entry with a deep copy.
            if (ValueConverter.isInstance2(item.getValue(), Dictionary.class) && copy.containsKey(item.getKey()))
                copy.set_Item(item.getKey(), mergeDictionaries(copy.get_Item(item.getKey()), dictionary2.get_Item(item.getKey())));
            else
            {
                copy.set_Item(item.getKey(), copyValue(dictionary2.get_Item(item.getKey())));
            }

        }

        return copy;
    }

    public static Object copyValue(Object value)
    {
        // Numbers, strings, booleans and PdfName values are returned as the same instances rather
        // than rebuilt.
        if (ValueConverter.isInstance2(value, Double.class) || ValueConverter.isInstance2(value, String.class)
            || ValueConverter.isInstance2(value, Integer.class) || ValueConverter.isInstance2(value, Boolean.class)
            || ValueConverter.isInstance2(value, PdfName.class))
            return value;

        if (ValueConverter.isInstance2(value, byte[].class))
            return ValueConverter.castTo(value, byte[].class);

        // Lists and dictionaries are rebuilt element by element through copyValue, so nested
        // containers are copied at every depth.
        if (ValueConverter.isInstance2(value, List.class))
        {
            List<Object> list = (List<Object>)value;
            List<Object> list_copy = new List<Object>(list.size());
            for (Object item : list)
                list_copy.addItem(copyValue(item));
            return list_copy;
        }

        if (ValueConverter.isInstance2(value, Dictionary.class))
        {
            Dictionary<String, Object> dictionary = (Dictionary<String, Object>)value;
            Dictionary<String, Object> dictionary_copy = new Dictionary<String, Object>(dictionary.size());
            for (KeyValuePair<String, Object> item : dictionary)
                dictionary_copy.addItem( item.getKey(), copyValue(item.getValue()));
            return dictionary_copy;
        }

        // Any type not listed above stops the copy with an exception.
        throw new Exception(StringExtensions.concatObjects(new Object[]{"Unknown object type ", value}));
    }

    /// <summary>
    /// Raw byte data for nested binary data
    /// </summary>

    private ByteReader reader;

    public PdfObjectParser(ByteReader reader){
        this.reader = reader;
    }

    /// <summary>
    /// Parses byte data to produce a PDF object tree
    /// </summary>
    /// <returns>A dictionary, list or any primary data type (bool, string etc)</returns>
    public Object parse()
    {
        return parseValue();
    }

    /// <summary>
    /// Reads a raw PDF token from the byte data.
    /// </summary>
    protected PdfToken readRawToken()
    {
        return PdfToken.readToken(this.reader);
    }

    /// <summary>
    /// Reads a PDF token from the byte data.
    /// 
    /// This method returns the next actual token, skipping comment tokens
    /// </summary>
    protected PdfToken readToken()
    {
        // Comment tokens are dropped in a loop, so callers only ever see content tokens.
        PdfToken token = readRawToken();
        // type 6 marks a comment token
        while (token.getType() == 6)
        {
            token = readRawToken();
        }
        return token;
    }

    /// <summary>
    /// Gets the value of the next token.
    /// </summary>
    protected Object parseValue()
    {
        // Closing and name tokens are returned as raw PdfToken objects so parseList and
        // parseDictionary can detect the end of a container or turn a name into a PdfName.
        PdfToken token = this.readToken();
        if (token.isScalar())
        {
            return token.getValue();
        }
        // type 1 opens a list
        if (token.getType() == 1)
        {
            return this.parseList();
        }
        // type 3 opens a dictionary
        if (token.getType() == 3)
        {
            return this.parseDictionary();
        }
        // types 4 and 2 close a dictionary and a list
        if (token.getType() == 4 || token.getType() == 2)
        {
            return token;
        }
        // type 5 is a name
        if (token.getType() == 5)
        {
            return token;
        }
        throw new PdfParseException("Unexpected token " + token);
    }

    /// <summary>
    /// Gets a list of PDF primatives
    /// </summary>
    protected List<Object> parseList()
    {
        List<Object> data = new List<Object>();
        while (true)
        {
            Object obj2 = this.parseValue();
            // Names are wrapped as PdfName before the token check below, so they stay in the list
            // as items instead of being read as a closer.
            if (ValueConverter.isInstance2(obj2, PdfToken.class) && ((PdfToken) obj2).getType() == 5)
                obj2 = new PdfName((String)((PdfToken) obj2).getValue());
            if (ValueConverter.isInstance2(obj2, PdfToken.class))
            {
                // Any other raw token inside a list, such as a dictionary closer, is an error;
                // only the list closer ends the list.
                if (((PdfToken) obj2).getType() != 2)
                   throw new PdfParseException(StringExtensions.concatObjects(new Object[]{"Unexpected token ", obj2, " in list"}));
                return data;
            }

            data.addItem(obj2);
        }
    }

    /// <summary>
    /// Gets a dictionary of PDF objects
    /// </summary>
    protected Dictionary<String, Object> parseDictionary()
    {
        Dictionary<String, Object> dictionary = new Dictionary<String, Object>();
        while (true)
        {
            PdfToken token = this.readToken();
            // The dictionary closer ends parsing; it is checked before the key test because it is
            // not a name.
            if (token.getType() == 4)
            {
                return dictionary;
            }
            // Every key must be a name token, so a dictionary alternates name keys and values
            // until the closer.
            if (token.getType() != 5)
            {
                throw new PdfParseException(StringExtensions.concatObjects(new Object[]{"Unexpected token ", token, " in dictionary, expected a dictionary key like /key"}));
            }
            Object obj2 = this.parseValue();
            // A name value is stored as a PdfName; any other raw token, such as a closer where a
            // value should be, is an error.
            if (ValueConverter.isInstance2(obj2, PdfToken.class) &&
                ((PdfToken) obj2).getType() == 5)
            {
                Object obj3 =  ((PdfToken) obj2).getValue();
                dictionary.addItem((String)token.getValue(), new PdfName((String)obj3));
            }
            else if (ValueConverter.isInstance2(obj2, PdfToken.class))
                throw new PdfParseException(StringExtensions.concatObjects(new Object[]{"Unexpected token ", obj2, " in dict! Expected value."}));
            else
                dictionary.addItem((String)token.getValue(), obj2);
        }
    }

    /**
     * Reads a byte order mark to pick UTF-16 byte order: FE FF means big-endian and FF FE means
     * little-endian, and the two mark bytes are left out of the text.
     */
    private static String decodeString(byte[] data)
    {
        if ((data[0] & 0xff) == 0xfe && (data[1] & 0xff) == 0xff)
        {
            return Encoding.getBigEndianUnicode().getString(data, 2, data.length - 2);
        }

        if ((data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xfe)
        {
            return Encoding.getLittleEndianUnicode().getString(data, 2, data.length - 2);
        }

        // Without a mark, the message shows the bytes decoded as big-endian text to help locate
        // the data.
        throw new Exception(StringExtensions.concat(new String[]{"Failed to find Byte Order mark in string! :",Encoding.getBigEndianUnicode().getString(data, 0, data.length)}));

    }
}
