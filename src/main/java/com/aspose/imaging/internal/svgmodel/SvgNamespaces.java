/*
 * The SVG namespace URI, plus the public identifier and DTD address of SVG 1.1 for a document type
 * declaration.
 */
package com.aspose.imaging.internal.svgmodel;

public final class SvgNamespaces {
    public static final String SVG_NAMESPACE = "http://www.w3.org/2000/svg";
    public static final String DOCTYPE_PUBLIC = "PUBLIC \"-//W3C//DTD SVG 1.1//EN\"";
    public static final String DTD_URL = "http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd";

    private SvgNamespaces() {
    }
}
