/*
 * Empty base type whose only role is to be used as a LayoutItem.
 */
package com.aspose.imaging.internal.markers2;

import com.aspose.imaging.internal.layout3.LayoutItem;

public class MarkerBase implements LayoutItem {}
