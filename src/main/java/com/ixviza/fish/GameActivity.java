/*
 * Cocos2d-x Lua activity that connects the game script to the HWGameCenter SDK for login, payment,
 * sharing, level tracking and exit. On first launch a privacy dialog must be accepted; only then
 * are three runtime permissions requested and the SDK initialised. Lua registers function handles
 * by type through setCallback, and SDK results return to Lua through doCallback on the GL thread.
 * The static bridge methods all work through the static mActivity set in onCreate, and pay,
 * fbShare and trackLevel also need the hwLoginBean stored by a successful login. Each onResume
 * rechecks permissions: when all are granted it schedules initSDK 300 ms later, and after a
 * recorded denial it shows a dialog pointing to system settings.
 */
package com.ixviza.fish;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixviza.lib.DeviceInfo;
import com.ixviza.sdk.HWGameCenter;
import com.ixviza.sdk.bean.HWLoginBean;
import com.ixviza.sdk.bean.PayParam;
import com.ixviza.sdk.bean.SdkParam;
import com.ixviza.sdk.bean.ShareParam;
import com.ixviza.sdk.bean.TrackLevelParam;
import com.ixviza.sdk.constant.HWConstant;
import com.ixviza.sdk.listener.HWExitListener;
import com.ixviza.sdk.listener.HWInitListener;
import com.ixviza.sdk.listener.HWLoginListener;
import com.ixviza.sdk.listener.HWShareListener;
import com.ixviza.sdk.utils.LogUtil;
import com.pp.library.PrivacyPolicy;
import com.zoomey.pool.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class GameActivity extends AppActivity {
    private static final String TAG = "MainActivity";

    /**
     * Type codes that Lua passes to setCallback, one per callback slot below; they run 1 to 8 with
     * no gaps, and a type outside that range matches no case and changes nothing.
     */
    private static final int TYPE_DEFAULT_EXIT = 6;
    private static final int TYPE_INIT = 1;
    private static final int TYPE_LOGIN = 2;
    private static final int TYPE_LOGOUT = 3;
    private static final int TYPE_PAY = 5;//充值
    private static final int TYPE_RESULT = 7;
    private static final int TYPE_SHARE = 8;//分享
    private static final int TYPE_SWITCH = 4;
    /**
     * Lua function handles registered through setCallback and passed to doCallback when the
     * matching SDK event arrives.
     */
    private static int callback_default_exit;
    private static int callback_init;
    private static int callback_login;
    private static int callback_logout;
    private static int callback_pay;
    private static int callback_result;
    private static int callback_share;
    private static int callback_switch;

    static {
        // Every slot starts at -1 and keeps that value until Lua registers a handle for its type.
        callback_share = -1;
        callback_default_exit = -1;
        callback_result = -1;
        callback_pay = -1;
        callback_switch = -1;
        callback_logout = -1;
        callback_login = -1;
        callback_init = -1;
    }

    /**
     * Assigned in onCreate; every static bridge method dereferences it, so Lua must call them only
     * after the activity has been created.
     */
    private static GameActivity mActivity = null;
    /**
     * Empty until a successful login copies the SDK session id into it; getDeviceToken returns
     * whatever value it holds at that moment.
     */
    private static String device_token = "";
    /**
     * Non-null only after a successful login; pay, fbShare and trackLevel treat null as not logged
     * in and stop there.
     */
    protected HWLoginBean hwLoginBean;
    private SdkParam sdkParam;

    /**
     * Stores the handle in the slot named by type and overwrites any handle stored earlier for the
     * same type; for example setCallback(2, 15) makes later login results go to Lua handle 15.
     */
    public static void setCallback(int type, int callback) {
        switch (type) {
            case TYPE_INIT:
                callback_init = callback;
                break;
            case TYPE_LOGIN:
                callback_login = callback;
                break;
            case TYPE_LOGOUT:
                callback_logout = callback;
                break;
            case TYPE_SWITCH:
                callback_switch = callback;
                break;
            case TYPE_PAY:
                callback_pay = callback;
                break;
            case TYPE_DEFAULT_EXIT:
                callback_default_exit = callback;
                break;
            case TYPE_RESULT:
                callback_result = callback;
                break;
            case TYPE_SHARE:
                callback_share = callback;
                break;
        }
    }

    /**
     * Fixed values returned to the script; nothing in this class changes them.
     */
    public static int getAppID() {
        return 19;
    }

    public static String getDeviceToken() {
        return device_token;
    }

    public static int getLogicChannel() {
        return 1;

    }

    public static int getCurrChannel() {
        return 520;
    }

    public static int getVersionCode() {
        return HWConstant.versionCode;
    }

    /**
     * Loads the label declared for the application through the package manager, which needs
     * mActivity to be set already.
     */
    public static String getAppName() {
        PackageManager pm = mActivity.getPackageManager();
        return mActivity.getApplicationInfo().loadLabel(pm).toString();//获取应用名称
    }

    /**
     * Posts the call to the GL thread through runOnGLThread instead of calling Lua from the SDK's
     * thread; every call site in this class passes release as false, so a registered handle stays
     * valid for repeated events.
     */
    private static void doCallback(final int callback, final String result, final boolean release) {
        mActivity.runOnGLThread(new Runnable() {
            public void run() {
                // The result string is the only argument Lua receives: empty for init, logout and
                // share, a JSON object for login.
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, result);
                if (release)
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
            }
        });
    }

    /**
     * Requested together under code 1001 and checked again one by one in every onResume.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Rebuilt in each onResume so that it holds only the permissions still not granted.
     */
    List<String> mPermissionList = new ArrayList<>();

    /**
     * Created on the first displayDialog call and reused by every later call.
     */
    AlertDialog mPermissionDialog;

    /**
     * Starts true; onRequestPermissionsResult replaces it with the rationale answer while walking
     * the granted entries.
     */
    boolean ifHasClickNoMoreDisplay = true;

    /**
     * Set by any denial in a 1001 result and never reset, so from then on each onResume with a
     * missing permission shows the settings dialog.
     */
    private boolean isPermissionDenied = false;
    /**
     * Gate checked by initSDK; it becomes true only once the privacy dialog has been accepted now
     * or in an earlier run.
     */
    private boolean isPrivacyPolicy = false;

    /**
     * Built with the default constructor while the activity is created, so messages run on the
     * main looper; any message, whatever its what value, leads to initSDK.
     */
    Handler handlerOpen = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            delayHandleAction();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        DeviceInfo.init(this);

        LinearLayout splash = (LinearLayout) getLayoutInflater().inflate(R.layout.splash, null);

        // Must be assigned before the privacy dialog or any bridge call can use the static
        // reference.
        mActivity = this;

        final PrivacyPolicy policy = PrivacyPolicy.parseByRes(this);

        // A dialog already shown in an earlier run means permissions and SDK start at once;
        // otherwise both wait for the dialog's click listener.
        if (PrivacyPolicy.getPPDialogHasShow(this)) {
            requestPermissions();
            // Has to precede initSDK, which does nothing while the flag is false; the permission
            // request answers later, so initSDK runs before any grant result arrives.
            isPrivacyPolicy = true;
            initSDK();
        } else {
            PrivacyPolicy.showWhiteDialog(this, policy, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermissions();
                    isPrivacyPolicy = true;
                    initSDK();
                }
            });
        }
    }

    /**
     * Reached from onCreate, from delayHandleAction after the delayed handler message and after a
     * fully granted request, so HWGameCenter.init can run more than once per activity.
     */
    public void initSDK() {
        Log.d(TAG, "initSDK");
        if (isPrivacyPolicy) {
            HWGameCenter.init(this, new HWInitListener() {
                @Override
                public void outlog() {
                    Log.d("MainActivity log", "sdk 调取退出");
                    doCallback(callback_logout, "", false);
                }

                @Override
                public void accountUpgrade(HWLoginBean hwLoginBean) {
                }

                @Override
                public void switchLogin(int switchType, HWLoginBean hwLoginBean) {
                    Log.d("MainActivity log", "switchLogin 登陆成功");
                }

                @Override
                public void initListener(int code, String message) {
                    // Only code 1 tells Lua that init is done; code 0 is only logged and any other
                    // code is ignored.
                    switch (code) {
                        case 0:
                            Log.i("HWSDK", "main_____initListener " + " INIT_FAIL");
                            break;
                        case 1:
                            Log.i("HWSDK", "main_____initListener " + " INIT_SUCCEED");
                            doCallback(callback_init, "", false);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Success reaches Lua as a JSON string holding uid, userName, mobile and sessionId; code 0
     * only logs, and Lua's login handle is not called.
     */
    public static void login() {
        HWGameCenter.login(new HWLoginListener() {
            @Override
            public void loginListener(int code, HWLoginBean hwLoginBean) {
                LogUtil.i(hwLoginBean);
                switch (code) {
                    case 0:
                        LogUtil.i("登录失败，请重新登录");
                        break;
                    case 1:
                        // Storing the bean enables pay, fbShare and trackLevel, and the session id
                        // becomes the value returned by getDeviceToken.
                        mActivity.hwLoginBean = hwLoginBean;
                        device_token = hwLoginBean.getSessionId();
                        JSONObject jsonObject = new JSONObject();
                        // When a put throws, the trace is printed and the partly filled object is
                        // still sent to Lua.
                        try {
                            jsonObject.put("uid", hwLoginBean.getUid());
                            jsonObject.put("userName", hwLoginBean.getUserName());
                            jsonObject.put("mobile", hwLoginBean.getMobile());
                            jsonObject.put("sessionId", hwLoginBean.getSessionId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d("HWSDK", "main onclick 登录成功");
                        doCallback(callback_login, jsonObject.toString(), false);
                        break;
                }
            }
        });
    }

    /**
     * Leaves hwLoginBean and device_token as they are, so later bridge calls still see the
     * previous login.
     */
    public static void logout() {
        HWGameCenter.logout();
    }

    /**
     * The SDK decides the flow: code 0 asks the player to confirm, code 1 quits at once, and any
     * other code does nothing.
     */
    public static void exit() {
        HWGameCenter.exit(new HWExitListener() {
            @Override
            public void ExitListener(int code) {
                switch (code) {
                    case 0:
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        builder.setTitle("Dialog box")
                                //设置对话框标题//设置显示内容
                                .setMessage("Are you sure you want to quit the game?")
                                .setPositiveButton("determine", new DialogInterface.OnClickListener() {
                                    //设置确定按钮，并给按钮设置一个点击侦听，注意这个OnClickListener使用的是DialogInterface类里的一个内部接口
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //处理确定按钮点击事件
                                        mActivity.finish();
                                    }
                                }).setNegativeButton("Continue to play", null);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        break;
                    case 1:
                        mActivity.finish();
                        // Ends the whole process right after finish, not just this activity.
                        System.exit(0);
                        break;
                }
            }
        });
    }

    public static void submitExtraData(String roleData) {
    }

    /**
     * Without a stored login only a log line results; otherwise the Lua JSON is mapped by
     * parsePayParams and handed to the SDK.
     */
    public static void pay(String params) {
        if (mActivity.hwLoginBean == null) {
            LogUtil.i("先登录");
        } else {
            PayParam payParams = parsePayParams(params);
            // parsePayParams never sets this field, so every order sent from here carries "0".
            payParams.setCurrencyNum("0");
            LogUtil.i("参数==" + payParams.getCustomInfo());
            HWGameCenter.pay(payParams);
        }
    }

    /**
     * A missing key leaves its field unset, while malformed JSON or a value of the wrong type
     * throws JSONException, which is printed, and the fields filled before it are returned.
     */
    private static PayParam parsePayParams(String params) {
        PayParam payParam = new PayParam();
        // Maps the JSON payment fields passed from Lua onto a PayParam.

        try {
            JSONObject object = new JSONObject(params);
            if (object.has("productDesc")) {
                payParam.setRemark(object.getString("productDesc"));
            }
            if (object.has("goodId")) {
                payParam.setProductId(object.getString("goodId"));
            }
            if (object.has("productName")) {
                payParam.setSubject(object.getString("productName"));
            }

            if (object.has("price")) {
                // One value feeds both fields, for example {"price":6.0} sets amount 6.0 and price
                // 6.0.
                double price = object.getDouble("price");
                payParam.setAmount(price);
                payParam.setPrice(price);
            }

            if (object.has("serverId")) {
                payParam.setServerId(object.getString("serverId"));
            }

            if (object.has("serverName")) {
                payParam.setServerName(object.getString("serverName"));
            }

            if (object.has("roleId")) {
                payParam.setRoleId(object.getString("roleId"));
            }

            if (object.has("roleName")) {
                payParam.setRoleName(object.getString("roleName"));
            }

            if (object.has("roleLevel")) {
                payParam.setRoleLevel(object.getInt("roleLevel"));
            }
            // extension fills both the CP order number and the custom info, which pay then logs.
            if (object.has("extension")) {
                payParam.setCpOrderNo(object.getString("extension"));
                payParam.setCustomInfo(object.getString("extension"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return payParam;
    }

    /**
     * Requires a stored login, otherwise only a toast appears; only a successful share calls Lua,
     * while failure and cancel just log and toast.
     */
    public static void fbShare(String params) {
        if (mActivity.hwLoginBean == null) {
            Toast.makeText(mActivity, "Please log in before performing this operation", Toast.LENGTH_SHORT).show();
        } else {
            ShareParam shareParam = new ShareParam();
            try {
                JSONObject json = new JSONObject(params);
                if (json.has("serverId")) {
                    shareParam.setServerId(json.getString("serverId"));
                }
                if (json.has("roleId")) {
                    shareParam.setRoleId(json.getString("roleId"));
                }
                if (json.has("roleName")) {
                    shareParam.setRoleName(json.getString("roleName"));
                }
                if (json.has("shareEvent")) {
                    shareParam.setShareEvent(json.getString("shareEvent"));
                }
                // Read without a has check, so a missing key throws here and the share goes on
                // with the fields set before it.
                shareParam.setScreenShotFilePath(json.getString("screenShotFilePath"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The SDK call runs even when parsing failed, using whatever the share parameters hold
            // by then.
            HWGameCenter.fbShare(shareParam, new HWShareListener() {
                @Override
                public void onSuccess(String obj) {
                    Log.v(TAG, "Share success：" + obj);
                    doCallback(callback_share, "", false);
                    Toast.makeText(mActivity, obj, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(String obj) {
                    Log.v(TAG, "Sharing failed：" + obj);
                    Toast.makeText(mActivity, obj, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel() {
                    Log.v(TAG, "Share cancel");
                    Toast.makeText(mActivity, "Share cancel", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Requires a stored login; role id and role name come from the login bean, not from Lua.
     */
    public static void trackLevel(int level) {
        if (mActivity.hwLoginBean == null) {
            Toast.makeText(mActivity, "Please log in before performing this operation", Toast.LENGTH_SHORT).show();
        } else {
            TrackLevelParam trackLevelParam = new TrackLevelParam();
            trackLevelParam.setLevel(level);
            // Concatenating with "" turns the uid into a string, for example uid 1234 becomes
            // "1234".
            trackLevelParam.setRoleId("" + mActivity.hwLoginBean.getUid());
            trackLevelParam.setRoleName(mActivity.hwLoginBean.getUserName());
            HWGameCenter.trackLevel(trackLevelParam);
        }
    }

    /**
     * Every result goes to the SDK first and then to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        HWGameCenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * onStart, onPause, onResume, onStop and onDestroy each notify the SDK before the base call;
     * onRestart and onNewIntent only log.
     */
    @Override
    public void onStart() {
        HWGameCenter.onStart();
        super.onStart();
        Log.d("生命周期打印", "MainActivity onStart");
    }

    @Override
    public void onPause() {
        HWGameCenter.onPause();
        super.onPause();
        Log.d("生命周期打印", "MainActivity onPause");
    }

    /**
     * Runs on first start and after returning from the settings screen, so a permission granted
     * there is noticed here.
     */
    @Override
    public void onResume() {
        HWGameCenter.onResume();
        super.onResume();

        // Cleared first, otherwise names from earlier resumes would stay and the list could never
        // become empty.
        mPermissionList.clear();

        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }

        if (mPermissionList.isEmpty()) {
            // Each resume with everything granted posts one more message, so initSDK runs 300 ms
            // after every such resume.
            handlerOpen.sendEmptyMessageDelayed(0, 300);
        } else {
            // isPermissionDenied is set only after a request came back with a denial, so the
            // settings dialog never appears before the first request is answered.
            if (isPermissionDenied) {
                // Reached only after a denial was recorded, so the first launch waits for the
                // system prompt instead of showing this dialog.
                displayDialog();
            }
        }
    }


    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        Log.d("生命周期打印", "MainActivity onNewIntent");
    }


    @Override
    public void onStop() {
        HWGameCenter.onStop();
        super.onStop();
        Log.d("生命周期打印", "MainActivity onStop");
    }

    @Override
    public void onDestroy() {
        HWGameCenter.onDestroy();
        super.onDestroy();
        Log.d("生命周期打印", "MainActivity onDestroy");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.d("生命周期打印", "MainActivity onRestart");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Logs every key code and returns the base class result unchanged.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d("监听键盘值", "键值为：" + event.getKeyCode());
        return super.dispatchKeyEvent(event);
    }

    /**
     * Compresses into memory and returns the encoded bytes, optionally recycling the bitmap
     * afterwards.
     */
    public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle, String fileName) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // JPEG is chosen only when fileName ends with "jpg"; anything else, including "jpeg",
        // becomes PNG. When needRecycle is true, the caller must not use bmp afterwards.
        if (fileName.endsWith("jpg")) {
            // Quality 100 is the highest JPEG setting; PNG is lossless and ignores the quality
            // argument.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        } else {
            System.out.println("png");
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        if (needRecycle) {
            bmp.recycle();
        }
        // toByteArray returns a copy, so the array is complete before the stream is closed, and
        // closing a ByteArrayOutputStream has no effect.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(CommTool.getErrorStack(e, -1));
        }
        return result;
    }


    /**
     * Static variant that always encodes as PNG, whatever the image was, unlike the instance
     * overload that picks by file name.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Back ends the process at once, without the SDK exit flow that exit() goes through.
     */
    @Override
    public void onBackPressed() {
        Log.d("FDSDK", "OnBackPressed.");
        finish();
        System.exit(0);
    }

    /**
     * 1001 is the only request code that onRequestPermissionsResult acts on.
     */
    private void requestPermissions() {
        ActivityCompat.requestPermissions(this, permissions, 1001);
    }


    /**
     * Shared by handlerOpen and the permission result; initSDK still checks isPrivacyPolicy on
     * every call.
     */
    private void delayHandleAction() {
        initSDK();
    }


    /**
     * For example, granting phone state but denying both storage permissions sets
     * isPermissionDenied, and the next onResume shows the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        switch (requestCode) {
            case 1001:
                // An interrupted request delivers an empty array; the case then falls through to
                // default and changes nothing.
                if (grantResults != null && grantResults.length > 0) {
                    Log.e("Demo", "1001");

                    boolean ifHasAllPermissions = true;

                    for (int i = 0; i < grantResults.length; i++) {

                        // Once the rationale check returns false, it is not queried again for
                        // later permissions.
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            ifHasAllPermissions = false;
                        } else {
                            if (ifHasClickNoMoreDisplay) {
                                ifHasClickNoMoreDisplay = ActivityCompat.shouldShowRequestPermissionRationale(this
                                        , permissions[i]);
                                Log.e("Demo", "ifHasClickNoMoreDisplay=" + permissions[i] +
                                        ifHasClickNoMoreDisplay);
                            }
                        }
                    }

                    // All granted means initSDK runs now; otherwise the denial is recorded for
                    // onResume to act on.
                    if (ifHasAllPermissions) {
                        delayHandleAction();

                    } else {
                        isPermissionDenied = true;
                    }
                    break;
                }
            default:
                break;
        }
    }


    /**
     * The dialog is built once, so its text and buttons are fixed at first creation; later calls
     * show the same instance again.
     */
    private void displayDialog() {
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(mActivity)
                    .setMessage("permissions prohibited " + "," + "please allow manually")
                    .setPositiveButton("setting", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPermissionDialog.dismiss();

                            // The package: URI makes the settings screen open this app's details
                            // page.
                            Uri packageURI = Uri.parse("package:" + getApplicationContext().getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("cancel ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel ends the whole process instead of returning to the game
                            // without the permissions.
                            System.exit(0);
                        }
                    })
                    .create();
        }
        mPermissionDialog.show();
    }
}
