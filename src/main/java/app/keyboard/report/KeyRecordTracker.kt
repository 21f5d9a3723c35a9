/*
 * Collects app and keyboard analytics and forwards them to BigDataSDK, with Firebase Analytics
 * alongside for plain named events. initTracker must run first: it gives the SDK a config built
 * from ReportConfig and BaseApp, and it creates the Firebase instance that logFirebaseEvent needs.
 * The add* methods queue keyboard clicks in the shared recordClickList. Those clicks reach the SDK
 * only when flushClickRecords replays them through reportEvent, in insertion order. The report*
 * methods send at once. Most entry points check ReportConfig.isReportDisabled() first and return
 * silently when it is true, so a disabled switch drops events instead of holding them.
 */
package app.keyboard.report

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import app.common.Logger2
import app.common.NetworkUtil
import app.keyboard.config.ReportConfig
import com.google.firebase.analytics.FirebaseAnalytics
import common.support.base.BaseApp
import common.support.model.AdListData
import common.support.model.AdReportContentData
import common.support.report.model.ClickReportData
import common.support.report.model.ExposureReportData
import language.support.util.MultiLanguageUtil
import net.obrinex.bigdatasdk.BigDataSDK
import net.obrinex.bigdatasdk.config.internal.HeartbeatStrategy
import sdk.bigdata.core.config.SdkConfig
import sdk.bigdata.core.config.model.BaseConfig
import sdk.bigdata.core.config.model.ExtraConfig
import sdk.bigdata.core.config.model.HeartbeatConfig
import sdk.bigdata.core.config.model.HostConfig
import sdk.bigdata.core.config.model.InnerAppInfo
import sdk.bigdata.core.config.model.TimeoutConfig
import java.io.File
import java.io.FileInputStream

/**
 * 埋点上报工具
 * 键盘内的点击先缓存在 recordClickList 中，由 flushClickRecords 统一上报
 */
object KeyRecordTracker {
    /**
     * Stays null until initTracker runs. logFirebaseEvent uses a ?. call, so events logged before
     * then are dropped without error.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Tag for every Logger2 line written by this object.
     */
    const val TAG = "KeyRecordTracker"

    /**
     * 键盘页面的pageId
     */
    private const val KEYBOARD_PATE_ID = "keyboard"


