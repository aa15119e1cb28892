/*
 * Wraps a lazily resolved object kept in a LazyValueHolder, which is built once from the immediate
 * parent. The owning presentation and slide are found up the parent chain and cached until
 * reset_Parent_IPresentationComponent clears them. resolve and setResolved read and write values
 * through a ConvertingHolder, and equals and hashCode defer to the held object when it is not this
 * wrapper.
 */
package com.aspose.slides;

public abstract class PVIObject implements ISlideComponent, IDomContainer {
	/**
	 * Built in the constructor; setParent changes only the parent field, not the parent this
	 * holder was given.
	 */
	private final LazyValueHolder holder;
	private ParentContainer parent;
	
	/**
	 * Both caches use null to mean not yet looked up, so a lookup that finds nothing is repeated
	 * on every call.
	 */
	private IPresentationComponent presentationParent;
	private ISlideComponent slideParent;
	
	PVIObject(ParentContainer parentImmediate) {
		this.parent = parentImmediate;
		this.holder = new LazyValueHolder(parentImmediate, this);
	}
	
	final LazyValueHolder getHolder() {
		return holder;
	}
	
	@Override
	public ParentContainer getParent_Immediate() {
		return this.parent;
	}

	final void setParent(ParentContainer parent) {
		this.parent = parent;
	}
	
	@Override
	public long getVersion() {
		// Version 1 stands for a value that is not yet resolved; a resolved value must implement
		// IDomContainer, or the cast throws ClassCastException.
		if (!getHolder().hasValue())
			return 1;
		
		return ((IDomContainer) getHolder().getValue()).getVersion(); 
	}
	
	public final void reset_Parent_IPresentationComponent(){
		this.presentationParent = null;
		this.slideParent = null;
	}
	
	@Override
	public IPresentationComponent getParent_IPresentationComponent() {
		if (presentationParent == null) {
			// The one-element array is the out parameter that findParent fills.
			IPresentationComponent[] components = {presentationParent};
			ComponentResolver.findParent(IPresentationComponent.class, parent, components);
			presentationParent = components[0];
			
			// A parent that is itself such a PVIObject is skipped by asking it for its own parent,
			// recursively, until the result is null, not a PVIObject, a chart component or a
			// Background.
			if(com.aspose.slides.internal.types.TypeChecks.isInstance(presentationParent, PVIObject.class) &&
				(!com.aspose.slides.internal.types.TypeChecks.isInstance(presentationParent, IChartComponent.class)) &&
				(!com.aspose.slides.internal.types.TypeChecks.isInstance(presentationParent, Background.class)) )
			{
				presentationParent = com.aspose.slides.internal.types.TypeChecks.cast(presentationParent, PVIObject.class).getParent_IPresentationComponent();
			}
		}
		
		return presentationParent;
	}
	
	public ISlideComponent getParent_ISlideComponent() {
		if (slideParent == null) {
			ISlideComponent[] components = {slideParent};
			ComponentResolver.findParent(ISlideComponent.class, parent, components);
			slideParent = components[0];
			
			if(com.aspose.slides.internal.types.TypeChecks.isInstance(slideParent, PVIObject.class) &&
					(!com.aspose.slides.internal.types.TypeChecks.isInstance(slideParent, IChartComponent.class)) &&
					(!com.aspose.slides.internal.types.TypeChecks.isInstance(slideParent, Background.class)) )
				{
				slideParent = com.aspose.slides.internal.types.TypeChecks.cast(slideParent, PVIObject.class).getParent_ISlideComponent();
				}
		}
		
		return slideParent;
	}
	
	@Override
	public BaseSlide getSlide() {
		ISlideComponent component = com.aspose.slides.internal.types.TypeChecks.cast(this.getParent_ISlideComponent(), ISlideComponent.class);
		return component != null
			? (BaseSlide) component.getSlide()
			: null;
	}
	
	@Override
	public Presentation getPresentation() {
		IPresentationComponent component = com.aspose.slides.internal.types.TypeChecks.cast(this.getParent_IPresentationComponent(), IPresentationComponent.class);
		return component != null
			? (Presentation) component.getPresentation()
			: null;
	}
	
	final <T, TRealObject> T resolve(ConvertingHolder<T, TRealObject> agg1) {
		if (getHolder().hasValue())
			return agg1.converter.invoke((TRealObject)getHolder().getValue());
		return agg1.value;
	}
	
	final <T, TRealObject> boolean setResolved(ConvertingHolder<T, TRealObject> agg1, T newValue) {
		// The new value is always offered to the holder; the handler pushes it to the real object
		// only when one exists, and the return value says whether that happened.
		getHolder().setIfChanged(agg1.value, newValue);
		if (getHolder().hasValue()){
			agg1.handler.apply(newValue, getHolder().getValue());
			return true;
		}
		return false;
	}
	
	void clearCache() {
	}
	
	abstract Object getRealObject();
	
	@Override
	public boolean equals(Object o)
	{
		PVIObject obj = com.aspose.slides.internal.types.TypeChecks.cast(o, PVIObject.class);
		if (obj == null)
			return false;
		
		// A wrapper holding itself falls back to identity, which avoids calling this equals again
		// on the same object.
		if (getHolder().hasValue())
			if (getHolder().getValue() != this) {
				return getHolder().getValue().equals(obj);}
			else
				return super.equals(o);

		if (obj.getHolder().hasValue())
			return obj.getHolder().getValue().equals(this);

		// Two unresolved wrappers compare by identity, matching hashCode.
		return super.equals(o);
	}
	
	@Override
	public int hashCode() {
		// Mirrors equals, giving the identity hash when unresolved or self-held, and the held
		// value's hash otherwise.
		if (!getHolder().hasValue() || getHolder().getValue() == this){
			return super.hashCode();
		}
		return getHolder().getValue().hashCode();
	}
}
