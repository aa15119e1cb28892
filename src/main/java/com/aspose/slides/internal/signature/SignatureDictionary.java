/*
 * Holds the values of a PDF signature dictionary and writes them as one indirect object of type
 * /Sig. Callers fill the fields through the setters before writeTo runs. SignatureWriter later
 * finds this object in the finished output and overwrites the /ByteRange and /Contents
 * placeholders in place, so the byte layout written here must not change.
 */
package com.aspose.slides.internal.signature;

import com.aspose.slides.internal.pdf.PdfContext;
import com.aspose.slides.internal.pdf.PdfDocumentWriter;
import com.aspose.slides.internal.pdf.PdfObject;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.StringExtensions;

public class SignatureDictionary extends PdfObject {

    private String filter;

    private String subFilter;

    private String byteRange;

    private String contactInfo;

    private String location;

    private String reason;

    private String name;

    /**
     * Starts as the current time, taken when the object is built. applySigningDate replaces it,
     * and writeTo emits it as /M.
     */
    private final DoubleHolder signingDate = DoubleHolder.Now.copy();

    private String contents;

    public SignatureDictionary(PdfContext context) {
        super(context);
    }

    public final void setFilter(String value0) {
        filter = value0;
    }

    public final void setSubFilter(String value0) {
        subFilter = value0;
    }

    public final void setByteRange(String value0) {
        byteRange = value0;
    }

    public final void setContactInfo(String value0) {
        contactInfo = value0;
    }

    public final void setLocation(String value0) {
        location = value0;
    }

    public final void setReason(String value0) {
        reason = value0;
    }

    public final void setName(String value0) {
        name = value0;
    }

    /**
     * Sets the stored signing date from the caller's holder.
     */
    public final void applySigningDate(DoubleHolder value0) {
        signingDate.setValue(value0);
    }

    public final void setContents(String value0) {
        contents = value0;
    }

    @Override
    public void writeTo(PdfDocumentWriter writer) {
        writer.setEncryptor(getEncryptor());
        writer.writeObjectHeader(this);
        {
            writer.beginDict();
            {
                // /ByteRange comes first and is padded to 30 characters because SignatureWriter
                // expects "Contents" at a fixed distance after it. SignatureWriter then writes the
                // real range over this placeholder without moving any later byte.
                writer.writeNameValue("/ByteRange", StringExtensions.pad(byteRange, 30));
                // For the later in-place write to fit, contents must be as long as the hex that
                // SignatureWriter writes after the opening bracket, which is 2 × 16000 characters.
                writer.writeNameValue("/Contents", StringExtensions.format("<{0}>", contents));
                writer.writeNameValue("/Type", "/Sig");
                // Filter and SubFilter are stored without the leading slash; the slash is added
                // here to make them PDF names.
                writer.writeNameValue("/Filter", StringExtensions.format("/{0}", filter));
                writer.writeNameValue("/SubFilter", StringExtensions.format("/{0}", subFilter));
                writer.writeNameUnicodeString("/ContactInfo", contactInfo);
                writer.writeNameUnicodeString("/Location", location);
                writer.writeNameUnicodeString("/Reason", reason);
                writer.writeNameUnicodeString("/Name", name);
                writer.writeNameDate("/M", signingDate.copy());
            }
            writer.endDict();
        }
        writer.writeObjectFooter();
    }
}
