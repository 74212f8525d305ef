/*
 * A notification payload holding a target type and one custom field, made Parcelable so it can
 * travel in Bundles and Intents.
 */
package com.torlanix.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifyMessage implements Parcelable {
    public String TargetType;
    public String CustomField1;

    public NotifyMessage() {
    }

    protected NotifyMessage(Parcel in) {
        // The read order must match writeToParcel, TargetType then CustomField1; swapping them
        // would cross the two values.
        TargetType = in.readString();
        CustomField1 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and a null comes back as null on read.
        dest.writeString(TargetType);
        dest.writeString(CustomField1);
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so no flags are reported.
        return 0;
    }

    public static final Creator<NotifyMessage> CREATOR = new Creator<NotifyMessage>() {
        @Override
        public NotifyMessage createFromParcel(Parcel in) {
            return new NotifyMessage(in);
        }

        @Override
        public NotifyMessage[] newArray(int size) {
            return new NotifyMessage[size];
        }
    };
}
