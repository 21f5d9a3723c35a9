/*
 * Builds and holds one shared PBCommonInfo message with the device, app, user, network and
 * location fields that accompany reported data. The initialize method fills most fields once from
 * SdkConfig and from device helpers. Later setters each change one area: user info, labels, IP,
 * network, SSID, language, random id or location. Every change copies the current message with
 * toBuilder, edits the copy and stores the rebuilt message, and getCommonData returns whatever
 * message is stored when it is called.
 */
package net.obrinex.bigdatasdk.manager

import android.content.Context
import sdk.bigdata.core.config.SdkConfig
import app.util.device.DeviceIdStore
import app.util.device.DeviceIdV2Provider
import app.util.BuildInfo
import app.util3.LaunchHelper
import app.util3.Logger2
import app.util3.PackageListProvider
import app.util.risk.DeviceRiskChecker
import app.util3.logTag
import net.obrinex.bigdatasdk.proto.ProbeSdk.PBCommonInfo
import net.obrinex.bigdatasdk.util.deviceid.DeviceIdentificationHelper
import java.net.URLEncoder

object CommonDataManager {
    /**
     * Both accessors return the same singleton object.
     */
    val instance: CommonDataManager get() = this
    val _instance: CommonDataManager get() = this

    /**
     * Starts as a message with every field at its protobuf default until initialize or
     * setCommonData replaces it.
     */
    private var commonData: PBCommonInfo = PBCommonInfo.newBuilder().build()

    /**
     * 获取当前的commonData
     */
    fun getCommonData(): PBCommonInfo {
        return commonData
    }

    /**
     * 替换当前的commonData
     */
    fun setCommonData(commonData: PBCommonInfo) {
        this.commonData = commonData
    }

    // 随机码：<时间戳><设备id>
    private fun generateRandomId(context: Context): String {
        // Millisecond time followed directly by the device id, e.g. 1234 and "xyz" give "1234xyz".
        val timestamp = System.currentTimeMillis()
        val deviceId = DeviceIdStore.getDeviceId(context)

        return "$timestamp$deviceId"
    }

