/*
 * A ViewModel factory that passes either an article or an article id to a view model constructor
 * by reflection. For an AndroidViewModel subclass, it calls the (Application, ArticleCtoModel)
 * constructor when an article was given and the (Application, String) one otherwise. Every
 * reflection failure is wrapped in a RuntimeException that names the class. Other classes go to
 * the parent factory.
 */
package org.ralvabex.fs.article.detail;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

import org.ralvabex.fs.article.common.ArticleCtoModel;

public class ArticleDetailFactory extends ViewModelProvider.AndroidViewModelFactory {

    private Application mApplication;
    private ArticleCtoModel articleCtoModel;
    /**
     * Each constructor sets only one of articleCtoModel and articleId; create checks
     * articleCtoModel first.
     */
    private String articleId;

    public ArticleDetailFactory(@NonNull Application application, ArticleCtoModel articleCtoModel) {
        super(application);
        this.mApplication = application;
        this.articleCtoModel = articleCtoModel;
    }

    public ArticleDetailFactory(@NonNull Application application, String articleId) {
        super(application);
        this.mApplication = application;
        this.articleId = articleId;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
            //noinspection TryWithIdenticalCatches
            try {
                // If the first constructor was given a null article, this falls through to the
                // String constructor with a null id.
                if (articleCtoModel != null) {
                    return modelClass.getConstructor(Application.class, ArticleCtoModel.class)
                            .newInstance(mApplication, articleCtoModel);
                } else {
                    return modelClass.getConstructor(Application.class, String.class)
                            .newInstance(mApplication, articleId);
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
        // Classes that are not AndroidViewModel subclasses use the parent factory's default
        // behaviour.
        return super.create(modelClass);
    }
}
