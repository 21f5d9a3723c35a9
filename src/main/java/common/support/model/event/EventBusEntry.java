package common.support.model.event;

/** An EventBus message: an id telling what happened and the data that goes with it. */
public class EventBusEntry<T> {
    /**
     * Both fields are final; a posted entry cannot change.
     */
    private final String id;
    private final T data;

    public EventBusEntry(String id, T data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public T getData() {
        return data;
    }

    /**
     * Same as getData; both return the one data field.
     */
    public T getAny() {
        return data;
    }
}
