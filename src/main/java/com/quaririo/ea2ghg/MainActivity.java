/*
 * Runs a remotely loaded HTML5 game inside an Egret native runtime and connects it to the WA SDK
 * for login, payment, event tracking, account binding, support pages and review prompts. onCreate
 * configures the runtime, registers named external interfaces, loads the game page, then starts
 * the core and pay modules. The game calls an interface by name with a semicolon-separated string,
 * and the matching handler parses it and calls the SDK. Replies go back as JSON through the single
 * "nativeCallback" interface, told apart by their "type" field. Handlers share the static
 * loginState, the _userId from the last login and the review timing statics.
 */
package com.quaririo.ea2ghg;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.wa.sdk.common.WACommonProxy;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.csc.WACscProxy;
import com.wa.sdk.pay.WAPayProxy;
import com.wa.sdk.pay.model.WAPurchaseResult;
import com.wa.sdk.pay.model.WASkuResult;
import com.wa.sdk.track.model.WAEvent;
import com.wa.sdk.user.WAUserProxy;
import com.wa.sdk.user.model.WAAccount;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WABindResult;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WAGameReviewCallback;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAShortUrlResult;

import java.io.File;
import java.util.List;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns one EgretNativeAndroid for its whole life and forwards pause, resume and exit to it. All
 * game-facing handlers run on callbacks from that runtime or from the SDK.
 */
public class MainActivity extends Activity  {

    /**
     * Created before the GL check in onCreate, so it is non-null in later lifecycle calls even
     * when onCreate returns early.
     */
    private EgretNativeAndroid nativeAndroid;
    /**
     * Null until the first successful login, then holds WALoginResult.getUserId(). It is passed to
     * setGameUserId on role creation and game entry, and to cancelRequestDeleteAccount.
     */
    private String _userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static reference to the newest instance; it is replaced on every create.
        mActivity = this;
        // loginState is static, so it is reset explicitly here rather than relying on a new
        // instance.
        loginState = 0;
        this.nativeAndroid = new EgretNativeAndroid(this);

        // Without GL ES 2.0 the method stops after the toast, so no content view is set and none
        // of the SDK modules below are initialized.
        if (!this.nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }

        // The runtime configuration is written before initialize() is called below, so the page
        // load sees these values.
        this.nativeAndroid.config.showFPS = false;
        this.nativeAndroid.config.fpsLogTime = 30;
        this.nativeAndroid.config.disableNativeRender = true;
        this.nativeAndroid.config.clearCache = false;
        this.nativeAndroid.config.loadingTimeout = 0;
        this.nativeAndroid.config.immersiveMode = true;
        this.nativeAndroid.config.useCutout = false;

        // Handlers are registered before initialize() loads the game page.
        setExternalInterfaces();

        // The runtime jar path sits under the app's private files directory. File.setReadOnly()
        // just returns false when the file does not exist, so nothing fails here on a fresh
        // install.
        String javaPath = getFilesDir().getAbsolutePath() + "/runtime-dex.jar";
        File javaFile = new File(javaPath);
        javaFile.setReadOnly();

        // 初始化失败时重试一次
        if (!this.nativeAndroid.initialize("https://game-cdn.example/version/index1.html")) {
            // The retry repeats the read-only step and the same initialize() call exactly once.
            // There is no delay and no other URL.
            javaFile.setReadOnly();
            // If the second attempt also fails, onCreate returns with no content view and no SDK
            // initialization.
            if (!this.nativeAndroid.initialize("https://game-cdn.example/version/index1.html")) {
                return;
            }
        }

        // The runtime's root layout becomes the whole screen, so every other UI is an SDK dialog
        // or a toast on top of it.
        setContentView(this.nativeAndroid.getRootFrameLayout());

        // 关闭调试模式
        WACoreProxy.setDebugMode(false);
        // 全局初始化
        WACoreProxy.initialize(this, new WACallback<Void>() {

            // The core module's result is only logged. Pay initialization below starts straight
            // away without waiting for it.
            @Override
            public void onSuccess(int code, String msg, Void data) {
                LogUtil.d(TAG,"CoreProxy初始化success");
            }

            @Override
            public void onCancel() {
                LogUtil.d(TAG,"CoreProxy初始化cancelled");
            }

            @Override
            public void onError(int code, String errMsg, Void data, Throwable throwable) {
                LogUtil.d(TAG,"CoreProxy初始化error");
            }
        });


