/*
 * Inherits AngleEllipseHandler unchanged, including its reading of the kind and angles.
 */
package com.aspose.imaging.internal.opendocument.shapes;

public class OdEllipseHandler extends AngleEllipseHandler
{
}
