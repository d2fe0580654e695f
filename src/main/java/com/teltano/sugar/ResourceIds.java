/*
 * Named int constants whose values all share the 0x7f0d prefix and increase in the order listed,
 * from 0x7f0d0000 to 0x7f0d0042. Nothing in the class computes or checks them; each is a literal.
 * Because they are static final compile-time constants, Java copies each value into every class
 * that reads it, so a changed value reaches other classes only once those are recompiled.
 */
package com.teltano.sugar;

/**
 * Declared final, so it cannot be subclassed; every member is a static field.
 */
public final class ResourceIds {
    /**
     * Values from here through 0x7f0d001a advance by exactly one per name, 27 names in all.
     */
    public static final int abc_action_bar_home_description = 0x7f0d0000;
    public static final int abc_action_bar_up_description = 0x7f0d0001;
    public static final int abc_action_menu_overflow_description = 0x7f0d0002;
    public static final int abc_action_mode_done = 0x7f0d0003;
    public static final int abc_activity_chooser_view_see_all = 0x7f0d0004;
    public static final int abc_activitychooserview_choose_application = 0x7f0d0005;
    public static final int abc_capital_off = 0x7f0d0006;
    public static final int abc_capital_on = 0x7f0d0007;
    public static final int abc_menu_alt_shortcut_label = 0x7f0d0008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f0d0009;
    public static final int abc_menu_delete_shortcut_label = 0x7f0d000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f0d000b;
    public static final int abc_menu_function_shortcut_label = 0x7f0d000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f0d000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f0d000e;
    public static final int abc_menu_space_shortcut_label = 0x7f0d000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f0d0010;
    public static final int abc_prepend_shortcut_label = 0x7f0d0011;
    public static final int abc_search_hint = 0x7f0d0012;
    public static final int abc_searchview_description_clear = 0x7f0d0013;
    public static final int abc_searchview_description_query = 0x7f0d0014;
    public static final int abc_searchview_description_search = 0x7f0d0015;
    public static final int abc_searchview_description_submit = 0x7f0d0016;
    public static final int abc_searchview_description_voice = 0x7f0d0017;
    public static final int abc_shareactionprovider_share_with = 0x7f0d0018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0d0019;
    public static final int abc_toolbar_collapse_description = 0x7f0d001a;
    /**
     * The sequence skips 0x7f0d001b and 0x7f0d001c before this name, so a value cannot be inferred
     * from a name's position in the list; the com_facebook_ names run without gaps from here
     * through 0x7f0d0033.
     */
    public static final int com_facebook_device_auth_instructions = 0x7f0d001d;
    public static final int com_facebook_image_download_unknown_error = 0x7f0d001e;
    public static final int com_facebook_internet_permission_error_message = 0x7f0d001f;
    public static final int com_facebook_internet_permission_error_title = 0x7f0d0020;
    public static final int com_facebook_like_button_liked = 0x7f0d0021;
    public static final int com_facebook_like_button_not_liked = 0x7f0d0022;
    public static final int com_facebook_loading = 0x7f0d0023;
    public static final int com_facebook_loginview_cancel_action = 0x7f0d0024;
    public static final int com_facebook_loginview_log_in_button = 0x7f0d0025;
    public static final int com_facebook_loginview_log_in_button_continue = 0x7f0d0026;
    public static final int com_facebook_loginview_log_in_button_long = 0x7f0d0027;
    public static final int com_facebook_loginview_log_out_action = 0x7f0d0028;
    public static final int com_facebook_loginview_log_out_button = 0x7f0d0029;
    public static final int com_facebook_loginview_logged_in_as = 0x7f0d002a;
    public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f0d002b;
    public static final int com_facebook_send_button_text = 0x7f0d002c;
    public static final int com_facebook_share_button_text = 0x7f0d002d;
    public static final int com_facebook_smart_device_instructions = 0x7f0d002e;
    public static final int com_facebook_smart_device_instructions_or = 0x7f0d002f;
    public static final int com_facebook_smart_login_confirmation_cancel = 0x7f0d0030;
    public static final int com_facebook_smart_login_confirmation_continue_as = 0x7f0d0031;
    public static final int com_facebook_smart_login_confirmation_title = 0x7f0d0032;
    public static final int com_facebook_tooltip_default = 0x7f0d0033;
    /**
     * Follows 0x7f0d0033 directly and is the last value before the next gap.
     */
    public static final int common_google_play_services_unknown_issue = 0x7f0d0034;
    /**
     * Skips 0x7f0d0035 through 0x7f0d0038.
     */
    public static final int fcm_fallback_notification_channel_label = 0x7f0d0039;
    /**
     * Skips 0x7f0d003a through 0x7f0d003f; the last three values, 0x7f0d0040 to 0x7f0d0042, are
     * consecutive again.
     */
    public static final int search_menu_title = 0x7f0d0040;
    public static final int share_chooser_title = 0x7f0d0041;
    public static final int status_bar_notification_info_overflow = 0x7f0d0042;
}
