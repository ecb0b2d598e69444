/*
 * Drives GameActivity through Robolectric from launch to exit and checks what it hands to the game
 * SDK, the Lua bridge and the screen. GameActivity keeps its Lua callback handles in static state,
 * so each test registers handles with setCallback before the event that should reach them. The SDK
 * and Lua bridge classes on the test classpath log every call; the log, lua and lastSdkCall
 * helpers read those lines back. Dialogs, toasts, permission requests and started intents are read
 * from Robolectric shadows. Most tests begin with launchAccepted, because until the policy dialog
 * is agreed the activity requests no permissions and sends no Lua call.
 */
package com.ixviza.fish;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import com.ixviza.sdk.constant.HWConstant;
import com.zoomey.pool.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * The exact permissions and order the activity must request with code 1001; assertArrayEquals
     * also checks order, and the same array is fed back to onRequestPermissionsResult.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Toast text that fbShare and trackLevel show when no account is logged in.
     */
    private static final String LOGIN_FIRST = "Please log in before performing this operation";

    /**
     * Set by launch, so tests can pause, resume, stop or destroy the last launched activity; a
     * second launch replaces it.
     */
    private ActivityController<GameActivity> controller;

    /**
     * No-op lifecycle callbacks, so an anonymous subclass overrides only the hook it watches.
     */
    private abstract static class EmptyCallbacks implements Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        public void onActivityStarted(Activity activity) {}
        public void onActivityResumed(Activity activity) {}
        public void onActivityPaused(Activity activity) {}
        public void onActivityStopped(Activity activity) {}
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        public void onActivityDestroyed(Activity activity) {}
    }

    /** Starts the launcher activity that the manifest names, as the host does. */
    private GameActivity launch() throws Exception {
        // The test fails if the manifest's launcher is not GameActivity. setup() runs create,
        // start and resume before returning, so the policy dialog or permission request already
        // exists.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zoomey.pool");
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        assertSame(GameActivity.class, launcher);
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * On a first launch the newest dialog is the policy dialog, so this taps Agree and stores the
     * acceptance.
     */
    private GameActivity launchAccepted() throws Exception {
        GameActivity activity = launch();
        click(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
        return activity;
    }

    /**
     * Idling the main looper after the tap runs whatever the click posted before the next
     * assertion.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ShadowLog's messages for the tag, oldest first.
     */
    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What the Lua function with this handle received, one value a call. */
    private static List<String> lua(int handle) {
        // The trailing space in the prefix keeps handle 1 from matching handle 11's lines. For
        // handle 61, a line "callLuaFunctionWithString 61 {...}" yields "{...}".
        List<String> values = new ArrayList<>();
        String prefix = "callLuaFunctionWithString " + handle + " ";
        for (String message : log("Cocos2dxLuaJavaBridge")) {
            if (message.startsWith(prefix)) {
                values.add(message.substring(prefix.length()));
            }
        }
        return values;
    }

    /**
     * Returns the newest whole line, method name included, or null if there was none. The space
     * after the name keeps one method from matching another whose name only begins the same way.
     */
    private static String lastSdkCall(String method) {
        String last = null;
        for (String message : log("HWGameCenter")) {
            if (message.startsWith(method + " ")) {
                last = message;
            }
        }
        return last;
    }

    /**
     * Registers the handle as the type-2 callback, logs in and parses the newest value that handle
     * received as JSON. get(size - 1) throws if the handle received nothing.
     */
    private static JSONObject login(int handle) throws Exception {
        GameActivity.setCallback(2, handle);
        GameActivity.login();
        List<String> values = lua(handle);
        return new JSONObject(values.get(values.size() - 1));
    }

    @Test
    public void firstLaunchShowsPolicyAndAgreeingRequestsPermissionsAndInits() throws Exception {
        // Registered before launch, so the handle is in place when the activity reports back.
        GameActivity.setCallback(1, 11);
        List<Activity> created = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new EmptyCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                created.add(activity);
            }
        });
        GameActivity activity = launch();
        // Launching creates exactly one activity.
        assertEquals(1, created.size());
        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.privacy_policy), shadowOf(policy).getMessage().toString());
        // Before agreeing there is no permission request and no Lua call.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(lua(11).isEmpty());

        click(policy, BUTTON_POSITIVE);
        assertFalse(policy.isShowing());
        // Agreeing both requests the permissions with code 1001 and makes one call to the type-1
        // handle.
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(1, lua(11).size());
    }

    @Test
    public void laterLaunchSkipsThePolicyAndStartsAtOnce() throws Exception {
        // The first launch stores the acceptance in SharedPreferences; reset clears recorded
        // dialogs, so a null below proves no policy dialog was shown.
        launchAccepted();
        ShadowAlertDialog.reset();
        GameActivity.setCallback(1, 21);
        GameActivity activity = launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(1, lua(21).size());
    }

    @Test
    public void emptyAnswerChangesNothingAndAllGrantedInitsAgain() throws Exception {
        GameActivity.setCallback(1, 31);
        GameActivity activity = launchAccepted();
        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        // An empty grant array must neither start a denial prompt nor send another Lua call. The
        // latest dialog stays the already dismissed policy dialog.
        activity.onRequestPermissionsResult(1001, PERMISSIONS, new int[0]);
        controller.pause().resume();
        assertSame(policy, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, lua(31).size());

        // Three zeros mean all three permissions were granted, which sends a second call to the
        // same handle.
        activity.onRequestPermissionsResult(1001, PERMISSIONS, new int[]{0, 0, 0});
        assertEquals(2, lua(31).size());
    }

    @Test
    public void denialOffersTheAppSettingsOnNextResume() throws Exception {
        GameActivity activity = launchAccepted();
        // A -1 means the second permission was denied. The settings prompt appears on the next
        // resume, not straight away.
        activity.onRequestPermissionsResult(1001, PERMISSIONS, new int[]{0, -1, 0});
        controller.pause().resume();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("permissions prohibited ,please allow manually", shadowOf(dialog).getMessage().toString());

        // Its positive button opens this package's app-details settings screen.
        click(dialog, BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.zoomey.pool", settings.getDataString());
    }

    @Test
    public void resumeWithAllGrantedInitsAgain300msLater() throws Exception {
        GameActivity.setCallback(1, 41);
        launchAccepted();
        // Granting in the shadow application lets the permission check on resume see all granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        controller.pause().resume();
        // At 299 ms the second call has not run, and one more millisecond runs it, so the delay is
        // exactly 300 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertEquals(1, lua(41).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(2, lua(41).size());
    }

    @Test
    public void lifecycleAndActivityResultsReachTheSdk() throws Exception {
        GameActivity activity = launchAccepted();
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        List<String> sdk = log("HWGameCenter");
        // contains checks only that each event is present, not the order.
        for (String event : new String[]{"onStart", "onResume", "onActivityResult 7 -1", "onPause", "onStop", "onDestroy"}) {
            assertTrue(event, sdk.contains(event));
        }
    }

    @Test
    public void eachEventCallsTheLatestHandleOfItsType() throws Exception {
        // Setting type 3 twice leaves only 53 live; type 99 is accepted but nothing ever calls it;
        // login(55) registers type 2.
        GameActivity.setCallback(1, 51);
        GameActivity.setCallback(3, 52);
        GameActivity.setCallback(3, 53);
        GameActivity.setCallback(99, 54);
        launchAccepted();
        login(55);
        GameActivity.logout();
        assertEquals(1, lua(51).size());
        assertEquals(1, lua(55).size());
        assertTrue(lua(52).isEmpty());
        assertEquals(1, lua(53).size());
        assertTrue(lua(54).isEmpty());
    }

    @Test
    public void appFacts() throws Exception {
        launch();
        // Fixed values; the version code must equal the SDK constant.
        assertEquals(19, GameActivity.getAppID());
        assertEquals(1, GameActivity.getLogicChannel());
        assertEquals(520, GameActivity.getCurrChannel());
        assertEquals(HWConstant.versionCode, GameActivity.getVersionCode());
        assertEquals("Fishing", GameActivity.getAppName());
    }

    @Test
    public void loginGivesLuaTheAccountAndTheTokenAndFailureOnlyLogs() throws Exception {
        launchAccepted();
        JSONObject account = login(61);
        assertTrue(account.has("uid") && account.has("userName") && account.has("mobile"));
        // The session id Lua receives equals the value getDeviceToken returns.
        assertEquals(GameActivity.getDeviceToken(), account.getString("sessionId"));

        // After destroy, the SDK's login answers with no account, so the activity only logs the
        // failure and handle 61 gets nothing more.
        controller.destroy();
        GameActivity.login();
        assertEquals(1, lua(61).size());
        assertTrue(log("LogUtil").contains("登录失败，请重新登录"));
    }

    @Test
    public void exitAsksAndOnlyDetermineFinishes() throws Exception {
        GameActivity activity = launchAccepted();
        // The SDK answers exit with 0, and the game then shows its own "Dialog box" prompt; only
        // the positive button finishes the activity.
        GameActivity.exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Dialog box", shadowOf(dialog).getTitle().toString());
        click(dialog, BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        GameActivity.exit();
        click(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payNeedsLoginAndMapsTheJsonUntilABadValue() throws Exception {
        launchAccepted();
        // Without a login, pay only logs and never reaches the SDK.
        GameActivity.pay("{\"price\":6}");
        assertTrue(log("LogUtil").contains("先登录"));
        assertNull(lastSdkCall("pay"));

        login(71);
        // goodId becomes productId, price fills both amount and price, extension fills cpOrderNo
        // and customInfo, and currencyNum is 0.
        GameActivity.pay("{\"price\":6,\"extension\":\"abc\",\"goodId\":\"g1\"}");
        String order = lastSdkCall("pay");
        assertTrue(order, order.contains("productId=g1"));
        assertTrue(order, order.contains("amount=6.0 price=6.0"));
        assertTrue(order, order.contains("cpOrderNo=abc customInfo=abc currencyNum=0"));

        // roleLevel "x" cannot become an int, so mapping stops there: amount is already set,
        // cpOrderNo and customInfo stay null, and the pay call still goes out.
        GameActivity.pay("{\"price\":6,\"roleLevel\":\"x\",\"extension\":\"abc\"}");
        order = lastSdkCall("pay");
        assertTrue(order, order.contains("amount=6.0"));
        assertTrue(order, order.contains("cpOrderNo=null customInfo=null currencyNum=0"));
    }

    @Test
    public void shareNeedsLoginAndOnlySuccessReachesLua() throws Exception {
        GameActivity.setCallback(8, 81);
        GameActivity activity = launchAccepted();
        // Without a login, share shows a toast and never reaches the SDK.
        GameActivity.fbShare("{}");
        assertEquals(LOGIN_FIRST, ShadowToast.getTextOfLatestToast());
        assertNull(lastSdkCall("fbShare"));

        login(82);
        File shot = new File(activity.getCacheDir(), "shot.png");
        assertTrue(shot.createNewFile());
        // A readable file succeeds, gives the type-8 handle one call and shows the success toast.
        GameActivity.fbShare("{\"screenShotFilePath\":\"" + shot + "\"}");
        assertEquals(1, lua(81).size());
        assertEquals("Shared", ShadowToast.getTextOfLatestToast());

        // A missing file fails with a toast only; the unchanged count at the end shows that
        // failures never reach Lua.
        GameActivity.fbShare("{\"screenShotFilePath\":\"" + shot + ".missing\"}");
        assertEquals("No screenshot to share", ShadowToast.getTextOfLatestToast());

        // roleId passes through to the share call even when no path is given.
        GameActivity.fbShare("{\"roleId\":\"r1\"}");
        assertTrue(lastSdkCall("fbShare").contains("roleId=r1"));
        assertEquals(1, lua(81).size());
    }

    @Test
    public void trackLevelNeedsLoginAndSendsTheAccount() throws Exception {
        launchAccepted();
        GameActivity.trackLevel(5);
        assertEquals(LOGIN_FIRST, ShadowToast.getTextOfLatestToast());
        assertNull(lastSdkCall("trackLevel"));

        JSONObject account = login(91);
        GameActivity.trackLevel(5);
        // roleId and roleName come from the uid and userName that Lua received at login.
        assertEquals("trackLevel level=5 roleId=" + account.getLong("uid") + " roleName="
                + account.getString("userName"), lastSdkCall("trackLevel"));
    }

    @Test
    public void keyEventsAreLogged() throws Exception {
        // KEYCODE_VOLUME_UP is 24, the value the log line must show.
        launch().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(log("监听键盘值").contains("键值为：24"));
    }

    @Test
    public void bmpToByteArrayEncodesAsTheNameSaysAndRecyclesOnlyWhenAsked() throws Exception {
        GameActivity activity = launch();
        Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        byte[] jpeg = activity.bmpToByteArray(bmp, false, "shot.jpg");
        // FF D8 is the JPEG start marker, so a ".jpg" name gives JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertFalse(bmp.isRecycled());

        // 'P' is the second byte of the PNG signature, so ".jpeg" and the name-less overload both
        // give PNG; only the true flag recycles the bitmap.
        assertEquals('P', activity.bmpToByteArray(bmp, true, "shot.jpeg")[1]);
        assertTrue(bmp.isRecycled());
        assertEquals('P', GameActivity.bmpToByteArray(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), false)[1]);
    }
}
