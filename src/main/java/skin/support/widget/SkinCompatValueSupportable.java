package skin.support.widget;

/** A skinnable view that is only kept for later skin changes while value() is true. */
public interface SkinCompatValueSupportable extends SkinCompatSupportable {
    /**
     * Returning false lets the view drop out of later skin changes.
     */
    boolean value();
}
