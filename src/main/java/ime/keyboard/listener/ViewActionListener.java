package ime.keyboard.listener;

import android.view.View;

/**
 * Actions coming from the keyboard's views: toolbar buttons and candidate picks.
 */
public interface ViewActionListener {
    void onViewAttached(View view);

    void onSelectionCleared();

    void onCompletionStarted();

    void refreshLater();

    void refreshStateLater();

    void setCandidateIndex(int index);
}
