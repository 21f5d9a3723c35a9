package app.util2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

// Moved here from ContextUtilsKt.kt, which waits for the image-compression library, so the
// settings and emoticon tabs can open their links.
fun Context.openBrowserWithUrl(url: String) {
    // An empty url returns without starting anything.
    if (TextUtils.isEmpty(url)) {
        return
    }
    val uri = Uri.parse(url);
    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
        // NEW_TASK lets this run from a non-Activity Context such as the application.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    };
    startActivity(intent)
}
