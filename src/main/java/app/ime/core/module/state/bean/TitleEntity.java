/*
 * Single-text list entry whose getItemType returns 100001, the value that separates it from
 * OptionItem's 100002.
 */
package app.ime.core.module.state.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TitleEntity implements MultiItemEntity {
    public String text;

    public TitleEntity(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getItemType() {
        return 100001;
    }
}
