/*
 * Holds one integer id constant, assigned in a static initializer.
 */
package lifecycle;

public final class ViewTreeRes {
    public static final int view_tree_view_model_store_owner;

    static {
        view_tree_view_model_store_owner = 2131297108;
    }
}
