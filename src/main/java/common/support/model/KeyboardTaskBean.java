/*
 * A response whose data holds one task description, with constants naming the taskType strings a
 * task can carry. TaskInfo is Serializable, so it can be stored with Java serialization even
 * though BaseResponse is not. Its appConfig list nests further entries of the same shape.
 */
package common.support.model;

import java.io.Serializable;
import java.util.ArrayList;

public class KeyboardTaskBean extends BaseResponse {
  /**
   * The codes are strings, so they must be compared with equals against TaskInfo.getTaskType, for
   * example SIGN_TASK.equals(info.getTaskType()).
   */
  public final static   String SIGN_TASK="5";//签到
  public final static   String NOTTIME_TASK="6";//不计时
  public final static   String APPWAKEUP_TASK="7";//唤醒
  public final static   String WEB_TASK="3";
  public final static   String TIME_TASK="2";//时间
  public final static   String TAB_TASK="4";
  public final static   String DAZI_TASK="1";//打字
  private TaskInfo data;

  public TaskInfo getData() {
    return data;
  }

  public void setData(TaskInfo data) {
    this.data = data;
  }

  public static class TaskInfo implements Serializable {
    private String taskId;
    private String taskType;
    private String appOpenUrl;
    private String appOpenType;
    private String appPackageName;
    private String linkUrl;
    private String picUrl;
    private String title;
    /**
     * appConfig has no initializer or setter here, so it stays null until something fills it.
     */
    private ArrayList<TaskInfo> appConfig;

    public ArrayList<TaskInfo> getAppConfig() {
      return appConfig;
    }

    public String getTaskId() {
      return taskId;
    }

    public String getLinkUrl() {
      return linkUrl;
    }

    public String getPicUrl() {
      return picUrl;
    }

    public String getTitle() {
      return title;
    }

    /**
     * The getter names drop the app prefix. getPackageName, getOpenType and getOpenUrl return
     * appPackageName, appOpenType and appOpenUrl, and these have no setters.
     */
    public String getPackageName() {
      return appPackageName;
    }

    public String getOpenType() {
      return appOpenType;
    }

    public String getOpenUrl() {
      return appOpenUrl;
    }

    public String getTaskType() {
      return taskType;
    }

    public void setLinkUrl(String linkUrl) {
      this.linkUrl = linkUrl;
    }

    public void setPicUrl(String picUrl) {
      this.picUrl = picUrl;
    }

    public void setTaskId(String taskId) {
      this.taskId = taskId;
    }

    public void setTaskType(String taskType) {
      this.taskType = taskType;
    }

    public void setTitle(String title) {
      this.title = title;
    }
  }
}
