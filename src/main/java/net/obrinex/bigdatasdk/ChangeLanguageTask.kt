/*
 * Function object that sets its stored language on CommonDataManager each time it is invoked.
 */
package net.obrinex.bigdatasdk

import net.obrinex.bigdatasdk.manager.CommonDataManager

/**
 * 外部修改语言的任务
 */
internal class ChangeLanguageTask(private val language: String) : () -> Unit {
    override fun invoke() {
        CommonDataManager.instance.setLanguage(language)
    }
}
