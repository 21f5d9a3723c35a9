/*
 * Wraps a dialog's view-binding callback in a Parcelable so it can travel with the dialog, and
 * subclasses fill the dialog's views in convert.
 */
package common.support.base.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.widget.dialog.BaseDialog;
import app.common.widget.dialog.DialogViewHolder;

public abstract class ViewConvertListener implements Parcelable {
    public static final Creator<ViewConvertListener> CREATOR = new Creator<ViewConvertListener>() {
        @Override
        public ViewConvertListener createFromParcel(Parcel source) {
            // The parcel carries no state, so a restored listener is an empty anonymous subclass
            // whose convert leaves the views untouched.
            return new ViewConvertListener(source) {
                @Override
                public void convert(DialogViewHolder v, BaseDialog dialog) {
                }
            };
        }

        @Override
        public ViewConvertListener[] newArray(int size) {
            return new ViewConvertListener[size];
        }
    };

    public abstract void convert(DialogViewHolder holder, BaseDialog dialog);

    public ViewConvertListener() {
    }

    public ViewConvertListener(Parcel in) {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }


}
