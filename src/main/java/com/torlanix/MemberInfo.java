package com.torlanix;

import android.content.Context;

/** The member's card; -1 when the member has none. */
public final class MemberInfo {

    public Long getMemberCardId() {
        return TorlaNixApplication.appContext.getSharedPreferences("com.torlanix.member.session", Context.MODE_PRIVATE)
                .getLong("member_card_id", -1L);
    }
}
