/*
 * Public-field holder of a task id with show and jump counts; the no-argument constructor leaves
 * taskId null and both counts 0.
 */
package com.draviria.universal.inputmethod.input.data;

public class UploadTaskInfoData {
    public String taskId;
    public int showCount;
    public int jumpCount;

    public UploadTaskInfoData() {}

    public UploadTaskInfoData(String taskId, int showCount, int jumpCount) {
        this.taskId = taskId;
        this.showCount = showCount;
        this.jumpCount = jumpCount;
    }
}
