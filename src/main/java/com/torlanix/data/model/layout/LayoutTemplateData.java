/*
 * A layout template item with optional target info (a type and a property), made Parcelable so it
 * can be passed between components.
 */
package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

public class LayoutTemplateData implements Parcelable {
    public TargetInfo TargetInfo;

    /**
     * Not Parcelable itself; the outer class writes its two strings inline.
     */
    public static class TargetInfo {
        public String TargetType;
        public String TargetProperty;
    }

    public LayoutTemplateData() {
    }

    protected LayoutTemplateData(Parcel in) {
        // A leading int of 1 means two strings follow; any other value leaves TargetInfo null.
        if (in.readInt() == 1) {
            TargetInfo = new TargetInfo();
            TargetInfo.TargetType = in.readString();
            TargetInfo.TargetProperty = in.readString();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence flag goes first so the reader knows whether two strings follow; a null
        // TargetInfo writes only 0.
        dest.writeInt(TargetInfo == null ? 0 : 1);
        if (TargetInfo != null) {
            dest.writeString(TargetInfo.TargetType);
            dest.writeString(TargetInfo.TargetProperty);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LayoutTemplateData> CREATOR = new Creator<LayoutTemplateData>() {
        @Override
        public LayoutTemplateData createFromParcel(Parcel in) {
            return new LayoutTemplateData(in);
        }

        @Override
        public LayoutTemplateData[] newArray(int size) {
            return new LayoutTemplateData[size];
        }
    };
}
