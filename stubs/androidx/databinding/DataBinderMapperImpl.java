// Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the data binding compiler writes: merges
// the modules' own mappers of this tree, loaded by name; one that is not in the build is skipped.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        for (String module : new String[] {"com.alnora.aimathui", "com.alnora.v5baseui", "com.alnora.v5live.baseui",
                "com.alnora.v5liveui.one2one", "com.alnora.v5liveui.triple", "com.alnora.v5playbackui"}) {
            try {
                addMapper((DataBinderMapper) Class.forName(module + ".DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError e) {
                // not in the build
            }
        }
    }
}
