/*
 * Looks up view models from Koin for Java callers, turning a KClass or ClassRef into the Java
 * Class that Koin's compat API needs. sharedViewModel scopes to the activity, so all fragments of
 * one activity get the same instance; viewModel scopes to the fragment.
 */
package util;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import core.ClassRef;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.koin.androidx.viewmodel.compat.SharedViewModelCompat;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;

public final class ViewModels {
    /**
     * The view model of that class shared by the fragment's activity, from Koin.
     */
    public static ViewModel sharedViewModel(Fragment fragment, KClass kClass) {
        return SharedViewModelCompat.getSharedViewModel(fragment, JvmClassMappingKt.getJavaClass(kClass));
    }

    /**
     * The fragment's own view model of that class (a ClassRef or a KClass), from Koin.
     */
    public static ViewModel viewModel(Fragment fragment, Object type) {
        return ViewModelCompat.getViewModel(fragment, JvmClassMappingKt.getJavaClass(ClassRef.kClassOf(type)));
    }
}