    /**初始化配置*/
    fun initTracker(context: Context){
        // The SDK is initialised before the Firebase instance. buildConfig reads ReportConfig and
        // BaseApp.channel at this moment, so the SDK config reflects their state at init time.
        BigDataSDK.init(context, buildConfig())
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    /**
     * 初始化 SDK 基础配置
     */
     private fun buildConfig(): SdkConfig {

        // Reads ReportConfig.isReportDisabled() three times while building. When it is true, the
        // heartbeat frequency and the send interval become Long.MAX_VALUE and the heartbeat
        // strategy becomes NEVER. Otherwise both intervals are 30000 ms and heartbeats run only in
        // the foreground. These values are fixed into the config, so flipping the switch later
        // does not rebuild it; only the per-method checks below stop later events. The file path
        // is the report host with "f/" appended.
        return SdkConfig(
            false,
            BaseConfig(
                    itemId = "YOUR_APP_KEY",
                    appVersion = "1.2.0",
                    channelId = BaseApp.channel,
                    autoTrack = true,
                    flushInterval = 500L
                ),
            HostConfig(
                        dbUrl = ReportConfig.hostUrl(),
                        filePath = ReportConfig.hostUrl() + "f/"
                    ),
            TimeoutConfig(
                        timeout = 2000L
                    ),
            HeartbeatConfig(
                        frequency = if (ReportConfig.isReportDisabled()) Long.MAX_VALUE else 30000L,
                        // 上报关闭时不发送心跳
                        strategy = if(ReportConfig.isReportDisabled()) HeartbeatStrategy.NEVER
                                else HeartbeatStrategy.ONLY_FOREGROUND
                    ),
            ExtraConfig(
                        senInterval = if (ReportConfig.isReportDisabled()) Long.MAX_VALUE else 30000L
                    ),
            InnerAppInfo(
                        appId = "",
                        encryptKey = System.currentTimeMillis().toString(),
                        version = "v1.0.0"
                    ),
            LinkedHashMap<String, String>(),
            false
                )
    }

    /**
     * 点击学习入口
     * **/
    fun reportGrapStudyClick(pageId: String, targetId: String){
        // Sent immediately through reportEvent instead of being queued like the add* click
        // methods.
        if(ReportConfig.isReportDisabled()) return
        reportEvent(pageId, "grapStu", "eventStudy", targetId)
    }

    /**
     * 系统启动App
     * **/
    fun reportAppLaunch() {
        if(ReportConfig.isReportDisabled()) return
        // Only eventId is set. Page, event type, target fields and the ext map all reach the SDK
        // as null.
        reportEvent(eventId ="app_launch")
    }

    /**
     * 键盘弹出
     * **/
    fun reportKeyboardLaunch(mExtDataMap: Map<String, String>? = null){
        if(ReportConfig.isReportDisabled()) return
        // Bypasses reportEvent and calls the SDK's keyboard-launch entry with the fixed id
        // "kb_launch". A null map is passed through unchanged.
        BigDataSDK.onKeyboardLaunch("kb_launch", mExtDataMap)
    }

    /**
     * 缓存的键盘点击事件，在 flushClickRecords 时上报
     * **/
    private val recordClickList: MutableList<ClickReportData> = mutableListOf()


    /**
     * Queues instead of sending: the record stays in recordClickList until flushClickRecords runs.
     * Like every add* method here, it returns before building a record when reporting is disabled,
     * so nothing is kept for a later flush.
     */
    fun addEmojiThinkClick(targetId:String,targetType:String){
        if(ReportConfig.isReportDisabled()) return
        // ClickReportData fields left out here, such as targetName and the ext map, take the
        // class's default values.
        val clickReportData = ClickReportData(KEYBOARD_PATE_ID, "emojiThink", "eventEmoji", targetId, targetType = targetType)
        recordClickList.add(clickReportData)
    }

    fun addEmojiClick(targetId: String, targetName: String, targetType: String, extMap: Map<String, String>){
        if(ReportConfig.isReportDisabled()) return
        // The page id is the literal "keyboard", the same value as KEYBOARD_PATE_ID. extMap
        // travels with the record until the flush hands it to reportEvent.
        recordClickList.add(ClickReportData("keyboard", "emoji", "eventEmoji", targetId, targetName, targetType, extMap))
    }

    fun addEmojiGroupClick(targetId: String){
        if(ReportConfig.isReportDisabled()) return
        // Group clicks reuse the emoji event id and type. The literals "1", "1" fill the name and
        // type slots in the same positional order addEmojiClick uses. The ext entry type=group is
        // what separates these records from single emoji clicks.
        recordClickList.add(ClickReportData("keyboard", "emoji", "eventEmoji", targetId, "1", "1", mapOf("type" to "group")))
    }

    fun addFrequentlyClick(){
        if(ReportConfig.isReportDisabled()) return
        // Only targetType is named, so this click carries no target id or name.
        val clickReportData = ClickReportData(KEYBOARD_PATE_ID, "frequently", "eventFrequently", targetType = "Keyboard")
        recordClickList.add(clickReportData)
    }

    fun addInputSetUpClick() {
        if(ReportConfig.isReportDisabled()) return
        // Fixed event with no target id or name; only the page, event id, event type and target
        // type are set.
        val clickReportData = ClickReportData(KEYBOARD_PATE_ID, "inputSetUp", "eventInputSetUp", targetType = "keyboard")
        recordClickList.add(clickReportData)
    }

    fun addShearClick(){
        if(ReportConfig.isReportDisabled()) return
        val clickReportData = ClickReportData(KEYBOARD_PATE_ID, "shear", "eventShear", targetType = "keyboard")
        recordClickList.add(clickReportData)
    }

    fun addSoundClick(targetId:String,targetName:String){
        if(ReportConfig.isReportDisabled()) return
        // targetId and targetName are positional and targetType is named, so the ext map falls
        // back to its default.
        val clickReportData = ClickReportData(KEYBOARD_PATE_ID, "sound", "eventSound",targetId, targetName, targetType =  "keyboard")
        recordClickList.add(clickReportData)
    }

    fun addEventSettingClick(targetId: String, eventId: String, targetName: String) {
        if(ReportConfig.isReportDisabled()) return
        // The caller supplies eventId, so one method covers several setting items that share
        // eventType "eventSetting". targetType is left to its default.
        val clickReportData = ClickReportData(KEYBOARD_PATE_ID, eventId, "eventSetting", targetId, targetName = targetName)
        recordClickList.add(clickReportData)
    }

    fun addCollectionClick(targetId:String){
        if(ReportConfig.isReportDisabled()) return
        // Collection, chart, chart-item, download and expression clicks all share eventType
        // "eventChart" and are told apart only by eventId.
        val clickReportData = ClickReportData(KEYBOARD_PATE_ID, "collection", "eventChart", targetId, targetType =  "keyboard")
        recordClickList.add(clickReportData)
    }

    fun addChartItemClick(eventId: String, targetId: String, targetType: String){
        if(ReportConfig.isReportDisabled()) return
        // eventId comes from the caller, so any number of chart item kinds can be queued under
        // "eventChart".
        recordClickList.add(ClickReportData(KEYBOARD_PATE_ID, eventId, "eventChart", targetId, targetType = targetType))
    }

    fun addChartClick(targetId: String){
        if(ReportConfig.isReportDisabled()) return
        // Only targetId is given; the name, type and ext map keep their defaults.
        recordClickList.add(ClickReportData(KEYBOARD_PATE_ID, "chart", "eventChart", targetId))
    }

    fun addDownloadClick(targetId:String){
        if(ReportConfig.isReportDisabled()) return
        val clickReportData = ClickReportData(KEYBOARD_PATE_ID, "download", "eventChart", targetId, targetType =  "keyboard")
        recordClickList.add(clickReportData)
    }

    fun addKeytoneClick(targetId: String){
        if(ReportConfig.isReportDisabled()) return
        // Shares eventType "eventSound" with addSoundClick but uses eventId "keytone" and sets no
        // targetType.
        val clickReportData = ClickReportData(KEYBOARD_PATE_ID, "keytone", "eventSound", targetId)
        recordClickList.add(clickReportData)
    }

    fun addVowelClick(targetId:String){
        if(ReportConfig.isReportDisabled()) return
        val clickReportData = ClickReportData(KEYBOARD_PATE_ID, "vowel", "eventVowel", targetId, targetType =  "keyboard")
        recordClickList.add(clickReportData)
    }

    fun addProofClick(targetId:String){
        if(ReportConfig.isReportDisabled()) return
        val clickReportData = ClickReportData(KEYBOARD_PATE_ID, "proof", "eventProof", targetId, targetType =  "keyboard")
        recordClickList.add(clickReportData)
    }


    fun addNightClick(targetId: String){
        if(ReportConfig.isReportDisabled()) return
        val clickReportData = ClickReportData(KEYBOARD_PATE_ID, "night", "eventNight", targetId, targetType =  "keyboard")
        recordClickList.add(clickReportData)
    }

    fun addBrightnessClick(targetId: String){
        if(ReportConfig.isReportDisabled()) return
        val clickReportData = ClickReportData(KEYBOARD_PATE_ID, "brightness", "eventBrightness", targetId, targetType =  "keyboard")
        recordClickList.add(clickReportData)
    }

    fun addKeyboardFontClick(targetName:String, fromKeyboard: Boolean) {
        if(ReportConfig.isReportDisabled()) return
        // fromKeyboard picks the page. Keyboard clicks go under page "keyboard" with targetType
        // "keyboard"; all others go under "setUpPage" with no type.
        if(fromKeyboard)
            recordClickList.add(ClickReportData("keyboard", "keyboardFont", "eventTypeface", targetName = targetName, targetType = "keyboard"))
        else
            recordClickList.add(ClickReportData("setUpPage", "keyboardFont", "eventTypeface", targetName = targetName))
    }

    fun addTypefaceClick(beforeTextSize: String, curTextSize: String, fromKeyboard: Boolean){
        if(ReportConfig.isReportDisabled()) return
        if(fromKeyboard)
            // The previous and current sizes fill the fourth and fifth positional slots, which
            // addEmojiClick uses for targetId and targetName. A change from "14" to "16" is queued
            // with "14" and "16" in those slots.
            recordClickList.add(ClickReportData("keyboard", "typeface", "eventTypeface",beforeTextSize, curTextSize, "keyboard"))
        else
            recordClickList.add(ClickReportData("setUpPage", "typeface", "eventTypeface",beforeTextSize, curTextSize))
    }


    fun addTipsClick(targetId: String,targetType:String){
        if(ReportConfig.isReportDisabled()) return
        recordClickList.add(ClickReportData("keyboard", "tips", "eventTips", targetId, targetType = targetType))
    }

    /**点击表情小tips*/
    fun addEmoticonClick(targetId: String) {
        if(ReportConfig.isReportDisabled()) return
        recordClickList.add(ClickReportData("keyboard", "emoticon", "eventEmoticon", targetId, targetType = "keyboard"))
    }

    fun addPhoneticClick(targetId: String){
        if(ReportConfig.isReportDisabled()) return
        recordClickList.add(ClickReportData("keyboard", "phonetic", "eventPhonetic", targetId, targetType = "keyboard"))
    }

    fun addReadingClick(eventId: String,targetId: String,targetType: String){
        if(ReportConfig.isReportDisabled()) return
        // eventId comes from the caller, so every reading action shares eventType "eventReading"
        // and differs by that id.
        recordClickList.add(ClickReportData("keyboard", eventId, "eventReading", targetId, targetType = targetType))
    }

    /**
     * The default ext map is a new empty map on each call, so callers that omit it queue an empty
     * map instead of null.
     */
    fun addTranslateClick(eventId: String,targetId: String,targetName: String,targetType: String,extData: Map<String, String> = mutableMapOf()){
        if(ReportConfig.isReportDisabled()) return
        recordClickList.add(ClickReportData("keyboard", eventId, "eventTranslate", targetId,targetName, targetType,extData))
    }

    /**
     * Same event type as addTranslateClick, but here targetType comes before targetId in the
     * parameter list. The record is still built in id, name, type order.
     */
    fun addTranslateEvent(eventId: String, targetType: String, targetId: String, targetName: String){
        if(ReportConfig.isReportDisabled()) return
        recordClickList.add(ClickReportData("keyboard", eventId, "eventTranslate", targetId,targetName, targetType))
    }

    /**
     * Named arguments skip the target id and name, so only eventId, the type and the ext data are
     * set.
     */
    fun addTranslateEventExt(eventId: String, targetType: String,extData: Map<String, String> = mutableMapOf()){
        if(ReportConfig.isReportDisabled()) return
        recordClickList.add(ClickReportData("keyboard", eventId, "eventTranslate",extDataMap = extData, targetType = targetType))
    }

    fun addCapcutClick(targetId: String,targetName: String){
        if(ReportConfig.isReportDisabled()) return
        // Capcut, words tool, copy-translate, suspended keyboard, screen translation, calculator
        // and chat bubble setting clicks are all queued under eventType "eventSetting".
        recordClickList.add(ClickReportData("keyboard", "capcut", "eventSetting",targetId,targetName))
    }

    fun addWordsEditClick(){
        if(ReportConfig.isReportDisabled()) return
        // Only page, event id and event type are set; every target field keeps its default.
        recordClickList.add(ClickReportData("keyboard", "wordsedit", "eventWordsedit"))
    }

    fun addWordsToolClick(targetId: String,targetName: String){
        if(ReportConfig.isReportDisabled()) return
        recordClickList.add(ClickReportData("keyboard", "wordstool", "eventSetting",targetId,targetName))
    }


    fun addCopyTranslateClick(targetId: String,targetName: String){
        if(ReportConfig.isReportDisabled()) return
        recordClickList.add(ClickReportData("keyboard","copyTranslate","eventSetting", targetId,targetName))
    }

    fun addSuspendedKeyboardClick(targetId:String,targetName: String){
        if(ReportConfig.isReportDisabled()) return
        recordClickList.add(ClickReportData( "keyboard","suspendedKeyboard","eventSetting", targetId,targetName))
    }

    fun addExpressionClick(targetId: String,targetName: String,targetType: String){
        if(ReportConfig.isReportDisabled()) return
        recordClickList.add(ClickReportData("keyboard","expression","eventChart", targetId,targetName,targetType))
    }

    fun addEventClick(eventId: String,eventType: String){
        if(ReportConfig.isReportDisabled()) return
        // Generic queue entry: the caller chooses both eventId and eventType, and no target data
        // is attached.
        recordClickList.add(ClickReportData("keyboard",eventId,eventType))
    }

    fun addMemeClick(eventId: String){
        if(ReportConfig.isReportDisabled()) return
        // Queues the same page, event id and type that reportMemeEvent sends at once, so the two
        // differ only in timing.
        recordClickList.add(ClickReportData("keyboard", eventId, "eventMeme"))
    }

    fun addSlowClick(){
        if(ReportConfig.isReportDisabled()) return
        recordClickList.add(ClickReportData("keyboard", "slow", "eventButton"))
    }

    fun addScreenTranslationClick(targetId: String, targetName: String, fromTrans: Boolean = false){
        if (ReportConfig.isReportDisabled()) return
        // fromTrans switches the page id to "transbox". The default false keeps it on "keyboard".
        val pageid = if(fromTrans) "transbox" else "keyboard"
        recordClickList.add(ClickReportData(pageid, "screenTranslation","eventSetting", targetId,targetName))
    }

    fun addCalClick(){
        if (ReportConfig.isReportDisabled()) return
        recordClickList.add(ClickReportData("keyboard", "cal","eventSetting"))
    }

    fun reportChatBubbleClick(targetId: String){
        if (ReportConfig.isReportDisabled()) return
        // Chat bubble clicks are sent immediately with eventType "eventChatBubble". The chat
        // bubble setting click below is queued under "eventSetting" instead.
        reportEvent(KEYBOARD_PATE_ID, "chatBubble", "eventChatBubble", targetId)
    }

    fun addChatBubbleSettingClick(targetId: String,targetName: String){
        if (ReportConfig.isReportDisabled()) return
        recordClickList.add(ClickReportData(KEYBOARD_PATE_ID, "chatBubble", "eventSetting",targetId, targetName))
    }

    fun addAdjustClick( targetId: String){
        if(ReportConfig.isReportDisabled()) return
        recordClickList.add(ClickReportData( KEYBOARD_PATE_ID,"adjust","eventAdjust", targetId, targetType = "keyboard"))
    }

    fun addBigEmojiClick(targetId: String){
        if(ReportConfig.isReportDisabled()) return
        recordClickList.add(ClickReportData( KEYBOARD_PATE_ID,"bigemoji","eventBigEmoji", targetId))
    }

    /**
     * 上报缓存的点击事件并清空缓存
     * **/
    fun flushClickRecords() {
        // When reporting is disabled at flush time, the method returns before the clear. Any
        // records queued earlier stay in the list.
        if(ReportConfig.isReportDisabled()) return
        if (recordClickList.size > 0) {
            // Replays records in insertion order. Each one goes through reportEvent, which checks
            // the disable switch again for every record.
            for (clickReportData in recordClickList) {
                reportEvent(
                    clickReportData.pageId,
                    clickReportData.eventId,
                    clickReportData.eventType,
                    clickReportData.targetId,
                    clickReportData.targetName,
                    clickReportData.targetType,
                    clickReportData.extDataMap
                )
            }
            // Runs only after the loop has sent every record. If reportEvent throws part way, the
            // list keeps all its records. A record added after the clear waits for the next flush.
            recordClickList.clear()
        }
    }


    /**
     * 自动朗读点击
     * **/
    fun reportAutoRead(pageCode: Int)
    {
        if(ReportConfig.isReportDisabled()) return
        // Codes 1 to 4 and 6 map to detail pages. Code 5, or any other value, matches else and
        // sends nothing. Only pageId and eventType are set.
        when(pageCode){
            1 -> reportEvent("grapStuDetailsPage", eventType = "eventAutRead")
            2 -> reportEvent("comStuDetailsPage", eventType = "eventAutRead")
            3 -> reportEvent("hanDetailsPage", eventType = "eventAutRead")
            4 -> reportEvent("talkDetailsPage", eventType = "eventAutRead")
            6 -> reportEvent("explainPage", eventType = "eventAutRead")
            else -> {}
        }
    }
    fun reportFollowEvent(pageCode: Int, targetId: String)
    {
        if(ReportConfig.isReportDisabled()) return
        // Only code 1 goes to "grapStuDetailsPage". Every other code, including 0 or negatives, is
        // reported under "comStuDetailsPage".
        when(pageCode){
            1 -> reportEvent("grapStuDetailsPage", eventType = "eventFollow", targetId = targetId)
            else -> reportEvent("comStuDetailsPage", eventType = "eventFollow", targetId = targetId)
        }
    }

    /**
     * 曝光事件
     * **/
    fun reportExposure(
        exposureReportData: ExposureReportData
    ){
        if(ReportConfig.isReportDisabled()) return
        // Uses the SDK's sync exposure call and leaves out expDataMap. reportExposureData below is
        // the variant that forwards that map.
        BigDataSDK.onExposureSync(
            exposureReportData.pageId,
            exposureReportData.eventId,
            exposureReportData.targetId,
            exposureReportData.targetName,
            exposureReportData.targetType
        )
    }

    /**
     * 带曝光数据的曝光事件
     * **/
    fun reportExposureData(
        exposureReportData: ExposureReportData
    ){
        if(ReportConfig.isReportDisabled()) return
        // Same fields as reportExposure plus expDataMap, sent through the SDK's onExposure instead
        // of onExposureSync.
        BigDataSDK.onExposure(
            exposureReportData.pageId,
            exposureReportData.eventId,
            exposureReportData.targetId,
            exposureReportData.targetName,
            exposureReportData.targetType,
            exposureReportData.expDataMap
        )
    }


    /**
     * 上传录音文件（仅wifi环境，文件不超过5MB），内容以Base64编码
     * **/
    fun uploadVoiceRecord(context: Context, pageId: String, resultStr: String, reportId: String, path: String, suffix: String, voicepattern: String?){
        // Three checks run in turn: Wi-Fi, then file existence, then size. Each one logs a reason
        // and returns without reporting.
        if(!NetworkUtil.isWifiConnected(context)){
            Logger2.logWithTag(TAG,"非wifi环境")
            return
        }
        val voiceFile = File(path)
        //录音文件存储未完成
        if(!voiceFile.exists()) {
            Logger2.logWithTag(TAG, "录音文件存储未完成")
            return
        }
        // Integer division floors the length to whole MiB. 5,767,168 bytes (5.5 MiB) gives 5 and
        // passes the > 5 check; 6,291,456 bytes gives 6 and is rejected.
        val voiceFileSize = voiceFile.length() / (1024 * 1024)
        //录音文件大小超过5M
        if(voiceFileSize > 5) {
            Logger2.logWithTag(TAG,"录音文件大小超过5MB")
            return
        }
        Logger2.logWithTag(TAG, "录音文件存储已完成，开始编码准备上报数据")
        try {
            val inputFile = FileInputStream(voiceFile)
            // The buffer is sized from the file length as an Int and filled by a single read call.
            val buffer = ByteArray(voiceFile.length().toInt())
            inputFile.read(buffer)
            inputFile.close()
            // Base64.DEFAULT output includes line breaks. The whole encoded file becomes the
            // event's targetId.
            val codeEvent = Base64.encodeToString(buffer, Base64.DEFAULT)
            // An empty encoding comes from a file with no bytes, and in that case nothing is
            // reported.
            if(TextUtils.isEmpty(codeEvent)) return
            // voiceType is always "4". voicepattern is added only when it is non-null, so a null
            // pattern leaves that key out.
            val extDataMap = mutableMapOf(
                "voiceType" to "4",
            )
            voicepattern?.let {
                extDataMap["voicepattern"] = it
            }
            // Matches reportEvent's positional order: reportId becomes eventId, the encoded audio
            // becomes targetId, resultStr becomes targetName and suffix becomes targetType.
            reportEvent(pageId, reportId, "eventVoice", codeEvent, resultStr, suffix, extDataMap)
        }catch (e :Exception){
            // Any exception while reading or encoding is printed and swallowed, and no event is
            // sent for that file.
            e.printStackTrace()
        }
    }

    /**获得设备唯一id*/
    val keyboardPageId: String
        get() = BigDataSDK.getDeviceId(BaseApp.getAppContext())

    /**
     * Asks the SDK on every access through BaseApp's context; the value is not cached here.
     */
    val channelId: String
        get() = BigDataSDK.getChannelId(BaseApp.getAppContext())

    /**
     * 通用事件上报接口
     * @param pageId 页面id
     * @param eventId 事件id
     * @param eventType 事件类型
     * @param targetId 点击对象id
     * @param targetName 点击对象名字
     * @param targetType 点击对象类型
     * @param extDataMap 扩展参数
     * **/
    fun reportEvent(
        pageId: String? = null,
        eventId: String? = null,
        eventType: String? = null,
        targetId: String? = null,
        targetName: String? = null,
        targetType: String? = null,
        extDataMap: Map<String,String>? = null
    ){
        // Every wrapper in this object that sends a generic event ends here. The switch is checked
        // once in the caller and again here, and null arguments pass straight to
        // BigDataSDK.reportEvent.
        if(ReportConfig.isReportDisabled()) return
        BigDataSDK.reportEvent(pageId, eventId, eventType, targetId, targetName, targetType, extDataMap)
    }

    /**
     * @param pageId 页面
     * @param type 事件id
     */
    fun reportGroupEvent(pageId: String,type: String) {
        if(ReportConfig.isReportDisabled()) return
        // type becomes the eventId, and eventType is fixed to "eventGroup" with no target fields.
        reportEvent(
            pageId = pageId,
            eventId = type,
            eventType = "eventGroup"
        )
    }

    fun reportWordsSetEvent(pageId: String, targetId: String, eventType: String = "eventStudy")
    {
        if(ReportConfig.isReportDisabled()) return
        // eventId is fixed to "wordsSet". eventType defaults to "eventStudy" unless the caller
        // overrides it.
        reportEvent(pageId = pageId,eventId="wordsSet",eventType =eventType,targetId=targetId)
    }

    fun reportComStudyEvent(pageId: String, targetId: String, eventType: String = "eventStudy")
    {
        if(ReportConfig.isReportDisabled()) return
        // Same shape as reportWordsSetEvent, with eventId "comStu".
        reportEvent(pageId = pageId,eventId="comStu",eventType =eventType,targetId=targetId)
    }

    public fun reportPageExtEvent(pageId: String,extDataMap: Map<String,String> = hashMapOf(), pageType: String = "normal"){
        if(ReportConfig.isReportDisabled()) return
        // Looks up the registered page by both pageId and pageType. With no match, including a
        // wrong pageType against the default "normal", nothing is sent. On a match, the registry
        // entry's own id, name and type are forwarded, so pageName comes from the registry and not
        // from the caller.
        var finallyPageID: PageInfo?  = PageRegistry.getMapperSet().find { it.pageId == pageId && pageType == it.pageType }
        finallyPageID?.let { BigDataSDK.reportPageInfo(finallyPageID.pageId,finallyPageID.pageName,finallyPageID.pageType, extDataMap) }
    }

    public fun reportPageInfo(pageId: String,pageName: String, pageType: String,extDataMap: Map<String,String> = hashMapOf()){
        if(ReportConfig.isReportDisabled()) return
        // The caller provides all three page fields, so no registry lookup happens.
        BigDataSDK.reportPageInfo(pageId, pageName, pageType, extDataMap)
    }

    public fun reportPageEvent(pageId: String,pageName: String, pageType: String,extDataMap: Map<String,String> = hashMapOf()){
        if(ReportConfig.isReportDisabled()) return
        // Same as reportPageInfo, but calls the SDK's reportPageEvent.
        BigDataSDK.reportPageEvent(pageId, pageName, pageType, extDataMap)
    }

    public fun reportPageEventWithExt(pageId: String, extDataMap: Map<String,String> = hashMapOf(), pageType: String = "normal"){
        if(ReportConfig.isReportDisabled()) return
        // Same lookup as reportPageExtEvent, but sends through reportPageEvent instead of
        // reportPageInfo.
        var finallyPageID: PageInfo?  = PageRegistry.getMapperSet().find { it.pageId == pageId && it.pageType == pageType }
        finallyPageID?.let { BigDataSDK.reportPageEvent(finallyPageID.pageId,finallyPageID.pageName,finallyPageID.pageType, extDataMap)}
    }


    /**
     * 键盘设置项点击
     * */
    fun reportKeyboardSettingEvent(eventId: String,targetId: String,targetName: String) {
        if(ReportConfig.isReportDisabled()) return
        // Page and targetType are both fixed to "keyboard" and eventType to "eventSetting"; only
        // the id and name vary.
        reportEvent(
            pageId = "keyboard",
            eventId = eventId,
            eventType ="eventSetting",
            targetId = targetId,
            targetName = targetName,
            targetType = "keyboard"
        )
    }


    /**
     * 语音模式设置点击
     * **/
    fun reportVoicePatternSetting(pageId: String,targetId: String,targetName: String) {
        if(ReportConfig.isReportDisabled()) return
        reportEvent(
            pageId = pageId,
            eventId = "voicePattern",
            eventType = "eventSetting",
            targetId = targetId,
            targetName = targetName
        )
    }

    /**
     * 通知栏设置点击
     * **/
    fun reportNotificationBarSetting(pageId: String = "keyboard",targetId: String,targetName: String) {
        if(ReportConfig.isReportDisabled()) return
        reportEvent(
            pageId = pageId,
            eventId = "notificationBar",
            eventType = "eventSetting",
            targetId = targetId,
            targetName = targetName
        )
    }

    /**
     * 屏幕翻译设置点击
     * **/
    fun reportScreenTranslation(pageId: String = "keyboard", targetId: String, targetName: String, targetType: String = ""){
        if(ReportConfig.isReportDisabled()) return
        // targetType defaults to an empty string, not null, when the caller leaves it out.
        reportEvent(pageId = pageId,eventId = "screenTranslation",eventType = "eventSetting",targetId = targetId,targetName = targetName, targetType = targetType)
    }

    /**
     * 字体事件
     * **/
    fun reportFontEvent(pageId: String,targetId: String, eventId: String = "font") {
        if(ReportConfig.isReportDisabled()) return
        // targetName is always an empty string and targetType always "font"; eventId defaults to
        // "font".
        reportEvent(pageId = pageId,eventId = eventId,eventType = "eventFont",targetId = targetId, targetName = "", targetType = "font")
    }
    /**
     * 设置页事件
     * **/
    fun reportSetUpPageEvent(eventId: String, eventType: String, targetId: String, targetName: String? = ""){
        if(ReportConfig.isReportDisabled()) return
        // The page is fixed to "setUpPage". targetName may be null, and null is passed on as is.
        reportEvent(pageId = "setUpPage",eventId = eventId,eventType = eventType,targetId = targetId,targetName = targetName)
    }
    /**
     * 悬浮设置-复制翻译点击
     * **/
    fun reportSuspendedSettingCopyTranslate(targetId: String, targetName: String){
        if(ReportConfig.isReportDisabled()) return
        // Page and event id are fixed for the suspended settings page; only the target id and name
        // come from the caller.
        reportEvent(pageId = "suspendedSettingPage",eventId = "copyTranslate",eventType = "eventSetting",targetId = targetId,targetName = targetName)
    }

    /**
     * 翻译报错，携带 counts 与原文 text
     * **/
    fun reportTranslationErrorSimple(originTxt: String, errorType: String = "translation")
    {
        if(ReportConfig.isReportDisabled()) return
        // Error code and description go as empty strings. counts is always "1", so each call
        // stands for one failure, and text carries the original input.
        reportError(errorType, "", "", mapOf("counts" to "1", "text" to originTxt))
    }

    /**
     * 翻译报错，携带 counts、原文 text 与类型 type
     * **/
    fun reportTranslationError(originTxt: String, type: String, errorType: String = "translation"){
        if(ReportConfig.isReportDisabled()) return
        // Same as the simple variant, plus a "type" entry taken from the caller.
        reportError(errorType, "", "", mapOf("counts" to "1", "text" to originTxt, "type" to type))
    }

    fun reportTranslationScreen(extData: Map<String, String> = mutableMapOf()){
        if(ReportConfig.isReportDisabled()) return
        // Uses "translationScreen" as the error type and forwards the caller's map unchanged,
        // empty by default.
        reportError("translationScreen", "", "", extData)
    }

    /**
     * 报错上报
     * **/
    fun reportError(errorType: String?, errorCode: String?, errorDesc: String?, extDataMap: Map<String,String>?){
        if(ReportConfig.isReportDisabled()) return
        // Every error wrapper above ends here, going to the SDK's error channel instead of
        // reportEvent.
        BigDataSDK.reportEventError(errorType,errorCode,errorDesc,extDataMap)
    }

    /**
     * 活动弹窗展示
     * **/
    fun reportInviteActivityPopup(pageId: String) {
        if(ReportConfig.isReportDisabled()) return
        // Popup display and the button click below share the page, eventId and target. They differ
        // only in eventType: "eventPopup" here, "eventButton" there.
        reportEvent(
            pageId = pageId,
            eventId = "inviteAct",
            eventType = "eventPopup",
            targetId = "actPopup",
            targetName = "活动弹窗"
        )
    }

    fun reportWriteEvent(pageId: String, type: String, extData: Map<String, String> = mutableMapOf()) {
        if(ReportConfig.isReportDisabled()) return
        // type becomes eventId under eventType "eventWrite", with no target fields.
        reportEvent(pageId = pageId, eventId = type, eventType = "eventWrite", extDataMap = extData)
    }

    /**
     * **活动弹窗按钮点击**
     * **/
    fun reportInviteActButtonClick(pageId: String) {
        if(ReportConfig.isReportDisabled()) return
        reportEvent(
            pageId = pageId,
            eventId = "inviteAct",
            eventType = "eventButton",
            targetId = "actPopup",
            targetName = "活动弹窗"
        )
    }

    fun reportVideoEvent(pageId: String,targetId: String)
    {
        if(ReportConfig.isReportDisabled()) return
        // eventId is fixed to "video" under eventType "eventStudy".
        reportEvent(pageId = pageId,eventId = "video",eventType = "eventStudy",targetId = targetId)
    }

    fun reportTalkEvent(pageId: String, targetId: String,eventType: String = "eventStudy") {
        if(ReportConfig.isReportDisabled()) return
        // eventId is fixed to "talk"; the caller can override the default eventType "eventStudy".
        reportEvent(
            pageId = pageId,
            eventId = "talk",
            eventType = eventType,
            targetId = targetId
        )
    }

    /**
     * Builds the ad exposure extra map. Null names fall back to "KV", null content data or content
     * fields fall back to "", and numeric ids become strings. It matches buildAdClickParams except
     * for the extra eventType entry.
     */
    private fun buildAdExposureParams(adData: AdListData,adReportContentData: AdReportContentData? = null): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["eventType"] = "event_exposure_ad"
        params["platform"] = "KV"
        params["planId"] = adData.planId.toString()
        params["planName"] = adData.planName ?: "KV"
        params["adId"] = adData.adId.toString()
        params["adName"] = adData.adName ?: "KV"
        params["creativityId"] = adData.creativityId.toString()
        params["creativityName"] = adData.creativityName ?: "KV"
        params["pageUrl"] = adData.creativeUrl
        params["position"] = adData.pos.toString()
        params["contentId"] = adReportContentData?.contentId ?: ""
        params["contentName"] = adReportContentData?.contentName?:""
        params["contentType"] = adReportContentData?.contentType ?:""
        params["type"] = adReportContentData?.type ?: ""
        return params
    }

