/*
 * Gives access to the path resources stored in the tags of a TiffOptions object. Reading goes
 * through the tags selected with 34377 and joins their resources in tag order. Writing copies the
 * current tags into a list, passes that list and the new resources to d_2 helpers, and stores the
 * result back with setTags. No tags are cached, so each call works from options.getTags() as it
 * stands then.
 */
package com.aspose.imaging.internal.tiffpaths;

import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.pathresources.PathResource;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.fH.d_2;
import com.aspose.imaging.internal.conversion.g;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class TiffPathResources {
    private final TiffOptions options;

    public TiffPathResources(TiffOptions options) {
        if (options == null) {
            throw new ArgumentNullException("options");
        }
        this.options = options;
    }

    /**
     * Each call builds a new list. When no tag is selected, the list is empty.
     */
    public final List<PathResource> getPathResources() {
        List<PathResource> resources = new List<PathResource>();
        Iterator<TiffDataType> iterator = getFilteredTags().iterator();
        try {
            while (iterator.hasNext()) {
                resources.addRange(d_2.a(iterator.next()));
            }
        } finally {
            if (com.aspose.imaging.internal.om.d_2.a(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return resources;
    }

    public final void setPathResources(List<PathResource> pathResources) {
        if (pathResources == null) {
            throw new ArgumentNullException("resources");
        }

        // The tags are copied into a new List and changed there. The options object sees the
        // change only once setTags runs.
        List<TiffDataType> tags = new List<TiffDataType>(g.a(options.getTags()));
        d_2.a(d_2.a(tags, 34377), pathResources);
        options.setTags(tags.toArray(new TiffDataType[0]));
    }

    // tag 34377 holds the Photoshop image resources
    private IGenericEnumerable<TiffDataType> getFilteredTags() {
        return d_2.a(g.a(options.getTags()), 34377);
    }
}
