/*
 * Wraps a PDF content stream, or an array of streams joined through StreamArray, and reads it
 * either as bytes or as a list of names. wrap is the entry point that turns a raw COS value into
 * this wrapper. getBytes drains the opened stream into memory, and getNames inspects the item the
 * stream exposes through getItem.
 */
package com.aspose.slides.internal.pdfpages;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.IOException;
import com.aspose.slides.internal.cos.BaseArray;
import com.aspose.slides.internal.cos.NameObject;
import com.aspose.slides.internal.cos.NullObject;
import com.aspose.slides.internal.cos.PdfStream;
import com.aspose.slides.internal.cos.ReferenceObject;
import com.aspose.slides.internal.cos.StreamArray;
import com.aspose.slides.internal.io.StreamCopier;
import com.aspose.slides.internal.d8.CosArray;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.TypeDescriptor;

public class PdfObject implements ReferenceObject {

    public PdfObject(PdfStream value) {
        this.value = value;
    }

    public static PdfObject wrap(NullObject object) {
        // Result by input: a PdfStream is wrapped directly, a non-empty array is wrapped as a
        // StreamArray, null or an empty array returns null, and any other type throws IOException
        // naming that type.
        PdfObject pdfObject = null;

        if (TypeChecks.isInstance(object, PdfStream.class)) {
            PdfStream stream = TypeChecks.<PdfStream>cast(object, PdfStream.class);
            pdfObject = new PdfObject(stream);
        }
        else if (TypeChecks.isInstance(object, BaseArray.class) && ((BaseArray) object).size() > 0) {
            BaseArray baseArray = TypeChecks.<BaseArray>cast(object, BaseArray.class);
            StreamArray streamArray = new StreamArray(baseArray);
            pdfObject = new PdfObject(streamArray);
        }
        else if (object != null && !TypeChecks.isInstance(object, BaseArray.class)) {
            TypeDescriptor type = ObjectHelper.getTypeInfo(object);
            String error = StringUtil.format("Unknown type is encountered: {0}", type.getName());
            throw new IOException(error);
        }
        return pdfObject;
    }

    private final PdfStream value;

    @Override
    public final NullObject getValue() {
        return this.value;
    }

    public final byte[] getBytes() {
        MemoryStream2 memoryStream = new MemoryStream2();
        Stream2 stream = null;
        // Copies the whole stream into memory in 4096-byte chunks; the finally block disposes the
        // opened stream even when the copy throws.
        try {
            stream = this.value.openStream();
            StreamCopier.copy(stream, memoryStream, 4096);
        }
        finally {
            if (stream != null)
                stream.dispose();
        }
        return StreamCopier.toByteArray(memoryStream);
    }


    public final PdfStream getObject() {
        return this.value;
    }

    // The entry holds either a single name or an array of names
    public final List<NameObject> getNames() {
        // Starts empty, so a value that is neither a name nor an array gives an empty list rather
        // than null.
        List<NameObject> names = new List<NameObject>();
        NullObject value = this.value.getItem();
        if (TypeChecks.isInstance(value, NameObject.class)) {
            NameObject name = TypeChecks.<NameObject>cast(value, NameObject.class);
            // A single name is returned through a CosArray built from that name, this stream and
            // the type key.
            names = new CosArray<>(name, name, this.value, NameObject.typeKey());
        }
        else if (TypeChecks.isInstance(value, BaseArray.class)) {
            // An array is turned into a list typed to NameObject.
            names = TypeChecks.<BaseArray>cast(value, BaseArray.class).toTypedList(NameObject.class);
        }
        return names;
    }
}
