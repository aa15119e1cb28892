/*
 * Converts between an array of path resources and a GraphicsPath, with one figure per resource in
 * each direction. The per-figure geometry is delegated to FigureConverter together with the image
 * size. Reading skips resources whose record list is null, so the path may end up with fewer
 * figures than the array has entries. Writing numbers the resources itself, giving them
 * consecutive block ids and 1-based names.
 */
package com.aspose.imaging.fileformats.tiff.pathresources;

import com.aspose.imaging.Figure;
import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.pathconversion.FigureConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

import java.util.Iterator;

/**
 * Provides ability to transform VectorPathResource (list of VectorPathRecords) into GraphicsPath (list of Figures).
 */
public final class PathResourceConverter
{
	/**
	 * First block id handed out by fromGraphicsPath; figure i gets blockIdStart + i.
	 */
	private static final short blockIdStart = 2000;

	public static GraphicsPath toGraphicsPath(PathResource[] pathResources, Size size)
	{
		if (pathResources == null)
		{
			throw new ArgumentNullException("pathResources");
		}
		final GraphicsPath result = new GraphicsPath();
		addFigures(result, ArrayFactory.fromArray(pathResources), size);
		return result;
	}

	public static PathResource[] fromGraphicsPath(GraphicsPath graphicsPath, Size size)
	{
		if (graphicsPath == null)
		{
			throw new ArgumentNullException("graphicsPath");
		}

		final Figure[] figures = graphicsPath.getFigures();
		final PathResource[] pathResources = new PathResource[figures.length];
		for (int i = 0; i < figures.length; i++)
		{
			final Figure figure = figures[i];
			final PathResource pathResource = FigureConverter.toPathResource(figure, size);
			// Worked example: the third figure (i = 2) gets block id 2002 and, on the next line,
			// the name "Path 3".
			pathResource.setBlockId((short)(blockIdStart + i));
			pathResource.setName(StringUtils2.format("Path {0}", new Object[] { i + 1 }));
			pathResources[i] = pathResource;
		}
		return pathResources;
	}

	private PathResourceConverter()
	{
	}

	private static void addFigures(GraphicsPath graphicsPath, IGenericEnumerable<PathResource> pathResources, Size size)
	{
		Iterator<PathResource> pathResourcesIterator = pathResources.iterator();
		try
		{
			while (pathResourcesIterator.hasNext())
			{
				final PathResource pathResource = pathResourcesIterator.next();
				// Resources without records are skipped rather than turned into empty figures.
				if (pathResource.getRecordList() != null)
				{
					graphicsPath.addFigure(FigureConverter.toFigure(pathResource, size.Clone()));
				}
			}
		}
		finally
		{
			// Runs even if a conversion throws, and disposes the iterator only when it implements
			// IDisposable.
			if (ValueConverter.isDisposable(pathResourcesIterator, IDisposable.class))
			{
				((IDisposable)pathResourcesIterator).dispose();
			}
		}
	}
}
