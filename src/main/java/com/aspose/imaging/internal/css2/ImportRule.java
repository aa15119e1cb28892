/*
 * Represents an @import rule: a URL, the style sheet it refers to and a media list created with
 * the rule. The text is built from the URL alone, and setting the text is not supported.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.ICssImportRule;
import com.aspose.imaging.internal.core.ICssRule;
import com.aspose.imaging.internal.core.ICssStyleSheet;
import com.aspose.imaging.internal.core.IMediaList;

public class ImportRule extends BaseRule implements ICssImportRule {
    public ImportRule(StyleSheet styleSheet, ICssRule parentRule) {
        super(styleSheet, parentRule, (short) 3);
    }

    @Override
    public String getCssText() {
        // Media entries are not written. Example: url "a.css" gives @import url(a.css);, and a
        // null url gives the text null inside url().
        return StringUtils2.format("@import url({0});", new Object[]{url});
    }

    @Override
    public void setCssText(String value) {
        throw new NotImplementedException();
    }

    private String url;

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private ICssStyleSheet sheet;

    @Override
    public ICssStyleSheet getSheet() {
        return sheet;
    }

    public void setSheet(ICssStyleSheet sheet) {
        this.sheet = sheet;
    }

    /**
     * Created with the rule and never replaced, so getMedia, getMediaList and getRuleMedia all
     * return the same list.
     */
    private ResourceList media = new ResourceList();

    public IMediaList getMedia() {
        return getMediaList();
    }

    public ResourceList getMediaList() {
        return media;
    }

    @Override
    public IMediaList getRuleMedia() {
        return getMediaList();
    }

}
