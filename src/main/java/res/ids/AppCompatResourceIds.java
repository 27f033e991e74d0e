/*
 * Declares integer resource ids as static final fields of a class with no instance members, so
 * callers only ever read the fields. Fields with a literal initializer are constant expressions,
 * while the rest are blank finals given their values in the static block at the end. Every value
 * is distinct, and the values rise in the same order as the field names sort alphabetically across
 * the whole class.
 */
package res.ids;

/**
 * Being abstract only keeps instances from being created; nothing here depends on an instance.
 */
public abstract class AppCompatResourceIds {

    /**
     * This holds the lowest value in the class, 2131230721. Because it is a blank final and not a
     * constant expression, it cannot serve as a switch case label, and other code reads its value
     * at run time.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * The literal initializer makes this a constant variable, so classes compiled against it embed
     * 2131230722 and keep that number after a change here until they are recompiled themselves.
     */
    public static final int abc_action_bar_item_background_material = 2131230722;
    public static final int abc_btn_borderless_material;

    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * Suffixes _000 and _015 sort next to each other, so these two take the adjacent values
     * 2131230726 and 2131230727, just like the radio and switch pairs below.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230726;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230727;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;

    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230734;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230735;

    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;

    public static final int abc_control_background_material = 2131230739;

    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;

    public static final int abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230743;
    public static final int abc_ic_clear_material = 2131230744;

    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 2131230746;

    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;

    public static final int abc_ic_menu_overflow_material = 2131230749;

    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;

    public static final int abc_ic_search_api_material = 2131230753;
    public static final int abc_ic_voice_search_api_material = 2131230754;
    public static final int abc_item_background_holo_dark = 2131230755;
    public static final int abc_item_background_holo_light = 2131230756;
    public static final int abc_list_divider_material = 2131230757;

    /**
     * Because "ma" sorts before "mt", this comes right after abc_list_divider_material and takes
     * 2131230758, one above 2131230757.
     */
    public static final int abc_list_divider_mtrl_alpha;

    public static final int abc_list_focused_holo = 2131230759;
    public static final int abc_list_longpressed_holo = 2131230760;
    public static final int abc_list_pressed_holo_dark = 2131230761;
    public static final int abc_list_pressed_holo_light = 2131230762;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230763;
    public static final int abc_list_selector_background_transition_holo_light = 2131230764;
    public static final int abc_list_selector_disabled_holo_dark = 2131230765;
    public static final int abc_list_selector_disabled_holo_light = 2131230766;
    public static final int abc_list_selector_holo_dark = 2131230767;
    public static final int abc_list_selector_holo_light = 2131230768;

    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;

    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230774;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230775;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230776;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230777;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230778;

    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;

    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;

    public static final int abc_star_black_48dp;
    public static final int abc_star_half_black_48dp;

    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;

    public static final int abc_tab_indicator_material;
    /**
     * The same ordering puts this at 2131230789, directly after abc_tab_indicator_material at
     * 2131230788.
     */
    public static final int abc_tab_indicator_mtrl_alpha = 2131230789;

    /**
     * "_" sorts before "f", so the text cursor and select handle fields (2131230790 to 2131230793)
     * come before the abc_textfield group (2131230794 to 2131230798).
     */
    public static final int abc_text_cursor_material;

    public static final int abc_text_select_handle_left_mtrl;
    public static final int abc_text_select_handle_middle_mtrl;
    public static final int abc_text_select_handle_right_mtrl;

    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;

    /**
     * 2131230799 is the last value with the abc_ prefix, and the btn_ group continues at
     * 2131230800 with no gap.
     */
    public static final int abc_vector_test = 2131230799;

    public static final int btn_checkbox_checked_mtrl = 2131230800;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230801;
    public static final int btn_checkbox_unchecked_mtrl = 2131230802;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230803;
    public static final int btn_radio_off_mtrl = 2131230804;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230805;
    public static final int btn_radio_on_mtrl = 2131230806;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230807;

