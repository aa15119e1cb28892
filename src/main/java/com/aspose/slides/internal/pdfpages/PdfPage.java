/*
 * Wraps one page dictionary and reads its parent, media box, resources and contents on demand.
 * Parent, media box and resources are cached once a lookup finds them. Resources missing from the
 * page fall back to the parent node's getResources, which keeps climbing the tree.
 */
package com.aspose.slides.internal.pdfpages;

import com.aspose.slides.internal.cos.BaseArray;
import com.aspose.slides.internal.cos.CosDictionary;
import com.aspose.slides.internal.cos.NameObject;
import com.aspose.slides.internal.cos.NullObject;
import com.aspose.slides.internal.cos.ReferenceObject;

public class PdfPage implements ReferenceObject {

    /**
     * Uses the default 612 by 792 media box from PdfRectangle.createDefault.
     */
    public PdfPage() {
        this(PdfRectangle.createDefault());
    }

    /**
     * Creates a new Page dictionary without a Parent entry, so getParent and inherited resources
     * give null for it.
     */
    public PdfPage(PdfRectangle mediaBox) {
        this.dictionary = new CosDictionary();
        this.dictionary.setItem(NameObject.type(), NameObject.page());
        this.dictionary.setItemObject(NameObject.mediaBox(), mediaBox);
    }

    public PdfPage(CosDictionary dictionary) {
        this.dictionary = dictionary;
    }

    private final CosDictionary dictionary;
    private PageResources resources;
    private PdfRectangle mediaBox;
    private PageTreeNode parent;

    public final PageTreeNode getParent() {
        if(this.parent == null) {
            CosDictionary parentDictionary = (CosDictionary)dictionary.getDictionaryItem(NameObject.parent(), NameObject.parentAlias());
            if(parentDictionary != null)
                this.parent = new PageTreeNode(parentDictionary);
        }
        return this.parent;
    }

    public final PdfRectangle getMediaBox() {
        // Reads only this page's own MediaBox with nothing inherited, so a page without one
        // returns null, and an array that is not four entries long makes PdfRectangle throw.
        if(this.mediaBox == null) {
            BaseArray mediaArray = (BaseArray)dictionary.getItem(NameObject.mediaBox());
            if(mediaArray != null)
                this.mediaBox = new PdfRectangle(mediaArray);
        }
        return this.mediaBox;
    }

    public final PageResources getResources() {
        if (this.resources == null) {
            CosDictionary resourceDictionary = (CosDictionary)dictionary.getItem(NameObject.resources());
            if(resourceDictionary != null)
                resources = new PageResources(resourceDictionary);

            // Resources are inherited from the parent node when not set here
            if(resources == null && getParent() != null)
                resources = getParent().getResources();
        }
        return this.resources;
    }

    public final PdfObject getContents() {
        // Returns null when Contents is absent or an empty array.
        return PdfObject.wrap(dictionary.getItem(NameObject.contents()));
    }

    @Override
    public final NullObject getValue() {
        return dictionary;
    }
}
