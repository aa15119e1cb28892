/*
 * Moves table style definitions between style element data and a LineRunCollection in both
 * directions. applyRuns adds one run per listed style and fills its references through
 * StyleReferenceWriter. updateRuns writes the default style id back and has StyleReferenceWriter
 * read each run into the style adder.
 */
package com.aspose.slides;

import com.aspose.slides.internal.od.TypeCheck;
import com.aspose.slides.internal.odf.TableStyleElementData;
import com.aspose.slides.internal.odf.TableStyleListElementData;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class LineRunLayout {
    public static void applyRuns(LineRunCollection runs, TableStyleListElementData tableStyles,
                                 ResourceRegistry resources) {

        for (TableStyleElementData styleRef : tableStyles.getTblStyles()) {
            LineRun run = runs.addStyle(styleRef.getStyleGuid().toGuid(), styleRef.getStyleName());
            StyleReferenceWriter.writeStyleRefs(run, styleRef, resources);
        }

        // The default style id is set only after every listed style has been added as a run.
        runs.getDefaultStyle().setId(tableStyles.getDefaultStyleId().toGuid());
    }

    public static void updateRuns(LineRunCollection runs, TableStyleListElementData tableStyles,
                                  ConnectorWriteArgs args) {
        tableStyles.setDefaultStyleId(runs.getDefaultStyle().getId().toGuid());

        Iterator iterator = runs.iterator();
        try {
            while (iterator.hasNext()) {
                // Each item is cast to LineRun; the finally block disposes the iterator even when
                // reading throws.
                StyleReferenceWriter.readStyleRefs((LineRun) iterator.next(), tableStyles.getTblStyleAdder(), args);
            }
        } finally {
            // release the iterator if it holds resources
            if (TypeCheck.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }
}
