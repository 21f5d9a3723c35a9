/*
 * Carries a score, a coin count and an event id, and can be passed either as a Parcelable or
 * through Java serialization.
 */
package common.support.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TaskEvent implements Parcelable, Serializable {
    public int score;
    public int coin;
    public String eventId;

    public TaskEvent() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order score, coin, eventId must match the read order in the Parcel
        // constructor. Changing only one side misreads every later field.
        dest.writeInt(score);
        dest.writeInt(coin);
        dest.writeString(eventId);
    }

    public TaskEvent(Parcel in) {
        score = in.readInt();
        coin = in.readInt();
        eventId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TaskEvent> CREATOR = new Creator<TaskEvent>() {

        @Override
        public TaskEvent createFromParcel(Parcel source) {
            return new TaskEvent(source);
        }

        @Override
        public TaskEvent[] newArray(int size) {
            return new TaskEvent[size];
        }
    };
}
