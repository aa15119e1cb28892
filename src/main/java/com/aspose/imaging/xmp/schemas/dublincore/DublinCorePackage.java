/*
 * Builds Dublin Core XMP metadata under the "dc" prefix, on top of the shared XmpPackage store.
 * Raw key/value strings enter through addValue, which gives contributor and date keys a typed form
 * and hands every other key to the base class. The typed setters wrap strings or arrays in
 * XmpArray or LangAlt values and store them under fixed property names through setValue.
 */
package com.aspose.imaging.xmp.schemas.dublincore;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.dublincore.DublinCoreProperty;
import com.aspose.imaging.xmp.LangAlt;
import com.aspose.imaging.xmp.XmpArray;
import com.aspose.imaging.xmp.XmpPackage;

public final class DublinCorePackage extends XmpPackage
{
	/**
	 * Index 0 is the contributor key and index 1 the date key, and the switch cases in addValue
	 * depend on this order. The key is matched exactly as passed, without normalizing.
	 */
	private static final StringIndexMap keyTypes = new StringIndexMap("dc:contributor", "dc:date");
	
	public DublinCorePackage()
	{
		super("dc", "http://purl.org/dc/elements/1.1/");
	}

	@Override
	public  void addValue(String key, String value)
	{
		if (StringUtils2.isNullOrEmpty(key))
		{
			throw new ArgumentNullException("key", "DublinCore property could not be null");
		}

        switch (keyTypes.indexOf(key))
        {
            case 0:
            {
                // A contributor becomes a one-item array of kind 0, so adding "dc:contributor"
                // with "Editor" stores an array holding just "Editor".
                setValue(key, new XmpArray(0, new String[]{value}));
        		break;
        	}
            case 1:
            {
                setXmpDate(key, value);
        		break;
        	}
            default:
            {
        		super.addValue(key, value);
        		break;
        	}
        }
	}

    public void setTitle(String title)
    {
        // Title and description are stored as kind 2 arrays holding the single given string, while
        // the LangAlt overloads store the caller's object as is.
        XmpArray rc = new XmpArray(2);
        rc.addItem(title);
        setValue(DublinCoreProperty.Title, rc);
    }

    public void setTitle(LangAlt title)
    {
        setValue(DublinCoreProperty.Title, title);
    }

    public void setDescription(String description)
    {
        XmpArray rc = new XmpArray(2);
        rc.addItem(description);
        setValue(DublinCoreProperty.Description, rc);
    }

    public void setDescription(LangAlt description)
    {
        setValue(DublinCoreProperty.Description, description);
    }

    public void setSubject(String subject)
    {
        XmpArray rc = new XmpArray(0);
        rc.addItem(subject);
        setValue(DublinCoreProperty.Subject, rc);
    }

    public void setSubject(String[] subject)
    {
        if (subject == null)
        {
            throw new ArgumentNullException("subject");
        }

        // Subject uses array kind 0, while author and publisher use kind 1.
        XmpArray rc = new XmpArray(0, subject);
        setValue(DublinCoreProperty.Subject, rc);
    }

    public void setAuthor(String author)
    {
        XmpArray rc = new XmpArray(1);
        rc.addItem(author);
        setValue(DublinCoreProperty.Author, rc);
    }

    public void setAuthor(String[] author)
    {
        XmpArray rc = new XmpArray(1, author);
        setValue(DublinCoreProperty.Author, rc);
    }

    public void setPublisher(String publisher)
    {
        XmpArray rc = new XmpArray(1);
        rc.addItem(publisher);
        setValue(DublinCoreProperty.Publisher, rc);
    }

    public void setPublisher(String[] publisher)
    {
        if (publisher == null)
        {
            throw new ArgumentNullException("publisher");
        }

        // Items are added one at a time, which is why a null array has to be rejected before the
        // loop.
        XmpArray rc = new XmpArray(1);
        for (String item : publisher)
        {
            rc.addItem(item);
        }

        setValue(DublinCoreProperty.Publisher, rc);
    }
}