    // 设置通用信息
    fun initialize(context: Context, config: SdkConfig) {
        val appKey = config.app.appKey
        // URL-encoded as UTF-8, so spaces or special characters in the model name appear
        // percent-encoded.
        val device = URLEncoder.encode(BuildInfo.deviceModel(), "utf-8")// 厂商版本
        val deviceId = DeviceIdStore.getDeviceId(context)// 设备id
        val deviceIdV2 = DeviceIdV2Provider.getDeviceId(context)// 设备id v2
        val system = "android"
        val systemVersion = BuildInfo.systemVersion() // 操作系统版本
        val randomId = generateRandomId(context)
        val userId = config.user.userId ?: ""
        val userType = config.user.userType ?: ""
        // Labels are stored as one bracketed, comma-joined string: ["a","b"] becomes "[a,b]" and a
        // null list becomes "[]"; the label methods below parse this format back.
        val userLabels = config.user.userLabels?.joinToString(",","[","]") ?: "[]"
        val userRegisterTime = config.user.userRegisterTime ?: ""
        val userRegisterVersion = config.user.userRegisterVersion ?: ""
        val appVersion = config.app.appVersion.ifEmpty { BuildInfo.defaultAppVersion(context)} // APP版本
        val appChannelStr = config.app.appChannel
        val networkType = LaunchHelper.networkType(context)
        // The IP is looked up only when the network type is exactly "WIFI", and is otherwise left
        // empty.
        val ip = if (networkType == "WIFI") { LaunchHelper.wifiIp(context) } else { "" }
        val operators = LaunchHelper.operators(context)
        val lang = config.app.lang
        val deviceType = config.app.deviceType

        // 计算 shortBootTime 和 suspectedMachine 的值
        val hasRequiredPackages = if (config.app.checkPackages) {
            // 如果需要检查包列表，则根据已安装包数量判断
            val packageList = PackageListProvider.instance.getInstalledPackages(context)
            // Decided only from the number of installed packages, not from their names.
            DeviceRiskChecker.hasSuspiciousPackages(packageList.size)
        } else {
            // 如果不需要检测包列表，跳过包列表检查
            true
        }
        // With checkPackages off, hasRequiredPackages is true, so the flag depends only on
        // isShortBoot and isSuspicious.
        val suspectedMachine = if (hasRequiredPackages) {
            // 包列表检测通过，继续进行其他检测
            DeviceRiskChecker.isShortBoot() && DeviceRiskChecker.isSuspicious()
        } else {
            //包检测
            false
        }

        // isShortBoot is queried again here and reported on its own, apart from its part in
        // suspectedMachine.
        val shortBootTime = DeviceRiskChecker.isShortBoot()
        val abnormalClientId = DeviceRiskChecker.isAbnormalClientId(context)
        val noSim = DeviceRiskChecker.hasNoSim(context)
        val isSimulator = DeviceRiskChecker.isSimulator(context)
        val isJailbroken = DeviceRiskChecker.isJailbroken()

        val baseMap = mutableMapOf<String, String>()
        // Null values in extraData become "" because protobuf map values can't be null.
        val extraData = config.extraData?.map { it.key to (it.value ?: "") }?.toMap() ?: mutableMapOf()
        // extraData goes in first, so a caller key such as "noSim" is overwritten by the computed
        // value below.
        baseMap.putAll(extraData)
        baseMap["phoneBrand"] = BuildInfo.phoneBrand()
        baseMap["clientSsid"] = if (networkType == "WIFI") { LaunchHelper.clientSsid(context) } else { "" }
        baseMap["suspectedMachine"] = if (suspectedMachine) { "1" } else { "0" }
        baseMap["shortBootTime"] = if (shortBootTime) { "1" } else { "0" }
        baseMap["abnormalClientId"] = if (abnormalClientId) { "1" } else { "0" }
        baseMap["noSim"] = if (noSim) { "1" } else { "0" }
        baseMap["isSimulator"] = if (isSimulator) { "1" } else { "0" }
        baseMap["isJailbroken"] = if (isJailbroken) { "1" } else { "0" }

        // 构建 PBCommonInfo 对象
        commonData = commonData.toBuilder()
            .setAppKey(appKey)
            .setDevice(device) //厂商版本
            .setDeviceId(deviceId) //端设备唯一id
            .setDeviceIdV2(deviceIdV2)
            .setDeviceType(deviceType) //端设备类型
            .setSystem(system) //操作系统类型（android、ios...）
            .setSystemVersion(systemVersion) //操作系统版本
            .setRandomId(randomId) //随机码，防止id出现相同的情况
            .setUserId(userId) //登录用户id（未登录请填充空字符串）
            .setUserType(userType) //用户类型（未登录请填充空字符串）
            .setUserLabels(userLabels) //用户标签，可以多个（未登录请填充空字符串）
            .setUserRegisterTime(userRegisterTime) //	用户注册时间（未登录请填充空字符串）
            .setUserRegisterVersion(userRegisterVersion) //用户注册版本号（未登录请填充空字符串）
            .setAppVersion(appVersion) //APP版本（各平台填充方式不同）
            .setAppChannel(appChannelStr) //APP渠道id
            .setLang(lang) //本地语言
            .setCityAddr("") // 当前城市地理位置，未获取地点位置信息请填充空字符串
            .setLongitude("") //经度(未获取经纬度信息请填充空字符串)
            .setLatitude("") //纬度(未获取经纬度信息请填充空字符串)
            .setIp(ip) // 当前客户端IP，仅WIFI时获取
            .setNetwork(networkType) // 当前客户端网络类型（2G、3G、4G、5G、WIFI、OTHER、UNKNOWN）
            .setOperators(operators) //	当前客户端网络运营商（移动、联通、电信、其他、UNKNOWN）
            .setSdkVersion("3.0.0") // SDK版本
            .putAllBaseMap(baseMap) // 将基础映射添加到构建器中
            .build()

        // Device identifiers are merged into baseMap only when DeviceIdentificationHelper calls
        // back, so until then commonData lacks those keys.
        if (config.app.collectDeviceIds) {
            DeviceIdentificationHelper
                .requestDeviceIds(context) { deviceIds ->
                    // 将获取到的设备标识信息写入baseMap
                    Logger2.log(CommonDataManager.logTag, "获取到的设备标识信息: $deviceIds")
                    val m = mutableMapOf(
                        "IMEIByDeviceIdMethod" to deviceIds.imeiByDeviceIdMethod,
                        "IMEIByGetImeiMethod" to deviceIds.imeiByGetImeiMethod,
                        "OAID" to deviceIds.oaid,
                        "androidId" to deviceIds.androidId,
                        "clientMeid" to deviceIds.clientMeid,
                        "clientImei1" to deviceIds.clientImei1,
                        "clientImei2" to deviceIds.clientImei2
                    )
                    // Goes through putBaseMap, which turns null identifiers into "" and overwrites
                    // any existing entries with the same keys.
                    putBaseMap(m)
                }
        }
    }

