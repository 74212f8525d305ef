/*
 * Retrofit service for the dynamic API, and it declares no endpoints.
 */
package com.torlanix.retrofit.apiservice;

public interface DynamicApiService {
}
