package lib.page.app.activity.dispatch.v1

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/** Starts a screen from any context; outside an activity (e.g. the keyboard service) in a new task. */
object ActivityStarter {
    fun start(context: Context, clazz: Class<*>, extras: Bundle) {
        val intent = Intent(context, clazz).putExtras(extras)
        // On Android, starting an activity from a non-activity context without
        // FLAG_ACTIVITY_NEW_TASK throws AndroidRuntimeException.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
