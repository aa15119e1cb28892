/*
 * Wraps one ShapeBlobLoader and builds the slide component for its record on demand: getComponent
 * calls resolveComponent the first time, which picks a creation call from the loader's state and
 * stores the result. getCachedInfo lazily reads the loader's shape container, filling the binding
 * from its client data and the source index from its client textbox. getSourceIndex stays -1 until
 * that read has run. Fonts are fetched once through the component's presentation and then cached.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;

class ShapeContext
{
	protected ShapeBlobLoader loader;
	protected ISlideComponent component;

	ShapeContext(ShapeBlobLoader loader)
	{
		this.loader = loader;
	}

	void onReset() {}

	// Creates the shape that matches the loader's record kind.
	final void resolveComponent()
	{
		// State 15 creates the component in the slide's control collection, and every other listed
		// state goes through the loader's shape collection. An unlisted state calls addNewShape
		// and then throws NotImplementedException.
		switch (loader.getState())
		{
			case 2: this.component = getShapes().addNewShape(); break;
			case 3: this.component = getShapes().createBlankAutoShape(); break;
			case 4: this.component = getShapes().appendTable(); break;
			case 7: this.component = getShapes().createLegacyDiagram(); break;
			case 8: this.component = getShapes().appendConnector(); break;
			case 9: this.component = getShapes().appendPictureFrame(); break;
			case 13: this.component = getShapes().createEmptyVideoFrame(); break;
			case 14: this.component = getShapes().createEmptyOleObjectFrame(); break;
			case 15: this.component = ((ControlCollection)this.getLayoutContext().getSlide().getControls()).createControl(); break;
			case 10: this.component = getShapes().appendEmbeddedAudioFrame(null); break;
			case 11: this.component = getShapes().appendLinkedAudioFrame(""); break;
			case 12: this.component = getShapes().appendCdAudioFrame(); break;
			case 1: this.component = getShapes().createGroupShape(); break;
			default:
				this.component = getShapes().addNewShape();
				throw new NotImplementedException();
		}
	}

	void removeComponent()
	{
		// There is nothing to remove before the component is first resolved or set. The cast
		// assumes the stored component is an IShape.
		if (this.component != null)
		{
			getShapes().remove((IShape)this.component);
		}
	}

	private ShapeBinding binding;
	private ShapeContext2 componentHelper;
	private int sourceIndex = -1;
	private IFontData[] fontsCache;

	private void loadSourceIndex()
	{
		com.aspose.slides.internal.records5.ShapeContainer2 container = this.getDataRecord();
		// Without a shape container, both the binding and the source index stay unset, so the next
		// getCachedInfo call tries again.
		if (container == null)
		{
			return;
		}

		// The binding is loaded before the textbox checks, so it is filled even when the shape
		// carries no text.
		this.loadCachedInfo();
		com.aspose.slides.internal.records5.TextRecord text = container.getClientTextbox();
		if (text == null)
		{
			return;
		}
		// The index is taken only when the textbox's current record holds text; otherwise it stays
		// -1.
		if (text.getCurrent().getText() != true)
		{
			return;
		}
		this.sourceIndex = (text.getCurrent().getTextHeader().getIndex());
	}

	// Later sources take precedence over earlier ones.
	private void loadCachedInfo()
	{
		// This is reached only from loadSourceIndex, after it has checked that the shape container
		// exists.
		com.aspose.slides.internal.records5.RecordContext client = this.getDataRecord().getClientData();
		if (client == null)
		{
			return;
		}
		// With a cached table and a transform both present, the binding ends up wrapping the
		// transform. If none of the three is present, the binding stays null.
		if (client.getCachedTable() != null)
		{
			this.binding = new ShapeBinding(client.getCachedTable());
		}
		if (client.getPath() != null)
		{
			this.binding = new ShapeBinding(client.getPath());
		}
		if (client.getTransform() != null)
		{
			this.binding = new ShapeBinding(client.getTransform());
		}
	}

	final com.aspose.slides.internal.records5.ShapeContainer2 getDataRecord()
	{
		return (com.aspose.slides.internal.records5.ShapeContainer2)this.loader.getDataContainer();
	}

	final SlideLoader getLayoutContext()
	{
		return this.loader.getParentContainer();
	}

	final ShapeGroupNode getContainerContext()
	{
		return this.loader.getOwner();
	}

	final ShapeCollection getShapes()
	{
		return this.loader.getShapeCollection();
	}

	final ShapeBlobLoader getParentLoader()
	{
		return this.loader.getParent();
	}

	final ShapeBlobLoader getRecord()
	{
		return this.loader;
	}

	final ShapeBinding getCachedInfo()
	{
		// A null binding triggers a reload on every call, so a shape whose client data yields no
		// binding rescans its record each time.
		if (this.binding == null)
		{
			this.loadSourceIndex();
		}
		return this.binding;
	}

	final ShapeContext2 getComponentHelper()
	{
		if (this.componentHelper == null)
		{
			this.componentHelper = new ShapeContext2(this);
		}
		return this.componentHelper;
	}

	ISlideComponent getComponent()
	{
		if (this.component == null)
		{
			this.resolveComponent();
		}
		return this.component;
	}

	final void setComponent(ISlideComponent value)
	{
		// The old component is taken out of the shape collection before the new one is stored, so
		// a replacement does not leave both in place.
		this.removeComponent();
		this.component = value;
	}

	final int getSourceIndex()
	{
		return this.sourceIndex;
	}

	final int getRecordType()
	{
		return this.loader.getState();
	}

	final IFontData[] getFonts2()
	{
		if (this.fontsCache == null)
		{
			// The first call may create the component through getComponent. Later calls return the
			// same array even if the presentation's fonts change.
			this.fontsCache = this.getComponent().getPresentation().getFontsManager().getFonts();
		}
		return this.fontsCache;
	}
}