        // 支付初始化
        WAPayProxy.initialize(this, new WACallback<WAResult>() {
            // The inventory is queried only after pay initialization succeeds. Its result is only
            // logged and never sent to the game.
            @Override
            public void onSuccess(int code, String msg, WAResult data) {
                LogUtil.d(TAG, "支付初始化success");
                // 查询库存商品列表
                WAPayProxy.queryInventory(new WACallback<WASkuResult>() {
                    @Override
                    public void onSuccess(int code, String msg, WASkuResult data) {
                        LogUtil.d(TAG, "查询库存商品列表success");
                    }

                    @Override
                    public void onCancel() {
                        LogUtil.d(TAG, "查询库存商品列表onCancel");
                    }

                    @Override
                    public void onError(int code, String msg, WASkuResult waSkuResult, Throwable throwable) {
                        LogUtil.d(TAG, "查询库存商品列表onError");
                    }
                });
            }

            // On cancel or error the inventory is never queried and the game is not told.
            @Override
            public void onCancel() {
                LogUtil.d(TAG, "支付初始化cancelled.");
                
            }

            @Override
            public void onError(int code, String msg, WAResult waResult, Throwable throwable) {
                LogUtil.d(TAG, "支付初始化error");
            }
        });

        WAUserProxy.setLoginFlowType(1);
        
        //申请通知栏权限
       checkNotificationPermission();

