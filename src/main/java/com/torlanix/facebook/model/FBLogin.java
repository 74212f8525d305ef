/*
 * Maps the Graph token answer's access_token key onto the accessToken field.
 */
package com.torlanix.facebook.model;

import com.google.gson.annotations.SerializedName;

/**
 * The Graph oauth/access_token answer.
 */
public final class FBLogin {
    @SerializedName("access_token")
    public String accessToken;
}
