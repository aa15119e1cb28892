/*
 * Reports failures while parsing PDF object data. Two constructors take a ByteReader and append up
 * to 100 of its remaining bytes, as characters, to the message for context.
 */
package com.aspose.imaging.internal.pdfsyntax;

import com.aspose.imaging.internal.Exceptions.Exception;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringExtensions;

public class PdfParseException extends Exception
{

    public PdfParseException(String message) {
        super(message);
    }

    public PdfParseException(String message, ByteReader reader){
        // readChars does not move the reader, so building this message leaves the reader's
        // position unchanged.
        super(StringExtensions.concat(new String[]{message, "\nMore data:", StringExtensions.fromChars(reader.readChars((int)MathUtils.min(100L, reader.remaining())))}));
    }
    public PdfParseException(String message, ByteReader reader, Throwable cause){
        super(StringExtensions.concat(new String[]{message, "\nMore data:", StringExtensions.fromChars(reader.readChars((int)MathUtils.min(100L, reader.remaining())))}), cause);
    }

    public PdfParseException(String message, Throwable cause){
        super(message, cause);
    }


}
