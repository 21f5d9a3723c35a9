package app.util.device

/** The device id under the names the SDK uses: both are the id DeviceIdStore keeps. */
internal typealias DeviceIdProvider = DeviceIdStore
/**
 * Both names refer to the same class, so they give the same id.
 */
internal typealias DeviceIdV2Provider = DeviceIdStore
