/*
 * A plain View whose two constructors pass straight to View; it adds no drawing, input handling or
 * state of its own.
 */
package com.draviria.universal.inputmethod.input.widiget.voice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The voice-input panel's recogniser area. */
public class VoiceRecognizerView extends View {
  public VoiceRecognizerView(Context context) {
    super(context);
  }

  public VoiceRecognizerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
