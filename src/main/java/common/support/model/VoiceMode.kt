/*
 * An empty class with no fields, constructors or methods of its own.
 */
package common.support.model

class VoiceMode
