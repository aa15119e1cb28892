package com.aspose.imaging.internal.xmldom;

import com.aspose.imaging.internal.events2.EventMarker;

/**
 * The DOMNodeLinks.
 */
public interface DomNodeLinks
{
	/**
	 * Gets the attr modified handler.
	 * @return The handler.
	 */
	EventMarker getAttrModified();

	/**
	 * Sets the attr modified handler.
	 * @param value The handler.
	 */
	void setAttrModified(EventMarker value);

	/**
	 * Gets the attr name changed handler.
	 * @return The handler.
	 */
	EventMarker getAttrNameChanged();

	/**
	 * Sets the attr name changed handler.
	 * @param value The handler.
	 */
	void setAttrNameChanged(EventMarker value);

	/**
	 * Gets the attr value changed handler.
	 * @return The handler.
	 */
	EventMarker getAttrValueChanged();

	/**
	 * Sets the attr value changed handler.
	 * @param value The handler.
	 */
	void setAttrValueChanged(EventMarker value);

	/**
	 * Gets the character data modified handler.
	 * @return The handler.
	 */
	EventMarker getCharacterDataModified();

	/**
	 * Sets the character data modified handler.
	 * @param value The handler.
	 */
	void setCharacterDataModified(EventMarker value);

	/**
	 * Gets the focus out handler.
	 * @return The handler.
	 */
	EventMarker getFocusOut();

	/**
	 * Sets the focus out handler.
	 * @param value The handler.
	 */
	void setFocusOut(EventMarker value);

	/**
	 * Gets the focus in handler.
	 * @return The handler.
	 */
	EventMarker getFocusIn();

	/**
	 * Sets the focus in handler.
	 * @param value The handler.
	 */
	void setFocusIn(EventMarker value);

	/**
	 * Gets the activate handler.
	 * @return The handler.
	 */
	EventMarker getActivate();

	/**
	 * Sets the activate handler.
	 * @param value The handler.
	 */
	void setActivate(EventMarker value);

	/**
	 * Gets the node inserted handler.
	 * @return The handler.
	 */
	EventMarker getNodeInserted();

	/**
	 * Sets the node inserted handler.
	 * @param value The handler.
	 */
	void setNodeInserted(EventMarker value);

	/**
	 * Gets the node removed handler.
	 * @return The handler.
	 */
	EventMarker getNodeRemoved();

	/**
	 * Sets the node removed handler.
	 * @param value The handler.
	 */
	void setNodeRemoved(EventMarker value);

	/**
	 * Gets the subtree modified handler.
	 * @return The handler.
	 */
	EventMarker getSubtreeModified();

	/**
	 * Sets the subtree modified handler.
	 * @param value The handler.
	 */
	void setSubtreeModified(EventMarker value);

	/**
	 * Gets the node inserted into document handler.
	 * @return The handler.
	 */
	EventMarker getNodeInsertedIntoDocument();

	/**
	 * Sets the node inserted into document handler.
	 * @param value The handler.
	 */
	void setNodeInsertedIntoDocument(EventMarker value);

	/**
	 * Gets the node removed from document handler.
	 * @return The handler.
	 */
	EventMarker getNodeRemovedFromDocument();

	/**
	 * Sets the node removed from document handler.
	 * @param value The handler.
	 */
	void setNodeRemovedFromDocument(EventMarker value);

	/**
	 * Gets the node attached handler.
	 * @return The handler.
	 */
	EventMarker getNodeAttached();

	/**
	 * Sets the node attached handler.
	 * @param value The handler.
	 */
	void setNodeAttached(EventMarker value);

	/**
	 * Gets the node detached handler.
	 * @return The handler.
	 */
	EventMarker getNodeDetached();

	/**
	 * Sets the node detached handler.
	 * @param value The handler.
	 */
	void setNodeDetached(EventMarker value);

	/**
	 * Gets the key handler.
	 * @return The handler.
	 */
	EventMarker getKey();

	/**
	 * Sets the key handler.
	 * @param value The handler.
	 */
	void setKey(EventMarker value);

	/**
	 * Gets the key up handler.
	 * @return The handler.
	 */
	EventMarker getKeyUp();

