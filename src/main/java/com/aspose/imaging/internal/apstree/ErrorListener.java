/*
 * Receives error and warning text; ResourceReader reports caught exceptions through onWarning.
 */
package com.aspose.imaging.internal.apstree;

interface ErrorListener {

    void onError(String message);

    void onWarning(String message);
}
