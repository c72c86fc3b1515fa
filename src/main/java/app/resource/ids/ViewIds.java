/*
 * Holds a second table of named int constants with no methods and no other state, laid out like
 * the drawable table. All names except fab_label are inline compile-time constants that the
 * compiler copies into each reading class. fab_label is assigned in the static initializer and
 * read from here at run time. The declarations are in ascending value order, from 2131230766 to
 * 2131231106, with no repeated value.
 */
package app.resource.ids;

/**
 * Final, with only static members; Java still supplies a public no-argument constructor since none
 * is declared.
 */
public final class ViewIds {
    /**
     * The first nineteen names, action_bar through activity_chooser_view_content, hold the
     * unbroken run 2131230766 to 2131230784. After that the values skip, for example 2131230784 to
     * 2131230786 for add.
     */
    public static final int action_bar = 2131230766;
    public static final int action_bar_activity_content = 2131230767;
    public static final int action_bar_container = 2131230768;
    public static final int action_bar_root = 2131230769;
    public static final int action_bar_spinner = 2131230770;
    public static final int action_bar_subtitle = 2131230771;
    public static final int action_bar_title = 2131230772;
    public static final int action_container = 2131230773;
    public static final int action_context_bar = 2131230774;
    public static final int action_divider = 2131230775;
    public static final int action_image = 2131230776;
    public static final int action_menu_divider = 2131230777;
    public static final int action_menu_presenter = 2131230778;
    public static final int action_mode_bar = 2131230779;
    public static final int action_mode_bar_stub = 2131230780;
    public static final int action_mode_close_button = 2131230781;
    public static final int action_text = 2131230782;
    public static final int actions = 2131230783;
    public static final int activity_chooser_view_content = 2131230784;
    /**
     * From here on, gaps between neighbours vary, from 1 up to 2131230927 followed by 2131230953,
     * so no value can be inferred from position.
     */
    public static final int add = 2131230786;
    public static final int alertTitle = 2131230789;
    public static final int async = 2131230793;
    public static final int blocking = 2131230798;
    public static final int bottom = 2131230801;
    public static final int buttonPanel = 2131230809;
    public static final int checkbox = 2131230815;
    public static final int chronometer = 2131230819;
    public static final int content = 2131230831;
    public static final int contentPanel = 2131230832;
    public static final int custom = 2131230834;
    public static final int customPanel = 2131230835;
    public static final int decor_content_parent = 2131230839;
    public static final int default_activity_button = 2131230840;
    public static final int down = 2131230854;
    public static final int edit_query = 2131230857;
    public static final int end = 2131230859;
    public static final int expand_activities_button = 2131230864;
    public static final int expanded_menu = 2131230865;
    /**
     * A blank final that the static block assigns exactly once. It is not a constant expression,
     * so it cannot appear as a switch case label, and readers see whatever this class holds at run
     * time.
     */
    public static final int fab_label;
    public static final int forever = 2131230879;
    public static final int group_divider = 2131230883;
    public static final int home = 2131230885;
    public static final int icon = 2131230887;
    public static final int icon_group = 2131230888;
    public static final int image = 2131230891;
    public static final int info = 2131230897;

    public static final int italic = 2131230898;
    public static final int left = 2131230908;
    public static final int line1 = 2131230910;
    public static final int line3 = 2131230911;
    public static final int listMode = 2131230912;
    public static final int list_item = 2131230913;
    public static final int marquee = 2131230921;
    public static final int message = 2131230925;
    public static final int middle = 2131230926;
    public static final int mini = 2131230927;
    public static final int multiply = 2131230953;
    public static final int none = 2131230963;
    public static final int normal = 2131230964;
    public static final int notification_background = 2131230965;
    public static final int notification_main_column = 2131230966;
    public static final int notification_main_column_container = 2131230967;
    public static final int parentPanel = 2131230972;
    public static final int progress_circular = 2131230977;
    public static final int progress_horizontal = 2131230978;
    public static final int radio = 2131230979;
    public static final int right = 2131230987;
    public static final int right_icon = 2131230988;
    public static final int right_side = 2131230989;
    /**
     * The values cross from 2131230999 to 2131231001 here while the ascending order continues.
     */
    public static final int screen = 2131230999;
    public static final int scrollIndicatorDown = 2131231001;
    public static final int scrollIndicatorUp = 2131231002;
    public static final int scrollView = 2131231003;
    public static final int search_badge = 2131231005;
    public static final int search_bar = 2131231006;
    public static final int search_button = 2131231007;
    public static final int search_close_btn = 2131231008;
    public static final int search_edit_frame = 2131231009;
    public static final int search_go_btn = 2131231010;
    public static final int search_mag_icon = 2131231011;
    public static final int search_plate = 2131231012;
    public static final int search_src_text = 2131231013;
    public static final int search_voice_btn = 2131231014;
    public static final int select_dialog_listview = 2131231015;
    public static final int shortcut = 2131231018;
    public static final int spacer = 2131231030;
    public static final int split_action_bar = 2131231031;
    public static final int src_atop = 2131231032;
    public static final int src_in = 2131231033;
    public static final int src_over = 2131231034;
    public static final int start = 2131231036;
    public static final int submenuarrow = 2131231041;
    public static final int submit_area = 2131231042;
    public static final int tabMode = 2131231043;
    public static final int tag_transition_group = 2131231050;
    public static final int tag_unhandled_key_event_manager = 2131231051;
    public static final int tag_unhandled_key_listeners = 2131231052;
    public static final int text = 2131231053;
    public static final int text2 = 2131231054;
    public static final int textSpacerNoButtons = 2131231056;
    public static final int textSpacerNoTitle = 2131231057;
    public static final int time = 2131231064;
    public static final int title = 2131231065;
    public static final int titleDividerNoCustom = 2131231066;
    public static final int title_template = 2131231067;
    public static final int top = 2131231070;
    public static final int topPanel = 2131231071;
    public static final int uniform = 2131231092;
    public static final int up = 2131231094;
    /**
     * The largest value in the table; a new name added after it keeps the order only if its value
     * is larger.
     */
    public static final int wrap_content = 2131231106;

    static {
        // Executes on class initialization, which the first read of fab_label triggers; 2131230867
        // falls between expanded_menu and forever, matching where the field is declared.
        fab_label = 2131230867;
    }
}
