/*
 * Turns a VIEW intent's type and optional numeric id into a navigation call on AppRouter; any
 * other action does nothing and returns false.
 */
package app.input.ui

import android.content.Context
import android.content.Intent
import app.common.Logger2
import app.route.AppRouter

/**意图路由工具类，按 type 路由到各个页面*/
object IntentRouter {

    /**处理 VIEW 意图：type 匹配时跳转对应页面并返回 true，否则跳转默认页面并返回 false*/
    fun handleIntent(context: Context,intentAction: String?,type:String?,id:String?): Boolean {
        // A null action is compared as an empty string, so it never matches.
        if (Intent.ACTION_VIEW == intentAction?:"") {
            // Stays -1 when id is null, empty or not a valid integer, and is then passed on as the
            // target.
            var targetId = -1
            if (!id.isNullOrEmpty()) {
                try {
                    targetId = Integer.parseInt(id);
                } catch (e:Exception) {
                    Logger2.logError("错误类型");
                }
            }
            // Each known type returns true right after navigating; studyFun and mine ignore the
            // id. A null or unknown type falls through to the default page.
            type?.let {
                when (it) {
                    "skin" -> {//皮肤
                        AppRouter.navigateToPersonTarget(context, 1, targetId);
                        return true;}
                    "emoji" -> {//表情
                        AppRouter.navigateToPersonTarget(context, 2, targetId);
                        return true;}
                    "studyFun"->{//娱学
                    AppRouter.navigateToPersonAction(context, 14);
                    return true;}
                    "mine"->{//我的
                    AppRouter.navigateToPersonAction(context, 4);
                    return true;}
                    "diy"->{//DIY
                    AppRouter.navigateToPersonTarget(context, 5, targetId);
                    return true;}
                    "yanSkin"->{//换颜皮肤
                    AppRouter.navigateToPersonTarget(context, 6, targetId);
                    return true;}
                    else -> {}
                }
            }
            // Reached only for VIEW intents with no matched type, so a false result can still
            // follow a navigation.
            AppRouter.navigateToPerson(context)
        }

        return false;
    }
}
