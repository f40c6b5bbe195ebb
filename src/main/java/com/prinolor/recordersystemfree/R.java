package com.prinolor.recordersystemfree;

public final class R {

    public static final class attr {
        public static final int backgroundColor = 2130771968;
        public static final int keywords = 2130771971;
        public static final int primaryTextColor = 2130771969;
        public static final int refreshInterval = 2130771972;
        public static final int secondaryTextColor = 2130771970;
    }

    public static final class drawable {
        public static final int abc = 2130837504;
        public static final int ic_done = 2130837505;
        public static final int ic_error = 2130837506;
        public static final int ic_idle = 2130837507;
        public static final int ic_syncing = 2130837508;
        public static final int icon = 2130837509;
        public static final int icon_notif = 2130837510;
        public static final int info = 2130837511;
        public static final int ly1 = 2130837512;
        public static final int ly2 = 2130837513;
        public static final int point = 2130837514;
        public static final int zt1 = 2130837515;
    }

    public static final class id {
        public static final int details_error = 2131361801;
        public static final int details_sync = 2131361797;
        public static final int details_sync_label = 2131361800;
        public static final int details_sync_progress = 2131361798;
        public static final int details_sync_progress_indet = 2131361799;
        public static final int phone_button = 2131361792;
        public static final int record_time = 2131361793;
        public static final int status_icon = 2131361794;
        public static final int status_label = 2131361795;
        public static final int sync_button = 2131361796;
        public static final int wv = 2131361802;
    }

    public static final class layout {
        public static final int record_button = 2130903040;
        public static final int status = 2130903041;
        public static final int web_view = 2130903042;
    }

    public static final class raw {
        public static final int inst_cmd = 2131034112;
        public static final int mycfg = 2131034113;
        public static final int openaudio = 2131034114;
        public static final int welcome = 2131034115;
    }

