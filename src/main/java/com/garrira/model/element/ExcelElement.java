package com.garrira.model.element;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An element of a garrira sheet document with its attributes.
 */
public class ExcelElement {

    private final Map<String, Object> attributes;

    public ExcelElement() {
        this(new LinkedHashMap<>());
    }

    public ExcelElement(Map<String, Object> attributes) {
        // Null becomes an empty ordered map; a given map is kept, so getAttributes edits it in
        // place.
        this.attributes = attributes == null ? new LinkedHashMap<>() : attributes;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }
}