    /**
     * Same keys and fallbacks as the exposure map, without the eventType entry.
     */
    private fun buildAdClickParams(adData: AdListData,adReportContentData: AdReportContentData? = null): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["platform"] = "KV"
        params["planId"] = adData.planId.toString()
        params["planName"] = adData.planName ?: "KV"
        params["adId"] = adData.adId.toString()
        params["adName"] = adData.adName ?: "KV"
        params["creativityId"] = adData.creativityId.toString()
        params["creativityName"] = adData.creativityName ?: "KV"
        params["pageUrl"] = adData.creativeUrl
        params["position"] = adData.pos.toString()
        params["contentId"] = adReportContentData?.contentId ?: ""
        params["contentName"] = adReportContentData?.contentName?:""
        params["contentType"] = adReportContentData?.contentType ?: ""
        params["type"] = adReportContentData?.type ?: ""
        return params
    }

    /**
     *广告曝光上报
     * **/
    fun reportAdExposure(pageId: String,adData: AdListData,adAddressId: String,adReportContentData: AdReportContentData? = null){
        if(ReportConfig.isReportDisabled()) return
        // adAddressId fills both targetId and targetName, with targetType "ad". The extra map
        // comes from buildAdExposureParams.
        BigDataSDK.onExposure(pageId,"event_exposure_ad",adAddressId,adAddressId,"ad",buildAdExposureParams(adData,adReportContentData))
    }


    fun reportAdExposureSync(pageId: String,adData: AdListData,adAddressId: String,adReportContentData: AdReportContentData? = null){
        if(ReportConfig.isReportDisabled()) return
        // Sync variant of reportAdExposure, with an extra 0L argument passed to onExposureSync.
        BigDataSDK.onExposureSync(pageId,"event_exposure_ad",adAddressId,adAddressId,"ad",buildAdExposureParams(adData,adReportContentData),0L)
    }

    /**
     *广告点击上报
     * **/
    fun reportAdClick(pageId: String,adAddressId: String,adData: AdListData,adReportContentData: AdReportContentData? = null){
        if(ReportConfig.isReportDisabled()) return
        // The click goes through reportEvent with eventId and eventType both "event_click_ad". It
        // uses the click map, which has no eventType key.
        reportEvent(pageId,"event_click_ad","event_click_ad",adAddressId,adAddressId,"ad",buildAdClickParams(adData,adReportContentData))
    }


    /**
     * 下载事件
     * **/
    fun reportDownloadEvent(pageId: String,targetId: String,targetName: String,targetType: String, eventType: String = "eventStudy")
    {
        if(ReportConfig.isReportDisabled()) return
        // eventId is fixed to "download"; eventType defaults to "eventStudy".
        reportEvent(pageId = pageId,eventId = "download",eventType = eventType,targetId = targetId,targetName = targetName,targetType = targetType)
    }

    /**
     * 分享事件
     * **/
    fun reportWordsShareEvent(pageId: String,targetId: String,targetName: String, eventType: String = "eventShare")
    {
        if(ReportConfig.isReportDisabled()) return
        // eventId is fixed to "wordsetshare"; eventType defaults to "eventShare".
        reportEvent(pageId = pageId,eventId = "wordsetshare",eventType = eventType,targetId = targetId,targetName = targetName)
    }

    /**
     * 设置 SDK 的语言
     * **/
    fun initLanguage(){
        if(ReportConfig.isReportDisabled()) return
        Logger2.logWithTag(TAG, "setInitData")
        val languageUtils = MultiLanguageUtil.getInstance()
        // Language type 3 selects "ru"; any other value selects "ka".
        val language = if(languageUtils.getLanguageType() == 3) "ru" else "ka"
        BigDataSDK.setLanguage(language)
    }

    fun reportPageStart(pageId: String) {
        // The timestamp is wall-clock milliseconds taken at the call; onPageStop below passes no
        // time.
        BigDataSDK.onPageStart(pageId, System.currentTimeMillis())
    }

    fun reportPageStop(pageId: String) {
        if(ReportConfig.isReportDisabled()) return
        BigDataSDK.onPageStop(pageId)
    }

    fun logFirebaseEvent(type: String){
        // Logs the event name with no parameters.
        firebaseAnalytics?.logEvent(type, null)
    }

    fun reportMemeEvent(eventId: String) {
        if(ReportConfig.isReportDisabled()) return
        // Sends immediately the same fields that addMemeClick queues.
        reportEvent(
            pageId = "keyboard",
            eventId = eventId,
            eventType = "eventMeme",
        )
    }


    fun reportCorpusEvent(eventType: String, extDataMap: Map<String, String>? = null) {
        if(ReportConfig.isReportDisabled()) return
        // Both log lines run before the SDK call. A null map is logged as "null" and then passed
        // on unchanged.
        Logger2.logWithTag(TAG,"reportonCorpusEvent")
        Logger2.logWithTag(TAG,"${extDataMap}")
        BigDataSDK.onCorpusEvent(eventType, extDataMap)
    }

}
