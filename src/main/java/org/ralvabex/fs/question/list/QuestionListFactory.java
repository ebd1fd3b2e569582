/*
 * Builds view models whose constructors take an Application and a category id, which the default
 * Android factory cannot supply. For any AndroidViewModel subclass, create finds the (Application,
 * String) constructor by reflection and passes in the stored application and cateId. Any
 * reflection failure is rethrown as a RuntimeException that names the class. Types that are not
 * AndroidViewModel go to the default factory.
 */
package org.ralvabex.fs.question.list;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

public class QuestionListFactory extends ViewModelProvider.AndroidViewModelFactory {
    private Application mApplication;
    private String cateId;

    public QuestionListFactory(@NonNull Application application, String cateId) {
        super(application);
        this.mApplication = application;
        this.cateId = cateId;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
            //noinspection TryWithIdenticalCatches
            try {
                // An AndroidViewModel subclass without an (Application, String) constructor ends
                // here with NoSuchMethodException rather than falling back to the default factory.
                return modelClass.getConstructor(Application.class, String.class).newInstance(this.mApplication, cateId);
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
