/*
 * An AppCompatActivity subclass that adds no behaviour of its own.
 */
package com.torlanix.module.base.activity;

import androidx.appcompat.app.AppCompatActivity;

public class BaseToolbarActivity extends AppCompatActivity {
}
