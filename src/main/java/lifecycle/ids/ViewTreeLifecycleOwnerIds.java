/*
 * Holds a single id, assigned in a static block so it is not inlined as a constant.
 */
package lifecycle.ids;

public abstract class ViewTreeLifecycleOwnerIds {

    public static final int view_tree_lifecycle_owner;

    static {
        view_tree_lifecycle_owner = 2131296458;
    }
}
