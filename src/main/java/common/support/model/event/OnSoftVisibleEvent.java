package common.support.model.event;

/**
 * Posted on the EventBus when the keyboard is shown (isShow true) or hidden.
 */
public class OnSoftVisibleEvent {
    /**
     * Public and not final; every subscriber gets this same object.
     */
    public boolean isShow;

    public OnSoftVisibleEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
