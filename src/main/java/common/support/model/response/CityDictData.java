/*
 * Holds a city's name, a ciku version and URL, and an update time, and moves them through a
 * Parcel. The only constructor reads from a Parcel, and updateTime is the only field with a
 * setter.
 */
package common.support.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CityDictData implements Parcelable {

    private String cityName;
    private int cikuVersion;
    private String cikuUrl;
    private long   updateTime;
    /**
     * Reads in the same order writeToParcel writes, string, int, string, long, so the two methods
     * must change together or the fields shift.
     */
    public CityDictData(Parcel in) {
        cityName = in.readString();
        cikuVersion = in.readInt();
        cikuUrl = in.readString();
        updateTime = in.readLong();
    }

    public static final Creator<CityDictData> CREATOR = new Creator<CityDictData>() {
        @Override
        public CityDictData createFromParcel(Parcel in) {
            return new CityDictData(in);
        }

        @Override
        public CityDictData[] newArray(int size) {
            return new CityDictData[size];
        }
    };

    public String getCikuUrl() {
        return cikuUrl;
    }

    public int getCikuVersion() {
        return cikuVersion;
    }

    public String getCityName() {
        return cityName;
    }
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityName);
        dest.writeInt(cikuVersion);
        dest.writeString(cikuUrl);
        dest.writeLong(updateTime);
    }
}
