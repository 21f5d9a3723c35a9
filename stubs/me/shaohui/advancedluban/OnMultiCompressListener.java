/*
 * Stand-in for AdvancedLuban's OnMultiCompressListener (me.shaohui.advancedluban, JCenter only): hears a batch
 * compression start, finish with the compressed files, or fail.
 */
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

public interface OnMultiCompressListener {
    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
