/*
 * An event type with no fields, so only its class carries meaning.
 */
package com.torlanix.event;

public class ContentHolderBackPressEvent {
}
