/*
 * Declares a class with no members beyond Kotlin's default no-argument constructor.
 */
package common.support.model.response

class BkConfig
