/*
 * Dialog that differs from the platform Dialog only in the TransparentProgressDialog theme passed
 * to its constructor; onCreate adds nothing.
 */
package com.draviria.universal.inputmethod.input.widiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.draviria.universal.inputmethod.R;

import androidx.annotation.NonNull;

public class CenterDialog extends Dialog {
    public CenterDialog(@NonNull Context context) {
        super(context, R.style.TransparentProgressDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
