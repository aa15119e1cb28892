/*
 * Converts between a math block and its native element data, in both directions. fillMathBlock
 * clears the block, then appends whatever each native element converts to. extractData appends one
 * native element per block element and keeps the entries the data already had. Both throw
 * ArgumentNullException for a null block or null data.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.OMathElements;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class BlockConverter {
    public static void fillMathBlock(MathBlock mathBlock, OMathElements mathBlockElementData, ResourceRegistry registry) {
        if (mathBlock == null) {
            throw new ArgumentNullException("mathBlock");
        }

        if (mathBlockElementData == null) {
            throw new ArgumentNullException("mathBlockElementData");
        }

        // Clearing first makes the block reflect only the given data.
        mathBlock.clear();

        for (NamedElement2 element : mathBlockElementData.getElements()) {
            MathElementConverter.convertInto(element, mathBlock, registry);
        }
    }

    public static void extractData(IMathBlock mathBlock, OMathElements mathBlockElementData, ConnectorWriteArgs writeArgs) {
        if (mathBlock == null) {
            throw new ArgumentNullException("mathBlock");
        }

        if (mathBlockElementData == null) {
            throw new ArgumentNullException("mathBlockElementData");
        }

        Iterator iterator = mathBlock.iterator();
        try {
            while (iterator.hasNext()) {
                mathBlockElementData.addElement(MathElementConverter.toNativeElement((IMathElement) iterator.next(), writeArgs));
            }
        } finally {
            if (TypeChecks.isOfType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }
}
