/*
 * ViewModel factory for detail screens that passes either a list item or an id to the ViewModel's
 * constructor by reflection. Each constructor sets only one of item and id. create checks item
 * first, so a factory built from an item needs an (Application, IRecyclerViewItem) constructor,
 * and one built from an id needs an (Application, String) constructor. Classes that do not extend
 * AndroidViewModel go to the default factory.
 */
package org.ralvabex.fs.common;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

/**
 * Hands either the list item or the bare id to the view model's constructor.
 */
public class DetailFactory extends ViewModelProvider.AndroidViewModelFactory {

    private Application mApplication;
    private IRecyclerViewItem item;
    private String id;

    public DetailFactory(@NonNull Application application, IRecyclerViewItem item) {
        super(application);
        this.mApplication = application;
        this.item = item;
    }

    public DetailFactory(@NonNull Application application, String id) {
        super(application);
        this.mApplication = application;
        this.id = id;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
            //noinspection TryWithIdenticalCatches
            try {
                // The item takes precedence; otherwise the (Application, String) constructor gets the id.
                if (item != null) {
                    return modelClass.getConstructor(Application.class, IRecyclerViewItem.class)
                            .newInstance(mApplication, item);
                } else {
                    // This branch is also taken when the id constructor received null, and the
                    // ViewModel then gets a null id.
                    return modelClass.getConstructor(Application.class, String.class)
                            .newInstance(mApplication, id);
                }
            } catch (NoSuchMethodException e) {
                // Every reflection failure, whether a missing constructor or one that throws,
                // becomes a RuntimeException that carries the cause. There is no fallback to the
                // default factory.
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (InstantiationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
        return super.create(modelClass);
    }
}