    /**
     * The numbering jumps from 2131230807 to 2131230815 here, and again from 2131230826 to
     * 2131230837 before the tooltip fields, so no field in this class holds the values in between.
     */
    public static final int notification_action_background = 2131230815;
    public static final int notification_bg = 2131230816;
    public static final int notification_bg_low = 2131230817;
    public static final int notification_bg_low_normal = 2131230818;
    public static final int notification_bg_low_pressed = 2131230819;
    public static final int notification_bg_normal = 2131230820;
    public static final int notification_bg_normal_pressed = 2131230821;
    public static final int notification_icon_background = 2131230822;
    public static final int notification_template_icon_bg = 2131230823;
    public static final int notification_template_icon_low_bg = 2131230824;
    public static final int notification_tile_bg = 2131230825;
    public static final int notify_panel_notification_icon_bg = 2131230826;
    public static final int tooltip_frame_dark = 2131230837;
    public static final int tooltip_frame_light = 2131230838;

    static {
        // Java requires each blank final above to be assigned exactly once in this block, or the
        // class does not compile. The order of these lines has no effect, because no assignment
        // reads another field. Reading one of these fields from elsewhere runs this block first,
        // whereas reading a literal-initialized field does not.
        abc_ab_share_pack_mtrl_alpha = 2131230721;
        abc_btn_borderless_material = 2131230723;
        abc_btn_check_material = 2131230724;
        abc_btn_check_material_anim = 2131230725;
        abc_btn_colored_material = 2131230728;
        abc_btn_default_mtrl_shape = 2131230729;
        abc_btn_radio_material = 2131230730;
        abc_btn_radio_material_anim = 2131230731;
        abc_cab_background_internal_bg = 2131230736;
        abc_cab_background_top_material = 2131230737;
        abc_cab_background_top_mtrl_alpha = 2131230738;
        abc_dialog_material_background = 2131230740;
        abc_edit_text_material = 2131230741;
        abc_ic_ab_back_material = 2131230742;
        abc_ic_commit_search_api_mtrl_alpha = 2131230745;
        abc_ic_menu_copy_mtrl_am_alpha = 2131230747;
        abc_ic_menu_cut_mtrl_alpha = 2131230748;
        abc_ic_menu_paste_mtrl_am_alpha = 2131230750;
        abc_ic_menu_selectall_mtrl_alpha = 2131230751;
        abc_ic_menu_share_mtrl_alpha = 2131230752;
        abc_list_divider_mtrl_alpha = 2131230758;
        abc_menu_hardkey_panel_mtrl_mult = 2131230769;
        abc_popup_background_mtrl_mult = 2131230770;
        abc_ratingbar_indicator_material = 2131230771;
        abc_ratingbar_material = 2131230772;
        abc_ratingbar_small_material = 2131230773;
        abc_seekbar_thumb_material = 2131230779;
        abc_seekbar_tick_mark_material = 2131230780;
        abc_seekbar_track_material = 2131230781;
        abc_spinner_mtrl_am_alpha = 2131230782;
        abc_spinner_textfield_background_material = 2131230783;
        abc_star_black_48dp = 2131230784;
        abc_star_half_black_48dp = 2131230785;
        abc_switch_thumb_material = 2131230786;
        abc_switch_track_mtrl_alpha = 2131230787;
        abc_tab_indicator_material = 2131230788;
        abc_text_cursor_material = 2131230790;
        abc_text_select_handle_left_mtrl = 2131230791;
        abc_text_select_handle_middle_mtrl = 2131230792;
        abc_text_select_handle_right_mtrl = 2131230793;
        abc_textfield_activated_mtrl_alpha = 2131230794;
        abc_textfield_default_mtrl_alpha = 2131230795;
        abc_textfield_search_activated_mtrl_alpha = 2131230796;
        abc_textfield_search_default_mtrl_alpha = 2131230797;
        // This is the last of the blank finals, and with it the block covers every field declared
        // without an initializer.
        abc_textfield_search_material = 2131230798;
    }
}
