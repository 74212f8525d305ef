/*
 * Main screen; it adds nothing and inherits all of ContentFragmentHolderActivity's behaviour
 * unchanged.
 */
package com.torlanix;

public class MainActivity extends ContentFragmentHolderActivity {
}
