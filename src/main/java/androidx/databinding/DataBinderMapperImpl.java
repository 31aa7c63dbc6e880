package androidx.databinding;

/**
 * The app-level mapper the data-binding build generates: it joins the app's generated mapper,
 * which names its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.wy.mobile.DataBinderMapperImpl());
    }
}
