package org.ralvabex.fs.common;

import android.app.Application;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

/**
 * Builds list ViewModels that take only the Application.
 */
public class ListFactory extends ViewModelProvider.AndroidViewModelFactory {

    public ListFactory(@NonNull Application application) {
        super(application);
    }
}
