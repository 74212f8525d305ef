package com.torlanix.retrofit;

import com.torlanix.retrofit.graphql.GraphService;

/**
 * Stands in for GraphService when no GraphQL host is set.
 */
public final class EmptyGraphService implements GraphService {
}
