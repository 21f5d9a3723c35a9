/*
 * Removes the given user labels via CommonDataManager when invoked, spreading the array into its
 * varargs call.
 */
package net.obrinex.bigdatasdk

import net.obrinex.bigdatasdk.manager.CommonDataManager

/**
 * 删除用户标签
 * @param labels 删除的标签
 */
internal class RemoveUserLabelsTask(private val labels: Array<String>) : () -> Unit {
    override fun invoke() {
        CommonDataManager._instance.removeUserLabels(*labels)
    }
}
