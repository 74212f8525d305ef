/*
 * Stores e-coupon sharing state in the app's default SharedPreferences. It holds a broadcast flag,
 * a promotion list serialized as JSON, the time of the last trigger, and one-time flags for
 * first-download picks and dialogs under separate 'com.ecoupon' and 'com.coupon' key families.
 * Every setter opens an editor and calls commit, which writes synchronously on the calling thread.
 * isNewDay pairs with setLastTrigger: it reports true only when today is a later calendar day than
 * the saved trigger time.
 */
package com.torlanix.ecoupon.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponShopECoupon;
import com.torlanix.data.model.ecoupon.ECouponShopECouponList;
import com.torlanix.data.DataConfig.JsonUtils;

import java.util.Calendar;
import java.util.HashMap;

public final class ECouponSharePrefs {
    SharedPreferences prefs;

    public ECouponSharePrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final void setBroadcast(boolean isBroadcast) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("com.ecouponshare.broadcast", isBroadcast);
        editor.commit();
    }

    public final boolean isNeverMention() {
        if (prefs.contains("com.ecouponshare.never.mention")) {
            return prefs.getBoolean("com.ecouponshare.never.mention", false);
        }
        return false;
    }

    public final boolean isBroadcast() {
        if (prefs.contains("com.ecouponshare.broadcast")) {
            return prefs.getBoolean("com.ecouponshare.broadcast", false);
        }
        return false;
    }

    /***
     * Returns null if no promotion has been stored.
     */
    public final ECouponShopECouponList getPromotion() {
        // A stored value is whatever setPromotion wrote through JsonUtils.toJson, read back as the
        // same ECouponShopECouponList type.
        if (prefs.contains("com.ecouponshare.promotion")) {
            String jsonStr = prefs.getString("com.ecouponshare.promotion", "");
            return JsonUtils.fromJson(jsonStr, ECouponShopECouponList.class);
        } else {
            return null;
        }
    }

    public final void setPromotion(ECouponShopECouponList couponList) {
        SharedPreferences.Editor editor = prefs.edit();
        String jsonStr = JsonUtils.toJson(couponList);
        editor.putString("com.ecouponshare.promotion", jsonStr);
        editor.commit();
    }

    /**
     * Walks every shop's ECouponList and keys the map by each detail's Id in string form; an Id
     * seen twice keeps one entry. couponList and its nested lists must be non-null, or the loops
     * throw NullPointerException.
     */
    static HashMap<String, Integer> buildIdCountMap(ECouponShopECouponList couponList) {
        HashMap<String, Integer> idCountMap = new HashMap<>();

        for (ECouponShopECoupon shopECoupon : couponList.ShopECouponList) {
            for (ECouponDetail eCouponDetail : shopECoupon.ECouponList) {
                idCountMap.put(String.valueOf(eCouponDetail.Id), eCouponDetail.Id);
            }
        }

        return idCountMap;
    }

    public final boolean isNewDay() {
        // Both calendars use the device's default time zone, so day boundaries follow local
        // midnight.
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_YEAR);
        Calendar lastTriggerCalendar = Calendar.getInstance();
        // With no trigger saved, getLastTrigger gives 0, the epoch instant, whose year is earlier
        // than now, so the year check below returns true.
        lastTriggerCalendar.setTimeInMillis(getLastTrigger());

        // Compare the years first, the day of year starts over on New Year
        int thisYear = now.get(Calendar.YEAR);
        int lastTriggerYear = lastTriggerCalendar.get(Calendar.YEAR);
        // Example: the last trigger is day 365 of the previous year and today is day 1. Comparing
        // days alone gives 1 > 365, which is false, but the year check returns true. A trigger
        // stamped in a later year returns false.
        if (thisYear != lastTriggerYear) {
            return thisYear > lastTriggerYear;
        }

        return today > lastTriggerCalendar.get(Calendar.DAY_OF_YEAR);
    }

    public final void setLastTrigger(long currentTime) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("com.ecouponshare.last.trigger", currentTime);
        editor.commit();
    }

    private long getLastTrigger() {
        if (prefs.contains("com.ecouponshare.last.trigger")) {
            return prefs.getLong("com.ecouponshare.last.trigger", 0);
        }
        return 0;
    }

    /**
     * The ecoupon flags and the coupon flags below use distinct keys, so marking one never sets
     * the other. Each mark writes true, and nothing in this class sets it back to false.
     */
    public final boolean isFirstDownloadPicked() {
        return prefs.getBoolean("com.ecoupon.is.firstdownload.picked", false);
    }

    public final void markFirstDownloadPicked() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("com.ecoupon.is.firstdownload.picked", true);
        editor.commit();
    }

    public final void markFirstDownloadDialogShown() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("com.ecoupon.is.firstdownload.dialog.showed", true);
        editor.commit();
    }

    public final boolean isCouponFirstDownloadPicked() {
        return prefs.getBoolean("com.coupon.is.firstdownload.picked", false);
    }

    public final void markCouponFirstDownloadPicked() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("com.coupon.is.firstdownload.picked", true);
        editor.commit();
    }

    public final void markCouponFirstDownloadDialogShown() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("com.coupon.is.firstdownload.dialog.showed", true);
        editor.commit();
    }
}
