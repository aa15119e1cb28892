package com.aspose.imaging.internal.xmldom.tree;

import com.aspose.imaging.internal.events2.EventMarker;

/**
 * The part of DOM node related to events which are connected to the node.
 */
public interface DomNodeBindings {
    /**
     * The abort event.
     */
    EventMarker getOnAbort();

    /**
     * Sets the handler for the abort event.
     */
    void setOnAbort(EventMarker value);

    /**
     * The blur event.
     */
    EventMarker getOnBlur();

    /**
     * Sets the handler for the blur event.
     */
    void setOnBlur(EventMarker name);

    /**
     * The change event.
     */
    EventMarker getOnChange();

    /**
     * Sets the handler for the change event.
     */
    void setOnChange(EventMarker name);

    /**
     * The click event.
     */
    EventMarker getOnClick();

    /**
     * Sets the handler for the click event.
     */
    void setOnClick(EventMarker name);

    /**
     * The double-click event.
     */
    EventMarker getOnDblClick();

    /**
     * Sets the handler for the double-click event.
     */
    void setOnDblClick(EventMarker name);

    /**
     * The error event.
     */
    EventMarker getOnError();

    /**
     * Sets the handler for the error event.
     */
    void setOnError(EventMarker name);

    /**
     * The focus event.
     */
    EventMarker getOnFocus();

    /**
     * Sets the handler for the focus event.
     */
    void setOnFocus(EventMarker name);

    /**
     * The key-down event.
     */
    EventMarker getOnKeyDown();

    /**
     * Sets the handler for the key-down event.
     */
    void setOnKeyDown(EventMarker name);

    /**
     * The key-press event.
     */
    EventMarker getOnKeyPress();

    /**
     * Sets the handler for the key-press event.
     */
    void setOnKeyPress(EventMarker name);

    /**
     * The key-up event.
     */
    EventMarker getOnKeyUp();

    /**
     * Sets the handler for the key-up event.
     */
    void setOnKeyUp(EventMarker name);

    /**
     * The load event.
     */
    EventMarker getOnLoad();

    /**
     * Sets the handler for the load event.
     */
    void setOnLoad(EventMarker name);

    /**
     * The mouse-down event.
     */
    EventMarker getOnMouseDown();

    /**
     * Sets the handler for the mouse-down event.
     */
    void setOnMouseDown(EventMarker name);
}
