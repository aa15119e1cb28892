package com.garrira.office.excel.framework.config;

import com.garrira.office.excel.common.utils.ConfigUtils;

/**
 * Whether the import writes defined names the new way (one JSON value per name, with its scope)
 * instead of the old name-to-formula map; setting "feature.newDefinedNames", off unless set.
 */
public final class FeatureSwitch {

    private FeatureSwitch() {
    }

    public static boolean isEnabled() {
        // parseBoolean enables the switch only for "true" in any case; "1", "yes" or a typo leave
        // it off.
        return Boolean.parseBoolean(ConfigUtils.getConfig("feature.newDefinedNames", "false"));
    }
}
