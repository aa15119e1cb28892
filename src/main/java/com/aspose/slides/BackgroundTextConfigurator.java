/*
 * Prepares the escher shape container that serializes a slide background. The constructor stores
 * the background and its effect format. When onInit runs, it takes the target container from the
 * save state and marks it loaded. It then resets the shape atom's flags so that only the
 * background and spt flags are set.
 */
package com.aspose.slides;

import com.aspose.slides.internal.records5.ShapeAtom;
import com.aspose.slides.internal.records5.ShapeContainer2;

class BackgroundTextConfigurator extends AnimationNode {
    BackgroundTextConfigurator(Background background, SlideWriteContext container) {
        super(container);
        this.shape = background;
        this.effectFormat = background.getEffectFormat();
    }

    @Override
    void onInit() {
        // targetContainer has to be assigned first, since the cast below and getTargetContainer in
        // the base class both depend on it. The cast fails when the container is not a
        // ShapeContainer2.
        this.targetContainer = getInfo().getTarget().getContainer();
        this.initialized = true;
        this.targetContainer.setLoaded(true);
        ShapeAtom shapeAtom = ((ShapeContainer2) this.targetContainer).getShapeAtom();
        shapeAtom.getPropertyHolder().setValue((short) 1);
        shapeAtom.setGroup(false);
        shapeAtom.setChild(false);
        shapeAtom.setPatriarch(false);
        shapeAtom.setDeleted(false);
        shapeAtom.setOleShape(false);
        shapeAtom.setHaveMaster(false);
        shapeAtom.setFlipH(false);
        shapeAtom.setFlipV(false);
        shapeAtom.setConnector(false);
        shapeAtom.setHaveAnchor(false);
        shapeAtom.setBackground(true);
        shapeAtom.setHaveSpt(true);
    }
}
