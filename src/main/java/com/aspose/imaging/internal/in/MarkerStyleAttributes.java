package com.aspose.imaging.internal.in;

/**
 * Represents attribute set related to marker elements.
 */
public class MarkerStyleAttributes extends MarkerAttributes {
}
