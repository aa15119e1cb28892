/*
 * Defines a callback that is handed a RulePair through onChanged.
 */
package com.aspose.imaging.internal.css2;

public interface ChangeListener
{
    void onChanged(RulePair rules);
}
