/*
 * Mutable holder of an int skbId plus isNine and isPhone flags. Constructors that take fewer
 * arguments leave the omitted flags false and skbId 0, and toString prints all three fields.
 */
package com.draviria.universal.inputmethod.input.data;

public class SkbInfoData {
    private int skbId;
    private boolean isNine;
    private boolean isPhone;

    public SkbInfoData(int skbId, boolean isNine) {
        this.skbId = skbId;
        this.isNine = isNine;
    }

    public int getSkbId() {
        return skbId;
    }

    public boolean isNine() {
        return isNine;
    }

    public boolean isPhone() {
        return isPhone;
    }

    public void setNine(boolean isNine) {
        this.isNine = isNine;
    }

    public void setPhone(boolean isPhone) {
        this.isPhone = isPhone;
    }

    public void setSkbId(int skbId) {
        this.skbId = skbId;
    }

    @Override
    public String toString() {
        return "SkbInfoData{skbId=" + skbId + ", isNine=" + isNine + ", isPhone=" + isPhone + "}";
    }

    public SkbInfoData(int skbId, boolean isNine, boolean isPhone) {
        this.skbId = skbId;
        this.isNine = isNine;
        this.isPhone = isPhone;
    }

    public SkbInfoData(int skbId) {
        this.skbId = skbId;
    }

    public SkbInfoData() {}
}
