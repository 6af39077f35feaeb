/*
 * Robolectric tests that launch MainActivity through Page and drive it as the game page would, by
 * calling the interfaces it registers on ExternalInterface. They check what comes back: JSON
 * messages on nativeCallback collected in Page.received, log lines, WAEvent lines read through
 * Page.tracked, toasts, and the activity's state. Each test starts from Page.launch, which sets
 * the device's GL ES level and whether the store app is installed; signedIn adds a login first.
 * The SDK classes keep static state, and tests change it only after launch, because the SDK's
 * initialize calls clear it.
 */
package com.quaririo.ea2ghg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quaririo.ea2ghg.databinding.ActivitySplashBinding;
import com.wa.sdk.pay.WAPayProxy;
import com.wa.sdk.user.WAUserProxy;

import java.util.List;

import org.egret.egretnativeandroid.ExternalInterface;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A pay message. The tests expect the fourth field as itemName, the fifth as the product id
     * (sent on as ea2_gem60), the sixth as price and the seventh as itemAmount.
     */
    private static final String PAY = "1;google;3;60 Gems;gem60;4.99;2";

    /**
     * Afterwards page.last() is the login answer and received holds exactly that one message.
     */
    private Page signedIn() throws Exception {
        Page page = Page.launch(true, true);
        page.call("login", "");
        return page;
    }

    /**
     * Valid only while the latest message is a login answer, as it is right after signedIn or
     * logoutGame.
     */
    private String userId(Page page) throws Exception {
        return page.last().getString("userId");
    }

    private void assertBindNotice(Page page) throws Exception {
        JSONObject notice = page.last();
        assertEquals("bindAccount", notice.getString("type"));
        assertEquals("success", notice.getString("result"));
    }

    /**
     * WAUserProxy.login treats a null NetworkInfo as offline and answers onError with "No network
     * connection".
     */
    private void goOffline() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
    }

    // 1 start

    @Test
    public void startRegistersTheInterfacesAndSetsTheSdkUp() {
        Page page = Page.launch(true, true);
        ViewGroup content = page.controller.get().findViewById(android.R.id.content);
        // The activity's content view must be a FrameLayout.
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
        assertTrue(Page.logged("CoreProxy初始化success"));
        assertTrue(Page.logged("查询库存商品列表success"));
        assertTrue(Page.logged("login flow type 1"));
        // Robolectric grants nothing by default, so WACommonProxy.checkSelfPermission requests
        // POST_NOTIFICATIONS and at once answers it as not granted; that gives both the denied log
        // and the recorded request.
        assertTrue(Page.logged("POST_NOTIFICATIONS--denied"));
        assertEquals("android.permission.POST_NOTIFICATIONS",
                shadowOf(page.controller.get()).getLastRequestedPermission().requestedPermissions[0]);
        // call is true only if openAiHelp was registered; WACscProxy logs the language last passed
        // to setSDKLanguage, which must be en.
        assertTrue(page.call("openAiHelp", ""));
        assertTrue(Page.logged("AI help opened in language en"));
    }

    @Test
    public void startWithoutGlEs2OnlyShowsAToast() {
        // Launching with GL ES 1.0 must stop after the toast: no interface is registered, so call
        // returns false, and the SDK is not initialized.
        Page page = Page.launch(false, true);
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        assertFalse(page.call("login", ""));
        assertFalse(Page.logged("CoreProxy初始化success"));
    }

    // 2, 12 sign in and out

    @Test
    public void loginSendsTheUser() throws Exception {
        Page page = signedIn();
        JSONObject login = page.last();
        assertEquals("login", login.getString("type"));
        assertEquals("success", login.getString("result"));
        // WAUserProxy.login builds platformUserId as platform, dash, userId; for example, user
        // 100001 on GHG_INTEGRATION gives GHG_INTEGRATION-100001.
        assertEquals("GHG_INTEGRATION-" + login.getString("userId"), login.getString("platformUserId"));
        assertFalse(login.getString("token").isEmpty());
    }

    @Test
    public void failedLoginGoesToNativeCallback() throws Exception {
        Page page = signedIn();
        goOffline();
        // logoutGame signs in again, and the offline failure must reach the page as a login
        // message whose result is error.
        page.call("logoutGame", "");
        JSONObject error = page.last();
        assertEquals("login", error.getString("type"));
        assertEquals("error", error.getString("result"));
        assertEquals("No network connection", error.getString("message"));
    }

    @Test
    public void logoutGameSignsInANewUser() throws Exception {
        Page page = signedIn();
        String first = userId(page);
        // WAUserProxy.login reuses a cached login, so a new userId proves the cache was cleared.
        // The two messages are the first login and the new one.
        page.call("logoutGame", "");
        assertEquals(2, page.received.size());
        assertNotEquals(first, userId(page));
    }

    @Test
    public void logoutsActOnlyInTheirLoginStates() throws Exception {
        Page page = Page.launch(true, true);
        // From the launch state the first startLogoutGame sends one message and a second sends
        // none.
        page.call("startLogoutGame", "");
        assertEquals(1, page.received.size());
        page.call("startLogoutGame", "");
        assertEquals(1, page.received.size());
        // While the login is being answered (state 1), logoutGame is ignored.
        ExternalInterface.addCallback("nativeCallback", message -> {
            page.received.add(message);
            page.call("logoutGame", "");
        });
        page.call("logoutGame", "");
        assertEquals(2, page.received.size());
    }

    // 3 buy

    @Test
    public void paidPurchaseIsTrackedAndLogged() throws Exception {
        Page page = signedIn();
        // WAPayProxy.initialize clears this flag, so it is set after launch; one paid payUI uses
        // it up.
        WAPayProxy.setNextPaymentPaid();
        page.call("pay", PAY);
        // server, user, level and nickname are WACoreProxy's values, still null and 0 because no
        // call here set them.
        assertEquals(List.of("track ghw_initiated_purchase {itemName=60 Gems, itemAmount=2, price=4.99}"
                + " server=null user=null level=0 nickname=null"), Page.tracked("ghw_initiated_purchase"));
        assertEquals(1, Page.tracked("ghw_purchase").size());
        // The purchase is logged as JSON. The product id gets the ea2_ prefix, and the price sits
        // in a JSON string nested inside it, hence the escaped quotes.
        assertTrue(Page.logged("\"WAProductId\":\"ea2_gem60\""));
        assertTrue(Page.logged("\\\"price\\\":\\\"4.99\\\""));
    }

    @Test
    public void unpaidPurchaseIsOnlyInitiated() throws Exception {
        Page page = signedIn();
        // Without setNextPaymentPaid, payUI answers onError, so only the initiation is tracked.
        page.call("pay", PAY);
        assertEquals(1, Page.tracked("ghw_initiated_purchase").size());
        assertTrue(Page.tracked("ghw_purchase").isEmpty());
    }

    @Test
    public void payWithoutTheStoreOnlyShowsAToast() throws Exception {
        // Without com.android.vending installed, WAPayProxy.isPayServiceAvailable is false.
        Page page = Page.launch(true, false);
        page.call("pay", PAY);
        assertEquals("Pay service not available", ShadowToast.getTextOfLatestToast());
        assertTrue(Page.tracked("ghw_").isEmpty());
    }

    // 4 to 9 the game's events

    @Test
    public void createRoleTracksTheRole() throws Exception {
        Page page = signedIn();
        // Fields map to server s7, level 12, nickname Ayla, registerTime warrior and roleType elf.
        // The tracked user is the login's userId, not c1.
        page.call("createRole", "s7;c1;12;Ayla;warrior;elf");
        assertEquals(List.of("track ghw_user_create {nickname=Ayla, registerTime=warrior, roleType=elf}"
                + " server=s7 user=" + userId(page) + " level=12 nickname=Ayla"), Page.tracked("ghw_user_create"));
    }

    @Test
    public void enterGameTellsOfTheGhgBindingOnceBound() throws Exception {
        Page page = signedIn();
        String user = userId(page);
        // Field order here is server, c1, nickname, level, isFirstEnter, unlike createRole, where
        // level comes before nickname.
        page.call("enterGame", "s7;c1;Ayla;12;1");
        assertEquals(List.of("track ghw_user_import {isFirstEnter=1} server=s7 user=" + user
                + " level=12 nickname=Ayla"), Page.tracked("ghw_user_import"));
        // received still holds only the login answer, so enterGame sends nothing while no account
        // is bound.
        assertEquals(1, page.received.size());
        page.call("bindAccount", "");
        // Cleared so that the next count covers only what the second enterGame sends.
        page.received.clear();
        page.call("enterGame", "s7;c1;Ayla;12;0");
        assertEquals(1, page.received.size());
        assertBindNotice(page);
    }

    @Test
    public void guideCompleteIsTracked() {
        // Works without a login, since no user is needed to track it.
        Page.launch(true, true).call("guideComplete", "");
        assertEquals(1, Page.tracked("ghw_self_tutorial_completed").size());
    }

    @Test
    public void levelUpSetsTheLevel() {
        // The first field goes to both vip and WACoreProxy's level: 20;5000 gives vip=20,
        // fighting=5000 and level=20.
        Page.launch(true, true).call("levelUp", "20;5000");
        assertEquals(List.of("track ghw_level_achieved {vip=20, fighting=5000} server=null user=null"
                + " level=20 nickname=null"), Page.tracked("ghw_level_achieved"));
    }

    @Test
    public void specifyLevelUpAlsoTracksTheKeyLevel() {
        // For level 30 the extra event is ghw_self_lv_30, alongside the usual ghw_level_achieved.
        Page.launch(true, true).call("specifyLevelUp", "30;9000");
        assertEquals(1, Page.tracked("ghw_level_achieved").size());
        assertEquals(1, Page.tracked("ghw_self_lv_30").size());
    }

    @Test
    public void userInfoUpdateIsTracked() {
        // Fields map to roleType c9, nickname mage and vip 3. The nickname is only an event value
        // and does not reach WACoreProxy, which stays null.
        Page.launch(true, true).call("userInfoUpdate", "c9;mage;3");
        assertEquals(List.of("track ghw_user_info_update {roleType=c9, nickname=mage, vip=3} server=null"
                + " user=null level=0 nickname=null"), Page.tracked("ghw_user_info_update"));
    }

    // 10, 11, 17 the SDK's pages

    @Test
    public void gameCenterShowsTheUsersNotice() throws Exception {
        Page page = signedIn();
        // WAUserProxy.getUserCenterNotice answers only a signed-in user, and its uid is the
        // login's userId.
        page.call("openGameCenter", "");
        assertTrue(Page.logged("result.getUid(): " + userId(page)));
    }

    @Test
    public void openUrlOpensTheSdkPage() {
        // WACoreProxy.showOpenUrl always succeeds, so no login is needed.
        Page.launch(true, true).call("openUrl", "");
        assertTrue(Page.logged("[openUrlview]success"));
    }

    // 14, 15 binding

    @Test
    public void bindAccountNotifiesThePage() throws Exception {
        Page page = signedIn();
        page.call("bindAccount", "");
        assertBindNotice(page);
    }

    @Test
    public void bindAccountBeforeLoginShowsTheCode() {
        // WAUserProxy.bindingAccount answers a signed-out call with onError code 401, and the
        // toast must show that code.
        Page.launch(true, true).call("bindAccount", "");
        assertEquals("Account binding failure. (code=401)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountManagerBindsOnlyASignedInUser() throws Exception {
        Page page = Page.launch(true, true);
        // Signed out, openAccountManager still reports a change, but with a 401 result, and the
        // page must get nothing.
        page.call("accountManager", "");
        assertTrue(page.received.isEmpty());
        page.call("login", "");
        // Signed in, it binds GHG_INTEGRATION, and the page gets the bind notice after a fixed
        // toast.
        page.call("accountManager", "");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertBindNotice(page);
    }

    // 16 game review

    private void assertReview(Page page, int good, int wait) throws Exception {
        JSONObject review = page.last();
        assertEquals("gameReview", review.getString("type"));
        assertEquals(good, review.getInt("isGoodReviewed"));
        // The message's fourth field is echoed back as lastPreviewTime.
        assertEquals(5000, review.getLong("lastPreviewTime"));
        assertEquals(wait, review.getInt("previewWaitDay"));
    }

    @Test
    public void gameReviewAnswersSendTheirWaits() throws Exception {
        Page page = Page.launch(true, true);
        // openGameReview answers onReject by default (reset sets it), and that maps to good 0 and
        // wait 1; onOpenAiHelp maps to 0 and 7, and onReviewComplete to 1 and 0.
        page.call("gameReview", "0;;3;5000");
        assertReview(page, 0, 1);
        WAUserProxy.setGameReviewAnswer("onOpenAiHelp");
        page.call("gameReview", "0;;3;5000");
        assertReview(page, 0, 7);
        WAUserProxy.setGameReviewAnswer("onReviewComplete");
        page.call("gameReview", "0;;3;5000");
        assertReview(page, 1, 0);
    }

    @Test
    public void gameReviewOpensOnlyAfterTheWait() {
        Page page = Page.launch(true, true);
        long hour = 3_600_000;
        // With first field 1 nothing is sent.
        page.call("gameReview", "1;0;0;" + 100 * hour);
        // With third field 1, a fourth field of about 86,040,000 ms (23.9 hours) sends nothing,
        // while 108,000,000 ms (30 hours) sends one message.
        page.call("gameReview", "0;0;1;" + (long) (23.9 * hour));
        assertTrue(page.received.isEmpty());
        page.call("gameReview", "0;0;1;" + 30 * hour);
        assertEquals(1, page.received.size());
    }

    // 18, 19 account deletion

    @Test
    public void deleteAccountSignsOutAndCancelUndoesIt() throws Exception {
        Page page = signedIn();
        String user = userId(page);
        // Deletion is requested for the signed-in user, and then that user is signed out.
        page.call("deleteAccount", "");
        assertTrue(Page.logged("deletion requested for user " + user));
        assertTrue(Page.logged("signed out user " + user));
        // cancelRequestDeleteAccount takes the id as an argument and answers 404 unless that id
        // asked for deletion. The cancel log therefore shows the earlier user's id was passed,
        // though nobody is signed in by then.
        page.call("cancelDeleteAccount", "");
        assertTrue(Page.logged("deletion cancelled for user " + user));
    }

    // 13, 20, 21 keys, lifecycle and quitting

    @Test
    public void exitGameEndsTheProcess() {
        Page page = Page.launch(true, true);
        // Page.endsProcess traps System.exit. The activity must also be finishing and have logged
        // "game stopped".
        assertTrue(Page.endsProcess(() -> page.call("exitGame", "")));
        assertTrue(Page.logged("game stopped"));
        assertTrue(page.controller.get().isFinishing());
    }

    @Test
    public void backKeyIsSentToTheGame() throws Exception {
        Page page = Page.launch(true, true);
        Activity activity = page.controller.get();
        // A down then up back key must reach the page as gameGoBack and must not finish the
        // activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("gameGoBack", page.last().getString("type"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lifecyclePausesResumesAndEndsTheRuntime() {
        Page page = Page.launch(true, true);
        page.controller.pause();
        assertTrue(Page.logged("paused"));
        page.controller.resume();
        assertTrue(Page.logged("resumed"));
        // The expected line is logged by WACommonProxy.onActivityResult, which claims no result.
        page.controller.get().onActivityResult(7, Activity.RESULT_OK, null);
        assertTrue(Page.logged("activity result 7 is not the SDK's"));
        // Destroying must close the pay service, whose log line proves WAPayProxy.onDestroy ran,
        // and must end the process.
        assertTrue(Page.endsProcess(() -> page.controller.pause().stop().destroy()));
        assertTrue(Page.logged("pay service closed"));
    }

    // 22 splash binding

    @Test
    public void splashBindingFindsItsViews() {
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertNotNull(binding.ivImage);
        assertEquals(binding.splashScreen, binding.ivImage.getParent());
        try {
            // A bare LinearLayout has no children, so ViewBindings.findChildViewById finds nothing
            // and bind throws, naming the id's resource name.
            ActivitySplashBinding.bind(new LinearLayout(RuntimeEnvironment.getApplication()));
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.quaririo.ea2ghg:id/iv_image", e.getMessage());
        }
    }
}
