/*
 * Declares the shared context a CSS resolving page works against: it holds render settings,
 * handlers and change listeners, loads resources in several ways, hands out page streams and
 * resource handles for nodes, and exposes a font cache keyed by length unit.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.core.LoadedResource;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.core.PageStream;
import com.aspose.imaging.internal.core.RenderSettings;
import com.aspose.imaging.internal.core.ResourceHandle;
import com.aspose.imaging.internal.css5.CssLengthUnit;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css5.Resolver;
import com.aspose.imaging.internal.css6.CssDocumentHandler;
import com.aspose.imaging.internal.css6.CssErrorHandler;
import com.aspose.imaging.internal.css7.CssDeclarations;
import com.aspose.imaging.internal.xmldom.DomNode;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.io.Stream;

public interface ResourceContext
{

    RenderSettings getRenderSettings();

    CssItem getLayerRoot();

    void addListener(ChangeListener listener);

    void removeListener(ChangeListener listener);

    CssErrorHandler getOptions();

    void setOptions(CssErrorHandler options);

    CssDocumentHandler getLayout();

    void setLayout(CssDocumentHandler layout);

    LoadedResource loadFromPath(String filePath);

    LoadedResource loadFromLoadOptions(DomNode loadOptions);

    LoadedResource loadFromStream(Stream inputStream);

    LoadedResource loadFromPathWithOptions(String filePath, DomNode loadOptions);

    /**
     * FontResolvingPage calls this with a font name and its source node and casts the result to
     * ContextBase, so an implementation used there has to return that type.
     */
    PageStream createPageStream(String pageId, DomNode password);

    PageStream getPageStream(Node2 argBlock);

    void setSessionState(RenderSettings renderSettings);

    void releaseResource(Node2 resource);

    ResourceHandle getResourceHandle(Node2 path);

    Resolver getGlobalMetadata();

    void setAuthor(String author);

    void setTitle(String title);

    Dictionary<CssLengthUnit, CssDeclarations> getFontCache();

    int findIndex(CssPropertyId byId);

    boolean containsKey(CssLengthUnit fontSize);
}
