/*
 * A plain Parcelable holder for one ad, so it can travel in intents and bundles. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR is what
 * Android uses to rebuild instances.
 */
package common.support.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One own ad of an ad position (api/v3/advertising/own): its plan, ad, creative and position.
 */
public class AdListData implements Parcelable {
    public long planId;
    public String planName;
    public long adId;
    public String adName;
    public long creativityId;
    public String creativityName;
    /**
     * Starts empty rather than null, though reading a parcel can still set it to null.
     */
    public String creativeUrl = "";
    public int pos;

    public AdListData() {
    }

    /**
     * A field added later must be written and read at the same place in both methods, or every
     * field after it is read wrongly.
     */
    protected AdListData(Parcel in) {
        planId = in.readLong();
        planName = in.readString();
        adId = in.readLong();
        adName = in.readString();
        creativityId = in.readLong();
        creativityName = in.readString();
        creativeUrl = in.readString();
        pos = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(planId);
        dest.writeString(planName);
        dest.writeLong(adId);
        dest.writeString(adName);
        dest.writeLong(creativityId);
        dest.writeString(creativityName);
        dest.writeString(creativeUrl);
        dest.writeInt(pos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdListData> CREATOR = new Creator<AdListData>() {
        @Override
        public AdListData createFromParcel(Parcel in) {
            return new AdListData(in);
        }

        @Override
        public AdListData[] newArray(int size) {
            return new AdListData[size];
        }
    };
}
