/*
 * Declares an empty class: no properties and no methods, only Kotlin's default constructor.
 */
package common.support.model.login

class LoginData
