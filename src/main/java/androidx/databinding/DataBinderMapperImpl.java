package androidx.databinding;

/**
 * The app module's merged mapper, which DataBindingUtil loads by this name. It hands every layout
 * to the app's own mapper, com.caldatec.app.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.caldatec.app.DataBinderMapperImpl());
  }
}
