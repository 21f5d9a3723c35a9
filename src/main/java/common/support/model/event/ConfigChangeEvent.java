/*
 * Carries no data, so receivers can react only to its type.
 */
package common.support.model.event;

public class ConfigChangeEvent {
}
