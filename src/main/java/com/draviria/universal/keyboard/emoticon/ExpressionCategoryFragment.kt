package com.draviria.universal.keyboard.emoticon

import android.content.Intent
import androidx.lifecycle.Observer
import app.common.SharedPrefs
import com.draviria.universal.keyboard.R
import com.draviria.universal.keyboard.api.domain.ExpressionCategoryData
import com.draviria.universal.keyboard.feedback.FeedbackActivity
import com.draviria.universal.keyboard.setting.dialog.FeedBackDialog
import common.support.ext.gotoMarket
import common.support.ext.showToastByResId
import kotlin.jvm.internal.Ref

/**
 * Holds listener objects for the category screen; none of them captures the fragment itself.
 */
class ExpressionCategoryFragment {

    object EmptyBottomViewAction : () -> Unit {
        override fun invoke() { }
    }

    object EmptyCategoryObserver : Observer<ExpressionCategoryData> {
        override fun onChanged(data: ExpressionCategoryData?) { }
    }


    object ShowEmptyContentAction : () -> Unit {
        override fun invoke() { showToastByResId(R.string.expression_content_null) }
    }

    /**
     * Increments the shared counter in place and then stores the new value, so a count of 2 is
     * saved as 3.
     */
    class UseCountAction(private val count: Ref.IntRef) : () -> Unit {
        override fun invoke() {
            SharedPrefs.putInt("USE_COUNT", ++count.element)
        }
    }

    class OpenMarketAction(private val dialog: FeedBackDialog) : () -> Unit {
        override fun invoke() {
            gotoMarket(dialog.context, dialog.context.packageName)
            // Sets USE_COUNT to 4 once the user has gone to the market, the same value the
            // feedback path stores.
            SharedPrefs.putInt("USE_COUNT", 4)
        }
    }

    class OpenFeedbackAction(private val dialog: FeedBackDialog) : () -> Unit {
        override fun invoke() {
            // Opens feedback with an empty Intent and records the same count of 4 as the market
            // path.
            FeedbackActivity.start(dialog.context, Intent())
            SharedPrefs.putInt("USE_COUNT", 4)
        }
    }
}
