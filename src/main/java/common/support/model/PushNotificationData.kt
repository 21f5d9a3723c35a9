/*
 * A class with no fields or members, usable only as a type.
 */
package common.support.model

class PushNotificationData
