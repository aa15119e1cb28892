/*
 * Collects lookup state for one drawing part: components keyed by name without regard to case,
 * placeholders keyed by numeric id, and a map from connectors to their properties. The add methods
 * share one rule. When the entry is read-only they store nothing and report true. Otherwise a key
 * clash sends the item to an overflow list, or drops it, and they report false. addShape differs:
 * it overwrites by shape id and ignores the read-only flag. The drawing part can be swapped later,
 * but only for a non-null part.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.opc.PackageRelationshipCollection2;
import com.aspose.slides.internal.odf.NonVisualConnectorProperties;
import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.StringComparer;

class AdjustmentEntry {
    public AdjustmentEntry(ResourceRegistry _context, PackagePart2 _drawing) {
        this.context = _context;
        this.drawing = _drawing;
        // Keys are compared with the culture-aware case-insensitive comparer, so "Title" and
        // "title" count as one name.
        this.namedComponents = new SortedList<String, ISlideComponent>(StringComparer.getCultureIgnoreCase());
        this.unnamedComponents = new List<ISlideComponent>();
        this.connectorMap = new Dictionary<IConnector, NonVisualConnectorProperties >();
        this.placeholdersById = new SortedList<Long, IPlaceholder>();
        this.placeholderList = new List<IPlaceholder>();
    }

    private ResourceRegistry context;

    public final ResourceRegistry getContext() {
        return context;
    }

    private PackagePart2 drawing;

    public final PackagePart2 getDrawing() {
        return drawing;
    }

    /**
     * Modes 0 to 2 read the drawing directly and so need it present. Mode 3 allows a null drawing
     * and then yields null. Any other mode throws ArgumentOutOfRangeException.
     */
    public final PackageRelationshipCollection2 getDrawingContainer() {
        switch (context.getMode()) {
            case 0:
            case 1:
            case 2:
                return drawing.getTarget();

            case 3:
                return (drawing == null)
                        ? null : drawing.getTarget();

            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    private SortedList<String, ISlideComponent> namedComponents;

    public final SortedList<String, ISlideComponent> getNamedComponents() {
        return namedComponents;
    }

    private List<ISlideComponent> unnamedComponents;

    public final List<ISlideComponent> getUnnamedComponents() {
        return unnamedComponents;
    }

    /**
     * Returns true when the component was stored, or when the entry is read-only and nothing was
     * stored. Returns false when the key is taken or is "0"; the component then goes to the
     * unnamed list instead.
     */
    public final boolean addComponent(String key, ISlideComponent component) {
        if (!this.isReadOnly()) {
            if (this.getNamedComponents().containsKey(key) || "0".equals(key)) {
                this.getUnnamedComponents().addItem(component);
                return false;
            }
            else
                this.getNamedComponents().addItem(key, component);
        }

        return true;
    }

    public final void addShape(IShape shape) {
        // The shape's numeric id becomes its key, so id 42 maps to "42". An existing entry under
        // that key is replaced.
        String strId = IntegerUtil.toStringValue(((Shape) shape).getPptShapeId());

        if (this.getNamedComponents().containsKey(strId))
            this.getNamedComponents().set_Item(strId, shape);
        else
            this.getNamedComponents().addItem(strId, shape);
    }

    private SortedList<Long, IPlaceholder> placeholdersById;

    public final SortedList<Long, IPlaceholder> getPlaceholders() {
        return placeholdersById;
    }

    private List<IPlaceholder> placeholderList;

    public final List<IPlaceholder> getPlaceholderList() {
        return placeholderList;
    }

    /**
     * Follows the addComponent contract: true when stored or read-only, false on a duplicate id.
     * The append flag decides whether a duplicate goes to the plain list or is dropped.
     */
    public final boolean addPlaceholderEx(long id, IPlaceholder placeholder, boolean append) {
        if (!this.isReadOnly()) {
            if (this.getPlaceholders().containsKey(id)) {
                if (append)
                    this.getPlaceholderList().addItem(placeholder);
                return false;
            } else
                this.getPlaceholders().addItem(id, placeholder);
        }

        return true;
    }

    public final boolean addPlaceholder(long id, IPlaceholder placeholder) {
        return addPlaceholderEx(id, placeholder, true);
    }

    private Dictionary<IConnector, NonVisualConnectorProperties> connectorMap;

    public final Dictionary<IConnector, NonVisualConnectorProperties> getConnectorMap() {
        return connectorMap;
    }

    private boolean readOnly;

    public final boolean isReadOnly() {
        return readOnly;
    }

    public final void setReadOnly(boolean value) {
        readOnly = value;
    }

    /**
     * A null argument keeps the current drawing.
     */
    final void updateDrawing(PackagePart2 newDrawing) {
        if (newDrawing != null)
            drawing = newDrawing;
    }
}
