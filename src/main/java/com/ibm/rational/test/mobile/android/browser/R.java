package com.ibm.rational.test.mobile.android.browser;

public final class R {
    public static final class attr {
        public static final int buttonBarButtonStyle=0x7f010001;
        public static final int buttonBarStyle=0x7f010000;
    }
    public static final class color {
        public static final int black_overlay=0x7f040000;
        public static final int white_background=0x7f040001;
        public static final int grey_background_disabled=0x7f040002;
    }
    public static final class drawable {
        public static final int ic_action_back=0x7f020000;
        public static final int ic_action_forward=0x7f020001;
        public static final int ic_action_refresh=0x7f020002;
        public static final int ic_action_stop=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int load_progress_bar=0x7f020005;
        public static final int webapp=0x7f020006;
    }
    public static final class id {
        public static final int back_button=0x7f080000;
        public static final int browser_webview=0x7f080006;
        public static final int clear_cache_check_box=0x7f080007;
        public static final int clear_cookies_check_box=0x7f08000a;
        public static final int clear_credentials_check_box=0x7f080008;
        public static final int clear_form_data_check_box=0x7f080009;
        public static final int clear_history_menu_item=0x7f080017;
        public static final int clear_menu_item=0x7f080016;
        public static final int clear_ssl_check_box=0x7f08000b;
        public static final int do_clear_button=0x7f08000d;
        public static final int do_not_clear_button=0x7f08000c;
        public static final int forward_button=0x7f080001;
        public static final int history_item_favicon=0x7f080010;
        public static final int history_item_title=0x7f080011;
        public static final int history_item_url=0x7f080012;
        public static final int history_list_view=0x7f08000e;
        public static final int history_menu_item=0x7f080015;
        public static final int history_no_items_text_view=0x7f08000f;
        public static final int load_rogress_bar=0x7f080003;
        public static final int login_password_edit_text=0x7f080014;
        public static final int login_username_edit_text=0x7f080013;
        public static final int refresh_button=0x7f080004;
        public static final int stop_button=0x7f080005;
        public static final int url_edit_text=0x7f080002;
    }
    public static final class layout {
        public static final int activity_browser_main=0x7f030000;
        public static final int activity_clear=0x7f030001;
        public static final int activity_history=0x7f030002;
        public static final int history_list_item=0x7f030003;
        public static final int login_dialog=0x7f030004;
    }
    public static final class menu {
        public static final int browser_menu=0x7f070000;
        public static final int history_menu=0x7f070001;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int app_name_with_details=0x7f050001;
        public static final int back=0x7f050002;
        public static final int choose_file_title=0x7f050021;
        public static final int clear_all_history_confirm=0x7f05000f;
        public static final int clear_cache=0x7f050015;
        public static final int clear_cookies=0x7f050018;
        public static final int clear_credentials=0x7f050016;
        public static final int clear_explain=0x7f050014;
        public static final int clear_form_data=0x7f050017;
        public static final int clear_history=0x7f05001a;
        public static final int clear_history_long_click=0x7f050010;
        public static final int clear_history_menu_item=0x7f05000d;
        public static final int clear_item_history_confirm=0x7f050011;
        public static final int clear_menu_item=0x7f05000a;
        public static final int clear_no_items=0x7f05000e;
        public static final int clear_ssl=0x7f050019;
        public static final int do_clear=0x7f05001b;
        public static final int do_not_clear=0x7f05001c;
        public static final int enter_url_here=0x7f050004;
        public static final int exit_dialog_text=0x7f05000b;
        public static final int favicon=0x7f050012;
        public static final int forward=0x7f050003;
        public static final int history_menu_item=0x7f050009;
        public static final int home=0x7f050007;
        public static final int loading=0x7f050008;
        public static final int login_dialog_title=0x7f05001d;
        public static final int login_password=0x7f050020;
        public static final int login_sentence=0x7f05001e;
        public static final int login_username=0x7f05001f;
        public static final int refresh=0x7f050005;
        public static final int stop=0x7f050006;
        public static final int title_activity_clear=0x7f050013;
        public static final int title_activity_history=0x7f05000c;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        /**  Application theme. 
         */
        public static final int AppTheme=0x7f060001;
        public static final int FullscreenTheme=0x7f060002;
        public static final int ButtonBar=0x7f060003;
        public static final int ButtonBarButton=0x7f060004;
    }
    public static final class styleable {
        /**  Attributes that can be used with a ButtonBarContainerTheme.
         */
        public static final int[] ButtonBarContainerTheme = { 0x7f010000, 0x7f010001 };
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle = 1;
        public static final int ButtonBarContainerTheme_buttonBarStyle = 0;
    };
}