    // 设置用户信息
    fun setUserInfo(userId: String = "", userType: String = "", userRegisterTime: String = "", userRegisterVersion: String = "", userLabels: List<String?> = ArrayList()) {
        val builder = commonData.toBuilder()
        // An empty argument means "keep the current value", unlike resetUserInfo, which clears the
        // fields.
        if (userId.isNotEmpty()) { builder.setUserId(userId) }
        if (userType.isNotEmpty()) { builder.setUserType(userType) }
        if (userRegisterTime.isNotEmpty()) { builder.setUserRegisterTime(userRegisterTime) }
        if (userRegisterVersion.isNotEmpty()) { builder.setUserRegisterVersion(userRegisterVersion) }
        // New labels are merged into the existing ones rather than replacing them.
        if (userLabels.isNotEmpty()) {
            // 获取当前列表，并将其拆分为单独的标签
            val currentTagsString = builder.userLabels
            // Undoes the stored format: "[a,b]" becomes ["a","b"], while "" or "[]" becomes [""],
            // and the empty entry is dropped when the string is rebuilt.
            val currentTagsCleaned = currentTagsString.replace("[", "").replace("]", "")
            val labels = currentTagsCleaned.split(",").toMutableList()
            // 过滤掉已存在的标签并添加新的标签到列表中
            val tagsToAdd = userLabels.map { it.toString() }.filter { it !in labels }
            labels.addAll(tagsToAdd)
            // 将列表转回字符串并设置
            builder.setUserLabels(labels.filter { it.isNotEmpty() }.joinToString(",", "[", "]"))
        }
        commonData = builder.build()
    }

    // 删除用户标签
    fun removeUserLabels(vararg userLabels: String?) {
        // 获取当前列表，并将其拆分为单独的标签
        val currentTagsString = commonData.userLabels
        val currentTagsCleaned = currentTagsString.replace("[", "").replace("]", "")
        // Same parsing as in setUserInfo.
        val labels = currentTagsCleaned.split(",").toMutableList()
        // 删除指定的标签
        labels.removeAll(userLabels.toList())
        // 将列表转回字符串并设置
        commonData = commonData.toBuilder().setUserLabels(labels.filter { it.isNotEmpty() }.joinToString(",", "[", "]")).build()
    }


    // 添加用户标签
    fun addUserLabels(vararg userLabels: String?) {
        // 获取当前列表，并将其拆分为单独的标签
        val currentTagsString = commonData.userLabels
        val currentTagsCleaned = currentTagsString.replace("[", "").replace("]", "")
        val labels = currentTagsCleaned.split(",").toMutableList()
        // 过滤掉已存在的标签并添加新的标签到列表中
        val tagsToAdd = userLabels.map { it.toString() }.filter { it !in labels }
        labels.addAll(tagsToAdd)
        // 将列表转回字符串并设置
        commonData = commonData.toBuilder()
            .setUserLabels(labels.filter { it.isNotEmpty() }.joinToString(",", "[", "]"))
            .build()
    }


    // 更新baseMap信息到commonData，空值以空字符串代替
    fun putBaseMap(data: Map<String, String?>) {
        // putAllBaseMap merges rather than replaces, so keys not in data keep their old values.
        commonData = commonData.toBuilder().putAllBaseMap(data.map { it.key to (it.value ?: "") }.toMap()).build()
    }
    fun setIp2(ip: String) {
        // Overwrites the IP set in initialize, which was filled only on WIFI.
        commonData = commonData.toBuilder().setIp(ip).build()
    }
    // 设置网络类型
    fun setNetwork2(network: String) {
        commonData = commonData.toBuilder().setNetwork(network).build()
    }
    // 存储当前连接的wifiSsid
    fun setSsid(ssid: String) {
        // Uses the same "clientSsid" key that initialize fills, so the newer SSID replaces the
        // earlier one.
        val m = mutableMapOf(
            "clientSsid" to ssid,
        )
        putBaseMap(m)
    }

    // 设置语言
    fun setLanguage(language: String) {
        commonData = commonData.toBuilder().setLang(language).build()
    }

    // 重置随机码
    fun refreshRandomId(context: Context) {
        // Produces a fresh timestamp prefix with the same device id, so the new value differs from
        // the old one only if the clock has moved on.
        commonData = commonData.toBuilder().setRandomId(generateRandomId(context)).build()
    }

    // 更新地址信息
    fun setLocation(
        country: String = "",
        province: String = "",
        city: String = "",
        district: String = "",
        address: String = "",
        longitude: String = "",
        latitude: String = ""
    ) {
        // Empty parts are skipped, so country "A", city "C" and everything else empty give "A,C".
        val location = listOf(country, province, city, district, address).filter { it.isNotEmpty() }.joinToString(",")
        // Longitude and latitude are always overwritten, so leaving them out clears any earlier
        // values.
        commonData = commonData.toBuilder()
            .setCityAddr(location)
            .setLongitude(longitude)
            .setLatitude(latitude)
            .build()
    }

    // 重置用户信息
    fun resetUserInfo() {
        // Labels are set to "" rather than "[]"; both parse to no labels in the label methods.
        commonData = commonData.toBuilder()
            .setUserId("")
            .setUserType("")
            .setUserRegisterTime("")
            .setUserRegisterVersion("")
            .setUserLabels("")// 清空用户标签
            .build()
    }

}
