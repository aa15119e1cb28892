/*
 * Writes the structure role map, a dictionary mapping custom structure types to standard ones. The
 * constructor seeds four pairs, including the /Presentation and /Slide types that
 * StructureTreeRoot and StructureElement create. writeTo emits each pair as a name and a value.
 */
package com.aspose.slides.internal.structure;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.internal.operators.TypeChecks;
import com.aspose.slides.internal.pdf.ContentStream;
import com.aspose.slides.internal.pdf.PdfContext;
import com.aspose.slides.internal.pdf.PdfDocumentWriter;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class RoleMap extends ContentStream {

    /**
     * Keys and values are kept as PDF names with their leading slash, so they are written
     * unchanged.
     */
    private Dictionary<String, String> roles = new Dictionary<String, String>();

    public RoleMap(PdfContext context) {
        super(context);
        addRole("/Header", "/Sect");
        addRole("/Footer", "/Sect");
        addRole("/Slide", "/Part");
        addRole("/Presentation", "/Document");
    }

    @Override
    public void writeTo(PdfDocumentWriter writer) {
        writer.writeObjectHeader(this);
        {
            writer.beginDict();
            {
                Iterator iterator = roles.iterator();
                try {
                    while (iterator.hasNext()) {
                        KeyValuePair pair = (KeyValuePair) iterator.next();
                        writer.writeNameValue((String) pair.getKey(), (String) pair.getValue());
                    }
                } finally {
                    if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }
            }
            writer.endDict();
        }
        writer.writeObjectFooter();
    }

    /**
     * Private, so the map holds only the four pairs added in the constructor.
     */
    private void addRole(String key, String value) {
        roles.addItem(key, value);
    }
}
