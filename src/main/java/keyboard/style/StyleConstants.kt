/*
 * Declares shared compile-time integer and float constants for keyboard styling.
 */
package keyboard.style

const val BLUER_SIZE = 17
const val ALPHA_SIZE = 100
const val ALPHA_SIZE_UN_SELECT = 200

const val BALLOON_ALPHA = 200

const val ALPHA_BLUER = 0.5f