	/**
	 * Sets the key up handler.
	 * @param value The handler.
	 */
	void setKeyUp(EventMarker value);

	/**
	 * Gets the click handler.
	 * @return The handler.
	 */
	EventMarker getClick();

	/**
	 * Sets the click handler.
	 * @param value The handler.
	 */
	void setClick(EventMarker value);

	/**
	 * Gets the mouse out handler.
	 * @return The handler.
	 */
	EventMarker getMouseOut();

	/**
	 * Sets the mouse out handler.
	 * @param value The handler.
	 */
	void setMouseOut(EventMarker value);

	/**
	 * Gets the double click handler.
	 * @return The handler.
	 */
	EventMarker getDblClick();

	/**
	 * Sets the double click handler.
	 * @param value The handler.
	 */
	void setDblClick(EventMarker value);

	/**
	 * Gets the mouse down handler.
	 * @return The handler.
	 */
	EventMarker getMouseDown();

	/**
	 * Sets the mouse down handler.
	 * @param value The handler.
	 */
	void setMouseDown(EventMarker value);

	/**
	 * Gets the mouse up handler.
	 * @return The handler.
	 */
	EventMarker getMouseUp();

	/**
	 * Sets the mouse up handler.
	 * @param value The handler.
	 */
	void setMouseUp(EventMarker value);

	/**
	 * Gets the mouse move handler.
	 * @return The handler.
	 */
	EventMarker getMouseMove();

	/**
	 * Sets the mouse move handler.
	 * @param value The handler.
	 */
	void setMouseMove(EventMarker value);

	/**
	 * Gets the mouse over handler.
	 * @return The handler.
	 */
	EventMarker getMouseOver();

	/**
	 * Sets the mouse over handler.
	 * @param value The handler.
	 */
	void setMouseOver(EventMarker value);

	/**
	 * Gets the mouse wheel handler.
	 * @return The handler.
	 */
	EventMarker getMouseWheel();

	/**
	 * Sets the mouse wheel handler.
	 * @param value The handler.
	 */
	void setMouseWheel(EventMarker value);

	/**
	 * Gets the content loaded handler.
	 * @return The handler.
	 */
	EventMarker getContentLoaded();

	/**
	 * Sets the content loaded handler.
	 * @param value The handler.
	 */
	void setContentLoaded(EventMarker value);

	/**
	 * Gets the document loaded handler.
	 * @return The handler.
	 */
	EventMarker getDocumentLoaded();

	/**
	 * Sets the document loaded handler.
	 * @param value The handler.
	 */
	void setDocumentLoaded(EventMarker value);

	/**
	 * Gets the attribute name changed handler.
	 * @return The handler.
	 */
	EventMarker getAttributeNameChanged();

	/**
	 * Sets the attribute name changed handler.
	 * @param value The handler.
	 */
	void setAttributeNameChanged(EventMarker value);

	/**
	 * Gets the attribute value changed handler.
	 * @return The handler.
	 */
	EventMarker getAttributeValueChanged();

	/**
	 * Sets the attribute value changed handler.
	 * @param value The handler.
	 */
	void setAttributeValueChanged(EventMarker value);

	/**
	 * Gets the menu state modified handler.
	 * @return The handler.
	 */
	EventMarker getMenuStateModified();

	/**
	 * Sets the menu state modified handler.
	 * @param value The handler.
	 */
	void setMenuStateModified(EventMarker value);

	/**
	 * Gets the submit handler.
	 * @return The handler.
	 */
	EventMarker getSubmit();

	/**
	 * Sets the submit handler.
	 * @param value The handler.
	 */
	void setSubmit(EventMarker value);

	/**
	 * Gets the change handler.
	 * @return The handler.
	 */
	EventMarker getChange();

	/**
	 * Sets the change handler.
	 * @param value The handler.
	 */
	void setChange(EventMarker value);

	/**
	 * Gets the hash changed handler.
	 * @return The handler.
	 */
	EventMarker getHashChanged();

	/**
	 * Sets the hash changed handler.
	 * @param value The handler.
	 */
	void setHashChanged(EventMarker value);

