/*
 * Empty base type that Tile extends; it declares no members.
 */
package com.aspose.imaging.internal.codec2;

public class TileBase {
}
