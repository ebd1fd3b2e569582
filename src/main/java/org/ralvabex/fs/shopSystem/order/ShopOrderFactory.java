/*
 * A ViewModel factory that builds view models by reflection, always passing the Application and
 * optionally one more constructor argument. Each constructor records the parameter type the target
 * constructor must declare (argClass) and the value to pass (arg). The single-argument constructor
 * leaves both null. create then looks up a public constructor with exactly that signature and
 * invokes it.
 */
package org.ralvabex.fs.shopSystem.order;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

import org.ralvabex.fs.shopSystem.order.model.ShopOrderModel;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderStatus;

public class ShopOrderFactory extends ViewModelProvider.AndroidViewModelFactory {
    private Application mApplication;
    /**
     * A null value selects the constructor that takes only an Application; otherwise the target
     * must declare (Application, argClass).
     */
    private Class argClass;
    private Object arg;

    public ShopOrderFactory(@NonNull Application application) {
        super(application);
        mApplication = application;
    }

    public ShopOrderFactory(@NonNull Application application, ShopOrderStatus status) {
        super(application);
        mApplication = application;
        argClass = ShopOrderStatus.class;
        arg = status;
    }

    public ShopOrderFactory(@NonNull Application application, ShopOrderModel model) {
        super(application);
        mApplication = application;
        this.argClass=ShopOrderModel.class;
        this.arg=model;
    }

    public ShopOrderFactory(@NonNull Application application,Class argClass,Object arg) {
        super(application);
        mApplication = application;
        this.argClass = argClass;
        this.arg = arg;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            if (argClass != null) {
                // getConstructor matches declared parameter types exactly, so a view model whose
                // second parameter is a supertype of argClass is not found and fails with
                // NoSuchMethodException.
                return modelClass.getConstructor(Application.class, argClass).newInstance(mApplication, arg);
            } else {
                return modelClass.getConstructor(Application.class).newInstance(mApplication);
            }

        } catch (NoSuchMethodException e) {
            // Every reflection failure becomes an unchecked exception carrying the model class
            // name, so the caller's ViewModelProviders.get call throws instead of returning null.
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }

    }
}
