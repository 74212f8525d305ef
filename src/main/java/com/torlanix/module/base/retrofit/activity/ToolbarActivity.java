/*
 * An AppCompatActivity base with one protected flag, enableBaseCheck, true by default.
 */
package com.torlanix.module.base.retrofit.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ToolbarActivity extends AppCompatActivity {

    protected boolean enableBaseCheck = true;
}
