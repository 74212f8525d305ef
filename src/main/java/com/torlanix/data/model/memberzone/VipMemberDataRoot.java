/*
 * Holds a member-zone answer: a return code and a nested datum carrying the member code, read
 * through getters only, since no setters exist.
 */
package com.torlanix.data.model.memberzone;

public class VipMemberDataRoot {
    private String ReturnCode;
    private Datum Datum;

    public String getReturnCode() {
        return ReturnCode;
    }

    public Datum getDatum() {
        return Datum;
    }

    public static class Datum {
        private String MemberCode;

        public String getMemberCode() {
            return MemberCode;
        }
    }
}
