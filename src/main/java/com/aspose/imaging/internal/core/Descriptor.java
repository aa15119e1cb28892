/*
 * Contract for a named, typed node description that links to its parent, carries a title, a
 * description and a style, and has an enabled flag that can be changed.
 */
package com.aspose.imaging.internal.core;

import com.aspose.imaging.internal.xmldom.NodeType;

public interface Descriptor {

    String getName();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    NodeType getType();

    Descriptor getParent();

    String getTitle();

    String getDescription();

    Style getStyle();
}
