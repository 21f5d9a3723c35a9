/*
 * Declares no fields or methods; any two instances are distinct objects.
 */
package com.draviria.universal.inputmethod.input.data

class ShareConfigData
