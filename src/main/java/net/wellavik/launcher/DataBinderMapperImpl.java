/*
 * Top-level data-binding mapper that resolves no bindings itself. The lookup is handed on to the
 * base-adapter mapper and the presentation-module mapper that collectDependencies returns.
 */
package net.wellavik.launcher;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout id. SparseIntArray.get gives 0 for an absent key, which both getDataBinder
     * methods treat as not handled and answer with null.
     */
    public static final SparseIntArray viewTags = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on every call, holding these two mappers in this order.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new net.wellavik.launcher.presentation.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        int internalId = viewTags.get(i);
        // A positive entry on an untagged view falls through to the default branch and throws.
        if (internalId <= 0 || view.getTag() != null) {
            return null;
        }
        switch (internalId) {
            default:
                throw new RuntimeException("view must have a tag");
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i) {
        if (views == null || views.length == 0 || viewTags.get(i) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Unlike the single-view method, this switch is on the layout id itself, and with only a
        // default branch any case that reaches here throws.
        switch (i) {
            default:
                throw new RuntimeException("view must have a tag");
        }
    }

    /** This mapper owns no layouts; the module mappers it depends on answer for theirs. */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