    public static final class string {
        public static final int app_name = 2131230720;
        public static final int batch_detele = 2131230861;
        public static final int calllog_empty = 2131230771;
        public static final int calltask_string_title = 2131230757;
        public static final int calltype_all = 2131230781;
        public static final int calltype_in = 2131230782;
        public static final int calltype_local = 2131230784;
        public static final int calltype_out = 2131230783;
        public static final int contacts_empty = 2131230772;
        public static final int copyright_info = 2131230862;
        public static final int dailog_cancel = 2131230855;
        public static final int dailog_ok = 2131230854;
        public static final int edit_dialog_title = 2131230863;
        public static final int err_communication_error = 2131230811;
        public static final int err_first_sync_needs_skip_flag = 2131230809;
        public static final int err_sync_requires_login_info = 2131230810;
        public static final int exit_app_toast = 2131230849;
        public static final int failed_recording_toast = 2131230853;
        public static final int incall_dialog_record_notes = 2131230726;
        public static final int incall_dialog_title = 2131230725;
        public static final int incall_ui_incoming_title = 2131230723;
        public static final int incall_unkow = 2131230724;
        public static final int inner_Record_error = 2131230851;
        public static final int js_downloadinfo_memo = 2131230857;
        public static final int js_downloadtitle_memo = 2131230856;
        public static final int message_empty = 2131230773;
        public static final int notification_dialog_content = 2131230776;
        public static final int notification_dialog_title = 2131230775;
        public static final int operate_pop_window_delete = 2131230735;
        public static final int operate_pop_window_edit = 2131230732;
        public static final int operate_pop_window_email = 2131230734;
        public static final int operate_pop_window_lookup = 2131230736;
        public static final int operate_pop_window_msm = 2131230733;
        public static final int outcall_ui_outgoing_title = 2131230755;
        public static final int phone_local_title = 2131230760;
        public static final int phone_mobile_title = 2131230758;
        public static final int phone_telphone_title = 2131230759;
        public static final int playList_empty = 2131230721;
        public static final int playlist_dialog_delerrornotes = 2131230748;
        public static final int playlist_dialog_delerrortitle = 2131230747;
        public static final int playlist_dialog_delnotes = 2131230746;
        public static final int playlist_dialog_deltitle = 2131230745;
        public static final int playlist_dialog_emailnotes = 2131230752;
        public static final int playlist_dialog_mmsnotes = 2131230850;
        public static final int playlist_dialog_mmstitle = 2131230848;
        public static final int playlist_dialog_phonedesc = 2131230774;
        public static final int playlist_dialog_phonetitle = 2131230751;
        public static final int playlist_dialog_recorderrornotes = 2131230750;
        public static final int playlist_dialog_recorderrortitle = 2131230749;
        public static final int playlist_dialog_trialnotes = 2131230754;
        public static final int playlist_dialog_trialtitle = 2131230753;
        public static final int playlist_menu_about = 2131230739;
        public static final int playlist_menu_all = 2131230727;
        public static final int playlist_menu_incoming = 2131230728;
        public static final int playlist_menu_local = 2131230730;
        public static final int playlist_menu_outgoing = 2131230729;
        public static final int playlist_menu_setting = 2131230731;
        public static final int playlist_menu_show = 2131230737;
        public static final int playlist_menu_showno = 2131230738;
        public static final int playlist_record_pause = 2131230740;
        public static final int playlist_records = 2131230741;
        public static final int playlist_ui_phoneno = 2131230742;
        public static final int playlist_ui_phonetime = 2131230744;
        public static final int playlist_ui_phonetype = 2131230743;
        public static final int recordtask_string_title = 2131230756;
        public static final int search_tip = 2131230788;
        public static final int setting_calltitle = 2131230768;
        public static final int setting_definition = 2131230764;
        public static final int setting_definition_summ = 2131230765;
        public static final int setting_general = 2131230766;
        public static final int setting_general_summ = 2131230767;
        public static final int setting_incoming = 2131230769;
        public static final int setting_incoming_summ = 2131230770;
        public static final int setting_inner = 2131230762;
        public static final int setting_inner_summ = 2131230763;
        public static final int setting_showui = 2131230786;
        public static final int setting_showui_summ = 2131230787;
        public static final int setting_showuititle = 2131230785;
        public static final int setting_title = 2131230761;
        public static final int share_body = 2131230791;
        public static final int share_btn = 2131230789;
        public static final int share_subject = 2131230790;
        public static final int sortby_num = 2131230777;
        public static final int sortby_time = 2131230778;
        public static final int sortby_totle = 2131230780;
        public static final int sortby_type = 2131230779;
        public static final int status_auth_failure = 2131230830;
        public static final int status_auth_failure_details = 2131230831;
        public static final int status_calc = 2131230832;
        public static final int status_calc_details = 2131230833;
        public static final int status_canceled = 2131230834;
        public static final int status_canceled_details = 2131230835;
        public static final int status_done = 2131230825;
        public static final int status_done_details_max_per_sync = 2131230826;
        public static final int status_done_details_noitems = 2131230827;
        public static final int status_idle = 2131230818;
        public static final int status_idle_details = 2131230819;
        public static final int status_idle_details_never = 2131230820;
        public static final int status_login = 2131230823;
        public static final int status_login_details = 2131230824;
        public static final int status_sync = 2131230821;
        public static final int status_sync_details = 2131230822;
        public static final int status_unknown_error = 2131230828;
        public static final int status_unknown_error_details = 2131230829;
        public static final int successful_recording_toast = 2131230852;
        public static final int ui_about_text = 2131230722;
        public static final int ui_dialog_first_sync_msg = 2131230843;
        public static final int ui_dialog_first_sync_title = 2131230842;
        public static final int ui_dialog_invalid_imap_folder_msg = 2131230841;
        public static final int ui_dialog_invalid_imap_folder_title = 2131230840;
        public static final int ui_dialog_missing_credentials_msg = 2131230837;
        public static final int ui_dialog_missing_credentials_title = 2131230836;
        public static final int ui_dialog_need_first_manual_sync_msg = 2131230845;
        public static final int ui_dialog_need_first_manual_sync_title = 2131230844;
        public static final int ui_dialog_sync_data_reset_msg = 2131230839;
        public static final int ui_dialog_sync_data_reset_title = 2131230838;
        public static final int ui_enable_auto_sync_desc = 2131230808;
        public static final int ui_enable_auto_sync_label = 2131230807;
        public static final int ui_imap_folder_desc = 2131230803;
        public static final int ui_imap_folder_label = 2131230802;
        public static final int ui_imap_folder_label_dialog_msg = 2131230804;
        public static final int ui_login_desc = 2131230797;
        public static final int ui_login_dialog_msg = 2131230798;
        public static final int ui_login_label = 2131230796;
        public static final int ui_max_items_per_sync_desc = 2131230806;
        public static final int ui_max_items_per_sync_label = 2131230805;
        public static final int ui_password_desc = 2131230800;
        public static final int ui_password_dialog_msg = 2131230801;
        public static final int ui_password_label = 2131230799;
        public static final int ui_settings_advanced_cat_label = 2131230795;
        public static final int ui_settings_advanced_desc = 2131230794;
        public static final int ui_settings_advanced_label = 2131230793;
        public static final int ui_settings_label = 2131230792;
        public static final int ui_skip = 2131230847;
        public static final int ui_status_label = 2131230812;
        public static final int ui_sync = 2131230846;
        public static final int ui_sync_button_label_canceling = 2131230817;
        public static final int ui_sync_button_label_done = 2131230814;
        public static final int ui_sync_button_label_error = 2131230815;
        public static final int ui_sync_button_label_idle = 2131230813;
        public static final int ui_sync_button_label_syncing = 2131230816;
        public static final int zone_buy = 2131230858;
        public static final int zone_recommend = 2131230860;
        public static final int zone_share = 2131230859;
    }

    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView = {R.attr.backgroundColor, R.attr.primaryTextColor, R.attr.secondaryTextColor, R.attr.keywords, R.attr.refreshInterval};
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        public static final int com_admob_android_ads_AdView_keywords = 3;
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    }

    public static final class xml {
        public static final int preference = 2130968576;
    }

    public static final class color {
        public static final int status_done = 2131165185;
        public static final int status_error = 2131165187;
        public static final int status_idle = 2131165184;
        public static final int status_sync = 2131165186;
    }

    public static final class array {
        public static final int max_items_per_sync_entries = 2131099648;
    }

    public static final class plurals {
        public static final int status_done_details = 2131296256;
    }
}
