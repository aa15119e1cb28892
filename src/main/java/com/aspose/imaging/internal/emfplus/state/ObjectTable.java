/*
 * Stores EMF+ graphics objects by integer id and returns them typed as pens, brushes, fonts or
 * image attributes. An id that was never set or was removed makes getObject throw
 * ArgumentException naming the id. The typed getters cast, so an id holding another kind of object
 * fails with ClassCastException.
 */
package com.aspose.imaging.internal.emfplus.state;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBrush;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusFont;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusGraphicsObjectType;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusImageAttributes;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPen;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;

public class ObjectTable
{
	private final IntKeyedMap<EmfPlusGraphicsObjectType> objects = new IntKeyedMap<EmfPlusGraphicsObjectType>();
	
	public void setObject(int index, EmfPlusGraphicsObjectType value)
	{
		objects.put(index, value);
	}
	
	public void removeObject(int index)
	{
		objects.remove(index);
	}
	
	public EmfPlusGraphicsObjectType getObject(int index)
	{
		if (objects.containsKey(index))
		{
			return objects.get(index);
		}
		throw new ArgumentException(StringUtils2.concat(
				new String[] { "Invalid ObjectId: ", IntFormatter.toString(index) }));		
	}

	public EmfPlusPen getPen(int index)
	{
		return (EmfPlusPen) getObject(index);
	}
	
	public EmfPlusBrush getBrush(int index)
	{
		return (EmfPlusBrush) getObject(index);
	}

	public EmfPlusFont getFont(int index)
	{
		return (EmfPlusFont) getObject(index);
	}
	
	/**
	 * Id -1 skips the lookup and yields a new default attributes object.
	 */
	public EmfPlusImageAttributes getImageAttributes(int objectID)
	{
		if (objectID == -1)
		{
			return new EmfPlusImageAttributes();
		}
		return (EmfPlusImageAttributes) getObject(objectID);
	}	

}
