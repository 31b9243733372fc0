/*
 * Base Activity for document pages. On creation it records itself as the current context and
 * orientation target and builds the controller; after that, every lifecycle step calls its
 * overridable Impl hook after the framework call. The lifecycle overrides are final, so subclasses
 * must use the hooks instead. onDestroy is the exception: its hook runs before the framework call,
 * and the static context is cleared only if it still points at this page.
 */
package com.galrino.softn.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galrino.softn.settings.SettingsManager;

/**
 * 文档页面基类：创建控制器，并把生命周期转给 *Impl 方法。
 * 构造参数为原渲染引擎的缓存配置（是否使用 GL、各级缓存大小），这里仅保存。
 */
public abstract class AbstractActionActivity<A extends Activity, C> extends AppCompatActivity {

    /** 最近创建的文档页面 */
    public static Context context;

    private final boolean useGL;
    private final int[] cacheSizes;
    /**
     * Null until onCreate calls createController, so getController returns null before then.
     */
    private C controller;

    protected AbstractActionActivity() {
        this(false);
    }

    protected AbstractActionActivity(boolean useGL, int... cacheSizes) {
        this.useGL = useGL;
        this.cacheSizes = cacheSizes;
    }

    public C getController() {
        return controller;
    }

    /**
     * Called once per onCreate, before onCreateImpl, so that hook can already use getController.
     */
    protected abstract C createController();

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the controller is built, so createController can already reach this page
        // through the static context and SettingsManager.
        context = this;
        SettingsManager.setActivity(this);
        controller = createController();
        onCreateImpl(savedInstanceState);
    }

    protected void onCreateImpl(Bundle savedInstanceState) {
    }

    @Override
    protected final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onPostCreateImpl(savedInstanceState);
    }

    protected void onPostCreateImpl(Bundle savedInstanceState) {
    }

    @Override
    protected final void onStart() {
        super.onStart();
        onStartImpl();
    }

    protected void onStartImpl() {
    }

    @Override
    protected final void onResume() {
        super.onResume();
        onResumeImpl();
    }

    protected void onResumeImpl() {
    }

    @Override
    protected final void onPause() {
        super.onPause();
        // isFinishing lets a subclass tell a real close apart from a pause the page may return
        // from.
        onPauseImpl(isFinishing());
    }

    protected void onPauseImpl(boolean finishing) {
    }

    @Override
    protected final void onDestroy() {
        onDestroyImpl(isFinishing());
        // A page created later may now own the static field; clearing it only on a match keeps
        // that newer reference.
        if (context == this) {
            context = null;
        }
        super.onDestroy();
    }

    protected void onDestroyImpl(boolean finishing) {
    }
}
