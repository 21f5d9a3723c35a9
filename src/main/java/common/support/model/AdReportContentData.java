/*
 * A Parcelable holder of four strings describing the content beside an ad; the parcel constructor
 * reads them in the order writeToParcel writes them, and CREATOR rebuilds instances.
 */
package common.support.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The content an ad was shown beside (skin, emoticon ...), sent along with the ad's reports.
 */
public class AdReportContentData implements Parcelable {
    public String contentId;
    public String contentName;
    public String contentType;
    public String type;

    public AdReportContentData() {
    }

    /**
     * Reordering the reads without the writes would swap the strings, since the parcel holds no
     * field names.
     */
    protected AdReportContentData(Parcel in) {
        contentId = in.readString();
        contentName = in.readString();
        contentType = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentId);
        dest.writeString(contentName);
        dest.writeString(contentType);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    public static final Creator<AdReportContentData> CREATOR = new Creator<AdReportContentData>() {
        @Override
        public AdReportContentData createFromParcel(Parcel in) {
            return new AdReportContentData(in);
        }

        @Override
        public AdReportContentData[] newArray(int size) {
            return new AdReportContentData[size];
        }
    };
}
