package com.torlanix.retrofit;

import com.torlanix.retrofit.apiservice.Api2Service;

/**
 * Stands in for Api2Service when API2 is disabled.
 */
public final class EmptyApi2Service implements Api2Service {
}
