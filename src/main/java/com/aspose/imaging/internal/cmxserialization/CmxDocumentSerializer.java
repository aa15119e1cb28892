/*
 * Writes a CmxDocument as a presence flag followed by its page list, which ListSerializer handles
 * with CmxPage as the element type.
 */
package com.aspose.imaging.internal.cmxserialization;

import com.aspose.imaging.fileformats.cmx.objectmodel.CmxDocument;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxPage;
import com.aspose.imaging.internal.cmxcollections.ListSerializer;
import com.aspose.imaging.internal.cmxtree.PageListDocument;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.serialization.Serializer;
import com.aspose.imaging.system.collections.Generic.IGenericList;

public class CmxDocumentSerializer implements Serializer {
    @Override
    public final void serialize(Object obj, BinaryStreamWriter writer) {
        // The flag is written even for null, so deserialize always starts by reading one boolean.
        writer.writeBoolean(obj != null);

        if (obj == null) {
            return;
        }

        CmxDocument doc = (CmxDocument) obj;

        ListSerializer.writeList(CmxPage.class, doc.getPages(), writer);
    }

    @Override
    public final Object deserialize(DataInput reader) {
        if (!reader.readBoolean()) {
            return null;
        }

        IGenericList<CmxPage> pages = ListSerializer.readList(CmxPage.class, reader);

        // The rebuilt document is a PageListDocument wrapping the read pages, so its runtime class
        // can differ from the one serialized; only the pages make the round trip.
        CmxDocument doc = new PageListDocument(pages);

        return doc;
    }
}
