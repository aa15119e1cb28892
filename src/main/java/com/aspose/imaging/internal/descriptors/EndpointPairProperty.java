/*
 * Wraps a CSS value as an SvgValue and exposes two AutoLength endpoints, first and second, through
 * getters. Unlike its sibling properties, create here is package-private.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;

public class EndpointPairProperty extends SvgValue {

    private AutoLength first;
    private AutoLength second;

    private EndpointPairProperty(CssValue value) {
        super(value);
    }

    static EndpointPairProperty create(CssValue value) {
        return new EndpointPairProperty(value);
    }

    public AutoLength getSecond() {
        return this.second;
    }

    public AutoLength getFirst() {
        return this.first;
    }

}
