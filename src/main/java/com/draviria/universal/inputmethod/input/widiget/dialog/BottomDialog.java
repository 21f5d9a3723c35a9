/*
 * Dialog that differs from the platform Dialog only in the bottom_dialog theme passed to its
 * constructor; onCreate adds nothing.
 */
package com.draviria.universal.inputmethod.input.widiget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.draviria.universal.inputmethod.R;

import androidx.annotation.NonNull;

public class BottomDialog extends Dialog {
    public BottomDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
