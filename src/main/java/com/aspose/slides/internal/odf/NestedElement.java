/*
 * NestedElement takes a reader to its parent UnsupportedOuterXmlElementData or is built empty. It
 * also declares an abstract visiting callback and an empty abstract Options type.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NestedElement extends UnsupportedOuterXmlElementData {

    public NestedElement(XmlReader reader) {
        super(reader);
    }

    /** Default constructor. */
    public NestedElement() {
    }

    /**
     * Subclasses implement visit to act on a NestedElement.
     */
    public abstract static class Callback extends ConversionBase {
        public abstract void visit(NestedElement e);
    }

    public static abstract class Options extends ConversionBase {

    }
}
