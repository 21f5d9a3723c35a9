package net.obrinex.bigdatasdk

/**
 * 代表BigDataSDK内部一个任务的封装类。
 *
 * 它将外部传入的一个`()-> Unit`类型的Lambda《任务》交给BigDataSDK这个单例去执行。
 *
 * @param task 一个返回值为`Unit`的Lambda表达式，代表了需要交给SDK执行的代码块。
 */
internal class BigDataSDKTask(private val task: () -> Unit) : Runnable {
    /**
     * The wrapped lambda is not run here; it is handed to BigDataSDK.instance.execute, which
     * decides where and when it runs.
     */
    override fun run() {
        // 将接收到的 task，传递给 BigDataSDK 的 execute 方法来执行。
        BigDataSDK.instance.execute(task)
    }
}
