package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name, as the data-binding compiler generates it: it
 * hands each layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The constructor stays package-private; the app's mapper is the only one registered.
        addMapper(new net.wellavik.launcher.DataBinderMapperImpl());
    }
}
