/*
 * Iterates EMF records and lets callers report a failure, which each implementation handles its
 * own way.
 */
package com.aspose.imaging.internal.emfplus3;

import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.emf3.EmfRecord2;

import java.util.Iterator;

public interface ErrorAwareIterator extends Iterator<EmfRecord2> {
    void onError(Exception ex) throws ImageException2;
}
