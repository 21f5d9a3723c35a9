package skin.support.widget;

/** A view (or anything) that re-reads its skin resources when the skin changes. */
public interface SkinCompatSupportable {
    /**
     * Resources must be read again on each call, because a value kept from an earlier call holds
     * the old skin.
     */
    void applySkin();
}
