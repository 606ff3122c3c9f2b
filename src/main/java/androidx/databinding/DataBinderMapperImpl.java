package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name; it registers the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dravezo.status_saver.DataBinderMapperImpl());
  }
}
