package com.torlanix.data.model.censor;

/**
 * Censor settings of this app version, kept whole by CensorManager.
 */
public class CensorInfo {
}
