/*
 * Collects the bounds of every drawable object on a page. It walks the page's layers and recurses
 * through nested containers. Each object with a spec is handed to the calculator that
 * BoundsProviders returns, along with the object's own outline. All nested calls share the
 * caller's min, max and flag arrays, so the result is one union over the page.
 */
package com.aspose.imaging.internal.cmxbounds;

import com.aspose.imaging.PointF;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxLayer;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxObject;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxPage;
import com.aspose.imaging.fileformats.cmx.objectmodel.ICmxContainer;
import com.aspose.imaging.fileformats.cmx.objectmodel.ICmxDocElement;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxOutline;
import com.aspose.imaging.internal.bounds.BoundsCalculator;
import com.aspose.imaging.internal.bounds.BoundsProviders;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

public class PageBoundsCalculator extends BoundsCalculator<CmxPage> {
	public PageBoundsCalculator(CmxPage page)
	{
		super(page);
	}

	@Override
	public void accumulate(CmxOutline outline, PointF[] min, PointF[] max, boolean[] wasTouched)
	{
		// The outline argument is not used here, because each object supplies its own outline
		// further down.
		Iterator iterator = spec.getLayers().iterator();
		try
		{
			while (iterator.hasNext())
			{
				CmxLayer layer = (CmxLayer) iterator.next();
				// Layers that are hidden, or whose name equals "Master Desktop", add nothing to
				// the bounds.
				if (layer.isVisible() && ! String.valueOf("Master Desktop").equals(layer.getName()))
				{
					accumulateContainer(layer, min, max, wasTouched);
				}
			}
		}
		finally
		{
			// Release the iterator if it is disposable
			if (ValueConverter.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}

	private void accumulateContainer(ICmxContainer container, PointF[] min, PointF[] max, boolean[] wasTouched)
	{
		Iterator iterator = container.getElements().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ICmxDocElement elm = (ICmxDocElement) iterator.next();
				// The container check comes first, so an element that is both a container and a
				// CmxObject is recursed into rather than measured directly. Elements that are
				// neither are skipped.
				if (ValueConverter.<ICmxContainer>isInstance2(elm, ICmxContainer.class))
				{
					accumulateContainer((ICmxContainer) elm, min, max, wasTouched);
				}
				else if (ValueConverter.<CmxObject>isInstance2(elm, CmxObject.class))
				{
					CmxObject cmxObjectElm = (CmxObject) elm;
					// An object without a spec has nothing to measure, and it would also fail the
					// type lookup in provideBounds.
					if (cmxObjectElm.getObjectSpec() == null)
					{
						continue;
					}
					// Throws NotSupportedException if the spec type has no registered calculator.
					BoundsProviders.provideBounds(cmxObjectElm.getObjectSpec()).accumulate(cmxObjectElm.getOutline(), min, max, wasTouched);
				}
			}
		}
		finally
		{
			// The iterator is disposed in finally, so it is released even if a nested calculator
			// throws.
			if (ValueConverter.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}
}
