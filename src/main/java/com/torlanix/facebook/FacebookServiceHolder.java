/*
 * Holds the shared Retrofit service: FacebookManager.setApiService writes it, and
 * FacebookSdkHelper's fetch methods read it.
 */
package com.torlanix.facebook;

final class FacebookServiceHolder {

    static FacebookServiceHolder instance;
    FacebookApiService apiService;
}
