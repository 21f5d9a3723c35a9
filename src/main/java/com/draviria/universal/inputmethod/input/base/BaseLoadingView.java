package com.draviria.universal.inputmethod.input.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.ui.binding.MyLoadingPageBinding;

import com.draviria.universal.inputmethod.R;

/**
 * The loading cover of a page: a progress animation while loading, a note when the page is empty, a
 * note with a reload button when loading failed, and nothing once the content is there.
 */
public class BaseLoadingView extends FrameLayout {
  public interface OnReloadListener {
    void onReload();
  }

  /**
   * SUCCESS and GONE both hide the cover. LOADING_EMPTY and LOADING_FALIED differ only in the note
   * text and whether the reload button shows.
   */
  public enum State { LOADING, SUCCESS, LOADING_EMPTY, LOADING_FALIED, GONE }

  private final MyLoadingPageBinding binding;
  private OnReloadListener onReloadListener;
  private boolean end;

  public BaseLoadingView(Context context) {
    this(context, null);
  }

  public BaseLoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    binding = MyLoadingPageBinding.inflate(LayoutInflater.from(context), this, true);
    // A tap does nothing until setOnReloadListener has given a listener.
    binding.pageRefresh.setOnClickListener(v -> {
      if (onReloadListener != null) {
        onReloadListener.onReload();
      }
    });
  }

  public void setOnReloadListener(OnReloadListener listener) {
    onReloadListener = listener;
  }

  public void setLoadingBackground(int colorRes) {
    setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
  }

  public boolean getEnd() {
    return end;
  }

  public void setEnd(boolean end) {
    this.end = end;
  }

  /** Shows state on view: the cover is hidden once loading succeeded or is no longer wanted. */
  public void setState(State state, BaseLoadingView view) {
    if (state == State.SUCCESS || state == State.GONE) {
      view.setVisibility(View.GONE);
      // The animation is stopped as well, so it does not keep running while the cover is hidden.
      view.binding.pageProgress.cancelAnimation();
      return;
    }
    view.setVisibility(View.VISIBLE);
    boolean loading = state == State.LOADING;
    view.binding.pageProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
    view.binding.pageReloading.setVisibility(loading ? View.GONE : View.VISIBLE);
    if (loading) {
      return;
    }
    boolean failed = state == State.LOADING_FALIED;
    // Empty and failed both show the pageReloading note, so the animation under it is stopped.
    view.binding.pageProgress.cancelAnimation();
    view.binding.pageInfor.setText(failed ? R.string.loading_failed : R.string.loading_empty);
    view.binding.pageRefresh.setVisibility(failed ? View.VISIBLE : View.GONE);
  }
}
