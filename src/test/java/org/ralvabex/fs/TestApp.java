package org.ralvabex.fs;

import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;
import org.ralvabex.fs.common.utils.AppPref;
import org.ralvabex.fs.common.utils.ToastHelper;
import org.ralvabex.fs.common.widget.LoadingDialog;
import org.ralvabex.fs.shopSystem.config.service.ShopConfigService;
import org.ralvabex.fs.system.SystemConfigCtoModel;
import org.ralvabex.fs.system.SystemDeviceCtoModel;

import java.lang.reflect.Field;

import standin.backend.BackendStandIn;

/**
 * The application under test (robolectric.properties): starts the backend stand-in before the app,
 * so that Urls reads its address, and gives each test the seed data and the app's process-wide
 * state afresh, as a new process would have them (Robolectric keeps static fields between tests).
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        BackendStandIn.startOnce();
        BackendStandIn.reset();
        clear(AppPref.class, "instance", null);
        clear(ToastHelper.class, "instance", null);
        clear(LoadingDialog.class, "loadingDialog", null);
        clear(SystemConfigCtoModel.class, "systemConfigCtoModel", null);
        clear(SystemDeviceCtoModel.class, "ctoModel", null);
        clear(SystemDeviceCtoModel.class, "isSendReport", false);
        clear(ShopConfigService.class, "cacheAreaMap", null);
        clear(EventBus.class, "defaultInstance", null);
        clear(DebouncingOnClickListener.class, "enabled", true);
        try {
            Field headers = OkGo.class.getDeclaredField("commonHeaders");
            headers.setAccessible(true);
            headers.set(OkGo.getInstance(), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void clear(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
