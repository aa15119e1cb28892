/*
 * A registry item for a URI target with a boolean flag, used to detect duplicate actions. Two
 * UriActions are equivalent when their names, URIs and flags all match. The uri must be non-null
 * when the object is built.
 */
package com.aspose.slides.internal.actions;

import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

public class UriAction extends RegistryItem {
    private String name;
    private String uri;
    private boolean flag;

    public UriAction(String uri, boolean flag) {
        if (uri == null) {

            throw new NullReferenceException("uri must not be null");
        }
        this.uri = uri;
        this.flag = flag;
    }

    public final String getName() {
        return name;
    }

    public final String getUri() {
        return uri;
    }

    public final boolean isFlag() {
        return flag;
    }

    @Override
    public boolean isEquivalent(RegistryItem another) {
        // Comparing with null is rejected instead of answering false.
        if (another == null) {

            throw new NullReferenceException("other must not be null");
        }
        // An item of any other type is never equivalent, so the caller's search simply moves on.
        if (!TypeChecks.isInstanceOf(another, UriAction.class)) {
            return false;
        }
        UriAction typedOther = (UriAction) another;
        // StringUtil.areEqual is used so that two null names count as equal.
        if (!StringUtil.areEqual(getName(), typedOther.getName())) {
            return false;
        }
        if (!StringUtil.areEqual(getUri(), typedOther.getUri())) {
            return false;
        }
        if (isFlag() != typedOther.isFlag()) {
            return false;
        }

        return true;
    }

    @Override
    public String getKeyPrefix() {
        // Every UriAction shares this prefix, and the registry appends its counter to make the key
        // unique.
        return StringUtil.concat("aps-", ActionKind.URI.getName());
    }
}
