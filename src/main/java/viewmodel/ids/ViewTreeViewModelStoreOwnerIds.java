/*
 * Holds a single id, assigned in a static block so that referencing code reads it at run time.
 */
package viewmodel.ids;

public abstract class ViewTreeViewModelStoreOwnerIds {

    public static final int view_tree_view_model_store_owner;

    static {
        view_tree_view_model_store_owner = 2131296460;
    }
}
