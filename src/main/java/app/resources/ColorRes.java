/*
 * Holds a fixed table of named int values, one public static final field per name, for other code
 * to refer to by name instead of by raw number. Every value here starts with 0x7f05, and the low
 * part rises in declaration order, which also matches the order of the names. Most fields are
 * initialized inline. The rest are blank finals that the static block assigns once, when the class
 * is first initialized, and those values fill exactly the slots between their inline neighbours.
 * The class has no methods and no instance state, so reading a field is its only use.
 */
package app.resources;

/**
 * The class is final and declares no constructor, so the compiler supplies a public no-argument
 * one; an instance would hold nothing, since every field is static.
 */
public final class ColorRes {

    /**
     * Each inline field is a compile-time constant, so javac copies its value into every class
     * that uses it; changing a number here means recompiling those classes too, or they keep the
     * old value.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f050000;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f050001;
    public static final int abc_btn_colored_borderless_text_material = 0x7f050002;
    public static final int abc_btn_colored_text_material = 0x7f050003;
    public static final int abc_color_highlight_material = 0x7f050004;
    /**
     * The numbering skips from 0x7f050004 to 0x7f050007, so a field's value cannot be derived by
     * adding one to the value before it; each must be read by name.
     */
    public static final int abc_hint_foreground_material_dark = 0x7f050007;
    public static final int abc_hint_foreground_material_light = 0x7f050008;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f050009;
    public static final int abc_primary_text_disable_only_material_light = 0x7f05000a;
    public static final int abc_primary_text_material_dark = 0x7f05000b;
    public static final int abc_primary_text_material_light = 0x7f05000c;
    public static final int abc_search_url_text = 0x7f05000d;
    public static final int abc_search_url_text_normal = 0x7f05000e;
    public static final int abc_search_url_text_pressed = 0x7f05000f;
    public static final int abc_search_url_text_selected = 0x7f050010;
    public static final int abc_secondary_text_material_dark = 0x7f050011;
    public static final int abc_secondary_text_material_light = 0x7f050012;
    public static final int abc_tint_btn_checkable = 0x7f050013;
    public static final int abc_tint_default = 0x7f050014;
    public static final int abc_tint_edittext = 0x7f050015;
    public static final int abc_tint_seek_thumb = 0x7f050016;
    public static final int abc_tint_spinner = 0x7f050017;
    public static final int abc_tint_switch_track = 0x7f050018;
    /**
     * Names mostly come in _dark/_light pairs with consecutive values, dark first: here 0x7f05001b
     * and then 0x7f05001c.
     */
    public static final int accent_material_dark = 0x7f05001b;
    public static final int accent_material_light = 0x7f05001c;
    public static final int background_floating_material_dark = 0x7f05001f;
    public static final int background_floating_material_light = 0x7f050020;
    public static final int background_material_dark = 0x7f050021;
    public static final int background_material_light = 0x7f050022;
    public static final int bright_foreground_disabled_material_dark = 0x7f05003b;
    public static final int bright_foreground_disabled_material_light = 0x7f05003c;
    public static final int bright_foreground_inverse_material_dark = 0x7f05003d;
    public static final int bright_foreground_inverse_material_light = 0x7f05003e;
    public static final int bright_foreground_material_dark = 0x7f05003f;
    public static final int bright_foreground_material_light = 0x7f050040;
    public static final int button_material_dark = 0x7f050041;
    public static final int button_material_light = 0x7f050042;
    public static final int dim_foreground_disabled_material_dark = 0x7f050092;
    public static final int dim_foreground_disabled_material_light = 0x7f050093;
    public static final int dim_foreground_material_dark = 0x7f050094;
    public static final int dim_foreground_material_light = 0x7f050095;
    public static final int error_color_material_dark = 0x7f050096;
    public static final int error_color_material_light = 0x7f050097;
    public static final int foreground_material_dark = 0x7f050098;
    public static final int foreground_material_light = 0x7f050099;
    public static final int highlighted_text_material_dark = 0x7f0500b0;
    public static final int highlighted_text_material_light = 0x7f0500b1;
    /**
     * Numeric suffixes sort as text, not as numbers, which is why material_grey_50 (0x7f0500ba)
     * comes after material_grey_300 (0x7f0500b9).
     */
    public static final int material_blue_grey_800 = 0x7f0500b3;
    public static final int material_blue_grey_900 = 0x7f0500b4;
    public static final int material_blue_grey_950 = 0x7f0500b5;
    public static final int material_deep_teal_200 = 0x7f0500b6;
    public static final int material_deep_teal_500 = 0x7f0500b7;
    public static final int material_grey_100 = 0x7f0500b8;
    public static final int material_grey_300 = 0x7f0500b9;
    public static final int material_grey_50 = 0x7f0500ba;
    public static final int material_grey_600 = 0x7f0500bb;
    public static final int material_grey_800 = 0x7f0500bc;
    public static final int material_grey_850 = 0x7f0500bd;
    public static final int material_grey_900 = 0x7f0500be;
    public static final int notification_action_color_filter = 0x7f05012c;
    public static final int notification_icon_bg_color = 0x7f05012d;
    public static final int primary_dark_material_dark = 0x7f05013a;
    public static final int primary_dark_material_light = 0x7f05013b;
    public static final int primary_material_dark = 0x7f05013c;
    public static final int primary_material_light = 0x7f05013d;
    public static final int primary_text_default_material_dark = 0x7f05013e;
    public static final int primary_text_default_material_light = 0x7f05013f;
    public static final int primary_text_disabled_material_dark = 0x7f050140;
    public static final int primary_text_disabled_material_light = 0x7f050141;
    public static final int ripple_material_dark = 0x7f050146;
    public static final int ripple_material_light = 0x7f050147;
    public static final int secondary_text_default_material_dark = 0x7f050148;
    public static final int secondary_text_default_material_light = 0x7f050149;
    public static final int secondary_text_disabled_material_dark = 0x7f05014a;
    public static final int secondary_text_disabled_material_light = 0x7f05014b;
    public static final int switch_thumb_disabled_material_dark = 0x7f05014d;
    public static final int switch_thumb_disabled_material_light = 0x7f05014e;
    public static final int switch_thumb_material_dark = 0x7f05014f;
    public static final int switch_thumb_material_light = 0x7f050150;
    public static final int switch_thumb_normal_material_dark = 0x7f050151;
    public static final int switch_thumb_normal_material_light = 0x7f050152;
    public static final int tooltip_background_dark = 0x7f050157;
    public static final int tooltip_background_light = 0x7f050158;
    /**
     * The ucrop_ block mixes inline values with blank finals, yet declaration order still matches
     * value order, from 0x7f05015a through 0x7f050172.
     */
    public static final int ucrop_color_active_aspect_ratio = 0x7f05015a;
    /**
     * A blank final like this is not a constant variable, so other classes read it at run time
     * instead of inlining it, it cannot serve as a case label in a switch, and reading it triggers
     * initialization of this class.
     */
    public static final int ucrop_color_active_controls_color;
    public static final int ucrop_color_black = 0x7f05015c;
    public static final int ucrop_color_blaze_orange = 0x7f05015d;
    public static final int ucrop_color_crop_background;
    public static final int ucrop_color_default_crop_frame;
    public static final int ucrop_color_default_crop_grid;
    public static final int ucrop_color_default_dimmed;
    public static final int ucrop_color_default_logo;
    public static final int ucrop_color_ebony_clay = 0x7f050163;
    public static final int ucrop_color_heather = 0x7f050164;
    public static final int ucrop_color_inactive_aspect_ratio = 0x7f050165;
    public static final int ucrop_color_inactive_controls_color = 0x7f050166;
    /**
     * Every blank final must be assigned exactly once in the static block below; leaving one out
     * or assigning it twice is a compile error, not a silent zero.
     */
    public static final int ucrop_color_progress_wheel_line;
    public static final int ucrop_color_statusbar;
    public static final int ucrop_color_toolbar;
    public static final int ucrop_color_toolbar_widget;
    public static final int ucrop_color_white = 0x7f05016b;
    public static final int ucrop_color_widget;
    public static final int ucrop_color_widget_active;
    public static final int ucrop_color_widget_background;
    public static final int ucrop_color_widget_rotate_angle = 0x7f05016f;
    public static final int ucrop_color_widget_rotate_mid_line;
    public static final int ucrop_color_widget_text = 0x7f050171;
    /**
     * Largest value in the class, 0x7f050172.
     */
    public static final int ucrop_scale_text_view_selector = 0x7f050172;

    static {
        // Runs once, at class initialization, before any other class can read these fields;
        // 0x7f05015b sits between ucrop_color_active_aspect_ratio at 0x7f05015a and
        // ucrop_color_black at 0x7f05015c.
        ucrop_color_active_controls_color = 0x7f05015b;
        ucrop_color_crop_background = 0x7f05015e;
        ucrop_color_default_crop_frame = 0x7f05015f;
        ucrop_color_default_crop_grid = 0x7f050160;
        ucrop_color_default_dimmed = 0x7f050161;
        ucrop_color_default_logo = 0x7f050162;
        ucrop_color_progress_wheel_line = 0x7f050167;
        ucrop_color_statusbar = 0x7f050168;
        ucrop_color_toolbar = 0x7f050169;
        ucrop_color_toolbar_widget = 0x7f05016a;
        ucrop_color_widget = 0x7f05016c;
        ucrop_color_widget_active = 0x7f05016d;
        ucrop_color_widget_background = 0x7f05016e;
        // Takes 0x7f050170, the slot between ucrop_color_widget_rotate_angle at 0x7f05016f and
        // ucrop_color_widget_text at 0x7f050171.
        ucrop_color_widget_rotate_mid_line = 0x7f050170;
    }

}
