package com.torlanix.cms;

/** The CMS part of the app, loaded by name at start-up. */
public interface CmsModule {
}
