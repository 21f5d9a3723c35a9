package com.draviria.universal.keyboard.utils.ImageSelectorUtil;

import java.io.Serializable;
import java.util.ArrayList;

/** What the picker was asked for, as ImageSelector's builder fills it. */
public class RequestConfig implements Serializable {
    public boolean isShowCamera;
    public boolean isMultiSelect;
    public boolean isCrop;
    /**
     * Width divided by height; zero or below is taken as 1 by the clip screen.
     */
    public float cropRatio = 1f;
    public boolean isSingle;
    /**
     * Zero or below means no limit in the picker.
     */
    public int maxSelectCount;
    public ArrayList<String> selectedImages;
    public boolean isConfirmOnly;
    public boolean isCompressed;
    public int requestCode;
}
