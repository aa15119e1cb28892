/*
 * Moves cell formats between a CellFormatTable and an xfs record, mapping each entry through
 * CellFormatMapper. Loading appends one CellXfStyle per xf in record order. Saving writes the
 * count first, then one xf per table entry in iteration order.
 */
package com.aspose.slides;

import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.odf.CellXf;
import com.aspose.slides.internal.odf.CellXfsElementData;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class CollectionCopyHelper {

    public static void copyFromCollection(CellFormatTable collection, CellXfsElementData xfsData) {
        // A null record adds nothing and keeps the table's existing entries.
        if (xfsData == null) {
            return;
        }
        for (CellXf xfData : xfsData.getXfs()) {
            CellXfStyle cellFormatItem = new CellXfStyle();
            CellFormatMapper.fromXf(cellFormatItem, xfData);
            collection.addFormat(cellFormatItem);
        }
    }

    public static void copyToCollection(CellFormatTable collection, CellXfsElementData xfsData) {
        // Only a null table is skipped; xfsData must be non-null.
        if (collection == null) {
            return;
        }

        // The count is widened as an unsigned 32-bit value.
        xfsData.setCount(collection.count() & 0xffffffffL) ;

        Iterator it = collection.iterator();
        try {
	        while (it.hasNext()) {
	            CellXfStyle cellFormatItem = (CellXfStyle) it.next();
	            CellXf xfData = xfsData.getAddXfDelegate().invoke();
	            CellFormatMapper.toXf(cellFormatItem, xfData);
	        }
        } finally {
        	// When the iterator implements IDisposable, it is disposed even if mapping throws.
        	if (TypeChecks.isInstanceOf(it, IDisposable.class)) {
        		((IDisposable)it).dispose();
        	}
        }
    }
}
