package com.torlanix.module.base.ui;

/**
 * Keys of the CMS theme colours kept in {@link CmsColor}.
 */
public enum CmsColorType {
    mainThemeColor,
    subThemeColor
}
