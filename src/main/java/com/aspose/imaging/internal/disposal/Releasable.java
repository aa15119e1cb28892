/*
 * One release step, run through execute with no arguments or result.
 */
package com.aspose.imaging.internal.disposal;

public interface Releasable{
        void execute();
}
