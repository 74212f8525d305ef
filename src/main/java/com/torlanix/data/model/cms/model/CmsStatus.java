package com.torlanix.data.model.cms.model;

import java.util.Map;

/**
 * CMS theme colours, keyed by CmsColorType name.
 */
public class CmsStatus {
    public Map<String, String> ThemeColors;
}
