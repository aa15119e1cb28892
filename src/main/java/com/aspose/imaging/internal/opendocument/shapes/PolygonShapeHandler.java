/*
 * Imports polygon shapes through the inherited polygon handling, unchanged.
 */
package com.aspose.imaging.internal.opendocument.shapes;

public class PolygonShapeHandler extends PolygonHandler
{
}
