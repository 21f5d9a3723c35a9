/*
 * Function object that spreads its stored label array into CommonDataManager.addUserLabels when
 * invoked.
 */
package net.obrinex.bigdatasdk

import net.obrinex.bigdatasdk.manager.CommonDataManager

internal class AddUserLabelsTask(private val labels: Array<out String>) : () -> Unit {
    override fun invoke() {
        CommonDataManager.instance.addUserLabels(*labels)
    }
}
