/*
 * Drawing group container with record type 1035 whose body holds one document container. readBody
 * reads that single child and rejects a body with bytes left over. getDggContainer finds that
 * child or, when the container is loaded, creates it.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.binaryio.StreamReader2;
import com.aspose.slides.internal.typeutil.TypeChecks;
import com.aspose.slides.ms.System.NumericUtil;

public class DrawingGroup extends EscherContainer {
    private DocumentContainer dggContainer = null;

    public DrawingGroup() {
        getHeader().setVersion((byte) 15);
        getHeader().setInstance((short) 0);
        getHeader().setRecordType(1035);
    }

    private static final int[] childTypes = {
            61440,
            0x7FFFFFFF
    };

    @Override
    protected void readBody(StreamReader2 reader) {
        int nextPos = NumericUtil.toInt32(reader.getStream().getPosition() + getHeader().getRecordLength());

        // The local variable hides the field, so reading does not fill the cache. getDggContainer
        // later finds the child through findChild(61440).
        DocumentContainer dggContainer = TypeChecks.castTo(RecordReader.readRecord(reader), DocumentContainer.class);
        getChildren().addItem(dggContainer);

        if (dggContainer == null) {
            throw new com.aspose.slides.exceptions.Exception("First Escher record is not DggContainer.");
        }

        // Body bytes still unread after one record mean more records follow, which this container
        // refuses.
        if (reader.getStream().getPosition() < nextPos) {
            throw new com.aspose.slides.exceptions.Exception(
                    "Probably DrawingGroupContainer contains more DggContainer records.");
        }
    }

    public final DocumentContainer getDggContainer() {
        if (dggContainer != null) {
            return dggContainer;
        }

        dggContainer = (DocumentContainer) findChild(61440);
        // A new container is marked loaded and appended at the end, not placed through
        // addChildOrdered.
        if (dggContainer == null && isLoaded()) {
            dggContainer = new DocumentContainer();
            dggContainer.setLoaded(true);
            getChildren().addItem(dggContainer);
        }

        return dggContainer;
    }

    @Override
    protected int[] getChildTypes() {
        return childTypes;
    }

}
