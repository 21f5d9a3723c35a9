/*
 * List entry carrying a label plus public kind, priority and enabled fields. getItemType returns
 * 100002, which differs from TitleEntity's 100001, so a multi-type adapter can tell the two apart.
 */
package app.ime.core.module.state.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OptionItem implements MultiItemEntity {
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;

    private String label;
    public int kind = 0;
    public int priority;
    public boolean enabled;

    public String getLabel() {
        // Returns "" instead of null, so callers can use the label without a null check.
        return label == null ? "" : label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int getItemType() {
        return 100002;
    }
}
