/*
 * A PDF dictionary built either from an existing dictionary or from PDF source text. When built
 * from text, it parses the text to fill its entries but keeps the text itself. Serialization then
 * returns that text's Windows-1251 bytes unchanged instead of rebuilding them from the entries.
 */
package com.aspose.imaging.internal.pdfobjects;

import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.HexWriter;
import com.aspose.imaging.internal.pdfsyntax.ByteReader;
import com.aspose.imaging.internal.pdfsyntax.PdfObjectParser;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;

import java.util.Iterator;

public class PdfRawObject extends PdfDictionary {

    private boolean fromText;
    private String text;

    public PdfRawObject(Dictionary<String, Object> obj) {
        super(obj);
        fromText = false;
    }

    /**
     * The parsed object is cast to a dictionary, so text that does not parse to a dictionary
     * throws ClassCastException. Each parsed key is copied in through setEntry.
     */
    public PdfRawObject(String str) {
        fromText = true;
        text = str;
        ByteReader reader = new ByteReader(AsciiEncoding2.getEncoding("Windows-1251").getBytes(text));
        PdfObjectParser parser = new PdfObjectParser(reader);
        Dictionary<String, Object> dict = (Dictionary<String, Object>) parser.parse();
        Iterator<KeyValuePair<String, Object>> iterator;
        iterator = dict.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<String, Object> valueItr = iterator.next();
                setEntry(valueItr.getKey(), valueItr.getValue());
            }
        } finally {
            if (HexWriter.isDisposable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    @Override
    public byte[] serialize(int indent) {
        // Text-built objects ignore indent and any entries changed after construction. They write
        // back exactly the original text.
        if (fromText) {
            return AsciiEncoding2.getEncoding("Windows-1251").getBytes(text);
        } else {
            return super.serialize(indent);
        }
    }
}
