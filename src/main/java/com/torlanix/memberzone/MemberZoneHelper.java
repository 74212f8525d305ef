package com.torlanix.memberzone;

import android.app.Activity;
import android.content.Intent;

import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.module.login.ui.LoginFragment;

public final class MemberZoneHelper {

    public final void openLogin(Activity activity) {
        Intent intent = new Intent(activity, ContentFragmentHolderActivity.class);
        intent.setAction("com.torlanix.CONTENT_REDIRECT");
        intent.putExtra("com.torlanix.extra.targetName", LoginFragment.class.getName());
        activity.startActivity(intent);
    }
}
