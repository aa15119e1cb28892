/*
 * Renderer that switches between EMF and EMF+ modes, moving the inherited base transform into
 * emfTransform or emfPlusTransform to suit the active mode. It keeps numbered objects and saved
 * graphics states keyed by index, so later records can look them up. Saving stores state from the
 * graphics context and then resets the transform. Restoring looks up the index, applies the state
 * and removes the entry, so each saved index restores at most once.
 */
package com.aspose.imaging.internal.kJ;

import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.records5.Block;
import com.aspose.imaging.internal.graphics2.GraphicsStateHolder;
import com.aspose.imaging.internal.graphics2.Matrix;

import java.awt.geom.AffineTransform;
import java.util.HashMap;
import java.util.Map;

public class RenderOperation extends GraphicsRenderer {
    /**
     * Null until the first switch, so the first call to either switch method always runs its
     * setup.
     */
    private RenderMode mode;

    private enum RenderMode {
        EMF,
        EMF_PLUS
    }

    private Map<Integer, Block> objects = new HashMap<Integer, Block>();

    private Map<Integer, GraphicsStateHolder> savedStates = new HashMap<Integer, GraphicsStateHolder>();

    public RenderOperation(com.aspose.imaging.internal.drawing.GraphicsRenderer graphicsRenderer, Matrix renderState) {
        super(graphicsRenderer, renderState);
    }

    public void switchToEmf() {
        if (this.mode != RenderMode.EMF) {
            this.applyTextHintsLcd();
            this.mode = RenderMode.EMF;
        }
    }

    public void switchToEmfPlus() {
        if (this.mode != RenderMode.EMF_PLUS) {
            this.getFontName();
            this.mode = RenderMode.EMF_PLUS;
        }
    }

    private void applyTextHintsLcd() {
        // In EMF mode the base transform moves into emfTransform, emfPlusTransform becomes
        // identity, and the transform is reapplied.
        this.emfTransform = new AffineTransform(super.baseTransform);
        this.emfPlusTransform = new AffineTransform();
        this.reapplyTransform();
    }

    private void getFontName() {
        // EMF+ mode does the reverse and gives the context an identity base, since the base
        // transform now reaches it through applyTransform concatenating emfPlusTransform.
        this.emfTransform = new AffineTransform();
        this.emfPlusTransform = new AffineTransform(super.baseTransform);
        this.graphicsContext.setBaseTransform(Matrix.identity.copy());
    }

    public void putObject(int index, Block record) {
        // Putting at an existing index replaces the earlier object. getObject returns null for an
        // index never put.
        this.objects.put(index, record);
    }

    public Block getObject(int index) {
        return this.objects.get(index);
    }

    public void resetTransform() {
        // Clears the raw Graphics2D transform as well. The context transform becomes identity
        // combined with emfPlusTransform.
        this.graphics2D.setTransform(new AffineTransform());
        this.applyTransform(Matrix.identity.copy());
    }

    public void applyTransform(Matrix textureTransform) {
        // The argument is changed in place before it is handed to the context, so callers must
        // pass a matrix they own, as resetTransform does with a copy.
        textureTransform.concatenateTransform(Matrix.wrap(this.emfPlusTransform), 1);
        this.graphicsContext.setTransform(textureTransform);
    }

    public void applyFontState(int stateIndex) {
        GraphicsStateHolder state = this.graphicsContext.save();
        // An existing entry at the same index is overwritten, and the earlier state is lost.
        this.savedStates.put(stateIndex, state);
        this.resetTransform();
    }

    public void saveRegion(int stateIndex, RectangleD clipBounds, RectangleD boundsSpace, int unit) {
        GraphicsStateHolder state = this.graphicsContext.beginContainer(clipBounds, boundsSpace, unit);

        this.savedStates.put(stateIndex, state);
        this.resetTransform();
    }

    public void restoreState2(int stateIndex) {
        GraphicsStateHolder state = this.savedStates.get(stateIndex);
        // An unknown or already-restored index is ignored.
        if (state != null) {
            this.graphicsContext.restore(state);
            this.savedStates.remove(stateIndex);
        }
    }

    public void saveClipState(int stateIndex) {
        // Unlike the other save methods, this captures state without save or beginContainer and
        // leaves the transform as it is.
        com.aspose.imaging.internal.graphics2.GraphicsState state = this.graphicsContext.captureState();
        this.savedStates.put(stateIndex, new GraphicsStateHolder(state));
    }

    public void restoreClipState(int stateIndex) {
        GraphicsStateHolder state = this.savedStates.get(stateIndex);
        if (state != null) {
            this.graphicsContext.applyState(state.getState());
            this.savedStates.remove(stateIndex);
        }
    }
}
