/*
 * Integer id constants named after layout, font, status bar and style attributes, all but one set
 * inline.
 */
package resource;

public final class AttrRes {
    public static final int alpha = 2130968617;
    /**
     * Assigned in the static block rather than inline, so unlike the others it is not a
     * compile-time constant: callers read it at run time, and it cannot serve as a switch case
     * label.
     */
    public static final int coordinatorLayoutStyle;
    public static final int font = 2130968868;
    public static final int fontProviderAuthority = 2130968870;
    public static final int fontProviderCerts = 2130968871;
    public static final int fontProviderFetchStrategy = 2130968872;
    public static final int fontProviderFetchTimeout = 2130968873;
    public static final int fontProviderPackage = 2130968874;
    public static final int fontProviderQuery = 2130968875;
    public static final int fontStyle = 2130968876;
    public static final int fontVariationSettings = 2130968877;
    public static final int fontWeight = 2130968878;
    public static final int keylines = 2130968935;
    public static final int layout_anchor = 2130968940;
    public static final int layout_anchorGravity = 2130968941;
    public static final int layout_behavior = 2130968942;
    public static final int layout_dodgeInsetEdges = 2130968945;
    public static final int layout_insetEdge = 2130968946;
    public static final int layout_keyline = 2130968947;
    public static final int statusBarBackground = 2130969099;
    public static final int ttcIndex = 2130969205;

    static {
        coordinatorLayoutStyle = 2130968797;
    }
}
