/*
 * Holds the same kind of named int table as the colour class, but every value here starts with
 * 0x7f07. The low parts rise in both declaration order and name order, from 0x7f070025 up to
 * 0x7f0701a2. Two fields, ucrop_ic_cross and ucrop_ic_done, are blank finals set in the static
 * block. All the others are inline compile-time constants. With no methods and no instance state,
 * reading a field by name is its only use.
 */
package app.resources;

/**
 * Final and without a declared constructor, so the compiler adds a public no-argument one;
 * instances carry no state because every field is static.
 */
public final class DrawableRes {

    /**
     * Inline constants like this are copied into the classes that use them when those classes
     * compile, so a changed value here only takes effect there after they are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070025;
    public static final int abc_action_bar_item_background_material = 0x7f070026;
    public static final int abc_btn_borderless_material = 0x7f070027;
    public static final int abc_btn_check_material = 0x7f070028;
    public static final int abc_btn_check_material_anim = 0x7f070029;
    /**
     * Frame-style names carry zero-padded suffixes, so text order and numeric order agree: _000 at
     * 0x7f07002a comes before _015 at 0x7f07002b.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07002a;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07002b;
    public static final int abc_btn_colored_material = 0x7f07002c;
    public static final int abc_btn_default_mtrl_shape = 0x7f07002d;
    public static final int abc_btn_radio_material = 0x7f07002e;
    public static final int abc_btn_radio_material_anim = 0x7f07002f;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070030;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070031;
    /**
     * The same padding holds for five digits: _00001 at 0x7f070032 precedes _00012 at 0x7f070033.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070032;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070033;
    public static final int abc_cab_background_internal_bg = 0x7f070034;
    public static final int abc_cab_background_top_material = 0x7f070035;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070036;
    public static final int abc_control_background_material = 0x7f070037;
    public static final int abc_dialog_material_background = 0x7f070038;
    public static final int abc_edit_text_material = 0x7f070039;
    public static final int abc_ic_ab_back_material = 0x7f07003a;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07003b;
    public static final int abc_ic_clear_material = 0x7f07003c;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07003d;
    public static final int abc_ic_go_search_api_material = 0x7f07003e;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07003f;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070040;
    public static final int abc_ic_menu_overflow_material = 0x7f070041;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070042;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070043;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070044;
    public static final int abc_ic_search_api_material = 0x7f070045;
    public static final int abc_ic_star_black_16dp = 0x7f070046;
    public static final int abc_ic_star_black_36dp = 0x7f070047;
    public static final int abc_ic_star_black_48dp = 0x7f070048;
    public static final int abc_ic_star_half_black_16dp = 0x7f070049;
    public static final int abc_ic_star_half_black_36dp = 0x7f07004a;
    public static final int abc_ic_star_half_black_48dp = 0x7f07004b;
    public static final int abc_ic_voice_search_api_material = 0x7f07004c;
    /**
     * Dark and light variants sit next to each other, dark first: 0x7f07004d and then 0x7f07004e.
     */
    public static final int abc_item_background_holo_dark = 0x7f07004d;
    public static final int abc_item_background_holo_light = 0x7f07004e;
    public static final int abc_list_divider_material = 0x7f07004f;
    public static final int abc_list_divider_mtrl_alpha = 0x7f070050;
    public static final int abc_list_focused_holo = 0x7f070051;
    public static final int abc_list_longpressed_holo = 0x7f070052;
    public static final int abc_list_pressed_holo_dark = 0x7f070053;
    public static final int abc_list_pressed_holo_light = 0x7f070054;
    /**
     * Longer names still follow name order: the selector_background pair at 0x7f070055 and
     * 0x7f070056 comes before selector_disabled at 0x7f070057, which comes before selector_holo at
     * 0x7f070059.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070055;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070056;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070057;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070058;
    public static final int abc_list_selector_holo_dark = 0x7f070059;
    public static final int abc_list_selector_holo_light = 0x7f07005a;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07005b;
    public static final int abc_popup_background_mtrl_mult = 0x7f07005c;
    public static final int abc_ratingbar_indicator_material = 0x7f07005d;
    public static final int abc_ratingbar_material = 0x7f07005e;
    public static final int abc_ratingbar_small_material = 0x7f07005f;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070060;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070061;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070062;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070063;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070064;
    public static final int abc_seekbar_thumb_material = 0x7f070065;
    public static final int abc_seekbar_tick_mark_material = 0x7f070066;
    public static final int abc_seekbar_track_material = 0x7f070067;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070068;
    public static final int abc_spinner_textfield_background_material = 0x7f070069;
    public static final int abc_switch_thumb_material = 0x7f07006a;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07006b;
    public static final int abc_tab_indicator_material = 0x7f07006c;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07006d;
    public static final int abc_text_cursor_material = 0x7f07006e;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07006f;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f070070;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070071;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070072;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070073;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070074;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070075;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070076;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070077;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070078;
    public static final int abc_textfield_search_material = 0x7f070079;
    public static final int abc_vector_test = 0x7f07007a;
    /**
     * Values jump from 0x7f07007a to 0x7f070093 here, so nothing can be computed from a
     * neighbour's number; each field has to be used by name.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f070093;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070094;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f070095;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070096;
    public static final int btn_radio_off_mtrl = 0x7f070097;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070098;
    public static final int btn_radio_on_mtrl = 0x7f070099;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07009a;
    public static final int notification_action_background = 0x7f070125;
    /**
     * Another skip: notification_action_background is 0x7f070125 but notification_bg is
     * 0x7f070127.
     */
    public static final int notification_bg = 0x7f070127;
    public static final int notification_bg_low = 0x7f070128;
    public static final int notification_bg_low_normal = 0x7f070129;
    public static final int notification_bg_low_pressed = 0x7f07012a;
    public static final int notification_bg_normal = 0x7f07012b;
    public static final int notification_bg_normal_pressed = 0x7f07012c;
    public static final int notification_icon_background = 0x7f070130;
    public static final int notification_template_icon_bg = 0x7f070131;
    public static final int notification_template_icon_low_bg = 0x7f070132;
    public static final int notification_tile_bg = 0x7f070133;
    public static final int notify_panel_notification_icon_bg = 0x7f070134;
    public static final int tooltip_frame_dark = 0x7f07018a;
    public static final int tooltip_frame_light = 0x7f07018b;
    /**
     * The ucrop_ block runs from 0x7f070190 to 0x7f0701a2 and contains the only two blank finals
     * in this class.
     */
    public static final int ucrop_crop = 0x7f070190;
    public static final int ucrop_ic_angle = 0x7f070191;
    public static final int ucrop_ic_crop = 0x7f070192;
    public static final int ucrop_ic_crop_unselected = 0x7f070193;
    /**
     * As a blank final this field is not a constant variable: other classes read it at run time,
     * reading it initializes this class, and it cannot be a case label in a switch.
     */
    public static final int ucrop_ic_cross;
    public static final int ucrop_ic_done;
    public static final int ucrop_ic_next = 0x7f070196;
    public static final int ucrop_ic_reset = 0x7f070197;
    public static final int ucrop_ic_rotate = 0x7f070198;
    public static final int ucrop_ic_rotate_unselected = 0x7f070199;
    public static final int ucrop_ic_scale = 0x7f07019a;
    public static final int ucrop_ic_scale_unselected = 0x7f07019b;
    public static final int ucrop_rotate = 0x7f07019c;
    public static final int ucrop_scale = 0x7f07019d;
    public static final int ucrop_shadow_upside = 0x7f07019e;
    public static final int ucrop_vector_ic_crop = 0x7f07019f;
    public static final int ucrop_vector_loader = 0x7f0701a0;
    public static final int ucrop_vector_loader_animated = 0x7f0701a1;
    /**
     * Last and largest value in the class, 0x7f0701a2.
     */
    public static final int ucrop_wrapper_controls_shape = 0x7f0701a2;

    static {
        // Runs once when the class is initialized; omitting or repeating an assignment stops
        // compilation. 0x7f070194 falls between ucrop_ic_crop_unselected at 0x7f070193 and
        // ucrop_ic_next at 0x7f070196.
        ucrop_ic_cross = 0x7f070194;
        // Takes 0x7f070195, which completes the consecutive run from 0x7f070193 to 0x7f070196.
        ucrop_ic_done = 0x7f070195;
    }

}
