/*
 * Rejects a Pen2 whose compound array is non-empty, reporting it through the one-element error
 * array rather than by throwing; a null or empty array passes.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.paths.PathException;
import com.aspose.imaging.internal.drawing4.Pen2;

class DrPenCompoundArrayValidator {
    private static final String compoundArrayErrorMessage = "The property DrPen.CompoundArray is not supported during rendering to the PDF document.";

    public boolean validate(Pen2 pen, PathException[] error)
    {
        if (pen.getCompoundArray() != null && pen.getCompoundArray().length != 0)
        {
            error[0] = new PathException(compoundArrayErrorMessage);
            return false;
        }

        // Cleared on success, so a reused slot never keeps an earlier error.
        error[0] = null;
        return true;
    }
}
