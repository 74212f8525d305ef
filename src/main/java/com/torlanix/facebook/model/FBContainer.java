package com.torlanix.facebook.model;

import java.util.List;

/**
 * A page's posts from the Graph.
 */
public final class FBContainer {
    public List<Post> data;

    public static final class Post {
        public String id;
        public String message;
    }
}
