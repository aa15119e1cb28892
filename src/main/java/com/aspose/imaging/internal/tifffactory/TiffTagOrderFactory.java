/*
 * Picks the tag id order for writing from the options' file standard: 0 gives DefaultTagIds, 1
 * gives ExtendedTagIds and any other value gives CommonTagIds. A new source is created on every
 * call.
 */
package com.aspose.imaging.internal.tifffactory;

import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.tagids.CommonTagIds;
import com.aspose.imaging.internal.fu.DefaultTagIds;
import com.aspose.imaging.internal.fu.ExtendedTagIds;
import com.aspose.imaging.internal.fu.TagIdSource;

/**
 Tag order source factory
 */
public final class TiffTagOrderFactory
{
	public static TagIdSource createTagOrder(TiffOptions options)
	{
        if (options == null)
        {
            throw new ArgumentNullException("options");
        }

        TagIdSource tagIdSource;
		// The default branch also covers negative or unknown standards, so the method never
		// returns null.
		switch (options.getFileStandard())
        {
            case 0:
                tagIdSource = new DefaultTagIds();
                break;
            case 1:
                tagIdSource = new ExtendedTagIds();
                break;
            default:
                tagIdSource = new CommonTagIds();
                break;
        }
        return tagIdSource;
    }

    private TiffTagOrderFactory()
    {
    }
}
