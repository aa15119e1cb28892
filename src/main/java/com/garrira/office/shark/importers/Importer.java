package com.garrira.office.shark.importers;

/**
 * Turns one document element into its delta form.
 */
public interface Importer {

    /**
     * Whether this importer takes the element (it is only asked about elements of the class it was
     * registered for).
     */
    boolean accepts(Object o);

    /**
     * Importers only calls this after accepts returned true for the same object.
     */
    Object toDelta(Object o);
}
