/*
 * Builds view models that need a category id as well as the Application. For any AndroidViewModel
 * subclass, create looks up a public constructor taking (Application, String) by reflection and
 * passes both stored values. Any other view model class falls through to the standard factory.
 */
package org.ralvabex.fs.test.list;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

public class TestListFactory extends ViewModelProvider.AndroidViewModelFactory {

    private Application mApplication;

    private String cateId;

    public TestListFactory(@NonNull Application application, String _cateId) {
        super(application);
        mApplication = application;
        cateId = _cateId;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
            try {
                // For example, TestListViewModel.class resolves TestListViewModel(Application,
                // String) and receives cateId, while an AndroidViewModel without that exact
                // signature ends in NoSuchMethodException.
                return modelClass.getConstructor(Application.class, String.class).newInstance(mApplication, cateId);
            } catch (NoSuchMethodException e) {
                // Each reflection failure is rethrown unchecked with the class name, because
                // create cannot declare checked exceptions.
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
