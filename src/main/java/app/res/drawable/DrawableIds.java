/*
 * Maps drawable names to fixed int identifiers, with one public static final int per name and no
 * methods or instance state. Callers read a field by name and pass the number on; nothing here
 * validates a value or looks one up. Most fields carry their value in the declaration, which makes
 * them compile-time constants that javac copies into each caller's class file, so a changed value
 * reaches a caller only when that caller is recompiled. The seven fields left blank in their
 * declarations get their values in the static block at the end and are read at run time. The first
 * such read also initializes this class.
 */
package app.res.drawable;

/**
 * Being final, the class cannot be subclassed, and since every field is static, callers use
 * DrawableIds.name without an instance. Values rise strictly in declaration order, including those
 * set in the static block, so no two names share an id. A new entry must keep that order by hand,
 * because nothing in the class checks it.
 */
public final class DrawableIds {
    /**
     * This is the lowest id in the class. From here, values step by one per entry, for example
     * 2131230727 here and then 2131230728 on the next line, except where a number is skipped.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    /**
     * The sequence jumps here from 2131230789 to 2131230792. The two skipped values belong to no
     * field, so code that maps numbers back to names must not assume every value in the range has
     * one.
     */
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    /**
     * Another jump, from 2131230796 to 2131230800, leaves three more values without a name.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    public static final int avd_hide_password = 2131230809;
    public static final int avd_show_password = 2131230810;
    /**
     * Values 2131230811 through 2131230822 are unused before this entry, the widest gap so far.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230823;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230824;
    public static final int btn_checkbox_unchecked_mtrl = 2131230825;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230826;
    public static final int btn_radio_off_mtrl = 2131230827;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230828;
    public static final int btn_radio_on_mtrl = 2131230829;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230830;
    public static final int design_bottom_navigation_item_background = 2131230861;
    public static final int design_fab_background = 2131230862;
    public static final int design_ic_visibility = 2131230863;
    public static final int design_ic_visibility_off = 2131230864;
    /**
     * Declared without a value, so this is a blank final that the static block sets to 2131230865.
     * That value falls between design_ic_visibility_off at 2131230864 and
     * design_snackbar_background at 2131230866. Unlike its neighbours, it cannot appear as a
     * switch case label, and javac does not inline it into callers.
     */
    public static final int design_password_eye;
    public static final int design_snackbar_background = 2131230866;
    /**
     * The numbers jump from 2131230866 to 2131230877, so ten values in between have no field.
     */
    public static final int ic_clock_black_24dp = 2131230877;
    public static final int ic_keyboard_black_24dp = 2131230878;
    public static final int ic_mtrl_checked_circle = 2131230887;
    public static final int ic_mtrl_chip_checked_black = 2131230888;
    public static final int ic_mtrl_chip_checked_circle = 2131230889;
    public static final int ic_mtrl_chip_close_circle = 2131230890;
    public static final int material_cursor_drawable = 2131230903;
    /**
     * This is a blank final like design_password_eye. Its value, 2131230904, fills the slot
     * between material_cursor_drawable and material_ic_clear_black_24dp, and
     * material_ic_edit_black_24dp takes 2131230906 the same way two lines down.
     */
    public static final int material_ic_calendar_black_24dp;
    public static final int material_ic_clear_black_24dp = 2131230905;
    public static final int material_ic_edit_black_24dp;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131230907;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131230908;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131230909;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131230910;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131230911;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131230912;
    public static final int mtrl_dialog_background = 2131230916;
    /**
     * This field and mtrl_ic_arrow_drop_down take 2131230917 and 2131230918 from the static block,
     * so mtrl_ic_arrow_drop_up at 2131230919 is the first initialized constant after them.
     * mtrl_ic_cancel, two lines further on, likewise gets 2131230920.
     */
    public static final int mtrl_dropdown_arrow;
    public static final int mtrl_ic_arrow_drop_down;
    public static final int mtrl_ic_arrow_drop_up = 2131230919;
    public static final int mtrl_ic_cancel;
    public static final int mtrl_ic_error = 2131230921;
    public static final int mtrl_popupmenu_background = 2131230922;
    public static final int mtrl_popupmenu_background_dark = 2131230923;
    public static final int mtrl_tabs_default_indicator = 2131230924;
    /**
     * Set to 2131230926 in the static block. Values 2131230925, 2131230927 and 2131230928 have no
     * field, so this id stands alone between gaps.
     */
    public static final int navigation_empty_icon;
    public static final int notification_action_background = 2131230929;
    public static final int notification_bg = 2131230930;
    public static final int notification_bg_low = 2131230931;
    public static final int notification_bg_low_normal = 2131230932;
    public static final int notification_bg_low_pressed = 2131230933;
    public static final int notification_bg_normal = 2131230934;
    public static final int notification_bg_normal_pressed = 2131230935;
    public static final int notification_icon_background = 2131230936;
    public static final int notification_template_icon_bg = 2131230937;
    public static final int notification_template_icon_low_bg = 2131230938;
    public static final int notification_tile_bg = 2131230939;
    public static final int notify_panel_notification_icon_bg = 2131230940;
    /**
     * Values 2131230941 through 2131230953 are unused before this entry. The list ends at
     * tooltip_frame_light, 2131230958, which is the highest id in the class.
     */
    public static final int test_custom_background = 2131230954;
    public static final int tooltip_frame_dark = 2131230957;
    public static final int tooltip_frame_light = 2131230958;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Javac rejects the class unless each blank final is assigned exactly once by the end of
        // this block. Adding a blank field therefore means adding its assignment here, and
        // assigning a field that already has an initializer is also a compile error.
        design_password_eye = 2131230865;
        material_ic_calendar_black_24dp = 2131230904;
        material_ic_edit_black_24dp = 2131230906;
        // These two assignments must stay consecutive numbers below 2131230919 to keep the
        // ascending order around mtrl_ic_arrow_drop_up.
        mtrl_dropdown_arrow = 2131230917;
        mtrl_ic_arrow_drop_down = 2131230918;
        mtrl_ic_cancel = 2131230920;
        navigation_empty_icon = 2131230926;
    }
}