       WACscProxy.setSDKLanguage("en");
    }

    /**
     * Fades the given view from fully transparent to opaque over 1000 ms. A null view does
     * nothing.
     */
    private void playAnimator(ImageView logo) {
        if (null != logo){
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1);
            ObjectAnimator logoDisappear = ObjectAnimator.ofPropertyValuesHolder(logo, alpha);
            logoDisappear.setDuration(1000);
            logoDisappear.start();
        }

    }

    /**
     * Resolves to "MainActivity" and tags every LogUtil line in this class.
     */
    private final String TAG = MainActivity.class.getSimpleName();

    private Context _context;

    /**
     * 游戏评价再次预览需等待的天数
     */
    private static int previewWaitDay;

    /**
     * 游戏评价结果 0表示未好评 1表示好评
     */
    private static int isGoodReviewed;

    /**
     *   上次使用游戏评价策略时间(单位:毫秒)
     */
    private static long lastPreviewTime;

    /**
     *   当前使用游戏评价策略时间(单位:毫秒)
     */
    private static long curPreviewTime;

    // 登录状态：0 未登录，1 登录中，2 已登录
    private static int loginState;

    private long mkeyTime =0;


    /**
     * Static handle on the activity, assigned in onCreate.
     */
    private static Activity mActivity=null;

    @Override
    protected void onPause() {
        super.onPause();
        nativeAndroid.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAndroid.resume();
    }

    /**
     * The pay module is released first. Then System.exit(0) ends the whole process, so no static
     * state survives into the next launch.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        WAPayProxy.onDestroy();
        System.exit(0);
    }


    /**
     * Sets loginState to 1, then starts the SDK login on the "GHG_INTEGRATION" channel. Success
     * stores _userId, sends {type:"login", result:"success", userId, platformUserId, token} to the
     * game and sets loginState to 2. Cancel only sets it back to 0 and sends nothing. The callback
     * argument is never read.
     */
    public void sdkLogin(String callback) {
        LogUtil.d(TAG, "sdkLogin登录WAConstants.CHANNEL_GHG  CHANNEL_GUEST");
        loginState = 1;
        // The last argument to login is passed as null.
        WAUserProxy.login(MainActivity.this, "GHG_INTEGRATION", new WACallback<WALoginResult>() {
            @Override
            public void onSuccess(int code, String msg, WALoginResult data) {
                LogUtil.d(TAG, "onSuccess登录成功");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("type", "login");
                    jsonObject.put("result", "success");
                    jsonObject.put("userId", data.getUserId());
                    jsonObject.put("platformUserId", data.getPlatformUserId());
                    jsonObject.put("token", data.getToken());
                    // _userId is assigned inside the try after the puts, so it is set only when
                    // every put before it succeeds.
                    _userId = data.getUserId();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The game is notified before loginState becomes 2, so the logoutGame handler
                // still sees state 1 while the message is delivered.
                nativeAndroid.callExternalInterface("nativeCallback", jsonObject.toString());
                loginState = 2;
            }

            @Override
            public void onCancel() {
                LogUtil.d(TAG, "onCancel登录取消");
                // A cancelled login leaves the game without any reply. Because state is back to 0,
                // both logoutGame and startLogoutGame will start a new login.
                loginState = 0;
            }

            @Override
            public void onError(int code, String msg, WALoginResult data, Throwable throwable) {
                LogUtil.d(TAG, "onError登录错误");
                loginState = 0;
                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("type", "login");
                    jsonObject.put("result", "error");
                    jsonObject.put("message", msg);
                    // Errors go to "nativeCallback" too, whatever callback holds.
                    nativeAndroid.callExternalInterface("nativeCallback", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    /**
     * Expects seven ';'-separated fields: type;platform;sid;productName;productId;price;buyCount.
     * For example "a;b;3;Gems;gem100;0.99;2" gives sid 3, price 0.99f, buyCount 2 and SKU
     * "ea2_gem100". Fewer fields throw ArrayIndexOutOfBoundsException, and a non-numeric sid,
     * price or count throws NumberFormatException before any event is tracked.
     */
    public void sdkPay(String message) {
        // When pay is unavailable the method stops before parsing, so no purchase event is
        // tracked.
        if(!WAPayProxy.isPayServiceAvailable(this)){
            Toast.makeText(this, "Pay service not available", Toast.LENGTH_LONG).show();
            return;
        }
        String[] splits = message.split(";");
        String type = splits[0];
        String platform = splits[1];
        int sid = Integer.parseInt(splits[2]);
        final String productName = splits[3];
        final String productId = splits[4];
        final float price = Float.parseFloat(splits[5]);
        int buyCount=Integer.parseInt(splits[6]);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("platform", platform);
            jsonObject.put("sid", sid);
            jsonObject.put("productName", productName);
            jsonObject.put("productId", productId);
            // The price goes into the JSON as the original text, so "0.99" stays exact. The
            // tracking events get the parsed float instead.
            jsonObject.put("price", splits[5]);
            jsonObject.put("buyCount", buyCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The initiated-purchase event fires before the pay UI opens, so it is recorded even when
        // the purchase is later cancelled or fails.
        onInitiatedPurchase(productName,buyCount,price);
        // The SKU is the product id prefixed with "ea2_". The JSON built above is passed as a
        // string alongside it.
        WAPayProxy.payUI(this, "ea2_"+productId, jsonObject.toString(), new WACallback<WAPurchaseResult>() {
            @Override
            public void onSuccess(int code, String msg, WAPurchaseResult data) {
                LogUtil.d(TAG, "pay success");
                JSONObject jsonObject = new JSONObject();
                try {
                    // Tracks completion with the values captured before payUI. The purchase result
                    // is only logged and is never sent to the game.
                    onPurchaseComplete(productName,buyCount,price);
                    jsonObject.put("Platform", data.getPlatform());
                    jsonObject.put("WAProductId", data.getWAProductId());
                    jsonObject.put("ExtInfo", data.getExtInfo());
                    jsonObject.put("OrderId", data.getOrderId());
                    jsonObject.put("PlatformOrderId", data.getPlatformOrderId());
                    jsonObject.put("PriceCurrencyCode", data.getPriceCurrencyCode());
                    jsonObject.put("PriceAmountMicros", data.getPriceAmountMicros());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.i("pay success",jsonObject.toString());
            }

            @Override
            public void onCancel() {
                LogUtil.d(TAG, "pay cancel");
            }

            @Override
            public void onError(int code, String msg, WAPurchaseResult data, Throwable throwable) {
                LogUtil.d(TAG, "pay error");
            }
        });
    }

    /**
     * Parameters map to event fields by position: characterType is reported as "registerTime" and
     * race as "roleType". characterId is not used. A non-numeric level throws at parseInt after
     * the server id and user id are already set.
     */
    public void onCreateRole(String serverId,String characterId, String level, String characterName, String characterType, String race) {

        WACoreProxy.setServerId(serverId);
        WACoreProxy.setGameUserId(_userId);
        WACoreProxy.setLevel(Integer.parseInt(level));
        WACoreProxy.setNickname(characterName);
        new WAEvent.Builder()
                .setDefaultEventName("ghw_user_create")
                .addDefaultEventValue("nickname",characterName)
                .addDefaultEventValue("registerTime",characterType)
                .addDefaultEventValue("roleType",race)
                .build()
                .track(this);
    }

    /**
     * firstEnter is parsed as an int and reported as "isFirstEnter". The SDK game user id comes
     * from _userId.
     */
    public void onEnterGame(String serverId, String characterId, String characterName, String level, String firstEnter) {
            // _userId is null here if the game enters before any login has succeeded.
            WACoreProxy.setServerId(serverId);
            WACoreProxy.setGameUserId(_userId);
            WACoreProxy.setNickname(characterName);
            WACoreProxy.setLevel(Integer.parseInt(level));
            // /////////////////////////////////////////////////////////
            // 场景化标准事件跟踪
            // /////////////////////////////////////////////////////////
            // 进入游戏场景化事件
            new WAEvent.Builder()
                    .setDefaultEventName("ghw_user_import")
                    .addDefaultEventValue("isFirstEnter",Integer.parseInt(firstEnter))
                    .build()
                    .track(this);
            // Runs after the enter event, so the game receives a bindAccount success when the
            // account is already bound to "GHG_INTEGRATION".
            queryBoundAccount();
    }

    //引导完成
    public void onGuideComplete() {
        // Tracks an event with no values. The bridge message is ignored.
        new WAEvent.Builder()
                .setDefaultEventName("ghw_self_tutorial_completed")
                .build()
                .track(this);
    }

    /**
     * Level is parsed for setLevel but reported in the event as the raw string under "vip", with
     * power under "fighting".
     */
    public void onLevelUp(String level, String power) {
        WACoreProxy.setLevel(Integer.parseInt(level));
        // /////////////////////////////////////////////////////////
        // 场景化标准事件跟踪
        // /////////////////////////////////////////////////////////
        // 升级场景化事件
        new WAEvent.Builder()
                .setDefaultEventName("ghw_level_achieved")
                .addDefaultEventValue("vip", level)
                .addDefaultEventValue("fighting", power)
                .build()
                .track(this);
    }

    /**
     * Tracks the ordinary level-up first, then an event named after the raw level text: "30" gives
     * "ghw_self_lv_30", while "030" would give a different name. A non-numeric level throws inside
     * onLevelUp, so neither event is sent.
     */
    public void onSpecifyLevelUp(String level, String power) {
        onLevelUp(level,power);
        // /////////////////////////////////////////////////////////
        // 关键等级事件跟踪
        // /////////////////////////////////////////////////////////
        // 角色达到某个等级时上报
        new WAEvent
                .Builder()
                .setDefaultEventName("ghw_self_lv_" + level)
                .build()
                .track(this);
    }

    /**
     * Positional mapping: code is reported as "roleType", type as "nickname", and vip parsed to
     * int as "vip".
     */
    public void onUserInfoUpdate(String code, String
            type, String vip) {
        new WAEvent
                .Builder()
                .setDefaultEventName("ghw_user_info_update")
                .addDefaultEventValue("roleType", code)
                .addDefaultEventValue("nickname",type)
                .addDefaultEventValue("vip",Integer.parseInt(vip))
                .build().track(this);
    }
    /**
     * Reports the intent to buy. sdkPay calls it before the pay UI opens.
     */
    public void onInitiatedPurchase(String itemName, int itemAmount, float price) {
        new WAEvent
                .Builder()
                .setDefaultEventName("ghw_initiated_purchase")
                .addDefaultEventValue("itemName",itemName)
                .addDefaultEventValue("itemAmount",itemAmount)
                .addDefaultEventValue("price",price)
                .build()
                .track(this);
    }

    /**
     * Reports a finished purchase. sdkPay calls it only from the pay success callback.
     */
    public void onPurchaseComplete(String itemName, int itemAmount, float price) {
        new WAEvent
                .Builder()
                .setDefaultEventName("ghw_purchase")
                .addDefaultEventValue("itemName",itemName)
                .addDefaultEventValue("itemAmount",itemAmount)
                .addDefaultEventValue("price",price)
                .build()
                .track(this);
    }

    /**
     * Maps each bridge name the game calls to a handler, so renaming a string here breaks the
     * matching call in the game script. Multi-field messages are split on ';'. String.split drops
     * trailing empty fields, so "a;b;" yields two elements and indexing past them throws.
     */
    private void setExternalInterfaces() {
        nativeAndroid.setExternalInterface("login", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【登录】", "Get message: " + message);
                sdkLogin(message);
            }
        });

        nativeAndroid.setExternalInterface("pay", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【支付】", "Get message: " + message);
                sdkPay(message);
            }
        });

        nativeAndroid.setExternalInterface("createRole", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【createRole】", "Get message: " + message);
                // Needs six fields: serverId;characterId;level;characterName;characterType;race.
                String[] s = message.split(";");
                onCreateRole(s[0],s[1],s[2],s[3],s[4],s[5]);
            }
        });

        nativeAndroid.setExternalInterface("enterGame", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【enterGame】", "Get message: " + message);
                // Needs five fields: serverId;characterId;characterName;level;firstEnter.
                String[] s = message.split(";");
                onEnterGame(s[0],s[1],s[2],s[3],s[4]);
            }
        });

        nativeAndroid.setExternalInterface("guideComplete", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【guideComplete】", "Get message: " + message);
                onGuideComplete();
            }
        });

        nativeAndroid.setExternalInterface("levelUp", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【levelUp】", "Get message: " + message);
                // Needs two fields, level;power. specifyLevelUp below uses the same format.
                String[] s = message.split(";");
                onLevelUp(s[0],s[1]);
            }
        });

        nativeAndroid.setExternalInterface("specifyLevelUp", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【specifyLevelUp】", "Get message: " + message);
                String[] s = message.split(";");
                onSpecifyLevelUp(s[0],s[1]);
            }
        });

        nativeAndroid.setExternalInterface("userInfoUpdate", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【userInfoUpdate】", "Get message: " + message);
                // Needs three fields: code;type;vip.
                String[] s = message.split(";");
                onUserInfoUpdate(s[0],s[1],s[2]);
            }
        });

        nativeAndroid.setExternalInterface("openAiHelp", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【openAiHelp】", "Get message: " + message);
                openAiHelp();

            }
        });
        nativeAndroid.setExternalInterface("openGameCenter", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【openGameCenter】", "Get message: " + message);
                openGameCenter();

            }
        });
        nativeAndroid.setExternalInterface("logoutGame", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【logoutGame】", "Get message: " + message);
                // Ignored while a login is in progress (state 1), so a second login cannot start
                // on top of the first.
                if(loginState == 0 || loginState == 2){
                    onLogout();
                }
            }
        });
        nativeAndroid.setExternalInterface("startLogoutGame", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【startLogoutGame】", "Get message: " + message);
                // Acts only when no login is in progress or done (state 0). In that case onLogout
                // effectively starts a fresh login.
                if(loginState == 0 ){
                    onLogout();
                }
            }
        });
        nativeAndroid.setExternalInterface("exitGame", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【exitGame】", "Get message: " + message);
                onExitGame();
            }
        });
        nativeAndroid.setExternalInterface("bindAccount", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【bindAccount】", "Get message: " + message);
                onBindPlatformAccount();
            }
        });
        nativeAndroid.setExternalInterface("accountManager", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【AccountManager】", "Get message: " + message);
                onOpenAccountManager();
            }
        });

        nativeAndroid.setExternalInterface("gameReview", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【gameReview】", "Get message: " + message);
                // Needs four fields: isGoodReviewed;lastPreviewTime;previewWaitDay;curPreviewTime.
                // An empty middle field such as "0;;3;90000000" is kept by split and handled in
                // openGameReview. An empty trailing curPreviewTime is dropped and throws here.
                String[] s = message.split(";");
                openGameReview(s[0],s[1],s[2],s[3]);
            }
        });

        nativeAndroid.setExternalInterface("openUrl", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【openUrl】", "Get message: " + message);
                openUrlview();
            }
        });

        nativeAndroid.setExternalInterface("deleteAccount", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【deleteAccount】", "Get message: " + message);
                deleteAccount();
            }
        });
        nativeAndroid.setExternalInterface("cancelDeleteAccount", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("【【cancelDeleteAccount】", "Get message: " + message);
                cancelDeleteAccount();
            }
        });

    }

    /**
     * Requests the notification permission only on API 33 and later. Older versions skip the
     * request and the callback entirely.
     */
    private void checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            WACommonProxy.checkSelfPermission(MainActivity.this, "android.permission.POST_NOTIFICATIONS", true, "通知权限被拒，为了您方便接收礼包推送消息，请开启通知权限", "测试权限申请:POST_NOTIFICATIONS，已经被拒绝，请到设置中开启该权限。", new WAPermissionCallback() {
                @Override
                public void onRequestPermissionResult(String[] permissions, boolean[] states) {
                    String result = "Request permission result:\n";
                    if (permissions.length > 0) {
                        for (int i = 0; i < permissions.length; i++) {
                            // states is read in step with permissions. Entries are concatenated
                            // with no separator between them, and the result is only logged.
                            result += permissions[i] + "--" + (states[i] ? "granted" : "denied");
                        }
                    }
                    Log.d("zii-", "onRequestPermissionResult: " + result);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK sees every activity result first. When it reports the result as handled, super
        // is skipped.
        if (WACommonProxy.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the support page only when the SDK reports it enabled. Otherwise nothing happens and
     * the game is not told.
     */
    private void openAiHelp(){
        // Ai接口的调用
        if (WACscProxy.isOpenAiHelp()) {
            WACscProxy.openAiHelpV2();
        }
    }

    private void openGameCenter(){
        // The user-center result is only logged and is never sent to the game.
        WAUserProxy.showUserCenterNoticeUI(this, new WACallback<WAShortUrlResult>() {
            @Override
            public void onSuccess(int code, String msg, WAShortUrlResult data) {
                Log.d("【onSuccess】", "code: "+code);
                Log.d("【onSuccess】", "result.getInfo(): "+data.getInfo());
                Log.d("【onSuccess】", "result.getUid(): "+data.getUid());
                Log.d("【onSuccess】", "result.getCharacterId(): "+data.getCharacterId());
                Log.d("【onSuccess】", "result.getShortUrl(): "+data.getShortUrl());
            }

            @Override
            public void onCancel() {
                Log.d("【onCancel】", "");
            }

            @Override
            public void onError(int code, String msg, WAShortUrlResult data, Throwable exception) {
                Log.d("【onError】", "");
            }
        });
    }

    private void getUserCenterNotice(){
        // Fetches the same short-URL result without showing UI and logs only its character id.
        WAUserProxy.getUserCenterNotice(this, new WACallback<WAShortUrlResult>() {

            @Override
            public void onSuccess(int code, String msg, WAShortUrlResult data) {
                Log.d("【getCharacterId】", "result.getCharacterId(): "+data.getCharacterId());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(int code, String msg, WAShortUrlResult data, Throwable exception) {
            }
        });
    }

    /**
     * Clears the cached login, logs out of the SDK, then calls sdkLogin at once. The user goes
     * straight back into a login flow, and loginState becomes 1.
     */
    private void onLogout() {

        WAUserProxy.clearLoginCache();
        WAUserProxy.logout();
        sdkLogin("");

    }

    /**
     * Stops the runtime, finishes the activity and then ends the process.
     */
    private void onExitGame() {
        this.nativeAndroid.exitGame();
        finish();
        System.exit(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always forwarded to the game and super is skipped, so the activity's own back
        // handling does not run from here. The game decides what Back does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键交给游戏处理
            gameGoBack();
            // Returning false reports the key as not consumed by this method.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends {type:"gameGoBack"} to the game with no other data.
     */
    private void gameGoBack() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "gameGoBack");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nativeAndroid.callExternalInterface("nativeCallback", jsonObject.toString());
    }

    private void onOpenAccountManager() {

        // Only a bind with code 200 on the "GHG_INTEGRATION" platform shows a toast and sends
        // bindAccount success. Unbinds, other platforms and other codes are only logged. Real-name
        // and login-account changes are ignored.
        WAUserProxy.openAccountManager(MainActivity.this, new WAAccountCallback() {
            @Override
            public void onRealNameAuthChanged(WAResult<WACertificationInfo> result) {

            }

            @Override
            public void onBoundAccountChanged(boolean isBind, WABindResult bindRet) {
                Log.i("WA_INTERFACE_4.3.0", "onBoundAccountChanged 回调："+(isBind ? "账号绑定" : "账号解绑")+"\ncode: "+bindRet.getCode()+"\nmessage: "+bindRet.getMessage()+"\nplatform: "+bindRet.getPlatform()+"\nplatformUserId: "+bindRet.getPlatformUserId());
                if (isBind) {
                    if ("GHG_INTEGRATION".equals(bindRet.getPlatform())) {
                        if (bindRet.getCode() == 200) {
                            Toast.makeText(MainActivity.this, "绑定成功", Toast.LENGTH_LONG).show();
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("type", "bindAccount");
                                jsonObject.put("result", "success");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.d("【gg】", "绑定成功");
                            nativeAndroid.callExternalInterface("nativeCallback", jsonObject.toString());
                            Log.d("【gg】", "数据发送成功");
                        }

                    }
                }
            }

            @Override
            public void onLoginAccountChanged(WALoginResult result) {

            }
        });
    }

    private void onBindPlatformAccount() {
        // 将GHG平台账号与游戏账号绑定
        WAUserProxy.bindingAccount(MainActivity.this, "GHG_INTEGRATION", "", new WABindCallback() {
            @Override
            public void onLoginAccount(String platform) {
                Log.d("【绑定账号】", "onLoginAccount");
            }

            @Override
            public void onBindingAccount(String platform, String bindPlatformUserId) {
                Log.d("【绑定账号】", "onBindingAccount");
            }

            @Override
            public void onSuccess(int code, String msg, WABindResult data) {
                Log.d("【绑定账号】", "onSuccess");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("type", "bindAccount");
                    jsonObject.put("result", "success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sends the same bindAccount success message that the account manager and
                // queryBoundAccount send, so the game gets one shape for all three paths.
                nativeAndroid.callExternalInterface("nativeCallback", jsonObject.toString());


            }

            @Override
            public void onCancel() {
                Log.d("【绑定账号】", "onCancel");

            }

            @Override
            public void onError(int code, String msg, WABindResult waBindResult, Throwable throwable) {
                Log.d("【绑定账号】", "onError");
                Toast.makeText(MainActivity.this, "Account binding failure. (code=" + code + ")", Toast.LENGTH_LONG).show();

            }
        });
    }

    private void queryBoundAccount() {
        // 查询已绑定的账号，若已绑定GHG平台则通知游戏
        WAUserProxy.queryBoundAccount(new WACallback<WAAccountResult>() {
            @Override
            public void onSuccess(int code, String msg, WAAccountResult waAccountResult) {
                // A null result or null account list sends nothing. Cancel and error are silent
                // too.
                if (waAccountResult != null && waAccountResult.getAccounts() != null){
                    List<WAAccount> accounts = waAccountResult.getAccounts();
                    // The loop does not stop at the first match, so each "GHG_INTEGRATION" entry
                    // in the list sends its own bindAccount message.
                    for (int j = 0; j < accounts.size(); j++) {
                        WAAccount account = accounts.get(j);
                        String platform = account.getPlatform();
                        Log.i("zii-", "已绑定平台："+platform+",platformUserId:"+account.getPlatformUserId());
                        if ("GHG_INTEGRATION".equals(platform)){
                            Log.i("zii-", "GHG平台已绑定");
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("type", "bindAccount");
                                jsonObject.put("result", "success");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            nativeAndroid.callExternalInterface("nativeCallback", jsonObject.toString());
                        }

                    }
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(int code, String msg, WAAccountResult waAccountResult, Throwable throwable) {

            }
        });
    }

    /**
     * Decides from game-stored values whether to show the review prompt. An empty lastPreviewTime
     * is replaced by the current time with a wait of 0 days: then the gap is 0 and 0 < 0 is false,
     * so the prompt opens at once. Hours are whole hours from integer division. With last 0,
     * current 90,000,000 and wait 1, the gap is 25 h ≥ 24, so it opens; with current 86,000,000 it
     * is 23 h < 24, so it returns.
     */
    private void openGameReview(String isGoodReviewedText,String lastPreviewTimeText,String previewWaitDayText,String curPreviewTimeText) {

        // These locals shadow the static fields of the same names, which is why the assignments
        // below qualify with MainActivity.
        int isGoodReviewed = Integer.parseInt(isGoodReviewedText); // 此处为客户端存储的是否点击好评标识
        if(lastPreviewTimeText == null || lastPreviewTimeText.equals("")){
            lastPreviewTimeText = curPreviewTimeText;
            previewWaitDayText = "0";
        }
        long  lastPreviewTime = Long.parseLong(lastPreviewTimeText); // 此处为客户端存储的预览时间
        int previewWaitDay = Integer.parseInt(previewWaitDayText); // 此处为客户端存储的等待天数
        long curPreviewTime = Long.parseLong(curPreviewTimeText);

        // The statics are stored before either early return, so the review callbacks read the
        // values from the most recent call.
        MainActivity.isGoodReviewed=isGoodReviewed;
        MainActivity.lastPreviewTime=lastPreviewTime;
        MainActivity.previewWaitDay=previewWaitDay;
        MainActivity.curPreviewTime=curPreviewTime;
        if(isGoodReviewed == 1){return;}
        // 距上次预览的小时数不足等待天数时不弹出
        if((curPreviewTime - lastPreviewTime) / (60 * 60 * 1000) < previewWaitDay * 24){return;}

        // 开启游戏评价预览
        WAUserProxy.openGameReview(this, new WAGameReviewCallback() {
            // 游戏评价预览错误回调
            @Override
            public void onError(int code, String msg) {
                // On error the game receives nothing, so it keeps its old stored values and the
                // prompt may be tried again on the next request.
                Log.d("WA_INTERFACE_4.3.0", "打开游戏评价失败："+code+","+msg);

            }

            // 游戏评价预览成功后，不，谢谢 回调，1天后再预览
            @Override
            public void onReject() {
                Log.d("WA_INTERFACE_4.3.0", "游戏评价结果：不，谢谢！");
                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("type", "gameReview");
                    jsonObject.put("isGoodReviewed", 0); // 此处为客户端存储的是否点击好评标识
                    // Read from the static because the callback runs later; it reports the
                    // curPreviewTime from the latest openGameReview call as the new last time.
                    jsonObject.put("lastPreviewTime", MainActivity.curPreviewTime); // 此处为客户端存储的预览时间
                    jsonObject.put("previewWaitDay", 1); // 此处为客户端存储的等待天数
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                nativeAndroid.callExternalInterface("nativeCallback", jsonObject.toString());

            }

            // 游戏评价预览成功后，我要提意见 回调，7天后再预览
            @Override
            public void onOpenAiHelp() {
                Log.d("WA_INTERFACE_4.3.0", "游戏评价结果：我要提意见");

                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("type", "gameReview");
                    jsonObject.put("isGoodReviewed", 0); // 此处为客户端存储的是否点击好评标识
                    jsonObject.put("lastPreviewTime", MainActivity.curPreviewTime); // 此处为客户端存储的预览时间
                    jsonObject.put("previewWaitDay", 7); // 此处为客户端存储的等待天数
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                nativeAndroid.callExternalInterface("nativeCallback", jsonObject.toString());
            }

            // 游戏评价预览成功后，提交好评 回调
            @Override
            public void onReviewComplete() {
                Log.d("WA_INTERFACE_4.3.0", "游戏评价结果：提交好评");
                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("type", "gameReview");
                    // A good review sets the flag to 1, so later calls return at the first check
                    // and the prompt is never shown again.
                    jsonObject.put("isGoodReviewed", 1); // 此处为客户端存储的是否点击好评标识
                    jsonObject.put("lastPreviewTime", MainActivity.curPreviewTime); // 此处为客户端存储的预览时间
                    jsonObject.put("previewWaitDay", 0); // 此处为客户端存储的等待天数
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                nativeAndroid.callExternalInterface("nativeCallback", jsonObject.toString());
            }
        });
    }

    /**
     * Opens the SDK's URL page. The outcome is only logged and the game is not notified.
     */
    private void openUrlview() {
        WACoreProxy.showOpenUrl(this, new WACallback<WAResult>() {

            @Override
            public void onSuccess(int code, String msg, WAResult data) {
                LogUtil.d(TAG, "[openUrlview]success");
            }

            @Override
            public void onCancel() {
                LogUtil.d(TAG, "[openUrlview]cancelled.");            }

            @Override
            public void onError(int code, String msg, WAResult data, Throwable throwable) {
                LogUtil.d(TAG, "[openUrlview]化error");            }
        });

    }

    private void deleteAccount() {
        // After a successful deletion request only the SDK session is logged out. loginState is
        // left as is and no message is sent to the game.
        WAUserProxy.requestDeleteAccountUI(this, new WACallback<WAResult>() {

            @Override
            public void onSuccess(int code, String msg, WAResult data) {
                // 申请删除成功后登出SDK
                Log.d("", "申请账号删除成功!\nCP需要退出sdk，然后再退出游戏到登录页");
                WAUserProxy.logout();

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(int code, String message, WAResult data, Throwable throwable) {

            }
        });
    }

    private void cancelDeleteAccount() {
        // Uses the user id from the last successful login. Every outcome is ignored, so the game
        // never learns the result.
        WAUserProxy.cancelRequestDeleteAccount(_userId, new WACallback<WAResult>() {

            @Override
            public void onSuccess(int code, String msg, WAResult data) {



            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(int code, String message, WAResult data, Throwable throwable) {

            }
        });
    }
}
