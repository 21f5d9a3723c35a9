package com.draviria.universal.keyboard.about.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web view of the in-app web page. */
public class BridgeWebView extends WebView {
  /**
   * Constructors only; the two-argument one serves layout inflation.
   */
  public BridgeWebView(Context context) {
    super(context);
  }

  public BridgeWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
