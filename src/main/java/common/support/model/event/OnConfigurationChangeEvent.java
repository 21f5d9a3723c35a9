/*
 * Carries a single isShow flag, which defaults to false unless set.
 */
package common.support.model.event;

public class OnConfigurationChangeEvent {
    public boolean isShow;
}
