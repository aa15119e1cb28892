/*
 * Rebuilds a Region as an internal TransformMatrix by replaying the region's recorded entries in
 * order. The first entry seeds the result; each later entry applies one operation by its kind
 * code, either union, intersect, xor, exclude or complement with a path, rectangle or nested
 * region, or makeEmpty, makeInfinite or transform. Nested regions are converted by calling the
 * method recursively.
 */
package com.aspose.imaging.extensions;

import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.Matrix;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.Region;
import com.aspose.imaging.internal.convert.GraphicsPathConverter;
import com.aspose.imaging.internal.convert.MatrixConverter;
import com.aspose.imaging.internal.convert.RectangleConverter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.TransformMatrix;
import com.aspose.imaging.internal.helpers.RegionEntry;

public final class RegionExtensions
{
	private RegionExtensions()
	{
	}
	
	/**
	 * A null region returns null; a region with no entries returns a default-constructed
	 * TransformMatrix.
	 */
	public static TransformMatrix toGdiRegion(Region region)
	{
		 TransformMatrix gdiRegion = null;
        if (region != null) 
        {
            RegionEntry[] entries = region.getEntries();
            if (entries.length > 0) 
            {
                // the first entry kind: 3 is a path, 4 is a rectangle
                if (entries[0].getKind() == 3) 
                {
                    GraphicsPath path = (GraphicsPath) entries[0].getValue();
                    gdiRegion = new TransformMatrix(GraphicsPathConverter.convertPath(path));
                } 
                else if (entries[0].getKind() == 4) 
                {
                	// Rectangle values are fetched through requireNonNull with the expected type.
                	RectangleF rect = ValueConverter.requireNonNull(entries[0].getValue(), RectangleF.class);  
                	gdiRegion = new TransformMatrix(RectangleConverter.toRectangleData(rect));
                }
            }
            // Used when there are no entries, or when the first entry is neither a path nor a
            // rectangle.
            if (gdiRegion == null)
            {
            	gdiRegion = new TransformMatrix();
            }
            // Replay starts at index 1 because entry 0 served as the seed; entry 0 is not replayed
            // even when its kind matched neither seed case. For example, entries [rectangle kind
            // 4, path kind 6] give the rectangle intersected with the path.
            for (int i = 1; i < entries.length; i++) 
            {
                RegionEntry entry = entries[i];
                switch (entry.getKind()) 
                {
                    // Kinds 0 to 2 union a path, a rectangle or a nested region.
                    case 0:
                    	gdiRegion.union(GraphicsPathConverter.convertPath((GraphicsPath)entry.getValue()));
                        break;
                    case 1:
                    	gdiRegion.union(RectangleConverter.toRectangleData(ValueConverter.requireNonNull(entry.getValue(), RectangleF.class)));
                        break;
                    case 2:
                    	gdiRegion.union(toGdiRegion((Region)entry.getValue()));
                        break;
                    // Kinds 5 to 7 intersect with a nested region, a path or a rectangle; the
                    // region case comes first here, unlike union.
                    case 5:
                    	 gdiRegion.intersect(toGdiRegion((Region)entry.getValue()));
                         break;
                    case 6:
                    	gdiRegion.intersect(GraphicsPathConverter.convertPath((GraphicsPath)entry.getValue()));
                        break; 
                    case 7:
                    	gdiRegion.intersect(RectangleConverter.toRectangleData(ValueConverter.requireNonNull(entry.getValue(), RectangleF.class)));
                        break;
                    // Kinds 8 to 10 xor with a path, a rectangle or a nested region.
                    case 8:
                    	gdiRegion.xor(GraphicsPathConverter.convertPath((GraphicsPath)entry.getValue()));
                        break;    
                    case 9: 
                    	gdiRegion.xor(RectangleConverter.toRectangleData(ValueConverter.requireNonNull(entry.getValue(), RectangleF.class)));
                        break;
                    case 10:
                    	gdiRegion.xor(toGdiRegion((Region)entry.getValue()));
                        break;
                    // Kinds 11 and 12 discard the shape built so far, leaving it empty or
                    // infinite, and later entries continue from that state.
                    case 11:
                    	gdiRegion.makeEmpty();
                        break;
                    case 12:
                    	gdiRegion.makeInfinite();
                        break;
                    // The matrix value is converted and applied to the shape accumulated so far,
                    // so only entries that come after it build on the transformed shape.
                    case 13:
                    	gdiRegion.transform(MatrixConverter.toMatrixData((Matrix)entry.getValue()));
                        break;
                    // Kinds 14 to 16 exclude and kinds 17 to 19 complement with a path, a
                    // rectangle or a nested region; kinds with no case, including 3 and 4 after
                    // the first entry, are skipped.
                    case 14:
                    	gdiRegion.exclude(GraphicsPathConverter.convertPath((GraphicsPath)entry.getValue()));
                        break;
                    case 15:
                    	gdiRegion.exclude(RectangleConverter.toRectangleData(ValueConverter.requireNonNull(entry.getValue(), RectangleF.class)));
                        break;
                    case 16:
                    	gdiRegion.exclude(toGdiRegion((Region)entry.getValue()));
                        break;
                    case 17:
                    	gdiRegion.complement(GraphicsPathConverter.convertPath((GraphicsPath)entry.getValue()));
                        break;
                    case 18:
                    	gdiRegion.complement(RectangleConverter.toRectangleData(ValueConverter.requireNonNull(entry.getValue(), RectangleF.class)));
                        break;
                    case 19:
                    	gdiRegion.complement(toGdiRegion((Region)entry.getValue()));
                        break;
                }
            }
        }
        return gdiRegion;
	}
}
