/*
 * Builds view models that need one extra constructor argument besides the Application, and finds
 * that constructor by reflection. The type set at construction picks the signature: 0 looks for
 * (Application, String), 1 looks for (Application, ShopProductModel), and any other value falls
 * back to the String form. Classes that are not AndroidViewModel subclasses go to the base factory
 * unchanged.
 */
package org.ralvabex.fs.shopSystem.product;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

import org.ralvabex.fs.shopSystem.product.model.ShopProductModel;

public class ShopProductFactory extends ViewModelProvider.AndroidViewModelFactory {
    private Object arg;
    private Application mApplication;
    /**
     * Picks the constructor signature used in create. The String and ShopProductModel constructors
     * fix it at 0 and 1, while the three-argument constructor accepts any value.
     */
    private int type = 0;

    /**
     * arg must be an instance of the parameter type that type selects, otherwise newInstance
     * throws an exception that create does not catch.
     */
    public ShopProductFactory(@NonNull Application application, Object arg, int type) {
        super(application);
        mApplication = application;
        this.arg = arg;
        this.type = type;
    }

    public ShopProductFactory(@NonNull Application application, String arg) {
        super(application);
        mApplication = application;
        this.arg = arg;
        this.type = 0;
    }

    public ShopProductFactory(@NonNull Application application, ShopProductModel arg) {
        super(application);
        mApplication = application;
        this.arg = arg;
        this.type = 1;
    }


    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
            try {
                switch (type) {
                    case 0:
                        return modelClass.getConstructor(Application.class, String.class).newInstance(mApplication, arg);
                    case 1:
                        return modelClass.getConstructor(Application.class, ShopProductModel.class).newInstance(mApplication, arg);
                    default:
                        return modelClass.getConstructor(Application.class, String.class).newInstance(mApplication, arg);
                }
            } catch (NoSuchMethodException e) {
                // Each reflection failure, such as the class lacking a constructor of the expected
                // signature, is rethrown as an unchecked exception with the class named in the
                // message.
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
