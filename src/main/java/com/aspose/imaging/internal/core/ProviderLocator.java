/*
 * Adapts a ResourceProvider to the Locator contract by forwarding each lookup unchanged and
 * returning whatever the provider returns, including null.
 */
package com.aspose.imaging.internal.core;

import com.aspose.imaging.internal.xmldom.DomElement2;

public class ProviderLocator implements Locator {

    private final ResourceProvider resourceLocator;

    public ProviderLocator(ResourceProvider resourceLocator) {
        this.resourceLocator = resourceLocator;
    }

    @Override
    public Resource locate(DomElement2 owner, String r) {
        return resourceLocator.getResource(owner, r);
    }
}
