/*
 * Declares a promotion type that holds no fields or behaviour of its own.
 */
package com.torlanix.data.model.promotion;

public class Promotion {
}
