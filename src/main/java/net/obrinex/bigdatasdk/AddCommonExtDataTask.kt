/*
 * Function object that hands its stored string map to CommonDataManager.putBaseMap when invoked.
 */
package net.obrinex.bigdatasdk

import net.obrinex.bigdatasdk.manager.CommonDataManager

internal class AddCommonExtDataTask(private val data: Map<String, String>) : () -> Unit {
    override fun invoke() {
        CommonDataManager.instance.putBaseMap(data)
    }
}
