package androidx.databinding;

/**
 * The app's root mapper, as the data-binding compiler generates it: DataBindingUtil loads this
 * class by name and asks it, and through it every module mapper, for binding classes. The build
 * has no binding compiler, so it is written here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ru.selvavio.DataBinderMapperImpl());
  }
}
