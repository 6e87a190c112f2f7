package android.support.v4.media.session;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

import core.ClassRef;

import kotlin.jvm.JvmClassMappingKt;

import org.koin.androidx.viewmodel.compat.ViewModelCompat;

/**
 * A corner treatment: draws one corner through a Material corner treatment. Its static G gets a
 * fragment's view model.
 */
public class a_2 {
    public final CornerTreatment treatment;

    public a_2(CornerTreatment treatment) {
        this.treatment = treatment;
    }

    /**
     * Every corner of a rectangle is a 90 degree corner.
     */
    public final void C(ShapePath path, float interpolation, float size) {
        this.treatment.getCornerPath(path, 90.0F, interpolation, size);
    }

    /**
     * The fragment's own view model of that class (a ClassRef or a KClass), from Koin.
     */
    public static ViewModel G(Fragment fragment, Object type) {
        return ViewModelCompat.getViewModel(fragment, JvmClassMappingKt.getJavaClass(ClassRef.kClassOf(type)));
    }
}
