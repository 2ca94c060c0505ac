/*
 * Holds int constants, one per name, whose values are distinct and rise in declaration order, with
 * the names sorted by character code. Most are initialized inline, so they are compile-time
 * constants that the compiler copies into any class reading them. Seven are blank finals set in
 * the static block, so reading them is an ordinary static read that triggers this class's
 * initialization. Code that needs constant expressions, such as switch case labels or annotation
 * values, can use only the inline ones.
 */
package r.f;

public final class e
{
    /**
     * Every value is below Integer.MAX_VALUE and fits a positive int; a new constant must not
     * reuse an existing value, or the two names could not be told apart.
     */
    public static final int action0 = 2131361833;
    public static final int action_bar = 2131361834;
    public static final int action_bar_activity_content = 2131361835;
    public static final int action_bar_container = 2131361836;
    public static final int action_bar_root = 2131361837;
    public static final int action_bar_spinner = 2131361838;
    public static final int action_bar_subtitle = 2131361839;
    public static final int action_bar_title = 2131361840;
    public static final int action_container = 2131361841;
    public static final int action_context_bar = 2131361842;
    public static final int action_divider = 2131361843;
    public static final int action_image = 2131361844;
    public static final int action_menu_divider = 2131361845;
    public static final int action_menu_presenter = 2131361846;
    public static final int action_mode_bar = 2131361847;
    public static final int action_mode_bar_stub = 2131361848;
    public static final int action_mode_close_button = 2131361849;
    public static final int action_text = 2131361850;
    public static final int actions = 2131361851;
    public static final int activity_chooser_view_content = 2131361852;
    public static final int add = 2131361869;
    public static final int alertTitle = 2131361872;
    public static final int always = 2131361874;
    public static final int beginning = 2131361886;
    public static final int bottom = 2131361893;
    public static final int buttonPanel = 2131361915;
    public static final int cancel_action = 2131361922;
    public static final int checkbox = 2131361938;
    public static final int chronometer = 2131361944;
    public static final int collapseActionView = 2131361949;
    public static final int contentPanel = 2131361956;
    public static final int custom = 2131361958;
    public static final int customPanel = 2131361959;
    public static final int custom_dialog_layout_design_user_input = 2131361960;
    public static final int decor_content_parent = 2131361971;
    public static final int default_activity_button = 2131361972;
    public static final int disableHome = 2131361987;
    public static final int edit_query = 2131361996;
    public static final int end = 2131361997;
    public static final int end_padder = 2131361998;
    public static final int expand_activities_button = 2131362006;
    /**
     * Blank final: it has no initializer here and gets its value in the static block, so it is not
     * a compile-time constant.
     */
    public static final int expand_collapse;
    public static final int expanded_menu = 2131362008;
    public static final int home = 2131362042;
    public static final int homeAsUp = 2131362043;
    public static final int icon = 2131362045;
    public static final int icon_group = 2131362048;
    public static final int ifRoom = 2131362050;
    public static final int image = 2131362051;
    public static final int info = 2131362056;
    public static final int item_touch_helper_previous_elevation = 2131362061;
    /**
     * Also set in the static block; key and keyText sit on adjacent values, as do value and
     * valueText.
     */
    public static final int key;
    public static final int keyText;
    public static final int line1 = 2131362081;
    public static final int line3 = 2131362083;
    public static final int listMode = 2131362084;
    public static final int list_item = 2131362085;
    public static final int media_actions = 2131362103;
    public static final int middle = 2131362105;
    public static final int multiply = 2131362112;
    public static final int never = 2131362153;
    public static final int none = 2131362158;
    public static final int normal = 2131362159;
    public static final int notification_background = 2131362160;
    public static final int notification_main_column = 2131362161;
    public static final int notification_main_column_container = 2131362162;
    public static final int parentPanel = 2131362169;
    /**
     * Another blank final assigned in the static block; as a plain static field it cannot serve as
     * a case label.
     */
    public static final int prefs_title;
    public static final int progress_circular = 2131362188;
    public static final int progress_horizontal = 2131362189;
    public static final int radio = 2131362190;
    /**
     * Assigned once in the static block; a read made before initialization completes, as during
     * circular class setup, would see 0.
     */
    public static final int recyclerView;
    public static final int right_icon = 2131362199;
    public static final int right_side = 2131362200;
    public static final int screen = 2131362220;
    public static final int scrollIndicatorDown = 2131362222;
    public static final int scrollIndicatorUp = 2131362223;
    public static final int scrollView = 2131362224;
    public static final int search_badge = 2131362228;
    public static final int search_bar = 2131362229;
    public static final int search_button = 2131362230;
    public static final int search_close_btn = 2131362231;
    public static final int search_edit_frame = 2131362232;
    public static final int search_go_btn = 2131362233;
    public static final int search_mag_icon = 2131362234;
    public static final int search_plate = 2131362236;
    public static final int search_src_text = 2131362237;
    public static final int search_voice_btn = 2131362238;
    public static final int select_dialog_listview = 2131362241;
    public static final int shortcut = 2131362245;
    public static final int showCustom = 2131362246;
    public static final int showHome = 2131362247;
    public static final int showTitle = 2131362248;
    public static final int spacer = 2131362256;
    public static final int split_action_bar = 2131362261;
    public static final int src_atop = 2131362264;
    public static final int src_in = 2131362265;
    public static final int src_over = 2131362266;
    public static final int status_bar_latest_event_content = 2131362269;
    public static final int submenuarrow = 2131362274;
    public static final int submit_area = 2131362275;
    public static final int tabMode = 2131362280;
    public static final int text = 2131362290;
    public static final int text2 = 2131362291;
    public static final int textSpacerNoButtons = 2131362292;
    public static final int time = 2131362299;
    public static final int title = 2131362300;
    public static final int title_template = 2131362302;
    public static final int top = 2131362312;
    public static final int topPanel = 2131362313;
    public static final int up = 2131362355;
    public static final int useLogo = 2131362356;
    public static final int value;
    public static final int valueText;
    /**
     * Like the other inline values, this one is copied into readers at compile time, so changing
     * it means recompiling every class that reads it.
     */
    public static final int withText = 2131362367;
    public static final int wrap_content = 2131362369;
    /**
     * Runs once when the class is first initialized and must assign each of the seven blank finals
     * exactly once, or the class does not compile.
     */
    static
    {
        // Each value here fits the same ascending order as the inline ones, e.g. 2131362007 lies
        // between expand_activities_button and expanded_menu.
        expand_collapse = 2131362007;
        key = 2131362073;
        keyText = 2131362074;
        prefs_title = 2131362184;
        recyclerView = 2131362193;
        value = 2131362357;
        valueText = 2131362358;
    }
}
