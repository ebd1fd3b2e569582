/*
 * Builds ViewModels that need a category id. Any AndroidViewModel subclass is made through its
 * public (Application, String) constructor, with the stored application and cateId passed in.
 * Every other class goes to the parent factory.
 */
package org.ralvabex.fs.common;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

/**
 * viewModel 传参用
 */
public class CateListFactory extends ViewModelProvider.AndroidViewModelFactory {

    private Application mApplication;

    private String cateId;

    public CateListFactory(@NonNull Application application, String cateId) {
        super(application);
        mApplication = application;
        this.cateId = cateId;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
            //noinspection TryWithIdenticalCatches
            try {
                // getConstructor finds only public constructors. A view model with just an
                // (Application) constructor fails here with a RuntimeException; it does not fall
                // back to the parent.
                return modelClass.getConstructor(Application.class, String.class)
                        .newInstance(mApplication, cateId);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (InstantiationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (InvocationTargetException e) {
                // The constructor itself threw; its exception is the cause.
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
        // The parent factory makes non-AndroidViewModel classes with their no-argument
        // constructor.
        return super.create(modelClass);
    }

}
