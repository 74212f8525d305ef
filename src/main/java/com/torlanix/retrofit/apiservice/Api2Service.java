/*
 * Retrofit service for the API2 back end, and it declares no endpoints.
 */
package com.torlanix.retrofit.apiservice;

public interface Api2Service {
}
