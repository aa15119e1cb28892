/*
 * Holds per-slide state while shapes are written to a drawing part. It hands out shape ids from a
 * counter and records the id given to each shape and component. It also keeps a current drawing
 * part and a list of names. Registering an explicit shape id moves the counter past it, so later
 * allocateId calls skip that id.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.opc.PackageRelationshipCollection2;

class ChartSerializationContext {
    private PackagePart2 drawing;
    private ShapeDataBase slideData;
    private ConnectorWriteArgs slideOwner;
    private long nextId;

    ChartSerializationContext(IBaseSlide baseObject, ConnectorWriteArgs owner, PackagePart2 drawing) {
        this.nextId = 1;
        this.slideOwner = owner;
        this.drawing = drawing;
        this.slideData = ((BaseSlide)baseObject).getSlideData();
        this.shapeIds = new Dictionary<IShape, Long>();
        this.componentIds = new Dictionary<ISlideComponent, Integer>();
    }

    public final ConnectorWriteArgs getOwner() {
        return slideOwner;
    }

    public final PackagePart2 getDrawing() {
        return drawing;
    }

    public final PackageRelationshipCollection2 getDrawingData() {
        return drawing.getTarget();
    }

    /**
     * Returns the counter, starting at 1, and then increments it.
     */
    final long allocateId() {
        return nextId++;
    }

    final void registerShapeId(IShape shape, long id) {
        // Ids are compared as unsigned 32-bit values, and the map stores the id as passed.
        // Registering 7 while the counter is 3 moves it to 8; registering 2 leaves it.
        long uid = (id & 0xFFFFFFFFL);

        shapeIds.addItem(shape, id);
        if ((nextId & 0xFFFFFFFFL) <= (long) uid) {
            nextId = ((long)uid + 1) & 0xFFFFFFFFL;
        }
    }

    private Dictionary<IShape, Long> shapeIds;

    final Dictionary<IShape, Long> getShapeIds() {
        return shapeIds;
    }

    private Dictionary<ISlideComponent, Integer> componentIds;

    final Dictionary<ISlideComponent, Integer> getComponentIds() {
        return componentIds;
    }

    final int registerComponent(ISlideComponent slideComonent) {
        // Component ids come from the owner's counter, not from allocateId.
        int id = getOwner().nextComponentId();
        componentIds.addItem(slideComonent, id);
        return id;
    }

    private PackagePart2 currentDrawing;

    final PackagePart2 getCurrentDrawing() {
        return currentDrawing;
    }

    final void setCurrentDrawing(PackagePart2 value) {
        currentDrawing = value;
    }

    private List<String> names;

    final List<String> getNames() {
        return names;
    }

    {
        names = new List<String>();
    }
}
