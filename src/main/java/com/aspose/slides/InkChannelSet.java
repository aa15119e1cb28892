/*
 * Holds a named channel set as two lists of pen attribute entries, of which only the primary list
 * is ever searched by description.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

class InkChannelSet {
    private String name;
    private List<PenAttributeData> primaryItems = new List<PenAttributeData>();
    private List<PenAttributeData> secondaryItems = new List<PenAttributeData>();

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final List<PenAttributeData> getPrimaryItems() {
        return primaryItems;
    }

    public final List<PenAttributeData> getSecondaryItems() {
        return secondaryItems;
    }

    /**
     * Returns the first primary item whose description equals id, or null for a null id or no
     * match; secondary items are not searched.
     */
    final PenAttributeData findItem(String id) {
        if (id != null) {
            for (final PenAttributeData ch : getPrimaryItems()) {
                if (com.aspose.slides.ms.System.StringUtil.equals(id, ch.getDescription())) {
                    return ch;
                }
            }
        }
        return null;
    }
}
