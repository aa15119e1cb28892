/*
 * Holds a SchemaWriter, a SchemaResolver, a WriterState and a SlideBackgroundSetter mode behind
 * plain getters and setters.
 */
package com.aspose.slides.internal.go;

import com.aspose.slides.ms.System.Xml.SlideBackgroundSetter;

public class XmlWriterContext extends WriterContextBase {
    private SchemaWriter writer;
    /**
     * Created eagerly, unlike writer and resolver, which start null; setNamespaces accepts any
     * value, including null.
     */
    private WriterState namespaces = new WriterState();
    private SchemaResolver resolver;
    /**
     * Starts as EMPTY, and setMode maps null to EMPTY, so getMode returns EMPTY instead of null.
     */
    private SlideBackgroundSetter mode = SlideBackgroundSetter.EMPTY;

    public final SlideBackgroundSetter getMode() {
        return mode;
    }

    public final void setMode(SlideBackgroundSetter value) {
        mode = (value == null) ? SlideBackgroundSetter.EMPTY : value;
    }

    public final SchemaWriter getWriter() {
        return writer;
    }

    public final void setWriter(SchemaWriter value) {
        writer = value;
    }

    public final WriterState getNamespaces() {
        return namespaces;
    }

    public final SchemaResolver getResolver() {
        return resolver;
    }

    public final void setResolver(SchemaResolver value) {
        resolver = value;
    }

    public final void setNamespaces(WriterState value) {
        namespaces = value;
    }
}
