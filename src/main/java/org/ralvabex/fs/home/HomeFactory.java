/*
 * Builds view models for the home screens, passing extra constructor arguments by reflection. For
 * an AndroidViewModel subclass it calls the (Application, HomeModuleArgBO) constructor when args
 * is a HomeModuleArgBO, and otherwise the (Application) one. Any other class goes to the standard
 * AndroidViewModelFactory.
 */
package org.ralvabex.fs.home;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

public class HomeFactory extends ViewModelProvider.AndroidViewModelFactory {


    private Application mApplication;
    /**
     * Held as Object. Only a HomeModuleArgBO changes which constructor is used, and other values
     * are ignored.
     */
    private Object args;


    public HomeFactory(@NonNull Application application, @NonNull Object args) {
        super(application);
        mApplication = application;
        this.args = args;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
            // Any reflection failure, including a missing constructor or an exception thrown
            // inside the constructor, becomes a RuntimeException naming the class.
            try {
                if (args != null && args instanceof HomeModuleArgBO) {
                    return modelClass.getConstructor(Application.class, HomeModuleArgBO.class).newInstance(mApplication, args);
                } else {
                    return modelClass.getConstructor(Application.class).newInstance(mApplication);
                }
            } catch (NoSuchMethodException e) {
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
