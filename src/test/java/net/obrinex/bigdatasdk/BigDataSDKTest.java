package net.obrinex.bigdatasdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import localcollector.LocalCollector;
import net.obrinex.bigdatasdk.config.internal.HeartbeatStrategy;
import net.obrinex.bigdatasdk.db.BigDataDbHelper;
import net.obrinex.bigdatasdk.manager.CommonDataManager;
import net.obrinex.bigdatasdk.proto.ProbeSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import sdk.bigdata.core.config.SdkConfig;
import sdk.bigdata.core.config.model.BaseConfig;
import sdk.bigdata.core.config.model.ExtraConfig;
import sdk.bigdata.core.config.model.HeartbeatConfig;
import sdk.bigdata.core.config.model.HostConfig;
import sdk.bigdata.core.config.model.InnerAppInfo;
import sdk.bigdata.core.config.model.TimeoutConfig;

/** Events given to the analytics SDK go through its queue to the collector stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BigDataSDKTest {
    private Context app;
    private LocalCollector collector;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BigDataDbHelper.Companion.getInstance(app).getWritableDatabase().delete("click_data", null, null);
    }

    @After
    public void tearDown() {
        if (collector != null) collector.stop();
    }

    /** Starts the SDK as the app does, with the collector stand-in as its host. */
    private void start(LocalCollector c) {
        BigDataSDK.init(app, new SdkConfig(false, new BaseConfig("key", "1.0", "ch", true, 500L),
                new HostConfig(c.getBaseUrl(), c.getBaseUrl() + "f/"), new TimeoutConfig(2000L),
                new HeartbeatConfig(30000L, HeartbeatStrategy.ONLY_FOREGROUND), new ExtraConfig(30000L),
                new InnerAppInfo("", "1", "v1.0.0"), new LinkedHashMap<>(), false));
    }

    private LocalCollector startCollector() throws IOException {
        return collector = LocalCollector.start(0);
    }

    /** Runs what is queued on the SDK's work thread. */
    private void idle() {
        shadowOf(BigDataSDK.getInstance().getWorkThreadHandler().getLooper()).idle();
    }

    private long queuedClicks() {
        return DatabaseUtils.queryNumEntries(BigDataDbHelper.Companion.getInstance(app).getReadableDatabase(), "click_data");
    }

    private static List<ProbeSdk.PBClickSequence> clicks(LocalCollector c) {
        List<ProbeSdk.PBClickSequence> clicks = new ArrayList<>();
        for (Object m : c.getRecords()) {
            if (m instanceof ProbeSdk.PBClickSequence) clicks.add((ProbeSdk.PBClickSequence) m);
        }
        return clicks;
    }

    @Test
    public void clickReachesCollectorAndLeavesQueue() throws IOException {
        LocalCollector c = startCollector();
        start(c);
        BigDataSDK.reportEvent("keyboard", "shear", "eventShear", null, null, "keyboard", null);
        idle();
        List<ProbeSdk.PBClickSequence> clicks = clicks(c);
        assertEquals(1, clicks.size());
        assertEquals("keyboard", clicks.get(0).getPageId());
        assertEquals("shear", clicks.get(0).getEventId());
        assertEquals("eventShear", clicks.get(0).getEventType());
        assertEquals(0L, queuedClicks());
    }

    @Test
    public void clickQueuedWhileCollectorDownIsSentOnNextStart() throws IOException {
        LocalCollector down = startCollector();
        down.stop();
        start(down);
        BigDataSDK.reportEvent("keyboard", "chatBubble", "eventChatBubble", "bubble", null, null, null);
        idle();
        assertEquals(1L, queuedClicks());

        LocalCollector c = startCollector();
        start(c);
        idle();
        List<ProbeSdk.PBClickSequence> clicks = clicks(c);
        assertEquals(1, clicks.size());
        assertEquals("bubble", clicks.get(0).getTargetId());
        assertEquals(0L, queuedClicks());
    }

    @Test
    public void pageViewReachesCollectorWithItsExtData() throws IOException {
        LocalCollector c = startCollector();
        start(c);
        BigDataSDK.onPageStart("skinPage", System.currentTimeMillis());
        BigDataSDK.reportPageInfo("skinPage", "my skins", "normal", Collections.singletonMap("fromPageId", "keyboard"));
        idle();
        List<String> actions = new ArrayList<>();
        ProbeSdk.PBPageSequence end = null;
        for (Object m : c.getRecords()) {
            if (m instanceof ProbeSdk.PBPageSequence && ((ProbeSdk.PBPageSequence) m).getPageId().equals("skinPage")) {
                end = (ProbeSdk.PBPageSequence) m;
                actions.add(end.getAction());
            }
        }
        assertEquals(Arrays.asList("start", "end"), actions);
        assertEquals("keyboard", end.getExtMapOrThrow("fromPageId"));
        assertEquals("normal", end.getExtMapOrThrow("pageType"));
    }

    /** Each value of the common info lands in its own field (Wi-Fi IP, location, user). */
    @Test
    public void commonInfoKeepsEachValueInItsOwnField() throws Exception {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.7"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        start(startCollector());
        idle();
        new SetLocationInfoTask("KZ", "", "Almaty", "", "", "43.25", "76.92").invoke();
        new SetUserInfoTask("u1", "Aigul", "vip", "group1", Collections.singletonList("new")).invoke();

        ProbeSdk.PBCommonInfo common = CommonDataManager.INSTANCE.getCommonData();
        assertEquals("192.168.1.7", common.getIp());
        assertEquals("HomeNet", common.getBaseMapOrThrow("clientSsid"));
        assertEquals("43.25", common.getLatitude());
        assertEquals("76.92", common.getLongitude());
        assertEquals("u1", common.getUserId());
        assertEquals("vip", common.getUserType());
        assertEquals("", common.getUserRegisterTime());
        assertEquals("[new]", common.getUserLabels());
    }
}
