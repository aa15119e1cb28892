package com.aspose.imaging.internal.xmldom;

/**
 * This interface permits a DOM implementer to supply one or more
 * implementations, based upon requested features.
 * 
 */
public interface DomImplementationSource {
    /**
     * The features argument is a single string that lists the features requested.
     */
    DomImplementation getDOMImplementation(String features);

    DomImplementationList getDOMImplementationList(String features);
}
