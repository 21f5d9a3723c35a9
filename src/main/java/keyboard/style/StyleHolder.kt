package keyboard.style

/**
 * Declares an empty singleton object that has no members.
 */
object StyleHolder
