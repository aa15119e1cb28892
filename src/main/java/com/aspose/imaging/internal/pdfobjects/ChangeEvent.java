/*
 * Ties an event to one PdfObject by installing a ChangeNotifier as that object's listener, so
 * notifyChanged reaches this event's handlers.
 */
package com.aspose.imaging.internal.pdfobjects;

import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.system.Event;

class ChangeEvent extends Event<EventHandler> {

	final PdfObject pdfObject;

	ChangeEvent(PdfObject pdfObject) {
		super();
		this.pdfObject = pdfObject;
		this.pdfObject.listener = new ChangeNotifier(this);
	}

}
