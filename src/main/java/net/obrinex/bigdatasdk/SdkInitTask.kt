/*
 * Brings the SDK up in one pass when invoked: it starts DataUploader with the config, initializes
 * each data manager, records the launch, then reports the launch data and, if the package config
 * allows, the installed package list. Every manager receives the same SdkConfig, and all but
 * HeartbeatManager also receive the Context given at construction. The steps run in a fixed order
 * on whatever thread calls invoke, so an exception thrown by any step leaves all later steps
 * unrun.
 */
package net.obrinex.bigdatasdk

import android.content.Context
import app.util3.LaunchHelper
import app.sdk.core.util.Logger
import app.util3.PackageListProvider
import sdk.bigdata.core.config.SdkConfig
import bigdata.sdk.core.upload.DataUploader
import net.obrinex.bigdatasdk.manager.ClickDataManager
import net.obrinex.bigdatasdk.manager.CommonDataManager
import net.obrinex.bigdatasdk.manager.CorpusDataManager
import net.obrinex.bigdatasdk.manager.CustomDataManager
import net.obrinex.bigdatasdk.manager.ErrorDataManager
import net.obrinex.bigdatasdk.manager.ExposureDataManager
import net.obrinex.bigdatasdk.manager.HeartbeatManager
import net.obrinex.bigdatasdk.manager.PageDataManager
import net.obrinex.bigdatasdk.util.LaunchEventHelper

/**
 * SDK 核心的初始化任务。
 *
 * @param config SDK的全局配置对象。
 * @param context 应用的上下文，用于初始化各个Manager。
 */
internal class SdkInitTask(private val config: SdkConfig, private val context: Context) :
    () -> Unit {
    override fun invoke() {
        // Runs first, ahead of every manager's initialization and of the launch and package
        // reports further down.
        DataUploader.start(config)
        // 初始化公共数据
        CommonDataManager.instance.initialize(context, config)
        // 初始化点击管理器
        ClickDataManager.instance.initialize(context, config)
        // 初始化页面管理器
        PageDataManager.instance.initialize(context, config)
        // 初始化曝光管理器
        ExposureDataManager.instance.initialize(context, config)
        // 初始化心跳事件
        HeartbeatManager.instance.initialize(config)
        // 初始化错误管理器
        ErrorDataManager.instance.initialize(context, config)
        // 初始化自定义事件数据
        CustomDataManager.instance.init(context, config)
        // 初始化语料数据
        CorpusDataManager.instance.initialize(context, config)
        // The launch is recorded only after all managers have been initialized, and before the
        // launch data is reported.
        LaunchHelper.instance.recordLaunch(context)
        // 输出初始化成功日志
        Logger.instance.log(message = "BigDataSDK初始化成功")
        // 上报启动数据
        LaunchEventHelper.instance.report(context, config.getLaunchData())
        // 上报安装包列表
        if (config.getPackageConfig().isReportInstalledApps) {
            // Sent through BigDataSDK.instance.reportEvent under the event name reportpackage,
            // with PackageListProvider's result for the stored Context as the packages value.
            BigDataSDK.instance.reportEvent(
                "reportpackage", mapOf(
                    "packages" to
                            PackageListProvider.instance.getPackages(context)
                )
            )
        } else {
            // With installed-app reporting switched off, no package event is sent and only this
            // message is logged.
            Logger.instance.log(message = "配置为不需要上报已安装应用列表")
        }
    }
}
