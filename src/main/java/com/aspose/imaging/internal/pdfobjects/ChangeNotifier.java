/*
 * Relays one change notification to every handler on its owning ChangeEvent, passing sender and
 * arguments through unchanged.
 */
package com.aspose.imaging.internal.pdfobjects;

import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;

import java.util.Iterator;

class ChangeNotifier extends EventHandler {

	final ChangeEvent owner;

	ChangeNotifier(ChangeEvent owner) {
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, EmptyArgs args) {
		// The handler list is walked at call time, so handlers added after construction are still
		// reached.
		Iterator iterator = this.owner.invocationList.iterator();
		while (iterator.hasNext()) {
			EventHandler handler = (EventHandler) iterator.next();
			handler.invoke(sender, args);
		}
	}

}
