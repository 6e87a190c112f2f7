package android.support.v4.media.session;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import core.ClassRef;

import kotlin.jvm.JvmClassMappingKt;

import org.koin.androidx.viewmodel.compat.ViewModelCompat;

public class a_2 {
    /**
     * The fragment's own view model of that class (a ClassRef or a KClass), from Koin.
     */
    public static ViewModel G(Fragment fragment, Object type) {
        return ViewModelCompat.getViewModel(fragment, JvmClassMappingKt.getJavaClass(ClassRef.kClassOf(type)));
    }
}
