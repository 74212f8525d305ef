package com.torlanix.data;

/**
 * Return codes the API answers with in its ReturnCode field.
 */
public enum ApiReturnCode {
    API0001, API0002, API0003, API0009
}
