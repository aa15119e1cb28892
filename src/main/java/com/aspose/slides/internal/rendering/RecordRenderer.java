/*
 * Dispatches one metafile record to its handler by record type and then, for most types, chains a
 * fresh stroke onto the execution context. Records that RecordGate rejects are ignored; types 26,
 * 29, 30, 67 and 75 run a handler followed by applyStyle, type 28 only resets, and any other type
 * throws ArgumentException. applyStyle reads the stroke, matrix and graphics state after the
 * handler has run, so it sees whatever the handler changed.
 */
package com.aspose.slides.internal.rendering;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.playback.ExecutionContext;
import com.aspose.slides.internal.playback.RecordGate;
import com.aspose.slides.internal.bezier.Stroke2;
import com.aspose.slides.internal.paths.PathOperationHandler;
import com.aspose.slides.internal.compression.ReaderFactory;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.emfplus.transform.DrawPathHandler;
import com.aspose.slides.internal.transform.FontHandler;
import com.aspose.slides.internal.transform.ResetHandler;
import com.aspose.slides.internal.emfplus.transform.SetWorldTransformHandler;
import com.aspose.slides.internal.emfplus.transform.TransformPointHandler;
import com.aspose.slides.internal.geometry.GraphicsState;

public class RecordRenderer {
    public static void dispatch(RecordContext recordContext, ExecutionContext executionContext) {
        // The gate check comes first, so an unsupported record returns before any handler runs or
        // its type is checked.
        if (!RecordGate.isSupported(recordContext, executionContext))
            return;
        switch ((int)recordContext.getRecordType()) {
            case 26:
                runSelectRecord(recordContext, executionContext);
                break;
            case 28:
                // Reset is the only case that does not chain a new stroke.
                ResetHandler.apply(executionContext);
                break;
            case 29:
                runStateRecord(recordContext, executionContext);
                break;
            case 30:
                runDrawRecord(recordContext, executionContext);
                break;
            case 67:
                runTextRecord(recordContext, executionContext);
                break;
            case 75:
                runPaintRecord(recordContext, executionContext);
                break;
            default:
                throw new ArgumentException();
        }
    }

    private static void runStateRecord(RecordContext recordContext, ExecutionContext executionContext) {
        PathOperationHandler.run(recordContext, executionContext);
        applyStyle(executionContext.getGraphicsState(), executionContext);
    }

    private static void runPaintRecord(RecordContext recordContext, ExecutionContext executionContext) {
        DrawPathHandler.dispatchPathStyle(recordContext, executionContext);
        applyStyle(executionContext.getGraphicsState(), executionContext);
    }

    private static void runDrawRecord(RecordContext recordContext, ExecutionContext executionContext) {
        SetWorldTransformHandler.applyWorldTransform(recordContext, executionContext);
        applyStyle(executionContext.getGraphicsState(), executionContext);
    }

    private static void runSelectRecord(RecordContext recordContext, ExecutionContext executionContext) {
        TransformPointHandler.transformPoint(recordContext, executionContext);
        applyStyle(executionContext.getGraphicsState(), executionContext);
    }

    private static void runTextRecord(RecordContext recordContext, ExecutionContext executionContext) {
        FontHandler.apply(recordContext, executionContext);
        // If the font handler leaves no font, no stroke is chained.
        if (executionContext.getFont() == null)
            return;
        applyStyle(executionContext.getGraphicsState(), executionContext);
    }

    // Chains a new stroke built from the parent state, transformed by the inverted current matrix.
    private static void applyStyle(GraphicsState graphicsState, ExecutionContext executionContext) {
        Stroke2 stroke = (Stroke2)executionContext.getStroke();
        // A wrapped stroke is replaced by its unwrapped form, so the new stroke links onto that
        // one.
        if (stroke.getWrapped() != null)
            stroke = (Stroke2)stroke.unwrap();
        Matrix2 matrix = executionContext.getMatrix();
        // The inversion acts on the object getMatrix returned, before that object is applied to
        // the parent state.
        matrix.invert();
        // The parent state, not the current one, receives the matrix, and getParent must not
        // return null.
        GraphicsState nextState = graphicsState.getParent();
        nextState.applyMatrix(matrix);
        Stroke2 newStroke = new Stroke2();
        // The new stroke's contents are read through a reader built over the transformed parent
        // state.
        newStroke.read(ReaderFactory.create(nextState));
        // The old stroke's next link points to the new stroke, which then becomes the current one.
        stroke.setNext(newStroke);
        executionContext.setStroke(newStroke);
    }
}
