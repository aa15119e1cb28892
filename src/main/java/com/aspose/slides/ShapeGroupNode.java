/*
 * Builds a tree of group nodes while loading shapes. Each node wraps a ShapeBlobLoader, takes its
 * depth from its parent, and walks its group container's child records, creating a loader for each
 * child container, recursing into nested groups and finishing other handlers directly. A
 * parentless node is the root and creates the slide's root GroupShape.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.InvalidDataException;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.records5.BaseRecord2;
import com.aspose.slides.internal.records5.GroupContainer;
import com.aspose.slides.internal.records5.OfficeArtContainer;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class ShapeGroupNode extends ShapeContext
{
	private boolean root = false;
	private List<ShapeBlobLoader> children = new List();
	private int depth = 0;

	/**
	 * Depth is the parent's depth plus one; a node with no parent is the root at depth 0.
	 */
	ShapeGroupNode(ShapeBlobLoader loader)
	{
		super(loader);
		this.depth = 0;
		if (this.getParent() != null)
		{
			this.depth = this.getParent().depth + 1;
		}
		else
		{
			this.root = true;
		}

	}

	/**
	 * Returns false when a shape already exists and throws for non-root nodes, so only the root's
	 * first call creates the shape, with id 1 and a fresh line format.
	 */
	final boolean initializeGroupShape()
	{
		if (this.shape != null)
		{
			return false;
		}
		else if (!this.root)
		{
			throw new InvalidDataException("The trying to initialize a non-root group-shape!");
		}
		else
		{
			BaseSlide slide = this.getLoader().getDecoder();
			slide.rootGroup = new GroupShape(slide);
			this.shape = slide.rootGroup;
			this.getGroupShape().setLineFormat(new LineFormat(this.getGroupShape()));
			this.getGroupShape().setId(1L);
			return true;
		}
	}

	/**
	 * Nothing happens unless the loader has loaded; finish runs only after every child record is
	 * handled.
	 */
	final void processChildren()
	{
		if (!this.loader.isLoaded())
		{
			return;
		}
		else
		{
			// the first record describes the group itself and is skipped
			boolean pastFirst = false;
			Iterator iterator = this.getShapeList().iterator();

			try
			{
				while (iterator.hasNext())
				{
					BaseRecord2 record = (BaseRecord2)iterator.next();
					if (pastFirst)
					{
						this.processChildShape(record);
					}

					pastFirst = true;
				}
			}
			finally
			{
				if (TypeChecks.isInstance(iterator, IDisposable.class))
				{
					((IDisposable)iterator).dispose();
				}

			}

			this.finish();
		}
	}

	private void processChildShape(BaseRecord2 record)
	{
		OfficeArtContainer container = TypeChecks.tryCast(record, OfficeArtContainer.class);
		if (container == null)
		{
			return;
		}
		else
		{
			ShapeBlobLoader childLoader = new ShapeBlobLoader(container, this);
			// Nested groups finish themselves at the end of their own processChildren, so only
			// non-group handlers are finished here.
			ShapeGroupNode childGroup = TypeChecks.tryCast(childLoader.getHandler(), ShapeGroupNode.class);
			if (childGroup == null)
			{
				childLoader.getHandler().finish();
			}
			else
			{
				childGroup.processChildren();
			}
		}
	}

	final GroupContainer getSourceGroup()
	{
		return (GroupContainer)this.loader.getShape();
	}

	final GroupShape getGroupShape()
	{
		if (this.shape == null)
		{
			this.createShape();
		}

		return (GroupShape)this.shape;
	}

	final List<BaseRecord2> getShapeList()
	{
		return this.getSourceGroup().getChildren();
	}

	final List<ShapeBlobLoader> getChildren()
	{
		return this.children;
	}

	/**
	 * Loader state 4 reads the Table's collection, 7 the LegacyDiagram's, and any other state the
	 * GroupShape's shapes.
	 */
	final ShapeCollection getShapeCollection()
	{
		if (this.loader.getState() == 4)
		{
			return ((Table)this.shape).getShapeCollection();
		}
		else return this.loader.getState() == 7 ? ((LegacyDiagram)this.shape).getShapeCollection() : ((GroupShape)this.shape).shapes;
	}
}
