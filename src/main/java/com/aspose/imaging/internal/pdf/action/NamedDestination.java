/*
 * Destination whose target is found by name in the map passed to resolve.
 */
package com.aspose.imaging.internal.pdf.action;

import com.aspose.imaging.internal.collections.IndexMap;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.pdf.PdfDestination;

/**
 * Named destination
 */
public class NamedDestination extends Destination2 {

    private final String name;

    public NamedDestination(String name) {
        this.name = name;
    }

    /**
     * Tries the exact name first, then the name with a leading '#': for "intro" it checks "intro"
     * and then "#intro". With neither key present, target keeps its previous value.
     */
    @Override
    public void resolve(IndexMap destinations) {
        if (destinations.containsKey((Object) this.name)) {
            this.target = (PdfDestination) destinations.get_Item(this.name);
        } else if (destinations.containsKey(StringUtils2.concat(new Object[]{Character.valueOf('#'), this.name})))
            this.target = (PdfDestination) destinations.get_Item(StringUtils2.concat(new Object[]{Character.valueOf('#'), this.name}));
    }
}
