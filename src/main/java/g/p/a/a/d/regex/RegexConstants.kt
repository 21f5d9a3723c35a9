/*
 * Holds a regex for an optional minus, digits, optional fraction and E.
 */
package g.p.a.a.d.regex

const val REGEX_SCIENCE: String = "-?(\\d+)(\\.?\\d*)E?"
