/*
 * Mutable holder for one mode entry: a name, an int icon id, an int mode type, an engine type
 * string, and flags for selected, switcher and a "new" marker. The five-argument constructor
 * delegates to the six-argument one with isSwitcher false. No constructor sets isShowNewFlag, so
 * it stays false until setShowNewFlag is called. The no-argument constructor leaves the strings
 * null, the numbers 0 and the flags false.
 */
package com.draviria.universal.inputmethod.input.data;

public class ModeItem {
    private boolean isShowNewFlag;
    private String modelName;
    private int iconRes;
    private boolean isSwitcher;
    private boolean isSelected;
    private int modelType;
    private String engineType;

    public ModeItem() {}

    public String getEngineType() {
        return engineType;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getModelName() {
        return modelName;
    }

    public int getModelType() {
        return modelType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShowNewFlag() {
        return isShowNewFlag;
    }

    public boolean isSwitcher() {
        return isSwitcher;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setShowNewFlag(boolean isShowNewFlag) {
        this.isShowNewFlag = isShowNewFlag;
    }

    public void setSwitcher(boolean isSwitcher) {
        this.isSwitcher = isSwitcher;
    }

    public ModeItem(String modelName, int iconRes, int modelType, String engineType, boolean isSelected,
            boolean isSwitcher) {
        this.modelName = modelName;
        this.iconRes = iconRes;
        this.isSwitcher = isSwitcher;
        this.isSelected = isSelected;
        this.modelType = modelType;
        this.engineType = engineType;
    }

    public ModeItem(String modelName, int iconRes, int modelType, String engineType, boolean isSelected) {
        this(modelName, iconRes, modelType, engineType, isSelected, false);
    }
}
