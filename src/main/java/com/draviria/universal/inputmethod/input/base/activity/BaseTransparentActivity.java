/*
 * Abstract subclass of BaseActivity that adds no members of its own.
 */
package com.draviria.universal.inputmethod.input.base.activity;

public abstract class BaseTransparentActivity extends BaseActivity {


}
