/*
 * Supplies font tables: one per provider instance, plus a static shared table and a static empty
 * table. The static lookups reach a presentation from a shape, a serialization context or a
 * component, and return that presentation's table.
 */
package com.aspose.slides;

class FontTableProvider {
	private final FontTable state = new FontTable();

	public final FontTable getState() {
		return state;
	}

	public static FontTable getSharedState() {
		return sharedState;
	}

	private static FontTable sharedState = new FontTable();

	public static FontTable getEmptyState() {
		return emptyState;
	}

	private static FontTable emptyState = new FontTable();

	public static FontTable getStateOf(AudioShape receiver) {
		return receiver.getOwnerPresentation().getFontTableProvider().getState();
	}

	public static FontTable getStateOf(SlideSerializationContext receiver) {
		return receiver.getOwnerPresentation().getFontTableProvider().getState();
	}

	public static FontTable getPresentationState(ShapeContext2 context) {
		return ((Presentation) context.getComponent().getPresentation()).getFontTableProvider().getState();
	}

	/**
	 * Returns the component itself when it is a Presentation, otherwise its owning presentation if
	 * that is a Presentation, else null.
	 */
	public static Presentation getPresentation3(IPresentationComponent presentationComponent) {
		final Presentation presentation = com.aspose.slides.internal.events2.TypeChecks.castOrNull(presentationComponent,
				Presentation.class);

		if (presentation != null) {
			return presentation;
		}

		if (presentationComponent != null && presentationComponent.getPresentation() != null) {
			return com.aspose.slides.internal.events2.TypeChecks.castOrNull(presentationComponent.getPresentation(),
					Presentation.class);
		}

		return null;
	}

	public static FontTable getStateForComponent(IPresentationComponent presentationComponent) {
		Presentation presentation = getPresentation3(presentationComponent);
		if (presentation != null) {
			// Requires getFontsManager to return a FontsManager, since the table is read through
			// that class.
			return ((FontsManager) presentation.getFontsManager()).getFontTable();
		}

		// Every caller without a presentation gets the same static empty table.
		return FontTableProvider.getEmptyState();
	}
}