	/**
	 * Gets the ended handler.
	 * @return The handler.
	 */
	EventMarker getEnded();

	/**
	 * Sets the ended handler.
	 * @param value The handler.
	 */
	void setEnded(EventMarker value);

	/**
	 * Gets the pause handler.
	 * @return The handler.
	 */
	EventMarker getPause();

	/**
	 * Sets the pause handler.
	 * @param value The handler.
	 */
	void setPause(EventMarker value);

	/**
	 * Gets the play handler.
	 * @return The handler.
	 */
	EventMarker getPlay();

	/**
	 * Sets the play handler.
	 * @param value The handler.
	 */
	void setPlay(EventMarker value);

	/**
	 * Gets the playing handler.
	 * @return The handler.
	 */
	EventMarker getPlaying();

	/**
	 * Sets the playing handler.
	 * @param value The handler.
	 */
	void setPlaying(EventMarker value);

	/**
	 * Gets the seeked handler.
	 * @return The handler.
	 */
	EventMarker getSeeked();

	/**
	 * Sets the seeked handler.
	 * @param value The handler.
	 */
	void setSeeked(EventMarker value);

	/**
	 * Gets the seeking handler.
	 * @return The handler.
	 */
	EventMarker getSeeking();

	/**
	 * Sets the seeking handler.
	 * @param value The handler.
	 */
	void setSeeking(EventMarker value);

	/**
	 * Gets the select handler.
	 * @return The handler.
	 */
	EventMarker getSelect();

	/**
	 * Sets the select handler.
	 * @param value The handler.
	 */
	void setSelect(EventMarker value);

	/**
	 * Gets the time update handler.
	 * @return The handler.
	 */
	EventMarker getTimeUpdate();

	/**
	 * Sets the time update handler.
	 * @param value The handler.
	 */
	void setTimeUpdate(EventMarker value);

	/**
	 * Gets the volume handler.
	 * @return The handler.
	 */
	EventMarker getVolume();

	/**
	 * Sets the volume handler.
	 * @param value The handler.
	 */
	void setVolume(EventMarker value);

	/**
	 * Gets the page hide handler.
	 * @return The handler.
	 */
	EventMarker getPageHide();

	/**
	 * Sets the page hide handler.
	 * @param value The handler.
	 */
	void setPageHide(EventMarker value);

	/**
	 * Gets the page show handler.
	 * @return The handler.
	 */
	EventMarker getPageShow();

	/**
	 * Sets the page show handler.
	 * @param value The handler.
	 */
	void setPageShow(EventMarker value);

	/**
	 * Gets the pop state handler.
	 * @return The handler.
	 */
	EventMarker getPopState();

	/**
	 * Sets the pop state handler.
	 * @param value The handler.
	 */
	void setPopState(EventMarker value);

	/**
	 * Gets the online handler.
	 * @return The handler.
	 */
	EventMarker getOnline();

	/**
	 * Sets the online handler.
	 * @param value The handler.
	 */
	void setOnline(EventMarker value);

	/**
	 * Gets the offline handler.
	 * @return The handler.
	 */
	EventMarker getOffline();

	/**
	 * Sets the offline handler.
	 * @param value The handler.
	 */
	void setOffline(EventMarker value);

	/**
	 * Gets the checking handler.
	 * @return The handler.
	 */
	EventMarker getChecking();

	/**
	 * Sets the checking handler.
	 * @param value The handler.
	 */
	void setChecking(EventMarker value);

	/**
	 * Gets the no update handler.
	 * @return The handler.
	 */
	EventMarker getNoUpdate();

	/**
	 * Sets the no update handler.
	 * @param value The handler.
	 */
	void setNoUpdate(EventMarker value);

	/**
	 * Gets the downloading handler.
	 * @return The handler.
	 */
	EventMarker getDownloading();

	/**
	 * Sets the downloading handler.
	 * @param value The handler.
	 */
	void setDownloading(EventMarker value);

	/**
	 * Gets the progress handler.
	 * @return The handler.
	 */
	EventMarker getProgress();

	/**
	 * Sets the progress handler.
	 * @param value The handler.
	 */
	void setProgress(EventMarker value);
}
