/*
 * Holds two static helpers: normalizeUri rewrites URI strings, and findAncestor walks up a
 * ParentContainer chain to the first parent of a given type.
 */
package com.aspose.slides;

import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Uri;

import java.net.URI;
import java.net.URISyntaxException;

class UriHelper {
    static String normalizeUri(String uriStr) {
        Uri[] res1Temp = {null};
        boolean parsed =
                com.aspose.slides.ms.System.Uri.tryCreate(uriStr,
                        1, res1Temp);
        Uri res = res1Temp[0];
        // Input that fails to parse is returned unchanged, as are parsed URIs whose scheme is
        // neither empty nor file.
        if (parsed) {
            if (StringUtil.isNullOrEmpty(res.getScheme())) {
                URI uri;
                try {
                    uri = new URI(
                            com.aspose.slides.ms.System.Uri.DEFAULT_SCHEME,
                            com.aspose.slides.ms.System.Uri.toJavaUri(res).getSchemeSpecificPart(),
                            com.aspose.slides.ms.System.Uri.toJavaUri(res).getFragment());
                    return com.aspose.slides.ms.System.Uri.fromJavaUri(uri).toUriString();
                } catch (URISyntaxException ex2) {
                    CommonUtils.ignoreException(ex2);
                    return res.toUriString();
                }
            } else if (StringUtil.areEqual("file", res.getScheme())) {
                // plain paths get the file scheme prefix
                if (!StringUtil.startsWith(uriStr, "file"))
                {
                    return StringUtil.concat("file:///", StringUtil.replace(uriStr, "%20", " "));
                } else {
                    return StringUtil.replace(uriStr, "%20", " ");
                }
            }
        }
        return uriStr;
    }

    /**
     * Recursion stops at the first matching parent, or at a null parent, which returns the type's
     * default value.
     */
    static <T> T findAncestor(Class<T> type, ParentContainer parent) {
        if (parent == null) {
            return (T) TypeChecks.defaultValue(type);
        }
        if (TypeChecks.isInstance(parent, type)) {
            return (T) parent;
        }
        return findAncestor(type, parent.getParent_Immediate());

    }
}
