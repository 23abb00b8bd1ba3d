// Stand-in for the data-binding base adapters' mapper (not served): maps no layouts of its own.
package androidx.databinding.library.baseAdapters;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
}
