/*
 * Exception type with an optional message; the no-argument constructor passes nothing to the base
 * exception.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.RuntimeMetadata;

    @RuntimeMetadata
    public class TabStopLimitException extends com.aspose.slides.exceptions.Exception {
        public TabStopLimitException() {
        }

        public TabStopLimitException(String message) {
            super(message);
        }
    }
