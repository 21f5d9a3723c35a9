/*
 * Holds the fields of one emotion item as a mutable bean and lets it pass between Android
 * components as a Parcelable. Most string fields start as empty text, sortOrder as -1 and
 * likeCount as "0", so a new bean returns no null from those getters. The Parcel constructor and
 * writeToParcel move twenty fields in one fixed order. localPath, createTime and the two
 * EmotionSource fields are not in that order, so a bean rebuilt through CREATOR has them at null
 * or zero.
 */
package com.draviria.universal.inputmethod.expression.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lib.expression.core.data.model.bean.EmotionSource;

public class EmotionBean implements Parcelable {

    /**
     * These initializers only apply to beans built by the non-Parcel constructors. The Parcel
     * constructor overwrites them with whatever was written, which is null if null was written.
     */
    private String name = "";
    private String description = "";
    private String group = "";
    /**
     * Has no initializer, so getLocalPath returns null until setLocalPath is called.
     */
    private String localPath;
    /**
     * Stays -1 until setSortOrder is called or a parcel supplies a value.
     */
    private int sortOrder = -1;
    private String imagePath = "";
    private String url = "";
    private String thumbUrl = "";
    /**
     * Held as text rather than a number, and starts as "0".
     */
    private String likeCount = "0";
    private int status;
    private String content = "";
    private double score;
    private String extra = "";
    private int position;
    private int viewType;
    private int emotionType;
    /**
     * These three flags are public and are read or written directly. isPinned and deletable have
     * no accessors, while visible also has setVisible and isVisible.
     */
    public boolean isPinned = false;
    public boolean visible = false;
    public boolean deletable = false;
    private long lastUsedTime;
    private int version;
    private long createTime;
    /**
     * Public references that callers set directly. Neither is ever written to a parcel.
     */
    public EmotionSource primaryIconSource;
    public EmotionSource thumbSource;

    public EmotionBean() {}

    public EmotionBean(int emotionType) {
        this.emotionType = emotionType;
    }

    public EmotionBean(String url) {
        this.url = url;
    }

    public EmotionBean(int emotionType, boolean isPinned) {
        this.emotionType = emotionType;
        this.isPinned = isPinned;
    }

    /**
     * Reads in exactly the order writeToParcel writes: eight strings, the double, extra, four
     * ints, three flag bytes, sortOrder, lastUsedTime and version. Adding or moving a field on one
     * side only shifts every later read and corrupts the bean.
     */
    public EmotionBean(Parcel in) {
        name = in.readString();
        description = in.readString();
        group = in.readString();
        imagePath = in.readString();
        url = in.readString();
        thumbUrl = in.readString();
        likeCount = in.readString();
        content = in.readString();
        score = in.readDouble();
        extra = in.readString();
        position = in.readInt();
        viewType = in.readInt();
        emotionType = in.readInt();
        status = in.readInt();
        // Each flag is rebuilt from one byte, and any nonzero byte counts as true.
        isPinned = in.readByte() != 0;
        visible = in.readByte() != 0;
        deletable = in.readByte() != 0;
        sortOrder = in.readInt();
        lastUsedTime = in.readLong();
        version = in.readInt();
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setEmotionType(int emotionType) {
        this.emotionType = emotionType;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getLastUsedTime() {
        return lastUsedTime;
    }

    public double getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public int getViewType() {
        return viewType;
    }

    public String getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getStatus() {
        return status;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getEmotionType() {
        return emotionType;
    }

    public int getVersion() {
        return version;
    }

    public String getLocalPath() {
        return localPath;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getExtra() {
        return extra;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public int getPosition() {
        return position;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setLastUsedTime(long lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(group);
        dest.writeString(imagePath);
        dest.writeString(url);
        dest.writeString(thumbUrl);
        dest.writeString(likeCount);
        dest.writeString(content);
        dest.writeDouble(score);
        dest.writeString(extra);
        dest.writeInt(position);
        dest.writeInt(viewType);
        dest.writeInt(emotionType);
        dest.writeInt(status);
        // A flag is written as byte 1 when true and 0 when false. For example, isPinned true
        // writes 1 and reads back as true.
        dest.writeByte((byte) (isPinned ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeByte((byte) (deletable ? 1 : 0));
        dest.writeInt(sortOrder);
        dest.writeLong(lastUsedTime);
        dest.writeInt(version);
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Parcelable requires this field. The framework rebuilds beans through the Parcel constructor,
     * and newArray returns an array whose slots are all null.
     */
    public static final Creator<EmotionBean> CREATOR = new Creator<EmotionBean>() {
        @Override
        public EmotionBean createFromParcel(Parcel in) {
            return new EmotionBean(in);
        }

        @Override
        public EmotionBean[] newArray(int size) {
            return new EmotionBean[size];
        }
    };
}
