/*
 * Turns in-memory values (booleans, numbers, strings, byte strings, names, dictionaries and lists)
 * into PDF-style object syntax as byte arrays, and decodes text whose encoding is marked by a
 * byte-order mark. A static table maps each supported runtime type to a converter. serializeObject
 * looks up a value's type and dispatches through that table, and the dictionary and array
 * serializers call back into serializeObject for each child, so nested structures recurse through
 * it. Layout is built with tab indentation and newlines, which serializeValue then compacts. The
 * remaining helpers copy between generic lists and DoubleList.
 */
package com.aspose.imaging.internal.pdfobjects;

import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.pdfsyntax.StringHolder;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.enums.HexWriter;
import com.aspose.imaging.internal.buffers.ByteArrayWriter;
import com.aspose.imaging.internal.buffers.DoubleList;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.MulticastDelegate;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public final class PdfObjectSerializer {
    /**
     * Filled once by the static initializer and keyed by the type info that ObjectUtils.getType is
     * compared against, so only the types registered here can be serialized. Primitive and boxed
     * forms are both registered so that either key resolves to the same converter.
     */
    private static final Dictionary<ExceptionType, ObjectConverter<Object>> converters =
            new Dictionary<ExceptionType, ObjectConverter<Object>>();
    private static final byte OpenParen = '(';
    private static final byte CloseParen = ')';
    private static final byte Backslash = 0x5C;

    static {
        ObjectConverter<Object> o = new ObjectConverter<Object>() {
            public byte[] convert(Object o, int indent) {
                return serializeBoolean(o, indent);
            }
        };
        converters.addItem(HexWriter.getTypeInfo(boolean.class), o);
        converters.addItem(HexWriter.getTypeInfo(Boolean.class), o);

        o = new ObjectConverter<Object>() {
            public byte[] convert(Object o, int indent) {
                return serializeInt(o, indent);
            }
        };
        converters.addItem(HexWriter.getTypeInfo(int.class), o);
        converters.addItem(HexWriter.getTypeInfo(Integer.class), o);

        o = new ObjectConverter<Object>() {
            public byte[] convert(Object o, int indent) {
                return serializeFloat(o, indent);
            }
        };
        converters.addItem(HexWriter.getTypeInfo(float.class), o);
        converters.addItem(HexWriter.getTypeInfo(Float.class), o);

        o = new ObjectConverter<Object>() {
            public byte[] convert(Object o, int indent) {
                return serializeDouble(o, indent);
            }
        };
        converters.addItem(HexWriter.getTypeInfo(double.class), o);
        converters.addItem(HexWriter.getTypeInfo(Double.class), o);

        converters.addItem(HexWriter.getTypeInfo(String.class), new ObjectConverter<Object>() {
            public byte[] convert(Object o, int indent) {
                return serializeString(o, indent);
            }
        });
        converters.addItem(HexWriter.getTypeInfo(byte[].class), new ObjectConverter<Object>() {
            public byte[] convert(Object o, int indent) {
                return serializeByteString(o, indent);
            }
        });
        converters.addItem(HexWriter.getTypeInfo(Dictionary.class), new ObjectConverter<Object>() {
            public byte[] convert(Object o, int indent) {
                return serializeDictionary(o, indent);
            }
        });
        converters.addItem(HexWriter.getTypeInfo(List.class), new ObjectConverter<Object>() {
            public byte[] convert(Object o, int indent) {
                return serializeArray(o, indent);
            }
        });
        converters.addItem(HexWriter.getTypeInfo(StringHolder.class), new ObjectConverter<Object>() {
            public byte[] convert(Object o, int indent) {
                return serializeName(o, indent);
            }
        });
    }

    private PdfObjectSerializer() {
        // Nothing to do here.
    }

    /**
     * For the two UTF-16 encodings the first two bytes are the byte-order mark and are skipped
     * before decoding. The ASCII path decodes every byte. Input shorter than two bytes always
     * takes the ASCII path, so the buffer length of data.length - 2 is never negative.
     */
    public static String decodeText(byte[] data) {
        AsciiEncoding2 encoding = detectEncoding(data);
        String s;
        if (encoding.equals(AsciiEncoding2.getBigEndianUnicode())
                || encoding.equals(AsciiEncoding2.getUnicode())) {
            byte[] buffer = new byte[data.length - 2];
            System.arraycopy(data, 2, buffer, 0, buffer.length);
            s = encoding.getString(buffer, 0, buffer.length);
        } else {
            s = encoding.getString(data, 0, data.length);
        }

        return s;
    }

    /**
     * The text form is lowercased so the output reads as a PDF keyword rather than a capitalised
     * word.
     */
    public static byte[] serializeBoolean(Object o, int indent) {
        return encodeUnicode(
                StringUtils2.toLower(Base64Encoder.toString(HexWriter.requireNonNull(o, boolean.class))));
    }

    /**
     * A name is written as its value prefixed with "/" in ASCII, so a holder containing Type gives
     * the bytes of "/Type".
     */
    public static byte[] serializeName(Object o, int indent) {
        String s = StringUtils2.concat(new String[]{"/", ((StringHolder) o).getValue()});
        return AsciiEncoding2.getAscii().getBytes(s);
    }

    public static byte[] serializeInt(Object o, int indent) {
        return encodeUnicode(Base64Encoder.toString(HexWriter.requireNonNull(o, int.class)));
    }

    /**
     * The value is unboxed as a float and widened to double for formatNumber, so the printed
     * digits are those of the widened double.
     */
    public static byte[] serializeFloat(Object o, int indent) {
        return encodeUnicode(formatNumber((float) o));
    }

    public static byte[] serializeDouble(Object o, int indent) {
        return encodeUnicode(formatNumber(HexWriter.requireNonNull(o, double.class)));
    }

    /**
     * The converter chosen may call back into this method for child values, which is how
     * dictionaries and lists recurse. Any value whose type has no entry in the table raises
     * PsdImageException naming that type.
     */
    public static byte[] serializeObject(Object o, int indent) {
        if (converters.containsKey(ObjectUtils.getType(o))) {
            return converters.get_Item(ObjectUtils.getType(o)).convert(o, indent);
        } else {
            throw new PsdImageException("Can not convert type " + ObjectUtils.getType(o));
        }
    }

    /**
     * Produces the compact form of a value. For a dictionary with one entry A = 1, serializeObject
     * gives "<<\n\t/A 1\n>>" and the steps below turn it into "<< /A 1\n>>".
     */
    public static byte[] serializeValue(Object obj) {
        byte[] serialized = serializeObject(obj, 0);
        AsciiEncoding2 encoding2 = AsciiEncoding2.getEncoding("Windows-1251");
        String content = encoding2.getString(serialized, 0, serialized.length);
        // remove multiple tabs if present
        while (true) {
            String result = StringUtils2.replace(content, "\t\t", "\t");
            if (StringUtils2.equals(result, content)) {
                break;
            } else {
                content = result;
            }
        }

        // shrink structure.
        String result = StringUtils2.replace(content, "\n\t", " ");
        return encoding2.getBytes(result);
    }

    /**
     * The output has "<<" on its own line at the given indent. Each entry follows as "/key", a
     * separator, the value serialized one level deeper, and a newline, and ">>" closes at the
     * original indent. At indent 0, entry B = 2 gives "<<\n\t/B 2\n>>".
     */
    public static byte[] serializeDictionary(Object o, int indent) {
        ByteArrayWriter writer = new ByteArrayWriter();
        byte[] firstLine = encodeUnicode(indentLine("<<\n", indent));
        byte[] lastLine = encodeUnicode(plainLine("\n"));

        writer.write(firstLine);
        Iterator<KeyValuePair<String, Object>> iterator = ((Dictionary<String, Object>) o).iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<String, Object> item = iterator.next();
                // A nested Dictionary value is separated by a newline so that its "<<" starts on
                // its own indented line. Any other value is separated by a space and stays on the
                // key's line.
                String lSep = separatorOf(item.getValue());
                writer.write(encodeUnicode(indentLine(StringUtils2.concat(new String[]{"/", item.getKey()}), indent + 1)));
                writer.write(encodeUnicode(lSep));
                writer.write(serializeObject(item.getValue(), indent + 1));
                writer.write(lastLine);
            }
        } finally {
            // The iterator is disposed in a finally block so that it is released even when
            // serializing a value throws.
            if (HexWriter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        writer.write(encodeUnicode(indentLine(">>", indent)));
        return writer.toByteArray();
    }

    /**
     * FE FF selects big-endian UTF-16 and FF FE selects little-endian UTF-16. Anything else,
     * including input shorter than two bytes, falls back to ASCII.
     */
    public static AsciiEncoding2 detectEncoding(byte[] data) {
        final AsciiEncoding2 unicode;
        if (data.length >= 2) {
            if ((data[0] & 0xFF) == 0xFE && (data[1] & 0xFF) == 0xFF) {
                unicode = AsciiEncoding2.getBigEndianUnicode();
            } else if ((data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xFE) {
                unicode = AsciiEncoding2.getUnicode();
            } else {
                unicode = AsciiEncoding2.getAscii();
            }
        } else {
            unicode = AsciiEncoding2.getAscii();
        }

        return unicode;
    }

    /**
     * Elements are serialized at the same indent as the array itself, not one level deeper. The
     * list [1, 2] gives "[ 1 2 ]".
     */
    public static byte[] serializeArray(Object o, int indent) {
        ByteArrayWriter writer = new ByteArrayWriter();
        byte[] openSquareBracket = encodeUnicode("[");
        // The separator is chosen once from the first element and then used after "[" and after
        // every element. A list that starts with a dictionary therefore puts every element on a
        // new line.
        byte[] lastLine = encodeUnicode(leadingSeparator((List<Object>) o));
        byte[] closeSquareBracket;

        writer.write(openSquareBracket);
        writer.write(lastLine);

        Iterator<Object> iterator = ((List<Object>) o).iterator();
        try {
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                writer.write(serializeObject(obj, indent));
                writer.write(lastLine);
            }
        } finally {
            if (HexWriter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // When elements are separated by newlines, the closing bracket is indented to line up with
        // the enclosing level. Otherwise it follows the last separator directly.
        if ((lastLine[0] & 0xFF) == '\n') {
            closeSquareBracket = encodeUnicode(indentLine("]", indent));
        } else {
            closeSquareBracket = encodeUnicode("]");
        }

        writer.write(closeSquareBracket);
        return writer.toByteArray();
    }

    public static byte[] serializeByteString(Object o, int indent) {
        byte[] data = HexWriter.checkedCast(o, byte[].class);
        ByteArrayWriter dw = new ByteArrayWriter(data);
        // mark parentheses that are not preceded by a backslash
        for (int i = dw.getLength() - 1; i > 0; i--) {
            byte b = dw.getByte(i);
            if (b == OpenParen || b == CloseParen) {
                if (i - 1 > 0) {
                    if (dw.getByte(i - 1) != Backslash) {
                        dw.putByte(i, Backslash);
                    }
                }
            }
        }
        dw.putByte(0, OpenParen);
        dw.putByte(dw.getLength(), CloseParen);
        return dw.toByteArray();
    }

    /**
     * encodeString returns the preamble followed by big-endian UTF-16 data. That data is copied
     * one byte in, leaving index 0 for "(" and the last index for ")", so an n-character string
     * gives 2n bytes, plus the preamble, plus 2.
     */
    public static byte[] serializeString(Object o, int indent) {
        byte[] buffer = encodeString((String) o);
        byte[] byteString = new byte[buffer.length + 2];
        System.arraycopy(buffer, 0, byteString, 1, buffer.length);
        byteString[0] = OpenParen;
        byteString[byteString.length - 1] = CloseParen;
        return byteString;
    }

    /**
     * Writes "/name" indented one level deeper than indent, then a newline, the body bytes
     * unchanged, and another newline.
     */
    public static byte[] serializeEntry(String name, byte[] body, int indent) {
        ByteArrayWriter writer = new ByteArrayWriter();
        byte[] streamWrapper = encodeUnicode(plainLine("\n"));

        writer.write(encodeUnicode(indentLine(StringUtils2.concat(new String[]{"/", name}), indent + 1)));
        writer.write(streamWrapper);
        writer.write(body);
        writer.write(streamWrapper);

        return writer.toByteArray();
    }

    public static byte[] encodeString(String string) {
        return encodeWith(string, null);
    }

    /**
     * A null encoding selects big-endian UTF-16. The result always begins with that encoding's
     * preamble.
     */
    public static byte[] encodeWith(String oldValue, AsciiEncoding2 encoding) {
        String newValue = oldValue;

        AsciiEncoding2 encoding2;
        if (encoding == null) {
            encoding2 = AsciiEncoding2.getBigEndianUnicode();
        } else {
            encoding2 = encoding;
        }

        final byte[] data = encoding2.getBytes(newValue);
        return prependBom(data, encoding2);
    }

    /**
     * The string is encoded as UTF-16 and converted to ASCII, so the result has one byte per
     * character.
     */
    public static byte[] encodeUnicode(String s) {
        byte[] unicode = AsciiEncoding2.getUnicode().getBytes(s);
        return AsciiEncoding2.convert(AsciiEncoding2.getUnicode(), AsciiEncoding2.getAscii(), unicode);

    }

    /**
     * m is cleared before stream is read, so m and stream must be different lists. If they were
     * the same list, the result would be empty.
     */
    public static <T> List<Object> copyList(List<Object> m, List<T> stream) {
        m.clear();
        Iterator<T> iterator = stream.iterator();
        try {
            while (iterator.hasNext()) {
                m.addItem(iterator.next());
            }
        } finally {
            if (HexWriter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return m;
    }

    /**
     * Each double is boxed as it is added to m, replacing m's previous contents.
     */
    public static List<Object> copyDoubles(List<Object> m, DoubleList stream) {
        m.clear();
        int count = stream.getCount();
        for (int index = 0; index < count; index++) {
            m.addItem(stream.get(index));
        }

        return m;
    }

    /**
     * The cast to T is unchecked and is not verified here. An element of the wrong type only fails
     * where the caller later uses it as a T.
     */
    public static <T> List<T> toList(List<Object> m) {
        List<T> result = new List<T>();
        Iterator<Object> iterator = m.iterator();
        try {
            while (iterator.hasNext()) {
                result.addItem((T) iterator.next());
            }
        } finally {
            if (HexWriter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Every element must be a Double. Casting an Object to double unboxes through Double, so any
     * other type throws ClassCastException.
     */
    public static DoubleList toDoubleList(List<Object> m) {
        DoubleList result = new DoubleList();
        Iterator<Object> iterator = m.iterator();
        try {
            while (iterator.hasNext()) {
                result.add((double) iterator.next());
            }
        } finally {
            if (HexWriter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * The invariant culture keeps "." as the decimal separator whatever the default locale is. An
     * integral value such as 3 gains ".0" and is written as "3.0", so it reads as a real number.
     */
    private static String formatNumber(double n) {
        String formatted = Base64Encoder.toString(Double.valueOf(n), CultureInfo.getInvariantCulture());
        if (!StringUtils2.contains(formatted, ".")) {
            formatted = StringUtils2.concat(formatted, ".0");
        }
        return formatted;
    }

    /**
     * An empty list gets a single space, which makes it serialize as "[ ]".
     */
    private static String leadingSeparator(List<Object> m) {
        return m.isEmpty() ? " " : separatorOf(m.get_Item(0));
    }

    /**
     * The class comparison is exact, so only a plain Dictionary gets a newline separator. A null
     * value throws NullPointerException here.
     */
    private static String separatorOf(Object o) {
        return o.getClass() == Dictionary.class ? "\n" : " ";
    }

    /**
     * The result is the encoding's preamble followed by data. An empty preamble returns a copy of
     * data.
     */
    private static byte[] prependBom(byte[] data, AsciiEncoding2 encoding) {
        byte[] bom = encoding.getPreamble();
        byte[] final_data = new byte[data.length + bom.length];
        System.arraycopy(bom, 0, final_data, 0, bom.length);
        System.arraycopy(data, 0, final_data, bom.length, data.length);
        return final_data;
    }

    private static String plainLine(String line) {
        return indentLine(line, 0);
    }

    /**
     * Prepends one tab per indent level, so indent 2 and "/A" give "\t\t/A". Zero or negative
     * indent adds no tabs.
     */
    private static String indentLine(String line, int indent) {
        TextBuilder l = new TextBuilder();
        for (int i = 0; i < indent; i++)
            l.append("\t");

        l.append(line);
        return l.toString();
    }

    /**
     * convert is the synchronous path used by the converter table. beginConvert runs convert
     * through AsyncHelper and stores its result with pushResult. endConvert waits through
     * AsyncHelper.end and returns that stored result, so it must be given the IAsyncResult
     * returned by beginConvert.
     */
    private static abstract class ObjectConverter<T1> extends MulticastDelegate {
        public abstract byte[] convert(T1 arg1, int arg2);

        public final IAsyncResult beginConvert(final T1 o, final int indent,
                                               AsyncCallback callback, Object objectState) {
            return AsyncHelper.begin(new AsyncAction<IAsyncResult>(this, callback,
                    objectState) {

                @Override
                public void invoke() {
                    ObjectConverter.this.pushResult(ObjectConverter.this.convert(o, indent));
                }
            });
        }

        public final byte[] endConvert(IAsyncResult iAsyncResult) {
            AsyncHelper.end(this, iAsyncResult);
            return (byte[]) peekResult();
        }
    }
}
