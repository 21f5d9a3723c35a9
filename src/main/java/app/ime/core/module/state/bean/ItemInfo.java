/*
 * Plain data holder for a titled item with an index, a count and a selected flag, read and written
 * through getters and setters.
 */
package app.ime.core.module.state.bean;

public class ItemInfo {
    public ItemInfo() {
    }

    /**
     * The pos argument is stored as count and isCheck as selected.
     */
    public ItemInfo(String title, int index, int pos, boolean isCheck) {
        this.title = title;
        this.index = index;
        this.count = pos;
        this.selected = isCheck;
    }

    private int index;
    private int count;
    private String title;
    private boolean selected;

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
