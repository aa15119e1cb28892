package com.aspose.imaging.internal.canvas2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.script.ScriptContext;

/**
 * Represents the document object that is used to look up canvas entities.
 */
public class CanvasFactory extends CanvasObject {

    public CanvasFactory(ScriptContext context) {
        // The fixed variable "document" refers to the script's global document object, so no
        // declaration is emitted.
        super("document", context);
    }

    /**
     * Returns a reference to the first object with the specified ID in the document.
     *
     * @param type      The entity type.
     * @param elementId The ID of the element to find.
     * @return TEntity
     */
    public final <TEntity extends CanvasObject> TEntity getElementById(Class<TEntity> type, String elementId) {
        // Null and empty ids are both rejected before any script is recorded.
        if (StringUtils2.isNullOrEmpty(elementId)) throw new ArgumentException("elementId");
        return createEntity(type, "getElementById", elementId);
    }
}
