/*
 * Base for the object model: each instance owns a changed event, and notifyChanged runs that
 * event's handlers through listener.
 */
package com.aspose.imaging.internal.pdfobjects;

import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.system.Event;

public class PdfObject {

	EventHandler listener;

	/**
	 * Creating the ChangeEvent sets listener as a side effect, so listener is already set when
	 * construction finishes.
	 */
	public final Event<EventHandler> changed = new ChangeEvent(this);

	final void notifyChanged() {
		EventHandler listener = this.listener;
		if (listener != null) {
			listener.invoke(this, EmptyArgs.Empty);
		}
	}

	protected void onChanged(Object sender, EmptyArgs e) {
		this.notifyChanged();
	}

}
