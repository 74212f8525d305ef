/*
 * Retrofit service for GraphQL requests, and it declares no methods.
 */
package com.torlanix.retrofit.graphql;

public interface GraphService {
}
