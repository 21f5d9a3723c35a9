/*
 * Gathers the views of the activity_jswebview screen behind final fields: a title bar, an icon, a
 * progress bar, a heading and a BridgeWebView. inflate builds the layout and passes it to bind.
 * bind checks five children in the order fbarTitle, icon, progress, tvTitle, webview, and the
 * first absent one stops binding with its resource name. The root view fills both the container
 * field and the value getRoot returns.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draviria.universal.keyboard.R;
import com.draviria.universal.keyboard.about.jsbridge.BridgeWebView;

import common.support.widget.FitTransparentStatusBarTitleLayout;
import common.view.KiwiTextView;

public final class JsWebViewActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FitTransparentStatusBarTitleLayout titleBar;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ProgressBar progress;

    /**
     * Holds the cast root view, so it is the same object getRoot returns, not a nested layout.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final KiwiTextView heading;

    @NonNull
    public final BridgeWebView webView;

    private JsWebViewActivityBinding(@NonNull ConstraintLayout root,
            @NonNull FitTransparentStatusBarTitleLayout titleBar, @NonNull ImageView icon,
            @NonNull ProgressBar progress, @NonNull ConstraintLayout container,
            @NonNull KiwiTextView heading, @NonNull BridgeWebView webView) {
        this.root = root;
        this.titleBar = titleBar;
        this.icon = icon;
        this.progress = progress;
        this.container = container;
        this.heading = heading;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static JsWebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JsWebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root the parent's layout
        // params and returns the root rather than the parent.
        View root = inflater.inflate(R.layout.activity_jswebview, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, or this
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JsWebViewActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = R.id.fbarTitle;
            FitTransparentStatusBarTitleLayout titleBar = rootView.findViewById(R.id.fbarTitle);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = rootView.findViewById(R.id.icon);
            if (icon == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = rootView.findViewById(R.id.progress);
            if (progress == null) {
                break missingId;
            }

            // The cast comes after three lookups. If fbarTitle is missing, the break happens first
            // and the missing-view exception is thrown; only when the first three views exist does
            // a root that is not a ConstraintLayout fail here with ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tvTitle;
            KiwiTextView heading = rootView.findViewById(R.id.tvTitle);
            if (heading == null) {
                break missingId;
            }

            id = R.id.webview;
            BridgeWebView webView = rootView.findViewById(R.id.webview);
            if (webView == null) {
                break missingId;
            }

            // This repeats the conversion done for container, so it succeeds whenever that earlier
            // cast did.
            return new JsWebViewActivityBinding((ConstraintLayout) rootView, titleBar, icon,
                    progress, container, heading, webView);
        }
        // getResourceName turns the recorded id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
