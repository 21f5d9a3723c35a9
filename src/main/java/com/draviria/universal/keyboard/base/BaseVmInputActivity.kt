/*
 * Supplies activities with a typed ViewModel, which ViewModelProvider fetches and initViewModel
 * stores.
 */
package com.draviria.universal.keyboard.base

import androidx.lifecycle.ViewModelProvider
import com.draviria.universal.inputmethod.input.base.activity.BaseCommonActivity

abstract class BaseVmInputActivity<VM : BaseViewModel> : BaseCommonActivity() {
    protected abstract fun getViewModelClass(): Class<VM>

    /**
     * Reading this before initViewModel runs throws an UninitializedPropertyAccessException.
     */
    protected open lateinit var mViewModel: VM

    override fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(getViewModelClass())
    }
}
