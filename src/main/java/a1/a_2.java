package a1;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.koin.androidx.viewmodel.compat.SharedViewModelCompat;

public final class a_2 {
    /**
     * The view model of that class shared by the fragment's activity, from Koin.
     */
    public static ViewModel E(Fragment fragment, KClass kClass) {
        return SharedViewModelCompat.getSharedViewModel(fragment, JvmClassMappingKt.getJavaClass(kClass));
    }
}
