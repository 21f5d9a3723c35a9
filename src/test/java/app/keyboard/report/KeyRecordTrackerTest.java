/*
 * Runs KeyRecordTracker against a LocalCollector started by the test, checking that click and page
 * events pass through the analytics SDK's database-backed queue and reach the collector. Each test
 * clears the click_data table, re-enables reporting in the ime_share_data preferences, points the
 * report host at the collector, calls initTracker, then runs the SDK's work-thread looper with
 * idle() so queued work finishes before assertions. Decoded protobuf messages are read back from
 * the collector's records, and tearDown stops any collector that was started.
 */
package app.keyboard.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import app.AppContext;
import app.keyboard.config.ReportConfig;
import localcollector.LocalCollector;
import net.obrinex.bigdatasdk.BigDataSDK;
import net.obrinex.bigdatasdk.SetLocationInfoTask;
import net.obrinex.bigdatasdk.SetUserInfoTask;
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
import java.util.List;

/** Clicks tracked by KeyRecordTracker go through the analytics SDK's queue to the collector stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KeyRecordTrackerTest {
    private final KeyRecordTracker tracker = KeyRecordTracker.INSTANCE;
    private Context app;
    private LocalCollector collector;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
        // Empties the persisted click queue so queuedClicks() counts only what the current test
        // adds.
        BigDataDbHelper.Companion.getInstance(app).getWritableDatabase().delete("click_data", null, null);
        prefs().putBoolean(ReportConfig.KEY_REPORT_DISABLED, false).commit();
    }

    @After
    public void tearDown() {
        if (collector != null) collector.stop();
    }

    private android.content.SharedPreferences.Editor prefs() {
        return app.getSharedPreferences("ime_share_data", Context.MODE_PRIVATE).edit();
    }

    private LocalCollector startCollector() throws IOException {
        // The collector's base URL is written as the report host so the tracker sends there;
        // keeping it in the field lets tearDown stop it.
        collector = LocalCollector.start(0);
        prefs().putString(ReportConfig.KEY_REPORT_HOST_URL, collector.getBaseUrl()).commit();
        return collector;
    }

    /** Runs what is queued on the SDK's work thread. */
    private void idle() {
        // Runs the tasks posted to the SDK's work-thread looper, so database writes and uploads
        // are done before the assertions read them.
        shadowOf(BigDataSDK.getInstance().getWorkThreadHandler().getLooper()).idle();
    }

    private long queuedClicks() {
        return DatabaseUtils.queryNumEntries(BigDataDbHelper.Companion.getInstance(app).getReadableDatabase(), "click_data");
    }

    /**
     * The records mix message types (page sequences arrive too), so only click sequences are kept.
     */
    private static List<ProbeSdk.PBClickSequence> clicks(LocalCollector c) {
        List<ProbeSdk.PBClickSequence> clicks = new ArrayList<>();
        for (Object m : c.getRecords()) {
            if (m instanceof ProbeSdk.PBClickSequence) clicks.add((ProbeSdk.PBClickSequence) m);
        }
        return clicks;
    }

    @Test
    public void trackedClickReachesCollectorAndLeavesQueue() throws IOException {
        LocalCollector c = startCollector();
        tracker.initTracker(app);
        // The explicit flush, followed by idle, sends the click; a queue count of zero afterwards
        // shows the sent row was removed from click_data.
        tracker.addShearClick();
        tracker.flushClickRecords();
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
        // Starting and then stopping a collector leaves the report host pointing where nothing
        // answers, so the upload fails and the bubble click stays queued (count 1).
        startCollector().stop();
        tracker.initTracker(app);
        tracker.reportChatBubbleClick("bubble");
        idle();
        assertEquals(1L, queuedClicks());

        // No click is added after the restart, so the single click received must be the queued
        // row, which is then deleted.
        LocalCollector c = startCollector();
        tracker.initTracker(app);
        idle();
        List<ProbeSdk.PBClickSequence> clicks = clicks(c);
        assertEquals(1, clicks.size());
        assertEquals("bubble", clicks.get(0).getTargetId());
        assertEquals(0L, queuedClicks());
    }

    @Test
    public void reportingOffStoresAndSendsNothing() throws IOException {
        LocalCollector c = startCollector();
        tracker.initTracker(app);
        idle();
        // Whatever initTracker sends is counted first as the baseline; with reporting disabled,
        // none of the following four calls may add a record or store a click.
        int received = c.getRecords().size();
        prefs().putBoolean(ReportConfig.KEY_REPORT_DISABLED, true).commit();
        tracker.addShearClick();
        tracker.flushClickRecords();
        tracker.reportChatBubbleClick("bubble");
        tracker.reportError("translation", "", "", Collections.emptyMap());
        idle();
        assertEquals(received, c.getRecords().size());
        assertEquals(0L, queuedClicks());
    }

    @Test
    public void pageViewReachesCollectorWithItsDurationAndExtData() throws IOException {
        LocalCollector c = startCollector();
        tracker.initTracker(app);
        // The start and the ext event for the same page id must yield a start then an end page
        // sequence, and the end's ext map carries the given fromPageId plus the third argument as
        // pageType.
        tracker.reportPageStart("skinPage");
        tracker.reportPageExtEvent("skinPage", Collections.singletonMap("fromPageId", "keyboard"), "normal");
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
        startCollector();
        // Robolectric shadows report a connected Wi-Fi network with a set SSID and address before
        // initTracker reads the network state.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.7"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        tracker.initTracker(app);
        idle();
        new SetLocationInfoTask("KZ", "", "Almaty", "", "", "43.25", "76.92").invoke();
        new SetUserInfoTask("u1", "Aigul", "vip", "group1", Collections.singletonList("new")).invoke();

        // The common info must keep the Wi-Fi address, the SSID in its base map, latitude and
        // longitude from the location task's last two arguments, and user id, type and labels from
        // the user task; the register time stays empty.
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
