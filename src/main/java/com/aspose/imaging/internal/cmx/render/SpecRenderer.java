/*
 * Base for renderers that hold one spec and draw it into a CmxRenderContext. renderContainer walks
 * a container tree depth-first, recursing into nested containers. For each CmxObject with a spec,
 * it loads that object's styles into the context and then hands the spec to the renderer that the
 * factory picks.
 */
package com.aspose.imaging.internal.cmx.render;

import com.aspose.imaging.fileformats.cmx.objectmodel.CmxObject;
import com.aspose.imaging.fileformats.cmx.objectmodel.ICmxContainer;
import com.aspose.imaging.fileformats.cmx.objectmodel.ICmxDocElement;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

public abstract class SpecRenderer<TSpec> implements Renderable
{
	protected final TSpec spec;

	protected SpecRenderer(TSpec spec)
	{
		this.spec = spec;
	}

	@Override public abstract void render(CmxRenderContext context);

	protected final void renderContainer(CmxRenderContext context, ICmxContainer container)
	{
		Iterator iterator = container.getElements().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ICmxDocElement elem = (ICmxDocElement)iterator.next();
				// Containers are checked first, so an element that is both a container and a
				// CmxObject is recursed into, not rendered.
				if (ValueConverter.isInstance2(elem, ICmxContainer.class))
				{
					renderContainer(context, (ICmxContainer)elem);
				}
				else if (ValueConverter.isInstance2(elem, CmxObject.class))
				{
					CmxObject obj = (CmxObject)elem;
					if (obj.getObjectSpec() != null)
					{
						// State is loaded before rendering so the renderer sees this object's
						// outline and fill; objects without a spec are skipped.
						context.loadObjectState(obj);
						SpecRendererFactory.create(obj.getObjectSpec()).render(context);
					}
				}
			}
		}
		finally
		{
			// the collection's iterator may hold resources of its own
			if (ValueConverter.isInstance(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
	}
}
