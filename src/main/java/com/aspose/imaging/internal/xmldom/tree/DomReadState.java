/*
 * Declares a readiness query and a separate call that marks it ready.
 */
package com.aspose.imaging.internal.xmldom.tree;

public interface DomReadState {
    boolean isReady();

    void markReady();
}
