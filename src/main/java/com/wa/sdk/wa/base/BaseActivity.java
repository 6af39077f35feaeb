/*
 * Base activity whose onCreate obtains the support fragment manager, which every fragment
 * navigation and back-press method here depends on, so subclasses must call super.onCreate before
 * using them. Fragments replace whatever is in the container whose ID is in containerId and are
 * pushed on the back stack under a tag made of class name and hash code;
 * handleBackPressedByTopFragment later uses that same tag to find the top fragment. It also tracks
 * one shared loading dialog, offers toast helpers, and has static helpers for hiding system bars
 * and reporting display-cutout safe insets.
 */
package com.wa.sdk.wa.base;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.wa.BackPressFragment;
import com.wa.sdk.wa.SdkLogTags;
import com.wa.sdk.wa.widget.LoadingDialog;

/**
 * 所有Activity的基类
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * 帮助类
     */
    protected FragmentManager fragmentManager;

    /**
     * 存放Fragment容器的ID
     */
    protected int containerId = 0;

    /**
     * Set by showLoadingDialog and reset to null by both cancelLoadingDialog and
     * dismissLoadingDialog, so null means no dialog is being tracked.
     */
    protected LoadingDialog loadingDialog = null;

    /**
     * 隐藏虚拟按键栏
     *
     * @param window Window对象
     */
    public static void hideNavaBar(Window window) {
        if (window == null) {
            return;
        }
        // Replaces the decor view's whole system UI flag set with just these two, so any other
        // flags set earlier are cleared.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * 设置全面屏、刘海屏展示效果
     *
     * @param window Window对象
     */
    public static void setDisplayCountFullScreen(Window window, DisplayCutoutListener callback) {
        if (window == null) {
            return;
        }
        // Cutout modes need Android P or later; on older versions the posted task below also
        // checks P, so nothing happens there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        final View decorView = window.getDecorView();
        // Posting defers the inset read until after the decor view is attached, since
        // getRootWindowInsets has nothing to report before that.
        decorView.post(() -> {
            if (callback != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                DisplayCutout displayCutout = decorView.getRootWindowInsets().getDisplayCutout();
                // On Q and later, falls back to the display's own cutout when the window insets
                // report none.
                if (displayCutout == null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
                    displayCutout = defaultDisplay.getCutout();
                }

                // With no cutout found the callback is never invoked, so listeners must not wait
                // for it.
                if (displayCutout != null) {
                    int left = displayCutout.getSafeInsetLeft();
                    int top = displayCutout.getSafeInsetTop();
                    int right = displayCutout.getSafeInsetRight();
                    int bottom = displayCutout.getSafeInsetBottom();
                    LogUtil.v(SdkLogTags.TAG, "displayCutout size, left:" + left + ", top:" + top + ", right:" + right + ", bottom:" + bottom);
                    callback.onSafeInsetsChanged(left, top, right, bottom);
                }
            }
        });
    }

    public interface DisplayCutoutListener {

        /**
         * 安全区域
         *
         * @param left   安全区域距离屏幕左边的距离 single：px
         * @param top    安全区域距离屏幕顶部的距离 single：px
         * @param right  安全区域距离屏幕右边的距离 single：px
         * @param bottom 安全区域距离屏幕底部的距离 single：px
         */
        void onSafeInsetsChanged(int left, int top, int right, int bottom);
    }

    /**
     * Cancels with interruption allowed; null or already-cancelled tasks are ignored.
     */
    protected void cancelTask(AsyncTask task) {
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
    }

    /**
     * 跳转到新的Fragment
     *
     * @param fragment
     */
    public void addFragmentToStack(Fragment fragment) {
        // 添加到容器
        FragmentTransaction trx = fragmentManager.beginTransaction();
        // The tag is also the back-stack entry name, and handleBackPressedByTopFragment finds the
        // fragment by it, so both must stay the same string; a fragment of class a.B with hash
        // code 7 gets tag a.B@7.
        final String tag = fragment.getClass().getName() + "@" + fragment.hashCode();
        trx.replace(containerId, fragment, tag);
        trx.addToBackStack(tag);
        // Commits even after the activity state has been saved, so this transaction can be lost if
        // the activity is later restored.
        trx.commitAllowingStateLoss();
    }

    /**
     * 跳转到新的Fragment
     *
     * @param fragment
     */
    public void addFragmentToStackWithAnimation(Fragment fragment, int preIn, int preOut,
                                                int popIn, int popOut) {
        // 添加到容器
        FragmentTransaction trx = fragmentManager.beginTransaction();
        // 设置动画
        trx.setCustomAnimations(preIn, preOut, popIn, popOut);
        // Same tag scheme as addFragmentToStack, so back handling finds this fragment too.
        final String tag = fragment.getClass().getName() + "@" + fragment.hashCode();
        trx.replace(containerId, fragment, tag);
        trx.addToBackStack(tag);
        trx.commitAllowingStateLoss();
    }

    /**
     * 显示Toast
     *
     * @param str
     */
    protected void showToast(CharSequence str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示Toast
     *
     * @param resourceId
     */
    protected void showToastResource(int resourceId) {
        Toast.makeText(this, resourceId, Toast.LENGTH_SHORT).show();
    }

    public LoadingDialog showLoadingDialog(String message, DialogInterface.OnCancelListener cancelListener) {
        return showLoadingDialog(message, true, false, cancelListener);
    }

    public LoadingDialog showLoadingDialog(String content, boolean keepScreenOn, boolean canceledByClick,
                                           DialogInterface.OnCancelListener listener) {
        // A dialog that is still showing is reused and the new arguments are ignored; otherwise a
        // new one is created and stored.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = LoadingDialog.showLoadingDialog(this, content, keepScreenOn, canceledByClick, listener);
        }
        return loadingDialog;
    }

    public void cancelLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        // Cleared even when nothing was showing, so the next showLoadingDialog call creates a
        // fresh dialog.
        loadingDialog = null;
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * 由栈中最顶端的Fragment
     */
    public void handleBackPressedByTopFragment() {

        // The top entry's name is the tag from addFragmentToStack, so the fragment found by it
        // must implement BackPressFragment; with an empty stack exit runs instead.
        final int stackCount = fragmentManager.getBackStackEntryCount();
        if (stackCount > 0) {
            FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(stackCount - 1);
            String str = entry.getName();
            BackPressFragment fragment = (BackPressFragment) fragmentManager.findFragmentByTag(str);
            fragment.onBackPressed();
        } else {
            exit();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before any fragment method here, since they all use fragmentManager, which
        // stays null until this line.
        super.onCreate(savedInstanceState);

        // 获取支持包的Fragment管理器
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * backpress to up level fragment
     */
    public void popBack() {
        // Pops only while more than one entry remains, so the first fragment is kept; for example,
        // with 3 entries the top one is popped inclusively by its ID, leaving 2, while with 1 or 0
        // entries exit is called.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            FragmentManager.BackStackEntry entry =
                        fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);
            int id = entry.getId();
            fragmentManager.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            exit();
        }
    }

    /**
     * Empty here, so popBack and handleBackPressedByTopFragment do nothing at the bottom of the
     * stack unless a subclass overrides it.
     */
    public void exit() {
    }

    protected void showToastResId(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    protected void showToastText(CharSequence str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
}
